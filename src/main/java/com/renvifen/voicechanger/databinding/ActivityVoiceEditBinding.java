/*
 * Abstract data-binding base for the voice-edit screen, exposing a toolbar card, a back image and
 * a FrameLayout that holds other content. Every inflate overload leads to
 * ViewDataBinding.inflateInternal with the activity_voice_edit layout. Every bind overload leads
 * to ViewDataBinding.bind with that layout. In both cases the library, not this class, builds the
 * concrete subclass. Overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvifen.voicechanger.R;

public abstract class ActivityVoiceEditBinding extends ViewDataBinding {
  @NonNull
  public final CardView editToolbar;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final FrameLayout voiceEditFragmentContainer;

  /**
   * Receives views that the subclass has already located; _localFieldCount tells the library how
   * many observable fields to track.
   */
  protected ActivityVoiceEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView editToolbar, ImageView goBack, FrameLayout voiceEditFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editToolbar = editToolbar;
    this.goBack = goBack;
    this.voiceEditFragmentContainer = voiceEditFragmentContainer;
  }

  @NonNull
  public static ActivityVoiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false, because attaching needs a parent.
    return ViewDataBinding.<ActivityVoiceEditBinding>inflateInternal(inflater, R.layout.activity_voice_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVoiceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the returned root is not placed in any view group.
    return ViewDataBinding.<ActivityVoiceEditBinding>inflateInternal(inflater, R.layout.activity_voice_edit, null, false, component);
  }

  @NonNull
  public static ActivityVoiceEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoiceEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The component comes first here, matching the parameter order of ViewDataBinding.bind; the
    // cast expects the layout ID given to match the view being bound.
    return (ActivityVoiceEditBinding)bind(component, view, R.layout.activity_voice_edit);
  }
}
