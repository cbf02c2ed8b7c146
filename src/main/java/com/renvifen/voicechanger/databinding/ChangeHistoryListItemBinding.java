/*
 * Abstract data-binding base for one row of the change-history list. It exposes the row's image, a
 * more-options icon, the body container, three text fields for a voice's date, name and time, and
 * a wave image. Every inflate overload leads to ViewDataBinding.inflateInternal, and every bind
 * overload to ViewDataBinding.bind, both with the change_history_list_item layout. The library
 * builds the concrete subclass, which finds the views and passes them to the constructor.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.renvifen.voicechanger.R;

public abstract class ChangeHistoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView changeHistoryItemImg;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ConstraintLayout itemBody;

  @NonNull
  public final TextView voiceDate;

  @NonNull
  public final TextView voiceName;

  @NonNull
  public final TextView voiceTime;

  @NonNull
  public final ImageView wave;

  /**
   * The subclass passes its located views in this exact parameter order; _localFieldCount is the
   * number of observable fields the library tracks.
   */
  protected ChangeHistoryListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView changeHistoryItemImg, ImageView imgMore,
      ConstraintLayout itemBody, TextView voiceDate, TextView voiceName, TextView voiceTime,
      ImageView wave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeHistoryItemImg = changeHistoryItemImg;
    this.imgMore = imgMore;
    this.itemBody = itemBody;
    this.voiceDate = voiceDate;
    this.voiceName = voiceName;
    this.voiceTime = voiceTime;
    this.wave = wave;
  }

  @NonNull
  public static ChangeHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows, the usual call passes the list as root with attachToRoot false, so the row
    // gets the parent's layout params without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeHistoryListItemBinding>inflateInternal(inflater, R.layout.change_history_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends with a null parent, so layout params set on the row's top element are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangeHistoryListItemBinding>inflateInternal(inflater, R.layout.change_history_list_item, null, false, component);
  }

  @NonNull
  public static ChangeHistoryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeHistoryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The component comes first here, matching the parameter order of ViewDataBinding.bind; the
    // layout ID tells the library which binding to create for view.
    return (ChangeHistoryListItemBinding)bind(component, view, R.layout.change_history_list_item);
  }
}
