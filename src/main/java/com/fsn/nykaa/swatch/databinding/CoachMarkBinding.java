/*
 * Binds a coach-mark view tree to typed fields. inflate builds the tree from the nykaa_coach_mark
 * layout and hands it to bind, which finds the two arrow images and the content layout by ID and
 * builds the binding. Callers then reach the views through the public fields and getRoot, which
 * returns the same RelativeLayout as container. Any absent child makes bind throw an exception
 * naming that view's resource.
 */
package com.fsn.nykaa.swatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsn.nykaa.swatch.IdResources;
import com.fsn.nykaa.swatch.LayoutResources;

public final class CoachMarkBinding implements ViewBinding {
    public final AppCompatImageView coachMarkBottomArrowImageview;
    public final LinearLayout contentLayout;
    /**
     * Holds the same object as rootLayout, since bind passes the root view for both.
     */
    public final RelativeLayout container;
    private final RelativeLayout rootLayout;
    public final AppCompatImageView coachMarkTopArrowImageview;

    private CoachMarkBinding(RelativeLayout relativeLayout2, AppCompatImageView appCompatImageView, LinearLayout linearLayout, AppCompatImageView appCompatImageView2, RelativeLayout relativeLayout3) {
        this.rootLayout = relativeLayout2;
        this.coachMarkBottomArrowImageview = appCompatImageView;
        this.contentLayout = linearLayout;
        this.coachMarkTopArrowImageview = appCompatImageView2;
        this.container = relativeLayout3;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is never
     * attached.
     */
    public static CoachMarkBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup)null, false);
    }

    public static CoachMarkBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build layout params suited to
        // that parent while leaving attaching to the next step.
        View root = layoutInflater.inflate(LayoutResources.nykaa_coach_mark, parent, false);
        if(attachToParent) {
            // With attachToParent true, parent must be non-null or this call throws.
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Looks up the required children in a fixed order: bottom arrow, content layout, top arrow. id
     * is reassigned before each lookup, so when one returns null the message names that first
     * absent view.
     */
    public static CoachMarkBinding bind(View view) {
        int id = IdResources.coach_mark_bottom_arrow_imageview;
        AppCompatImageView coachMarkBottomArrowImageview = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
        if (coachMarkBottomArrowImageview != null) {
            id = IdResources.coach_mark_content_layout;
            LinearLayout coachMarkContentLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (coachMarkContentLayout != null) {
                id = IdResources.coach_mark_top_arrow_imageview;
                AppCompatImageView coachMarkTopArrowImageview = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                if (coachMarkTopArrowImageview != null) {
                    // The root must itself be a RelativeLayout; any other view type fails here
                    // with a ClassCastException.
                    RelativeLayout container = (RelativeLayout)view;
                    return new CoachMarkBinding((RelativeLayout)view, coachMarkBottomArrowImageview, coachMarkContentLayout, coachMarkTopArrowImageview, container);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
