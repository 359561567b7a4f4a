package com.evleno.ndn_sdk.view.widgets;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner widget that can show one of several layouts (regular, left list, right list, product,
 * product as list, snap-to-grid) and styles whichever of them is visible from a JSON style object.
 */
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {

    /**
     * May be null; JSON errors in styling are reported here only when a logger is set.
     */
    NdnSDK.NdnErrorLogger errorLogListener;
    /**
     * When true, the divider of the visible list layout is hidden whatever the style says.
     */
    boolean isLastRowOfLIst;
    View regularVerticalLayout, leftListWidgetLayout, rightListWidgetLayout, snapToGridFullListLayout;
    View productWidgetLayout, productWidgetAsListViewLayout;
    public CardView snapToGridFullListParent, banner_card_view, leftListBannerCardView,rightListBannerCardView,
            regularBannerCardInnerView;
    CardView productBannerCardView, productBannerAsListCardView, leftListBannerCardInnerView, rightListBannerCardInnerView;
    public RelativeLayout leftListBannerParent, rightListBannerParent;
    RelativeLayout productAsListBannerParent;
    CardView snapToGridFullBannerCardView, productBannerCardInnerView, productBannerAsListCardInnerView;
    View leftListLineDivider, rightListLineDivider, productAsListLineDivider;

    // Applies the banner's corner radius, border width and color, and the divider visibility,
    // color and margins to whichever banner layout is visible.
    private void setBannerStyle(JSONObject style) {
        // A null style leaves every radius, border and divider exactly as it was.
        if (style == null) {
            return;
        }
        try {

            // Corner radius

            if (style.optJSONObject("cornerRadius") != null) {
                JSONObject CornerRadius = style.optJSONObject("cornerRadius");
                int borderRadius = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(CornerRadius.optString("app")));
                // The if/else chains mean only the first visible layout is styled, so the check
                // order decides the winner if more than one is visible.
                if(regularVerticalLayout.getVisibility() == View.VISIBLE){
                    banner_card_view.setRadius(borderRadius);
                    regularBannerCardInnerView.setRadius(borderRadius);
                }
                else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                    productBannerAsListCardView.setRadius(borderRadius);
                    productBannerAsListCardInnerView.setRadius(borderRadius);
                }
                else if(productWidgetLayout.getVisibility() == View.VISIBLE){
                    productBannerCardView.setRadius(borderRadius);
                    productBannerCardInnerView.setRadius(borderRadius);
                }
                else if (leftListWidgetLayout.getVisibility() == View.VISIBLE){
                    leftListBannerCardView.setRadius(borderRadius);
                    leftListBannerCardInnerView.setRadius(borderRadius);
                }
                else if (rightListWidgetLayout.getVisibility() == View.VISIBLE){
                    rightListBannerCardView.setRadius(borderRadius);
                    rightListBannerCardInnerView.setRadius(borderRadius);
                }
                else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE){
                    snapToGridFullListParent.setRadius(borderRadius);
                    // Only the outer snap-to-grid parent is rounded; the inner card is forced
                    // square.
                    snapToGridFullBannerCardView.setRadius(0);
                }
            }

            // Snap-to-grid is left out here, so when it is the only visible layout its border is
            // never touched.
            if (!(regularVerticalLayout.getVisibility() == View.VISIBLE || leftListWidgetLayout.getVisibility() == View.VISIBLE || rightListWidgetLayout.getVisibility() == View.VISIBLE
            || productWidgetLayout.getVisibility() == View.VISIBLE || productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)){
                // Do Nothing
            }
            else{
                // A missing border, a missing width or a width of zero or less all make the border
                // transparent.
                if (style.optJSONObject("border") == null || style.optJSONObject("border").optJSONObject("width") == null
                        || NdnUtils.getIntFromString(style.optJSONObject("border").optJSONObject("width").optString("app")) <= 0) {
                    // Keep Border Transparent
                    keepBannerOuterBorderTransparent();
                }
                else{
                    final JSONObject BorderObj = style.optJSONObject("border");
                    if (BorderObj.optJSONObject("width") != null) {
                        final int borderWidth = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(BorderObj.optJSONObject("width").optString("app")));
                        if(regularVerticalLayout.getVisibility() == View.VISIBLE){
                            // The border is drawn by padding the card's content by the border
                            // width, so the card's own background shows as a ring of that width
                            // around the content.
                            banner_card_view.setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                        }
                        else if (leftListWidgetLayout.getVisibility() == View.VISIBLE){
                            leftListBannerCardView.setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                        }
                        else if (rightListWidgetLayout.getVisibility() == View.VISIBLE){
                            rightListBannerCardView.setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                        }
                        else if(productWidgetLayout.getVisibility() == View.VISIBLE){
                            productBannerCardView.setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                        }
                        else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                            productBannerAsListCardView.setContentPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                        }
                    }
                    String color = BorderObj.optString("color");
                    // An empty or blank color keeps the padding but leaves the background tint
                    // unchanged.
                    if (!"".equalsIgnoreCase(color.trim())) {
                        // Color.parseColor throws on an unparseable string, and that falls back to
                        // a transparent border.
                        try {
                            color = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(color.trim());
                            if(regularVerticalLayout.getVisibility() == View.VISIBLE){
                                // The tint colors the card background, which is what shows through
                                // the padding as the border.
                                banner_card_view.getBackground().setTint(Color.parseColor(color));
                            }
                            else if (leftListWidgetLayout.getVisibility() == View.VISIBLE){
                                leftListBannerCardView.getBackground().setTint(Color.parseColor(color));
                            }
                            else if (rightListWidgetLayout.getVisibility() == View.VISIBLE){
                                rightListBannerCardView.getBackground().setTint(Color.parseColor(color));
                            }
                            else if(productWidgetLayout.getVisibility() == View.VISIBLE){
                                productBannerCardView.getBackground().setTint(Color.parseColor(color));
                            }
                            else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                                productBannerAsListCardView.getBackground().setTint(Color.parseColor(color));
                            }
                        }
                        catch (Exception ex){
                            // keep transparent
                            keepBannerOuterBorderTransparent();
                        }
                    }
                }
            }

            // Divider Style

            if(!((leftListWidgetLayout.getVisibility() == View.VISIBLE || rightListWidgetLayout.getVisibility() == View.VISIBLE
                    || productWidgetLayout.getVisibility() == View.VISIBLE || productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                    && (leftListLineDivider != null || rightListLineDivider != null || productAsListLineDivider != null)) ){
                // No list layout is visible or no divider exists, so there are no divider properties to set
                return;
            }

            // With no divider object the defaults apply: the banner parent gets a 16dp bottom
            // margin and the divider 2dp side margins. This happens only if the divider is already
            // visible, and product-as-list gets no divider margins.
            if (style.optJSONObject("divider") == null){

                if(leftListWidgetLayout.getVisibility() == View.VISIBLE && leftListLineDivider.getVisibility() == View.VISIBLE){
                    // The casts assume the banner parent sits in a FrameLayout and the divider in
                    // a LinearLayout. Only JSONException is caught below, so a ClassCastException
                    // would not be caught here.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) leftListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                    leftListBannerParent.setLayoutParams(params);

                    LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)leftListLineDivider.getLayoutParams();
                    dividerParams.setMargins(NdnUtils.convertDpToPx(2), 0, NdnUtils.convertDpToPx(2), 0);
                    leftListLineDivider.setLayoutParams(dividerParams);
                }
                else if(rightListWidgetLayout.getVisibility() == View.VISIBLE && rightListLineDivider.getVisibility() == View.VISIBLE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                    rightListBannerParent.setLayoutParams(params);

                    LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)rightListLineDivider.getLayoutParams();
                    dividerParams.setMargins(NdnUtils.convertDpToPx(2), 0, NdnUtils.convertDpToPx(2), 0);
                    rightListLineDivider.setLayoutParams(dividerParams);
                }
                else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE && productAsListLineDivider.getVisibility() == View.VISIBLE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) productAsListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                    productAsListBannerParent.setLayoutParams(params);
                }
                return;
            }
            JSONObject DividerObj = style.optJSONObject("divider");

            // Being the last row hides the divider even when the style turns it on.
            if ("off".equalsIgnoreCase(DividerObj.optString("divider_visibility")) || isLastRowOfLIst) {
                if(leftListWidgetLayout.getVisibility() == View.VISIBLE){
                    leftListLineDivider.setVisibility(View.GONE);
                }
                else if(rightListWidgetLayout.getVisibility() == View.VISIBLE){
                    rightListLineDivider.setVisibility(View.GONE);
                }
                else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                    productAsListLineDivider.setVisibility(View.GONE);
                }
            } else {
                // The plain product layout matches none of these branches, so its divider is not
                // touched here.
                if(leftListWidgetLayout.getVisibility() == View.VISIBLE){
                    leftListLineDivider.setVisibility(View.VISIBLE);
                }
                else if(rightListWidgetLayout.getVisibility() == View.VISIBLE){
                    rightListLineDivider.setVisibility(View.VISIBLE);
                }
                else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                    productAsListLineDivider.setVisibility(View.VISIBLE);
                }
                // getString throws JSONException when divider_color is absent. That jumps to the
                // catch below and skips all the margin steps.
                String color = DividerObj.getString("divider_color");
                // A blank divider color keeps the divider's current background.
                if (!"".equalsIgnoreCase(color.trim())) {
                    try {
                        color = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(color.trim());
                        if(leftListWidgetLayout.getVisibility() == View.VISIBLE){
                            leftListLineDivider.setBackgroundColor(Color.parseColor(color));
                        }
                        else if(rightListWidgetLayout.getVisibility() == View.VISIBLE){
                            rightListLineDivider.setBackgroundColor(Color.parseColor(color));
                        }
                        else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE){
                            productAsListLineDivider.setVisibility(View.VISIBLE);
                        }
                    }
                    catch (Exception ex){
                        // ignore an invalid color
                    }
                }
            }
            // If "margin" is absent, or present but not an object, the same defaults as above are
            // used: 16dp bottom margin and 2dp side margins.
            if (DividerObj.has("margin")) {
                JSONObject marginWidgetObject = DividerObj.optJSONObject("margin");
                if (marginWidgetObject == null) {

                    if(leftListWidgetLayout.getVisibility() == View.VISIBLE && leftListLineDivider.getVisibility() == View.VISIBLE){
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) leftListBannerParent.getLayoutParams();
                        params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                        leftListBannerParent.setLayoutParams(params);

                        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)leftListLineDivider.getLayoutParams();
                        dividerParams.setMargins(NdnUtils.convertDpToPx(2), 0, NdnUtils.convertDpToPx(2), 0);
                        leftListLineDivider.setLayoutParams(dividerParams);
                    }
                    else if(rightListWidgetLayout.getVisibility() == View.VISIBLE && rightListLineDivider.getVisibility() == View.VISIBLE){
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightListBannerParent.getLayoutParams();
                        params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                        rightListBannerParent.setLayoutParams(params);

                        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)rightListLineDivider.getLayoutParams();
                        dividerParams.setMargins(NdnUtils.convertDpToPx(2), 0, NdnUtils.convertDpToPx(2), 0);
                        rightListLineDivider.setLayoutParams(dividerParams);
                    }
                    else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE && productAsListLineDivider.getVisibility() == View.VISIBLE){
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) productAsListBannerParent.getLayoutParams();
                        params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                        productAsListBannerParent.setLayoutParams(params);
                    }

                    return;
                }
                // Each of left, right and top must be an object. A missing one throws
                // JSONException and no margins are applied at all.
                int leftMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(marginWidgetObject.getJSONObject("left").optString("app")));
                int rightMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(marginWidgetObject.getJSONObject("right").optString("app")));
                // The "top" value becomes the banner parent's bottom margin, which is the space
                // above the divider.
                int topMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(marginWidgetObject.getJSONObject("top").optString("app")));

                if(leftListWidgetLayout.getVisibility() == View.VISIBLE && leftListLineDivider.getVisibility() == View.VISIBLE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) leftListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, topMargin);
                    leftListBannerParent.setLayoutParams(params);

                    LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)leftListLineDivider.getLayoutParams();
                    // A zero left or right margin falls back to 2dp, but a zero top is kept as
                    // zero. Example: left "0", right "8", top "12" gives divider margins of 2dp
                    // and 8dp and a 12dp bottom margin on the parent.
                    leftMargin = leftMargin == 0 ? NdnUtils.convertDpToPx(2) : leftMargin;
                    rightMargin = rightMargin == 0 ? NdnUtils.convertDpToPx(2) : rightMargin;
                    dividerParams.setMargins(leftMargin, 0, rightMargin, 0);
                    leftListLineDivider.setLayoutParams(dividerParams);
                }
                else if(rightListWidgetLayout.getVisibility() == View.VISIBLE && rightListLineDivider.getVisibility() == View.VISIBLE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, topMargin);
                    rightListBannerParent.setLayoutParams(params);

                    LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)rightListLineDivider.getLayoutParams();
                    leftMargin = leftMargin == 0 ? NdnUtils.convertDpToPx(2) : leftMargin;
                    rightMargin = rightMargin == 0 ? NdnUtils.convertDpToPx(2) : rightMargin;
                    dividerParams.setMargins(leftMargin, 0, rightMargin, 0);
                    rightListLineDivider.setLayoutParams(dividerParams);
                }
                else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE && productAsListLineDivider.getVisibility() == View.VISIBLE){
                    // For product-as-list only the parent margin is set; the divider keeps its
                    // layout params.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) productAsListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, topMargin);
                    productAsListBannerParent.setLayoutParams(params);
                }
            }
            else{
                if(leftListWidgetLayout.getVisibility() == View.VISIBLE && leftListLineDivider.getVisibility() == View.VISIBLE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) leftListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                    leftListBannerParent.setLayoutParams(params);

                    LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)leftListLineDivider.getLayoutParams();
                    dividerParams.setMargins(NdnUtils.convertDpToPx(2), 0, NdnUtils.convertDpToPx(2), 0);
                    leftListLineDivider.setLayoutParams(dividerParams);
                }
                else if(rightListWidgetLayout.getVisibility() == View.VISIBLE && rightListLineDivider.getVisibility() == View.VISIBLE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                    rightListBannerParent.setLayoutParams(params);

                    LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)rightListLineDivider.getLayoutParams();
                    dividerParams.setMargins(NdnUtils.convertDpToPx(2), 0, NdnUtils.convertDpToPx(2), 0);
                    rightListLineDivider.setLayoutParams(dividerParams);
                }
                else if(productWidgetAsListViewLayout.getVisibility() == View.VISIBLE && productAsListLineDivider.getVisibility() == View.VISIBLE){
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) productAsListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, NdnUtils.convertDpToPx(16));
                    productAsListBannerParent.setLayoutParams(params);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

            // report the error to the registered logger
            if(errorLogListener != null){
                errorLogListener.ndnErrorLog(e);
            }
        }
    }

}
