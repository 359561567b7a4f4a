package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.decorators.NdnHomeGridMarginDecorator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The styling methods pick their target by checking which layout is VISIBLE, so visibility must be
 * set before styling.
 */
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {

    View regularVerticalLayout;
    View snapToGridFullListLayout;
    View productWidgetLayout;

    public CardView ctaBtnLayout;
    public CardView ctaBtnInnerLayout;
    public CardView logo_inner_card_view;
    public CardView logo_outer_card_view;

    CardView snapToGridFullLogoOuterCardView;
    CardView snapToGridFullLogoInnerCardView;

    NdnSDK.NdnErrorLogger errorLogListener;
    Context context;
    NdnHomeGridMarginDecorator homeGridMarginDecorator;

    /**
     * The CTA is two nested cards. The outer card is tinted with the border color and padded by
     * the border width, so it shows as a ring around the inner card. A missing "bkg" or "border"
     * object throws here, and the outer catch then skips every later step, including corner
     * radius, margin and padding.
     */
    private void setCtaButtonStyle(JSONObject style, TextView ctaTextResponseView) {
        if (style == null)
            return;
        try {
            JSONObject textStyle = style.optJSONObject("text");
            setProductWidgetTextStyle(textStyle, ctaTextResponseView);

            JSONObject bkg = style.getJSONObject("bkg");
            String bkgType = bkg.optString("type");
            String bkgColor = bkg.optString("colorStart");

            // The background is tinted only for type "color" with a non-empty value. A failed tint
            // is ignored so the border and later steps still run.
            if ("color".equalsIgnoreCase(bkgType) && !"".equalsIgnoreCase(bkgColor.trim())) {
                try {
                    String color = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bkgColor.trim());
                    ctaBtnInnerLayout.getBackground().setTint(Color.parseColor(color));
                } catch (Exception ignored) {

                }
            }

            JSONObject border = style.getJSONObject("border");
            String borderColor = border.optString("color");
            JSONObject borderWidth = border.optJSONObject("width");
            // The border is 1 dp when no width object is given. For example, {"app":"2"} pads the
            // outer card by 2 dp on every side.
            int borderWith = 1;
            if (borderWidth != null)
                borderWith = NdnUtils.getIntFromString(borderWidth.optString("app"));
            if (!"".equalsIgnoreCase(borderColor.trim())) {
                String color = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(borderColor.trim());
                if (ctaBtnLayout != null) {
                    // Corner-overlap prevention and elevation would add padding and shadow of
                    // their own. Turning both off keeps the visible ring exactly the border width.
                    ctaBtnLayout.setPreventCornerOverlap(false);
                    try {
                        ctaBtnLayout.setCardElevation(0);
                        int borderWidthInPx = NdnUtils.convertDpToPx(borderWith);
                        ctaBtnLayout.setContentPadding(borderWidthInPx, borderWidthInPx, borderWidthInPx, borderWidthInPx);
                        ctaBtnLayout.getBackground().setTint(Color.parseColor(color));
                    } catch (Exception ignored) {
                    }
                }
            }


            if (style.has("cornerRadius")) {
                JSONObject cornerInfo = style.optJSONObject("cornerRadius");
                // The radius of 4 is used only when "cornerRadius" exists but is not an object.
                // The same converted radius goes to both cards so the inner edge follows the ring.
                // For example, 8 dp at density 2.0 becomes 16 px.
                float cornerRadius = 4;
                if (cornerInfo != null)
                    cornerRadius = NdnUtils.getIntFromString(cornerInfo.optString("app"));

                if (cornerRadius >= 0 && getContext() != null) {
                    cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, getContext().getResources().getDisplayMetrics());
                    ctaBtnLayout.setRadius(cornerRadius);
                    ctaBtnInnerLayout.setRadius(cornerRadius);
                }
            }
            if (style.has("margin")) {
                int left = 0, right = 0, top = 0, bottom = 0;
                JSONObject margin = style.getJSONObject("margin");
                left = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                right = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));

                // Margins apply only in the product widget layout. Values are written into the
                // existing params object.
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) ctaBtnLayout.getLayoutParams();
                    marginParams.leftMargin = left;
                    marginParams.topMargin = top;
                    marginParams.rightMargin = right;
                    marginParams.bottomMargin = bottom;
                }
            }

            if (style.has("padding")) {
                int left = 0, right = 0, top = 0, bottom = 0;
                JSONObject padding = style.optJSONObject("padding");
                if (padding != null) {
                    top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    // Inner vertical padding is set only when both top and bottom are positive.
                    // Horizontal padding is always 0, and elevation is cleared either way.
                    if (top > 0 && bottom > 0) {
                        ctaBtnInnerLayout.setContentPadding(0, top, 0, bottom);
                    }
                    ctaBtnInnerLayout.setCardElevation(0);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void setFooterButtonOfListViewStyle(TextView titleInfo, ImageView rightArrow, JSONObject style) {
        if (style == null)
            return;
        try {

            setBannerTitleDescStyle(titleInfo, style);

            if (style.has("rightArrowColor")) {
                String color = style.optString("rightArrowColor");
                if (!"".equalsIgnoreCase(color.trim())) {
                    // SRC_IN replaces the arrow's color and keeps its shape from the original
                    // alpha.
                    rightArrow.setColorFilter(Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(color.trim())), PorterDuff.Mode.SRC_IN);
                }
            }

            if (style.has("padding")) {
                JSONObject padding = style.optJSONObject("padding");
                int right = 0, top = 0, bottom = 0;
                if (padding != null) {
                    right = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }
                // The arrow's left padding is always 0.
                rightArrow.setPadding(0, top, right, bottom);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(e);
        }
    }

    /**
     * The previous decorator is removed before a new one is added, so margins do not stack when
     * the grid is bound again. The decorator is stored even when the list is null, so a later call
     * can remove it.
     */
    private void setItemDecorator(RecyclerView gridListView) {
        if (getContext() == null)
            return;

        if (homeGridMarginDecorator != null && gridListView != null)
            gridListView.removeItemDecoration(homeGridMarginDecorator);

        homeGridMarginDecorator = new NdnHomeGridMarginDecorator(getContext(), 16, 1f, errorLogListener);
        if (gridListView != null)
            gridListView.addItemDecoration(homeGridMarginDecorator);

    }

    /**
     * addRule only adds rules. Rules set on the same view's params by an earlier call stay in
     * place. The "top_left" margin of 8 is in raw pixels, not dp.
     */
    private void setLogoPosition(CardView logoImageView, String logoAlignment) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoImageView.getLayoutParams();
        if ("top".equalsIgnoreCase(logoAlignment)) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if ("top_left".equalsIgnoreCase(logoAlignment)) {
            layoutParams.leftMargin = 8;
        } else if ("below".equalsIgnoreCase(logoAlignment)) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.banner_card_view);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        logoImageView.setLayoutParams(layoutParams);

    }

    // The logo width from the style is a percentage (default 20) of the given width.
    private int setLogoStyleAndGetLogoWidth(JSONObject logo, int logoPercentWidth) {
        // Without a logo object the default 20 percent applies. For example, 300 gives 60.
        if (logo == null)
            return (logoPercentWidth * 20) / 100;
        int width = 20;
        try {
            String logoWidthString = logo.optString("width");
            width = NdnUtils.getIntFromString(logoWidthString);
            // A width of zero or less falls back to the 20 percent default.
            if (width <= 0)
                width = 20;

            JSONObject cornerRadiusInfo = logo.optJSONObject("cornerRadius");
            float cornerRadius = 0;
            if (cornerRadiusInfo != null)
                cornerRadius = NdnUtils.getFloatFromString(cornerRadiusInfo.optString("app"));
            String logoAlignment = logo.optString("alignment");
            String borderColor = logo.optString("borderColor");

            int left = 0, right = 0, top = 0, bottom = 0;
            if (logo.has("padding")) {
                JSONObject padding = logo.optJSONObject("padding");
                if (padding != null) {
                    left = NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app"));
                    right = NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app"));
                    top = NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app"));
                    bottom = NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app"));
                }

            }
            if (getContext() != null) {
                if (left >= 0) {
                    left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, getContext().getResources().getDisplayMetrics());
                }
                if (right >= 0) {
                    right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, getContext().getResources().getDisplayMetrics());
                }
                if (top >= 0) {
                    top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, getContext().getResources().getDisplayMetrics());
                }
                if (bottom >= 0) {
                    bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, getContext().getResources().getDisplayMetrics());
                }

            }

            // Only one layout is styled, and the regular vertical layout wins if both are visible.
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                setLogoPosition(logo_outer_card_view, logoAlignment);

                // A radius of 0 is left as 0; only positive values are converted from dp to px.
                if (cornerRadius > 0 && getContext() != null)
                    cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, getContext().getResources().getDisplayMetrics());

                logo_outer_card_view.setRadius(cornerRadius);
                logo_inner_card_view.setRadius(cornerRadius);

                // The border color is parsed as given, without adding a prefix. An empty or
                // unparseable value falls back to white.
                try {
                    logo_outer_card_view.setCardBackgroundColor(Color.parseColor(borderColor));
                } catch (Exception ignore) {
                    logo_outer_card_view.setCardBackgroundColor(Color.parseColor("#ffffff"));
                }
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                setLogoPosition(snapToGridFullLogoOuterCardView, logoAlignment);

                if (cornerRadius > 0 && getContext() != null)
                    cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, getContext().getResources().getDisplayMetrics());

                snapToGridFullLogoOuterCardView.setRadius(cornerRadius);
                snapToGridFullLogoInnerCardView.setRadius(cornerRadius);

                try {
                    snapToGridFullLogoOuterCardView.setCardBackgroundColor(Color.parseColor(borderColor));
                } catch (Exception ignore) {
                    snapToGridFullLogoOuterCardView.setCardBackgroundColor(Color.parseColor("#ffffff"));
                }
            }


        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        // This is computed even after a failure partway through, using whatever width had been
        // read by then. For example, logoPercentWidth 300 with width 15 gives 300*15/100 = 45, and
        // integer division drops any remainder.
        return (logoPercentWidth * width) / 100;
    }

    /**
     * "leftOnly" and "rightOnly" give the full padding to one tag and zero it on the other.
     * Otherwise the left tag takes the outer left edge, and the right tag uses interItem as its
     * left padding to form the gap. For example, left 12 and interItem 4 leave a 4 px gap between
     * the tags.
     */
    private void setPaddingForTagText(JSONObject tagTextPadding, TextView leftTagText, TextView rightTagText, String position) {
        if (tagTextPadding != null) {
            try {
                int left = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(tagTextPadding.getJSONObject("left").optString("app")));
                int right = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(tagTextPadding.getJSONObject("right").optString("app")));
                int top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(tagTextPadding.getJSONObject("top").optString("app")));
                int bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(tagTextPadding.getJSONObject("bottom").optString("app")));
                // interItem is optional and defaults to 0. All four sides are required, and a
                // missing side leaves both tags' padding unchanged.
                int interItem = 0;
                JSONObject interInfo = tagTextPadding.optJSONObject("interItem");
                if (interInfo != null)
                    interItem = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(interInfo.optString("app")));

                if ("leftOnly".equalsIgnoreCase(position)) {
                    leftTagText.setPadding(left, top, right, bottom);
                    rightTagText.setPadding(0, 0, 0, 0);
                } else if ("rightOnly".equalsIgnoreCase(position)) {
                    rightTagText.setPadding(left, top, right, bottom);
                    leftTagText.setPadding(0, 0, 0, 0);
                } else {
                    leftTagText.setPadding(left, top, 0, bottom);
                    rightTagText.setPadding(interItem, top, right, bottom);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any failure returns quietly, so the styles already applied stay and the rest are skipped.
     */
    private void setProductPriceStyle(JSONObject priceInfo, TextView mrpTextView, TextView discountPrcTextView, TextView salePriceTextView, LinearLayout priceLayout) {

        if (priceInfo == null)
            return;
        try {

            if (priceLayout != null) {
                String alignment = priceInfo.optString("priceAlignment");
                if ("right".equalsIgnoreCase(alignment)) {
                    priceLayout.setGravity(Gravity.END);
                } else if ("center".equalsIgnoreCase(alignment)) {
                    priceLayout.setGravity(Gravity.CENTER);
                } else {
                    // A missing or unknown alignment aligns prices to the start.
                    priceLayout.setGravity(Gravity.START);
                }
            }

            JSONObject discountInfoJson = priceInfo.optJSONObject("discountText");
            JSONObject salePriceTextInfoJson = priceInfo.optJSONObject("salePriceText");

            JSONObject mrpTextInfoJson = priceInfo.optJSONObject("mrpPriceText");
            setProductWidgetTextStyle(mrpTextInfoJson, mrpTextView);


            setProductWidgetTextStyle(discountInfoJson, discountPrcTextView);
            setProductWidgetTextStyle(salePriceTextInfoJson, salePriceTextView);

            if (priceInfo.has("margin")) {
                JSONObject margin = priceInfo.getJSONObject("margin");
                int left = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                int right = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                int top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                int bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));

                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) priceLayout.getLayoutParams();
                marginParams.leftMargin = left;
                marginParams.topMargin = top;
                marginParams.rightMargin = right;
                marginParams.bottomMargin = bottom;
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * The styles live under "text", while padding and margin sit beside it on the param object. A
     * padding key that is not an object sets all padding to 0.
     */
    private void setProductTitleDescStyle(TextView textView, JSONObject param) {
        if (param == null)
            return;
        try {
            JSONObject titleInfo = param.optJSONObject("text");
            if (titleInfo != null) {
                String fontWeight = titleInfo.has("fontWeight") ? titleInfo.optString("fontWeight") : null;
                NdnUtils.setTextViewAlignment(textView, titleInfo.optString("alignment"));
                NdnUtils.setTextColor(textView, titleInfo.optString("color"));
                String fontFamily = titleInfo.optString("fontFamily");
                NdnUtils.setFontFamily(context, textView, fontFamily, NdnUtils.getIntFromString(fontWeight));
                String fontSize = titleInfo.getJSONObject("size").optString("app");
                NdnUtils.setTextSize(textView, fontSize);
                NdnUtils.setTextLineSpacing(textView, titleInfo.getJSONObject("lineSpacing").optString("app"));
                NdnUtils.setTextLetterSpacing(textView, titleInfo.getJSONObject("letterSpacing").optString("app"), fontSize);
                NdnUtils.setTextMaxLine(textView, titleInfo.getJSONObject("maxLines").optString("app"));

            }

            int left = 0, right = 0, top = 0, bottom = 0;
            if (param.has("padding")) {
                JSONObject padding = param.optJSONObject("padding");
                if (padding != null) {
                    left = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app")));
                    right = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }
                textView.setPadding(left, top, right, bottom);
            }

            if (param.has("margin")) {
                // These variables are reset because they still hold the padding values.
                left = 0;
                right = 0;
                top = 0;
                bottom = 0;
                JSONObject margin = param.optJSONObject("margin");
                if (margin != null) {
                    left = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                    right = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                    top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                    bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));
                }

                // This cast needs the text view to sit in a LinearLayout.
                LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                marginParams.setMargins(left, top, right, bottom);
                textView.setLayoutParams(marginParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(e);
        }
    }

    /**
     * The exception is passed to the caller. "size", "lineSpacing", "letterSpacing" and "maxLines"
     * are required, and a missing one stops here after color and font are already set.
     */
    private void setProductWidgetTextStyle(JSONObject textInfo, TextView textView) throws JSONException {
        if (textInfo != null) {
            String fontWeight = textInfo.has("fontWeight") ? textInfo.optString("fontWeight") : null;
            NdnUtils.setTextColor(textView, textInfo.optString("color"));
            String fontFamily = textInfo.optString("fontFamily");
            NdnUtils.setFontFamily(context, textView, fontFamily, NdnUtils.getIntFromString(fontWeight));
            String fontSize = textInfo.getJSONObject("size").optString("app");
            NdnUtils.setTextSize(textView, fontSize);
            NdnUtils.setTextLineSpacing(textView, textInfo.getJSONObject("lineSpacing").optString("app"));
            // Letter spacing takes the font size as well.
            NdnUtils.setTextLetterSpacing(textView, textInfo.getJSONObject("letterSpacing").optString("app"), fontSize);
            NdnUtils.setTextMaxLine(textView, textInfo.getJSONObject("maxLines").optString("app"));

            int left = 0, right = 0, top = 0, bottom = 0;
            if (textInfo.has("padding")) {
                JSONObject padding = textInfo.optJSONObject("padding");
                if (padding != null) {
                    left = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app")));
                    right = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    top = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    bottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }

                textView.setPadding(left, top, right, bottom);
            }
        }

    }
}
