/*
 * Implements the binding for fragment_voice_change: it locates the views, watches four LiveData
 * values of VoiceChangeViewModel and copies their current values onto the views. A change enters
 * through setVoiceChangeVm, invalidateAll or one of the onChange handlers reached from
 * onFieldChange; each sets a bit in mDirtyFlags under the instance lock, and a rebind is
 * requested. executeBindings later takes and clears those bits, re-reads only the affected
 * LiveData, refreshes the observer registrations and writes visibility, text and color. Bits 0x1
 * to 0x8 stand for voiceTime, recordingStateInt, recordingStateTextColor and recordingStateText,
 * 0x10 for the model itself and 0x20 for a full invalidation.
 */
package com.renvifen.voicechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvifen.voicechanger.BR;
import com.renvifen.voicechanger.R;

public class FragmentVoiceChangeBindingImpl extends FragmentVoiceChangeBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 to 6 are not listed because those
        // views carry binding expressions and mapBindings finds them by their binding tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.voice_pop_close, 7);
        sViewsWithIds.put(R.id.ll_voiceTypes, 8);
        sViewsWithIds.put(R.id.ll_original, 9);
        sViewsWithIds.put(R.id.original_img, 10);
        sViewsWithIds.put(R.id.original_text, 11);
        sViewsWithIds.put(R.id.ll_loli, 12);
        sViewsWithIds.put(R.id.loli_img, 13);
        sViewsWithIds.put(R.id.loli_text, 14);
        sViewsWithIds.put(R.id.ll_dashu, 15);
        sViewsWithIds.put(R.id.dashu_img, 16);
        sViewsWithIds.put(R.id.dashu_text, 17);
        sViewsWithIds.put(R.id.ll_feizai, 18);
        sViewsWithIds.put(R.id.feizai_img, 19);
        sViewsWithIds.put(R.id.jingsong_text, 20);
        sViewsWithIds.put(R.id.ll_gaoguai, 21);
        sViewsWithIds.put(R.id.gaoguai_img, 22);
        sViewsWithIds.put(R.id.gaoguai_text, 23);
        sViewsWithIds.put(R.id.ll_kongling, 24);
        sViewsWithIds.put(R.id.kongling_img, 25);
        sViewsWithIds.put(R.id.kongling_text, 26);
        sViewsWithIds.put(R.id.ll_red_girl, 27);
        sViewsWithIds.put(R.id.red_girl_img, 28);
        sViewsWithIds.put(R.id.red_girl_text, 29);
        sViewsWithIds.put(R.id.ll_kunshou, 30);
        sViewsWithIds.put(R.id.kunshou_img, 31);
        sViewsWithIds.put(R.id.kunshou_text, 32);
        sViewsWithIds.put(R.id.ll_baby, 33);
        sViewsWithIds.put(R.id.baby_img, 34);
        sViewsWithIds.put(R.id.baby_text, 35);
        sViewsWithIds.put(R.id.ll_robot, 36);
        sViewsWithIds.put(R.id.robot_img, 37);
        sViewsWithIds.put(R.id.robot_text, 38);
        sViewsWithIds.put(R.id.ll_mantuntun, 39);
        sViewsWithIds.put(R.id.mantuntun_img, 40);
        sViewsWithIds.put(R.id.mantuntun_text, 41);
        sViewsWithIds.put(R.id.ll_ganmao, 42);
        sViewsWithIds.put(R.id.ganmao_img, 43);
        sViewsWithIds.put(R.id.wgr_text, 44);
        sViewsWithIds.put(R.id.btn_recording, 45);
        sViewsWithIds.put(R.id.sw_float_window, 46);
        sViewsWithIds.put(R.id.btn_syn_voice, 47);
        sViewsWithIds.put(R.id.btn_delete, 48);
        sViewsWithIds.put(R.id.btn_save, 49);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Slots 3 to 5 are reached only through these private fields; executeBindings makes exactly
     * one of them visible for recording states 0, 1 and 2.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Slot 6 shows recordingStateText in the color from recordingStateTextColor.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentVoiceChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 50-slot array, covering the id slots 7
        // to 49 and the tagged slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private FragmentVoiceChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 gives one observer slot for each LiveData id 0 to 3 used in onFieldChange. Each
        // cast below must match the view class in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 4
            , (com.renvifen.voicechanger.ui.view.MaskImageView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[48]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.TextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatButton) bindings[47]
            , (com.renvifen.voicechanger.ui.view.MaskImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.renvifen.voicechanger.ui.view.MaskImageView) bindings[19]
            , (com.renvifen.voicechanger.ui.view.MaskImageView) bindings[43]
            , (com.renvifen.voicechanger.ui.view.MaskImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (com.renvifen.voicechanger.ui.view.MaskImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.renvifen.voicechanger.ui.view.MaskImageView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[8]
            , (com.renvifen.voicechanger.ui.view.MaskImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.renvifen.voicechanger.ui.view.MaskImageView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (com.renvifen.voicechanger.ui.view.MaskImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.renvifen.voicechanger.ui.view.MaskImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (com.renvifen.voicechanger.ui.view.MaskImageView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.Switch) bindings[46]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[44]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Binding tags are cleared once mapping has found the views; voicePop and voicePopTime,
        // found by tag at slots 1 and 2, get the same treatment below.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.voicePop.setTag(null);
        this.voicePopTime.setTag(null);
        // Stores this binding on the root view so that later lookups of the root's binding find
        // it.
        setRootTag(root);
        // Requests the first pass, so the views show the model's values, or the null defaults,
        // without waiting for a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone falls inside every section mask (0x31, 0x32,
                // 0x34, 0x38), so all four sections run on the next pass and earlier bits would
                // add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x20 from invalidateAll, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.voiceChangeVm, so generic callers of setVariable
        // can tell whether this layout declares the variable.
        boolean variableSet = true;
        if (BR.voiceChangeVm == variableId) {
            setVoiceChangeVm((com.renvifen.voicechanger.viewmodel.VoiceChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoiceChangeVm(@Nullable com.renvifen.voicechanger.viewmodel.VoiceChangeViewModel VoiceChangeVm) {
        // The field is written before the bit is set, so the pass scheduled below reads the new
        // model.
        this.mVoiceChangeVm = VoiceChangeVm;
        synchronized(this) {
            // 0x10 is part of every section mask, so a new model, or null, makes all four LiveData
            // be re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of this binding's own bindable property; the view update itself comes
        // from the rebind requested next.
        notifyPropertyChanged(BR.voiceChangeVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings: 0
        // voiceTime, 1 recordingStateInt, 2 recordingStateTextColor, 3 recordingStateText; any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVoiceChangeVmVoiceTime((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVoiceChangeVmRecordingStateInt((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVoiceChangeVmRecordingStateTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVoiceChangeVmRecordingStateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // BR._all means the whole value changed
    private boolean onChangeVoiceChangeVmVoiceTime(androidx.lifecycle.MutableLiveData<java.lang.Integer> VoiceChangeVmVoiceTime, int fieldId) {
        // Only BR._all, a whole-value change, marks the bit. Returning false for anything else
        // means no rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the voiceTime handler, marking bit 0x2 for recordingStateInt.
     */
    private boolean onChangeVoiceChangeVmRecordingStateInt(androidx.lifecycle.MutableLiveData<java.lang.Integer> VoiceChangeVmRecordingStateInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVoiceChangeVmRecordingStateTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> VoiceChangeVmRecordingStateTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVoiceChangeVmRecordingStateText(androidx.lifecycle.MutableLiveData<java.lang.String> VoiceChangeVmRecordingStateText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change that arrives while the views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or 0, and these are the values the views receive in a section whose
        // model or LiveData is null.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> voiceChangeVmVoiceTime = null;
        com.renvifen.voicechanger.viewmodel.VoiceChangeViewModel voiceChangeVm = mVoiceChangeVm;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> voiceChangeVmRecordingStateInt = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> voiceChangeVmRecordingStateTextColor = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> voiceChangeVmRecordingStateText = null;
        java.lang.Integer voiceChangeVmVoiceTimeValue = null;
        java.lang.String voiceChangeVmVoiceTimeText = null;
        int voicePopVisibility = 0;
        int mboundView3Visibility = 0;
        int mboundView4Visibility = 0;
        int mboundView5Visibility = 0;
        int voiceChangeVmRecordingStateTextColorValue = 0;
        java.lang.String voiceChangeVmRecordingStateTextValue = null;

        // 0x3f covers the four LiveData bits, the model bit and the invalidate bit; if none is
        // set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // voiceTime section: runs when 0x1, 0x10 or 0x20 is set.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (voiceChangeVm != null) {
                        // read voiceChangeVm.voiceTime
                        voiceChangeVmVoiceTime = voiceChangeVm.getVoiceTime();
                    }
                    // Registering slot 0 replaces any observer left on the previous model's
                    // LiveData; with a null LiveData it only removes the old one.
                    updateLiveDataRegistration(0, voiceChangeVmVoiceTime);


                    // Example: voiceTime 5 gives text 5 and VISIBLE, and -1 gives text -1 and
                    // INVISIBLE; a null value or null model leaves the value null, so the text
                    // becomes null while safeUnbox turns it into 0 and the popup stays VISIBLE.
                    if (voiceChangeVmVoiceTime != null) {
                        // read voiceChangeVm.voiceTime.getValue()
                        voiceChangeVmVoiceTimeValue = voiceChangeVmVoiceTime.getValue();
                    }

                    // read ("" + voiceChangeVm.voiceTime.getValue())
                    voiceChangeVmVoiceTimeText = "" + voiceChangeVmVoiceTimeValue;
                    // read voiceChangeVm.voiceTime.getValue() > (-1)
                    boolean voiceChangeVmVoiceTimeAboveMinusOne = androidx.databinding.ViewDataBinding.safeUnbox(voiceChangeVmVoiceTimeValue) > (-1);
                if((dirtyFlags & 0x31L) != 0) {
                    if(voiceChangeVmVoiceTimeAboveMinusOne) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read (voiceChangeVm.voiceTime.getValue() > (-1)) ? View.VISIBLE : View.INVISIBLE
                voicePopVisibility = ((voiceChangeVmVoiceTimeAboveMinusOne) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Recording-state section: runs when 0x2, 0x10 or 0x20 is set.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (voiceChangeVm != null) {
                        // read voiceChangeVm.recordingStateInt
                        voiceChangeVmRecordingStateInt = voiceChangeVm.getRecordingStateInt();
                    }
                    updateLiveDataRegistration(1, voiceChangeVmRecordingStateInt);

                    // read voiceChangeVm.recordingStateInt.getValue()
                    int voiceChangeVmRecordingStateIntValue = androidx.databinding.ViewDataBinding.safeUnbox(voiceChangeVmRecordingStateInt != null ? voiceChangeVmRecordingStateInt.getValue() : null);
                    // safeUnbox maps a null LiveData or value to 0, so without a model the state
                    // reads as 0. Example: state 1 makes only mboundView4 visible, while state 3
                    // matches none and all three images become INVISIBLE.
                    boolean voiceChangeVmRecordingStateIntIs0 = voiceChangeVmRecordingStateIntValue == 0;
                    boolean voiceChangeVmRecordingStateIntIs2 = voiceChangeVmRecordingStateIntValue == 2;
                    boolean voiceChangeVmRecordingStateIntIs1 = voiceChangeVmRecordingStateIntValue == 1;
                if((dirtyFlags & 0x32L) != 0) {
                    if(voiceChangeVmRecordingStateIntIs0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(voiceChangeVmRecordingStateIntIs2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(voiceChangeVmRecordingStateIntIs1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // each image is shown only for its own recording state
                    mboundView3Visibility = ((voiceChangeVmRecordingStateIntIs0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    mboundView5Visibility = ((voiceChangeVmRecordingStateIntIs2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    mboundView4Visibility = ((voiceChangeVmRecordingStateIntIs1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Text-color section: a null value becomes color 0, which as an ARGB int is fully
            // transparent.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (voiceChangeVm != null) {
                        // read voiceChangeVm.recordingStateTextColor
                        voiceChangeVmRecordingStateTextColor = voiceChangeVm.getRecordingStateTextColor();
                    }
                    updateLiveDataRegistration(2, voiceChangeVmRecordingStateTextColor);

                    // read voiceChangeVm.recordingStateTextColor.getValue()
                    voiceChangeVmRecordingStateTextColorValue = androidx.databinding.ViewDataBinding.safeUnbox(voiceChangeVmRecordingStateTextColor != null ? voiceChangeVmRecordingStateTextColor.getValue() : null);
            }
            // Text section: the string is passed through unchanged, null included.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (voiceChangeVm != null) {
                        // read voiceChangeVm.recordingStateText
                        voiceChangeVmRecordingStateText = voiceChangeVm.getRecordingStateText();
                    }
                    updateLiveDataRegistration(3, voiceChangeVmRecordingStateText);

                    if (voiceChangeVmRecordingStateText != null) {
                        // read voiceChangeVm.recordingStateText.getValue()
                        voiceChangeVmRecordingStateTextValue = voiceChangeVmRecordingStateText.getValue();
                    }
            }
        }
        // Writes are grouped under the same masks used for reading, so a view is touched only when
        // one of its inputs, the model or the invalidate bit has changed.
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView3.setVisibility(mboundView3Visibility);
            this.mboundView4.setVisibility(mboundView4Visibility);
            this.mboundView5.setVisibility(mboundView5Visibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one, which avoids a needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, voiceChangeVmRecordingStateTextValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView6.setTextColor(voiceChangeVmRecordingStateTextColorValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // INVISIBLE rather than GONE keeps the popup's space reserved when voiceTime is -1 or
            // below.
            this.voicePop.setVisibility(voicePopVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voicePopTime, voiceChangeVmVoiceTimeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
