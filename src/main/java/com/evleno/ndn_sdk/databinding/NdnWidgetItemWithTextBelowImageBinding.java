/*
 * Inflates the text-below-image item layout and exposes its image view, text container and text
 * layout through typed fields. Both inflate overloads funnel into bind, which is also the entry
 * point for an already-inflated view. bind looks up imageView, textContainer and textLayout in
 * that order, throws on the first one missing and otherwise calls the private constructor. The
 * root CardView is also handed in as textBelowImgGridItem.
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

public final class NdnWidgetItemWithTextBelowImageBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final NdnDynamicHeightImageView imageView;

    @NonNull
    public final CardView textBelowImgGridItem;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final NdnWidgetTextLayout textLayout;

    private NdnWidgetItemWithTextBelowImageBinding(@NonNull CardView rootView,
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
    public static NdnWidgetItemWithTextBelowImageBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, no layout params come from the root's layout_ attributes. The
        // returned view is unattached and must be added by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NdnWidgetItemWithTextBelowImageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so parent only lends its layout params. The manual addView
        // below needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.ndn_widget_item_with_text_below_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NdnWidgetItemWithTextBelowImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id holds the id of the current lookup, so a break reports the first view not found. For
        // example, a layout lacking textContainer and textLayout reports textContainer.
        missingId: {
            id = R.id.imageView;
            NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root cast happens after the imageView check. A layout with a wrong root type and
            // no imageView therefore fails with the missing-view exception, not a
            // ClassCastException.
            final CardView textBelowImgGridItem = (CardView) rootView;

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

            // The root is passed both as rootView and as textBelowImgGridItem.
            return new NdnWidgetItemWithTextBelowImageBinding((CardView) rootView, imageView,
                    textBelowImgGridItem, textContainer, textLayout);
        }
        // getResourceName gives the package:id/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
