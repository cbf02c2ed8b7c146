/*
 * Holds typed references to the web-view screen: a toolbar card, a back image, a title and the
 * WebView itself. Both inflate overloads inflate activity_web_view without attaching it and hand
 * the root to bind. bind looks up the four views by ID and stops at the first one absent, throwing
 * with its resource name. Otherwise it wraps them together with the root, which is cast to
 * ConstraintLayout.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvifen.voicechanger.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView toolbar;

  @NonNull
  public final WebView webContainer;

  @NonNull
  public final ImageView webGoBack;

  @NonNull
  public final TextView webTitle;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView toolbar,
      @NonNull WebView webContainer, @NonNull ImageView webGoBack, @NonNull TextView webTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webContainer = webContainer;
    this.webGoBack = webGoBack;
    this.webTitle = webTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind searches from the inflated root and not from the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the failing ID. For
    // example, a layout without web_title fails after the first three lookups succeed, and the
    // message names web_title.
    missingId: {
      id = R.id.toolbar;
      CardView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webContainer;
      WebView webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.web_go_back;
      ImageView webGoBack = rootView.findViewById(id);
      if (webGoBack == null) {
        break missingId;
      }

      id = R.id.web_title;
      TextView webTitle = rootView.findViewById(id);
      if (webTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // a ClassCastException here.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, toolbar, webContainer,
          webGoBack, webTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, such as the package-qualified
    // id/web_title entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
