/*
 * Gives typed access to the views of the fragment_voice_change layout and to the
 * VoiceChangeViewModel that the layout reads. The inflate overloads inflate that layout, and the
 * bind overloads wrap a root that is already inflated; both go through ViewDataBinding, which
 * creates a FragmentVoiceChangeBindingImpl whose constructor fills every final field here once.
 * setVoiceChangeVm is left to that subclass, which stores the model in mVoiceChangeVm and
 * schedules a rebind, while getVoiceChangeVm only reads the field back. The overloads without a
 * component argument pass DataBindingUtil's default component and otherwise behave like the ones
 * that take a component.
 */
package com.renvifen.voicechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvifen.voicechanger.R;
import com.renvifen.voicechanger.ui.view.MaskImageView;
import com.renvifen.voicechanger.viewmodel.VoiceChangeViewModel;

public abstract class FragmentVoiceChangeBinding extends ViewDataBinding {
  /**
   * Each voice option is an ll* LinearLayout with an image and, for most, a text view; the Impl
   * reads them as consecutive slots of its bindings array, for example llBaby 33, babyImg 34 and
   * babyText 35.
   */
  @NonNull
  public final MaskImageView babyImg;

  @NonNull
  public final TextView babyText;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final RelativeLayout btnRecording;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final AppCompatButton btnSynVoice;

  @NonNull
  public final MaskImageView dashuImg;

  @NonNull
  public final TextView dashuText;

  /**
   * There is no feizaiText; the text view read right after feizaiImg is jingsongText, at slots 19
   * and 20 in the Impl.
   */
  @NonNull
  public final MaskImageView feizaiImg;

  /**
   * Likewise ganmaoImg, at slot 43, is followed by wgrText at slot 44 rather than by a
   * ganmao-named text view.
   */
  @NonNull
  public final MaskImageView ganmaoImg;

  @NonNull
  public final MaskImageView gaoguaiImg;

  @NonNull
  public final TextView gaoguaiText;

  @NonNull
  public final TextView jingsongText;

  @NonNull
  public final MaskImageView konglingImg;

  @NonNull
  public final TextView konglingText;

  @NonNull
  public final MaskImageView kunshouImg;

  @NonNull
  public final TextView kunshouText;

  @NonNull
  public final LinearLayout llBaby;

  @NonNull
  public final LinearLayout llDashu;

  @NonNull
  public final LinearLayout llFeizai;

  @NonNull
  public final LinearLayout llGanmao;

  @NonNull
  public final LinearLayout llGaoguai;

  @NonNull
  public final LinearLayout llKongling;

  @NonNull
  public final LinearLayout llKunshou;

  @NonNull
  public final LinearLayout llLoli;

  @NonNull
  public final LinearLayout llMantuntun;

  @NonNull
  public final LinearLayout llOriginal;

  @NonNull
  public final LinearLayout llRedGirl;

  @NonNull
  public final LinearLayout llRobot;

  @NonNull
  public final LinearLayout llVoiceTypes;

  @NonNull
  public final MaskImageView loliImg;

  @NonNull
  public final TextView loliText;

  @NonNull
  public final MaskImageView mantuntunImg;

  @NonNull
  public final TextView mantuntunText;

  @NonNull
  public final MaskImageView originalImg;

  @NonNull
  public final TextView originalText;

  @NonNull
  public final MaskImageView redGirlImg;

  @NonNull
  public final TextView redGirlText;

  @NonNull
  public final MaskImageView robotImg;

  @NonNull
  public final TextView robotText;

  @NonNull
  public final Switch swFloatWindow;

  /**
   * Visible only while the model's voiceTime is above -1, otherwise INVISIBLE; the Impl updates it
   * in the same step as voicePopTime.
   */
  @NonNull
  public final RelativeLayout voicePop;

  @NonNull
  public final ImageView voicePopClose;

  /**
   * Receives voiceTime through string concatenation, so a null value shows as the text null.
   */
  @NonNull
  public final TextView voicePopTime;

  @NonNull
  public final TextView wgrText;

  /**
   * Written only by the subclass's setVoiceChangeVm and may be null, in which case the bound views
   * get the null or unboxed-zero values traced in executeBindings.
   */
  @Bindable
  protected VoiceChangeViewModel mVoiceChangeVm;

