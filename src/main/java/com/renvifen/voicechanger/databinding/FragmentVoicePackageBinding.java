/*
 * Gives typed access to the TabLayout and ViewPager of the fragment_voice_package layout; this
 * type declares no layout variables. The inflate overloads inflate that layout and the bind
 * overloads wrap an existing root, all resolving through ViewDataBinding; those without a
 * component argument pass DataBindingUtil's default component.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvifen.voicechanger.R;

public abstract class FragmentVoicePackageBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout mTabLay;

  @NonNull
  public final ViewPager packVp;

  /**
   * Both views come from the concrete binding's mapping of the inflated tree and are stored once;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentVoicePackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout mTabLay, ViewPager packVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTabLay = mTabLay;
    this.packVp = packVp;
  }

  @NonNull
  public static FragmentVoicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the parent only supplies layout params for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVoicePackageBinding>inflateInternal(inflater, R.layout.fragment_voice_package, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoicePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout params are applied to the root.
    return ViewDataBinding.<FragmentVoicePackageBinding>inflateInternal(inflater, R.layout.fragment_voice_package, null, false, component);
  }

  public static FragmentVoicePackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoicePackageBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for fragment_voice_package on the given view and casts the general
    // ViewDataBinding result to this type.
    return (FragmentVoicePackageBinding)bind(component, view, R.layout.fragment_voice_package);
  }
}
