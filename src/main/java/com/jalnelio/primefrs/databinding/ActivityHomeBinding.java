/*
 * Holds final references to the activity_home views and offers static factories that either
 * inflate that layout or bind an already inflated tree to it. The short overloads fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call the base
 * class's bind or inflateInternal with R.layout.activity_home and cast the result to this type.
 * Fields are set once in the constructor, so one binding object always refers to the views of the
 * one tree it was created for.
 */
package com.jalnelio.primefrs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.jalnelio.primefrs.R;

import androidx.databinding.DataBindingUtil;

/**
 * Binding for activity_home; the DrawerLayout is the root view.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final CardView beneficiries;

  @NonNull
  public final CardView dashboard;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CardView enrollment;

  @NonNull
  public final CardView feedback;

  @NonNull
  public final CardView identificationnotdone;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final CardView remoteidentification;

  @NonNull
  public final TextView tvScroll;

  @NonNull
  public final TextView userinfo;

  /**
   * Parameters run alphabetically by field name. Six of them are CardViews, so a subclass passing
   * two of those in swapped order would still compile but attach each field to the wrong view.
   */
  public ActivityHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView beneficiries, CardView dashboard, DrawerLayout drawerLayout,
      CardView enrollment, CardView feedback, CardView identificationnotdone,
      NavigationView navView, CardView remoteidentification, TextView tvScroll, TextView userinfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beneficiries = beneficiries;
    this.dashboard = dashboard;
    this.drawerLayout = drawerLayout;
    this.enrollment = enrollment;
    this.feedback = feedback;
    this.identificationnotdone = identificationnotdone;
    this.navView = navView;
    this.remoteidentification = remoteidentification;
    this.tvScroll = tvScroll;
    this.userinfo = userinfo;
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityHomeBinding)bind(bindingComponent, view, R.layout.activity_home);
  }

  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityHomeBinding)inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to add the root view, for
   * example through setContentView.
   */
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityHomeBinding)inflateInternal(inflater, R.layout.activity_home, null, false, bindingComponent);
  }
}
