/*
 * Holds typed references to the home-tabs activity layout and inflates it through the data binding
 * library. The layout has a bottom navigation bar, a toolbar image, the root constraint layout,
 * three fragment containers and a nested header binding. The class is abstract, so inflateInternal
 * returns an instance of a concrete subclass. Callers inflate, then read the public final fields,
 * which the constructor sets once and which never change.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fsn.nykaa.superstore.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityHomeTabsBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final ImageView toolbarImage;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FragmentContainerView homeTabContainer;

    @NonNull
    public final FragmentContainerView searchTabContainer;

    @NonNull
    public final FragmentContainerView accountTabContainer;

    public final SearchActivityBinding header;

    protected ActivityHomeTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BottomNavigationView bottomNavigation, ImageView toolbarImage, ConstraintLayout root,
        FragmentContainerView homeTabContainer, FragmentContainerView searchTabContainer,
        FragmentContainerView accountTabContainer, SearchActivityBinding header) {
        // The base class receives the binding component, the root view and the number of observed
        // fields before any view field is assigned, as Java requires super to run first.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.toolbarImage = toolbarImage;
        this.root = root;
        this.homeTabContainer = homeTabContainer;
        this.searchTabContainer = searchTabContainer;
        this.accountTabContainer = accountTabContainer;
        this.header = header;
    }

    @NonNull
    public static ActivityHomeTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form, passing the default component held by
        // DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeTabsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the returned root view is not attached
        // anywhere and the caller must install it as content itself.
        return ViewDataBinding.<ActivityHomeTabsBinding>inflateInternal(inflater, R.layout.activity_home_tabs, null, false, component);
    }
}
