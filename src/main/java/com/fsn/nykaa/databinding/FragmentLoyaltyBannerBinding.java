package com.fsn.nykaa.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the loyalty screen's top banner, held by LoyaltyActivityBinding as an included
 * layout. The banner exposes no views of its own.
 */
public abstract class FragmentLoyaltyBannerBinding extends ViewDataBinding {

    protected FragmentLoyaltyBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
