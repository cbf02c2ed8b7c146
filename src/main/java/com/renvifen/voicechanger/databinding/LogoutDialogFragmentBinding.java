/*
 * Binding base for logout_dialog_fragment that exposes the logoutCancel and logoutSure TextViews
 * as final fields, which a subclass fills through the protected constructor. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.logout_dialog_fragment. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvifen.voicechanger.R;

public abstract class LogoutDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView logoutCancel;

  @NonNull
  public final TextView logoutSure;

  /**
   * Stores the two views a subclass passes, unchanged; the local field count goes straight to
   * ViewDataBinding.
   */
  protected LogoutDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView logoutCancel, TextView logoutSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutCancel = logoutCancel;
    this.logoutSure = logoutSure;
  }

  @NonNull
  public static LogoutDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogoutDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root, which must then be non-null; if
    // it is false, root only supplies layout params.
    return ViewDataBinding.<LogoutDialogFragmentBinding>inflateInternal(inflater, R.layout.logout_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LogoutDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogoutDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LogoutDialogFragmentBinding>inflateInternal(inflater, R.layout.logout_dialog_fragment, null, false, component);
  }

  public static LogoutDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogoutDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from logout_dialog_fragment, since ViewDataBinding.bind
    // resolves the binding from that layout id.
    return (LogoutDialogFragmentBinding)bind(component, view, R.layout.logout_dialog_fragment);
  }
}
