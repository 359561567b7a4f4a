package com.evleno.ndn_sdk.view.widgets;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.imageloader.NdnImageLoader;
import com.evleno.ndn_sdk.server_response.ImageSource;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.evleno.ndn_sdk.server_response.WidgetDataParameters;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnPlaceholderHandler;
import com.evleno.ndn_sdk.utility.NdnUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds one product item into one of two alternate layouts, a card (productWidgetLayout) and a
 * list row (productWidgetAsListViewLayout). Every step checks the card first, so if both are
 * visible only the card is bound, and if neither is visible only the title, description and
 * CTA-related style calls that need no check have any effect.
 */
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {
    public CardView ctaBtnLayout;
    public TextView ctaBtn;
    public TextView productBadge;
    public TextView productTagLeftText;
    public TextView productHighlightText;
    public CardView productBadgeLayout;
    public CardView productTagLayout;
    public CardView productHighLightLayout;
    public CardView productRatingLayout;
    public TextView productTitle;
    public TextView productDescription;
    public TextView productRatingText;
    public TextView productMaxRatingText;
    public TextView productMessageText;
    public LinearLayout productPriceLayout;
    public TextView productShadeSizeCount;
    public TextView priceText;
    public TextView discountText;
    public TextView finalPriceText;
    TextView productAsListBadge;
    NdnDynamicHeightImageView productImg;
    NdnDynamicHeightImageView productImgAsList;
    TextView productAsListRatingText;
    TextView productAsListMaxRatingText;
    TextView productAsListViewDescription;
    TextView productAsListViewTitle;
    TextView productAsListViewShadeSizeCount;
    TextView productAsListPriceText;
    TextView productAsListDiscountText;
    TextView productAsListFinalPriceText;
    View productAsListViewOvalImg;
    public LinearLayout productPriceAsListViewLayout;
    CardView productAsListViewRatingLayout;
    CardView productBadgeLayoutAsAList;
    View productWidgetLayout;
    View productWidgetAsListViewLayout;
    ImageSource imageSource;
    public ImageView productHeartIcon;
    public Gson gson;
    WidgetDataItems widgetDataItem;
    WidgetDataParameters widgetDataParameters;
    /**
     * Entries are compared with the item's recommendation widget id to choose the filled heart and
     * the added-to-wishlist CTA text.
     */
    public ArrayList<String> productWishList;
    NdnPlaceholderHandler placeholderHandler;

    /**
     * Key passed to placeholderHandler, so each position gets the placeholder stored for it, used
     * both while loading and on failure.
     */
    int position;

    // Applies the style entries and the item data to whichever product layout (card or list) is visible.
    private void bindProductWidgetV2Data(int itemWidth, WidgetDataParameters dataParameters, int totalNumberOfLine, int descriptionNumberOfLines) {
        JsonArray widgetStyle = null;
        JSONObject bannerCtaStyle = null;
        JSONObject bannerTitleStyle = null;
        // dataParameters is dereferenced here before any null check, so callers must pass a
        // non-null value.
        String widgetType=dataParameters.getProductWidgetType();
        if (widgetDataParameters != null) {
            widgetStyle = dataParameters.getStyle();
        }
        // Style entries are applied in array order. An entry without a "name" or "style" key
        // throws JSONException, which is caught per entry, so the remaining entries are still
        // applied. If a name appears twice, the later entry wins. The Gson-to-string-to-JSONObject
        // round trip turns each Gson element into an org.json object that the style setters
        // accept.
        if (widgetStyle != null && gson != null) {
            for (int i = 0; i < widgetStyle.size(); i++) {
                try {
                    JSONObject widgetDataObj = new JSONObject(gson.toJson(widgetStyle.get(i)));
                    String objName = widgetDataObj.getString("name");
                    if ("banner".equalsIgnoreCase(objName)) {
                        setBannerStyle(widgetDataObj.getJSONObject("style"));
                    } else if ("bannerTitle".equalsIgnoreCase(objName)) {
                        // The bannerTitle and bannerBrandName styles are only stored here and
                        // applied after the loop, because which one the title uses depends on the
                        // brand name, not on the order of the entries.
                        bannerCtaStyle = widgetDataObj.getJSONObject("style");
                    } else if ("bannerBrandName".equalsIgnoreCase(objName)) {
                        bannerTitleStyle = widgetDataObj.getJSONObject("style");
                    } else if ("bannerDescription".equalsIgnoreCase(objName)) {
                        JSONObject style = widgetDataObj.getJSONObject("style");
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            setProductTitleDescStyle(productDescription, style);
                        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                            setBannerTitleDescStyle(productAsListViewDescription, style);
                        }

                    } else if ("bannerBadge".equalsIgnoreCase(objName)) {
                        JSONObject style = widgetDataObj.getJSONObject("style");
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            setBannerBadgeStyle(style, productBadge);
                        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                            setBannerBadgeStyle(style, productAsListBadge);
                        }
                    } else if ("bannerHighlight".equalsIgnoreCase(objName)) {
                        // Highlight, message and CTA styles have no list-row target, so in the
                        // list layout these entries are read but ignored.
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            setBannerHighLightStyle(widgetDataObj.getJSONObject("style"), productHighlightText);
                        }
                    } else if ("bannerMessage".equalsIgnoreCase(objName)) {
                        JSONObject style = widgetDataObj.getJSONObject("style");
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            // The saleable flag is passed so the message style can take stock
                            // state into account. The text itself is set further down only for
                            // items that are not saleable.
                            setBannerMassageStyle(style, productMessageText, widgetDataItem.isSaleable());
                        }
                    } else if ("bannerCTAButton".equalsIgnoreCase(objName)) {
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            setCtaButtonStyle(widgetDataObj.getJSONObject("style"), ctaBtn);
                        }
                    } else if ("bannerShadeSize".equalsIgnoreCase(objName)) {
                        JSONObject style = widgetDataObj.getJSONObject("style");
                        if (productWidgetLayout.getVisibility() == View.VISIBLE)
                            setBannerShadeAndSizeStyle(style, productShadeSizeCount);
                        else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                            setBannerShadeAndSizeStyle(style, productAsListViewShadeSizeCount);
                    } else if ("bannerRating".equalsIgnoreCase(objName)) {
                        JSONObject style = widgetDataObj.getJSONObject("style");
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            setBannerRatingStyle(style, productMaxRatingText, productRatingText);
                        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                            setBannerRatingStyle(style, productAsListMaxRatingText, productAsListRatingText);
                        }
                    } else if ("bannerPrice".equalsIgnoreCase(objName)) {
                        JSONObject style = widgetDataObj.getJSONObject("style");
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            setProductPriceStyle(style, priceText, discountText, finalPriceText, productPriceLayout);
                        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                            setProductPriceStyle(style, productAsListPriceText, productAsListDiscountText, productAsListFinalPriceText, productPriceAsListViewLayout);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // When the brand name is non-blank, the title takes the bannerBrandName style. Otherwise
        // it takes the bannerTitle style. Either one may still be null if its entry was missing.
        if (productWidgetLayout.getVisibility() == View.VISIBLE) {

            productTitle.setHeight(totalNumberOfLine);

            if (widgetDataItem.getBrandName() != null && !"".equalsIgnoreCase(widgetDataItem.getBrandName().trim()))
                setProductTitleDescStyle(productTitle, bannerTitleStyle);
            else
                setProductTitleDescStyle(productTitle, bannerCtaStyle);

            // With zero or fewer description lines the description is set to GONE here, but a
            // non-blank subtitle below sets it VISIBLE again, so this only holds for items without
            // a subtitle.
            if (descriptionNumberOfLines > 0)
                productDescription.setHeight(descriptionNumberOfLines);
            else
                productDescription.setVisibility(GONE);

        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {

            if (widgetDataItem.getBrandName() != null && !"".equalsIgnoreCase(widgetDataItem.getBrandName().trim()))
                setBannerTitleDescStyle(productAsListViewTitle, bannerTitleStyle);
            else
                setBannerTitleDescStyle(productAsListViewTitle, bannerCtaStyle);

        }

        String productType = widgetDataItem.getType();
        boolean saleAble = widgetDataItem.isSaleable();
        String brandName = widgetDataItem.getBrandName();
        String productTitleAsList = widgetDataItem.getTitle();
        String productDescriptionAsList = widgetDataItem.getSubTitle();
        String optionCount = widgetDataItem.getOptionCount();
        String variantType = widgetDataItem.getVariantType();
        String productHighlightText = widgetDataItem.getHighlight();
        String badge = widgetDataItem.getBadge();
        int discount = widgetDataItem.getDiscount();
        // Both strings are the ndn_rupee_symbol resource followed by the raw price, with no number
        // formatting applied.
        String productPriceTextString = getContext().getString(R.string.ndn_rupee_symbol) + widgetDataItem.getPrice();
        String productDiscountTextString = getContext().getString(R.string.ndn_rupee_symbol) + widgetDataItem.getDiscountedPrice();
        boolean showWishlistButton = false;

        // The wishlist button shows only for "true" in any case, or for a value that
        // NdnUtils.getIntFromString reads as 1. Any other value, including null, leaves it hidden.
        if ("true".equalsIgnoreCase(widgetDataItem.isShowWishlistButton())) {
            showWishlistButton = true;
        } else {
            int wishListButton = NdnUtils.getIntFromString(widgetDataItem.isShowWishlistButton());
            if (wishListButton == 1) {
                showWishlistButton = true;
            }
        }

        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
            if (imageSource != null) {
                // The image view's bounds are reset before the new height ratio is set, and the
                // requested height is derived from the same width and ratio.
                productImg.layout(0, 0, 0, 0);
                productImg.setHeightRatio(imageSource.getHeightToWidthAspectRatio());
                int height_px = NdnImageLoader.getViewHeight(itemWidth, imageSource.getHeightToWidthAspectRatio());
                NdnImageLoader.getInstance().load(productImg,
                        itemWidth,
                        height_px,
                        imageSource.getImageUrl() != null ? imageSource.getImageUrl() : "",
                        placeholderHandler.get(position),
                        placeholderHandler.get(position));
            } else {
                // Without an image source the image is treated as square (ratio 1.0) and loaded
                // from an empty URL, with the position's placeholder passed for both slots.
                productImg.setHeightRatio(1.0);
                int height_px = NdnImageLoader.getViewHeight(itemWidth, 1.0);
                NdnImageLoader.getInstance().load(productImg,
                        itemWidth,
                        height_px
                        , "",
                        placeholderHandler.get(position),
                        placeholderHandler.get(position));
            }
        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
            if (imageSource != null) {
                productImgAsList.layout(0, 0, 0, 0);
                productImgAsList.setHeightRatio(imageSource.getHeightToWidthAspectRatio());
                int height_px = NdnImageLoader.getViewHeight(itemWidth, imageSource.getHeightToWidthAspectRatio());
                NdnImageLoader.getInstance().load(productImgAsList,
                        itemWidth,
                        height_px,
                        imageSource.getImageUrl() != null ? imageSource.getImageUrl() : "",
                        placeholderHandler.get(position),
                        placeholderHandler.get(position));
            } else {
                productImgAsList.setHeightRatio(1.0);
                int height_px = NdnImageLoader.getViewHeight(itemWidth, 1.0);
                NdnImageLoader.getInstance().load(productImgAsList,
                        itemWidth,
                        height_px
                        , "",
                        placeholderHandler.get(position),
                        placeholderHandler.get(position));
            }
        }


        String productRatingTextString = widgetDataItem.getRating();
        String productRatingCountString = widgetDataItem.getRatingCount();

        String shadeCount = widgetDataItem.getPackSize();

        // Only the first dynamic tag is used. A null or empty tag list gives an empty string,
        // which hides the tag below.
        String dynamic_tag_text = widgetDataItem.getDynamicTags() != null && widgetDataItem.getDynamicTags().size() > 0 ? widgetDataItem.getDynamicTags().get(0) : "";

        // A discount of 0 hides the original price and the percentage and shows only the
        // discounted price. Any other value shows the original price struck through, the
        // discounted price, and the percentage. For example, a discount of 20 shows "-20%". The
        // strike-through flag is ORed into the existing paint flags, so other flags are kept.
        if (discount == 0) {
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                priceText.setVisibility(View.GONE);
                discountText.setVisibility(View.GONE);
                finalPriceText.setText(productDiscountTextString);
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                productAsListPriceText.setVisibility(View.GONE);
                productAsListDiscountText.setVisibility(View.GONE);
                productAsListFinalPriceText.setText(productDiscountTextString);
            }
        } else {
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(productPriceTextString);
                priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                finalPriceText.setText(productDiscountTextString);
                // This local shadows the discountText field, so the field must be reached through
                // this.
                String discountText = "-" + discount + "%";
                this.discountText.setVisibility(View.VISIBLE);
                this.discountText.setText(discountText);
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                productAsListPriceText.setVisibility(View.VISIBLE);
                productAsListPriceText.setText(productPriceTextString);
                productAsListPriceText.setPaintFlags(productAsListPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                productAsListFinalPriceText.setText(productDiscountTextString);
                String discountText = "-" + discount + "%";
                this.productAsListDiscountText.setVisibility(View.VISIBLE);
                this.productAsListDiscountText.setText(discountText);
            }
        }


        // Tags and highlights appear only in the card layout of a horizontal widget. In the card,
        // empty values use INVISIBLE rather than GONE so the reserved space is kept. The list row
        // uses GONE and collapses instead.
        if (productWidgetLayout.getVisibility() == View.VISIBLE && "horizontal".equalsIgnoreCase(widgetType)) {

            if (dynamic_tag_text != null && !"".equalsIgnoreCase(dynamic_tag_text.trim())) {
                productTagLayout.setVisibility(View.VISIBLE);
                // Matching runs on the converted text. Known tags are matched in any case and
                // shown upper-cased in their own colour. Any other tag keeps its own case and gets
                // ndn_other_tag_color.
                String dynamicTag = NdnUtils.getNextLineSupportedText(dynamic_tag_text.trim());

                if ("FEATURED".equalsIgnoreCase(dynamicTag)) {
                    productTagLeftText.setText(dynamicTag.toUpperCase());
                    productTagLeftText.setTextColor(getContext().getResources().getColor(R.color.ndn_featured_tag_color));
                } else if ("OFFER".equalsIgnoreCase(dynamicTag) || "OFFERS".equalsIgnoreCase(dynamicTag)) {
                    productTagLeftText.setText(dynamicTag.toUpperCase());
                    productTagLeftText.setTextColor(getContext().getResources().getColor(R.color.ndn_offer_tag_color));
                } else if ("NEW".equalsIgnoreCase(dynamicTag)) {
                    productTagLeftText.setText(dynamicTag.toUpperCase());
                    productTagLeftText.setTextColor(getContext().getResources().getColor(R.color.ndn_new_tag_color));
                } else if ("BESTSELLER".equalsIgnoreCase(dynamicTag)) {
                    productTagLeftText.setText(dynamicTag.toUpperCase());
                    productTagLeftText.setTextColor(getContext().getResources().getColor(R.color.ndn_bestseller_tag_color));
                } else if ("EXCLUSIVE".equalsIgnoreCase(dynamicTag)) {
                    productTagLeftText.setText(dynamicTag.toUpperCase());
                    productTagLeftText.setTextColor(getContext().getResources().getColor(R.color.ndn_exclusive_tag_color));
                } else {
                    productTagLeftText.setText(dynamicTag);
                    productTagLeftText.setTextColor(getContext().getResources().getColor(R.color.ndn_other_tag_color));
                }
            } else {
                productTagLayout.setVisibility(View.INVISIBLE);
            }

            if (productHighlightText != null && !TextUtils.isEmpty(productHighlightText.trim())) {
                productHighlightText = NdnUtils.getNextLineSupportedText(productHighlightText.trim());
                productHighLightLayout.setVisibility(View.VISIBLE);
                // The local String shadows the productHighlightText field, so the TextView must be
                // reached through this.
                this.productHighlightText.setText(productHighlightText);
            } else {
                productHighLightLayout.setVisibility(View.INVISIBLE);
            }
        }

        // Title priority is the brand name, then the item title, then nothing. The card hides the
        // empty title with INVISIBLE and the list with GONE, as with the other fields.
        if (brandName != null && !"".equalsIgnoreCase(brandName.trim())) {
            brandName = NdnUtils.getNextLineSupportedText(brandName.trim());
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                productTitle.setVisibility(View.VISIBLE);
                productTitle.setText(brandName);
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                productAsListViewTitle.setVisibility(View.VISIBLE);
                productAsListViewTitle.setText(brandName);
            }
        } else if (productTitleAsList != null && !"".equalsIgnoreCase(productTitleAsList.trim())) {
            productTitleAsList = NdnUtils.getNextLineSupportedText(productTitleAsList.trim());
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                productTitle.setVisibility(View.VISIBLE);
                productTitle.setText(productTitleAsList);
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                productAsListViewTitle.setVisibility(View.VISIBLE);
                productAsListViewTitle.setText(productTitleAsList);
            }

        } else {
            if (productWidgetLayout.getVisibility() == View.VISIBLE)
                productTitle.setVisibility(View.INVISIBLE);
            else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                productAsListViewTitle.setVisibility(View.GONE);

        }

        if (badge != null && !TextUtils.isEmpty(badge.trim())) {
            badge = NdnUtils.getNextLineSupportedText(badge.trim());
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                productBadgeLayout.setVisibility(View.VISIBLE);
                productBadge.setText(badge);
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                productBadgeLayoutAsAList.setVisibility(View.VISIBLE);
                productAsListBadge.setText(badge);
            }
        } else {
            if (productWidgetLayout.getVisibility() == View.VISIBLE)
                productBadgeLayout.setVisibility(View.INVISIBLE);
            else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                productBadgeLayoutAsAList.setVisibility(View.GONE);
        }

        if (productDescriptionAsList != null && !TextUtils.isEmpty(productDescriptionAsList.trim())) {
            productDescriptionAsList = NdnUtils.getNextLineSupportedText(productDescriptionAsList.trim());
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                productDescription.setVisibility(View.VISIBLE);
                productDescription.setText(productDescriptionAsList);
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                productAsListViewDescription.setVisibility(View.VISIBLE);
                productAsListViewDescription.setText(productDescriptionAsList);
            }
        } else {
            if (productWidgetLayout.getVisibility() == View.VISIBLE)
                productDescription.setVisibility(View.INVISIBLE);
            else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                productAsListViewDescription.setVisibility(View.GONE);

        }


        // CTA text rules, when the wishlist button is off:
        String ctaText = "";
        if (!showWishlistButton) {

            if (saleAble) {

                if (!TextUtils.isEmpty(productType) && "configurable".equalsIgnoreCase(productType)) {
                    if (variantType == null || "".equalsIgnoreCase(variantType.trim())) {
                        ctaText = widgetDataItem.getButtonText();


                        if (shadeCount != null && !"".equalsIgnoreCase(shadeCount.trim())) {
                            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                                productShadeSizeCount.setText(shadeCount);
                                productShadeSizeCount.setVisibility(View.VISIBLE);
                            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                                productAsListViewShadeSizeCount.setText(shadeCount);
                                productAsListViewShadeSizeCount.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (productWidgetLayout.getVisibility() == View.VISIBLE)
                                productShadeSizeCount.setVisibility(View.INVISIBLE);
                            else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                                productAsListViewShadeSizeCount.setVisibility(View.GONE);
                        }
                    } else if ("shade".equalsIgnoreCase(variantType)) {
                        ctaText = "Select Shade";

                        // The option count must be non-blank and parse above zero. For example,
                        // "3" shows "3" followed by the ndn_num_shades string, while "0" or
                        // unparsable text hides the count.
                        if (optionCount != null && !"".equalsIgnoreCase(optionCount.trim()) && NdnUtils.getIntFromString(optionCount) > 0) {
                            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                                productShadeSizeCount.setText(optionCount + " " + getContext().getString(R.string.ndn_num_shades));
                                productShadeSizeCount.setVisibility(View.VISIBLE);
                            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                                productAsListViewShadeSizeCount.setText(optionCount + " " + getContext().getString(R.string.ndn_num_shades));
                                productAsListViewShadeSizeCount.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (productWidgetLayout.getVisibility() == View.VISIBLE)
                                productShadeSizeCount.setVisibility(View.INVISIBLE);
                            else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                                productAsListViewShadeSizeCount.setVisibility(View.GONE);
                        }

                    } else {
                        ctaText = "Select Size";

                        if (optionCount != null && !"".equalsIgnoreCase(optionCount.trim()) && NdnUtils.getIntFromString(optionCount) > 0) {
                            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                                productShadeSizeCount.setText(optionCount + " " + getContext().getString(R.string.ndn_num_sizes));
                                productShadeSizeCount.setVisibility(View.VISIBLE);
                            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                                productAsListViewShadeSizeCount.setText(optionCount + " " + getContext().getString(R.string.ndn_num_sizes));
                                productAsListViewShadeSizeCount.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (productWidgetLayout.getVisibility() == View.VISIBLE)
                                productShadeSizeCount.setVisibility(View.INVISIBLE);
                            else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                                productAsListViewShadeSizeCount.setVisibility(View.GONE);
                        }

                    }
                } else {
                    ctaText = widgetDataItem.getButtonText() != null && !"".equalsIgnoreCase(widgetDataItem.getButtonText().trim()) ? widgetDataItem.getButtonText() : "Add to Bag";

                    if (shadeCount != null && !"".equalsIgnoreCase(shadeCount.trim())) {
                        if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                            productShadeSizeCount.setText(shadeCount);
                            productShadeSizeCount.setVisibility(View.VISIBLE);
                        } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                            productAsListViewShadeSizeCount.setText(shadeCount);
                            productAsListViewShadeSizeCount.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (productWidgetLayout.getVisibility() == View.VISIBLE)
                            productShadeSizeCount.setVisibility(View.INVISIBLE);
                        else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                            productAsListViewShadeSizeCount.setVisibility(View.GONE);
                    }
                }
            } else {
                if (shadeCount != null && !"".equalsIgnoreCase(shadeCount.trim())) {
                    if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                        productShadeSizeCount.setText(shadeCount);
                        productShadeSizeCount.setVisibility(View.VISIBLE);
                    } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                        productAsListViewShadeSizeCount.setText(shadeCount);
                        productAsListViewShadeSizeCount.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (productWidgetLayout.getVisibility() == View.VISIBLE)
                        productShadeSizeCount.setVisibility(View.INVISIBLE);
                    else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                        productAsListViewShadeSizeCount.setVisibility(View.GONE);
                }

                // The out-of-stock message and colour go only to the card, which is the only
                // layout with a message view.
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    productMessageText.setText("Out of stock");
                    productMessageText.setTextColor(getContext().getResources().getColor(R.color.ndn_oos_color));
                }
                ctaText = "Notify Me";
            }
        } else {
            if (shadeCount != null && !"".equalsIgnoreCase(shadeCount.trim())) {
                if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                    productShadeSizeCount.setText(shadeCount);
                    productShadeSizeCount.setVisibility(View.VISIBLE);
                } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                    productAsListViewShadeSizeCount.setText(shadeCount);
                    productAsListViewShadeSizeCount.setVisibility(View.VISIBLE);
                }
            } else {
                if (productWidgetLayout.getVisibility() == View.VISIBLE)
                    productShadeSizeCount.setVisibility(View.INVISIBLE);
                else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE)
                    productAsListViewShadeSizeCount.setVisibility(View.GONE);
            }

            // This looks up the recommendation widget id, and an empty or null wishlist always
            // gives the add text. The same test at the heart icon keeps the icon and the CTA in
            // step.
            if (widgetDataItem != null && productWishList != null && productWishList.size() > 0 && productWishList.contains(widgetDataItem.getRecommendationWidgetId())) {
                ctaText = getContext().getString(R.string.ndn_added_to_wishlist);
            } else {
                ctaText = getContext().getString(R.string.ndn_add_to_wishlist);
            }
        }

        if (productWidgetLayout.getVisibility() == View.VISIBLE && "horizontal".equalsIgnoreCase(widgetType)) {
            if (widgetDataItem != null && productWishList != null && productWishList.size() > 0 && productWishList.contains(widgetDataItem.getRecommendationWidgetId())) {
                productHeartIcon.setImageResource(R.drawable.ndn_ic_heart_filled);
            } else {
                productHeartIcon.setImageResource(R.drawable.ndn_ic_heart_default);
            }

            // The CTA text is shown only in the horizontal card. In every other layout it is
            // computed but not displayed.
            this.ctaBtn.setText(ctaText);
            // The CTA is given at least the full item width.
            ctaBtnLayout.setMinimumWidth(itemWidth);
        }

        // The rating shows as the rating text plus "/5", with the count appended when it parses
        // above zero. For example, rating "4.2" with count "120" shows "4.2" and "/5 (120)". A
        // count of "0" or unparsable text shows just "/5".
        if (!TextUtils.isEmpty(productRatingTextString) && !"".equalsIgnoreCase(productRatingTextString.trim())) {

            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                productRatingLayout.setVisibility(View.VISIBLE);
                this.productRatingText.setText(productRatingTextString);
                if (NdnUtils.getIntFromString(productRatingCountString) > 0)
                    this.productMaxRatingText.setText("/5" + " " + "(" + productRatingCountString + ")");
                else
                    this.productMaxRatingText.setText("/5");
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                // The separator oval depends on the shade/size count visibility set in the CTA
                // section above, so this step must stay after it.
                if (productAsListViewShadeSizeCount.getVisibility() != View.VISIBLE)
                    productAsListViewOvalImg.setVisibility(GONE);
                else
                    productAsListViewOvalImg.setVisibility(VISIBLE);
                productAsListViewRatingLayout.setVisibility(View.VISIBLE);
                this.productAsListRatingText.setText(productRatingTextString);
                if (NdnUtils.getIntFromString(productRatingCountString) > 0)
                    this.productAsListMaxRatingText.setText("/5" + " " + "(" + productRatingCountString + ")");
                else
                    this.productAsListMaxRatingText.setText("/5");
            }
        } else {
            if (productWidgetLayout.getVisibility() == View.VISIBLE) {
                productRatingLayout.setVisibility(View.INVISIBLE);
            } else if (productWidgetAsListViewLayout.getVisibility() == View.VISIBLE) {
                productAsListViewOvalImg.setVisibility(GONE);
                productAsListViewRatingLayout.setVisibility(View.GONE);
            }
        }
    }

}
