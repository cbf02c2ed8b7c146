/*
 * Binding base for pack_list_item that holds the icVolume ImageView, the packItemImg
 * ShapeableImageView from Material Components, and the packCount and packItemTitle TextViews as
 * final fields. The protected constructor fills them from a subclass. The static inflate and bind
 * overloads reach ViewDataBinding through R.layout.pack_list_item and substitute
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.renvifen.voicechanger.R;

public abstract class PackListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icVolume;

  @NonNull
  public final TextView packCount;

  /**
   * The field is typed as ShapeableImageView rather than plain ImageView, so callers can use its
   * shape-appearance methods without a cast.
   */
  @NonNull
  public final ShapeableImageView packItemImg;

  @NonNull
  public final TextView packItemTitle;

  /**
   * packCount and packItemTitle share the TextView type, so swapping them still compiles but binds
   * each field to the other view.
   */
  protected PackListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icVolume, TextView packCount, ShapeableImageView packItemImg,
      TextView packItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icVolume = icVolume;
    this.packCount = packCount;
    this.packItemImg = packItemImg;
    this.packItemTitle = packItemTitle;
  }

  @NonNull
  public static PackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PackListItemBinding>inflateInternal(inflater, R.layout.pack_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater does not apply the root's XML layout params, so they take
    // effect only after the view is added to a parent.
    return ViewDataBinding.<PackListItemBinding>inflateInternal(inflater, R.layout.pack_list_item, null, false, component);
  }

  public static PackListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PackListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PackListItemBinding)bind(component, view, R.layout.pack_list_item);
  }
}
