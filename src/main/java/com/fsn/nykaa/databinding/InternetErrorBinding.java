/*
 * Exposes the views of layout_internet_error_multiple (labels, an image, a retry button and a
 * WebView) as final fields set once by a subclass, with static inflate and bind entry points.
 * Calls without a component fall back to DataBindingUtil's default component. Every inflate path
 * ends in inflateInternal with this layout id, and both bind forms end in the base bind with a
 * cast.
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
 * Binding for layout_internet_error_multiple: its views by id, named after their ids.
 */
public abstract class InternetErrorBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View divider2;

    @NonNull
    public final android.widget.TextView errorLabel;

    @NonNull
    public final android.widget.TextView headerDescNoproduct;

    @NonNull
    public final android.widget.TextView headerTextNoproduct;

    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    @NonNull
    public final android.widget.ImageView internetIV;

    @NonNull
    public final android.widget.Button retryHome;

    /**
     * Nothing in this binding loads content into or destroys the WebView. That is left to the code
     * holding the binding.
     */
    @NonNull
    public final android.webkit.WebView webViewInternerLayout;

    protected InternetErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View divider2
        , android.widget.TextView errorLabel
        , android.widget.TextView headerDescNoproduct
        , android.widget.TextView headerTextNoproduct
        , android.widget.RelativeLayout rootLayout
        , android.widget.ImageView internetIV
        , android.widget.Button retryHome
        , android.webkit.WebView webViewInternerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider2 = divider2;
        this.errorLabel = errorLabel;
        this.headerDescNoproduct = headerDescNoproduct;
        this.headerTextNoproduct = headerTextNoproduct;
        this.rootLayout = rootLayout;
        this.internetIV = internetIV;
        this.retryHome = retryHome;
        this.webViewInternerLayout = webViewInternerLayout;
    }

    @NonNull
    public static InternetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. The parent only matters for layout parameters
        // unless attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InternetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<InternetErrorBinding>inflateInternal(inflater, R.layout.layout_internet_error_multiple, root, attachToRoot, component);
    }

    @NonNull
    public static InternetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InternetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root is detached and its layout_
        // attributes are not resolved against any parent.
        return ViewDataBinding.<InternetErrorBinding>inflateInternal(inflater, R.layout.layout_internet_error_multiple, null, false, component);
    }

    public static InternetErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static InternetErrorBinding bind(@NonNull View view, @Nullable Object component) {
        return (InternetErrorBinding) bind(component, view, R.layout.layout_internet_error_multiple);
    }
}
