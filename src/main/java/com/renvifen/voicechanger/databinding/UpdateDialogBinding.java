/*
 * Declares the data-binding class for the update_dialog layout, holding its two buttons and three
 * text views as final fields set once by the protected constructor. Inflation and binding go
 * through ViewDataBinding with the update_dialog layout id; overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and call the deprecated ones.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvifen.voicechanger.R;

public abstract class UpdateDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView editionName;

  @NonNull
  public final TextView versionInfo;

  /**
   * Parameters run alphabetically by field name, btnCancel, btnUpdate, dialogTitle, editionName,
   * versionInfo, and a positional caller must match that order.
   */
  protected UpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnUpdate, TextView dialogTitle, TextView editionName,
      TextView versionInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.dialogTitle = dialogTitle;
    this.editionName = editionName;
    this.versionInfo = versionInfo;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<UpdateDialogBinding>inflateInternal(inflater, R.layout.update_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false leave the root detached and without parent layout params.
    return ViewDataBinding.<UpdateDialogBinding>inflateInternal(inflater, R.layout.update_dialog, null, false, bindingComponent);
  }

  public static UpdateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds the given view under the update_dialog layout id; the general result is cast to this
    // class.
    return (UpdateDialogBinding)bind(bindingComponent, view, R.layout.update_dialog);
  }
}
