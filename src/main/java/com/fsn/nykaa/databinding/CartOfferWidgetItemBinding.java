/*
 * Gives typed access to the views of one cart offer widget item. Five constraint layouts group the
 * add button, the offer image, the root, the description with its see-details text, and the offer
 * name with its ladder amount, alongside two images and four more text views. The static inflate
 * methods load layout_cart_offer_widget_item through the data binding library and return the
 * concrete subclass. The view fields are fixed at construction, and no bindable variables are
 * declared.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.superstore.R;

public abstract class CartOfferWidgetItemBinding extends ViewDataBinding {

    public final ConstraintLayout clAddButton;

    public final ConstraintLayout clCartOfferImg;

    public final ConstraintLayout clRootLayout;

    public final ConstraintLayout clOfferDescriptionAndSeeDetails;

    public final ConstraintLayout clOfferNameAndLadderAmount;

    public final ImageView ivCartOfferImg;

    public final ImageView ivRightArrow;

    public final TextView tvAdd;

    public final TextView tvCartOfferLadderAmount;

    public final TextView tvOfferDeltaMsg;

    public final TextView tvOfferName;

    public final TextView tvSeeDetails;

    /**
     * Views arrive by position and several share a type, so the parameter order must match the
     * subclass's super call. Swapping two ConstraintLayouts or TextViews would still compile but
     * would bind the wrong view.
     */
    protected CartOfferWidgetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clAddButton, ConstraintLayout clCartOfferImg, ConstraintLayout clRootLayout,
        ConstraintLayout clOfferDescriptionAndSeeDetails, ConstraintLayout clOfferNameAndLadderAmount, ImageView ivCartOfferImg,
        ImageView ivRightArrow, TextView tvAdd, TextView tvCartOfferLadderAmount, TextView tvOfferDeltaMsg,
        TextView tvOfferName, TextView tvSeeDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAddButton = clAddButton;
        this.clCartOfferImg = clCartOfferImg;
        this.clRootLayout = clRootLayout;
        this.clOfferDescriptionAndSeeDetails = clOfferDescriptionAndSeeDetails;
        this.clOfferNameAndLadderAmount = clOfferNameAndLadderAmount;
        this.ivCartOfferImg = ivCartOfferImg;
        this.ivRightArrow = ivRightArrow;
        this.tvAdd = tvAdd;
        this.tvCartOfferLadderAmount = tvCartOfferLadderAmount;
        this.tvOfferDeltaMsg = tvOfferDeltaMsg;
        this.tvOfferName = tvOfferName;
        this.tvSeeDetails = tvSeeDetails;
    }

    @NonNull
    public static CartOfferWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CartOfferWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters. Only when attachToRoot is true is the new view added to
        // it; otherwise the caller must add the returned view itself.
        return ViewDataBinding.<CartOfferWidgetItemBinding>inflateInternal(inflater, R.layout.layout_cart_offer_widget_item, root, attachToRoot, component);
    }
}
