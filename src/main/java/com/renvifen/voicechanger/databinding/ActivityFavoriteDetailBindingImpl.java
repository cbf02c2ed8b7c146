/*
 * Finds the favourite detail views in an inflated tree, hands them to the base binding, and keeps
 * a one-bit dirty flag that the library's rebind cycle reads and clears. Construction maps the
 * views, tags the root and calls invalidateAll, which sets the flag and schedules a rebind.
 * executeBindings then only clears the flag, since nothing is written into the views.
 */
package com.renvifen.voicechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvifen.voicechanger.R;

/**
 * Binding for the favourite pack detail layout. It has no variables or observed fields, so it
 * only maps views.
 */
public class ActivityFavoriteDetailBindingImpl extends ActivityFavoriteDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array that mapBindings fills. Slot 0 is kept for the
     * root layout, so the ids take slots 1 to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.go_back, 1);
        sViewsWithIds.put(R.id.pack_detail_img, 2);
        sViewsWithIds.put(R.id.pack_detail_name, 3);
        sViewsWithIds.put(R.id.voice_count, 4);
        sViewsWithIds.put(R.id.detail_favorite, 5);
        sViewsWithIds.put(R.id.detail_refresh, 6);
        sViewsWithIds.put(R.id.pack_detail_rv, 7);
        sViewsWithIds.put(R.id.ad_container, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor narrows
     * the flag to 0x1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;


    public ActivityFavoriteDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the 8 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityFavoriteDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, so bindings[8], the ad
        // container, comes first and bindings[5] second. An id's slot and its cast must change
        // together.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout's marker tag on the root, and setRootTag then attaches this binding to
        // the root view so a later bind of that view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No observable fields are tracked, so no field change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
