/*
 * Abstract data-binding base for the destroy-account dialog. It exposes a title, the content text,
 * cancel and confirm buttons, and the LinearLayout that holds them. Every inflate overload leads
 * to ViewDataBinding.inflateInternal, and every bind overload to ViewDataBinding.bind, both with
 * the destroy_account_dialog layout. The library builds the concrete subclass from that layout.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent().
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

public abstract class DestroyAccountDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout botLayout;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button sure;

  /**
   * Receives views a subclass has already found; the order of the parameters must match the order
   * in which that subclass passes them.
   */
  protected DestroyAccountDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout botLayout, Button cancel, TextView dialogContent, TextView dialogTitle,
      Button sure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.botLayout = botLayout;
    this.cancel = cancel;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.sure = sure;
  }

  @NonNull
  public static DestroyAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null only when attachToRoot is false, since attaching needs a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DestroyAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DestroyAccountDialogBinding>inflateInternal(inflater, R.layout.destroy_account_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DestroyAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DestroyAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, which suits content handed to a dialog that
    // places the view itself.
    return ViewDataBinding.<DestroyAccountDialogBinding>inflateInternal(inflater, R.layout.destroy_account_dialog, null, false, component);
  }

  @NonNull
  public static DestroyAccountDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DestroyAccountDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The component comes first here, matching ViewDataBinding.bind; the cast expects the layout
    // ID given to match the view being bound.
    return (DestroyAccountDialogBinding)bind(component, view, R.layout.destroy_account_dialog);
  }
}
