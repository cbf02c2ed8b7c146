/*
 * Declares the data-binding class for the select_delay_dialog_fragment layout: fourteen text views
 * held in public final fields, set once through the protected constructor. The static inflate and
 * bind methods go through ViewDataBinding, which creates the concrete binding mapped to this
 * layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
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

public abstract class SelectDelayDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView delay0;

  @NonNull
  public final TextView delay1;

  @NonNull
  public final TextView delay10;

  @NonNull
  public final TextView delay11;

  @NonNull
  public final TextView delay2;

  @NonNull
  public final TextView delay3;

  @NonNull
  public final TextView delay4;

  @NonNull
  public final TextView delay5;

  @NonNull
  public final TextView delay6;

  @NonNull
  public final TextView delay7;

  @NonNull
  public final TextView delay8;

  @NonNull
  public final TextView delay9;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  /**
   * Parameters follow string order of the names, so delay10 and delay11 sit between delay1 and
   * delay2. A caller passing views by position must keep that order or the fields get the wrong
   * views. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected SelectDelayDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView delay0, TextView delay1, TextView delay10, TextView delay11, TextView delay2,
      TextView delay3, TextView delay4, TextView delay5, TextView delay6, TextView delay7,
      TextView delay8, TextView delay9, TextView tvStep1, TextView tvStep2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delay0 = delay0;
    this.delay1 = delay1;
    this.delay10 = delay10;
    this.delay11 = delay11;
    this.delay2 = delay2;
    this.delay3 = delay3;
    this.delay4 = delay4;
    this.delay5 = delay5;
    this.delay6 = delay6;
    this.delay7 = delay7;
    this.delay8 = delay8;
    this.delay9 = delay9;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
  }

  @NonNull
  public static SelectDelayDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectDelayDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout through data binding and returns the binding typed by
    // the explicit type argument.
    return ViewDataBinding.<SelectDelayDialogFragmentBinding>inflateInternal(inflater, R.layout.select_delay_dialog_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SelectDelayDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectDelayDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return ViewDataBinding.<SelectDelayDialogFragmentBinding>inflateInternal(inflater, R.layout.select_delay_dialog_fragment, null, false, bindingComponent);
  }

  public static SelectDelayDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectDelayDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind returns the binding for this layout id on an existing view; the cast
    // narrows it to this type.
    return (SelectDelayDialogFragmentBinding)bind(bindingComponent, view, R.layout.select_delay_dialog_fragment);
  }
}
