/*
 * Concrete binding for failed_attempt_layout that has no variables and no observed fields. The
 * constructor lets mapBindings walk the inflated tree into a six-slot array, using sViewsWithIds
 * to place views by id. It then casts the slots into the parent's fields. mDirtyFlags records
 * whether a rebind is pending: invalidateAll sets it and requests a rebind, and executeBindings
 * only clears it, because there is nothing to bind.
 */
package com.jalnelio.primefrs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.jalnelio.primefrs.R;

import androidx.databinding.DataBindingComponent;

public class FailedAttemptLayoutBindingImpl extends FailedAttemptLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Values are slot numbers in the array from mapBindings: slots 2 to 5 receive layoutDesign,
    // tvDesc, edtMobileNumber and submit. Slots 0 and 1, the root RelativeLayout and
    // MainRelLayout, are not placed by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_design, 2);
    sViewsWithIds.put(R.id.tv_desc, 3);
    sViewsWithIds.put(R.id.edt_mobile_number, 4);
    sViewsWithIds.put(R.id.submit, 5);
  }

  private final RelativeLayout mboundView0;

  /**
   * Starts as -1, with every bit set, so a rebind counts as pending until the constructor's
   * invalidateAll sets the value to 1.
   */
  private  long mDirtyFlags = -1L;
  public FailedAttemptLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FailedAttemptLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (EditText) bindings[4]
        , (View) bindings[2]
        , (CardView) bindings[5]
        , (TextView) bindings[3]
        );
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
  public boolean setVariable(int variableId, Object variable)  {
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
}
