/*
 * Inflates the text-overlay item layout and binds a dash view, an image view, a text container and
 * a text layout to typed fields. inflate hands the inflated tree to bind. bind resolves the four
 * children in that order and throws when one is missing. Unlike the other item bindings, this one
 * keeps no textBelowImgGridItem alias, and the root is cast to CardView only when the holder is
 * built.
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

public final class NdnWidgetItemWithTextOverlayBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * dash is held as a plain View, so any view type with this id satisfies the binding.
     */
    @NonNull
    public final View dash;

    @NonNull
    public final NdnDynamicHeightImageView imageView;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final NdnWidgetTextLayout textLayout;

    private NdnWidgetItemWithTextOverlayBinding(@NonNull CardView rootView, @NonNull View dash,
            @NonNull NdnDynamicHeightImageView imageView, @NonNull LinearLayout textContainer,
            @NonNull NdnWidgetTextLayout textLayout) {
        this.rootView = rootView;
        this.dash = dash;
        this.imageView = imageView;
        this.textContainer = textContainer;
        this.textLayout = textLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NdnWidgetItemWithTextOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no layout params come from the root's layout_ attributes, and the
        // caller must add the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NdnWidgetItemWithTextOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so parent only provides layout params. A true attachToParent
        // requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.ndn_widget_item_with_text_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NdnWidgetItemWithTextOverlayBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id always names the lookup in progress. For a layout missing both dash and textLayout,
        // the message names dash, because dash is checked first.
        missingId: {
            id = R.id.dash;
            View dash = ViewBindings.findChildViewById(rootView, id);
            if (dash == null) {
                break missingId;
            }

            id = R.id.imageView;
            NdnDynamicHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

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

            // The root is cast here, after all four lookups succeeded. A root that is not a
            // CardView therefore throws ClassCastException only when every child is present.
            return new NdnWidgetItemWithTextOverlayBinding((CardView) rootView, dash, imageView,
                    textContainer, textLayout);
        }
        // getResourceName supplies the package:id/entry form of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
