package com.evleno.ndn_sdk.view.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import org.json.JSONObject;

/**
 * Two product layouts are held side by side. The style setters below pick their target card by
 * checking which layout is currently VISIBLE, so visibility must be settled before styles are
 * applied.
 */
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {

    View productWidgetLayout;
    View productWidgetAsListViewLayout;
	public CardView productRatingLayout;
    CardView productAsListViewRatingLayout;
	public CardView productHighLightLayout;

	/**
	 * Styles the highlight text and card. Text style and card background are applied even when the
	 * grid layout is hidden, but margins and padding are applied only while productWidgetLayout is
	 * visible.
	 */
	private void setBannerHighLightStyle(JSONObject highLightStyles, TextView tvProductWidgetHighLight) {
        if (highLightStyles == null) return;
        try {
            JSONObject textStyles = highLightStyles.optJSONObject("text");
            setProductWidgetTextStyle(textStyles, tvProductWidgetHighLight );
            setCardBackgroundColorAndRadius(highLightStyles,productHighLightLayout);
            if (highLightStyles.has("margin")) {
                // getJSONObject throws if "margin" or any side is missing or not an object. The
                // empty catch then skips the padding step too, while the text style and background
                // already set stay.
                JSONObject margin = highLightStyles.getJSONObject("margin");
                int leftMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                int rightMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                int topMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                int bottomMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));

                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) productHighLightLayout.getLayoutParams();
                    // The fields are changed in place with no setLayoutParams call, so the new
                    // margins show only once something else triggers a layout pass.
                    layoutParam.leftMargin = leftMargin;
                    layoutParam.topMargin = topMargin;
                    layoutParam.rightMargin = rightMargin;
                    layoutParam.bottomMargin = bottomMargin;
                }
            }
            if (highLightStyles.has("padding")) {
                // Unlike margin, a "padding" value that is not an object gives all-zero padding
                // instead of aborting.
                JSONObject padding = highLightStyles.optJSONObject("padding");
                int leftPadding = 0;
                int rightPadding = 0;
                int topPadding = 0;
                int bottomPadding = 0;
                if (padding != null) {
                    leftPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app")));
                    rightPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    topPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottomPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    // setContentPadding insets the card's content, not the card view's own
                    // padding.
                    productHighLightLayout.setContentPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Applies the banner message text style, padding and margins.
     * The OOS text colour is applied when isBannerViewOOS is false.
     */
    private void setBannerMassageStyle(JSONObject bannerMassageStyle, TextView tvBannerMassage, boolean isBannerViewOOS) {
        if (bannerMassageStyle == null) return;

        try {
            JSONObject textStyle = bannerMassageStyle.optJSONObject("text");
            setProductWidgetTextStyle(textStyle,tvBannerMassage);
            // This runs after the base text style so the oos_color overrides any colour set there.
            if (!isBannerViewOOS && textStyle != null) {
                NdnUtils.setTextColor(tvBannerMassage, textStyle.optString("oos_color"));
            }

            if (bannerMassageStyle.has("padding")) {
                JSONObject padding = bannerMassageStyle.optJSONObject("padding");
                int leftPadding = 0;
                int rightPadding = 0;
                int topPadding = 0;
                int bottomPadding = 0;

                if (padding != null) {
                    // All four sides must be present. A missing one throws before setPadding, so
                    // no side is changed.
                    leftPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app")));
                    rightPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    topPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottomPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }

                // A "padding" key whose value is not an object reaches here with zeros and clears
                // any existing padding.
                tvBannerMassage.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            }

            if (bannerMassageStyle.has("margin")) {
                JSONObject margin = bannerMassageStyle.optJSONObject("margin");
                int leftMargin = 0;
                int rightMargin = 0;
                int topMargin = 0;
                int bottomMargin = 0;

                if (margin != null) {
                    leftMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                    rightMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                    topMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                    bottomMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));
                }

                // The cast requires the TextView's parent to be a LinearLayout. Any other parent
                // throws, and the empty catch silently drops the margins.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBannerMassage.getLayoutParams();
                layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                // Reassigning the params requests a relayout, unlike the in-place edits used for
                // the CardViews.
                tvBannerMassage.setLayoutParams(layoutParams);
            }

        } catch (Exception e) {
        }
    }


    /**
     * Applies the shade and size text style, padding and margins.
     */
    private void setBannerShadeAndSizeStyle(JSONObject shadeAndSize, TextView tvShadeAndSize) {
        if (shadeAndSize == null) return;

        try {
            JSONObject textStyle = shadeAndSize.optJSONObject("text");
            setProductWidgetTextStyle(textStyle,tvShadeAndSize);

            if (shadeAndSize.has("padding")) {
                JSONObject padding = shadeAndSize.optJSONObject("padding");
                int leftPadding = 0;
                int rightPadding = 0;
                int topPadding = 0;
                int bottomPadding = 0;

                if (padding != null) {
                    leftPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app")));
                    rightPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    topPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottomPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }

                // A non-object "padding" value leaves all four sides at zero, clearing earlier
                // padding.
                tvShadeAndSize.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            }

            if (shadeAndSize.has("margin")) {

                JSONObject margin = shadeAndSize.optJSONObject("margin");

                int leftMargin = 0;
                int rightMargin = 0;
                int topMargin = 0;
                int bottomMargin = 0;

                if (margin != null) {
                    leftMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                    rightMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                    topMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                    bottomMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));
                }

                // The margins are applied only if the parent is a LinearLayout. Otherwise the cast
                // fails and the margins are silently dropped.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvShadeAndSize.getLayoutParams();
                layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                tvShadeAndSize.setLayoutParams(layoutParams);
            }

        } catch (Exception e) {
        }
    }


    /**
     * Applies the rating text styles and the rating card's background, margins and padding
     * to whichever product layout is visible.
     */
    private void setBannerRatingStyle(JSONObject ratingStyle, TextView tvRatingTextMax, TextView tvRatingTextActual) {
        // Rating text styles are applied to both TextViews whichever layout is shown. Card styling
        // targets only the visible layout's rating card.
        if (ratingStyle == null) return;

        try {
            JSONObject actualRatingTextStyle = ratingStyle.optJSONObject("actualRatingtext");
            JSONObject maxRatingTextStyle = ratingStyle.optJSONObject("maxRatingtext");
            setProductWidgetTextStyle(actualRatingTextStyle,tvRatingTextActual);
            setProductWidgetTextStyle(maxRatingTextStyle,tvRatingTextMax);
            // If both layouts are visible, the grid card wins. If neither is, no card background,
            // margin or padding is touched.
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                setCardBackgroundColorAndRadius(ratingStyle, productRatingLayout);
            }
            else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                setCardBackgroundColorAndRadius(ratingStyle, productAsListViewRatingLayout);
            }
            if (ratingStyle.has("margin")) {
                // Throws on a missing or non-object margin or side, which also skips the padding
                // block below.
                JSONObject margin = ratingStyle.getJSONObject("margin");
                int leftMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                int rightMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                int topMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                int bottomMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));
                // This stays null when neither layout is visible, so the parsed margins are
                // discarded.
                ViewGroup.MarginLayoutParams layoutParam = null;
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    layoutParam = (ViewGroup.MarginLayoutParams) productRatingLayout.getLayoutParams();
                }
                else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                    layoutParam = (ViewGroup.MarginLayoutParams) productAsListViewRatingLayout.getLayoutParams();
                }
                if(layoutParam != null){
                    layoutParam.leftMargin = leftMargin;
                    layoutParam.topMargin = topMargin;
                    layoutParam.rightMargin = rightMargin;
                    layoutParam.bottomMargin = bottomMargin;
                }
            }

            if (ratingStyle.has("padding")) {
                JSONObject padding = ratingStyle.optJSONObject("padding");
                int leftPadding = 0;
                int rightPadding = 0;
                int topPadding = 0;
                int bottomPadding = 0;

                if (padding != null) {
                    leftPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app")));
                    rightPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    topPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottomPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }

                // The same grid-first precedence as the background and margins, so all three land
                // on the same card.
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    productRatingLayout.setContentPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                }else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                    productAsListViewRatingLayout.setContentPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                }
            }
        } catch (Exception e) {
        }
    }

}
