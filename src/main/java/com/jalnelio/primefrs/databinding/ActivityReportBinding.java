/*
 * References to the seven named views of activity_report, among them three EditTexts, two
 * AutoCompleteTextViews and the CardView report, with static factories that inflate the layout or
 * bind an existing tree. Default-component overloads forward to deprecated ones. Those call the
 * base class's bind or inflateInternal with R.layout.activity_report and cast the result.
 */
package com.jalnelio.primefrs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.jalnelio.primefrs.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout MainRelLayout;

  @NonNull
  public final EditText beneficiarydob;

  @NonNull
  public final EditText beneficiaryid;

  @NonNull
  public final AutoCompleteTextView beneficiaryname;

  @NonNull
  public final AutoCompleteTextView beneficiarytype;

  @NonNull
  public final CardView report;

  @NonNull
  public final EditText secretariatid;

  /**
   * Arguments are alphabetical, with MainRelLayout first. beneficiarydob, beneficiaryid and
   * secretariatid are all EditTexts, so passing them out of order compiles but swaps which input
   * each field reads.
   */
  public ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout MainRelLayout, EditText beneficiarydob, EditText beneficiaryid,
      AutoCompleteTextView beneficiaryname, AutoCompleteTextView beneficiarytype, CardView report,
      EditText secretariatid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MainRelLayout = MainRelLayout;
    this.beneficiarydob = beneficiarydob;
    this.beneficiaryid = beneficiaryid;
    this.beneficiaryname = beneficiaryname;
    this.beneficiarytype = beneficiarytype;
    this.report = report;
    this.secretariatid = secretariatid;
  }

  /**
   * Expects the root of an activity_report tree that was already inflated elsewhere.
   */
  public static ActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot true the tree is added to root; otherwise it is returned
   * unattached.
   */
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityReportBinding)bind(bindingComponent, view, R.layout.activity_report);
  }

  @Deprecated
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityReportBinding)inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, bindingComponent);
  }

  /**
   * Creates a detached tree with no parent layout parameters.
   */
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the three-argument inflate with a null root and attachToRoot false.
    return (ActivityReportBinding)inflateInternal(inflater, R.layout.activity_report, null, false, bindingComponent);
  }
}
