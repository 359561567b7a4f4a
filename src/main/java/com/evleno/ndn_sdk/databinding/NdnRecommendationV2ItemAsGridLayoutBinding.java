/*
 * Binds a layout whose LinearLayout root holds a single NdnBannerV2Widget, exposing both views so
 * callers can reach the banner without a lookup. inflate builds the tree and passes it to bind,
 * which either finds the banner by id and returns the binding or throws an exception that names
 * the missing id.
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
import com.evleno.ndn_sdk.view.widgets.NdnBannerV2Widget;

public final class NdnRecommendationV2ItemAsGridLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NdnBannerV2Widget bannerV2Widget;

    private NdnRecommendationV2ItemAsGridLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull NdnBannerV2Widget bannerV2Widget) {
        this.rootView = rootView;
        this.bannerV2Widget = bannerV2Widget;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NdnRecommendationV2ItemAsGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NdnRecommendationV2ItemAsGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below, so root stays the
        // new LinearLayout. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.ndn_recommendation_v2_item_as_grid_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NdnRecommendationV2ItemAsGridLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup happens here, so banner_v2_widget is the only id the error can name.
        missingId: {
            id = R.id.banner_v2_widget;
            NdnBannerV2Widget bannerV2Widget = ViewBindings.findChildViewById(rootView, id);
            if (bannerV2Widget == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
            return new NdnRecommendationV2ItemAsGridLayoutBinding((LinearLayout) rootView, bannerV2Widget);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
