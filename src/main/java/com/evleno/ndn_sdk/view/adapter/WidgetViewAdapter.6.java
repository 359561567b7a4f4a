package com.evleno.ndn_sdk.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils;
import com.evleno.ndn_sdk.server_response.Styles;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDesign;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.WidgetTheme;
import com.evleno.ndn_sdk.utility.decorators.NdnDecorationAdapter;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidgetControlInterface;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;
import io.reactivex.subjects.a;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for server-driven widgets. It also supplies per-position background and bottom spacing
 * to its item decoration, and reports click impressions to the visit listener.
 */
public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements NdnDecorationAdapter, MyLifecycleObserver, EventCallback, HighLight {
    private ArrayList<WidgetToRender> widgetToRenderArrayList;
    private int bottomSpacing = 10;
    private ArrayList<Integer> viewableImpressionPosList = new ArrayList<>();
    private NdnSDK.NdnErrorLogger errorLogListener;
    private NdnRecyclerVisitListener visitListener;
    /**
     * Static, so one video control listener is shared by every adapter instance, and setting it
     * replaces it for all of them.
     */
    private static NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface;
    private a widgetScrollPublisher;

    private void setListViewCardStyles(LinearLayout holder, WidgetToRender item, boolean isInnerCard) {
        Styles cardStyle = NdnNgUtils.INSTANCE.getStyle(item.getWidgetDataParameters().getStyles(), "cardProperties");
        if(cardStyle == null) return;

        WidgetDesign widgetDesign = cardStyle.getWidgetDesign();
        if(widgetDesign == null) return;

        // The section shows only when the value is present and not exactly "false". Null hides it,
        // and the comparison is case-sensitive, so "False" counts as visible.
        boolean visible = !NdnNgUtils.INSTANCE.orDefaultString(widgetDesign.getVisible(), "false").equals("false");
        if(!visible)
            NdnNgUtils.INSTANCE.hide(holder);
        else {
            NdnNgUtils.INSTANCE.show(holder);
            // Falls back to 0 when the border, its width or its app value is missing, so padding
            // is computed without a border.
            int borderWidthValue = (widgetDesign.getBorder() != null
                    && widgetDesign.getBorder().getWidth() != null
                    && widgetDesign.getBorder().getWidth().getApp() != null) ? widgetDesign.getBorder().getWidth().getApp() : 0;

            if(!isInnerCard) // only an outer card gets the outer padding as its margin
                NdnNgUtils.INSTANCE.setMarginForLinearLayout(holder, widgetDesign.getOuterPadding());

            // the border width is taken into account for the inner padding
            NdnNgUtils.INSTANCE.setViewPadding(holder, widgetDesign.getPadding(), borderWidthValue);

            // Each gradient, corner and border argument is passed as null when its parent object
            // is absent, which leaves that part unset.
            GradientDrawable gradientDrawable = NdnNgUtils.INSTANCE.createDrawableWithCornerRadius(
                    (widgetDesign.getBackground() != null) ? NdnNgUtils.INSTANCE.addAlphaToColor(widgetDesign.getBackground().getColorStart(), widgetDesign.getBackground().getAlpha()) : null,
                    (widgetDesign.getBackground() != null) ? NdnNgUtils.INSTANCE.addAlphaToColor(widgetDesign.getBackground().getColorEnd(), widgetDesign.getBackground().getAlpha()) : null,
                    (widgetDesign.getBackground() != null) ? widgetDesign.getBackground().getDegree() : null,
                    (widgetDesign.getIndividualCornerRadius() != null) ?
                            (widgetDesign.getIndividualCornerRadius().getTopLeft() != null ?
                                    widgetDesign.getIndividualCornerRadius().getTopLeft().getApp() : null) : null,
                    (widgetDesign.getIndividualCornerRadius() != null) ?
                            (widgetDesign.getIndividualCornerRadius().getTopRight() != null ?
                                    widgetDesign.getIndividualCornerRadius().getTopRight().getApp() : null) : null,
                    (widgetDesign.getIndividualCornerRadius() != null) ?
                            (widgetDesign.getIndividualCornerRadius().getBottomLeft() != null ?
                                    widgetDesign.getIndividualCornerRadius().getBottomLeft().getApp() : null) : null,
                    (widgetDesign.getIndividualCornerRadius() != null) ?
                            (widgetDesign.getIndividualCornerRadius().getBottomRight() != null ?
                                    widgetDesign.getIndividualCornerRadius().getBottomRight().getApp() : null) : null,
                    (widgetDesign.getBorder() != null) ? widgetDesign.getBorder().getColor() : null,
                    (widgetDesign.getBorder() != null) ? widgetDesign.getBorder().getAlpha() : null,
                    (widgetDesign.getBorder() != null && widgetDesign.getBorder().getWidth() != null) ? widgetDesign.getBorder().getWidth().getApp() : null);
            holder.setBackground(gradientDrawable);
        }
    }

    private void setListViewSectionDescriptionStyle(TextView holder, WidgetToRender item) {
        Styles description = NdnNgUtils.INSTANCE.getStyle(item.getWidgetDataParameters().getStyles(), "swDescription");
        if(description == null) return;

        WidgetDesign widgetDesign = description.getWidgetDesign();
        if(widgetDesign == null) return;

        boolean visible = !NdnNgUtils.INSTANCE.orDefaultString(widgetDesign.getVisible(), "false").equals("false");
        if(!visible)
            NdnNgUtils.INSTANCE.hide(holder);
        else {
            NdnNgUtils.INSTANCE.show(holder);
            int borderWidthValue = (widgetDesign.getBorder() != null
                    && widgetDesign.getBorder().getWidth() != null
                    && widgetDesign.getBorder().getWidth().getApp() != null) ? widgetDesign.getBorder().getWidth().getApp() : 0;
            NdnNgUtils.INSTANCE.setViewPadding(holder, widgetDesign.getPadding(), borderWidthValue);
            NdnNgUtils.INSTANCE.setTextStyles(holder, widgetDesign.getText());
        }
    }

    private void setListViewSectionTitleStyle(TextView holder, WidgetToRender item) {
        Styles title = NdnNgUtils.INSTANCE.getStyle(item.getWidgetDataParameters().getStyles(), "swTitle");
        if(title == null) return;

        WidgetDesign widgetDesign = title.getWidgetDesign();
        if(widgetDesign == null) return;

        boolean visible = !NdnNgUtils.INSTANCE.orDefaultString(widgetDesign.getVisible(), "false").equals("false");
        if(!visible)
            NdnNgUtils.INSTANCE.hide(holder);
        else {
            NdnNgUtils.INSTANCE.show(holder);
            int borderWidthValue = (widgetDesign.getBorder() != null
                    && widgetDesign.getBorder().getWidth() != null
                    && widgetDesign.getBorder().getWidth().getApp() != null) ? widgetDesign.getBorder().getWidth().getApp() : 0;
            NdnNgUtils.INSTANCE.setViewPadding(holder, widgetDesign.getPadding(), borderWidthValue);
            NdnNgUtils.INSTANCE.setTextStyles(holder, widgetDesign.getText());
        }
    }

    private void setTextColor(WidgetTheme widgetTheme, NdnWidgetTextLayout ndnWidgetTextLayout, String colorText){
        if(widgetTheme == null || ndnWidgetTextLayout == null)
            return;

        // The NewAbroadWidget theme always gets white, ahead of the store check and any server
        // colour.
        if(widgetTheme == WidgetTheme.NewAbroadWidget){
            ndnWidgetTextLayout.setColorFromResource(R.color.ndn_white);
            return;
        }

        // For these two stores the server colour is ignored and the default text colour is used.
        if(NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) ||
                NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())){
            ndnWidgetTextLayout.setDefaultColor();
        }else{
            // Null or whitespace-only text keeps the default colour, and so does a colour that
            // fails to parse. A parse failure is also passed to the error logger.
            if(colorText != null && !"".equalsIgnoreCase(colorText.trim())){
                try{
                    ndnWidgetTextLayout.setColor(Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(colorText)));
                }catch (Exception e){
                    ndnWidgetTextLayout.setDefaultColor();
                    if(errorLogListener != null){
                        errorLogListener.ndnErrorLog(e);
                    }
                }
            }else{
                ndnWidgetTextLayout.setDefaultColor();
            }
        }
    }

    public static void setVideoWidgetIndexInterfaceListener(
            NdnVideoWidgetControlInterface ndnVideoWidgetControlInterface) {
        WidgetViewAdapter.ndnVideoWidgetControlInterface = ndnVideoWidgetControlInterface;
    }

    // Forwards a scroll-publisher event to the adapter, rethrowing any checked exception unchecked
    public static void dispatchWidgetScroll(WidgetViewAdapter adapter, RecyclerView view, Pair pair) {
        try {
            adapter.handleWidgetScroll(view, pair);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Reports a click on a widget to the visit listener. Failures are logged, never rethrown, so a
     * tracking error cannot break the click.
     */
    private void triggerClickImpressions(WidgetToRender widgetToRender, String widgetType, JSONObject widgetDataItemParam, double xpoint, double ypoint) {
        try {
            // The plain custom header never produces a click event.
            if (widgetToRender.getWidgetType() == WidgetType.CustomHeader) {
                return;
            }
            int positionInSection = widgetToRender.getItemPositionInaSectionAfterRandomization();
            // CustomHeaderV2 is matched by widget type, not by the widgetType string. It reports a
            // button click at in-section position 0 and substitutes an empty JSONObject when no
            // parameters are given.
            if(visitListener != null && widgetToRender.getWidgetType() == WidgetType.CustomHeaderV2){
                widgetDataItemParam = widgetDataItemParam != null ? widgetDataItemParam : new JSONObject();
                visitListener.onViewedOrClicked("widget_button_click", new NdnImpressionTrackingData(widgetToRender,null, null, widgetToRender.getSectionPosition(), 0, null, null, widgetDataItemParam, null));
            }else if (visitListener != null && widgetType != null) {
                String childId;
                String sku;
                String transactionId;
                JSONObject trackingParams;
                // Widget type strings other than the listed cases produce no event.
                switch (widgetType) {
                    case "PRODUCT_WIDGET":
                        WidgetDataItems ndnProductItem = widgetToRender.getWidgetDataItem();
                        childId = ndnProductItem != null ? ndnProductItem.getRecommendationWidgetId() : "";
                        if (ndnProductItem != null) {
                            ndnProductItem.getId();
                        }
                        // The recommendation id wins when it is non-blank; otherwise the product
                        // sku is used. Without a product item both are "".
                        sku = ndnProductItem != null ? childId != null && !"".equalsIgnoreCase(childId.trim()) ? childId : ndnProductItem.getSku() : "";
                        transactionId = ndnProductItem != null ? ndnProductItem.getTransactionId() : "";
                        trackingParams = ndnProductItem != null ? ndnProductItem.getTrackingParam() : new JSONObject();
                        // The id passed first is the child id, or the sku when the child id is
                        // empty. The sku is passed as well.
                        visitListener.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(widgetToRender, TextUtils.isEmpty(childId) ? sku : childId, sku, widgetToRender.getSectionPosition(), positionInSection, transactionId, widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "", trackingParams, ndnProductItem,null,xpoint,ypoint));
                        break;
                    case "BANNER":
                    case "BANNER_V2":
                    case "TEXT_ONLY":
                    case "CAROUSEL_CHILD":
                        // These types read their ids from the WidgetToRender itself rather than
                        // from the data item. The tile id becomes "" when the item parameters are
                        // null.
                        trackingParams = widgetToRender.getWidgetDataItem() != null ? widgetToRender.getWidgetDataItem().getTrackingParam() : new JSONObject();
                        visitListener.onViewedOrClicked("adplatform:clicks",
                                new NdnImpressionTrackingData(
                                        widgetToRender,
                                        widgetToRender.getChildWidgetId(),
                                        widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getTileId() : "",
                                        widgetToRender.getSectionPosition(),
                                        positionInSection,
                                        widgetToRender.getTransactionId(),
                                        widgetToRender.getWidgetDataItemParam() != null ? widgetToRender.getWidgetDataItemParam().getCategories() : "",
                                        trackingParams,
                                        widgetToRender.getWidgetDataItem(),null,xpoint,ypoint
                                ));
                        break;
                }
            }

        } catch (Exception e) {
            if (errorLogListener != null)
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
        }
    }


    /**
     * The spacing is kept in a field, so it persists between calls. Ids outside the listed cases
     * return the value from the last call, or 10 if no call has set one yet.
     */
    @Override
    public int bottomPadding(int position, int productId) {
        switch (productId) {
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 39:
            case 40:
            case 45:
            case 46:
                try {

                    JSONObject spacingStyle = null;
                    // A position outside the list throws here. The outer catch logs it, and the
                    // previous spacing is returned.
                    if (widgetToRenderArrayList.get(position).getWidgetDataParameters() != null) {
                        spacingStyle = widgetToRenderArrayList.get(position).getWidgetDataParameters().getSpacingStyleJson();
                    }
                    if (spacingStyle != null) {
                        try {
                            JSONObject styles = spacingStyle.optJSONObject("padding");
                            if (styles != null) {
                                // A missing "bottom" object makes getJSONObject throw a
                                // JSONException, which leaves the previous spacing in place. For
                                // example, {"padding":{"bottom":{"app":"16"}}} gives 16 when the
                                // helper reads "16" as 16.
                                bottomSpacing = NdnUtils.getIntFromString(styles.getJSONObject("bottom").optString("app"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    if (errorLogListener != null)
                        errorLogListener.ndnErrorLog(NdnUtils.logError(e));
                }
                break;
            default:
                break;
        }
        return bottomSpacing;
    }

    /**
     * The list is cleared before the (tab section, tab) pair is published, so subscribers see the
     * emptied list. Errors here only go through NdnUtils.logError and never reach
     * errorLogListener.
     */
    public void clearViewableImpressionPosListForTabbedGrid(int tabSectionPos, int tabPos) {
        try {
            if (viewableImpressionPosList != null) {
                viewableImpressionPosList.clear();
            }
            if(widgetScrollPublisher != null){
                widgetScrollPublisher.onNext(Pair.create(tabSectionPos, tabPos));
            }
        } catch (Exception e) {
            NdnUtils.logError(e);
        }
    }

    @Override
    public GradientDrawable getAppBkgGradientDrawable(int adapterPosition, int viewType) {
        // A negative position, such as RecyclerView.NO_POSITION, gets a transparent fill. Colour
        // int 0 is fully transparent.
        if (adapterPosition < 0)
            return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
        if (widgetToRenderArrayList != null && adapterPosition < widgetToRenderArrayList.size()) {
            WidgetToRender item = widgetToRenderArrayList.get(adapterPosition);
            if(item == null)
                return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
            switch (item.getWidgetType()) {
                case BUTTON_GRID:
                case Grid_V2:
                case Grid:
                case TextGrid:
                    if (item.getWidgetDataParameters() != null) {
                        String bgColor = item.getWidgetDataParameters().getSectionBgColor();
                        int bgColorInt = 0;

                        if (!TextUtils.isEmpty(bgColor) && !"".equalsIgnoreCase(bgColor.trim())) {
                            try {
                                // An unparsable colour throws and is mapped back to 0, so a bad
                                // server value paints nothing rather than failing the draw pass.
                                bgColorInt = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bgColor.trim()));
                            } catch (Exception e) {
                                bgColorInt = 0;
                            }
                        }

                        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{bgColorInt, bgColorInt});
                    }
                    return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
                // A non-vertical in-focus section falls through into the header cases. It is not a
                // grid header, so it ends up with the two-colour section gradient.
                case InFocus:
                case InFocusFullWidthImage:
                    // a vertical in-focus section is filled with its section colour
                    if (item.getWidgetDataParameters() != null
                            && "vertical".equalsIgnoreCase(item.getWidgetDataParameters().getApp_layout())) {
                        String bgColor = item.getWidgetDataParameters().getSectionBgColor();
                        int bgColorInt = 0;

                        if (!TextUtils.isEmpty(bgColor) && !"".equalsIgnoreCase(bgColor.trim())) {
                            try {
                                bgColorInt = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bgColor.trim()));
                            } catch (Exception e) {
                                bgColorInt = 0;
                            }
                        }

                        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{bgColorInt, bgColorInt});
                    }
                case CustomHeader:
                case CustomHeaderV2:
                    if (item.isGridHeader()) {
                        if (item.getWidgetDataParameters() != null) {
                            String bgColor = item.getWidgetDataParameters().getSectionBgColor(); // to get back ground of grid section
                            int bgColorInt = 0;

                            if (!TextUtils.isEmpty(bgColor) && !"".equalsIgnoreCase(bgColor.trim())) {
                                try {
                                    bgColorInt = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bgColor.trim()));
                                } catch (Exception e) {
                                    bgColorInt = 0;
                                }
                            }

                            GradientDrawable gradientDrawable = new GradientDrawable(
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    new int[]{bgColorInt, bgColorInt});
                            return gradientDrawable;
                        } else {
                            return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
                        }
                    }
                    // other headers use the section gradient below
                case TAGGED_SLIDING_WIDGET:
                case TIMER_WIDGET:
                case CAROUSEL_V2:
                case SLIDING_WIDGET_V2:
                case Slider:
                case WEB_VIEW:
                case GROUP_WIDGET:
                case Banner:
                case LIST_VIEW_WIDGET:
                    if (item.getWidgetDataParameters() != null) {
                        String bgColor = item.getWidgetDataParameters().getSectionBgColor();
                        String bgColorEnd = item.getWidgetDataParameters().getAppBkgColorEnd();
                        String bgColorDeg = item.getWidgetDataParameters().getAppBkgColorDegree();

                        int bgColorInt = 0, bgColorEndInt = 0;

                        if (!TextUtils.isEmpty(bgColor) && !"".equalsIgnoreCase(bgColor.trim())) {
                            try {
                                bgColorInt = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bgColor.trim()));
                            } catch (Exception e) {
                                bgColorInt = 0;
                            }
                        }
                        if (!TextUtils.isEmpty(bgColorEnd) && !"".equalsIgnoreCase(bgColorEnd.trim())) {
                            try {
                                bgColorEndInt = Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bgColorEnd.trim()));
                            } catch (Exception e) {
                                bgColorEndInt = 0;
                            }
                        }

                        // Only the exact string "90" reverses the direction; any other degree,
                        // including null, runs left to right. For example, start "#FF0000", end
                        // "#0000FF" and degree "90" put red at the right edge.
                        GradientDrawable gradientDrawable = new GradientDrawable(
                                "90".equalsIgnoreCase(bgColorDeg) ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{bgColorInt, bgColorEndInt});
                        return gradientDrawable;
                    }
                    return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
                default:
                    return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
            }
        }
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0, 0});
    }

    @Override
    public String getAppBkgType(int adapterPosition, int viewType) {
        if (adapterPosition < 0) {
            return "none";
        }
        try {
            // View types 100 to 150, inclusive, count as "color" before the list is consulted,
            // even when the list is null or the position is past its end.
            if (viewType >= 100 && viewType <= 150) {
                return "color";
            }
            if (widgetToRenderArrayList == null || adapterPosition >= widgetToRenderArrayList.size()) {
                return "none";
            }
            WidgetToRender item = widgetToRenderArrayList.get(adapterPosition);
            if(item == null)
                return "none";
            switch (item.getWidgetType()) {
                case WEB_VIEW:
                case TIMER_WIDGET:
                case Tabbed_Grid_V2:
                case Grid:
                case Grid_V2:
                case BUTTON_GRID:
                case TextGrid:
                case CustomHeader:
                case CustomHeaderV2:
                case Slider:
                case SLIDING_WIDGET_V2:
                case CAROUSEL_V2:
                case TABBED_WIDGET:
                case GROUP_WIDGET:
                case PRODUCT_WIDGET_V2:
                case TAGGED_SLIDING_WIDGET:
                case RECOMMENDATION_WIDGET:
                case LIST_VIEW_WIDGET:
                case Banner:
                case InFocus:
                case InFocusFullWidthImage:
                    // With null parameters this falls through to default and returns "none".
                    if (item.getWidgetDataParameters() != null)
                        return item.getWidgetDataParameters().getAppBkgType();
                default:
                    return "none";
            }
        } catch (Exception e) {
            NdnUtils.logError(e);
            return "none";
        }
    }

}
