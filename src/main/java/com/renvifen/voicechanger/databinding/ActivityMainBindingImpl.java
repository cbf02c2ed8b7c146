/*
 * Binds the main screen layout and keeps its title text and toolbar visibility in step with a
 * MainViewModel's three LiveData values. setVm stores the model and sets a dirty bit. LiveData
 * changes come back through onFieldChange as per-field bits. executeBindings takes a snapshot of
 * the bits, re-reads only the values behind them, re-registers observers and writes the views. The
 * bits are 0x1 titleIndex, 0x2 title, 0x4 isRecording, 0x8 vm and 0x10 invalidateAll. 0x20 and
 * 0x40 exist only inside executeBindings, to record which recording branch was taken.
 */
package com.renvifen.voicechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvifen.voicechanger.BR;
import com.renvifen.voicechanger.R;
import com.renvifen.voicechanger.viewmodel.MainViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 3 because slot 1 and slot 2 are not mapped by id here. The constructor
        // casts them to the toolbar and the title, and it clears their tags too.
        sViewsWithIds.put(R.id.uhelp, 3);
        sViewsWithIds.put(R.id.vp2_main, 4);
        sViewsWithIds.put(R.id.bnv_main, 5);
        sViewsWithIds.put(R.id.nav_voice_package, 6);
        sViewsWithIds.put(R.id.nav_voice_package_img, 7);
        sViewsWithIds.put(R.id.nav_voice_package_text, 8);
        sViewsWithIds.put(R.id.nav_change, 9);
        sViewsWithIds.put(R.id.nav_change_img, 10);
        sViewsWithIds.put(R.id.nav_change_text, 11);
        sViewsWithIds.put(R.id.nav_recording, 12);
        sViewsWithIds.put(R.id.nav_recording_img, 13);
        sViewsWithIds.put(R.id.nav_recording_text, 14);
        sViewsWithIds.put(R.id.nav_mine, 15);
        sViewsWithIds.put(R.id.nav_mine_img, 16);
        sViewsWithIds.put(R.id.nav_mine_text, 17);
        sViewsWithIds.put(R.id.img_inv_user, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;


    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 slots are the root plus slots 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 is titleIndex, 1 is title and 2 is isRecording. These indexes
        // match the onFieldChange cases and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside both the 0x1a mask and the 0x1d mask, so a full invalidation
                // recomputes both the title and the toolbar visibility.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than vm is rejected with false.
        if (BR.vm == variableId) {
            setVm((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable MainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is also in both masks, so a new model, even null, refreshes the title and the
            // visibility.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of the binding that vm changed, and then schedules executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result asks the base class for a rebind. An unknown index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitleIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmIsRecording((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitleIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmTitleIndex, int fieldId) {
        // BR._all means the whole value changed. Other ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsRecording(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsRecording, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives during the pass
        // sets new bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmTitleIndex = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTitle = null;
        java.lang.String vmTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsRecording = null;
        com.renvifen.voicechanger.viewmodel.MainViewModel vm = mVm;
        boolean vmTitleIndexInt1 = false;
        boolean vmIsRecordingBoolean = false;
        boolean vmIsRecordingBooleanVmTitleIndexInt1 = false;

        // 0x1f covers every incoming bit, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1a is title, vm or invalidateAll, which are the bits the title text depends on.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                    // Observes the current title LiveData as field 1. Passing null, when there is
                    // no model, drops any observer held for that slot.
                    updateLiveDataRegistration(1, vmTitle);


                    if (vmTitle != null) {
                        // read vm.title.getValue()
                        vmTitleGetValue = vmTitle.getValue();
                    }
            }
            // 0x1d includes titleIndex because visibility also depends on titleIndex. isRecording
            // is read first to decide whether titleIndex is needed at all.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (vm != null) {
                        // read vm.isRecording()
                        vmIsRecording = vm.isRecording();
                    }
                    updateLiveDataRegistration(2, vmIsRecording);


                    if (vmIsRecording != null) {
                        // read vm.isRecording().getValue()
                        vmIsRecordingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmIsRecording.getValue());
                    }
                // Records the branch: 0x40 while recording and 0x20 otherwise. A null LiveData or
                // a null value unboxes to false and takes the 0x20 branch.
                if((dirtyFlags & 0x1dL) != 0) {
                    if(vmIsRecordingBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // Reached only when not recording. While recording, titleIndex is neither read nor
            // re-registered, because the result is already known.
            if ((dirtyFlags & 0x20L) != 0) {

                    if (vm != null) {
                        // read vm.titleIndex
                        vmTitleIndex = vm.getTitleIndex();
                    }
                    updateLiveDataRegistration(0, vmTitleIndex);


                    if (vmTitleIndex != null) {
                        // read vm.titleIndex.getValue()
                        vmTitleIndexInt1 = androidx.databinding.ViewDataBinding.safeUnbox(vmTitleIndex.getValue()) == 1;
                    }
            }


                // read vmIsRecording ? true : vm.titleIndex.getValue() == 1
                vmIsRecordingBooleanVmTitleIndexInt1 = ((vmIsRecordingBoolean) ? (true) : (vmTitleIndexInt1));
        }
        if ((dirtyFlags & 0x1dL) != 0) {

                // Example: with isRecording false and titleIndex 2, the toolbar is VISIBLE. With
                // isRecording false and titleIndex 1, it is GONE. With isRecording true, it is
                // GONE whatever titleIndex holds.
                this.toolbar.setVisibility((vmIsRecordingBooleanVmTitleIndexInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // With no model or no title value the text is set from null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, vmTitleGetValue);
        }
    }
}
