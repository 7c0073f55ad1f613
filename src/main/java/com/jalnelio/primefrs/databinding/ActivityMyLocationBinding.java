/*
 * Gives typed access to the views of the activity_my_location layout, plus static methods that
 * create such an object by inflating that layout or by binding a view that is already inflated.
 * Every factory method ends in one of two ViewDataBinding helpers, bind or inflateInternal, always
 * with R.layout.activity_my_location, and casts the result to this type. The overloads without a
 * component get one from DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that take a component. A subclass supplies the views through the constructor, which
 * stores each in a public final field that is never reassigned.
 */
package com.jalnelio.primefrs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.jalnelio.primefrs.R;

import androidx.databinding.DataBindingUtil;

/**
 * Abstract so that callers hold this type while a generated subclass finds the views and passes
 * them to the constructor. The fields below are the only per-view state this class keeps.
 */
public abstract class ActivityMyLocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ddoDropdown;

  @NonNull
  public final Spinner ddoSpinner;

  /**
   * The subclass fills this from slot 0 of its mapped views, which is the slot mapBindings uses
   * for the root view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView dropdown;

  @NonNull
  public final AppCompatEditText etMyLocationTitle;

  @NonNull
  public final TextView fetchMylocationDdoInfo;

  @NonNull
  public final TextView fetchMylocationDdoLatLong;

  @NonNull
  public final TextView fetchMylocationInfo;

  @NonNull
  public final TextView fetchMylocationLatLong;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteAddress;

  @NonNull
  public final LinearLayout linearDdoSpinner;

  @NonNull
  public final LinearLayout llyCmOffice;

  @NonNull
  public final LinearLayout llyFetchMyDdoLocation;

  @NonNull
  public final LinearLayout llyFetchMyLocation;

  /**
   * The subclass fills this from slot 1. That view is found through its tag rather than through an
   * id.
   */
  @NonNull
  public final LinearLayout llyHeaderInfo;

  @NonNull
  public final LinearLayout llyLocationInfo;

  @NonNull
  public final LinearLayout llyMyOffice;

  @NonNull
  public final LinearLayout llySecretariatBuilding;

  @NonNull
  public final NavigationView navView;

  /**
   * Nothing in this class sets an adapter or a layout manager on this RecyclerView. The activity
   * has to set them before any item can appear.
   */
  @NonNull
  public final RecyclerView rcyMyLocation;

  @NonNull
  public final RelativeLayout rlySelectBlock;

  /**
   * This Spinner is separate from ddoSpinner: the subclass fills this one from slot 14 and
   * ddoSpinner from slot 32.
   */
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tvAddMyLocation;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvDdo;

  @NonNull
  public final TextView tvFetchMyddolocation;

  @NonNull
  public final TextView tvFetchMyddolocationSave;

  @NonNull
  public final TextView tvFetchMylocation;

  @NonNull
  public final TextView tvFetchMylocationSave;

  @NonNull
  public final TextView tvMyOfficeTitle;

  @NonNull
  public final TextView tvMyofficeAddress;

  @NonNull
  public final TextView tvRegistrationComplete;

  @NonNull
  public final TextView tvSbAddress;

  @NonNull
  public final TextView tvSbTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView wishes;

  /**
   * _localFieldCount sizes the base class's table of observed fields, and the subclass passes 0.
   * The other arguments are stored as given, in field order. Adding a view therefore means adding
   * a field, a parameter here and a matching cast in the subclass call.
   */
  public ActivityMyLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ddoDropdown, Spinner ddoSpinner, DrawerLayout drawerLayout, ImageView dropdown,
      AppCompatEditText etMyLocationTitle, TextView fetchMylocationDdoInfo,
      TextView fetchMylocationDdoLatLong, TextView fetchMylocationInfo,
      TextView fetchMylocationLatLong, ImageView ivBack, ImageView ivDeleteAddress,
      LinearLayout linearDdoSpinner, LinearLayout llyCmOffice, LinearLayout llyFetchMyDdoLocation,
      LinearLayout llyFetchMyLocation, LinearLayout llyHeaderInfo, LinearLayout llyLocationInfo,
      LinearLayout llyMyOffice, LinearLayout llySecretariatBuilding, NavigationView navView,
      RecyclerView rcyMyLocation, RelativeLayout rlySelectBlock, Spinner spinner,
      TextView tvAddMyLocation, TextView tvAddress, TextView tvBlock, TextView tvDdo,
      TextView tvFetchMyddolocation, TextView tvFetchMyddolocationSave,
      TextView tvFetchMylocation, TextView tvFetchMylocationSave, TextView tvMyOfficeTitle,
      TextView tvMyofficeAddress, TextView tvRegistrationComplete, TextView tvSbAddress,
      TextView tvSbTitle, TextView tvTitle, TextView tvUser, TextView tvUserName, TextView wishes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ddoDropdown = ddoDropdown;
    this.ddoSpinner = ddoSpinner;
    this.drawerLayout = drawerLayout;
    this.dropdown = dropdown;
    this.etMyLocationTitle = etMyLocationTitle;
    this.fetchMylocationDdoInfo = fetchMylocationDdoInfo;
    this.fetchMylocationDdoLatLong = fetchMylocationDdoLatLong;
    this.fetchMylocationInfo = fetchMylocationInfo;
    this.fetchMylocationLatLong = fetchMylocationLatLong;
    this.ivBack = ivBack;
    this.ivDeleteAddress = ivDeleteAddress;
    this.linearDdoSpinner = linearDdoSpinner;
    this.llyCmOffice = llyCmOffice;
    this.llyFetchMyDdoLocation = llyFetchMyDdoLocation;
    this.llyFetchMyLocation = llyFetchMyLocation;
    this.llyHeaderInfo = llyHeaderInfo;
    this.llyLocationInfo = llyLocationInfo;
    this.llyMyOffice = llyMyOffice;
    this.llySecretariatBuilding = llySecretariatBuilding;
    this.navView = navView;
    this.rcyMyLocation = rcyMyLocation;
    this.rlySelectBlock = rlySelectBlock;
    this.spinner = spinner;
    this.tvAddMyLocation = tvAddMyLocation;
    this.tvAddress = tvAddress;
    this.tvBlock = tvBlock;
    this.tvDdo = tvDdo;
    this.tvFetchMyddolocation = tvFetchMyddolocation;
    this.tvFetchMyddolocationSave = tvFetchMyddolocationSave;
    this.tvFetchMylocation = tvFetchMylocation;
    this.tvFetchMylocationSave = tvFetchMylocationSave;
    this.tvMyOfficeTitle = tvMyOfficeTitle;
    this.tvMyofficeAddress = tvMyofficeAddress;
    this.tvRegistrationComplete = tvRegistrationComplete;
    this.tvSbAddress = tvSbAddress;
    this.tvSbTitle = tvSbTitle;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
    this.tvUserName = tvUserName;
    this.wishes = wishes;
  }

  /**
   * Expects the root view of an inflated activity_my_location, because the layout id used further
   * down is fixed.
   */
  @NonNull
  public static ActivityMyLocationBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil, so the result is the same as calling the
    // two-argument overload with that component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot has its LayoutInflater meaning: true adds the inflated layout to root, while
   * false only uses root for layout parameters.
   */
  @NonNull
  public static ActivityMyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated like the other overloads that take a component, yet the one-argument bind always
   * ends here. The component may be null.
   */
  @Deprecated
  public static ActivityMyLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the cast narrows it. The fixed
    // layout id tells the library which binding class to build for the view.
    return (ActivityMyLocationBinding)bind(component, view, R.layout.activity_my_location);
  }

  @Deprecated
  @NonNull
  public static ActivityMyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and creates its binding in one step, using
    // the given component.
    return (ActivityMyLocationBinding)inflateInternal(inflater, R.layout.activity_my_location, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached. The caller attaches it, for example
   * through setContentView(getRoot()).
   */
  @NonNull
  public static ActivityMyLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false is what makes the one-inflater overloads parentless.
    return (ActivityMyLocationBinding)inflateInternal(inflater, R.layout.activity_my_location, null, false, component);
  }
}
