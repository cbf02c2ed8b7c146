/*
 * Binding base for recharge_pack_item that exposes seven final views: the clRecharge
 * ConstraintLayout, the llRecharge1Money LinearLayout, and the TextViews ckPrice, iconRecommend,
 * rechargeName, setmealDescribe and sjPrice. Only a subclass can build it, through the protected
 * constructor. The static inflate and bind methods reach ViewDataBinding with
 * R.layout.recharge_pack_item and pass DataBindingUtil.getDefaultComponent() when no component is
 * supplied.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvifen.voicechanger.R;

public abstract class RechargePackItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView ckPrice;

  /**
   * This type comes from androidx.constraintlayout, so that library must be on the app's classpath
   * for this binding to load.
   */
  @NonNull
  public final ConstraintLayout clRecharge;

  @NonNull
  public final TextView iconRecommend;

  @NonNull
  public final LinearLayout llRecharge1Money;

  @NonNull
  public final TextView rechargeName;

  @NonNull
  public final TextView setmealDescribe;

  @NonNull
  public final TextView sjPrice;

  /**
   * Five of the seven parameters are TextViews, so the constructor relies on argument position
   * alone; swapping any two of them still compiles but attaches a field to the wrong view.
   */
  protected RechargePackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ckPrice, ConstraintLayout clRecharge, TextView iconRecommend,
      LinearLayout llRecharge1Money, TextView rechargeName, TextView setmealDescribe,
      TextView sjPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ckPrice = ckPrice;
    this.clRecharge = clRecharge;
    this.iconRecommend = iconRecommend;
    this.llRecharge1Money = llRecharge1Money;
    this.rechargeName = rechargeName;
    this.setmealDescribe = setmealDescribe;
    this.sjPrice = sjPrice;
  }

  @NonNull
  public static RechargePackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RechargePackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout params and the item view is returned
    // unattached; with true, root must be non-null.
    return ViewDataBinding.<RechargePackItemBinding>inflateInternal(inflater, R.layout.recharge_pack_item, root, attachToRoot, component);
  }

  @NonNull
  public static RechargePackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RechargePackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RechargePackItemBinding>inflateInternal(inflater, R.layout.recharge_pack_item, null, false, component);
  }

  public static RechargePackItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RechargePackItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding from the layout id, and the cast assumes view was
    // inflated from recharge_pack_item.
    return (RechargePackItemBinding)bind(component, view, R.layout.recharge_pack_item);
  }
}
