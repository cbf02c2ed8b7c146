/*
 * Holds direct references to every view in the window_voice layout so callers can skip repeated
 * lookups. Both inflate overloads build the view tree from that layout resource, attach it to the
 * parent if asked, and pass the root to bind. bind finds each of the fifteen child views by id and
 * builds the binding only when all of them exist; otherwise it throws, naming the first id it
 * could not find. The root view must be a RelativeLayout, because bind casts it to one.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvifen.voicechanger.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WindowVoiceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's root RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final ImageView windowBack;

  @NonNull
  public final CircleImageView windowImg;

  @NonNull
  public final ImageView windowImg1;

  @NonNull
  public final ImageView windowImg2;

  @NonNull
  public final ImageView windowImg3;

  @NonNull
  public final LinearLayout windowLayout1;

  @NonNull
  public final LinearLayout windowLayout2;

  @NonNull
  public final LinearLayout windowLayout3;

  @NonNull
  public final RecyclerView windowRecycler;

  @NonNull
  public final TextView windowTv1;

  @NonNull
  public final TextView windowTv2;

  @NonNull
  public final TextView windowTv3;

  @NonNull
  public final TextView wrTv;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a constructed
   * binding is ever null.
   */
  private WindowVoiceBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout moreLayout, @NonNull ImageView windowBack,
      @NonNull CircleImageView windowImg, @NonNull ImageView windowImg1,
      @NonNull ImageView windowImg2, @NonNull ImageView windowImg3,
      @NonNull LinearLayout windowLayout1, @NonNull LinearLayout windowLayout2,
      @NonNull LinearLayout windowLayout3, @NonNull RecyclerView windowRecycler,
      @NonNull TextView windowTv1, @NonNull TextView windowTv2, @NonNull TextView windowTv3,
      @NonNull TextView wrTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.moreLayout = moreLayout;
    this.windowBack = windowBack;
    this.windowImg = windowImg;
    this.windowImg1 = windowImg1;
    this.windowImg2 = windowImg2;
    this.windowImg3 = windowImg3;
    this.windowLayout1 = windowLayout1;
    this.windowLayout2 = windowLayout2;
    this.windowLayout3 = windowLayout3;
    this.windowRecycler = windowRecycler;
    this.windowTv1 = windowTv1;
    this.windowTv2 = windowTv2;
    this.windowTv3 = windowTv3;
    this.wrTv = wrTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container for the root's layout_ attributes, so the root
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent here only supplies layout
    // params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.window_voice, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowVoiceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id names it in the exception.
    int id;
    missingId: {
      id = R.id.content_layout;
      // findViewById searches the whole subtree under rootView, so these views need not be direct
      // children of the root.
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.more_layout;
      LinearLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.window_back;
      ImageView windowBack = rootView.findViewById(id);
      if (windowBack == null) {
        break missingId;
      }

      id = R.id.window_img;
      CircleImageView windowImg = rootView.findViewById(id);
      if (windowImg == null) {
        break missingId;
      }

      id = R.id.window_img1;
      ImageView windowImg1 = rootView.findViewById(id);
      if (windowImg1 == null) {
        break missingId;
      }

      id = R.id.window_img2;
      ImageView windowImg2 = rootView.findViewById(id);
      if (windowImg2 == null) {
        break missingId;
      }

      id = R.id.window_img3;
      ImageView windowImg3 = rootView.findViewById(id);
      if (windowImg3 == null) {
        break missingId;
      }

      id = R.id.window_layout1;
      LinearLayout windowLayout1 = rootView.findViewById(id);
      if (windowLayout1 == null) {
        break missingId;
      }

      id = R.id.window_layout2;
      LinearLayout windowLayout2 = rootView.findViewById(id);
      if (windowLayout2 == null) {
        break missingId;
      }

      id = R.id.window_layout3;
      LinearLayout windowLayout3 = rootView.findViewById(id);
      if (windowLayout3 == null) {
        break missingId;
      }

      id = R.id.window_recycler;
      RecyclerView windowRecycler = rootView.findViewById(id);
      if (windowRecycler == null) {
        break missingId;
      }

      id = R.id.window_tv1;
      TextView windowTv1 = rootView.findViewById(id);
      if (windowTv1 == null) {
        break missingId;
      }

      id = R.id.window_tv2;
      TextView windowTv2 = rootView.findViewById(id);
      if (windowTv2 == null) {
        break missingId;
      }

      id = R.id.window_tv3;
      TextView windowTv3 = rootView.findViewById(id);
      if (windowTv3 == null) {
        break missingId;
      }

      id = R.id.wr_tv;
      TextView wrTv = rootView.findViewById(id);
      if (wrTv == null) {
        break missingId;
      }

      // If all ids are found but the given view is not a RelativeLayout, this cast throws
      // ClassCastException rather than the missing-view error.
      return new WindowVoiceBinding((RelativeLayout) rootView, contentLayout, moreLayout,
          windowBack, windowImg, windowImg1, windowImg2, windowImg3, windowLayout1, windowLayout2,
          windowLayout3, windowRecycler, windowTv1, windowTv2, windowTv3, wrTv);
    }
    // getResourceName turns the integer id into its full resource name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
