/*
 * Exposes the single title text view of R.layout.fragment_dummy_splash_screen through a binding
 * that is obtained only from the inflate methods.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class DummySplashScreenBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    protected DummySplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText) {
        super( _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
    @NonNull
    public static DummySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DummySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The layout is inflated with a null parent and attachToRoot set to false. The root's XML
        // layout params therefore have no parent to resolve against, and the caller must add
        // binding.getRoot() to a view hierarchy itself.
        return ViewDataBinding.<DummySplashScreenBinding>inflateInternal(inflater, R.layout.fragment_dummy_splash_screen, null, false, component);
    }
}