  /**
   * _localFieldCount is the number of observable values the subclass watches, passed straight to
   * ViewDataBinding; the Impl passes 4, one per LiveData it registers. The view arguments arrive
   * already cast from the Impl's bindings array, in the same order as the fields.
   */
  protected FragmentVoiceChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaskImageView babyImg, TextView babyText, TextView btnDelete, RelativeLayout btnRecording,
      TextView btnSave, AppCompatButton btnSynVoice, MaskImageView dashuImg, TextView dashuText,
      MaskImageView feizaiImg, MaskImageView ganmaoImg, MaskImageView gaoguaiImg,
      TextView gaoguaiText, TextView jingsongText, MaskImageView konglingImg, TextView konglingText,
      MaskImageView kunshouImg, TextView kunshouText, LinearLayout llBaby, LinearLayout llDashu,
      LinearLayout llFeizai, LinearLayout llGanmao, LinearLayout llGaoguai, LinearLayout llKongling,
      LinearLayout llKunshou, LinearLayout llLoli, LinearLayout llMantuntun,
      LinearLayout llOriginal, LinearLayout llRedGirl, LinearLayout llRobot,
      LinearLayout llVoiceTypes, MaskImageView loliImg, TextView loliText,
      MaskImageView mantuntunImg, TextView mantuntunText, MaskImageView originalImg,
      TextView originalText, MaskImageView redGirlImg, TextView redGirlText, MaskImageView robotImg,
      TextView robotText, Switch swFloatWindow, RelativeLayout voicePop, ImageView voicePopClose,
      TextView voicePopTime, TextView wgrText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.babyImg = babyImg;
    this.babyText = babyText;
    this.btnDelete = btnDelete;
    this.btnRecording = btnRecording;
    this.btnSave = btnSave;
    this.btnSynVoice = btnSynVoice;
    this.dashuImg = dashuImg;
    this.dashuText = dashuText;
    this.feizaiImg = feizaiImg;
    this.ganmaoImg = ganmaoImg;
    this.gaoguaiImg = gaoguaiImg;
    this.gaoguaiText = gaoguaiText;
    this.jingsongText = jingsongText;
    this.konglingImg = konglingImg;
    this.konglingText = konglingText;
    this.kunshouImg = kunshouImg;
    this.kunshouText = kunshouText;
    this.llBaby = llBaby;
    this.llDashu = llDashu;
    this.llFeizai = llFeizai;
    this.llGanmao = llGanmao;
    this.llGaoguai = llGaoguai;
    this.llKongling = llKongling;
    this.llKunshou = llKunshou;
    this.llLoli = llLoli;
    this.llMantuntun = llMantuntun;
    this.llOriginal = llOriginal;
    this.llRedGirl = llRedGirl;
    this.llRobot = llRobot;
    this.llVoiceTypes = llVoiceTypes;
    this.loliImg = loliImg;
    this.loliText = loliText;
    this.mantuntunImg = mantuntunImg;
    this.mantuntunText = mantuntunText;
    this.originalImg = originalImg;
    this.originalText = originalText;
    this.redGirlImg = redGirlImg;
    this.redGirlText = redGirlText;
    this.robotImg = robotImg;
    this.robotText = robotText;
    this.swFloatWindow = swFloatWindow;
    this.voicePop = voicePop;
    this.voicePopClose = voicePopClose;
    this.voicePopTime = voicePopTime;
    this.wgrText = wgrText;
  }

  /**
   * Implementations store the model and request a rebind; passing null removes the observers on
   * the previous model's LiveData at the next binding pass.
   */
  public abstract void setVoiceChangeVm(@Nullable VoiceChangeViewModel voiceChangeVm);

  /**
   * Returns whatever was last passed to setVoiceChangeVm, or null before the first call.
   */
  @Nullable
  public VoiceChangeViewModel getVoiceChangeVm() {
    return mVoiceChangeVm;
  }

  @NonNull
  public static FragmentVoiceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; when attachToRoot is false the parent
    // only supplies layout params for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_voice_change and returns the binding created for
    // it, typed as this class.
    return ViewDataBinding.<FragmentVoiceChangeBinding>inflateInternal(inflater, R.layout.fragment_voice_change, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoiceChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no container layout params until it is
    // added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVoiceChangeBinding>inflateInternal(inflater, R.layout.fragment_voice_change, null, false, component);
  }

  public static FragmentVoiceChangeBinding bind(@NonNull View view) {
    // Wraps a view that was inflated from fragment_voice_change without data binding, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the fragment_voice_change layout id on the view; the general
    // ViewDataBinding result is cast to this type.
    return (FragmentVoiceChangeBinding)bind(component, view, R.layout.fragment_voice_change);
  }
}
