/*
 * Binds the coach-mark content card to typed fields. inflate builds the tree from the
 * nykaa_coach_mark_content layout and passes it to bind, which casts the root to a CardView and
 * then finds eight required children by ID one after another, stopping at the first that is absent
 * and throwing with its resource name. On success the lookup results go into the private
 * constructor, whose parameter order must match the call in bind, and callers read the views
 * through the public final fields.
 */
package com.fsn.nykaa.swatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fsn.nykaa.swatch.IdResources;
import com.fsn.nykaa.swatch.LayoutResources;

public final class CoachMarkContentBinding implements ViewBinding {
    /**
     * Refers to the same CardView as rootView; bind passes the root for both parameters.
     */
    public final CardView cardView;
    public final AppCompatTextView coachMarkCountTextview;
    public final AppCompatImageView coachMarkCrossImageview;
    /**
     * Filled from the view with ID coach_mark_description_textview.
     */
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView coachMarkEndButton;
    public final AppCompatImageView coachMarkIconImageview;
    private final CardView rootView;
    /**
     * Filled from the coach_mark_content child, not from the root.
     */
    public final RelativeLayout contentLayout;
    public final ConstraintLayout ctaLayout;
    /**
     * Filled from the view with ID coach_mark_title_textview.
     */
    public final AppCompatTextView titleText;

    /**
     * Parameter order differs from field order: root, card, content, count text, cross image,
     * description, end button, icon, title, then CTA layout. Several share a type, so a swapped
     * argument still compiles; a new field needs matching changes here and in bind.
     */
    private CoachMarkContentBinding(CardView cardView, CardView cardView2, RelativeLayout relativeLayout, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView4, ConstraintLayout constraintLayout) {
        this.rootView = cardView;
        this.cardView = cardView2;
        this.contentLayout = relativeLayout;
        this.coachMarkCountTextview = appCompatTextView;
        this.coachMarkCrossImageview = appCompatImageView;
        this.descriptionText = appCompatTextView2;
        this.coachMarkEndButton = appCompatTextView3;
        this.coachMarkIconImageview = appCompatImageView2;
        this.titleText = appCompatTextView4;
        this.ctaLayout = constraintLayout;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static CoachMarkContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup)null, false);
    }

    public static CoachMarkContentBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches afterwards only if asked; the parent still shapes the
        // root's layout params, and a null parent with attachToParent true throws on addView.
        View root = layoutInflater.inflate(LayoutResources.nykaa_coach_mark_content, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static CoachMarkContentBinding bind(View view) {
        // The cast comes before any child lookup, so a root that is not a CardView fails with
        // ClassCastException even when every child exists.
        CardView cardView = (CardView)view;
        // id always holds the most recent lookup, which is the value the error message below
        // reports.
        int id = IdResources.coach_mark_content;
        RelativeLayout coachMarkContent = (RelativeLayout)ViewBindings.findChildViewById(view, id);
        if (coachMarkContent != null) {
            id = IdResources.coach_mark_count_textview;
            AppCompatTextView coachMarkCountTextview = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
            if (coachMarkCountTextview != null) {
                id = IdResources.coach_mark_cross_imageview;
                AppCompatImageView coachMarkCrossImageview = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                if (coachMarkCrossImageview != null) {
                    id = IdResources.coach_mark_description_textview;
                    AppCompatTextView coachMarkDescriptionTextview = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                    if (coachMarkDescriptionTextview != null) {
                        id = IdResources.coach_mark_end_button;
                        AppCompatTextView coachMarkEndButton = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                        if (coachMarkEndButton != null) {
                            id = IdResources.coach_mark_icon_imageview;
                            AppCompatImageView coachMarkIconImageview = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                            if (coachMarkIconImageview != null) {
                                id = IdResources.coach_mark_title_textview;
                                AppCompatTextView coachMarkTitleTextview = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                if (coachMarkTitleTextview != null) {
                                    id = IdResources.layout_cta;
                                    ConstraintLayout layoutCta = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                    if (layoutCta != null) {
                                        return new CoachMarkContentBinding(cardView, cardView, coachMarkContent, coachMarkCountTextview, coachMarkCrossImageview, coachMarkDescriptionTextview, coachMarkEndButton, coachMarkIconImageview, coachMarkTitleTextview, layoutCta);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a lookup returned null; getResourceName turns the failing numeric id
        // into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
