/*
 * Holds typed references to the ViewPager2, CardView and two TextViews of the fragment_recording
 * layout, and creates instances of itself from that layout. Inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_recording. Bind overloads wrap a view
 * that is already inflated. Overloads lacking a component argument pass
 * DataBindingUtil.getDefaultComponent(). FragmentRecordingBindingImpl is the subclass that finds
 * these views and fixes them through the protected constructor.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renvifen.voicechanger.R;

public abstract class FragmentRecordingBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 recordingVp2;

  @NonNull
  public final CardView toolbar;

  @NonNull
  public final TextView tvChangeHistory;

  @NonNull
  public final TextView tvFavoriteHistory;

  /**
   * Parameters are ordered alphabetically by field name, not by position in the layout. So
   * FragmentRecordingBindingImpl passes bindings[4], the slot given to R.id.recording_vp2, first.
   */
  protected FragmentRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 recordingVp2, CardView toolbar, TextView tvChangeHistory,
      TextView tvFavoriteHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordingVp2 = recordingVp2;
    this.toolbar = toolbar;
    this.tvChangeHistory = tvChangeHistory;
    this.tvFavoriteHistory = tvFavoriteHistory;
  }

  @NonNull
  public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the root is added to parent. With false, parent only
    // contributes layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordingBinding>inflateInternal(inflater, R.layout.fragment_recording, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root with no container layout parameters.
    return ViewDataBinding.<FragmentRecordingBinding>inflateInternal(inflater, R.layout.fragment_recording, null, false, component);
  }

  public static FragmentRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a ViewDataBinding, hence the cast. The view must be the root of
    // a fragment_recording layout.
    return (FragmentRecordingBinding)bind(component, view, R.layout.fragment_recording);
  }
}
