/*
 * Binding base for pay_success_dialog with four final view fields, of types ImageView, TextView,
 * RelativeLayout and TextView, filled only through the protected constructor. The static inflate
 * and bind methods route to ViewDataBinding with R.layout.pay_success_dialog. The variants without
 * a component argument pass DataBindingUtil.getDefaultComponent(), so the returned binding is the
 * one the library registers for that layout.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvifen.voicechanger.R;

public abstract class PaySuccessDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView text;

  /**
   * Two parameters share the TextView type, so their order must follow the field order, or the
   * wrong views get bound with no compile error.
   */
  protected PaySuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, TextView ok, RelativeLayout rl, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.ok = ok;
    this.rl = rl;
    this.text = text;
  }

  @NonNull
  public static PaySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null, because the inflater adds the new view to
    // it.
    return ViewDataBinding.<PaySuccessDialogBinding>inflateInternal(inflater, R.layout.pay_success_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PaySuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaySuccessDialogBinding>inflateInternal(inflater, R.layout.pay_success_dialog, null, false, component);
  }

  public static PaySuccessDialogBinding bind(@NonNull View view) {
    // Looks up the binding for a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaySuccessDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaySuccessDialogBinding)bind(component, view, R.layout.pay_success_dialog);
  }
}
