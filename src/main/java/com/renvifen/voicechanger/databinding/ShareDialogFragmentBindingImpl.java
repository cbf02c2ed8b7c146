/*
 * Supplies the concrete binding for share_dialog_fragment with no variables and no expressions. A
 * static table assigns each view with an id a slot, mapBindings fills an eight-element array from
 * the view tree, and the constructor hands the slots to the superclass fields in name order. The
 * dirty-flag cycle only serves ViewDataBinding: invalidateAll sets one flag and requests a rebind,
 * and executeBindings just clears it.
 */
package com.renvifen.voicechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvifen.voicechanger.R;

public class ShareDialogFragmentBindingImpl extends ShareDialogFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 go to views with ids and slot 0 is the root, so mapBindings is asked for
        // eight entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_edit, 1);
        sViewsWithIds.put(R.id.line_top, 2);
        sViewsWithIds.put(R.id.share_wechat, 3);
        sViewsWithIds.put(R.id.share_qq, 4);
        sViewsWithIds.put(R.id.line_bottom, 5);
        sViewsWithIds.put(R.id.share_delete, 6);
        sViewsWithIds.put(R.id.share_cancel, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShareDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShareDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is tracked. The casts pick slots by the
        // table, for example lineBottom from bindings[5] because line_bottom was put with 5.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mboundView0 is the root from slot 0; its tag is cleared before setRootTag attaches this
        // binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers have already run by the time the constructor calls this, so
                // 0x1 replaces the all-bits value; one bit is enough with no variables.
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
            mDirtyFlags = 0;
        }
    }

    // All bits set: every binding starts out dirty.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
