/*
 * Typed references to ten views of activity_portability, including the EditText pensionId, the
 * CardView submit and the ImageView image, plus static factories that create the binding.
 * Overloads without a component use DataBindingUtil's default one and forward to the deprecated
 * overloads. Those call bind or inflateInternal with R.layout.activity_portability and cast the
 * result. Fields are final and assigned once, so a binding never switches to another tree.
 */
package com.jalnelio.primefrs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.jalnelio.primefrs.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityPortabilityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout MainRelLayout;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView dob;

  @NonNull
  public final TextView identification;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearDetails;

  @NonNull
  public final TextView name;

  @NonNull
  public final EditText pensionId;

  @NonNull
  public final TextView pensontype;

  @NonNull
  public final CardView submit;

  /**
   * Parameters are ordered alphabetically, with the capitalised MainRelLayout sorting before the
   * lower-case names. Five TextViews and two LinearLayouts share types, so a misordered call
   * compiles yet swaps views.
   */
  public ActivityPortabilityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout MainRelLayout, TextView address, TextView dob,
      TextView identification, ImageView image, LinearLayout linearDetails, TextView name,
      EditText pensionId, TextView pensontype, CardView submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.MainRelLayout = MainRelLayout;
    this.address = address;
    this.dob = dob;
    this.identification = identification;
    this.image = image;
    this.linearDetails = linearDetails;
    this.name = name;
    this.pensionId = pensionId;
    this.pensontype = pensontype;
    this.submit = submit;
  }

  public static ActivityPortabilityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the tree to root; false uses root only for layout parameters, and a
   * null root ignores the flag.
   */
  public static ActivityPortabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPortabilityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bindingComponent may be null and is passed through unchanged.
    return (ActivityPortabilityBinding)bind(bindingComponent, view, R.layout.activity_portability);
  }

  @Deprecated
  public static ActivityPortabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityPortabilityBinding)inflateInternal(inflater, R.layout.activity_portability, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates detached with no parent; the caller adds the root view.
   */
  public static ActivityPortabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPortabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityPortabilityBinding)inflateInternal(inflater, R.layout.activity_portability, null, false, bindingComponent);
  }
}
