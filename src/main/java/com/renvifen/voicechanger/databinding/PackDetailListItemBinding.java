/*
 * Binding base for pack_detail_list_item that holds the detailBody RelativeLayout, the
 * detailListNum and detailVoiceText TextViews and the detailMore ImageView, among others, as final
 * fields. A subclass supplies those views through the protected constructor. The static inflate
 * and bind methods only route to ViewDataBinding with R.layout.pack_detail_list_item, and they use
 * the default component when none is given.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvifen.voicechanger.R;

public abstract class PackDetailListItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout detailBody;

  @NonNull
  public final TextView detailListNum;

  @NonNull
  public final ImageView detailMore;

  @NonNull
  public final TextView detailVoiceText;

  @NonNull
  public final TextView m;

  /**
   * Each view parameter is copied into the field of the same name; several parameters share the
   * TextView type, so passing them out of order would mismatch fields with no compile error.
   */
  protected PackDetailListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout detailBody, TextView detailListNum, ImageView detailMore,
      TextView detailVoiceText, TextView m) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailBody = detailBody;
    this.detailListNum = detailListNum;
    this.detailMore = detailMore;
    this.detailVoiceText = detailVoiceText;
    this.m = m;
  }

  @NonNull
  public static PackDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it; passing true adds the view to the parent at once.
    return ViewDataBinding.<PackDetailListItemBinding>inflateInternal(inflater, R.layout.pack_detail_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PackDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PackDetailListItemBinding>inflateInternal(inflater, R.layout.pack_detail_list_item, null, false, component);
  }

  public static PackDetailListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PackDetailListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind resolving the binding registered for
    // R.layout.pack_detail_list_item.
    return (PackDetailListItemBinding)bind(component, view, R.layout.pack_detail_list_item);
  }
}
