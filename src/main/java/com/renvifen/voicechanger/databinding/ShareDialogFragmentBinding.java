/*
 * Declares the data-binding class for the share_dialog_fragment layout: two plain View fields and
 * five text views, all final and set by the protected constructor. The inflate and bind overloads
 * route through ViewDataBinding with this layout id, and the ones without a component argument add
 * DataBindingUtil.getDefaultComponent(). ShareDialogFragmentBindingImpl extends this class and
 * fills the fields from its mapped views.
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

public abstract class ShareDialogFragmentBinding extends ViewDataBinding {
  /**
   * lineBottom and lineTop are typed as View rather than TextView, so only View methods are
   * available on them.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView shareCancel;

  @NonNull
  public final TextView shareDelete;

  @NonNull
  public final TextView shareEdit;

  @NonNull
  public final TextView shareQq;

  @NonNull
  public final TextView shareWechat;

  /**
   * Arguments come in name order, not layout order: ShareDialogFragmentBindingImpl passes its slot
   * 5 first for lineBottom and its slot 3 last for shareWechat.
   */
  protected ShareDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lineBottom, View lineTop, TextView shareCancel, TextView shareDelete, TextView shareEdit,
      TextView shareQq, TextView shareWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.shareCancel = shareCancel;
    this.shareDelete = shareDelete;
    this.shareEdit = shareEdit;
    this.shareQq = shareQq;
    this.shareWechat = shareWechat;
  }

  @NonNull
  public static ShareDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates share_dialog_fragment and returns the binding typed by the explicit type argument;
    // attachToRoot is passed through to the inflation.
    return ViewDataBinding.<ShareDialogFragmentBinding>inflateInternal(inflater, R.layout.share_dialog_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ShareDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ShareDialogFragmentBinding>inflateInternal(inflater, R.layout.share_dialog_fragment, null, false, bindingComponent);
  }

  public static ShareDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view under this layout id and casts the result to this class.
    return (ShareDialogFragmentBinding)bind(bindingComponent, view, R.layout.share_dialog_fragment);
  }
}
