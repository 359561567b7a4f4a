/*
 * Inflates the image-and-text item layout and binds its CardView root, text container and text
 * layout to public final fields. inflate forwards the inflated tree to bind. bind checks
 * textContainer and then textLayout under the root and constructs the holder only when both exist.
 * The same CardView is returned by getRoot and stored in textBelowImgGridItem.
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
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnWidgetItemWithImageTextBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView textBelowImgGridItem;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final NdnWidgetTextLayout textLayout;

    private NdnWidgetItemWithImageTextBinding(@NonNull CardView rootView,
            @NonNull CardView textBelowImgGridItem, @NonNull LinearLayout textContainer,
            @NonNull NdnWidgetTextLayout textLayout) {
        this.rootView = rootView;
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
    public static NdnWidgetItemWithImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and false, so the root's layout_ attributes are not applied and the
        // caller decides where the view goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NdnWidgetItemWithImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view, and parent only supplies layout params. A true
        // attachToParent relies on parent being non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.ndn_widget_item_with_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NdnWidgetItemWithImageTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id records which lookup is in progress. The first null result breaks out with that id,
        // so only the earliest missing view is reported.
        missingId: {
            // The root is the item itself. The cast throws ClassCastException when the layout root
            // is some other view type.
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

            return new NdnWidgetItemWithImageTextBinding((CardView) rootView, textBelowImgGridItem,
                    textContainer, textLayout);
        }
        // Maps the id to its package:id/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
