/*
 * Exposes the views of the VIP recharge screen as typed fields, so callers need no id lookups.
 * Instances come from the static factories: the overloads without a component fetch
 * DataBindingUtil's default component at each call and hand it to the deprecated overloads. Those
 * call ViewDataBinding.inflateInternal or bind with R.layout.activity_vip. The abstract
 * constructor is reached only through a subclass, which passes in views it has already found. No
 * variables are declared here, so the class carries views and no bound data.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.renvifen.voicechanger.R;

/**
 * Base binding for activity_vip: the user's VIP state, the recharge pack list, the two pay ways
 * and the pay button. Every view field is final and assigned once in the constructor.
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPay;

  /**
   * Typed as plain View, so only View methods are available without a cast, whatever widget the
   * layout puts at this id.
   */
  @NonNull
  public final View flagLine;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final ImageView icWechatPay;

  @NonNull
  public final ImageView icZfbPay;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RadioButton rbZfb;

  @NonNull
  public final RelativeLayout rlPayWechat;

  @NonNull
  public final RelativeLayout rlPayZfb;

  @NonNull
  public final RecyclerView rvRechargeOpt;

  @NonNull
  public final CardView toolbar;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final ShapeableImageView userHeader;

  @NonNull
  public final TextView userName;

  @NonNull
  public final FrameLayout vipBannerAdContainer;

  @NonNull
  public final TextView vipDesc;

  @NonNull
  public final TextView vipEndTime;

  /**
   * The view parameters must stay in the order the subclass passes them. _localFieldCount is 0,
   * since nothing here is observed.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPay, View flagLine, ImageView goBack, ImageView icWechatPay, ImageView icZfbPay,
      ImageView imgVip, RadioButton rbWechat, RadioButton rbZfb, RelativeLayout rlPayWechat,
      RelativeLayout rlPayZfb, RecyclerView rvRechargeOpt, CardView toolbar, TextView tvPayWay,
      ShapeableImageView userHeader, TextView userName, FrameLayout vipBannerAdContainer,
      TextView vipDesc, TextView vipEndTime) {
    // Java requires the super call first; the base class records the root and the observed-field
    // count before the view fields are filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.flagLine = flagLine;
    this.goBack = goBack;
    this.icWechatPay = icWechatPay;
    this.icZfbPay = icZfbPay;
    this.imgVip = imgVip;
    this.rbWechat = rbWechat;
    this.rbZfb = rbZfb;
    this.rlPayWechat = rlPayWechat;
    this.rlPayZfb = rlPayZfb;
    this.rvRechargeOpt = rvRechargeOpt;
    this.toolbar = toolbar;
    this.tvPayWay = tvPayWay;
    this.userHeader = userHeader;
    this.userName = userName;
    this.vipBannerAdContainer = vipBannerAdContainer;
    this.vipDesc = vipDesc;
    this.vipEndTime = vipEndTime;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is read at every call, not cached, so a default set later through
    // DataBindingUtil.setDefaultComponent is picked up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Per LayoutInflater rules, a non-null root supplies the layout parameters for the inflated
    // view, and with attachToRoot true it also becomes that view's parent.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated unattached; no parent layout parameters are applied to the root.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View view) {
    // For a view tree that is already inflated, such as one set by setContentView; the views are
    // wrapped, not inflated again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.activity_vip; the result is cast to this type.
    return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
  }
}
