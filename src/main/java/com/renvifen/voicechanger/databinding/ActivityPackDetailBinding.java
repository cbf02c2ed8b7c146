/*
 * Declares the abstract data binding for the pack detail layout. It holds final, non-null
 * references to twelve views, which a concrete subclass passes in through the protected
 * constructor. The static inflate and bind factories pass the layout id to the ViewDataBinding
 * helpers, and those helpers produce the concrete instance. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the ones that take one.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.renvifen.voicechanger.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The fields are final and set once in the constructor, so they point at the same view objects for
 * the whole life of the binding.
 */
public abstract class ActivityPackDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView detailFavorite;

  @NonNull
  public final SmartRefreshLayout detailRefresh;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final ShapeableImageView packDetailImg;

  @NonNull
  public final TextView packDetailName;

  @NonNull
  public final RecyclerView packDetailRv;

  @NonNull
  public final MaterialToolbar packDetailToolbar;

  @NonNull
  public final ConstraintLayout packInfos;

  @NonNull
  public final TextView textFavorite;

  @NonNull
  public final TextView voiceCount;

  @NonNull
  public final TextView voiceCountLeft;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The view arguments must arrive in
   * exactly this parameter order, because the subclass builds the call by position.
   */
  protected ActivityPackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView detailFavorite, SmartRefreshLayout detailRefresh,
      ImageView goBack, ShapeableImageView packDetailImg, TextView packDetailName,
      RecyclerView packDetailRv, MaterialToolbar packDetailToolbar, ConstraintLayout packInfos,
      TextView textFavorite, TextView voiceCount, TextView voiceCountLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.detailFavorite = detailFavorite;
    this.detailRefresh = detailRefresh;
    this.goBack = goBack;
    this.packDetailImg = packDetailImg;
    this.packDetailName = packDetailName;
    this.packDetailRv = packDetailRv;
    this.packDetailToolbar = packDetailToolbar;
    this.packInfos = packInfos;
    this.textFavorite = textFavorite;
    this.voiceCount = voiceCount;
    this.voiceCountLeft = voiceCountLeft;
  }

  @NonNull
  public static ActivityPackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to the parent follows the caller's flag. When attachToParent is true, parent must
    // not be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_pack_detail, parent, attachToParent, component)
   *             instead.
   */
  @NonNull
  @Deprecated
  public static ActivityPackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.activity_pack_detail and returns the binding created for it. The generic
    // call types the result as this class.
    return ViewDataBinding.<ActivityPackDetailBinding>inflateInternal(inflater, R.layout.activity_pack_detail, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityPackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_pack_detail, null, false,
   *             component) instead.
   */
  @NonNull
  @Deprecated
  public static ActivityPackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityPackDetailBinding>inflateInternal(inflater, R.layout.activity_pack_detail, null, false, component);
  }

  public static ActivityPackDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component) instead.
   */
  @Deprecated
  public static ActivityPackDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout maps to this binding type.
    return (ActivityPackDetailBinding)bind(component, view, R.layout.activity_pack_detail);
  }
}
