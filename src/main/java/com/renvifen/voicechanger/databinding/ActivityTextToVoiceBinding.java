/*
 * Holds typed references to the views of the text-to-voice layout, so callers do not have to look
 * them up again. Callers either inflate the layout through one of the two inflate overloads, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up each of the
 * nine child views by ID and builds the binding only when every one is found. Otherwise it throws,
 * naming the resource of the first ID that failed. The root is cast to NestedScrollView, so the
 * layout's top element must be of that type.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvifen.voicechanger.R;

public final class ActivityTextToVoiceBinding implements ViewBinding {
  /**
   * Top view of the layout; callers can reach it only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView playVoice;

  @NonNull
  public final TextView shareVoice;

  @NonNull
  public final TextView startVoiceChange;

  @NonNull
  public final ImageView synBack;

  @NonNull
  public final TextView synEdCount;

  @NonNull
  public final RecyclerView synRecycler;

  @NonNull
  public final EditText synTextEd;

  @NonNull
  public final SeekBar voiceSpeed;

  @NonNull
  public final SeekBar voiceVolume;

  private ActivityTextToVoiceBinding(@NonNull NestedScrollView rootView, @NonNull TextView playVoice,
      @NonNull TextView shareVoice, @NonNull TextView startVoiceChange, @NonNull ImageView synBack,
      @NonNull TextView synEdCount, @NonNull RecyclerView synRecycler,
      @NonNull EditText synTextEd, @NonNull SeekBar voiceSpeed, @NonNull SeekBar voiceVolume) {
    this.rootView = rootView;
    this.playVoice = playVoice;
    this.shareVoice = shareVoice;
    this.startVoiceChange = startVoiceChange;
    this.synBack = synBack;
    this.synEdCount = synEdCount;
    this.synRecycler = synRecycler;
    this.synTextEd = synTextEd;
    this.voiceSpeed = voiceSpeed;
    this.voiceVolume = voiceVolume;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextToVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root comes back detached and its layout params
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextToVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach. This way the root view
    // itself is returned and added below. Passing true would return the parent instead, and bind
    // would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_text_to_voice, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextToVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view that was not found. For example, if syn_back is absent, the three
    // TextViews before it are found and the exception names syn_back.
    missingId: {
      id = R.id.play_voice;
      TextView playVoice = rootView.findViewById(id);
      if (playVoice == null) {
        break missingId;
      }

      id = R.id.share_voice;
      TextView shareVoice = rootView.findViewById(id);
      if (shareVoice == null) {
        break missingId;
      }

      id = R.id.start_voice_change;
      TextView startVoiceChange = rootView.findViewById(id);
      if (startVoiceChange == null) {
        break missingId;
      }

      id = R.id.syn_back;
      ImageView synBack = rootView.findViewById(id);
      if (synBack == null) {
        break missingId;
      }

      id = R.id.syn_ed_count;
      TextView synEdCount = rootView.findViewById(id);
      if (synEdCount == null) {
        break missingId;
      }

      id = R.id.syn_recycler;
      RecyclerView synRecycler = rootView.findViewById(id);
      if (synRecycler == null) {
        break missingId;
      }

      id = R.id.syn_text_ed;
      EditText synTextEd = rootView.findViewById(id);
      if (synTextEd == null) {
        break missingId;
      }

      id = R.id.voice_speed;
      SeekBar voiceSpeed = rootView.findViewById(id);
      if (voiceSpeed == null) {
        break missingId;
      }

      id = R.id.voice_volume;
      SeekBar voiceVolume = rootView.findViewById(id);
      if (voiceVolume == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView; a root of any other type fails here with
      // a ClassCastException.
      return new ActivityTextToVoiceBinding((NestedScrollView) rootView, playVoice, shareVoice,
          startVoiceChange, synBack, synEdCount, synRecycler, synTextEd, voiceSpeed, voiceVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
