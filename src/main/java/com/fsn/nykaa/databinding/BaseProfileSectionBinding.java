/*
 * Gives typed access to the fragment_nykaa_d_view_profile views: a divider, two input widgets, a
 * progress bar, a profile image, an update button and a toolbar, plus two bindable variables, a
 * Response and a ProfileViewModel. The setters are abstract, so the concrete subclass decides how
 * a new value is stored and which views it rebinds. The getters here only read the protected
 * fields. Both inflate overloads go through the data binding library, which builds the concrete
 * subclass.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

/**
 * Base binding of fragment_nykaa_d_view_profile: the views its implementation binds, in the order it passes them, named by
 * their layout ids or the names the implementation reads, and the variables it binds.
 */
public abstract class BaseProfileSectionBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget first_input_field;
    @NonNull
    public final android.widget.ProgressBar nykaaDProgressbar;
    @NonNull
    public final com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget second_input_field;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView profilePictureIv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView updateDetailsBtn;
    @NonNull
    public final androidx.appcompat.widget.Toolbar viewProfileToolbar;
    /**
     * Stays null until a value is set; getResponse returns whatever is held, null included.
     */
    @Bindable
    protected com.fsn.nykaa.registration.network.Response mResponse;
    @Bindable
    protected com.fsn.nykaa.profile_section.ProfileViewModel mProfileModel;

    /**
     * Two parameters share the LayoutNykaaDEdittextWidget type, so only their position tells
     * first_input_field from second_input_field; swapping them would compile and mislabel both.
     */
    protected BaseProfileSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View dividerView, com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget first_input_field, android.widget.ProgressBar nykaaDProgressbar, com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget second_input_field, androidx.appcompat.widget.AppCompatImageView profilePictureIv, androidx.appcompat.widget.AppCompatTextView updateDetailsBtn, androidx.appcompat.widget.Toolbar viewProfileToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.first_input_field = first_input_field;
        this.nykaaDProgressbar = nykaaDProgressbar;
        this.second_input_field = second_input_field;
        this.profilePictureIv = profilePictureIv;
        this.updateDetailsBtn = updateDetailsBtn;
        this.viewProfileToolbar = viewProfileToolbar;
    }

    /**
     * The concrete binding defines how the value is stored and what rebinding follows; null is an
     * accepted argument.
     */
    public abstract void setResponse(@Nullable com.fsn.nykaa.registration.network.Response mResponse);

    @Nullable
    public com.fsn.nykaa.registration.network.Response getResponse() {
        return mResponse;
    }

    /**
     * Same contract as setResponse: the subclass stores the model, and getProfileModel reads it
     * back, null until set.
     */
    public abstract void setProfileModel(@Nullable com.fsn.nykaa.profile_section.ProfileViewModel mProfileModel);

    @Nullable
    public com.fsn.nykaa.profile_section.ProfileViewModel getProfileModel() {
        return mProfileModel;
    }

    @NonNull
    public static BaseProfileSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null unless one was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseProfileSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false a non-null root only lends layout parameters; with true the
        // inflated view is also added to it.
        return ViewDataBinding.<BaseProfileSectionBinding>inflateInternal(inflater, R.layout.fragment_nykaa_d_view_profile, root, attachToRoot, component);
    }
}
