package com.evleno.ndn_sdk.view.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.callback.EventCallback;
import com.evleno.ndn_sdk.callback.HighLight;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.ng.view.view_holder.NdnListWidgetViewHolder;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.WidgetTheme;
import com.evleno.ndn_sdk.utility.decorators.NdnDecorationAdapter;
import com.evleno.ndn_sdk.view.view_holders.HorizontalTaggedProductWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.NdnTabbedWidgetHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListViewHolder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationListWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.RecommendationV2AsGridItemHolder;
import com.evleno.ndn_sdk.view.view_holders.SplitBannerViewHolder;
import com.evleno.ndn_sdk.view.view_holders.TabbedColumGridWidgetV2Holder;
import com.evleno.ndn_sdk.view.view_holders.TimerWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.VideoV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.VideoWidgetViewHolder;
import com.evleno.ndn_sdk.view.view_holders.WebViewWidgetViewHolder;
import com.evleno.ndn_sdk.view.widgets.NdnDynamicHeightImageView;
import com.evleno.ndn_sdk.view.widgets.NdnWidgetTextLayout;
import java.util.Map;
import org.json.JSONObject;

/**
 * Binds each widget type to its holder. Every bind method catches its own exceptions and reports
 * them to errorLogListener when one is set. A widget that fails to bind is left as it is, and the
 * rest of the list still binds.
 */
public class WidgetViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NdnDecorationAdapter, MyLifecycleObserver, EventCallback, HighLight {

    private int screenWidth;
    /**
     * Both spacings are in dp. They are converted to pixels only when applied as the header
     * title's side margins.
     */
    private int leftSpacing = 20;
    private int rightSpacing = 20;

    private float itemWidthRatio;

    private Map<String, SectionResult> sectionMap;

    private boolean isNykaaV2Theme;

    private NdnSDK.WidgetSubAdapter widgetSubAdapter;
    private NdnPlaceholderHandler placeholderHandler;

    private NdnSDK.NdnErrorLogger errorLogListener;

