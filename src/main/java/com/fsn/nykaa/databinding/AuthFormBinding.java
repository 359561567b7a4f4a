/*
 * Holds public final references to eight views of one inflated layout (three TextViews, an
 * EditText, an ImageView, a ProgressBar and two plain Views), plus a protected RegisterViewModel
 * slot for subclasses. There is no binding logic and no inflate method here. A concrete subclass
 * resolves the views and passes them to the constructor, which hands the component, root and
 * observed-field count to ViewDataBinding and then stores each view.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.auth.viewmodels.RegisterViewModel;

public abstract class AuthFormBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final View separatorView;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView actionText;

    protected RegisterViewModel viewModel;

    /**
     * Parameters are matched by position and several share a type, so swapping two TextViews still
     * compiles but wires the wrong view.
     */
    protected AuthFormBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull TextView titleText, @NonNull View dividerView,
            @NonNull EditText inputField, @NonNull TextView errorText, @NonNull ImageView iconImage,
            @NonNull View separatorView, @NonNull ProgressBar loadingBar,
            @NonNull TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.inputField = inputField;
        this.errorText = errorText;
        this.iconImage = iconImage;
        this.separatorView = separatorView;
        this.loadingBar = loadingBar;
        this.actionText = actionText;
    }
}
