/*
 * Provides a plain view binding for the teach layout. inflate builds the view tree without
 * attaching it, adds it to the parent when asked, and hands the root to bind. bind looks up three
 * required views by id and builds the binding from them. If any view is absent, it throws a
 * NullPointerException naming the first missing id.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.tabs.TabLayout;
import com.renvifen.voicechanger.R;

/**
 * Unlike the data bindings, this class has no dirty flags or rebinding and holds only view
 * references.
 */
public final class ActivityTeachBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView teachBack;

  @NonNull
  public final SubsamplingScaleImageView teachImg;

  @NonNull
  public final TabLayout teachTabLayout;

  private ActivityTeachBinding(@NonNull LinearLayout rootView, @NonNull ImageView teachBack,
      @NonNull SubsamplingScaleImageView teachImg, @NonNull TabLayout teachTabLayout) {
    this.rootView = rootView;
    this.teachBack = teachBack;
    this.teachImg = teachImg;
    this.teachTabLayout = teachTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so root is the
    // layout's own root and never the parent. If attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.activity_teach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeachBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Each lookup sets id first, so a break leaves id holding the view that was not found. Lookups
    // stop at the first missing view.
    missingId: {
      id = R.id.teach_back;
      ImageView teachBack = rootView.findViewById(id);
      if (teachBack == null) {
        break missingId;
      }

      id = R.id.teach_img;
      SubsamplingScaleImageView teachImg = rootView.findViewById(id);
      if (teachImg == null) {
        break missingId;
      }

      id = R.id.teach_tab_layout;
      TabLayout teachTabLayout = rootView.findViewById(id);
      if (teachTabLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityTeachBinding((LinearLayout) rootView, teachBack, teachImg, teachTabLayout);
    }
    // getResourceName gives the full package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
