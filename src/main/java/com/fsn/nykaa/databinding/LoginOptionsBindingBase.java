/*
 * Declares the fields and factory methods for the login bottom sheet layout: its RelativeLayout
 * root, two LinearLayout groups and five text views. The inflate overloads default the component
 * and parent and the bind overloads default the component; all of them hand login_bottomsheet to
 * the framework, which creates the registered concrete subclass.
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
 * Binding for login_bottomsheet: its views by id, named after their ids.
 */
public abstract class LoginOptionsBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout llFbGoogleSign;

    @NonNull
    public final android.widget.LinearLayout llLoginComponents;

    /**
     * The layout's RelativeLayout, passed in by the subclass alongside the other views.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    @NonNull
    public final android.widget.TextView tvEnterEmailId;

    @NonNull
    public final android.widget.TextView tvGoogleSignIn;

    @NonNull
    public final android.widget.TextView tvLoginMessage;

    @NonNull
    public final android.widget.TextView tvSkipButton;

    @NonNull
    public final android.widget.TextView tvTitleLoginSignUp;

    /**
     * Arguments arrive in the same order as the fields are declared.
     */
    protected LoginOptionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llFbGoogleSign
        , android.widget.LinearLayout llLoginComponents
        , android.widget.RelativeLayout rootLayout
        , android.widget.TextView tvEnterEmailId
        , android.widget.TextView tvGoogleSignIn
        , android.widget.TextView tvLoginMessage
        , android.widget.TextView tvSkipButton
        , android.widget.TextView tvTitleLoginSignUp) {
        // _localFieldCount tells the framework how many observable slots the subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.llFbGoogleSign = llFbGoogleSign;
        this.llLoginComponents = llLoginComponents;
        this.rootLayout = rootLayout;
        this.tvEnterEmailId = tvEnterEmailId;
        this.tvGoogleSignIn = tvGoogleSignIn;
        this.tvLoginMessage = tvLoginMessage;
        this.tvSkipButton = tvSkipButton;
        this.tvTitleLoginSignUp = tvTitleLoginSignUp;
    }

    @NonNull
    public static LoginOptionsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which stays null unless DataBindingUtil.setDefaultComponent
        // was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginOptionsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; the returned binding still
        // refers to the inflated layout.
        return ViewDataBinding.<LoginOptionsBindingBase>inflateInternal(inflater, R.layout.login_bottomsheet, root, attachToRoot, component);
    }

    @NonNull
    public static LoginOptionsBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginOptionsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LoginOptionsBindingBase>inflateInternal(inflater, R.layout.login_bottomsheet, null, false, component);
    }

    public static LoginOptionsBindingBase bind(@NonNull View view) {
        // Binds a view already inflated from login_bottomsheet.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoginOptionsBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The framework picks the concrete class by layout id, so the cast to this base holds.
        return (LoginOptionsBindingBase) bind(component, view, R.layout.login_bottomsheet);
    }
}
