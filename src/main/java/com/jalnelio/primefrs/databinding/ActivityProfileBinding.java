/*
 * Exposes the views of the activity_profile layout as public final fields and offers factory
 * methods that inflate that layout or bind a view that is already inflated. The non-deprecated
 * bind and inflate overloads fetch DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads that take a component. Those call ViewDataBinding.bind or inflateInternal
 * with R.layout.activity_profile and cast the result to this type. The constructor is the only
 * place the fields are set, and a subclass passes the views in the order of its parameter list.
 */
package com.jalnelio.primefrs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.jalnelio.primefrs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.DataBindingUtil;

/**
 * Abstract so that callers hold this type while a subclass locates the views. Two fields use
 * CircleImageView from the de.hdodenhof library, so that class must be present wherever this
 * binding loads.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvRefresh;

  @NonNull
  public final TextView departTitle;

  @NonNull
  public final TextView deptValue;

  @NonNull
  public final TextView designation;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final TextView headerId;

  @NonNull
  public final CircleImageView headerImage;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final TextView mobileTitle;

  @NonNull
  public final TextView mobileValue;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ImageView profileBg;

  @NonNull
  public final TextView tvCfmsidLabel;

  @NonNull
  public final TextView tvCfmsidValue;

  @NonNull
  public final TextView tvDesignation;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvRefresh;

  /**
   * _localFieldCount sizes the base class's table of observed fields, and the subclass shown
   * passes 0. The other arguments are stored unchanged, one per field, so each field's value
   * depends only on the argument position the subclass fills.
   */
  public ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvRefresh, TextView departTitle, TextView deptValue, TextView designation,
      DrawerLayout drawerLayout, TextView emailTitle, TextView emailValue, TextView headerId,
      CircleImageView headerImage, TextView headerName, CircleImageView ivProfile,
      TextView mobileTitle, TextView mobileValue, TextView name, TextView nameTitle,
      NavigationView navView, ImageView profileBg, TextView tvCfmsidLabel,
      TextView tvCfmsidValue, TextView tvDesignation, TextView tvNameValue, TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvRefresh = cvRefresh;
    this.departTitle = departTitle;
    this.deptValue = deptValue;
    this.designation = designation;
    this.drawerLayout = drawerLayout;
    this.emailTitle = emailTitle;
    this.emailValue = emailValue;
    this.headerId = headerId;
    this.headerImage = headerImage;
    this.headerName = headerName;
    this.ivProfile = ivProfile;
    this.mobileTitle = mobileTitle;
    this.mobileValue = mobileValue;
    this.name = name;
    this.nameTitle = nameTitle;
    this.navView = navView;
    this.profileBg = profileBg;
    this.tvCfmsidLabel = tvCfmsidLabel;
    this.tvCfmsidValue = tvCfmsidValue;
    this.tvDesignation = tvDesignation;
    this.tvNameValue = tvNameValue;
    this.tvRefresh = tvRefresh;
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot has its LayoutInflater meaning: true adds the layout to root, while false only
   * uses root for layout parameters.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so the view should be the root of an inflated activity_profile. The
    // cast narrows the library's general binding type.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates the binding in one call with the given component, which may
    // be null.
    return (ActivityProfileBinding)inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is detached and the caller attaches it, for example
   * with setContentView.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false make this the parentless form that the one-argument inflate relies on.
    return (ActivityProfileBinding)inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }
}
