/*
 * Builds the concrete binding for activity_profile. sViewsWithIds gives each view id a slot,
 * mapBindings fills a 23-slot array by walking the inflated tree, and the private constructor
 * casts the slots into the superclass fields. The layout has no variables and no observable
 * fields, so the binding lifecycle reduces to a single dirty flag. invalidateAll sets the flag
 * before requesting a rebind, and executeBindings clears it. mDirtyFlags is read and written only
 * inside synchronized blocks on this instance.
 */
package com.jalnelio.primefrs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnelio.primefrs.R;

import androidx.databinding.DataBindingComponent;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 2 through 22. For example, R.id.iv_profile goes to slot 4, which the
     * constructor casts to CircleImageView and passes as ivProfile. Slots 0 and 1 are found by
     * tag, not by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_image, 2);
        sViewsWithIds.put(R.id.profile_bg, 3);
        sViewsWithIds.put(R.id.iv_profile, 4);
        sViewsWithIds.put(R.id.name_title, 5);
        sViewsWithIds.put(R.id.tv_name_value, 6);
        sViewsWithIds.put(R.id.tv_cfmsid_label, 7);
        sViewsWithIds.put(R.id.tv_cfmsid_value, 8);
        sViewsWithIds.put(R.id.mobile_title, 9);
        sViewsWithIds.put(R.id.mobile_value, 10);
        sViewsWithIds.put(R.id.email_title, 11);
        sViewsWithIds.put(R.id.email_value, 12);
        sViewsWithIds.put(R.id.depart_title, 13);
        sViewsWithIds.put(R.id.dept_value, 14);
        sViewsWithIds.put(R.id.designation, 15);
        sViewsWithIds.put(R.id.tv_designation, 16);
        sViewsWithIds.put(R.id.cv_refresh, 17);
        sViewsWithIds.put(R.id.tv_refresh, 18);
        sViewsWithIds.put(R.id.name, 19);
        sViewsWithIds.put(R.id.header_id, 20);
        sViewsWithIds.put(R.id.header_name, 21);
        sViewsWithIds.put(R.id.nav_view, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one more than the highest index (22, nav_view), so every slot from 0 to 22 exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Separate from the public constructor so that the bindings array exists before the super
     * call.
     */
    private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observed fields, and slot 0 is the DrawerLayout root. Each cast must fit the
        // view type declared in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.navigation.NavigationView) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            );
        this.drawerLayout.setTag(null);
        // Slot 1 is a LinearLayout with no id and no public field, kept only in this class. Like
        // the root, its tag is cleared once mapping is done.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root so the library returns it for that view later.
        setRootTag(root);
        // Sets the flag and schedules a first pass immediately.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 means a full rebind. Any nonzero value counts as pending, including the
                // all-ones start value.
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
        // No variables exist, so nothing is stored and true comes back for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so clearing the flag completes the pass and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
