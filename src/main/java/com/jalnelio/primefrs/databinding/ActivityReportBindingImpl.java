/*
 * Concrete binding for activity_report that looks up its views in one mapBindings call over an
 * eight-slot array, with a NestedScrollView root in slot 0. The typed views go to the parent
 * constructor, lookup tags are cleared, and invalidateAll requests a first pass. With no variables
 * or observable fields, that pass only resets the single dirty flag.
 */
package com.jalnelio.primefrs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnelio.primefrs.R;

import androidx.databinding.DataBindingComponent;

public class ActivityReportBindingImpl extends ActivityReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id entries fill slots 2 to 7; slot 1, MainRelLayout, is located by its tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.secretariatid, 2);
        sViewsWithIds.put(R.id.beneficiaryid, 3);
        sViewsWithIds.put(R.id.beneficiaryname, 4);
        sViewsWithIds.put(R.id.beneficiarydob, 5);
        sViewsWithIds.put(R.id.beneficiarytype, 6);
        sViewsWithIds.put(R.id.report, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers indices 0 through 7, up to R.id.report.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: beneficiarydob, second in the parent's order, reads bindings[5] because
        // R.id.beneficiarydob maps to 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (android.widget.AutoCompleteTextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.EditText) bindings[2]
            );
        // Tags used only for lookup are removed from MainRelLayout and the root before setRootTag
        // stores this binding on the root.
        this.MainRelLayout.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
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
            // The flag is non-zero from construction until the first executeBindings.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change ever asks for a rebind.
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
