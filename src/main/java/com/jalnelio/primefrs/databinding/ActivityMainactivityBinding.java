/*
 * Exposes the one named view of activity_mainactivity, a TextView, plus static factories that
 * inflate the layout or bind an existing tree. Default-component overloads delegate to the
 * deprecated ones. Those pass R.layout.activity_mainactivity to the base class's bind or
 * inflateInternal and cast what comes back.
 */
package com.jalnelio.primefrs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnelio.primefrs.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityMainactivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView getbenefits;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the subclass passes
   * 0.
   */
  public ActivityMainactivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView getbenefits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getbenefits = getbenefits;
  }

  /**
   * The view should be the root of a tree inflated from activity_mainactivity.
   */
  public static ActivityMainactivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the tree joins root at once; with false, root only lends layout
   * parameters.
   */
  public static ActivityMainactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainactivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityMainactivityBinding)bind(bindingComponent, view, R.layout.activity_mainactivity);
  }

  @Deprecated
  public static ActivityMainactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityMainactivityBinding)inflateInternal(inflater, R.layout.activity_mainactivity, root, attachToRoot, bindingComponent);
  }

  public static ActivityMainactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Used by inflate(inflater): there is no parent and nothing is attached.
    return (ActivityMainactivityBinding)inflateInternal(inflater, R.layout.activity_mainactivity, null, false, bindingComponent);
  }
}
