/*
 * Holds the two TextViews, name and value, of the item_attendancesuccess layout as public final
 * fields and builds instances through static factories. The short overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take a
 * component. Those overloads call bind or inflateInternal with R.layout.item_attendancesuccess and
 * cast the result to this type.
 */
package com.jalnelio.primefrs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jalnelio.primefrs.R;

import androidx.databinding.DataBindingUtil;

public abstract class ItemAttendancesuccessBinding extends ViewDataBinding {
  public final TextView name;

  public final TextView value;

  /**
   * Both fields are set once here, from views that the subclass finds in the inflated layout.
   */
  public ItemAttendancesuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.value = value;
  }

  /**
   * Binds an existing view using DataBindingUtil.getDefaultComponent() as the component; the view must come from
   * item_attendancesuccess or the cast fails.
   */
  public static ItemAttendancesuccessBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the new tree is added to root.
   */
  public static ItemAttendancesuccessBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttendancesuccessBinding bind(View view, Object component) {
    return (ItemAttendancesuccessBinding)bind(component, view, R.layout.item_attendancesuccess);
  }

  @Deprecated
  public static ItemAttendancesuccessBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (ItemAttendancesuccessBinding)inflateInternal(inflater, R.layout.item_attendancesuccess, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller places the root view itself.
   */
  public static ItemAttendancesuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttendancesuccessBinding inflate(LayoutInflater inflater, Object component) {
    return (ItemAttendancesuccessBinding)inflateInternal(inflater, R.layout.item_attendancesuccess, null, false, component);
  }
}
