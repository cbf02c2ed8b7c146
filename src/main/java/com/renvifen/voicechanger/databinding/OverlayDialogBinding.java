/*
 * Binding base for overlay_dialog that holds five views: the dialogTitle and msg TextViews, the
 * cancel and sure Buttons, and the botLayout LinearLayout. The fields are final and filled only
 * through the protected constructor. The static inflate and bind overloads resolve the concrete
 * binding through ViewDataBinding with R.layout.overlay_dialog, and overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent().
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvifen.voicechanger.R;

public abstract class OverlayDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout botLayout;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView msg;

  @NonNull
  public final Button sure;

  /**
   * Views are matched to fields by position, and cancel and sure share a type, as do dialogTitle
   * and msg, so swapped arguments still compile but bind the wrong views.
   */
  protected OverlayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout botLayout, Button cancel, TextView dialogTitle, TextView msg, Button sure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.botLayout = botLayout;
    this.cancel = cancel;
    this.dialogTitle = dialogTitle;
    this.msg = msg;
    this.sure = sure;
  }

  @NonNull
  public static OverlayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverlayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OverlayDialogBinding>inflateInternal(inflater, R.layout.overlay_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static OverlayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverlayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller must place the root
    // view.
    return ViewDataBinding.<OverlayDialogBinding>inflateInternal(inflater, R.layout.overlay_dialog, null, false, component);
  }

  public static OverlayDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverlayDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (OverlayDialogBinding)bind(component, view, R.layout.overlay_dialog);
  }
}
