/*
 * Concrete binding for a change-history row that finds its views in one pass over the tree. The
 * static table puts seven view IDs into slots 1 to 7 of the array filled by mapBindings, and slot
 * 0 holds the LinearLayout root, which is why the array size is 8. No variables or observable
 * fields are declared, so binding only sets and clears a single dirty flag.
 */
package com.renvifen.voicechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvifen.voicechanger.R;

public class ChangeHistoryListItemBindingImpl extends ChangeHistoryListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These slot numbers are the indexes the private constructor reads; for example, itemBody
        // sits in slot 1 and is read as bindings[1].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemBody, 1);
        sViewsWithIds.put(R.id.change_history_item_img, 2);
        sViewsWithIds.put(R.id.wave, 3);
        sViewsWithIds.put(R.id.voice_time, 4);
        sViewsWithIds.put(R.id.voice_name, 5);
        sViewsWithIds.put(R.id.voice_date, 6);
        sViewsWithIds.put(R.id.img_more, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChangeHistoryListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChangeHistoryListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched. Views are read from the array in the
        // parent constructor's parameter order, not slot order: slot 2 first, then slot 7, then
        // slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // The root is slot 0 and must be a LinearLayout; its tag is cleared before setRootTag
        // links this binding to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so 0x1 marks the whole binding as needing a rebind.
                mDirtyFlags = 0x1L;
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
        // Reports every variable id as set without storing the value, since this row declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is all that happens; hasPendingBindings
            // returns false afterwards until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
