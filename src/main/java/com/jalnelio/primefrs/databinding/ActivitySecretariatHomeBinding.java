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

import unnamed.DefaultBindingComponent;

/**
 * Binding for activity_secretariat_home; the DrawerLayout is the root view.
 */
public abstract class ActivitySecretariatHomeBinding extends ViewDataBinding {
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
   * Arguments are in field order, which is not the slot order in the Impl.
   */
  public ActivitySecretariatHomeBinding(Object _bindingComponent, View _root,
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

  /**
   * Fails the cast if the view came from another layout.
   */
  public static ActivitySecretariatHomeBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.get());
  }

  /**
   * root may be null when attachToRoot is false.
   */
  public static ActivitySecretariatHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.get());
  }

  @Deprecated
  public static ActivitySecretariatHomeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivitySecretariatHomeBinding)bind(bindingComponent, view, R.layout.activity_secretariat_home);
  }

  /**
   * bindingComponent may be null.
   */
  @Deprecated
  public static ActivitySecretariatHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivitySecretariatHomeBinding)inflateInternal(inflater, R.layout.activity_secretariat_home, root, attachToRoot, bindingComponent);
  }

  public static ActivitySecretariatHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DefaultBindingComponent.get());
  }

  @Deprecated
  public static ActivitySecretariatHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with no parent layout parameters.
    return (ActivitySecretariatHomeBinding)inflateInternal(inflater, R.layout.activity_secretariat_home, null, false, bindingComponent);
  }
}
