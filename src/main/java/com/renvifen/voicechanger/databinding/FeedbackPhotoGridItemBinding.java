/*
 * Holds typed references to the four views of the feedback_photo_grid_item layout and creates
 * instances of itself from that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.feedback_photo_grid_item. The bind overloads ask
 * the base class to bind a view that is already inflated. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). The class is abstract, so callers
 * receive a subclass built by the data binding library, and its view fields are fixed once in the
 * constructor.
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

import com.renvifen.voicechanger.R;

public abstract class FeedbackPhotoGridItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView feedbackImg;

  @NonNull
  public final ImageView feedbackImgDelete;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final TextView tvPic;

  /**
   * The fields are final and set only here, so a binding keeps the same views for its whole life.
   * A subclass must pass the views in this parameter order.
   */
  protected FeedbackPhotoGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView feedbackImg, ImageView feedbackImgDelete, ImageView imgCamera, TextView tvPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackImg = feedbackImg;
    this.feedbackImgDelete = feedbackImgDelete;
    this.imgCamera = imgCamera;
    this.tvPic = tvPic;
  }

  @NonNull
  public static FeedbackPhotoGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned unattached. A non-null parent is then used
    // only to produce layout parameters, as LayoutInflater does.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackPhotoGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FeedbackPhotoGridItemBinding>inflateInternal(inflater, R.layout.feedback_photo_grid_item, parent, attachToParent, component);
  }

  @NonNull
  public static FeedbackPhotoGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with a null parent. The caller must
    // attach getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackPhotoGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedbackPhotoGridItemBinding>inflateInternal(inflater, R.layout.feedback_photo_grid_item, null, false, component);
  }

  public static FeedbackPhotoGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackPhotoGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a ViewDataBinding, hence the cast. The view must be the root of
    // a feedback_photo_grid_item layout.
    return (FeedbackPhotoGridItemBinding)bind(component, view, R.layout.feedback_photo_grid_item);
  }
}
