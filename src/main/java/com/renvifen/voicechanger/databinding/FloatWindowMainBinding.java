/*
 * Wraps the float_window_main layout, whose root is an FWConstrainLayout, and exposes its three
 * child views as final fields. inflate builds the view tree and then calls bind. bind looks up
 * each child by id and either returns a binding or throws, naming the first id it could not find.
 * It uses plain view binding, with no variables, dirty flags or rebinding.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvifen.voicechanger.R;
import com.renvifen.voicechanger.ui.view.FWConstrainLayout;
import com.renvifen.voicechanger.ui.view.MyImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FloatWindowMainBinding implements ViewBinding {
  @NonNull
  private final FWConstrainLayout rootView;

  @NonNull
  public final MyImageView fwBtnFavorite;

  @NonNull
  public final MyImageView fwBtnRecord;

  @NonNull
  public final CircleImageView fwIcon;

  private FloatWindowMainBinding(@NonNull FWConstrainLayout rootView,
      @NonNull MyImageView fwBtnFavorite, @NonNull MyImageView fwBtnRecord,
      @NonNull CircleImageView fwIcon) {
    this.rootView = rootView;
    this.fwBtnFavorite = fwBtnFavorite;
    this.fwBtnRecord = fwBtnRecord;
    this.fwIcon = fwIcon;
  }

  @Override
  @NonNull
  public FWConstrainLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added to the parent by hand
    // below. So parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.float_window_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowMainBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this labelled block with id still holding the id
    // that failed. Control then skips the constructor and reaches the exception. Lookups run in
    // the order favorite, record, icon, so only the first missing one is reported.
    missingId: {
      id = R.id.fw_btn_favorite;
      MyImageView fwBtnFavorite = rootView.findViewById(id);
      if (fwBtnFavorite == null) {
        break missingId;
      }

      id = R.id.fw_btn_record;
      MyImageView fwBtnRecord = rootView.findViewById(id);
      if (fwBtnRecord == null) {
        break missingId;
      }

      id = R.id.fw_icon;
      CircleImageView fwIcon = rootView.findViewById(id);
      if (fwIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an FWConstrainLayout, even when all
      // three children were found.
      return new FloatWindowMainBinding((FWConstrainLayout) rootView, fwBtnFavorite, fwBtnRecord,
          fwIcon);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
