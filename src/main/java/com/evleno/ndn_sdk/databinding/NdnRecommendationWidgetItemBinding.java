/*
 * Binds a recommendation item whose CardView root contains an image and a text container with a
 * text layout. inflate builds the tree and passes the root to bind, which checks three ids in
 * order and throws naming the first one missing. textBelowImgGridItem is the root itself rather
 * than a looked-up child, so it and getRoot return the same CardView.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnRecommendationWidgetItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final NdnDynamicHeightImageView imageView;

    /**
     * The same CardView as rootView; no id is searched for it, because findChildViewById skips the
     * root view itself.
     */
    @NonNull
    public final CardView textBelowImgGridItem;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final NdnWidgetTextLayout textLayout;

    private NdnRecommendationWidgetItemBinding(@NonNull CardView rootView,
            @NonNull NdnDynamicHeightImageView imageView, @NonNull CardView textBelowImgGridItem,
            @NonNull LinearLayout textContainer, @NonNull NdnWidgetTextLayout textLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textBelowImgGridItem = textBelowImgGridItem;
        this.textContainer = textContainer;
        this.textLayout = textLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NdnRecommendationWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NdnRecommendationWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so root is the new card; attaching happens below and requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ndn_recommendation_widget_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NdnRecommendationWidgetItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // imageView is checked first, so a layout missing all three looked-up views reports
            // imageView.
            id = R.id.imageView;
            NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root view itself serves as the text_below_img_grid_item container
            CardView textBelowImgGridItem = (CardView) rootView;

            // Reached only after the root was cast to CardView above; a root of another type fails
            // at that cast, before this search.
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

            return new NdnRecommendationWidgetItemBinding((CardView) rootView, imageView, textBelowImgGridItem, textContainer, textLayout);
        }
        // Converts the id of the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
