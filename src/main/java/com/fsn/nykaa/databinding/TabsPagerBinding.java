/*
 * Abstract binding that pairs a TabLayout with a ViewPager. Both are passed once to the
 * constructor and kept as final non-null fields. It holds no variables, and nothing here connects
 * the tabs to the pager.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsPagerBinding extends ViewDataBinding {
    // class finals

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    protected TabsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
         , TabLayout tabLayout
         , ViewPager viewPager
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
