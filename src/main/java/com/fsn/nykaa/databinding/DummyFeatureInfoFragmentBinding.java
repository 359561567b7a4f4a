/*
 * Abstract base for the binding of dummy_feature_info_fragment, with no view fields. Its two
 * inflate overloads create the layout; the shorter one uses the default binding component.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Base binding of the feature-info fragment's layout (dummy_feature_info_fragment): the root only.
 */
public abstract class DummyFeatureInfoFragmentBinding extends ViewDataBinding {

    protected DummyFeatureInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DummyFeatureInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), so any app-wide binding component
        // set there applies.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DummyFeatureInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it only if attachToRoot is
        // true, and returns the binding made for the layout's root.
        return ViewDataBinding.<DummyFeatureInfoFragmentBinding>inflateInternal(inflater,
                R.layout.dummy_feature_info_fragment, root, attachToRoot, component);
    }
}
