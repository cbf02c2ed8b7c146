/*
 * Declares the data-binding class for the select_photo_dialog_fragment layout, exposing its two
 * text views as final fields. Every inflate or bind overload ends in ViewDataBinding with this
 * layout id; those without a component argument use DataBindingUtil.getDefaultComponent().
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

public abstract class SelectPhotoDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView selectCamera;

  @NonNull
  public final TextView selectPhotoAlbum;

  /**
   * The component, root and field count go to ViewDataBinding first, since Java runs super before
   * the field assignments; selectCamera and selectPhotoAlbum are then stored as given.
   */
  protected SelectPhotoDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView selectCamera, TextView selectPhotoAlbum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectCamera = selectCamera;
    this.selectPhotoAlbum = selectPhotoAlbum;
  }

  @NonNull
  public static SelectPhotoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument overload with the default component, so both paths
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPhotoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SelectPhotoDialogFragmentBinding>inflateInternal(inflater, R.layout.select_photo_dialog_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SelectPhotoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPhotoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached with a null parent, for callers that attach the root later.
    return ViewDataBinding.<SelectPhotoDialogFragmentBinding>inflateInternal(inflater, R.layout.select_photo_dialog_fragment, null, false, bindingComponent);
  }

  public static SelectPhotoDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectPhotoDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view under this layout id; the cast narrows the general binding result to
    // this class.
    return (SelectPhotoDialogFragmentBinding)bind(bindingComponent, view, R.layout.select_photo_dialog_fragment);
  }
}
