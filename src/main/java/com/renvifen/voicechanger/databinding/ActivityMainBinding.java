package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renvifen.voicechanger.R;
import com.renvifen.voicechanger.viewmodel.MainViewModel;

/**
 * Binds the views of R.layout.activity_main (toolbar, page pager and the four-item bottom bar) and
 * one MainViewModel variable, whose title and recording state drive the toolbar.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bnvMain;

  @NonNull
  public final ImageView imgInvUser;

  @NonNull
  public final LinearLayout navChange;

  @NonNull
  public final AppCompatImageView navChangeImg;

  @NonNull
  public final TextView navChangeText;

  @NonNull
  public final LinearLayout navMine;

  @NonNull
  public final AppCompatImageView navMineImg;

  @NonNull
  public final TextView navMineText;

  @NonNull
  public final LinearLayout navRecording;

  @NonNull
  public final AppCompatImageView navRecordingImg;

  @NonNull
  public final TextView navRecordingText;

  @NonNull
  public final LinearLayout navVoicePackage;

  @NonNull
  public final AppCompatImageView navVoicePackageImg;

  @NonNull
  public final TextView navVoicePackageText;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView uhelp;

  @NonNull
  public final ViewPager2 vp2Main;

  /**
   * Read through getVm(); change it only through setVm(), which also marks the bindings dirty and
   * schedules a rebind.
   */
  @Bindable
  protected MainViewModel mVm;

  /**
   * The view parameters follow the subclass's call. _localFieldCount is the number of LiveData
   * fields the subclass observes; it passes 3.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bnvMain, ImageView imgInvUser, LinearLayout navChange,
      AppCompatImageView navChangeImg, TextView navChangeText, LinearLayout navMine,
      AppCompatImageView navMineImg, TextView navMineText, LinearLayout navRecording,
      AppCompatImageView navRecordingImg, TextView navRecordingText, LinearLayout navVoicePackage,
      AppCompatImageView navVoicePackageImg, TextView navVoicePackageText, TextView title,
      RelativeLayout toolbar, TextView uhelp, ViewPager2 vp2Main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnvMain = bnvMain;
    this.imgInvUser = imgInvUser;
    this.navChange = navChange;
    this.navChangeImg = navChangeImg;
    this.navChangeText = navChangeText;
    this.navMine = navMine;
    this.navMineImg = navMineImg;
    this.navMineText = navMineText;
    this.navRecording = navRecording;
    this.navRecordingImg = navRecordingImg;
    this.navRecordingText = navRecordingText;
    this.navVoicePackage = navVoicePackage;
    this.navVoicePackageImg = navVoicePackageImg;
    this.navVoicePackageText = navVoicePackageText;
    this.title = title;
    this.toolbar = toolbar;
    this.uhelp = uhelp;
    this.vp2Main = vp2Main;
  }

  /**
   * Null is accepted; the title then clears and the toolbar shows on the next rebind.
   */
  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not resolved.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
