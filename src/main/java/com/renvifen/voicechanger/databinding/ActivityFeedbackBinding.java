/*
 * Exposes the seven views of the feedback screen as final fields and offers two ways to get them:
 * inflating R.layout.activity_feedback, or binding a view already inflated from it. Each inflate
 * and bind overload ends in the data binding library with that layout id. The overloads without a
 * component argument use DataBindingUtil's default component. The protected constructor receives
 * the views from the concrete subclass and assigns each one once.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.voicechanger.R;

/**
 * Base binding for activity_feedback: the feedback text with its length counter, the photo grid,
 * the contact field, the commit button and the banner container.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final TextView feedbackCommit;

  @NonNull
  public final RecyclerView feedbackGrid;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final TextView textCounter;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, here 0.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, EditText etEmail, EditText etFeedback, TextView feedbackCommit,
      RecyclerView feedbackGrid, ImageView goBack, TextView textCounter) {
    // With a count of 0, the base class keeps no observer slots for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.etEmail = etEmail;
    this.etFeedback = etFeedback;
    this.feedbackCommit = feedbackCommit;
    this.feedbackGrid = feedbackGrid;
    this.goBack = goBack;
    this.textCounter = textCounter;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters for the inflated root, and attachToRoot decides
    // whether the tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is typed to this binding, so the layout inflated must be activity_feedback.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent, so the caller adds getRoot() itself, for example
    // through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout id as the four-argument form, with no parent and nothing attached.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    // Only adds the default component; the view must already come from activity_feedback.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_feedback.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
