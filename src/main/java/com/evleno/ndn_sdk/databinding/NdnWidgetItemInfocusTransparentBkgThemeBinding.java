/*
 * Inflates the in-focus item layout with a transparent background and keeps typed references to
 * its views. Both inflate overloads end in bind. bind checks that each required child exists under
 * the root and then builds the holder through the private constructor, so an instance only ever
 * holds views from one inflated tree. The root CardView is also stored as textBelowImgGridItem, so
 * that field and getRoot return the same object.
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

public final class NdnWidgetItemInfocusTransparentBkgThemeBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView textBelowImgGridItem;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final NdnWidgetTextLayout textLayout;

    private NdnWidgetItemInfocusTransparentBkgThemeBinding(@NonNull CardView rootView,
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
    public static NdnWidgetItemInfocusTransparentBkgThemeBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, the inflater does not turn the root's layout_ attributes into layout
        // params, so the caller must give the view params and add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NdnWidgetItemInfocusTransparentBkgThemeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets the parent supply layout params only. Attaching happens
        // by hand on the next line, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ndn_widget_item_infocus_transparent_bkg_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NdnWidgetItemInfocusTransparentBkgThemeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id always holds the id being looked up. A break therefore reports the first missing
        // view, checking textContainer before textLayout.
        missingId: {
            // The root needs no lookup because it is the item itself. The cast throws
            // ClassCastException if the layout's root is not a CardView.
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

            return new NdnWidgetItemInfocusTransparentBkgThemeBinding((CardView) rootView, textBelowImgGridItem, textContainer, textLayout);
        }
        // Converts the numeric id into its package:id/entry name so the exception message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
