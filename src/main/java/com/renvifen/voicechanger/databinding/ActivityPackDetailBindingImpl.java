/*
 * Builds the binding for the pack detail layout. It maps the inflated view tree into a 13-slot
 * array and passes the twelve typed views to ActivityPackDetailBinding. The layout has no
 * variables and no observed fields. The dirty flag is set by invalidateAll and cleared by
 * executeBindings, and no view is written in between.
 */
package com.renvifen.voicechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvifen.voicechanger.R;

public class ActivityPackDetailBindingImpl extends ActivityPackDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 12 hold the views with ids, and slot 0 is the root. The constructor casts by
        // these numbers.
        sViewsWithIds.put(R.id.pack_detail_toolbar, 1);
        sViewsWithIds.put(R.id.go_back, 2);
        sViewsWithIds.put(R.id.pack_infos, 3);
        sViewsWithIds.put(R.id.pack_detail_img, 4);
        sViewsWithIds.put(R.id.pack_detail_name, 5);
        sViewsWithIds.put(R.id.voice_count_left, 6);
        sViewsWithIds.put(R.id.voice_count, 7);
        sViewsWithIds.put(R.id.detail_favorite, 8);
        sViewsWithIds.put(R.id.text_favorite, 9);
        sViewsWithIds.put(R.id.detail_refresh, 10);
        sViewsWithIds.put(R.id.pack_detail_rv, 11);
        sViewsWithIds.put(R.id.ad_container, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;


    public ActivityPackDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are the root plus twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPackDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The casts follow the parent constructor's parameter order, so
        // bindings[12], the ad container, comes first.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so that a lookup from the root view finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used. Any nonzero value makes hasPendingBindings true.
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
        // There are no variables, so nothing is stored, and the result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
}
