/*
 * Wraps the recording_dialog layout by inflating it or taking an existing view tree, then finding
 * the text view and the VoiceWaveView by id and keeping them in final fields next to the root.
 * inflate always ends in bind, so both entry points share one lookup and one failure path, which
 * throws when a required child is absent.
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

import me.xfans.lib.voicewaveview.VoiceWaveView;

public final class RecordingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final TextView recordingText;

  @NonNull
  public final VoiceWaveView recordingVwv;

  private RecordingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogView, @NonNull TextView recordingText,
      @NonNull VoiceWaveView recordingVwv) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.recordingText = recordingText;
    this.recordingVwv = recordingVwv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then adds the
    // view by hand. Passing attachToParent true with a null parent ends in a NullPointerException
    // from addView.
    View root = inflater.inflate(R.layout.recording_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingDialogBinding bind(@NonNull View rootView) {
    // The root itself becomes dialogView, so bind needs a LinearLayout root; any other view type
    // throws ClassCastException here, before any child lookup.
    LinearLayout dialogView = (LinearLayout) rootView;

    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.recording_text;
      TextView recordingText = rootView.findViewById(id);
      if (recordingText == null) {
        break missingId;
      }

      id = R.id.recording_vwv;
      VoiceWaveView recordingVwv = rootView.findViewById(id);
      if (recordingVwv == null) {
        break missingId;
      }

      return new RecordingDialogBinding((LinearLayout) rootView, dialogView, recordingText,
          recordingVwv);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
