/*
 * Inflates the left-aligned transparent-text item layout and binds its image view, text container
 * and text layout to typed fields. inflate passes the new tree to bind. bind looks up each
 * required child under the root, throws on the first one missing and otherwise builds the holder
 * through the private constructor. The root LinearLayout doubles as textBelowImgGridItem, so that
 * field and getRoot point at the same view.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;

public final class NdnWidgetItemLeftTransparentTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NdnDynamicHeightImageView imageView;

    @NonNull
    public final LinearLayout textBelowImgGridItem;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final NdnWidgetTextLayout textLayout;

    private NdnWidgetItemLeftTransparentTextBinding(@NonNull LinearLayout rootView,
            @NonNull NdnDynamicHeightImageView imageView,
            @NonNull LinearLayout textBelowImgGridItem, @NonNull LinearLayout textContainer,
            @NonNull NdnWidgetTextLayout textLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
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
    public static NdnWidgetItemLeftTransparentTextBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied as layout params
        // and the caller must place the returned view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NdnWidgetItemLeftTransparentTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so the parent, if any, only provides layout params. A true
        // attachToParent then calls addView on parent, which must not be null.
        View root = inflater.inflate(R.layout.ndn_widget_item_left_transparent_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NdnWidgetItemLeftTransparentTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id tracks the current lookup so the message after the block names the right view.
        // Lookups run in the order imageView, textContainer, textLayout. For example, if imageView
        // and textLayout are both absent, the message names imageView.
        missingId: {
            id = R.id.imageView;
            NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // This cast runs only after imageView was found. If the root is not a LinearLayout and
            // imageView is also missing, the missing-view exception is thrown rather than a
            // ClassCastException.
            final LinearLayout textBelowImgGridItem = (LinearLayout) rootView;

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

            // rootView is passed twice, as the root and as textBelowImgGridItem, after its cast.
            return new NdnWidgetItemLeftTransparentTextBinding((LinearLayout) rootView, imageView,
                    textBelowImgGridItem, textContainer, textLayout);
        }
        // getResourceName yields a package:id/entry string, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
