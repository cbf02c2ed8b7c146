/*
 * Holds typed references to the ad container, RecyclerView and SmartRefreshLayout of the
 * fragment_change_history layout, and creates instances of itself from that layout. The inflate
 * overloads end in ViewDataBinding.inflateInternal with that layout id, and the bind overloads
 * wrap a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Being abstract, the class is only returned as a subclass
 * built by the data binding library.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.voicechanger.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentChangeHistoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView changeHistoryRv;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Fields are final and set only here. A subclass must supply the three views in this parameter
   * order, and the binding never swaps them afterwards.
   */
  protected FragmentChangeHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, RecyclerView changeHistoryRv, SmartRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.changeHistoryRv = changeHistoryRv;
    this.refresh = refresh;
  }

  @NonNull
  public static FragmentChangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the inflated root is added to parent. With false, a non-null
    // parent still supplies the root's layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangeHistoryBinding>inflateInternal(inflater, R.layout.fragment_change_history, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentChangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is detached and has no layout parameters
    // from a container.
    return ViewDataBinding.<FragmentChangeHistoryBinding>inflateInternal(inflater, R.layout.fragment_change_history, null, false, component);
  }

  public static FragmentChangeHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a ViewDataBinding, hence the cast. The view must be the root of
    // a fragment_change_history layout.
    return (FragmentChangeHistoryBinding)bind(component, view, R.layout.fragment_change_history);
  }
}
