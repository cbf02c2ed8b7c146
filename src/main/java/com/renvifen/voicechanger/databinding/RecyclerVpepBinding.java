/*
 * Wraps the recycler_vpep layout with the same field names as the vlist binding, vlistLayout for
 * the LinearLayout root and vlistText for the child. This layout therefore needs a view with the
 * vlist_text id, or bind throws.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvifen.voicechanger.R;

public final class RecyclerVpepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vlistLayout;

  @NonNull
  public final TextView vlistText;

  private RecyclerVpepBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout vlistLayout,
      @NonNull TextView vlistText) {
    this.rootView = rootView;
    this.vlistLayout = vlistLayout;
    this.vlistText = vlistText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerVpepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerVpepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then added to the parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_vpep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerVpepBinding bind(@NonNull View rootView) {
    LinearLayout vlistLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // The id comes from the vlist_text resource even though the layout here is recycler_vpep;
      // findViewById searches the whole tree under rootView, including the root.
      id = R.id.vlist_text;
      TextView vlistText = rootView.findViewById(id);
      if (vlistText == null) {
        break missingId;
      }

      return new RecyclerVpepBinding((LinearLayout) rootView, vlistLayout, vlistText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the last id tried, so the message names vlist_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
