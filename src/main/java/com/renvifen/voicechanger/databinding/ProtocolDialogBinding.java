/*
 * Binding base for protocol_dialog with the dialogTitle and dialogContent TextViews and the agree
 * and exit Buttons, all final and set only through the protected constructor. Each inflate and
 * bind overload routes to ViewDataBinding with R.layout.protocol_dialog. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(), so both forms of each call
 * produce the same binding.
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

public abstract class ProtocolDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button agree;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button exit;

  /**
   * agree and exit share the Button type, and dialogContent and dialogTitle share TextView, so
   * swapped arguments compile but bind the wrong views.
   */
  protected ProtocolDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button agree, TextView dialogContent, TextView dialogTitle, Button exit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agree = agree;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.exit = exit;
  }

  @NonNull
  public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProtocolDialogBinding>inflateInternal(inflater, R.layout.protocol_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProtocolDialogBinding>inflateInternal(inflater, R.layout.protocol_dialog, null, false, component);
  }

  public static ProtocolDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProtocolDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from protocol_dialog, since ViewDataBinding.bind picks
    // the binding by that layout id.
    return (ProtocolDialogBinding)bind(component, view, R.layout.protocol_dialog);
  }
}
