/*
 * Builds the concrete binding for activity_my_location. A static table maps view ids to slot
 * numbers, mapBindings walks the inflated tree once to fill an array with the views in those
 * slots, and the private constructor casts each slot and passes it to the superclass in field
 * order. The layout has no variables or expressions, so the rebind cycle only keeps a dirty flag.
 * invalidateAll sets the flag and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set. Every access to the flag happens under the
 * instance lock.
 */
package com.jalnelio.primefrs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnelio.primefrs.R;

import androidx.databinding.DataBindingComponent;

public class ActivityMyLocationBindingImpl extends ActivityMyLocationBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to bind as nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. For example,
     * R.id.ddo_dropdown goes to slot 34, which the constructor casts to ImageView and passes as
     * ddoDropdown. Slots 0 and 1 are absent because those two views are found by their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_user, 2);
        sViewsWithIds.put(R.id.tv_user_name, 3);
        sViewsWithIds.put(R.id.wishes, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.lly_location_info, 6);
        sViewsWithIds.put(R.id.rcy_my_location, 7);
        sViewsWithIds.put(R.id.lly_cm_office, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_address, 10);
        sViewsWithIds.put(R.id.lly_secretariat_building, 11);
        sViewsWithIds.put(R.id.tv_sb_title, 12);
        sViewsWithIds.put(R.id.rly_select_block, 13);
        sViewsWithIds.put(R.id.spinner, 14);
        sViewsWithIds.put(R.id.tv_block, 15);
        sViewsWithIds.put(R.id.dropdown, 16);
        sViewsWithIds.put(R.id.tv_sb_address, 17);
        sViewsWithIds.put(R.id.lly_my_office, 18);
        sViewsWithIds.put(R.id.tv_my_office_title, 19);
        sViewsWithIds.put(R.id.tv_myoffice_address, 20);
        sViewsWithIds.put(R.id.iv_delete_address, 21);
        sViewsWithIds.put(R.id.tv_add_my_location, 22);
        sViewsWithIds.put(R.id.lly_fetch_my_location, 23);
        sViewsWithIds.put(R.id.tv_fetch_mylocation, 24);
        sViewsWithIds.put(R.id.et_my_location_title, 25);
        sViewsWithIds.put(R.id.fetch_mylocation_info, 26);
        sViewsWithIds.put(R.id.fetch_mylocation_lat_long, 27);
        sViewsWithIds.put(R.id.tv_fetch_mylocation_save, 28);
        sViewsWithIds.put(R.id.lly_fetch_my_ddo_location, 29);
        sViewsWithIds.put(R.id.tv_fetch_myddolocation, 30);
        sViewsWithIds.put(R.id.linear_ddo_spinner, 31);
        sViewsWithIds.put(R.id.ddo_spinner, 32);
        sViewsWithIds.put(R.id.tv_ddo, 33);
        sViewsWithIds.put(R.id.ddo_dropdown, 34);
        sViewsWithIds.put(R.id.fetch_mylocation_ddo_info, 35);
        sViewsWithIds.put(R.id.fetch_mylocation_ddo_lat_long, 36);
        sViewsWithIds.put(R.id.tv_fetch_myddolocation_save, 37);
        sViewsWithIds.put(R.id.tv_registration_complete, 38);
        sViewsWithIds.put(R.id.nav_view, 39);
    }

    public ActivityMyLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the array size: one slot for each index from 0 to 39, where 39 (nav_view) is the
        // highest. Adding a slot past 39 requires raising this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Split from the public constructor so that the array from mapBindings exists before the super
     * call, which Java requires to come first.
     */
    private ActivityMyLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observed fields. Each cast must match the view type in the layout, or
        // construction fails with ClassCastException. The last three arguments show the mapping:
        // slots 2, 3 and 4 become tvUser, tvUserName and wishes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[34]
            , (android.widget.Spinner) bindings[32]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[25]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.navigation.NavigationView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root and slot 1 the header layout, the two views mapBindings located by
        // tag. Clearing those tags after mapping leaves them free for other uses.
        this.drawerLayout.setTag(null);
        this.llyHeaderInfo.setTag(null);
        // Stores this binding on the root view so the library can later return it for that view
        // instead of building another.
        setRootTag(root);
        // Marks the binding dirty straight away, so a first binding pass is scheduled even though
        // that pass changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit and stands for a full rebind. The initial all-ones
                // value also counts as dirty.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block, so the monitor is released before the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. Both the all-ones start value and the 0x1 set
            // by invalidateAll report pending work until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable exists to store, so the value is dropped and true is returned for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole pass. Afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
