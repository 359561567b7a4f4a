/*
 * Inflates the theme content item layout and gives typed access to its CardView root, text
 * container and text layout. Callers use either inflate overload or call bind on a view that is
 * already inflated. bind resolves the required children in a fixed order and throws as soon as one
 * is absent, so a returned binding always has every field set. textBelowImgGridItem is the root
 * itself, not a separate child.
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

public final class NdnWidgetItemThemeContentWidgetBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView textBelowImgGridItem;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final NdnWidgetTextLayout textLayout;

    private NdnWidgetItemThemeContentWidgetBinding(@NonNull CardView rootView,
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
    public static NdnWidgetItemThemeContentWidgetBinding inflate(
            @NonNull LayoutInflater inflater) {
        // This overload passes a null parent and false. The root's layout_ attributes are
        // therefore not turned into layout params, and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NdnWidgetItemThemeContentWidgetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view, so parent only lends its layout params. The attach
        // step below calls parent.addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.ndn_widget_item_theme_content_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NdnWidgetItemThemeContentWidgetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step sets id before its lookup. A break exits with id still naming the view that
        // was not found, and the code after the block turns it into the error.
        missingId: {
            // The cast fails with ClassCastException before any lookup if the layout root is not a
            // CardView.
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

            return new NdnWidgetItemThemeContentWidgetBinding((CardView) rootView,
                    textBelowImgGridItem, textContainer, textLayout);
        }
        // The resource name, in package:id/entry form, identifies the missing view in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
