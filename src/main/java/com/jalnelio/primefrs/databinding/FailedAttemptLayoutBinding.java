/*
 * Holds the views of the failed_attempt_layout layout as public final fields and builds instances
 * through static factories. The fields are filled once by the constructor, which a subclass calls
 * after finding the views. The short bind and inflate overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take a component. Those
 * overloads call ViewDataBinding's bind or inflateInternal with R.layout.failed_attempt_layout and
 * cast the result to this type.
 */
package com.jalnelio.primefrs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.jalnelio.primefrs.R;

import androidx.databinding.DataBindingUtil;

public abstract class FailedAttemptLayoutBinding extends ViewDataBinding {
  public final LinearLayout MainRelLayout;

  public final EditText edtMobileNumber;

  public final View layoutDesign;

  public final CardView submit;

  public final TextView tvDesc;

  /**
   * Each view field is set here once and never reassigned. _localFieldCount goes unchanged to
   * ViewDataBinding, which sizes its observed-field tracking from it.
   */
  public FailedAttemptLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout MainRelLayout, EditText edtMobileNumber, View layoutDesign, CardView submit,
      TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MainRelLayout = MainRelLayout;
    this.edtMobileNumber = edtMobileNumber;
    this.layoutDesign = layoutDesign;
    this.submit = submit;
    this.tvDesc = tvDesc;
  }

  /**
   * Binds an already inflated view, passing DataBindingUtil.getDefaultComponent() as the binding component.
   */
  public static FailedAttemptLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root. When it is false, root may
   * still supply layout parameters for the new root view.
   */
  public static FailedAttemptLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FailedAttemptLayoutBinding bind(View view, Object component) {
    // The cast holds only when view is the root of an inflated failed_attempt_layout tree.
    return (FailedAttemptLayoutBinding)bind(component, view, R.layout.failed_attempt_layout);
  }

  @Deprecated
  public static FailedAttemptLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FailedAttemptLayoutBinding)inflateInternal(inflater, R.layout.failed_attempt_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * parent itself.
   */
  public static FailedAttemptLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FailedAttemptLayoutBinding inflate(LayoutInflater inflater, Object component) {
    return (FailedAttemptLayoutBinding)inflateInternal(inflater, R.layout.failed_attempt_layout, null, false, component);
  }
}
