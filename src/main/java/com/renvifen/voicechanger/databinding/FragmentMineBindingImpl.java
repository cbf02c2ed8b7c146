/*
 * Concrete binding for fragment_mine that finds its views once and does no work when bindings
 * execute, because it has no layout variables or observed fields. The static table assigns each
 * id-bearing view a slot from 1 to 21. mapBindings fills a 22-slot array from the view tree, with
 * slot 0 for the root. The private constructor then hands the slots to the superclass in its
 * parameter order. The dirty-flag methods keep the base class's rebind protocol working:
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings clears the
 * flag.
 */
package com.renvifen.voicechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvifen.voicechanger.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here fix the array indexes read in the private constructor. Changing
        // one means changing the matching cast there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_header, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.img_vip, 3);
        sViewsWithIds.put(R.id.vip_desc, 4);
        sViewsWithIds.put(R.id.vip_end_time, 5);
        sViewsWithIds.put(R.id.vip_layout, 6);
        sViewsWithIds.put(R.id.btn_open_vip, 7);
        sViewsWithIds.put(R.id.opt, 8);
        sViewsWithIds.put(R.id.use_teach_layout, 9);
        sViewsWithIds.put(R.id.write_inv_code, 10);
        sViewsWithIds.put(R.id.ic_inv, 11);
        sViewsWithIds.put(R.id.rl_tel, 12);
        sViewsWithIds.put(R.id.ic_tel, 13);
        sViewsWithIds.put(R.id.rl_feedback, 14);
        sViewsWithIds.put(R.id.ic_feedback, 15);
        sViewsWithIds.put(R.id.rl_about, 16);
        sViewsWithIds.put(R.id.ic_about, 17);
        sViewsWithIds.put(R.id.rl_destroy_account, 18);
        sViewsWithIds.put(R.id.ic_destroy_account, 19);
        sViewsWithIds.put(R.id.mine_ad_container, 20);
        sViewsWithIds.put(R.id.rl_logout, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Java allows no statements before super(), so mapBindings runs inside this argument list.
        // Its array is passed on to a second constructor that can feed the views to super().
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange never reports
        // a change. The arguments follow the superclass parameter order. For example, the first
        // one, btnOpenVip, reads slot 7, the slot that R.id.btn_open_vip received in the table.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that data binding leaves on the layout's root. setRootTag then records
        // this binding on root, so looking up a binding for the same view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since the layout has no variables. Any non-zero value makes
                // hasPendingBindings return true.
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
        // The layout declares no variables, so nothing is stored and every variable id is reported
        // as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Traced: after construction, invalidateAll leaves mDirtyFlags at 1 and hasPendingBindings
        // returns true. Once the base class runs executeBindings, the flags become 0 and it
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
