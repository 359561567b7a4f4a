/*
 * Abstract binding for the fragment_nykaa_d_view_profile layout. Its views are a toolbar with back
 * button and title, two edit-text widgets, a loading bar and a section view. It also carries a
 * Response and a ProfileViewModel variable. Views arrive once through the constructor and stay
 * final, while the variables are written through abstract setters in a subclass. Of the two
 * inflate overloads, the three-argument one fills in the default binding component and delegates
 * to the four-argument one.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.profile_section.ProfileViewModel;
import com.fsn.nykaa.registration.network.Response;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget;

public abstract class ProfileViewBinding extends ViewDataBinding {
    // class finals

    @NonNull
    public final View sectionView;
    @NonNull
    public final LayoutNykaaDEdittextWidget firstInputField;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final LayoutNykaaDEdittextWidget secondInputField;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final Toolbar toolbar;
    // variables
    protected Response response;
    protected ProfileViewModel profileModel;
    
    public abstract void setResponse(Response mResponse);
    public abstract void setProfileModel(ProfileViewModel profileModel);

    /**
     * firstInputField and secondInputField share a type. Swapping those two arguments compiles but
     * makes each field point at the other widget.
     */
    protected ProfileViewBinding(Object _bindingComponent, View _root, int _localFieldCount
         , View sectionView
         , LayoutNykaaDEdittextWidget firstInputField
         , ProgressBar loadingBar
         , LayoutNykaaDEdittextWidget secondInputField
         , AppCompatImageView backButton
         , AppCompatTextView titleText
         , Toolbar toolbar
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionView = sectionView;
        this.firstInputField = firstInputField;
        this.loadingBar = loadingBar;
        this.secondInputField = secondInputField;
        this.backButton = backButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent() returns null unless the app has set a default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only supplies layout parameters; with it true,
        // the inflated view is added to root.
        return ViewDataBinding.<ProfileViewBinding>inflateInternal(inflater, R.layout.fragment_nykaa_d_view_profile, root, attachToRoot, component);
    }
}
