/*
 * Inflates the text-on-image item layout and binds its image view, its CardView text container and
 * its text layout. Either inflate overload ends in bind. bind looks up the children in field
 * order, stops at the first missing one with an exception, and otherwise builds the holder through
 * the private constructor. The root CardView is stored twice, as rootView and as
 * textBelowImgGridItem.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnWidgetItemWithTextOnImageBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final NdnDynamicHeightImageView imageView;

    @NonNull
    public final CardView textBelowImgGridItem;

    /**
     * Unlike the other item bindings, here textContainer is a CardView, and the lookup below is
     * typed to match.
     */
    @NonNull
    public final CardView textContainer;

    @NonNull
    public final NdnWidgetTextLayout textLayout;

    private NdnWidgetItemWithTextOnImageBinding(@NonNull CardView rootView,
            @NonNull NdnDynamicHeightImageView imageView, @NonNull CardView textBelowImgGridItem,
            @NonNull CardView textContainer, @NonNull NdnWidgetTextLayout textLayout) {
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
    public static NdnWidgetItemWithTextOnImageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unapplied. The view is returned
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NdnWidgetItemWithTextOnImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only supplies layout params.
        // attachToParent true then calls parent.addView, so parent must be non-null.
        View root = inflater.inflate(R.layout.ndn_widget_item_with_text_on_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NdnWidgetItemWithTextOnImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is set before each lookup and a break leaves it on the failing one. The order
        // imageView, textContainer, textLayout decides which view is named when several are
        // absent.
        missingId: {
            id = R.id.imageView;
            NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // This cast runs only after imageView was found. A root that is not a CardView then
            // throws ClassCastException, unless imageView was already missing.
            final CardView textBelowImgGridItem = (CardView) rootView;

            id = R.id.textContainer;
            // findChildViewById is generic, so the result is typed to CardView here. A view with
            // this id but another type would fail with ClassCastException on assignment.
            CardView textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.textLayout;
            NdnWidgetTextLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            return new NdnWidgetItemWithTextOnImageBinding((CardView) rootView, imageView,
                    textBelowImgGridItem, textContainer, textLayout);
        }
        // The package:id/entry name of the failing id goes into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
