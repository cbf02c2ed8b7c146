/*
 * Holds typed references to the write-code screen: an edit field, an OK button and a back image
 * under a LinearLayout root. Both inflate overloads inflate activity_write_code without attaching
 * it and pass the root to bind. bind resolves the three views in order and throws on the first
 * absent one, naming its ID.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.renvifen.voicechanger.R;

public final class ActivityWriteCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView wcodeBack;

  @NonNull
  public final EditText wcodeEdit;

  private ActivityWriteCodeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull ImageView wcodeBack, @NonNull EditText wcodeEdit) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.wcodeBack = wcodeBack;
    this.wcodeEdit = wcodeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root view, not the parent, is returned and searched;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_write_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteCodeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup, so a failed lookup of wcode_back, for example,
    // reports wcode_back even though btn_ok was found.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.wcode_back;
      ImageView wcodeBack = rootView.findViewById(id);
      if (wcodeBack == null) {
        break missingId;
      }

      id = R.id.wcode_edit;
      EditText wcodeEdit = rootView.findViewById(id);
      if (wcodeEdit == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the layout's top element is a LinearLayout.
      return new ActivityWriteCodeBinding((LinearLayout) rootView, btnOk, wcodeBack, wcodeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
