/*
 * Binds a fashion item layout with a LinearLayout root that holds an image, a tag card, a text
 * container with a text layout, and an add-to-bag section wrapped by its own binding class.
 * inflate builds the tree and passes its root to bind, which resolves each id in order and throws
 * on the first one missing. textBelowImgGridItem is not looked up; it is the root itself, so that
 * field and getRoot return the same object.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnRecommendationWidgetFashionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding rather than a view; its bind receives the view found under id
     * add_to_bag_parent.
     */
    @NonNull
    public final NdnAddToBagFashionLayoutBinding addToBagParent;

    @NonNull
    public final NdnDynamicHeightImageView imageView;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final CardView tagTextCard;

    /**
     * The same object as rootView, so any change made through this field applies to the whole
     * item.
     */
    @NonNull
    public final LinearLayout textBelowImgGridItem;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final NdnWidgetTextLayout textLayout;

    private NdnRecommendationWidgetFashionItemBinding(@NonNull LinearLayout rootView,
            @NonNull NdnAddToBagFashionLayoutBinding addToBagParent, @NonNull NdnDynamicHeightImageView imageView,
            @NonNull TextView tagText, @NonNull CardView tagTextCard, @NonNull LinearLayout textBelowImgGridItem,
            @NonNull LinearLayout textContainer, @NonNull NdnWidgetTextLayout textLayout) {
        this.rootView = rootView;
        this.addToBagParent = addToBagParent;
        this.imageView = imageView;
        this.tagText = tagText;
        this.tagTextCard = tagTextCard;
        this.textBelowImgGridItem = textBelowImgGridItem;
        this.textContainer = textContainer;
        this.textLayout = textLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NdnRecommendationWidgetFashionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NdnRecommendationWidgetFashionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned root is the new item and not the parent; a
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.ndn_recommendation_widget_fashion_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NdnRecommendationWidgetFashionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.add_to_bag_parent;
            // Kept as a plain View because only the nested binding needs its concrete type.
            View addToBagParent = ViewBindings.findChildViewById(rootView, id);
            if (addToBagParent == null) {
                break missingId;
            }
            // The nested bind runs at once, before imageView and the remaining views are checked.
            // Anything it throws leaves this method immediately and never reaches the missing-id
            // path below.
            NdnAddToBagFashionLayoutBinding binding_addToBagParent = NdnAddToBagFashionLayoutBinding.bind(addToBagParent);

            id = R.id.imageView;
            NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tag_text;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.tagTextCard;
            CardView tagTextCard = ViewBindings.findChildViewById(rootView, id);
            if (tagTextCard == null) {
                break missingId;
            }

            // The root view itself serves as the text_below_img_grid_item container
            LinearLayout textBelowImgGridItem = (LinearLayout) rootView;

            // By this point the root has already been cast to LinearLayout above, so a root of
            // another type fails before this search with ClassCastException.
            id = R.id.textContainer;
            LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.textLayout;
            NdnWidgetTextLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            // The root cast here repeats the earlier one, so rootView and textBelowImgGridItem
            // refer to the same view.
            return new NdnRecommendationWidgetFashionItemBinding((LinearLayout) rootView, binding_addToBagParent, imageView, tagText, tagTextCard, textBelowImgGridItem, textContainer, textLayout);
        }
        // id holds the last lookup that failed; textBelowImgGridItem has no lookup, so it can
        // never be the view reported here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
