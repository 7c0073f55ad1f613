/*
 * Exposes the DrawerLayout, NavigationView and WebView of the activity_reports layout as public
 * final fields, and provides static methods that inflate that layout or bind an existing view. The
 * non-deprecated overloads supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones. Those call ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_reports and cast the result to this type.
 */
package com.jalnelio.primefrs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.jalnelio.primefrs.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityReportsBinding extends ViewDataBinding {
    // views
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final NavigationView navView;
    @NonNull
    public final WebView webviewReports;

    /**
     * localFieldCount goes to the base class. The three views are stored as given and never
     * reassigned.
     */
    public ActivityReportsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull DrawerLayout drawerLayout
        , @NonNull NavigationView navView
        , @NonNull WebView webviewReports
        ) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.navView = navView;
        this.webviewReports = webviewReports;
    }
    @NonNull
    public static ActivityReportsBinding bind(@NonNull View view) {
        // Uses the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the inflated layout stays detached until the caller attaches it.
     */
    @NonNull
    public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot has its LayoutInflater meaning: true adds the layout to root, while false only
     * borrows root's layout parameters.
     */
    @NonNull
    public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityReportsBinding bind(@NonNull View view, @Nullable Object component) {
        // The fixed layout id means the view should be the root of activity_reports. The cast
        // narrows the general binding type.
        return (ActivityReportsBinding)bind(component, view, R.layout.activity_reports);
    }
    @Deprecated
    @NonNull
    public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityReportsBinding)inflateInternal(inflater, R.layout.activity_reports, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null and false make this the parentless path that the one-argument inflate relies on.
        return (ActivityReportsBinding)inflateInternal(inflater, R.layout.activity_reports, null, false, component);
    }

}
