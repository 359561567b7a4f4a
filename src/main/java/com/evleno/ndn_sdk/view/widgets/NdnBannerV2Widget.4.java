package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;
import org.json.JSONObject;

/**
 * A LinearLayout that inflates one layout holding seven alternative sub-layouts: regular vertical,
 * snap-to-grid list only, snap-to-grid full list, left list, right list, product, and product as
 * list. Every sub-layout's views are looked up once at init. Methods that act on "the visible
 * layout" test visibility in a fixed order and use the first match.
 */
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {


    public CardView productBadgeLayout;
    public RelativeLayout footerBtn;
    ImageView footerArrow;
    public TextView footerText;
    View listBtnDivider;
    public CardView snapToGridFullListParent;
    RecyclerView fullSnapToGridListView;

    Context context;
    NdnPlaceholderHandler placeholderHandler;

    public LinearLayout list_title_layout;
    public TextView list_title;

    public NdnDynamicHeightImageView leftListBannerV2Img;
    public TextView leftListBannerV2Description;
    public TextView leftListBannerV2Title;

    public NdnDynamicHeightImageView rightListBannerV2Img;
    public TextView rightListBannerV2Description;
    public TextView rightListBannerV2Title;

    public NdnDynamicHeightImageView logo_image;
    public CardView logo_outer_card_view;
    public CardView logo_inner_card_view;

    public TextView call_out_text;
    public LinearLayout call_out_layout;

    public CardView tag_layout;
    public TextView tagLeftText;
    public TextView tagRightText;

    public TextView leftListCallOutText;
    public LinearLayout leftListCallOutLayout;

    public CardView leftListTagLayout;
    public TextView leftListTagLeftText;
    public TextView leftListTagRightText;

    public TextView rightListCallOutText;
    public LinearLayout rightListCallOutLayout;

    public CardView rightListTagLayout;
    public TextView rightListTagLeftText;
    public TextView rightListTagRightText;

    public TextView snapToGridTagLeftText;
    public TextView snapToGridTagRightText;
    public CardView snapToGridTagLayout;

    public NdnDynamicHeightImageView banner_v2_img;
    public CardView banner_card_view;
    public TextView banner_v2_description;
    public TextView banner_v2_title;

    public CardView regularBannerCardInnerView;
    CardView leftListBannerCardInnerView;
    CardView rightListBannerCardInnerView;
    CardView productBannerAsListCardInnerView;
    CardView productBannerCardInnerView;

    public LinearLayout textContainerV2;
    public LinearLayout leftListTextContainerV2;
    public LinearLayout rightListTextContainerV2;
    public LinearLayout productTextContainer;

    public TextView productTitle;
    public TextView productDescription;

    public TextView productTagLeftText;
    public TextView productTagRightText;
    public CardView productTagLayout;

    public TextView productRatingText;
    public CardView productRatingLayout;
    public TextView productMaxRatingText;
    public TextView productShadeSizeCount;

    public TextView finalPriceText;
    public TextView priceText;
    public TextView discountText;
    public LinearLayout productPriceLayout;
    NdnDynamicHeightImageView productImg;

    public TextView productCallOutText;
    public LinearLayout productCallOutLayout;

    public TextView productBadge;

    RecyclerView list_view;
    NdnDynamicHeightImageView productImgAsList;
    TextView productAsListBadge;
    CardView productBadgeLayoutAsAList;
    CardView snapToGridFullBannerCardView;
    NdnDynamicHeightImageView snapToGridFullBannerV2Img;
    public CardView snapToGridFullTagLayout;
    TextView snapToGridFullTagLeftText;
    TextView snapToGridFullTagRightText;
    LinearLayout snapToGridFullCallOutLayout;
    TextView snapToGridFullCallOutText;
    CardView snapToGridFullLogoOuterCardView;
    CardView snapToGridFullLogoInnerCardView;
    NdnDynamicHeightImageView snapToGridFullLogoImage;
    LinearLayout snapToGridFullTextContainerV2;
    TextView snapToGridFullBannerV2Title;
    TextView snapToGridFullBannerV2Description;
    View productWidgetLayout;
    View productWidgetAsListViewLayout;

    View regularVerticalLayout;
    View snapToGridListOnlyLayout;
    View snapToGridFullListLayout;
    View leftListWidgetLayout;
    View rightListWidgetLayout;
    public RelativeLayout rightListBannerParent;
    View rightListLineDivider;
    public RelativeLayout leftListBannerParent;
    View leftListLineDivider;
    public CardView rightListBannerCardView;
    public CardView leftListBannerCardView;
    View productAsListViewOvalImg;
    TextView productAsListViewTitle;
    TextView productAsListViewDescription;
    LinearLayout productAsListViewShadeSizeLayout;
    TextView productAsListViewShadeSizeCount;
    TextView productAsListRatingText;
    TextView productAsListMaxRatingText;
    CardView productAsListViewRatingLayout;
    public LinearLayout productPriceAsListViewLayout;
    TextView productAsListPriceText;
    TextView productAsListDiscountText;
    TextView productAsListFinalPriceText;
    View productAsListLineDivider;
    CardView productBannerAsListCardView;
    CardView productBannerCardView;
    LinearLayout productAsListViewTextContainer;
    View oval_img;
    RelativeLayout productAsListBannerParent;

    /**
     * Lookups are scoped to the sub-layout because every sub-layout reuses the same ids
     * (banner_card_view, banner_v2_img, tag_layout, …). A search from the root would return the
     * first match in the whole tree, not the one inside this sub-layout.
     */
    private void findLeftListWidgetIds(View leftListWidgetLayout) {
        this.leftListBannerParent = leftListWidgetLayout.findViewById(R.id.banner_parent);
        this.leftListLineDivider = leftListWidgetLayout.findViewById(R.id.line_divider);
        this.leftListBannerCardView = leftListWidgetLayout.findViewById(R.id.banner_card_view);
        this.leftListBannerV2Img = leftListWidgetLayout.findViewById(R.id.banner_v2_img);
        this.leftListTagLayout = leftListWidgetLayout.findViewById(R.id.tag_layout);
        this.leftListTagLeftText = leftListWidgetLayout.findViewById(R.id.tag_left_text);
        this.leftListTagRightText = leftListWidgetLayout.findViewById(R.id.tag_right_text);
        this.leftListCallOutLayout = leftListWidgetLayout.findViewById(R.id.call_out_layout);
        this.leftListCallOutText = leftListWidgetLayout.findViewById(R.id.call_out_text);
        this.leftListTextContainerV2 = leftListWidgetLayout.findViewById(R.id.text_container_v2);
        this.leftListBannerV2Title = leftListWidgetLayout.findViewById(R.id.banner_v2_title);
        this.leftListBannerV2Description = leftListWidgetLayout.findViewById(R.id.banner_v2_description);
        this.leftListBannerCardInnerView = leftListWidgetLayout.findViewById(R.id.banner_card_inner_view);
    }

    /**
     * The product-as-list layout uses the same ids as the product layout, so these fields stay
     * separate from the productX fields only because the search starts at productLayout.
     */
    private void findProductWidgetAsListIds(View productLayout) {
        this.productAsListBadge = productLayout.findViewById(R.id.badge);
        this.productImgAsList = productLayout.findViewById(R.id.banner_v2_img);
        this.productBadgeLayoutAsAList = productLayout.findViewById(R.id.badge_layout);
        this.productAsListBannerParent = productLayout.findViewById(R.id.banner_parent);
        this.productAsListViewOvalImg = productLayout.findViewById(R.id.oval_img);
        this.productAsListViewTitle = productLayout.findViewById(R.id.banner_v2_title);
        this.productAsListViewDescription = productLayout.findViewById(R.id.banner_v2_description);
        this.productAsListViewShadeSizeLayout = productLayout.findViewById(R.id.shade_size_layout);
        this.productAsListViewShadeSizeCount = productLayout.findViewById(R.id.shade_size_count);
        this.productAsListRatingText = productLayout.findViewById(R.id.rating_text);
        this.productAsListMaxRatingText = productLayout.findViewById(R.id.max_rating_text);
        this.productAsListViewRatingLayout = productLayout.findViewById(R.id.rating_layout);
        this.productPriceAsListViewLayout = productLayout.findViewById(R.id.price_layout);
        this.productAsListPriceText = productLayout.findViewById(R.id.price_text);
        this.productAsListDiscountText = productLayout.findViewById(R.id.discount_text);
        this.productAsListFinalPriceText = productLayout.findViewById(R.id.final_price_text);
        this.productAsListLineDivider = productLayout.findViewById(R.id.line_divider);
        this.productBannerAsListCardView = productLayout.findViewById(R.id.banner_card_view);
        this.productAsListViewTextContainer = productLayout.findViewById(R.id.text_container_v2);
        this.productBannerAsListCardInnerView = productLayout.findViewById(R.id.banner_card_inner_view);
    }

    private void findProductWidgetIds(View productLayout) {
        this.productBadge = productLayout.findViewById(R.id.badge);
        this.productImg = productLayout.findViewById(R.id.banner_v2_img);
        this.finalPriceText = productLayout.findViewById(R.id.final_price_text);
        this.priceText = productLayout.findViewById(R.id.price_text);
        this.discountText = productLayout.findViewById(R.id.discount_text);
        this.productTagLayout = productLayout.findViewById(R.id.tag_layout);
        this.productTitle = productLayout.findViewById(R.id.banner_v2_title);
        this.productPriceLayout = productLayout.findViewById(R.id.price_layout);
        this.productTagLeftText = productLayout.findViewById(R.id.tag_left_text);
        this.productTagRightText = productLayout.findViewById(R.id.tag_right_text);
        this.productTextContainer = productLayout.findViewById(R.id.text_container_v2);
        this.productDescription = productLayout.findViewById(R.id.banner_v2_description);
        this.productBadgeLayout = productLayout.findViewById(R.id.badge_layout);
        this.productRatingText = productLayout.findViewById(R.id.rating_text);
        this.productRatingLayout = productLayout.findViewById(R.id.rating_layout);
        this.productMaxRatingText = productLayout.findViewById(R.id.max_rating_text);
        this.productShadeSizeCount = productLayout.findViewById(R.id.shade_size_count);
        this.productCallOutText = productLayout.findViewById(R.id.call_out_text);
        this.productCallOutLayout = productLayout.findViewById(R.id.call_out_layout);
        this.productBannerCardView = productLayout.findViewById(R.id.banner_card_view);
        this.productBannerCardInnerView = productLayout.findViewById(R.id.banner_card_inner_view);
    }

    /**
     * If any id below is absent from regularVerticalLayout, the field is null. The setVisibility
     * call then throws before the remaining fields are set.
     */
    private void findRegularVeticalLayoutIds(View regularVerticalLayout) {
        this.banner_card_view = regularVerticalLayout.findViewById(R.id.banner_card_view);
        this.regularBannerCardInnerView = regularVerticalLayout.findViewById(R.id.banner_card_inner_view);
        this.banner_v2_img = regularVerticalLayout.findViewById(R.id.banner_v2_img);
        this.tag_layout = regularVerticalLayout.findViewById(R.id.tag_layout);
        this.tagLeftText = regularVerticalLayout.findViewById(R.id.tag_left_text);
        this.tagRightText = regularVerticalLayout.findViewById(R.id.tag_right_text);
        this.call_out_layout = regularVerticalLayout.findViewById(R.id.call_out_layout);
        this.call_out_text = regularVerticalLayout.findViewById(R.id.call_out_text);
        this.logo_outer_card_view = regularVerticalLayout.findViewById(R.id.logo_outer_card_view);
        // The logo card starts hidden as soon as it is resolved. It stays hidden unless something
        // later makes it visible again.
        this.logo_outer_card_view.setVisibility(View.GONE);
        this.logo_inner_card_view = regularVerticalLayout.findViewById(R.id.logo_inner_card_view);
        this.logo_image = regularVerticalLayout.findViewById(R.id.logo_image);
        this.textContainerV2 = regularVerticalLayout.findViewById(R.id.text_container_v2);
        this.banner_v2_title = regularVerticalLayout.findViewById(R.id.banner_v2_title);
        this.banner_v2_description = regularVerticalLayout.findViewById(R.id.banner_v2_description);
    }

    private void findRightListWidgetIds(View rightListWidgetLayout) {
        this.rightListBannerParent = rightListWidgetLayout.findViewById(R.id.banner_parent);
        this.rightListLineDivider = rightListWidgetLayout.findViewById(R.id.line_divider);
        this.rightListBannerCardView = rightListWidgetLayout.findViewById(R.id.banner_card_view);
        this.rightListBannerV2Img = rightListWidgetLayout.findViewById(R.id.banner_v2_img);
        this.rightListTagLayout = rightListWidgetLayout.findViewById(R.id.tag_layout);
        this.rightListTagLeftText = rightListWidgetLayout.findViewById(R.id.tag_left_text);
        this.rightListTagRightText = rightListWidgetLayout.findViewById(R.id.tag_right_text);
        this.rightListCallOutLayout = rightListWidgetLayout.findViewById(R.id.call_out_layout);
        this.rightListCallOutText = rightListWidgetLayout.findViewById(R.id.call_out_text);
        this.rightListTextContainerV2 = rightListWidgetLayout.findViewById(R.id.text_container_v2);
        this.rightListBannerV2Title = rightListWidgetLayout.findViewById(R.id.banner_v2_title);
        this.rightListBannerV2Description = rightListWidgetLayout.findViewById(R.id.banner_v2_description);
        this.rightListBannerCardInnerView = rightListWidgetLayout.findViewById(R.id.banner_card_inner_view);
    }

    /**
     * Footer and list ids are resolved against the full-list layout. The banner ids are resolved
     * against its nested first banner, so those fields point only at that first banner.
     */
    private void findSnapToGridWithFullListWidgetIds(View snapToGridWithFullListLayout) {
        this.footerBtn = snapToGridWithFullListLayout.findViewById(R.id.footer_btn);
        this.footerArrow = snapToGridWithFullListLayout.findViewById(R.id.footer_arrow);
        this.footerText = snapToGridWithFullListLayout.findViewById(R.id.footer_text);
        this.listBtnDivider = snapToGridWithFullListLayout.findViewById(R.id.list_btn_divider);
        this.snapToGridFullListParent = snapToGridWithFullListLayout.findViewById(R.id.snap_to_grid_full_list_parent);
        // R.id.list_view also exists in the list-only layout (list_view). Scoping keeps
        // fullSnapToGridListView and list_view on different RecyclerViews.
        this.fullSnapToGridListView = snapToGridWithFullListLayout.findViewById(R.id.list_view);
        // The banner fields below all depend on this nested view. The layout must contain
        // fullSnapToGridFirstBanner, or the next line throws a NullPointerException.
        View fullSnapToGridFirstBanner = snapToGridWithFullListLayout.findViewById(R.id.fullSnapToGridFirstBanner);
        this.snapToGridFullBannerCardView = fullSnapToGridFirstBanner.findViewById(R.id.banner_card_view);
        this.snapToGridFullBannerV2Img = fullSnapToGridFirstBanner.findViewById(R.id.banner_v2_img);
        this.snapToGridFullTagLayout = fullSnapToGridFirstBanner.findViewById(R.id.tag_layout);
        this.snapToGridFullTagLeftText = fullSnapToGridFirstBanner.findViewById(R.id.tag_left_text);
        this.snapToGridFullTagRightText = fullSnapToGridFirstBanner.findViewById(R.id.tag_right_text);
        this.snapToGridFullCallOutLayout = fullSnapToGridFirstBanner.findViewById(R.id.call_out_layout);
        this.snapToGridFullCallOutText = fullSnapToGridFirstBanner.findViewById(R.id.call_out_text);
        this.snapToGridFullLogoOuterCardView = fullSnapToGridFirstBanner.findViewById(R.id.logo_outer_card_view);
        // Same rule as the regular layout: the first banner's logo card starts hidden.
        this.snapToGridFullLogoOuterCardView.setVisibility(View.GONE);
        this.snapToGridFullLogoInnerCardView = fullSnapToGridFirstBanner.findViewById(R.id.logo_inner_card_view);
        this.snapToGridFullLogoImage = fullSnapToGridFirstBanner.findViewById(R.id.logo_image);
        this.snapToGridFullTextContainerV2 = fullSnapToGridFirstBanner.findViewById(R.id.text_container_v2);
        this.snapToGridFullBannerV2Title = fullSnapToGridFirstBanner.findViewById(R.id.banner_v2_title);
        this.snapToGridFullBannerV2Description = fullSnapToGridFirstBanner.findViewById(R.id.banner_v2_description);
    }

    private void findSnapToGridWithListOnlyWidgetIds(View snapToGridWithListOnlyLayout) {
        this.snapToGridTagLayout = snapToGridWithListOnlyLayout.findViewById(R.id.tag_layout);
        this.snapToGridTagLeftText = snapToGridWithListOnlyLayout.findViewById(R.id.tag_left_text);
        this.snapToGridTagRightText = snapToGridWithListOnlyLayout.findViewById(R.id.tag_right_text);
        this.list_title_layout = snapToGridWithListOnlyLayout.findViewById(R.id.list_title_layout);
        this.list_title = snapToGridWithListOnlyLayout.findViewById(R.id.list_title);
        this.oval_img = snapToGridWithListOnlyLayout.findViewById(R.id.oval_img);
        this.list_view = snapToGridWithListOnlyLayout.findViewById(R.id.list_view);
    }

    /**
     * Every container id here must exist in the inflated layout. Each find* method below
     * dereferences its argument, so a missing container throws a NullPointerException at init.
     */
    private void findViewByItem(View view) {
        this.regularVerticalLayout = view.findViewById(R.id.regular_vertical_layout);
        this.snapToGridListOnlyLayout = view.findViewById(R.id.snaptogrid_with_list_layout);
        this.snapToGridFullListLayout = view.findViewById(R.id.snaptogrid_full_list_layout);
        this.leftListWidgetLayout = view.findViewById(R.id.left_list_widget_layout);
        this.rightListWidgetLayout = view.findViewById(R.id.right_list_widget_layout);
        this.productWidgetLayout = view.findViewById(R.id.product_widget_layout);
        this.productWidgetAsListViewLayout = view.findViewById(R.id.product_widget_as_list_view_layout);

        // The containers must all be assigned above before these calls run, because each call
        // receives one of those fields.
        findRegularVeticalLayoutIds(regularVerticalLayout);
        findLeftListWidgetIds(leftListWidgetLayout);
        findRightListWidgetIds(rightListWidgetLayout);
        findSnapToGridWithListOnlyWidgetIds(snapToGridListOnlyLayout);
        findSnapToGridWithFullListWidgetIds(snapToGridFullListLayout);
        findProductWidgetIds(productWidgetLayout);
        findProductWidgetAsListIds(productWidgetAsListViewLayout);
    }

    /**
     * Stores the context, creates the placeholder handler, inflates the layout and resolves all
     * child views.
     */
    private void init(Context context) {

        this.context = context;

        this.placeholderHandler = new NdnPlaceholderHandler();

        // With this widget as root, the inflated content is attached to this widget, and the
        // returned view is this widget itself. findViewByItem therefore searches the whole
        // inflated tree.
        View view = View.inflate(getContext(), R.layout.ndn_banner_v2_layout, this);
        findViewByItem(view);
    }

    // Makes the card of the currently visible layout borderless: transparent tint and no content padding.
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void keepBannerOuterBorderTransparent() {

        // Only one layout is styled: the first visible one in the order regular, left list, right
        // list, product, product as list. If none is visible, nothing changes. Both the outer and
        // the inner card backgrounds are tinted transparent.
        if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
            banner_card_view.getBackground().setTint(Color.TRANSPARENT);
            regularBannerCardInnerView.getBackground().setTint(Color.TRANSPARENT);
        } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
            leftListBannerCardView.getBackground().setTint(Color.TRANSPARENT);
            leftListBannerCardInnerView.getBackground().setTint(Color.TRANSPARENT);
        } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
            rightListBannerCardView.getBackground().setTint(Color.TRANSPARENT);
            rightListBannerCardInnerView.getBackground().setTint(Color.TRANSPARENT);
        } else if (productWidgetLayout.getVisibility() == View.VISIBLE) {
            productBannerCardView.getBackground().setTint(Color.TRANSPARENT);
            productBannerCardInnerView.getBackground().setTint(Color.TRANSPARENT);
        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
            productBannerAsListCardView.getBackground().setTint(Color.TRANSPARENT);
            productBannerAsListCardInnerView.getBackground().setTint(Color.TRANSPARENT);
        }

        // Uses the same order as the tint chain above, so the card whose padding is cleared is the
        // one that was just tinted.
        if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
            banner_card_view.setContentPadding(0, 0, 0, 0);
        } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
            leftListBannerCardView.setContentPadding(0, 0, 0, 0);
        } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
            rightListBannerCardView.setContentPadding(0, 0, 0, 0);
        } else if (productWidgetLayout.getVisibility() == View.VISIBLE) {
            productBannerCardView.setContentPadding(0, 0, 0, 0);
        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
            productBannerAsListCardView.setContentPadding(0, 0, 0, 0);
        }
    }

    /**
     * Styles a badge from its JSON. A null badge returns without any change. Steps run in order:
     * text style, card background and radius, margin, padding. Any exception is caught and
     * ignored, so a failing step leaves the earlier steps applied and skips the later ones.
     */
    private void setBannerBadgeStyle(JSONObject badge, TextView badgeTextView) {

        if (badge == null) {
            return;
        }
        try {
            JSONObject badgeText = badge.optJSONObject("text");
            setProductWidgetTextStyle(badgeText, badgeTextView);

            // The card that receives the background and radius is productBadgeLayout, whichever
            // text view is passed in.
            setCardBackgroundColorAndRadius(badge, productBadgeLayout);

            // "margin" must hold "left", "right", "top" and "bottom" objects, each read through
            // its "app" string and converted from dp to px. If "margin" or any side is missing, or
            // is not an object, getJSONObject throws. The catch below then also skips padding.
            if (badge.has("margin")) {
                JSONObject margin = badge.getJSONObject("margin");
                int marginLeft =
                        NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("left").optString("app")));
                int marginRight =
                        NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("right").optString("app")));
                int marginTop =
                        NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("top").optString("app")));
                int marginBottom =
                        NdnUtils.convertDpToPx(NdnUtils.getIntFromString(margin.getJSONObject("bottom").optString("app")));


                // Margins are written only while the product layout is visible. They go into the
                // badge card's existing layout params object.
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.productBadgeLayout.getLayoutParams();
                    layoutParams.leftMargin = marginLeft;
                    layoutParams.topMargin = marginTop;
                    layoutParams.rightMargin = marginRight;
                    layoutParams.bottomMargin = marginBottom;
                }
            }

            // If "padding" is present but not a JSON object, optJSONObject returns null. All four
            // sides then stay 0, and the badge gets zero content padding instead of keeping its
            // old padding.
            if (badge.has("padding")) {
                JSONObject padding = badge.optJSONObject("padding");
                int paddingLeft = 0, paddingRight = 0, paddingTop = 0, paddingBottom = 0;

                // Unlike the null check above, a missing side inside a padding object still
                // throws. The padding is then left unchanged.
                if (padding != null) {
                    paddingLeft = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(padding.getJSONObject("left").optString("app")));
                    paddingRight = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(padding.getJSONObject("right").optString("app")));
                    paddingTop = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(padding.getJSONObject("top").optString("app")));
                    paddingBottom = NdnUtils.convertDpToPx(
                            NdnUtils.getIntFromString(padding.getJSONObject("bottom").optString("app")));
                }

                // Content padding is applied only while the product layout is visible. Otherwise
                // the parsed values are discarded.
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    productBadgeLayout.setContentPadding(paddingLeft, paddingTop,
                            paddingRight, paddingBottom);

                }
            }


        } catch (Exception e) {
        }
    }


}
