/*
 * Wraps the recycler_fun layout, holding the LinearLayout root and the fun_title text view.
 * inflate builds the tree and hands it to bind, which finds the child or throws.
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

public final class RecyclerFunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout funLayout;

  @NonNull
  public final TextView funTitle;

  private RecyclerFunBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout funLayout,
      @NonNull TextView funTitle) {
    this.rootView = rootView;
    this.funLayout = funLayout;
    this.funTitle = funTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to the parent only when attachToParent is true; true
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.recycler_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFunBinding bind(@NonNull View rootView) {
    // funLayout and rootView are the same object, cast once here and again in the return.
    LinearLayout funLayout = (LinearLayout) rootView;

    int id;
    // Breaking out of this block skips the return and reaches the throw, with id naming the view
    // that was not found.
    missingId: {
      id = R.id.fun_title;
      TextView funTitle = rootView.findViewById(id);
      if (funTitle == null) {
        break missingId;
      }

      return new RecyclerFunBinding((LinearLayout) rootView, funLayout, funTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
