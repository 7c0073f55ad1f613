/*
 * Concrete binding for activity_portability. mapBindings fills an eleven-slot array, and the
 * constructor casts each slot to its view type and passes it to the parent, then clears lookup
 * tags and requests a first pass. No variables or observable fields are handled, so the dirty flag
 * is the only state; invalidateAll sets it and executeBindings zeroes it.
 */
package com.jalnelio.primefrs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnelio.primefrs.R;

import androidx.databinding.DataBindingComponent;

public class ActivityPortabilityBindingImpl extends ActivityPortabilityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The id table starts at slot 2. Slot 1, MainRelLayout, has no id entry and is found by
        // its tag, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pension_id, 2);
        sViewsWithIds.put(R.id.submit, 3);
        sViewsWithIds.put(R.id.linear_details, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.dob, 7);
        sViewsWithIds.put(R.id.pensontype, 8);
        sViewsWithIds.put(R.id.address, 9);
        sViewsWithIds.put(R.id.identification, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityPortabilityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indices 0 to 10, the highest being R.id.identification.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPortabilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: address is the second argument and reads bindings[9] because R.id.address maps to
        // 9; pensionId reads slot 2 as an EditText.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        // MainRelLayout's tag served only to find it during mapBindings, so it is reset to null,
        // as is the root's.
        this.MainRelLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Stores nothing and reports true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
