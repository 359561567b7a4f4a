/*
 * Abstract binding for a review item. It holds final references to the root layout, title and
 * subtitle texts, top and bottom dividers, a rating container with its icon, a review container, a
 * RatingBar, and rating, count, date and author texts. It declares no variables and no inflate
 * helpers. A subclass constructor supplies the views once, and values reach them only through code
 * that holds the binding.
 */
package com.fsn.nykaa.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ReviewItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final View topDivider;

    public final View bottomDivider;

    public final TextView subtitleText;

    public final ConstraintLayout ratingContainer;

    public final AppCompatImageView ratingIcon;

    public final ConstraintLayout reviewContainer;

    public final RatingBar ratingBar;

    public final TextView ratingText;

    public final TextView countText;

    public final TextView dateText;

    public final TextView authorText;

    /**
     * There are thirteen view parameters, several sharing a type: six TextViews, three
     * ConstraintLayouts and two Views. A subclass that passes them out of order still compiles and
     * silently swaps fields, so keep this order.
     */
    protected ReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, TextView titleText, View topDivider, View bottomDivider,
            TextView subtitleText, ConstraintLayout ratingContainer, AppCompatImageView ratingIcon,
            ConstraintLayout reviewContainer, RatingBar ratingBar, TextView ratingText,
            TextView countText, TextView dateText, TextView authorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.subtitleText = subtitleText;
        this.ratingContainer = ratingContainer;
        this.ratingIcon = ratingIcon;
        this.reviewContainer = reviewContainer;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
        this.countText = countText;
        this.dateText = dateText;
        this.authorText = authorText;
    }
}
