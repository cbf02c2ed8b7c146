/*
 * Declares the data-binding class for the vip_tip_dialog layout, exposing a FrameLayout, a
 * LinearLayout, two buttons and two text views as final fields. Every inflate and bind overload
 * passes the vip_tip_dialog layout id to ViewDataBinding, and the versions without a component
 * supply DataBindingUtil.getDefaultComponent() first.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvifen.voicechanger.R;

public abstract class VipTipDialogBinding extends ViewDataBinding {
  /**
   * Typed as FrameLayout, so code filling adContainer can add child views to it.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout botLayout;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button goVip;

  /**
   * Argument order is alphabetical by field name, adContainer first and goVip last, which is the
   * order positional callers must use.
   */
  protected VipTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, LinearLayout botLayout, Button cancel, TextView dialogContent,
      TextView dialogTitle, Button goVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.botLayout = botLayout;
    this.cancel = cancel;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.goVip = goVip;
  }

  @NonNull
  public static VipTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag unchanged to the deprecated overload with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<VipTipDialogBinding>inflateInternal(inflater, R.layout.vip_tip_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VipTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching: the returned root stands alone until a caller adds it.
    return ViewDataBinding.<VipTipDialogBinding>inflateInternal(inflater, R.layout.vip_tip_dialog, null, false, bindingComponent);
  }

  public static VipTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipTipDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds the given existing view with the vip_tip_dialog id and narrows the returned binding by
    // cast.
    return (VipTipDialogBinding)bind(bindingComponent, view, R.layout.vip_tip_dialog);
  }
}
