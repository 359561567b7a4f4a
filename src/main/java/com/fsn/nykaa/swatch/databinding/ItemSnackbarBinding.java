/*
 * Binds the snackbar item layout to typed fields. inflate builds the tree from item_snackbar and
 * passes it to bind, which finds six required children by ID in a fixed order and builds the
 * binding, or throws naming the first that is absent. The root RelativeLayout is stored twice, as
 * container and as the value getRoot returns. Only the three-argument inflate is offered, so
 * callers always state the parent and whether to attach.
 */
package com.fsn.nykaa.swatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsn.nykaa.swatch.IdResources;
import com.fsn.nykaa.swatch.LayoutResources;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ItemSnackbarBinding implements ViewBinding {
    public final AppCompatTextView actionText;
    /**
     * Same object as rootLayout; both come from the root view in bind.
     */
    public final RelativeLayout container;
    public final AppCompatImageView icon;
    /**
     * Filled from the snackbar_icon_progress_layout view.
     */
    public final FrameLayout iconProgressLayout;
    public final AppCompatTextView messageText;
    /**
     * Filled from the snackbar_progress_circular view.
     */
    public final CircularProgressIndicator progressIndicator;
    public final AppCompatTextView progressText;
    private final RelativeLayout rootLayout;

    /**
     * Takes the root first and container last; arguments must follow the order bind uses, since
     * three share the AppCompatTextView type and a swap would compile unnoticed.
     */
    private ItemSnackbarBinding(RelativeLayout relativeLayout2, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, FrameLayout frameLayout, AppCompatTextView appCompatTextView2, CircularProgressIndicator circularProgressIndicator, AppCompatTextView appCompatTextView3, RelativeLayout relativeLayout3) {
        this.rootLayout = relativeLayout2;
        this.actionText = appCompatTextView;
        this.icon = appCompatImageView;
        this.iconProgressLayout = frameLayout;
        this.messageText = appCompatTextView2;
        this.progressIndicator = circularProgressIndicator;
        this.progressText = appCompatTextView3;
        this.container = relativeLayout3;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    public static ItemSnackbarBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given with attach false so the inflater can build layout params for it;
        // attaching happens below only on request and needs a non-null parent.
        View root = layoutInflater.inflate(LayoutResources.item_snackbar, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Looks up action text, icon, icon progress layout, message, progress indicator and progress
     * text in that order; id is updated before each, so a failure reports the first absent one.
     */
    public static ItemSnackbarBinding bind(View view) {
        int id = IdResources.snackbar_action_text_view;
        AppCompatTextView snackbarActionTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
        if (snackbarActionTextView != null) {
            id = IdResources.snackbar_icon_imageview;
            AppCompatImageView snackbarIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
            if (snackbarIcon != null) {
                id = IdResources.snackbar_icon_progress_layout;
                FrameLayout iconProgressLayout = (FrameLayout)ViewBindings.findChildViewById(view, id);
                if (iconProgressLayout != null) {
                    id = IdResources.snackbar_message_textview;
                    AppCompatTextView messageTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                    if (messageTextView != null) {
                        id = IdResources.snackbar_progress_circular;
                        CircularProgressIndicator progressCircular = (CircularProgressIndicator)ViewBindings.findChildViewById(view, id);
                        if (progressCircular != null) {
                            id = IdResources.snackbar_progress_textview;
                            AppCompatTextView progressTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                            if (progressTextView != null) {
                                // Casting fails with ClassCastException if the root is not a
                                // RelativeLayout.
                                RelativeLayout container = (RelativeLayout)view;
                                return new ItemSnackbarBinding((RelativeLayout)view, snackbarActionTextView, snackbarIcon, iconProgressLayout, messageTextView, progressCircular, progressTextView, container);
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup; the id's resource name goes into the exception
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
