/*
 * Gives typed access to the eight views of the favourite pack detail screen and offers two ways to
 * get it: inflating the layout fresh or binding a root that is already inflated. Every inflate and
 * bind overload ends in the data binding library with R.layout.activity_favorite_detail. The
 * overloads that take no component argument fill in DataBindingUtil's default component. The
 * concrete subclass finds the views and passes them to the protected constructor, which stores
 * each one once in a final field.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.renvifen.voicechanger.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for activity_favorite_detail: the favourite pack's cover, name, voice count and
 * favourite switch above its refreshable voice list, and the banner container.
 */
public abstract class ActivityFavoriteDetailBinding extends ViewDataBinding {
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
  public final TextView voiceCount;

  /**
   * Views arrive already looked up and are assigned once here. _localFieldCount is 0 for this
   * layout.
   */
  protected ActivityFavoriteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView detailFavorite, SmartRefreshLayout detailRefresh,
      ImageView goBack, ShapeableImageView packDetailImg, TextView packDetailName,
      RecyclerView packDetailRv, TextView voiceCount) {
    // The base class sizes its table of observed fields from _localFieldCount, so with 0 that
    // table is empty.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.detailFavorite = detailFavorite;
    this.detailRefresh = detailRefresh;
    this.goBack = goBack;
    this.packDetailImg = packDetailImg;
    this.packDetailName = packDetailName;
    this.packDetailRv = packDetailRv;
    this.voiceCount = voiceCount;
  }

  @NonNull
  public static ActivityFavoriteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflater apply the layout root's layout_ parameters, and with
    // attachToRoot true the new tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavoriteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is typed to this binding, so the layout inflated must be activity_favorite_detail.
    return ViewDataBinding.<ActivityFavoriteDetailBinding>inflateInternal(inflater, R.layout.activity_favorite_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFavoriteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() itself,
    // for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFavoriteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Does the same as the four-argument form, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityFavoriteDetailBinding>inflateInternal(inflater, R.layout.activity_favorite_detail, null, false, component);
  }

  @NonNull
  public static ActivityFavoriteDetailBinding bind(@NonNull View view) {
    // Use this for a view tree inflated elsewhere; only the default component differs from the
    // two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFavoriteDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_favorite_detail.
    return (ActivityFavoriteDetailBinding)bind(component, view, R.layout.activity_favorite_detail);
  }
}
