package com.evleno.ndn_sdk.view.widgets;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.server_response.ImageSource;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import org.json.JSONObject;

public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {

    WidgetDataParameters widgetDataParameters;
    public TextView list_title;
    public LinearLayout list_title_layout;
    public RelativeLayout footerBtn;
    public TextView footerText;
    ImageView footerArrow;
    View listBtnDivider;
    WidgetDataItemParams widgetDataItemParameters;
    ImageSource imageSource;
    ImageSource logoImageSource;

    NdnSDK.NdnErrorLogger errorLogListener;
    TextView snapToGridFullTagRightText;
    TextView snapToGridFullTagLeftText;


    /**
     * Two paths keyed on widgetType, matched case-insensitively: "snaptogridfull" sets up the
     * footer, images and tag widths, and then delegates to bindBannerV2Data. Any other type binds
     * only the title and tags.
     */
    private void bindBannerV2DataForSnapToGrid(String widgetType, int layoutWidth, WidgetDataItems widgetDataItems, WidgetDataItemParams snapToGridWidgetParameters, WidgetDataParameters parameters) {
        if ("snaptogridfull".equalsIgnoreCase(widgetType)) {
            if (snapToGridWidgetParameters != null) {
                //valid
                if (parameters != null) {
                    JSONObject footerButtonStyleJson = parameters.getFooterButtonStyleJson();
                    setFooterButtonOfListViewStyle(footerText, footerArrow, footerButtonStyleJson);
                }
                footerBtn.setVisibility(View.VISIBLE);
                listBtnDivider.setVisibility(View.VISIBLE);
                footerText.setText(snapToGridWidgetParameters.getLabel());
                // Null, empty or whitespace-only colors are skipped. If parsing fails, the error
                // goes to the listener when one is set, and the text keeps its current color.
                if (!TextUtils.isEmpty(snapToGridWidgetParameters.getTitleColor()) && !"".equalsIgnoreCase(snapToGridWidgetParameters.getTitleColor().trim())) {
                    try {
                        footerText.setTextColor(Color.parseColor(snapToGridWidgetParameters.getTitleColor()));
                    } catch (Exception e) {
                        if (errorLogListener != null) {
                            errorLogListener.ndnErrorLog(e);
                        }
                    }
                }
            } else {
                //invalid hide footer
                footerBtn.setVisibility(View.GONE);
                listBtnDivider.setVisibility(View.GONE);
            }
            if (widgetDataItems != null) {
                widgetDataItemParameters = widgetDataItems.getWidgetDataItemParams();
                if (widgetDataItems.getItems() != null) {
                    if (widgetDataItems.getItems().size() > 0) {
                        // Item 0 feeds the banner image and item 1 the logo. When the list is
                        // shorter, these fields keep whatever value they held before.
                        imageSource = widgetDataItems.getItems().get(0).getSource();
                    }
                    if (widgetDataItems.getItems().size() > 1) {
                        logoImageSource = widgetDataItems.getItems().get(1).getSource();
                    }
                }
            }
            // Each tag is capped at half the layout width, using integer division. For example, a
            // width of 1081 gives 540 for each tag.
            snapToGridFullTagLeftText.setMaxWidth((layoutWidth) / 2);
            snapToGridFullTagRightText.setMaxWidth((layoutWidth) / 2);

            // This runs after the item params and image sources above are assigned, so it binds
            // the values set here.
            bindBannerV2Data(false, layoutWidth);
        } else {
            // Item params are replaced only when items are given. Otherwise the previously stored
            // value is used.
            if (widgetDataItems != null) {
                widgetDataItemParameters = widgetDataItems.getWidgetDataItemParams();
            }

            String title = widgetDataItemParameters.getTitle();
            JSONObject tagStyleJson = null;
            if (widgetDataParameters != null) {
                tagStyleJson = widgetDataParameters.getTagStyleJson();
                if (title != null && !"".equalsIgnoreCase(title.trim())) {
                    JSONObject titleStyleJson = widgetDataParameters.getBannerTitleStyleJson();
                    setBannerTitleDescStyle(list_title, titleStyleJson);
                }
            }

            // Tag style is applied even when tagStyleJson is null.
            setTagStyleAndValues(tagStyleJson, widgetDataItemParameters, layoutWidth);
            if (title != null && !"".equalsIgnoreCase(title.trim())) {
                title = NdnUtils.getNextLineSupportedText(title.trim());
                list_title_layout.setVisibility(VISIBLE);
                list_title.setText(title);
            } else {
                list_title_layout.setVisibility(GONE);
            }
        }
    }

}