    /**
     * When the header title is hidden, isSectionTitleNotPresent is set so the card styling can
     * account for the missing title.
     */
    private void onBindListViewWidgetViewHolder(NdnListWidgetViewHolder ndnListViewHolder, WidgetToRender widgetToRender) {

        try {

            // change the UI based on widget specific variable
            boolean isSectionTitleNotPresent = false;
            WidgetDataParameters widgetDataParameters = null;
            if (widgetToRender != null && widgetToRender.getWidgetDataParameters() != null) {
                widgetDataParameters = widgetToRender.getWidgetDataParameters();
            }
            if((widgetDataParameters == null || TextUtils.isEmpty(widgetDataParameters.getHeaderTitle())) && widgetDataParameters.getHeaderTitle().contains("")) {
                ndnListViewHolder.getNdnListViewWidget().sectionTitle.setVisibility(View.GONE);
                isSectionTitleNotPresent = true;
            }
            else {
                ndnListViewHolder.getNdnListViewWidget().sectionTitle.setVisibility(View.VISIBLE);
                ndnListViewHolder.getNdnListViewWidget().sectionTitle.setText(widgetDataParameters.getHeaderTitle());
                setListViewSectionTitleStyle(ndnListViewHolder.getNdnListViewWidget().sectionTitle, widgetToRender);
            }

            if((widgetDataParameters == null || TextUtils.isEmpty(widgetDataParameters.getHeaderSubTitle())) && widgetDataParameters.getHeaderSubTitle().contains("")) {
                ndnListViewHolder.getNdnListViewWidget().sectionDescription.setVisibility(View.GONE);
            }
            else {
                ndnListViewHolder.getNdnListViewWidget().sectionDescription.setVisibility(View.VISIBLE);
                ndnListViewHolder.getNdnListViewWidget().sectionDescription.setText(widgetDataParameters.getHeaderSubTitle());
                setListViewSectionDescriptionStyle(ndnListViewHolder.getNdnListViewWidget().sectionDescription, widgetToRender);
            }

            // change the UI based on the variables as per FE Parameters
            setListViewCardStyles(ndnListViewHolder.getNdnListViewWidget().listViewCard, widgetToRender, isSectionTitleNotPresent);

            ndnListViewHolder.getNdnListWidgetItemAdapter().updateAdapter(widgetToRender, true);

        } catch (Exception err) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(err));
            }
            err.printStackTrace();

        }

    }

    private void onBindRecommendationWidgetV2AsGrid(RecommendationV2AsGridItemHolder genericViewHolder, WidgetToRender widgetToRender, int position) {
        try {
            if (genericViewHolder.bannerV2Widget != null) {
                int imageWidth = NdnImageLoader.getViewWidth(widgetToRender.getSpanCount());
                genericViewHolder.bannerV2Widget.updateBannerV2(widgetToRender, widgetToRender.getWidgetDataItemParam(), imageWidth, position);
            }
        } catch (Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }
    }

    private void onBindRecommendationWidgetV2ViewHolder(RecommendationListWidgetV2Holder recommendationListWidgetV2Holder, WidgetToRender widgetToRender, int position) {
        try {
            // The multiplication comes before the division so the integer maths keeps precision.
            // For example, 1080 * 40 / 100 = 432, whereas 40 / 100 alone would be 0.
            int width = screenWidth * 40/100;
            recommendationListWidgetV2Holder.horizontalListWidgetV2Adapter.setItemWidth(width);
            recommendationListWidgetV2Holder.horizontalListWidgetV2Adapter.setLayoutId(R.layout.ndn_product_widget_v2_item_layout);

            recommendationListWidgetV2Holder.horizontalListWidgetV2Adapter.updateAdapter(widgetToRender);
            recommendationListWidgetV2Holder.horizontalListWidgetV2Adapter.notifyAdapter();
        } catch (Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }
    }

    private void onBindRecommendationWidgetViewHolder(RecommendationListViewHolder recommendationListViewHolder, WidgetToRender widgetToRender) {

        try {
            // Item width is the screen width divided by the ratio, truncated to int. For example,
            // 1080 / 2.5f gives 432.
            int width = (int) (screenWidth / itemWidthRatio);
            recommendationListViewHolder.horizontalListWidgetAdapter.setItemWidth(width);
            // Fashion stores always use the fashion item layout. Only other stores choose their
            // layout by the V2 theme flag.
            if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())
                    || (NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType()))) {
                recommendationListViewHolder.horizontalListWidgetAdapter.setLayoutId(R.layout.ndn_recommendation_widget_fashion_item);
            } else {
                if(isNykaaV2Theme) {
                    recommendationListViewHolder.horizontalListWidgetAdapter.setLayoutId(R.layout.ndn_recommendation_widget_mynykaa_item);
                } else {
                    recommendationListViewHolder.horizontalListWidgetAdapter.setLayoutId(R.layout.ndn_recommendation_product_widget_nykaa);
                }
            }
            // The theme flag is passed for every store, including the fashion stores, whose layout
            // ignored it above.
            recommendationListViewHolder.horizontalListWidgetAdapter.setIfNykaaV2Theme(isNykaaV2Theme);
            recommendationListViewHolder.horizontalListWidgetAdapter.updateAdapter(widgetToRender);
            recommendationListViewHolder.horizontalListWidgetAdapter.notifyHorizontalList();
        } catch(Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }

        }
    }

    private void onBindSplitBannerViewHOlder(SplitBannerViewHolder splitBannerViewHolder, WidgetToRender widgetToRender, int position) {

        try {
            // Only the NYKAA and MEN stores recolour the card. Other stores keep the card's
            // current background.
            if (NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {
                if (splitBannerViewHolder.itemView instanceof CardView) {
                    CardView mCardView = (CardView) splitBannerViewHolder.itemView;
                    // A blank or whitespace-only colour string falls back to white without
                    // attempting to parse it.
                    if(!TextUtils.isEmpty(widgetToRender.getWidgetDataParameters().getSectionBgColor()) && !"".equalsIgnoreCase(widgetToRender.getWidgetDataParameters().getSectionBgColor().trim())) {
                        try {
                            // Color.parseColor throws on a string it cannot read. The catch then
                            // uses white and logs the exception.
                            mCardView.setCardBackgroundColor(Color.parseColor(widgetToRender.getWidgetDataParameters().getSectionBgColor()));
                        } catch (Exception ex) {
                            mCardView.setCardBackgroundColor(splitBannerViewHolder.itemView.getContext().getResources().getColor(R.color.ndn_white));
                            if(errorLogListener != null) {
                                errorLogListener.ndnErrorLog(ex);
                            }
                        }
                    } else {
                        mCardView.setCardBackgroundColor(splitBannerViewHolder.itemView.getContext().getResources().getColor(R.color.ndn_white));
                    }
                }
            }

            if (splitBannerViewHolder.splitBannerImage != null && widgetToRender != null && widgetToRender.getImageSource() != null) {
                if (widgetToRender.getImageSource().getImageUrl() != null) {
                    double aspectRatio = widgetToRender.getImageSource().getHeightToWidthAspectRatio();
                    // This zeroes the bounds left from an earlier binding of this recycled view
                    // before the new height ratio is set.
                    splitBannerViewHolder.splitBannerImage.layout(0, 0, 0, 0);
                    splitBannerViewHolder.splitBannerImage.setHeightRatio(aspectRatio);
                    int imageWidth = NdnImageLoader.getViewWidth(widgetToRender.getSpanCount());
                    int imageHeight = NdnImageLoader.getViewHeight(imageWidth, aspectRatio);
                    // The position's placeholder is used both while loading and on failure.
                    NdnImageLoader.getInstance().load(splitBannerViewHolder.splitBannerImage, imageWidth, imageHeight, widgetToRender.getImageSource().getImageUrl(), placeholderHandler.get(position), placeholderHandler.get(position));
                }
            }
        } catch(Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }

        }
    }

    private void onBindTabbedBannerV2ListWidgetViewHolder(NdnTabbedWidgetHolder ndnTabbedWidgetHolder, WidgetToRender widgetToRender, int position, String lobName) {
        try {
            int width = (int) (screenWidth / itemWidthRatio);

            ndnTabbedWidgetHolder.ndnTaggedWidgetV2.updateTaggedBannerV2List(widgetToRender, width, screenWidth, position, lobName);
        } catch(Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    private void onBindTabbedGridV2ViewHolder(TabbedColumGridWidgetV2Holder tabbedColumGridWidgetV2Holder, WidgetToRender widgetToRender, int position) {
        try {
            if (tabbedColumGridWidgetV2Holder.bannerV2Widget != null) {
                int imageWidth = NdnImageLoader.getViewWidth(widgetToRender.getSpanCount());
                tabbedColumGridWidgetV2Holder.bannerV2Widget.updateBannerV2(widgetToRender, widgetToRender.getWidgetDataItemParam(), imageWidth, position);
            }
        } catch (Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }

    }

    private void onBindTaggedSlidingWidgetViewHolder(HorizontalTaggedProductWidgetHolder horizontalTaggedProductWidgetHolder, WidgetToRender widgetToRender) {

        try {

            // Two widths are computed. The first is the item width passed to the list, and
            // childWidth is the width of each product card.
            int width = (int) (screenWidth / itemWidthRatio);
            double adjustWidth;
            if(NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType())
                    || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
                // By default, fashion stores fit about 2.8 cards per screen width and other stores
                // about 2.5. For example, a 1080 px screen gives 385 px or 432 px.
                adjustWidth = 2.8;
            }  else {
                adjustWidth = 2.5;
            }
            int childWidth = (int) (screenWidth / adjustWidth);

            int childWidthPercentage = widgetToRender.getWidgetDataParameters().getChildWidthPercentage();
            // A positive percentage from the widget parameters replaces the default card width.
            // Values above 100 are capped at 100, and zero or negative values keep the default.
            if (childWidthPercentage > 0) {
                if (childWidthPercentage > 100) {
                    childWidthPercentage = 100;
                } else {
                    childWidthPercentage = Math.max(childWidthPercentage, 0);
                }
                if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
                    // Fashion stores take the percentage of the full screen width. For example,
                    // 1080 * 50 / 100 = 540.
                    childWidth = screenWidth* childWidthPercentage / 100;
                } else{
                    int padding = 25;
                    // Other stores first subtract 25 px from the screen width. For example, (1080
                    // - 25) * 50 / 100 = 527.
                    childWidth = (screenWidth - padding)* childWidthPercentage / 100;
                }
            }
            horizontalTaggedProductWidgetHolder.ndnTaggedProductWidget.updateTaggedProductList(widgetToRender, width, childWidth);
        }catch (Exception e){
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    private void onBindTimerViewHolder(TimerWidgetViewHolder timerViewHolder, WidgetToRender widgetToRender, int position) {
        try {
            timerViewHolder.timerWidget.setData(widgetToRender);

        } catch(Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    private void onBindVideoV2Widget(VideoV2ViewHolder genericViewHolder, WidgetToRender widgetToRender, int position) {
        try {
            if (genericViewHolder.ndnBannerV2VideoWidgetRegular != null) {
                int imageWidth = NdnImageLoader.getViewWidth(widgetToRender.getSpanCount());
                SectionResult sectionResult = null;
                // sectionResult stays null when the map is null, empty, or has no entry for this
                // inventory id. The widget is still bound in that case.
                if (sectionMap != null && sectionMap.size() > 0) {
                    sectionResult = sectionMap.get(widgetToRender.getInventoryId());
                }
                // The position passed on is the item's position within its section after
                // randomization, not the adapter position.
                genericViewHolder.ndnBannerV2VideoWidgetRegular.updateBannerV2(widgetToRender, widgetToRender.getWidgetDataItemParam(), imageWidth, widgetToRender.getItemPositionInaSectionAfterRandomization(), sectionResult);
            }
        } catch (Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
            e.printStackTrace();
        }
    }

    private void onBindVideoWidget(VideoWidgetViewHolder genericViewHolder, WidgetToRender widgetToRender, int position) {
        try {
            if (genericViewHolder.videoWidget != null) {
                // Without an image source the video keeps a height-to-width ratio of 0.5. For
                // example, a 1000 px width gives a height of 500 px.
                float aspectRatio = 0.5f;
                if (widgetToRender.getImageSource() != null) {
                    aspectRatio = (widgetToRender.getImageSource().getHeightToWidthAspectRatio());
                }
                int imageWidth = NdnImageLoader.getViewWidth(widgetToRender.getSpanCount());
                int imageHeight = NdnImageLoader.getViewHeight(imageWidth, aspectRatio);
                SectionResult sectionResult = null;
                if (sectionMap != null && sectionMap.size() > 0) {
                    sectionResult = sectionMap.get(widgetToRender.getInventoryId());
                }
                // placeholderHandler is dereferenced here and in the split banner bind. If it is
                // null, the exception is caught and logged, and the video is not played.
                genericViewHolder.videoWidget.playVideo(widgetToRender, null, widgetToRender.getImageSource(), placeholderHandler.get(position), imageWidth, imageHeight, sectionResult, widgetToRender.getItemPositionInaSectionAfterRandomization());
            }
        } catch (Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    private void onBindWebViewWidgetHolder(WebViewWidgetViewHolder webViewHolder, WidgetToRender widgetToRender, int position) {
        try {
            float aspectRatio = widgetToRender.getWidgetDataParameters().getAspect_ratio();
            int imageWidth = NdnImageLoader.getViewWidth(widgetToRender.getSpanCount());
            int imageHeight = NdnImageLoader.getViewHeight(imageWidth, aspectRatio);
            // The size is set immediately, so the row already has its final height before the
            // delayed content load runs.
            webViewHolder.ndnWebView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
            // load the web view content after a short delay
            webViewHolder.ndnWebView.postDelayed(() -> loadWebViewWidget(webViewHolder, position, widgetToRender), 1000L);
        } catch (Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(e));
            }
        }
    }

    private void onBindWidgetFromClient(RecyclerView.ViewHolder genericViewHolder, int position, WidgetToRender widgetToRender) {

        try {
            // Client-defined widgets are bound by the client's sub-adapter from the raw JSON of
            // the section result. A widget with no section result throws here and is only logged.
            WidgetViewAdapter.this.widgetSubAdapter.onBindViewHolder(genericViewHolder, position, widgetToRender.getSectionResult().getJsonObject());
        } catch (Exception ex) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(NdnUtils.logError(ex));
            }

        }

    }

    // Runs the attach-event filter of the given adapter, rethrowing any checked exception unchecked
    public static boolean testAttachedEvent(WidgetViewAdapter adapter, Pair pair) {
        try {
            return adapter.filterAttachedEvent(pair);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private void sendClickedDataToClientApp(WidgetToRender widgetToRender) {
        sendClickedDataToClientApp(widgetToRender, null);
    }

    /**
     * When the theme is null, the method returns and the description is left untouched.
     */
    private void setDescription(WidgetTheme widgetTheme, NdnWidgetTextLayout ndnWidgetTextLayout, WidgetDataItemParams params) {

        if(widgetTheme == null) {
            return;
        }

        // Stores other than NYKAA and MEN prefer the highlighted description, except for the
        // NewAbroadWidget theme, which always shows the sub-description.
        if (!NdnEnvironment.STORE_TYPE.equals(Store.NYKAA.getStoreType()) && !NdnEnvironment.STORE_TYPE.equals(Store.MEN.getStoreType())) {

            if(widgetTheme == WidgetTheme.NewAbroadWidget) {
                ndnWidgetTextLayout.setDescription(params.getSubDescription());
            } else {
                if (!TextUtils.isEmpty(params.getHighlightedDescription()) && !"".equalsIgnoreCase(params.getHighlightedDescription().trim())) {
                    SpannableString spannableString = new SpannableString(params.getHighlightedDescription());
                    // The underline covers the whole highlighted description, from index 0 to its
                    // length.
                    spannableString.setSpan(new UnderlineSpan(), 0, params.getHighlightedDescription().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ndnWidgetTextLayout.setDescription(spannableString);
                } else {
                    ndnWidgetTextLayout.setDescription(params.getSubDescription());
                }
            }
        } else {
            // For NYKAA and MEN, a blank sub-description leaves whatever description the layout
            // already shows.
            if (!TextUtils.isEmpty(params.getSubDescription()) && !"".equalsIgnoreCase(params.getSubDescription().trim())) {
                ndnWidgetTextLayout.setDescription(params.getSubDescription());
            }
        }
    }

    /**
     * Styles a header title from a JSON object. A null object changes nothing. Any JSONException
     * is caught and logged, and it abandons all steps after the failing one, including the margins
     * at the end.
     */
    private void setHeaderStyle(TextView title, JSONObject jsonObject, RelativeLayout.LayoutParams params) {
        if(jsonObject == null) {
            return;
        }
        try {
            if (jsonObject.has("padding")) {
                JSONObject paddingObject = jsonObject.optJSONObject("padding");
                int leftPadding = 0;
                int rightPadding = 0;
                int topPadding = 0;
                // If "padding" is not an object, all three paddings stay 0 but are still applied.
                // Bottom padding is always set to 0.
                if (paddingObject != null) {
                    // "left", "right" and "top" are required here. A missing one throws, and no
                    // padding is applied.
                    JSONObject paddingLeftObject = paddingObject.getJSONObject("left");
                    leftPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(paddingLeftObject.optString("app")));
                    JSONObject paddingRightObject = paddingObject.getJSONObject("right");
                    rightPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(paddingRightObject.optString("app")));
                    JSONObject paddingTopObject = paddingObject.getJSONObject("top");
                    topPadding = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(paddingTopObject.optString("app")));
                }
                title.setPadding(leftPadding, topPadding, rightPadding, 0);
            }
            if (jsonObject.has("text")) {
                JSONObject textStyleObject = jsonObject.optJSONObject("text");
                if (textStyleObject != null) {
                    String fontWeight = null;
                    if (textStyleObject.has("fontWeight")) {
                        fontWeight = textStyleObject.optString("fontWeight");
                    }
                    // Alignment, colour and font family are applied before the required size,
                    // letter-spacing, max-lines and line-spacing objects are read. If one of those
                    // is missing, the earlier styles stay applied and the rest of the method is
                    // skipped.
                    NdnUtils.setTextViewAlignment(title, textStyleObject.optString("alignment"));
                    NdnUtils.setTextColor(title, textStyleObject.optString("color"));
                    String fontName = textStyleObject.optString("fontFamily");
                    NdnUtils.setFontFamily(title.getContext(), title, fontName, NdnUtils.getIntFromString(fontWeight));
                    String textSize = textStyleObject.getJSONObject("size").optString("app");
                    NdnUtils.setTextSize(title, textSize);
                    // Letter spacing is given the same text size string just used for the text
                    // size.
                    NdnUtils.setTextLetterSpacing(title, textStyleObject.getJSONObject("letterSpacing").optString("app"), textSize);
                    NdnUtils.setTextMaxLine(title, textStyleObject.getJSONObject("maxLines").optString("app"));
                    NdnUtils.setTextLineSpacing(title, textStyleObject.getJSONObject("lineSpacing").optString("app"));
                }
            }
            // "buttonText" styles the same title view as "text". When both are present, the values
            // from "buttonText" are applied last and override the "text" values.
            if (jsonObject.has("buttonText")) {
                JSONObject textStyleObject = jsonObject.optJSONObject("buttonText");
                if (textStyleObject != null) {
                    String fontWeight = null;
                    if (textStyleObject.has("fontWeight")) {
                        fontWeight = textStyleObject.optString("fontWeight");
                    }
                    NdnUtils.setTextViewAlignment(title, textStyleObject.optString("alignment"));
                    NdnUtils.setTextColor(title, textStyleObject.optString("color"));
                    String fontName = textStyleObject.optString("fontFamily");
                    NdnUtils.setFontFamily(title.getContext(), title, fontName, NdnUtils.getIntFromString(fontWeight));
                    String textSize = textStyleObject.getJSONObject("size").optString("app");
                    NdnUtils.setTextSize(title, textSize);
                    NdnUtils.setTextLetterSpacing(title, textStyleObject.getJSONObject("letterSpacing").optString("app"), textSize);
                    NdnUtils.setTextMaxLine(title, textStyleObject.getJSONObject("maxLines").optString("app"));
                    NdnUtils.setTextLineSpacing(title, textStyleObject.getJSONObject("lineSpacing").optString("app"));
                }
            }

            // Margins are reached only if every JSON lookup above succeeded.
            NdnUtils.setMargin(title, NdnUtils.dpToPx(leftSpacing), 0, NdnUtils.dpToPx(rightSpacing), 0, params);
        } catch(Exception e) {
            if(errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }
    }
}
