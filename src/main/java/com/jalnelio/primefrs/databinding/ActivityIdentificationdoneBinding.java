/*
 * Gives typed access to six named views of the activity_identificationdone layout, one
 * CircleImageView and five TextViews, plus static factories that create the binding. Factories
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads. Those call bind or inflateInternal with R.layout.activity_identificationdone and cast
 * the result.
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

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityIdentificationdoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView id;

  @NonNull
  public final CircleImageView imgg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView ok;

  /**
   * Arguments arrive in alphabetical field order. Five are TextViews, so a wrong order compiles
   * and silently swaps which text each field controls.
   */
  public ActivityIdentificationdoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amount, TextView amountText, TextView id,
      CircleImageView imgg, TextView name, TextView ok) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.amountText = amountText;
    this.id = id;
    this.imgg = imgg;
    this.name = name;
    this.ok = ok;
  }

  /**
   * Binds a tree that already came from activity_identificationdone, using the default component.
   */
  public static ActivityIdentificationdoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null; attachToRoot then has no parent to attach to, and the tree is returned
   * detached.
   */
  public static ActivityIdentificationdoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIdentificationdoneBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityIdentificationdoneBinding)bind(bindingComponent, view, R.layout.activity_identificationdone);
  }

  @Deprecated
  public static ActivityIdentificationdoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityIdentificationdoneBinding)inflateInternal(inflater, R.layout.activity_identificationdone, root, attachToRoot, bindingComponent);
  }

  public static ActivityIdentificationdoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIdentificationdoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the tree is created detached and its root gets no
    // parent layout parameters.
    return (ActivityIdentificationdoneBinding)inflateInternal(inflater, R.layout.activity_identificationdone, null, false, bindingComponent);
  }
}
