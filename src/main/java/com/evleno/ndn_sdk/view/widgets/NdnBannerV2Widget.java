package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.impression_tracking.NdnRecyclerVisitListener;
import com.evleno.ndn_sdk.server_response.ImageSource;
import com.evleno.ndn_sdk.server_response.SectionResult;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.decorators.NdnHomeGridMarginDecorator;
import com.evleno.ndn_sdk.view.adapter.NdnListViewV2Adapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import org.json.JSONObject;

/**
 * A banner widget that holds several alternative sub-layouts in one LinearLayout. Which one is
 * visible decides where bound data goes. It also observes the host lifecycle through
 * MyLifecycleObserver.
 */
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {
    public CardView banner_card_view;
    public TextView banner_v2_description;
    public NdnDynamicHeightImageView banner_v2_img;
    public TextView banner_v2_title;
    public LinearLayout call_out_layout;
    public TextView call_out_text;
    Context context;
    public TextView ctaBtn;
    public CardView ctaBtnInnerLayout;
    public CardView ctaBtnLayout;
    public TextView discountText;
    NdnSDK.NdnErrorLogger errorLogListener;
    Date finalDate;
    public TextView finalPriceText;
    ImageView footerArrow;
    public RelativeLayout footerBtn;
    public TextView footerText;
    RecyclerView fullSnapToGridListView;
    public Gson gson;
    NdnHomeGridMarginDecorator homeGridMarginDecorator;
    ImageSource imageSource;
    boolean isLastRowOfLIst;
    CardView leftListBannerCardInnerView;
    public CardView leftListBannerCardView;
    public RelativeLayout leftListBannerParent;
    public TextView leftListBannerV2Description;
    public NdnDynamicHeightImageView leftListBannerV2Img;
    public TextView leftListBannerV2Title;
    public LinearLayout leftListCallOutLayout;
    public TextView leftListCallOutText;
    View leftListLineDivider;
    public CardView leftListTagLayout;
    public TextView leftListTagLeftText;
    public TextView leftListTagRightText;
    public LinearLayout leftListTextContainerV2;
    View leftListWidgetLayout;
    LifecycleOwner lifecycle;
    View listBtnDivider;
    public TextView list_title;
    public LinearLayout list_title_layout;
    RecyclerView list_view;
    ImageSource logoImageSource;
    public NdnDynamicHeightImageView logo_image;
    public CardView logo_inner_card_view;
    public CardView logo_outer_card_view;
    NdnListViewV2Adapter ndnListViewForFullSnapToGridV2Adapter;
    NdnListViewV2Adapter ndnListViewForSnapToGridListOnlyV2Adapter;
    View oval_img;
    String pageType;
    NdnPlaceholderHandler placeholderHandler;
    int position;
    public TextView priceText;
    TextView productAsListBadge;
    RelativeLayout productAsListBannerParent;
    TextView productAsListDiscountText;
    TextView productAsListFinalPriceText;
    View productAsListLineDivider;
    TextView productAsListMaxRatingText;
    TextView productAsListPriceText;
    TextView productAsListRatingText;
    TextView productAsListViewDescription;
    View productAsListViewOvalImg;
    CardView productAsListViewRatingLayout;
    TextView productAsListViewShadeSizeCount;
    LinearLayout productAsListViewShadeSizeLayout;
    LinearLayout productAsListViewTextContainer;
    TextView productAsListViewTitle;
    public TextView productBadge;
    public CardView productBadgeLayout;
    CardView productBadgeLayoutAsAList;
    CardView productBannerAsListCardInnerView;
    CardView productBannerAsListCardView;
    CardView productBannerCardInnerView;
    CardView productBannerCardView;
    public LinearLayout productCallOutLayout;
    public TextView productCallOutText;
    public TextView productDescription;
    public ImageView productHeartIcon;
    public LinearLayout productHeartLayout;
    public CardView productHighLightLayout;
    public TextView productHighlightText;
    NdnDynamicHeightImageView productImg;
    NdnDynamicHeightImageView productImgAsList;
    public TextView productMaxRatingText;
    public TextView productMessageText;
    public LinearLayout productPriceAsListViewLayout;
    public LinearLayout productPriceLayout;
    public CardView productRatingLayout;
    public TextView productRatingText;
    public TextView productShadeSizeCount;
    public CardView productTagLayout;
    public TextView productTagLeftText;
    public TextView productTagRightText;
    public LinearLayout productTextContainer;
    public TextView productTitle;
    View productWidgetAsListViewLayout;
    View productWidgetLayout;
    public ArrayList<String> productWishList;
    public CardView regularBannerCardInnerView;
    View regularVerticalLayout;
    CardView rightListBannerCardInnerView;
    public CardView rightListBannerCardView;
    public RelativeLayout rightListBannerParent;
    public TextView rightListBannerV2Description;
    public NdnDynamicHeightImageView rightListBannerV2Img;
    public TextView rightListBannerV2Title;
    public LinearLayout rightListCallOutLayout;
    public TextView rightListCallOutText;
    View rightListLineDivider;
    public CardView rightListTagLayout;
    public TextView rightListTagLeftText;
    public TextView rightListTagRightText;
    public LinearLayout rightListTextContainerV2;
    View rightListWidgetLayout;
    Map<String, SectionResult> sectionMap;
    CardView snapToGridFullBannerCardView;
    TextView snapToGridFullBannerV2Description;
    NdnDynamicHeightImageView snapToGridFullBannerV2Img;
    TextView snapToGridFullBannerV2Title;
    LinearLayout snapToGridFullCallOutLayout;
    TextView snapToGridFullCallOutText;
    View snapToGridFullListLayout;
    public CardView snapToGridFullListParent;
    NdnDynamicHeightImageView snapToGridFullLogoImage;
    CardView snapToGridFullLogoInnerCardView;
    CardView snapToGridFullLogoOuterCardView;
    public CardView snapToGridFullTagLayout;
    TextView snapToGridFullTagLeftText;
    TextView snapToGridFullTagRightText;
    LinearLayout snapToGridFullTextContainerV2;
    View snapToGridListOnlyLayout;
    public CardView snapToGridTagLayout;
    public TextView snapToGridTagLeftText;
    public TextView snapToGridTagRightText;
    public TextView tagLeftText;
    JSONObject tagPaddingJson;
    public TextView tagRightText;
    public CardView tag_layout;
    public LinearLayout textContainerV2;
    CountDownTimer timer;
    NdnRecyclerVisitListener visitListener;
    NdnSDK.WidgetClickListener widgetClickListener;
    WidgetDataItems widgetDataItem;
    WidgetDataItemParams widgetDataItemParameters;
    WidgetDataParameters widgetDataParameters;
    /**
     * Tracks whether the tag countdown timer is currently running.
     */
    boolean isRunning = false;
    /**
     * Tag timer alignment used unless a style sets another one.
     */
    String tagTimerAlignment = "right";

    /**
     * All view lookup and setup happen in init. Fields are unset until it returns.
     */
    public NdnBannerV2Widget(Context context) {
        super(context);
        init(context);
    }

    /**
     * Binds one item into whichever sub-layout is currently visible. The layout must already be
     * chosen by visibility before this runs. The else-if chains give precedence regular vertical,
     * then snap-to-grid full, then left list, then right list, so only the first visible one is
     * filled. When fromPV is true, banner styles, the logo and the title/subtitle text are
     * skipped, and the text container is hidden. The call-out, tag and banner image are still
     * bound.
     */
    private void bindBannerV2Data(boolean fromPV, int imageWidth) {
        JSONObject logoStyle=null;
        // A call-out that is null or only whitespace counts as absent and hides the call-out row
        // of the visible layout.
        if (widgetDataItemParameters != null && widgetDataItemParameters.getCallOut() != null && !"".equalsIgnoreCase(widgetDataItemParameters.getCallOut().trim())) {
            String topText = widgetDataItemParameters.getCallOut().trim();
            topText = NdnUtils.getNextLineSupportedText(topText);
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                call_out_layout.setVisibility(View.VISIBLE);
                call_out_text.setText( topText );
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                snapToGridFullCallOutLayout.setVisibility(View.VISIBLE);
                snapToGridFullCallOutText.setText( topText );
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                leftListCallOutLayout.setVisibility(View.VISIBLE);
                leftListCallOutText.setText( topText );
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                rightListCallOutLayout.setVisibility(View.VISIBLE);
                rightListCallOutText.setText( topText );
            }

            // Runs for every layout and dereferences widgetDataParameters without a null check, as
            // does the tag step below. A non-null widgetDataParameters is a precondition of this
            // method.
            setCallOutStyle(widgetDataParameters.getBannerCalloutStyleJson());
        } else {
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                call_out_layout.setVisibility(View.GONE);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                snapToGridFullCallOutLayout.setVisibility(View.GONE);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                leftListCallOutLayout.setVisibility(View.GONE);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                rightListCallOutLayout.setVisibility(View.GONE);
            }
        }
        JSONObject titleStyle;
        JSONObject subtitleStyle;
        JSONObject textAreaStyleJson;

        if(!fromPV){
            setBannerStyle(widgetDataParameters.getBannerStyleJson());

            // logoStyle is only read by the logo block, which also requires !fromPV. The null it
            // starts with is never passed on from this method.
            logoStyle = widgetDataParameters.getBannerLogoStyleJson();
            titleStyle = widgetDataParameters.getBannerTitleStyleJson();
            subtitleStyle = widgetDataParameters.getBannerDescriptionStyleJson();
            textAreaStyleJson = widgetDataParameters.getBannerTextAreaStyleJson();
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                setBannerTitleDescStyle(banner_v2_title, titleStyle);
                setBannerTitleDescStyle(banner_v2_description, subtitleStyle);
                setBannerTextAreaStyle(textContainerV2, textAreaStyleJson);
            }
            else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                setBannerTitleDescStyle(snapToGridFullBannerV2Title, titleStyle);
                setBannerTitleDescStyle(snapToGridFullBannerV2Description, subtitleStyle);
                setBannerTextAreaStyle(snapToGridFullTextContainerV2, textAreaStyleJson);
            }
            else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                setBannerTitleDescStyle(leftListBannerV2Title, titleStyle);
                setBannerTitleDescStyle(leftListBannerV2Description, subtitleStyle);
                setBannerTextAreaStyle(leftListTextContainerV2, textAreaStyleJson);
            }
            else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                setBannerTitleDescStyle(rightListBannerV2Title, titleStyle);
                setBannerTitleDescStyle(rightListBannerV2Description, subtitleStyle);
                setBannerTextAreaStyle(rightListTextContainerV2, textAreaStyleJson);
            }
        }



        // The tag is styled and filled in every mode, including fromPV and the list-only layout.
        // imageWidth is passed so the tag can be sized against the banner.
        JSONObject styleJsonTag = widgetDataParameters.getTagStyleJson();
        setTagStyleAndValues(styleJsonTag, widgetDataItemParameters, imageWidth);


        // Only the regular vertical and snap-to-grid full layouts carry a logo. Left and right
        // list layouts never touch their logo views here.
        if((!fromPV) && (regularVerticalLayout.getVisibility() == View.VISIBLE || snapToGridFullListLayout.getVisibility() == View.VISIBLE)){ // logo
            if (logoImageSource != null) {
                if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                    snapToGridFullLogoOuterCardView.setVisibility(View.VISIBLE);
                } else {
                    logo_outer_card_view.setVisibility(View.VISIBLE);
                }

                // The logo width comes from the logo style and the banner width. Its height is
                // then derived from that width and the logo's own height-to-width ratio.
                int logoWidth = setLogoStyleAndGetLogoWidth(logoStyle, imageWidth);

                String logoImagePath = logoImageSource.getImageUrl();
                double logoHwRatio = logoImageSource.getHeightToWidthAspectRatio();
                int logoHeight = NdnImageLoader.getViewHeight(logoWidth, logoHwRatio);

                if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                    // Collapses the view's current bounds to zero before the new height ratio and
                    // image are applied.
                    snapToGridFullLogoImage.layout(0, 0, 0, 0);
                    snapToGridFullLogoImage.setHeightRatio(logoHwRatio);

                    // The card is resized by mutating its existing layout params. If the card has
                    // no params yet, the logo keeps its current size.
                    ViewGroup.LayoutParams params =  snapToGridFullLogoInnerCardView.getLayoutParams();
                    if(params != null){
                        params.width = logoWidth;
                        params.height = logoHeight;
                    }

                    // A null URL is passed as an empty string. The same per-position placeholder
                    // value fills both trailing arguments.
                    NdnImageLoader.getInstance().load(snapToGridFullLogoImage, logoWidth, logoHeight, logoImagePath != null ? logoImagePath : "", placeholderHandler.get(position), placeholderHandler.get(position));
                }
                else {

                    logo_image.layout(0, 0, 0, 0);

                    logo_image.setHeightRatio(logoHwRatio);
                    ViewGroup.LayoutParams params =  logo_inner_card_view.getLayoutParams();
                    if(params != null){
                        params.width = logoWidth;
                        params.height = logoHeight;
                    }

                    NdnImageLoader.getInstance().load(logo_image, logoWidth, logoHeight, logoImagePath != null ? logoImagePath : "", placeholderHandler.get(position), placeholderHandler.get(position));
                }

            } else {
                if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                    snapToGridFullLogoOuterCardView.setVisibility(View.GONE);
                } else {
                    logo_outer_card_view.setVisibility(View.GONE);
                }
            }
        }
        // The list-only layout has no banner image or banner text, so this whole block is skipped
        // for it.
        if(snapToGridListOnlyLayout.getVisibility() != View.VISIBLE){ // Banner_img
            String imagePath = null;
            // Without an image source, the height ratio falls back to 0.5 and the URL to an empty
            // string.
            double imageHwRatio = 0.5;

            if (imageSource != null) {
                imagePath = imageSource.getImageUrl();
                imageHwRatio = imageSource.getHeightToWidthAspectRatio();
            }

            // The banner height is derived from the full imageWidth and the ratio. It is used by
            // the two full-width layouts only.
            int imageHeight = NdnImageLoader.getViewHeight(imageWidth, imageHwRatio);

            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                banner_v2_img.layout(0, 0, 0, 0);

                banner_v2_img.setHeightRatio(imageHwRatio);

                NdnImageLoader.getInstance().load(banner_v2_img, imageWidth, imageHeight, imagePath != null ? imagePath : "", placeholderHandler.get(position), placeholderHandler.get(position));
            }
            else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                snapToGridFullBannerV2Img.layout(0, 0, 0, 0);

                snapToGridFullBannerV2Img.setHeightRatio(imageHwRatio);

                NdnImageLoader.getInstance().load(snapToGridFullBannerV2Img, imageWidth, imageHeight, imagePath != null ? imagePath : "", placeholderHandler.get(position), placeholderHandler.get(position));
            }
            else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                rightListBannerV2Img.layout(0, 0, 0, 0);

                rightListBannerV2Img.setHeightRatio(imageHwRatio);

                // List layouts always request a fixed 90 by 90 image, ignoring imageWidth and the
                // computed imageHeight. The height ratio is still applied to the view.
                NdnImageLoader.getInstance().load(rightListBannerV2Img, 90, 90, imagePath != null ? imagePath : "", placeholderHandler.get(position), placeholderHandler.get(position));
            }
            else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                leftListBannerV2Img.layout(0, 0, 0, 0);

                leftListBannerV2Img.setHeightRatio(imageHwRatio);

                NdnImageLoader.getInstance().load(leftListBannerV2Img, 90, 90, imagePath != null ? imagePath : "", placeholderHandler.get(position), placeholderHandler.get(position));
            }

            // Returns when any of the four text containers is null, even if the visible layout's
            // own container exists. Nothing follows this block, so only the text binding is lost.
            if(textContainerV2 == null || snapToGridFullTextContainerV2 == null || leftListTextContainerV2 == null || rightListTextContainerV2 == null){ // text containers not set up
                return;
            }

            if(!fromPV && widgetDataItemParameters != null){ // V2 Banner Title and Subtitle (v2 text container)
                String titleOrder = widgetDataItemParameters.getTitleOrder();
                String titleText = widgetDataItemParameters.getTitle();
                String subTitleText = widgetDataItemParameters.getSubTitle();
                String titleDiscount = widgetDataItemParameters.getTitleDiscount();
                // With titleOrder "title_discount" the discount comes first. For example, discount
                // "20% off" and title "Lipstick" give "20% off Lipstick". Any other order gives
                // "Lipstick 20% off". An empty part is dropped along with its joining space.
                String newTitle = "title_discount".equalsIgnoreCase(titleOrder) ? (TextUtils.isEmpty(titleDiscount) ? "" : titleDiscount) + (TextUtils.isEmpty(titleText) ? "" : " " + titleText) : (TextUtils.isEmpty(titleText) ? "" : titleText) + (TextUtils.isEmpty(titleDiscount) ? "" : " " + titleDiscount);
                newTitle = NdnUtils.getNextLineSupportedText(newTitle);
                subTitleText = NdnUtils.getNextLineSupportedText(subTitleText);

                // Emptiness is checked after the line-break conversion. The container is hidden
                // only when both texts are empty. Otherwise each text view is hidden on its own
                // when its text is empty.
                if(TextUtils.isEmpty(subTitleText) && TextUtils.isEmpty(newTitle)){
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        textContainerV2.setVisibility(View.GONE);
                    }else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        snapToGridFullTextContainerV2.setVisibility(View.GONE);
                    }
                    else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        leftListTextContainerV2.setVisibility(View.GONE);
                    }
                    else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        rightListTextContainerV2.setVisibility(View.GONE);
                    }
                }else{
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        textContainerV2.setVisibility(View.VISIBLE);
                        banner_v2_description.setVisibility(TextUtils.isEmpty(subTitleText) ? View.GONE : View.VISIBLE);
                        banner_v2_title.setVisibility(TextUtils.isEmpty(newTitle) ? View.GONE :View.VISIBLE);
                        banner_v2_title.setText(newTitle);
                        banner_v2_description.setText(subTitleText);
                    }else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        snapToGridFullTextContainerV2.setVisibility(View.VISIBLE);
                        snapToGridFullBannerV2Description.setVisibility(TextUtils.isEmpty(subTitleText) ? View.GONE : View.VISIBLE);
                        snapToGridFullBannerV2Title.setVisibility(TextUtils.isEmpty(newTitle) ? View.GONE :View.VISIBLE);
                        snapToGridFullBannerV2Title.setText(newTitle);
                        snapToGridFullBannerV2Description.setText(subTitleText);
                    }else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        leftListTextContainerV2.setVisibility(View.VISIBLE);
                        leftListBannerV2Description.setVisibility(TextUtils.isEmpty(subTitleText) ? View.GONE : View.VISIBLE);
                        leftListBannerV2Title.setVisibility(TextUtils.isEmpty(newTitle) ? View.GONE :View.VISIBLE);
                        leftListBannerV2Title.setText(newTitle);
                        leftListBannerV2Description.setText(subTitleText);
                    }else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        rightListTextContainerV2.setVisibility(View.VISIBLE);
                        rightListBannerV2Description.setVisibility(TextUtils.isEmpty(subTitleText) ? View.GONE : View.VISIBLE);
                        rightListBannerV2Title.setVisibility(TextUtils.isEmpty(newTitle) ? View.GONE :View.VISIBLE);
                        rightListBannerV2Title.setText(newTitle);
                        rightListBannerV2Description.setText(subTitleText);
                    }
                }

            }else{
                if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                    textContainerV2.setVisibility(View.GONE);
                } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                    snapToGridFullTextContainerV2.setVisibility(View.GONE);
                } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                    leftListTextContainerV2.setVisibility(View.GONE);
                } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                    rightListTextContainerV2.setVisibility(View.GONE);
                }
            }

        }



    }

}
