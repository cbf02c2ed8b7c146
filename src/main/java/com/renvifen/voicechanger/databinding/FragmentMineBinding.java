/*
 * Gives typed access to the twenty-one id-bearing views of the fragment_mine layout. These are
 * text and image views, row containers, a FrameLayout, a LinearLayout and a ShapeableImageView.
 * Instances come only from the static inflate and bind methods, which hand the layout id to the
 * ViewDataBinding base class. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass locates the views and passes them
 * to the protected constructor in the same order as its parameters.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.renvifen.voicechanger.R;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOpenVip;

  @NonNull
  public final ImageView icAbout;

  @NonNull
  public final ImageView icDestroyAccount;

  @NonNull
  public final ImageView icFeedback;

  @NonNull
  public final ImageView icInv;

  @NonNull
  public final ImageView icTel;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final FrameLayout mineAdContainer;

  @NonNull
  public final LinearLayout opt;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlDestroyAccount;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlTel;

  @NonNull
  public final RelativeLayout useTeachLayout;

  @NonNull
  public final ShapeableImageView userHeader;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView vipDesc;

  @NonNull
  public final TextView vipEndTime;

  @NonNull
  public final RelativeLayout vipLayout;

  @NonNull
  public final RelativeLayout writeInvCode;

  /**
   * Parameters are in alphabetical order of field name, not layout order, so a subclass must match
   * them by position. For example, FragmentMineBindingImpl passes bindings[7] first for
   * btnOpenVip. Swapping two arguments of the same type, such as two RelativeLayout rows, would
   * still compile but bind the wrong views.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOpenVip, ImageView icAbout, ImageView icDestroyAccount, ImageView icFeedback,
      ImageView icInv, ImageView icTel, ImageView imgVip, FrameLayout mineAdContainer,
      LinearLayout opt, RelativeLayout rlAbout, RelativeLayout rlDestroyAccount,
      RelativeLayout rlFeedback, RelativeLayout rlLogout, RelativeLayout rlTel,
      RelativeLayout useTeachLayout, ShapeableImageView userHeader, TextView userName,
      TextView vipDesc, TextView vipEndTime, RelativeLayout vipLayout,
      RelativeLayout writeInvCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenVip = btnOpenVip;
    this.icAbout = icAbout;
    this.icDestroyAccount = icDestroyAccount;
    this.icFeedback = icFeedback;
    this.icInv = icInv;
    this.icTel = icTel;
    this.imgVip = imgVip;
    this.mineAdContainer = mineAdContainer;
    this.opt = opt;
    this.rlAbout = rlAbout;
    this.rlDestroyAccount = rlDestroyAccount;
    this.rlFeedback = rlFeedback;
    this.rlLogout = rlLogout;
    this.rlTel = rlTel;
    this.useTeachLayout = useTeachLayout;
    this.userHeader = userHeader;
    this.userName = userName;
    this.vipDesc = vipDesc;
    this.vipEndTime = vipEndTime;
    this.vipLayout = vipLayout;
    this.writeInvCode = writeInvCode;
  }

  /**
   * Follows the LayoutInflater contract. With attachToParent false the root is returned
   * unattached; with true it is added to parent.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent. The caller is
    // responsible for attaching getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Used when the view tree already exists. The view must be the root of a fragment_mine layout.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a ViewDataBinding, hence the cast to this type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
