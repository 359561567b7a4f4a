package com.evleno.ndn_sdk.view.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.evleno.ndn_sdk.server_response.ImageSource;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.server_response.WidgetItemImage;
import com.evleno.ndn_sdk.server_response.WidgetToRender;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;

/**
 * One view holds seven alternative layouts, and every update path shows exactly one of them and
 * sets the other six to GONE.
 */
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {

    WidgetDataParameters widgetDataParameters;
    ImageSource imageSource;
    ImageSource logoImageSource;
    int position;
    WidgetDataItems widgetDataItem;
    WidgetDataItemParams widgetDataItemParameters;
    public LinearLayout textContainerV2;
    boolean isLastRowOfLIst;
    View regularVerticalLayout;
    View rightListWidgetLayout;
    View leftListWidgetLayout;
    View productWidgetLayout;
    View snapToGridFullListLayout;
    View snapToGridListOnlyLayout;
    View productWidgetAsListViewLayout;
    public TextView tagLeftText;
    public TextView tagRightText;
    public TextView rightListTagLeftText;
    public TextView rightListTagRightText;
    public TextView leftListTagLeftText;
    public TextView leftListTagRightText;
    public RelativeLayout rightListBannerParent;
    public CardView regularBannerCardInnerView;
    public RelativeLayout leftListBannerParent;
    RelativeLayout productAsListBannerParent;
    View leftListLineDivider;
    View rightListLineDivider;
    View productAsListLineDivider;
    public CardView banner_card_view;

    public void updateBannerV2(WidgetToRender widgetToRender, WidgetDataItemParams widgetDataItemParameters,
                               int itemWidth, int position) {

        this.widgetDataItemParameters = widgetDataItemParameters;
        boolean appBgSet = false;
        // Product widgets take this branch and return early, so they never reach bindBannerV2Data
        // and the position and source updates below do not run for them.
        if (widgetToRender != null && widgetToRender.getWidgetType() == WidgetType.PRODUCT_WIDGET_V2) {
            leftListWidgetLayout.setVisibility(View.GONE);
            productWidgetLayout.setVisibility(View.GONE);
            regularVerticalLayout.setVisibility(View.GONE);
            rightListWidgetLayout.setVisibility(View.GONE);
            snapToGridListOnlyLayout.setVisibility(View.GONE);
            snapToGridFullListLayout.setVisibility(View.GONE);
            productWidgetAsListViewLayout.setVisibility((View.VISIBLE));
            this.position = position;
            this.widgetDataParameters = widgetToRender.getWidgetDataParameters();
            this.widgetDataItem = widgetToRender.getWidgetDataItem();
            this.imageSource = widgetToRender.getImageSource();

            if (widgetToRender.getLogoData() != null)
                this.logoImageSource = widgetToRender.getLogoData().getSource();
            if (productAsListLineDivider != null) {
                isLastRowOfLIst = widgetToRender.isLastRowOfSection();
                if (widgetToRender.isLastRowOfSection()) {
                    ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) rightListBannerParent.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    productAsListBannerParent.setLayoutParams(params);
                }
                productAsListLineDivider.setVisibility(widgetToRender.isLastRowOfSection() ? View.GONE : View.VISIBLE);
            }
            // The product list view is bound with both trailing sizes set to 0.
            bindProductWidgetV2Data(itemWidth, this.widgetDataParameters, 0, 0);
            return;
        }

        // With null params the regular vertical layout is used. Only a banner type equal to
        // "horizontal", ignoring case, gives a list layout. Any alignment other than "left",
        // including null, picks the right-hand list.
        if (widgetDataItemParameters != null) {
            if ("horizontal".equalsIgnoreCase(widgetDataItemParameters.getBannerType())) {
                if ("left".equalsIgnoreCase
                        (widgetDataItemParameters.getImageAlignment())) {
                    leftListWidgetLayout.setVisibility(View.VISIBLE);
                    productWidgetLayout.setVisibility(View.GONE);
                    regularVerticalLayout.setVisibility(View.GONE);
                    rightListWidgetLayout.setVisibility(View.GONE);
                    snapToGridListOnlyLayout.setVisibility(View.GONE);
                    snapToGridFullListLayout.setVisibility(View.GONE);
                    productWidgetAsListViewLayout.setVisibility(View.GONE);
                    // Each tag may take at most half the item width, with integer division. For
                    // example, itemWidth 361 gives 180 per tag.
                    leftListTagLeftText.setMaxWidth(itemWidth / 2);
                    leftListTagRightText.setMaxWidth(itemWidth / 2);
                    // Last-row handling runs only when the inflated layout has a divider.
                    // Otherwise isLastRowOfLIst keeps its previous value.
                    if (leftListLineDivider != null) {
                        if (widgetToRender != null)
                            isLastRowOfLIst = widgetToRender.isLastRowOfSection();
                        if (widgetToRender != null && widgetToRender.isLastRowOfSection()) {
                            // The cast requires the parent to sit in a FrameLayout. Any other
                            // LayoutParams type throws ClassCastException here.
                            ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) leftListBannerParent.getLayoutParams();
                            params.setMargins(0, 0, 0, 0);
                            leftListBannerParent.setLayoutParams(params);
                        }
                        // On the last row of a section the margins are cleared and the divider is
                        // hidden. Any other row shows the divider but keeps whatever margins were
                        // set before.
                        if (widgetToRender != null)
                            leftListLineDivider.setVisibility(widgetToRender.isLastRowOfSection() ? View.GONE : View.VISIBLE);
                    }
                } else {
                    rightListWidgetLayout.setVisibility(View.VISIBLE);
                    regularVerticalLayout.setVisibility(View.GONE);
                    leftListWidgetLayout.setVisibility(View.GONE);
                    productWidgetLayout.setVisibility(View.GONE);
                    snapToGridListOnlyLayout.setVisibility(View.GONE);
                    snapToGridFullListLayout.setVisibility(View.GONE);
                    productWidgetAsListViewLayout.setVisibility(View.GONE);
                    rightListTagLeftText.setMaxWidth(itemWidth / 2);
                    rightListTagRightText.setMaxWidth(itemWidth / 2);
                    if (rightListLineDivider != null) {
                        if (widgetToRender != null)
                            isLastRowOfLIst = widgetToRender.isLastRowOfSection();
                        if (widgetToRender != null && widgetToRender.isLastRowOfSection()) {
                            ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) rightListBannerParent.getLayoutParams();
                            params.setMargins(0, 0, 0, 0);
                            rightListBannerParent.setLayoutParams(params);
                        }
                        if (widgetToRender != null)
                            rightListLineDivider.setVisibility(widgetToRender.isLastRowOfSection() ? View.GONE : View.VISIBLE);
                    }
                }
            } else {
                regularVerticalLayout.setVisibility(View.VISIBLE);
                leftListWidgetLayout.setVisibility(View.GONE);
                productWidgetLayout.setVisibility(View.GONE);
                rightListWidgetLayout.setVisibility(View.GONE);
                snapToGridListOnlyLayout.setVisibility(View.GONE);
                snapToGridFullListLayout.setVisibility(View.GONE);
                productWidgetAsListViewLayout.setVisibility(View.GONE);

                tagLeftText.setMaxWidth(itemWidth / 2);
                tagRightText.setMaxWidth(itemWidth / 2);
            }
        } else {
            regularVerticalLayout.setVisibility(View.VISIBLE);
            productWidgetLayout.setVisibility(View.GONE);
            leftListWidgetLayout.setVisibility(View.GONE);
            rightListWidgetLayout.setVisibility(View.GONE);
            snapToGridListOnlyLayout.setVisibility(View.GONE);
            snapToGridFullListLayout.setVisibility(View.GONE);
            productWidgetAsListViewLayout.setVisibility(View.GONE);

            tagLeftText.setMaxWidth(itemWidth / 2);
            tagRightText.setMaxWidth(itemWidth / 2);
        }

        // When widgetToRender is null these fields are not reassigned, so a reused view binds with
        // the values from its previous update.
        this.position = position;
        if (widgetToRender != null)
            this.widgetDataParameters = widgetToRender.getWidgetDataParameters();

        if (widgetToRender != null)
            this.imageSource = widgetToRender.getImageSource();

        if (widgetToRender != null && widgetToRender.getLogoData() != null)
            this.logoImageSource = widgetToRender.getLogoData().getSource();
        // appBgSet is always false on this path, while the carousel path passes true.
        bindBannerV2Data(appBgSet, itemWidth);
    }

    public void updateCarouselBannerV2(WidgetToRender widgetToRender, WidgetDataItems widgetDataItems,
                                       int itemWidth, int position) {
        // Carousel items always use the regular vertical layout, whatever their params say.
        regularVerticalLayout.setVisibility(View.VISIBLE);
        productWidgetLayout.setVisibility(View.GONE);
        leftListWidgetLayout.setVisibility(View.GONE);
        rightListWidgetLayout.setVisibility(View.GONE);
        snapToGridListOnlyLayout.setVisibility(View.GONE);
        snapToGridFullListLayout.setVisibility(View.GONE);
        productWidgetAsListViewLayout.setVisibility(View.GONE);

        tagLeftText.setMaxWidth(itemWidth / 2);
        tagRightText.setMaxWidth(itemWidth / 2);

        this.position = position;
        this.widgetDataItem = widgetDataItems;

        this.widgetDataParameters = widgetToRender.getWidgetDataParameters();

        // The first item supplies the image and the second the logo. Both must be WidgetItemImage
        // or the cast throws. With fewer than two items, logoImageSource keeps its earlier value.
        if (widgetDataItems != null) {
            if (widgetDataItems.getItems().size() > 0)
                this.imageSource = ((WidgetItemImage) widgetDataItems.getItems().get(0)).getSource();
            if (widgetDataItems.getItems().size() > 1)
                this.logoImageSource = ((WidgetItemImage) widgetDataItems.getItems().get(1)).getSource();
            // This replaces any params left from an earlier updateBannerV2 call on the same view.
            this.widgetDataItemParameters = widgetDataItems.getWidgetDataItemParams();
        }

        // The text container is hidden and the corner radii are zeroed after binding, so these
        // settings are the last ones applied to the view.
        bindBannerV2Data(true, itemWidth);
        if (textContainerV2 != null) {
            textContainerV2.setVisibility(View.GONE);
        }
        banner_card_view.setRadius(0);
        regularBannerCardInnerView.setRadius(0);
    }
}
