/*
 * Inflates the text-below-video item layout and binds its LinearLayout root and its video widget.
 * inflate passes the inflated tree to bind. bind treats the root as textBelowImgGridItem and
 * requires only one child lookup, videoWidget, before building the holder.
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
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;

public final class NdnWidgetItemWithTextBelowVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout textBelowImgGridItem;

    @NonNull
    public final NdnVideoWidget videoWidget;

    private NdnWidgetItemWithTextBelowVideoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout textBelowImgGridItem, @NonNull NdnVideoWidget videoWidget) {
        this.rootView = rootView;
        this.textBelowImgGridItem = textBelowImgGridItem;
        this.videoWidget = videoWidget;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NdnWidgetItemWithTextBelowVideoBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout_ attributes are not applied. The caller
        // must attach the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NdnWidgetItemWithTextBelowVideoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, and parent only provides layout params. When attachToParent is
        // true, parent must not be null because addView is called on it.
        View root = inflater.inflate(R.layout.ndn_widget_item_with_text_below_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NdnWidgetItemWithTextBelowVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // videoWidget is the only lookup, so when the block exits early, id always equals
        // R.id.videoWidget.
        missingId: {
            // The cast throws ClassCastException if the layout root is not a LinearLayout, before
            // the video widget is searched for.
            final LinearLayout textBelowImgGridItem = (LinearLayout) rootView;

            id = R.id.videoWidget;
            NdnVideoWidget videoWidget = ViewBindings.findChildViewById(rootView, id);
            if (videoWidget == null) {
                break missingId;
            }

            return new NdnWidgetItemWithTextBelowVideoBinding((LinearLayout) rootView,
                    textBelowImgGridItem, videoWidget);
        }
        // Converts the id to its package:id/entry resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
