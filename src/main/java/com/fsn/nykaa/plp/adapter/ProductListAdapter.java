package com.fsn.nykaa.plp.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.databinding.FooterViewBinding;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.utils.enums.VariantOption;
import com.fsn.nykaa.plp.callbacks.ProductListCallbacks;
import com.fsn.nykaa.plp.configurable.ShadeStorage;
import com.fsn.nykaa.plp.configurable.TsMsgStorage;
import com.fsn.nykaa.plp.tradescheme.PLPTradeSchemeList;
import com.fsn.nykaa.plp.tradescheme.TradeOfferItemCallback;
import com.fsn.nykaa.plp.tradescheme.TradeSchemeMenu;
import com.fsn.nykaa.plp.tradescheme.TradeSchemeOffer;
import com.fsn.nykaa.plp.utils.HalfStepRounder;
import com.fsn.nykaa.plp.view.PdtTagAdapter;
import com.fsn.nykaa.plp.view.TradeSchemeCountAdapter;
import com.fsn.nykaa.plp.viewpresenter.PLPPresenter;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.tracker.retina.RetinaEvent;
import com.fsn.nykaa.widget.NykaaImageView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class ProductListAdapter extends RecyclerView.Adapter {

    private ArrayList products = new ArrayList();

    private Context context;

    /**
     * Static, so every adapter and every static bind helper shares one view type. Setting it on
     * one adapter changes layouts and image choice for all of them.
     */
    public static String viewType;

    // Child product picked in the size options, used when the trade scheme menu opens.
    private static Product selectedChildProduct;

    private boolean footerVisible = true;

    private String footerText = "";

    private FooterViewBinding binding;

    private ProductActions productCallbacks;
    private StoreModel storeModel;
    private int textVisibility;
    private int progressVisibility;

    public ProductListAdapter(Context context, ProductActions productCallbacks) {
        this.context = context;
        this.productCallbacks = productCallbacks;
    }
    
    public void setViewType(String viewType) {
        ProductListAdapter.viewType = viewType;
    }

    public String getViewType() {
        return viewType;
    }

    /**
     * Hidden for out-of-stock products and for products without offers. Otherwise the label opens
     * the offer list or the shade picker.
     */
    public static void bindViewMore(TextView textView, Product item, int position
            , FilterQuery filterQuery, ProductActions productActions, TradeOfferItemCallback tradeOfferItemCallback, ProductListCallbacks productViewHolder) {
        String title;
        int drawableId;
        if (!item.isInStock) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        if (!item.isInStock) {
            title = textView.getContext().getString(R.string.plp_sold_out);
            setTextColorRes(textView, R.color.warm_grey);
            drawableId = 0;
        } else {
            HashMap<String, TradeSchemeOffer> appliedTSOnProduct = User.getAppliedTSOnProduct(textView.getContext());
            if (item.getTsOfferList() != null && item.getTsOfferList().size() > 0) {
                if (appliedTSOnProduct != null && appliedTSOnProduct.get(item.sku) == null) {
                    title = textView.getContext().getString(R.string.label_view_more);
                    textView.setVisibility(View.VISIBLE);

                } else if (appliedTSOnProduct != null && appliedTSOnProduct.get(item.sku) != null) {
                    title = textView.getContext().getString(R.string.label_view_more);
                    textView.setVisibility(View.VISIBLE);
                } else {
                    title = textView.getContext().getString(R.string.label_other_offer);
                    textView.setVisibility(View.VISIBLE);
                }

                drawableId = R.drawable.ic_right_arrow_16;
            } else {
                if (item.getTsOfferList() == null || item.getTsOfferList().size() == 0) {
                    textView.setVisibility(View.GONE);
                }
                title = "";
                drawableId = 0;
            }
            setTextColorRes(textView, R.color.red_pink);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
        textView.setText(title);
        textView.setOnClickListener(v -> onViewMoreClicked(item, productViewHolder, position, tradeOfferItemCallback, productActions, textView, filterQuery, v));
    }

    static void setTextColorRes(TextView button, int color) {
        if (button == null || button.getContext() == null) {
            return;
        }

        button.setTextColor(ProductListAdapter.resolveColor(button.getContext(), color));
    }

    /**
     * Context.getColor needs API 23 or later.
     */
    static int resolveColor(Context context, int color) {
        return context.getColor(color);
    }

    /**
     * Precedence is an applied shade offer, then an offer applied to this sku, then the listed
     * offers. Out-of-stock rows hide the text. Rows with no offers hide the parent group, not the
     * text.
     */
    public static void bindTradeSchemeText(TextView textView, Product item) {
        boolean isApplied = false;
        HashMap<String, TradeSchemeOffer> allTSOffer = User.getAppliedTSOnProduct(textView.getContext());
        isApplied = hasAppliedOffer(allTSOffer, item, item.getTsOfferList());


        if (!item.isInStock) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);

            if (hasAppliedShadeOffer(allTSOffer, item, textView.getContext())) {
                textView.setText(textView.getContext().getResources().getString(R.string.parent_ts_applied));
                textView.setTextColor(ProductListAdapter.resolveColor(textView.getContext(), R.color.nykaa_dist_blue_shade));
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verified_badge, 0, 0, 0);
            } else if (isApplied) {
                TradeSchemeOffer tradeSchemeOffer = findAppliedOffer(item.getTsOfferList(), allTSOffer, item.sku);
                if (tradeSchemeOffer != null) {
                    textView.setText(tradeSchemeOffer.getCurrentMsg());
                    textView.setTextColor(ProductListAdapter.resolveColor(textView.getContext(), R.color.nykaa_dist_blue_shade));
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verified_badge, 0, 0, 0);
                } else {
                    if (item.getTsOfferList() != null && item.getTsOfferList().size() > 0) {
                        showTradeSchemeMessages(textView, item.getTsOfferList());
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_offers_available, 0, 0, 0);
                        ((ViewGroup) textView.getParent()).setVisibility(View.VISIBLE);
                    } else {
                        ((ViewGroup) textView.getParent()).setVisibility(View.GONE);
                    }

                }

            } else {
                // A ratio scheme shows only the first offer's message; other schemes show all
                // messages joined.
                if (item.getTsOfferList() != null && item.getTsOfferList().size() > 0
                        && item.getTsOfferList().get(0).getSchemeType().equalsIgnoreCase(PLPTradeSchemeList.TradeSchemeType.RATIO.name())) {
                    textView.setText(item.getTsOfferList().get(0).getCurrentMsg());
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_offers_available, 0, 0, 0);
                    ((ViewGroup) textView.getParent()).setVisibility(View.VISIBLE);
                } else if (item.getTsOfferList() != null && item.getTsOfferList().size() > 0) {
                    showTradeSchemeMessages(textView, item.getTsOfferList());
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_offers_available, 0, 0, 0);
                    ((ViewGroup) textView.getParent()).setVisibility(View.VISIBLE);
                } else {
                    textView.setTextColor(ProductListAdapter.resolveColor(textView.getContext(), R.color.color_nxt_msg));
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    ((ViewGroup) textView.getParent()).setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * " . " follows every message, including the last.
     */
    private static void showTradeSchemeMessages(TextView textView, ArrayList<PLPTradeSchemeList> tsOfferList) {
        StringBuilder messages = new StringBuilder();
        for (PLPTradeSchemeList tsOffer : tsOfferList) {
            messages.append(tsOffer.getCurrentMsg());
            messages.append(" . ");
        }
        textView.setText(messages.toString());
        textView.setTextColor(ProductListAdapter.resolveColor(textView.getContext(), R.color.color_nxt_msg));
        textView.setBackground(null);
    }

    /**
     * True only for a parent trade-scheme product shown with shade options that has a stored shade
     * selection under its id, and only when some applied offer's parent id is this product's id.
     * A null or empty offer map gives false.
     */
    private static boolean hasAppliedShadeOffer(HashMap<String, TradeSchemeOffer> allTSOffer, Product item, Context context) {
        if (allTSOffer != null && !allTSOffer.isEmpty() && item.isParentTradeScheme()) {
            AtomicBoolean isApplied  = new AtomicBoolean(false);
            HashMap<String, List<ShadeStorage>> shadeCount = User.getProductShadeCount(context);
            if (ProductModelHelper.getInstance(context).getOptionType(item) == VariantOption.ShadesOption) {
                if(shadeCount != null) {

                    if (shadeCount.get(item.id) != null) {


                        // Both branches give the same result. Streams are used only on API 24 and
                        // up, where java.util.stream exists.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            allTSOffer.entrySet().stream()
                                    .filter(entry -> item.id.equals(entry.getValue().getParentId()))
                                    .findFirst()
                                    .ifPresent(entry -> {
                                        isApplied.set(true);
                                    });
                        } else {


                            for (TradeSchemeOffer tradeSchemeOffer : allTSOffer.values()) {
                                if (item.id.equals(tradeSchemeOffer.getParentId())) {
                                    isApplied.set(true);
                                }
                            }
                        }
                    }
                }
                return isApplied.get();
            }
            return false;
        }

        return false;
    }

    /**
     * Returns the offer applied to this sku only when its rule id matches one of the listed
     * offers. An empty list, or no applied offer for the sku, gives null.
     */
    private static TradeSchemeOffer findAppliedOffer(ArrayList<PLPTradeSchemeList> plpTradeSchemeLists, HashMap<String, TradeSchemeOffer> allTSOffer, String sku) {

        for (PLPTradeSchemeList tsOffer : plpTradeSchemeLists) {
            TradeSchemeOffer appliedOffer = allTSOffer.get(sku);
            if (appliedOffer != null) {
                Integer ruleId = tsOffer.getRuleId();
                Integer currentRuleId = appliedOffer.getRuleId();

                if (ruleId.equals(currentRuleId)) {
                    return appliedOffer;
                }
            }

        }
        return null;
    }

    /**
     * Checks only that an offer is stored for the sku. plpOffers must be non-null, but its
     * contents are not compared.
     */
    private static boolean hasAppliedOffer(HashMap<String, TradeSchemeOffer> allTSOffer, Product item, ArrayList<PLPTradeSchemeList> plpOffers) {
        return allTSOffer != null && plpOffers != null && allTSOffer.containsKey(item.sku);
    }

    /**
     * Shown only for in-stock products whose cart quantity has reached the minimum order. An
     * applied non-shade offer shows its next message. Without an applied offer, the stored
     * next-available message for the sku is used.
     */
    public static void bindNextMsg(TextView textView, Product item) {
        if(item != null && item.isInStock) {
            // This is the cart quantity for the product id, not a list position.
            int tsOfferSelectedPosition = NKUtils.getCartItemQty(textView.getContext(), item.id);
            HashMap<String, TradeSchemeOffer> allTSOffer = User.getAppliedTSOnProduct(textView.getContext());

            boolean isApplied = hasAppliedOffer(allTSOffer, item, item.getTsOfferList());

            if (isApplied && tsOfferSelectedPosition >= item.minOrderQty && ProductModelHelper.getInstance(textView.getContext()).getOptionType(item) != VariantOption.ShadesOption) {
                TradeSchemeOffer tradeSchemeOffer = findAppliedOffer(item.getTsOfferList(), allTSOffer, item.sku);
                if (tradeSchemeOffer != null && !TextUtils.isEmpty(tradeSchemeOffer.getNextMsg())) {
                    textView.setText(tradeSchemeOffer.getNextMsg());
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            } else if (!isApplied && tsOfferSelectedPosition >= item.minOrderQty) {

                HashMap<String, TsMsgStorage> nextAvlTSMap = User.getNextAvlTSMsgMap(textView.getContext());
                if (nextAvlTSMap != null && nextAvlTSMap.get(item.sku) != null) {
                    textView.setText(nextAvlTSMap.get(item.sku).getNextMsg());
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }

            } else {
                textView.setVisibility(View.GONE);
            }
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    public static void bindOptionCount(TextView textView, Product item) {
        if (item == null) {
            return;
        }

        if (ProductModelHelper.getInstance(textView.getContext()).getOptionType(item) == VariantOption.ShadesOption) {
            textView.setText(textView.getContext().getString(R.string.num_shades, item.optionCount));
        } else {
            textView.setText(textView.getContext().getString(R.string.num_sizes, item.optionCount));
        }
    }

    /**
     * In stock, shade products ask for a shade. Other products show "Add" with the minimum order
     * quantity until the cart holds that many, after which the button hides.
     */
    public static void bindAddButton(Button addButton, Product item) {
        addButton.setVisibility(View.VISIBLE);
        String title;
        if (item != null && item.isInStock) {
            if (ProductModelHelper.getInstance(addButton.getContext()).getOptionType(item) == VariantOption.ShadesOption) {
                title = addButton.getContext().getString(R.string.btn_select_shade);
            } else if (NKUtils.getCartItemQty(addButton.getContext(), item.id) < item.minOrderQty) {
                title = "Add " + item.minOrderQty;
            } else {
                addButton.setVisibility(View.GONE);
                title = "";
            }
            setTextColorRes(addButton, R.color.red_pink);
        } else {
            title = addButton.getContext().getString(R.string.plp_sold_out);
            setTextColorRes(addButton, R.color.warm_grey);
        }
        addButton.setText(title);
    }

    /**
     * Shows how many shades are stored as picked for the product id if there are any, otherwise
     * how many are available.
     */
    public static void bindShadeCount(ViewGroup shadeLayout, Product item) {
        if (!item.isShadesAvailableOnPLP()) {
            shadeLayout.setVisibility(View.GONE);
            return;
        }
        shadeLayout.setVisibility(View.VISIBLE);
        HashMap<String, List<ShadeStorage>> shadeCount = User.getProductShadeCount(shadeLayout.getContext());
        TextView tvShadeCount = shadeLayout.findViewById(R.id.tvShadeCount);
        ImageView ivShade = shadeLayout.findViewById(R.id.ivShade);
        String title;
        Drawable drawable;
        if (shadeCount != null && shadeCount.get(item.id) != null) {
            title = String.format(shadeLayout.getContext().getResources().getString(R.string.plp_shades_selected),
                    String.valueOf(shadeCount.get(item.id).size()));
            drawable = AppCompatResources.getDrawable(shadeLayout.getContext(), R.drawable.ic_shades_selected);
        } else {
            title = String.format(shadeLayout.getContext().getResources().getString(R.string.plp_shades_available),
                    String.valueOf(item.optionCount));
            drawable = AppCompatResources.getDrawable(shadeLayout.getContext(), R.drawable.ic_shades_available);
        }
        tvShadeCount.setText(title);
        ivShade.setImageDrawable(drawable);
    }

    /**
     * Grid view and any unknown view type use the grid image at height ratio 2.0. List view uses
     * the list image with its own ratio.
     */
    public static void bindGridImage(NykaaImageView ivGridImage, Product item) {
        try {

            String url = "";
            double ratio = 2.0;
            if ("grid".equalsIgnoreCase(viewType)) {
                if (item.gridImageUrl != null) {
                    Uri.parse(item.gridImageUrl);

                    url = item.gridImageUrl;
                }
            } else if ("list".equalsIgnoreCase(viewType)) {
                if (item.listImageUrl != null) {
                    Uri.parse(item.listImageUrl);

                    url = item.listImageUrl;
                }
                ratio = 0.3280086594286089;
            } else {
                if (item.gridImageUrl != null) {
                    Uri.parse(item.gridImageUrl);

                    url = item.gridImageUrl;
                }
            }
            if (ivGridImage != null) {
                // An empty URL leaves the image as it was.
                if (!TextUtils.isEmpty(url)) {

                    ivGridImage.setHeightRatio(ratio);
                    ImageLoader2.getInstance().loadImage(ivGridImage, url, R.drawable.plp_image_loading, R.drawable.plp_image_loading, Bitmap.CompressFormat.WEBP, 50, ImageScaleType.None);

                }
            }
            // A missing image URL is recorded as a non-fatal report with the view type and both
            // URLs attached.
            if (TextUtils.isEmpty(url)) {
                CrashlyticsLogger.setOptionalCustomKey("View Type", viewType);
                CrashlyticsLogger.setOptionalCustomKey("Tiptile title", item.offerTitle);
                CrashlyticsLogger.setOptionalCustomKey("Tiptile g_img_url", item.gridImageUrl);
                CrashlyticsLogger.setOptionalCustomKey("Tiptile l_img_url", item.listImageUrl);
                CrashlyticsLogger.log("Tip Tile image is empty");
                CrashlyticsLogger.recordException(new NullPointerException());
            }
        } catch (OutOfMemoryError e) {
            // An out-of-memory error during loading is swallowed, so one image cannot stop the row
            // from binding.
            e.printStackTrace();
        }
    }

    public static void bindPdtTags(RecyclerView recyclerView, Product item) {
        if (!item.isPDTTagsAvailable()) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        PdtTagAdapter pdtTagAdapter = new PdtTagAdapter(recyclerView.getContext(), item.pdtTagList);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(recyclerView.getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(pdtTagAdapter);
    }

    public static void bindShadeButton(Button shadeBtn, Product item, FilterQuery filterQuery, ProductActions productActions, ProductListCallbacks productListCallbacks, int position) {
        if (item != null && !item.isInStock) {
            shadeBtn.setText(shadeBtn.getResources().getString(R.string.plp_sold_out));
            setTextColorRes(shadeBtn, R.color.warm_grey);
            shadeBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            shadeBtn.setOnClickListener(null);
            return;
        }
        if (ProductModelHelper.getInstance(shadeBtn.getContext()).getOptionType(item) == VariantOption.ShadesOption) {
            shadeBtn.setOnClickListener(v -> onShadesButtonClicked(item, shadeBtn, filterQuery, position, productListCallbacks, productActions, v));
        } else {
            shadeBtn.setOnClickListener(v -> onQtyButtonClicked(item, shadeBtn, filterQuery, productActions, productListCallbacks, position, v));
        }


    }

    /**
     * Parent trade-scheme products with shades on the list and a positive scheme count open the
     * shade picker. All other products request their offer list.
     */
    private static void onViewMoreClicked(Product item, ProductListCallbacks productViewHolder, int position, TradeOfferItemCallback tradeOfferItemCallback, ProductActions productActions, TextView textView, FilterQuery filterQuery, View v) {
        if (!item.isInStock) {
            return;
        }
        item.setSourceLocation(AnalyticsTracker.EventPrefix.PLP_ViewMore.name());
        if (item.isShadesAvailableOnPLP() && item.isParentTradeScheme() && item.getTsCount() > 0 ) {
            productViewHolder.onProductUpdated(item, position, false);
        }else {
            // productActions has to be a PLPPresenter here, or the cast below throws.
            tradeOfferItemCallback.onMoreOfferClicked(item, position);
            ((PLPPresenter) productActions).fetchTradeSchemeOffers(textView.getContext(), item, "plp_ts_offer_list_apis", filterQuery, position,productActions);
        }
    }

    /**
     * Used when trade schemes are available. bindTsButton covers the opposite case, so at most one
     * of the two stays visible.
     */
    public static void bindTsQtyButton(Button tsButton, Product item) {
        if (!item.isTSAvailable()) {
            tsButton.setVisibility(View.GONE);
            return;
        }
        boolean isInStock = item.isInStock;
        if (isInStock) {
            int tsOfferSelectedPosition = NKUtils.getCartItemQty(tsButton.getContext(), item.id);
            String title;
            int drawableId;
            if (ProductModelHelper.getInstance(tsButton.getContext()).getOptionType(item) == VariantOption.ShadesOption) {
                title = tsButton.getContext().getString(R.string.btn_select_shade);
                drawableId = 0;
            } else {
                drawableId = R.drawable.ic_down_arrow_16;
                // Once the cart holds the minimum order quantity, the label shows the quantity
                // added.
                if (tsOfferSelectedPosition >= item.minOrderQty && ProductModelHelper.getInstance(tsButton.getContext()).getOptionType(item) != VariantOption.ShadesOption) {
                    title = String.format(tsButton.getContext().getResources().getString(R.string.ts_added), String.valueOf(tsOfferSelectedPosition));
                } else if (tsOfferSelectedPosition == 0 || item.getTsOfferList() != null && item.getTsOfferList().size() > 0) {
                    title = tsButton.getResources().getString(R.string.ts_select_qty);
                } else {
                    title = "";
                    drawableId = 0;
                }
            }
            tsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
            tsButton.setText(title);
            tsButton.setVisibility(View.VISIBLE);
            setTextColorRes(tsButton, R.color.red_pink);
        } else if (!isInStock) {
            tsButton.setVisibility(View.VISIBLE);
            String title = tsButton.getResources().getString(R.string.plp_sold_out);
            setTextColorRes(tsButton, R.color.warm_grey);
            tsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tsButton.setText(title);
        } else {
            tsButton.setVisibility(View.GONE);
        }
    }

    public static void bindTsButton(Button tsButton, Product item, ProductListCallbacks productViewHolder) {
        if (item.isTSAvailable()) {
            tsButton.setVisibility(View.GONE);
            return;
        }
        String title;
        int drawableId;
        if (!item.isInStock) {
            drawableId = 0;
            title = tsButton.getResources().getString(R.string.plp_sold_out);
            tsButton.setVisibility(View.VISIBLE);
            setTextColorRes(tsButton, R.color.warm_grey);
        } else {

            int tsOfferSelectedPosition = NKUtils.getCartItemQty(tsButton.getContext(), item.id);


            if (ProductModelHelper.getInstance(tsButton.getContext()).getOptionType(item) == VariantOption.ShadesOption) {
                title = tsButton.getContext().getString(R.string.btn_select_shade);
                drawableId = 0;
            } else if (tsOfferSelectedPosition >= item.minOrderQty && ProductModelHelper.getInstance(tsButton.getContext()).getOptionType(item) != VariantOption.ShadesOption) {
                title = String.format(tsButton.getContext().getResources().getString(R.string.ts_added), String.valueOf(tsOfferSelectedPosition));
                tsButton.setVisibility(View.VISIBLE);
                drawableId = R.drawable.ic_down_arrow_16;
            } else {
                tsButton.setVisibility(View.VISIBLE);
                title = tsButton.getResources().getString(R.string.ts_select_qty);
                drawableId = R.drawable.ic_down_arrow_16;

            }
            setTextColorRes(tsButton, R.color.red_pink);

        }

        tsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
        tsButton.setText(title);

    }

    public static void bindTsVisibility(ViewGroup addProductBtn, Product item) {
        if (!item.getOptionSpecificProduct().tsOfferCanBeVisible()) {
            addProductBtn.setVisibility(View.GONE);
        } else {
            addProductBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the first dynamic tag is used. An empty tag list hides the tag. Without a tag list, the
     * featured flag is checked first, then the offer count.
     */
    public static void bindDynamicTag(TextView texTag, Product item) {
        if (item == null) {
            return;
        } else {
            texTag.setVisibility(View.VISIBLE);
        }
        if (item.dynamicTags != null) {
            if (item.dynamicTags.size() > 0) {
                if (item.dynamicTags.get(0).equalsIgnoreCase("FEATURED")) {
                    texTag.setText(item.dynamicTags.get(0).toUpperCase());
                    texTag.setTextColor(texTag.getContext().getResources().getColor(R.color.featured_tag_color));
                } else if (item.dynamicTags.get(0).equalsIgnoreCase("OFFER") || item.dynamicTags.get(0).equalsIgnoreCase("OFFERS")) {
                    texTag.setText(item.dynamicTags.get(0).toUpperCase());
                    texTag.setTextColor(texTag.getContext().getResources().getColor(R.color.offer_tag_color));
                } else if (item.dynamicTags.get(0).equalsIgnoreCase("NEW")) {
                    texTag.setText(item.dynamicTags.get(0).toUpperCase());
                    texTag.setTextColor(texTag.getContext().getResources().getColor(R.color.new_tag_color));
                } else if (item.dynamicTags.get(0).equalsIgnoreCase("BESTSELLER")) {
                    texTag.setText(item.dynamicTags.get(0).toUpperCase());
                    texTag.setTextColor(texTag.getContext().getResources().getColor(R.color.bestseller_tag_color));
                } else {
                    texTag.setVisibility(View.GONE);
                }
            } else {
                texTag.setVisibility(View.GONE);
            }
        } else {
            if (item.isFeaturedProduct) {
                texTag.setText(texTag.getContext().getString(R.string.featured));
                texTag.setTextColor(texTag.getContext().getResources().getColor(R.color.featured_tag_color));
            } else if (item.offerCount > 0) {
                texTag.setTextColor(texTag.getContext().getResources().getColor(R.color.offer_tag_color));

                Resources res = texTag.getContext().getResources();
                String str = res.getQuantityString(R.plurals.offer_caps,
                        item.offerCount, item.offerCount);

                texTag.setText(str);
            } else {
                texTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Non-shade products open the quantity menu behind a down arrow. Shade products go through the
     * add-to-cart routing.
     */
    public static void bindShadeOrSizeButton(Button shadeBtn, Product item, int position, FilterQuery filterQuery, ProductActions productActions, ProductListCallbacks productListCallbacks) {
        if (item == null) {
            return;
        }
        if (!item.isInStock) {
            shadeBtn.setText(shadeBtn.getResources().getString(R.string.plp_sold_out));
            setTextColorRes(shadeBtn, R.color.warm_grey);
            shadeBtn.setOnClickListener(null);
            shadeBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }

        if (ProductModelHelper.getInstance(shadeBtn.getContext()).getOptionType(item) != VariantOption.ShadesOption) {
            shadeBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow_16, 0);
            shadeBtn.setOnClickListener(v -> onSizeButtonClicked(shadeBtn, item, productListCallbacks, filterQuery, productActions, position, v));
        } else {
            shadeBtn.setOnClickListener(v -> onAddToCartClicked(item, shadeBtn, filterQuery, position, productListCallbacks, productActions, v));
        }
    }

    public static void loadStoreImage(AppCompatImageView appCompatImageView, StoreModel storeModel) {
        if (storeModel != null) {
            ImageLoader2.getInstance().loadImage(appCompatImageView, storeModel.getDescription(), 0, 0, Bitmap.CompressFormat.WEBP, 50, ImageScaleType.None);
        } else {
            appCompatImageView.setImageResource(R.drawable.pro_tag_triangle_single_shape);
        }
    }

    public static void loadPlaceholderImage(AppCompatImageView appCompatImageView, String imageUrl) {
        ImageLoader2.getInstance().loadImage(appCompatImageView, imageUrl, R.drawable.plp_image_loading, R.drawable.plp_image_loading, Bitmap.CompressFormat.WEBP, 50, ImageScaleType.None);
    }

    public static void loadLeftTriangleImage(AppCompatImageView appCompatImageView, StoreModel storeModel) {
        if (storeModel != null) {
            ImageLoader2.getInstance().loadImage(appCompatImageView, storeModel.getStoreKey(), 0, 0, Bitmap.CompressFormat.WEBP, 50, ImageScaleType.None);
        } else {
            appCompatImageView.setImageResource(R.drawable.pro_tag_left_triangle_single_shape);
        }
    }

    private static void onAddToCartClicked(Product item, Button shadeBtn, FilterQuery filterQuery, int position, ProductListCallbacks productListCallbacks, ProductActions productActions, View v) {

        // The order quantity is reset to the minimum before routing, so an add starts from
        // minOrderQty.
        item.setTradeSchemeOrderQty(item.minOrderQty);

        addToCartOrShowOffers(shadeBtn.getContext(), item, filterQuery, position, productListCallbacks, productActions);

    }

    private static void onSizeButtonClicked(Button shadeBtn, Product item, ProductListCallbacks productViewHolder, FilterQuery filterQuery, ProductActions productActions, int position, View v) {
        showTradeOffers(shadeBtn, item, productViewHolder, filterQuery, productActions, position);
    }

    private static void onShadesButtonClicked(Product item, Button shadeBtn, FilterQuery filterQuery, int position, ProductListCallbacks productListCallbacks, ProductActions productActions, View v) {
        if (item == null) {
            return;
        }
        AnalyticsTracker.trackProductListView(RetinaEvent.ProductSelectShades.getEventName(), item.getSelectedChildPosition(), item);
        item.setTradeSchemeOrderQty(item.minOrderQty);
        addToCartOrShowOffers(shadeBtn.getContext(), item, filterQuery, position, productListCallbacks, productActions);

    }

    /**
     * Order matters. Shade products with a parent scheme open the shade picker, and products
     * without list shades open the detail page. The rest update their cart line if one exists, or
     * are added to the cart.
     */
    private static void addToCartOrShowOffers(Context context, Product item, FilterQuery filterQuery, int position, ProductListCallbacks productListCallbacks, ProductActions productActions) {
        if (item.isShadesAvailableOnPLP() && item.isParentTradeScheme() && item.getTsCount() > 0 ) {
            productListCallbacks.onProductUpdated(item, position, true);
        } else if (!item.isShadesAvailableOnPLP()) {
            productActions.handleWishlistAction(true, item, "", filterQuery);
        } else {
            if(User.getCartItemWithQty(context) != null && User.getCartItemWithQty(context).containsKey(item.id)){
                productListCallbacks.onAddToBag(item);
            }else{
                productActions.openProductDetailFromList(item, "nykaa_add_cart_ts_offer", filterQuery, position);
            }
        }
    }

    /**
     * Ratio schemes are recognised from the first offer only. A null or empty offer list does
     * nothing.
     */
    private static void showTradeOffers(Button shadeBtn, Product item, ProductListCallbacks productViewHolder, FilterQuery filterQuery, ProductActions productActions, int position) {
        if (item.getTsOfferList() != null && item.getTsOfferList().size() > 0 && item.getTsOfferList().get(0).getSchemeType().equalsIgnoreCase("Ratio")) {
            bindRatioButton(shadeBtn, item, filterQuery, productActions, productViewHolder, position);
        } else if (item.getTsOfferList() != null && item.getTsOfferList().size() > 0) {

            ArrayList<TradeSchemeMenu> tradeSchemeArr = buildTradeSchemeMenus(item, shadeBtn.getContext());
            showTradeSchemeMenu(shadeBtn, tradeSchemeArr, item, filterQuery, productActions, productViewHolder, position);
        }
    }


    private static void bindRatioButton(Button shadeBtn, Product item, FilterQuery filterQuery, ProductActions productActions, ProductListCallbacks productViewHolder, int position) {
        int tsOfferSelectedPosition = NKUtils.getCartItemQty(shadeBtn.getContext(), item.id);
        if (item.isInStock && item.getTsOfferList() != null && item.getTsOfferList().size() != 0) {
            int i = 0;
            ArrayList<TradeSchemeMenu> tradeSchemeArr = new ArrayList<>();
            int baseQuantity = item.getTsOfferList().get(0).getBaseQuantity();
            int margin = item.getTsOfferList().get(0).getFreeQuantity().getTotal();
            int maxOrderableQuantity = NKUtils.getMaxOrderableQuantity(item, false,false);

            // java.util.stream needs API 24. Older devices build the same entries with a plain
            // loop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Inclusive at both ends. When minOrderQty exceeds the maximum, the list is empty
                // and no remove entry is added.
                IntStream intStream = IntStream.rangeClosed(item.minOrderQty, maxOrderableQuantity);
                tradeSchemeArr.addAll(intStream.mapToObj(k -> ratioMenu(k)).collect(Collectors.toList()));

            } else {
                for (i = item.minOrderQty; i <= maxOrderableQuantity; i++) {
                    TradeSchemeMenu tradeSchemeMenu = new TradeSchemeMenu();
                    tradeSchemeMenu.setTradeSchemeCount(i + "");
                    tradeSchemeMenu.setTradeOffer(null);
                    tradeSchemeMenu.setIcon(null);
                    tradeSchemeMenu.setTradeSchemeType("Ratio");
                    tradeSchemeArr.add(tradeSchemeMenu);
                }

            }
            // Offers scale with whole multiples of the first tier's base quantity. With base 3,
            // free total 1 and quantities 1 to 10: 1 and 2 get no offer, 3 to 5 get 1, 6 to 8 get
            // 2, and 9 and 10 get 3.
            int multiplies=1;
            for (int j = 0; j < tradeSchemeArr.size(); j++) {

                TradeSchemeMenu data = tradeSchemeArr.get(j);
                if (Integer.parseInt(data.getTradeSchemeCount()) >= item.getTsOfferList().get(0).getBaseQuantity()) {
                    // baseQuantity holds the current multiple, so a count still within one base
                    // step of it keeps the current free total.
                    if (Integer.parseInt(data.getTradeSchemeCount()) - baseQuantity < item.getTsOfferList().get(0).getBaseQuantity()) {
                        data.setTradeOffer(String.valueOf(margin));
                    } else {
                        // A count a full base step past the current multiple moves to the next
                        // multiple and scales the free total to match.
                        multiplies++;
                         baseQuantity = item.getTsOfferList().get(0).getBaseQuantity()*multiplies;
                         margin = item.getTsOfferList().get(0).getFreeQuantity().getTotal()*multiplies;
                        data.setTradeOffer(String.valueOf(margin));
                    }
                    tradeSchemeArr.set(j,data);
                }

            }
            setTextColorRes(shadeBtn, R.color.red_pink);
            // The remove entry is offered only for products without options whose cart quantity
            // has reached the minimum order.
            if (tradeSchemeArr.size() > 0 && tsOfferSelectedPosition >= item.minOrderQty && ProductModelHelper.getInstance(shadeBtn.getContext()).getOptionType(item) == VariantOption.NoOption) {
                TradeSchemeMenu liItem = new TradeSchemeMenu();
                liItem.setTradeSchemeCount(shadeBtn.getContext().getResources().getString(R.string.ts_remove));
                liItem.setTradeOffer("");
                liItem.setIcon(R.drawable.ic_cancel_black);
                tradeSchemeArr.add(0,liItem);
            }
            showTradeSchemeMenu(shadeBtn, tradeSchemeArr, item, filterQuery, productActions, productViewHolder, position);
        } else {
            // Out of stock or without offers, the button becomes a sold-out label with no click
            // handler.
            shadeBtn.setText(shadeBtn.getResources().getString(R.string.plp_sold_out));
            setTextColorRes(shadeBtn, R.color.warm_grey);
            shadeBtn.setOnClickListener(null);
            shadeBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }


    /**
     * False for a null or empty list.
     */
    private static boolean isLastTier(int position, ArrayList<PLPTradeSchemeList> tradeSchemeArr) {
        if (tradeSchemeArr != null && tradeSchemeArr.size() > 0) {
            if (position == tradeSchemeArr.size() - 1) {
                return true;
            }
        }

        return false;
    }

    private static boolean isInTierRange(String tradeSchemeCountText, ArrayList<PLPTradeSchemeList> tradeSchemeArr, int position) {

        int tradeSchemeCount = Integer.parseInt(tradeSchemeCountText);

        if (position + 1 < tradeSchemeArr.size()) {
            return (tradeSchemeCount >= tradeSchemeArr.get(position).getBaseQuantity() && tradeSchemeCount < tradeSchemeArr.get(position + 1).getBaseQuantity());
        }

        return false;
    }


    /**
     * Margin percentage takes priority over free quantity; with neither, the offer is "0.0". The
     * offer is stored as float text, so 5 becomes "5.0".
     */
    private static TradeSchemeMenu buildMenu(String tradeSchemeCount,
                                             PLPTradeSchemeList plpTradeSchemeList) {
        float offer = 0;
        if (plpTradeSchemeList.getMarginPercentage() != null) {
            offer = plpTradeSchemeList.getMarginPercentage().getTotal();
        } else if (plpTradeSchemeList.getFreeQuantity() != null) {
            offer = plpTradeSchemeList.getFreeQuantity().getTotal();
        }
        TradeSchemeMenu tradeSchemeMenu = new TradeSchemeMenu();
        tradeSchemeMenu.setTradeSchemeCount(tradeSchemeCount);
        tradeSchemeMenu.setTradeOffer(String.valueOf(offer));
        tradeSchemeMenu.setRuleId(plpTradeSchemeList.getRuleId());
        tradeSchemeMenu.setIcon(null);
        tradeSchemeMenu.setTradeSchemeType(plpTradeSchemeList.getSchemeType());

        return tradeSchemeMenu;
    }

    private static TradeSchemeMenu ratioMenu(int buyQuantity) {
        TradeSchemeMenu tradeSchemeMenu = new TradeSchemeMenu();
        tradeSchemeMenu.setTradeSchemeCount(buyQuantity + "");
        tradeSchemeMenu.setTradeOffer(null);
        tradeSchemeMenu.setIcon(null);
        tradeSchemeMenu.setTradeSchemeType("Ratio");
        return tradeSchemeMenu;
    }

    private static TradeSchemeMenu menuForCount(int buyQuantity) {
        TradeSchemeMenu tradeSchemeMenu = new TradeSchemeMenu();
        tradeSchemeMenu.setTradeSchemeCount(buyQuantity + "");
        tradeSchemeMenu.setTradeOffer(null);
        tradeSchemeMenu.setIcon(null);
        tradeSchemeMenu.setTradeSchemeType(null);
        return tradeSchemeMenu;
    }

    /**
     * Lists every quantity from the minimum to the maximum orderable. A remove entry comes first
     * for products without options that are already at the minimum in the cart.
     */
    private static void onQtyButtonClicked(Product item, Button shoeBtn, FilterQuery filterQuery, ProductActions productActions, ProductListCallbacks productViewHolder, int position, View v) {

        int tsOfferSelectedPosition = NKUtils.getCartItemQty(shoeBtn.getContext(), item.id);
        ArrayList<TradeSchemeMenu> tradeSchemeArr = new ArrayList<>();

        int maxOrderableQuantity = NKUtils.getMaxOrderableQuantity(item, false,false);
        int i = 0;

        for (i = item.minOrderQty; i <= maxOrderableQuantity; i++) {
            TradeSchemeMenu tradeSchemeMenu = new TradeSchemeMenu();
            tradeSchemeMenu.setTradeSchemeCount(i + "");
            tradeSchemeMenu.setTradeOffer(null);
            tradeSchemeMenu.setIcon(null);
            tradeSchemeMenu.setTradeSchemeType(null);

            tradeSchemeArr.add(tradeSchemeMenu);

        }


        if (tsOfferSelectedPosition >= item.minOrderQty && ProductModelHelper.getInstance(shoeBtn.getContext()).getOptionType(item) == VariantOption.NoOption) {
            TradeSchemeMenu liItem = new TradeSchemeMenu();
            liItem.setTradeSchemeCount(shoeBtn.getContext().getResources().getString(R.string.ts_remove));
            liItem.setTradeOffer("");
            liItem.setIcon(R.drawable.ic_cancel_black);
            liItem.setTradeSchemeType(null);

            tradeSchemeArr.add(0,liItem);
        }
        showTradeSchemeMenu(shoeBtn, tradeSchemeArr, item, filterQuery, productActions, productViewHolder, position);

    }


    /**
     * Opens a modal dropdown of quantities under the anchor. Picking the remove entry takes the
     * product out of the cart. Any other entry becomes the order quantity and either updates the
     * existing cart line or adds a new one.
     */
    public static void showTradeSchemeMenu(View anchorView, ArrayList<TradeSchemeMenu> tradeSchemeArr, Product item, FilterQuery filterQuery, ProductActions productActions, ProductListCallbacks productViewHolder, int position) {
        Context context = anchorView.getContext();
        ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        listPopupWindow.setAnchorView(anchorView);
        // Up to 8 entries wrap their content. Longer lists are capped at 900 pixels and scroll.
        if (tradeSchemeArr.size() <= 8) {
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            listPopupWindow.setHeight(900);
        }
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setDropDownGravity(Gravity.BOTTOM);
        listPopupWindow.setModal(true);
        Product selectedProduct = item;

        // A size product uses the child chosen in the size options when that child belongs to
        // this row. selectedChildProduct is static, so it holds the last child picked on any row.
        if (item.isSizeAvailableOnPLP() && selectedChildProduct != null
                && item.childProductList != null && item.childProductList.contains(selectedChildProduct)) {
            selectedProduct = selectedChildProduct;
            selectedProduct.setChildOptionSelected(true);
        } else {
            selectedProduct.setChildOptionSelected(false);
        }

        selectedProduct.setSourceLocation(AnalyticsTracker.EventPrefix.PLP_.name());

        Product finalSelectedProduct = selectedProduct;
        TradeSchemeCountAdapter adapter = new TradeSchemeCountAdapter(anchorView.getContext(), finalSelectedProduct.getTsOfferSelectedPosition(), (menu, selectedPosition) -> {

            // Every entry other than the remove label is parsed as an integer, so all other
            // entries must carry numeric counts.
            if (menu.getTradeSchemeCount().equalsIgnoreCase(TradeSchemeCountAdapter.removeLabel)) {

                if (productViewHolder != null) {
                    productViewHolder.onProductRemoved(finalSelectedProduct);
                }
            } else {
                finalSelectedProduct.setTradeSchemeOrderQty(Integer.parseInt(menu.getTradeSchemeCount()));

                // A product already in the cart is updated, not added again. Only new additions
                // are reported as viewed.
                if(User.getCartItemWithQty(anchorView.getContext()) != null && User.getCartItemWithQty(anchorView.getContext()).containsKey(finalSelectedProduct.id)){
                    productViewHolder.onAddToBag(finalSelectedProduct);
                }else{
                    productActions.openProductDetailFromList(finalSelectedProduct, "nykaa_add_cart_ts_offer", filterQuery, position);
                    notifyProductSelected(context, finalSelectedProduct);
                }

            }
            // Dismissed after every pick, including remove.
            listPopupWindow.dismiss();

        });
        adapter.setItems(tradeSchemeArr);

        listPopupWindow.setAdapter(adapter);

        listPopupWindow.show();

    }

    private static ArrayList<TradeSchemeMenu> buildTradeSchemeMenus(Product item, Context context) {
        int tsOfferSelectedPosition = NKUtils.getCartItemQty(context, item.id);
        ArrayList<PLPTradeSchemeList> tradeSchemeArr = item.getTsOfferList();


        int i = 0;
        ArrayList<TradeSchemeMenu> tradeSchemeArr1 = new ArrayList<>();
        int maxOrderableQuantity = NKUtils.getMaxOrderableQuantity(item, false,false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntStream intStream = IntStream.rangeClosed(item.minOrderQty, maxOrderableQuantity);
            tradeSchemeArr1.addAll(intStream.mapToObj(k -> menuForCount(k)).collect(Collectors.toList()));

        } else {
            try {
                for (i = item.minOrderQty; i <= maxOrderableQuantity; i++) {
                    TradeSchemeMenu tradeSchemeMenu = new TradeSchemeMenu();
                    tradeSchemeMenu.setTradeSchemeCount(i + "");
                    tradeSchemeMenu.setTradeOffer(null);
                    tradeSchemeMenu.setIcon(null);
                    tradeSchemeMenu.setTradeSchemeType(null);

                    tradeSchemeArr1.add(tradeSchemeMenu);
                }
            } catch (NumberFormatException e) {
                CrashlyticsLogger.logWithPriority(Log.ERROR, "Unexpected API Response", item.minOrderQty + " " + maxOrderableQuantity + " " + e.getCause());
            }
        }


        // Assign each quantity the trade scheme tier it falls into.
        i = 0;
        int n = 0;
        // Set when the previous quantity already sat in a tier, so the next tier boundary advances
        // n before that entry is built.
        boolean next = false;
        // Walks quantities and tiers together. The tier index n only moves forward, so the result
        // lines up only when tiers come in ascending base quantity. With tier bases 3 and 6 and
        // quantities 1 to 8: 1 and 2 stay plain, 3 to 5 get the first tier, and 6 to 8 get the
        // second. Quantities left over after the tiers run out keep their plain entry.
        while (i < tradeSchemeArr1.size() && n < tradeSchemeArr.size()) {
            TradeSchemeMenu data;
            boolean nextAfter;
            // Below the current tier's base quantity: a plain entry with no offer, and n does not
            // advance for the next quantity.
            if (Integer.parseInt(tradeSchemeArr1.get(i).getTradeSchemeCount()) < tradeSchemeArr.get(n).getBaseQuantity()) {
                data = new TradeSchemeMenu();
                data.setTradeSchemeCount(tradeSchemeArr1.get(i).getTradeSchemeCount());
                data.setTradeOffer(null);
                data.setIcon(null);
                data.setTradeSchemeType(null);
                nextAfter = false;
            } else {
                int tradeSchemeCount = Integer.parseInt(tradeSchemeArr1.get(i).getTradeSchemeCount());
                int baseQuantity = tradeSchemeArr.get(n).getBaseQuantity();
                nextAfter = true;
                // Exactly on a base quantity. n advances only if the previous quantity was already
                // in a tier, so a run that starts at or below the first base uses the first tier.
                if (tradeSchemeCount == baseQuantity) {
                    if (next) {
                        n++;
                    }
                    PLPTradeSchemeList plpTradeSchemeList = tradeSchemeArr.get(n);
                    data = buildMenu(tradeSchemeArr1.get(i).getTradeSchemeCount(), plpTradeSchemeList);
                } else if (isInTierRange(tradeSchemeArr1.get(i).getTradeSchemeCount(), tradeSchemeArr, n)) {
                    // Strictly between this tier's base and the next tier's base. isInTierRange is
                    // always false on the last tier, so those quantities fall through to the
                    // branches below.
                    PLPTradeSchemeList plpTradeSchemeList = tradeSchemeArr.get(n);
                    data = buildMenu(tradeSchemeArr1.get(i).getTradeSchemeCount(), plpTradeSchemeList);
                } else if (Integer.parseInt(tradeSchemeArr1.get(i).getTradeSchemeCount()) <= tradeSchemeArr.get(n).getBaseQuantity() || !isLastTier(n, tradeSchemeArr)) {
                    // Past the current tier while a later tier exists, so step to the next tier.
                    // If n runs past the end, it is pulled back to the last tier while the final
                    // list entry still has no scheme type; otherwise the loop stops.
                    if (next) {
                        n++;
                    }
                    if (n >= tradeSchemeArr.size() && TextUtils.isEmpty(tradeSchemeArr1.get(tradeSchemeArr1.size() - 1).getTradeSchemeType())) {
                        n = tradeSchemeArr.size() - 1;
                        next = false;
                    } else if (n >= tradeSchemeArr.size() && !TextUtils.isEmpty(tradeSchemeArr1.get(tradeSchemeArr1.size() - 1).getTradeSchemeType())) {
                        break;
                    }
                    PLPTradeSchemeList plpTradeSchemeList = tradeSchemeArr.get(n);
                    data = buildMenu(tradeSchemeArr1.get(i).getTradeSchemeCount(), plpTradeSchemeList);
                    nextAfter = next;
                } else {
                    // Beyond the last tier's base: keep the last tier and clear next, so n never
                    // moves past it.
                    PLPTradeSchemeList plpTradeSchemeList = tradeSchemeArr.get(n);
                    data = buildMenu(tradeSchemeArr1.get(i).getTradeSchemeCount(), plpTradeSchemeList);
                    nextAfter = false;
                }
            }
            // Entries are replaced in place, so the list keeps one entry per quantity from
            // minOrderQty up to the maximum orderable quantity.
            tradeSchemeArr1.set(i, data);
            i++;
            next = nextAfter;
        }

        // A remove entry goes first only when the cart already holds at least the minimum order
        // quantity and the product is not a shade product.
        if (tradeSchemeArr1.size() > 0 && tsOfferSelectedPosition >= item.minOrderQty && ProductModelHelper.getInstance(context).getOptionType(item) != VariantOption.ShadesOption) {
            TradeSchemeMenu liItem = new TradeSchemeMenu();
            liItem.setTradeSchemeCount(context.getString(R.string.ts_remove));
            liItem.setTradeOffer("");
            liItem.setIcon(R.drawable.ic_cancel_black);

            tradeSchemeArr1.add(0,liItem);
        }


        return tradeSchemeArr1;
    }

    private static void notifyProductSelected(Context context, Product product) {
        if (product.getTsOfferList() != null && !product.getTsOfferList().isEmpty()) {
            product.getTradeSchemeOrderQty();
            product.getTsOfferList().get(0).getBaseQuantity();
        }

        AnalyticsTracker.trackProductViewed(context, product);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
       return  ProductViewHolder.create(inflater,parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ProductViewHolder) holder, position);
    }

    public void bindItem(ProductViewHolder productViewHolder, int position) {
        // The row just past the last product is the footer. Its binding is kept so later footer
        // updates can reach it.
        if (this.products != null && position == this.products.size()) {
            this.binding = productViewHolder.getBinding();
            if (this.footerVisible) {
                bindLoadingFooter(this.footerText, this.textVisibility, this.progressVisibility);
            } else {
                // 8 is View.GONE, which hides both the footer text and the progress bar.
                bindLoadingFooter("", 8, 8);
            }
        } else {
            User userDetails = User.getInstance(context);
            productViewHolder.bindProductWithUser((Product) this.products.get(position), productCallbacks, position, userDetails, storeModel);
        }
    }

    /**
     * Adds one row for the loading footer after the products. An empty list shows no rows at all,
     * footer included.
     */
    @Override
    public int getItemCount() {
        if (this.products != null && this.products.size() > 0) {
            return this.products.size() + 1;
        }
        return 0;
    }

    /**
     * Ids follow positions, so an item's id changes when items shift.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }


    /**
     * View types are layout resource ids, which onCreateViewHolder passes on to
     * ProductViewHolder.create.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.products != null && position == this.products.size()) {
            return R.layout.layout_footer_view;
        }
        if (this.products != null && ((Product) this.products.get(position)).objectType.equalsIgnoreCase("product")) {
            if ("list".equalsIgnoreCase(viewType)) {
                return R.layout.item_plp_list;
            }
            if ("grid".equalsIgnoreCase(viewType)) {
                return R.layout.dynamic_v_item_grid_plp;
            }
        } else if (this.products != null && ((Product) this.products.get(position)).objectType.equalsIgnoreCase("tiptile")) {
            if ("list".equalsIgnoreCase(viewType)) {
                return R.layout.item_tiptile_plp_list;
            }
            if ("grid".equalsIgnoreCase(viewType)) {
                return R.layout.dynamic_v_item_tiptile_plp_grid;
            }
        }
        // An object type other than product or tiptile is reported and falls back to the product
        // layout for the current view type.
        if (this.products != null && this.products.get(position) != null) {
            CrashlyticsLogger.logWithPriority(1, "New PLP issue", "plp product object null id:" + ((Product) this.products.get(position)).id);
        } else {
            CrashlyticsLogger.logWithPriority(1, "New PLP issue", "plp product object null id:product list null");
        }
        CrashlyticsLogger.recordException(new RuntimeException("invalid product object type"));
        if ("list".equalsIgnoreCase(viewType)) {
            return R.layout.item_plp_list;
        }
        return R.layout.dynamic_v_item_grid_plp;
    }

    /**
     * Does nothing until a footer row has been bound.
     */
    private void bindLoadingFooter(String str, int visibilty, int progresVisibility) {
        if (this.binding != null) {
            this.binding.title.setText(str);
            this.binding.progressBar.setIndeterminate(true);
            this.binding.title.setVisibility(visibilty);
            this.binding.progressBar.setVisibility(progresVisibility);
        }
    }

    /**
     * Does not notify the adapter; callers have to do that.
     */
    public void addProducts(ArrayList<Product> data) {
        products.addAll(data);
    }

    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
    }

    /**
     * Shows the larger of the applied offer's profit percentage and the product's own profit.
     */
    public static void setProfitMargin(TextView mTxtPrice, Product item) {
        if (item == null) {
            return;
        }

        HashMap<String, TradeSchemeOffer> allTSOffer = User.getAppliedTSOnProduct(mTxtPrice.getContext());

        if (item != null && allTSOffer != null && allTSOffer.get(item.sku) != null && allTSOffer.get(item.sku).getProfitPercentage() != null) {
            Double profitPercentage = allTSOffer.get(item.sku).getProfitPercentage();
            if (profitPercentage > item.profit) {
                mTxtPrice.setText(String.format(mTxtPrice.getContext().getString(R.string.item_profit_margin_), NKUtils.formatDecimal(profitPercentage)));
            } else {
                mTxtPrice.setText(String.format(mTxtPrice.getContext().getString(R.string.item_profit_margin_), NKUtils.formatDecimal(item.profit)));
            }
        } else if (item != null) {
            mTxtPrice.setText(String.format(mTxtPrice.getContext().getString(R.string.item_profit_margin_), NKUtils.formatDecimal(item.profit)));
        } else {
            mTxtPrice.setText(String.format(mTxtPrice.getContext().getString(R.string.margin_plp), NKUtils.formatDecimal(item.totalOverallDiscount)));
        }
    }


    /**
     * Shows the lower of the applied offer's price and the product's final price. A null item
     * leaves the text unchanged.
     */
    public static void setAppliedTsPrice(TextView mTxtDiscount, Product item) {
        HashMap<String, TradeSchemeOffer> allTSOffer = User.getAppliedTSOnProduct(mTxtDiscount.getContext());

        if (item != null && allTSOffer != null && allTSOffer.get(item.sku) != null && allTSOffer.get(item.sku).getPrice() != null) {
            Double price = allTSOffer.get(item.sku).getPrice();
            if (price < item.finalPrice) {
                mTxtDiscount.setText(TextStyleUtils.formatRupeesTwoDecimals(price));
            } else {
                mTxtDiscount.setText(TextStyleUtils.formatRupeesTwoDecimals(item.finalPrice));
            }
        } else if (item != null) {
            mTxtDiscount.setText(TextStyleUtils.formatRupeesTwoDecimals(item.finalPrice));
        }
    }

    public static void bindGroupClick(ViewGroup productView, boolean showWishlistBtn, int position, Product item, FilterQuery filterQuery, ProductActions productActions) {
        productView.setOnClickListener(v -> onProductClicked(item, position, productActions, showWishlistBtn, filterQuery, v));
    }

    private static void onProductClicked(Product item, int position, ProductActions productActions, boolean showWishlistBtn, FilterQuery filterQuery, View v) {
        // positionInList is one-based, so the first row gets 1.
        item.positionInList = position + 1;
        productActions.handleWishlistAction(showWishlistBtn, item, "", filterQuery);
    }

    public static void setWishlistText(TextView txtWishlist, Product item, ProductActions productActions) {
        if (productActions != null && productActions.isInWishlist(item)) {
            txtWishlist.setText(txtWishlist.getContext().getString(R.string.added_to_wishlist));
        } else {
            txtWishlist.setText(txtWishlist.getContext().getString(R.string.add_to_wishlist));
        }
    }

    public static void setButtonBackground(Button button, Product item) {
        button.setBackgroundResource(item != null && item.isInStock ? R.drawable.draw_btn_pink_selectors : R.drawable.draw_btn_yellow_selector);
    }

    public static void setRoundedButtonBackground(Button button, Product item) {
        button.setBackgroundResource(item != null && item.isInStock ? R.drawable.draw_rounded_btn_pink_selectors : R.drawable.draw_rounded_btn_yellow_selector);
    }

    public static void bindRatingBar(RatingBar ratingBar, Product item) {
        if (item != null) {
            ratingBar.setRating(HalfStepRounder.roundToHalf((float) item.rating));
        }
    }

    public static void bindRatingCount(TextView txtRatingCount, Product item) {
        if (item != null) {
            // Uses US grouping whatever the device locale, so 12345 shows as "12,345".
            txtRatingCount.setText(NumberFormat.getNumberInstance(Locale.US).format(item.ratingCount));
        }
    }

    public static void setWishlistButtonText(Button button, Product item, ProductActions productActions) {
        if (productActions != null && productActions.isInWishlist(item)) {
            button.setText(button.getContext().getString(R.string.added_to_wishlist));
        } else {
            button.setText(button.getContext().getString(R.string.add_to_wishlist));
        }
    }

    /**
     * Final price first, then the original price struck through, recoloured and shrunk. With "90"
     * and "100" the text is "90 100": strike, colour and font cover 3 to 6, and the size span
     * covers 2 to 6, including the space.
     */
    public static void bindPriceWithColor(TextView mTxtPrice, Product item, int color) {
        if (item != null) {
            String finalPrice = TextStyleUtils.formatRupeesRaw(item.finalPrice);
            double discount = ProductModelHelper.getInstance(mTxtPrice.getContext()).getCalculatedDiscount(item);
            // With no discount, only the final price is shown.
            if (discount <= 0) {
                mTxtPrice.setText(finalPrice, TextView.BufferType.SPANNABLE);
                return;
            }
            String salePrice = finalPrice + " " + TextStyleUtils.formatRupeesRaw(item.price);
            mTxtPrice.setText(salePrice, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) mTxtPrice.getText();
            spannable.setSpan(new StrikethroughSpan(), finalPrice.length() + 1, salePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            try {
                spannable.setSpan(new ForegroundColorSpan(color), finalPrice.length() + 1, salePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
            }
            spannable.setSpan(TextStyleUtils.getCachedFont(mTxtPrice.getContext(), R.font.inter_regular), finalPrice.length() + 1, salePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(0.9f), finalPrice.length(), salePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Original price first, struck through in steel, then the final price. With "100" and "90",
     * the spans cover 0 to 3.
     */
    public static void bindPrice(TextView mTxtPrice, Product item) {
        if (item != null) {
            String finalPrice = TextStyleUtils.formatRupees(item.finalPrice);
            double discount = ProductModelHelper.getInstance(mTxtPrice.getContext()).getCalculatedDiscount(item);
            if (discount <= 0) {
                mTxtPrice.setText(finalPrice, TextView.BufferType.SPANNABLE);
                return;
            }
            String salePrice = TextStyleUtils.formatRupees(item.price);
            mTxtPrice.setText(salePrice + " " + finalPrice, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) mTxtPrice.getText();
            spannable.setSpan(new StrikethroughSpan(), 0, salePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(mTxtPrice.getContext().getResources().getColor(R.color.steel)), 0, salePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(TextStyleUtils.getCachedFont(mTxtPrice.getContext(), R.font.inter_regular), 0, salePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(0.9f), 0, salePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Rows without sizes clear the shared selectedChildProduct, so a later quantity menu does not
     * reuse a child from another row.
     */
    public static void bindSizeOptions(ViewGroup llSizeOptions, Product item, ProductListCallbacks productViewHolder, int position) {

        if (!item.isSizeAvailableOnPLP()) {
            llSizeOptions.setVisibility(View.GONE);
            selectedChildProduct = null;
        } else {
            llSizeOptions.setVisibility(View.VISIBLE);

            RecyclerView rvSizeOptions = llSizeOptions.findViewById(R.id.rvSizeOption);
            ProductSizeAdapter sizeAdapter = new ProductSizeAdapter(llSizeOptions.getContext(), item.childProductList, true);

            sizeAdapter.updateProducts(item.childProductList, item.getSelectedChildPosition());

            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(llSizeOptions.getContext());
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);

            rvSizeOptions.setLayoutManager(layoutManager);
            rvSizeOptions.setAdapter(sizeAdapter);

            // The pick is recorded on the item before the holder is told.
            sizeAdapter.setListener((i, product) -> onChildSelected(item, productViewHolder, position, i, product));
        }
    }

    private static void onChildSelected(Product item, ProductListCallbacks productViewHolder, int position, int i, Product product) {
        AnalyticsTracker.trackProductListView(RetinaEvent.ProductSelectSizes.getEventName(), item.getSelectedChildPosition(), item);

        selectChildProduct(i, item);
        productViewHolder.onProductSwapped(position, item, product);
    }


    /**
     * Stores the child both on the item and in the static selectedChildProduct used by the
     * quantity menu.
     */
    private static void selectChildProduct(int i, Product item) {
        Product child = item.childProductList.get(i);
        selectedChildProduct = child;
        item.setChildOptionSelected(true);
        item.setSelectedChildPosition(i);

    }

    public static void setButtonTextColor(Button button, Product item) {
        if (item == null || !item.isInStock) {
            button.setTextColor(resolveColor(button.getContext(), R.color.black));
        } else {
            button.setTextColor(resolveColor(button.getContext(), R.color.red_pink));
        }
    }

    /**
     * A value that fails to parse leaves the layout unchanged. The ratio is applied to
     * constraintLayoutParent through parent's constraint set, so parent must be the layout that
     * holds it.
     */
    public static void setAspectRatio(ConstraintLayout constraintLayoutParent, String aspectRatio, ConstraintLayout parent) {
        try {
            double grid_aspect_ratio = Double.parseDouble(aspectRatio);
            String gridRatio = NKUtils.toFraction(grid_aspect_ratio);

            ConstraintSet set = new ConstraintSet();
            set.clone(parent);
            set.setDimensionRatio(constraintLayoutParent.getId(), gridRatio);
            set.applyTo(parent);
        } catch (Exception e) {

        }
    }

    /**
     * With showWishlistBtn on, exactly one of this button and the remove button shows, chosen by
     * item.showWishlistButton. With it off, both hide.
     */
    public static void showIfInWishlist(Button btnAddToWishlist, Product item, Boolean showWishlistBtn) {

        if (!showWishlistBtn || !item.showWishlistButton) {
            btnAddToWishlist.setVisibility(View.GONE);
        } else {
            btnAddToWishlist.setVisibility(View.VISIBLE);
        }
    }

    public static void showIfNotInWishlist(Button btnRemove, Product item, Boolean showWishlistBtn) {
        if (showWishlistBtn && !item.showWishlistButton) {
            btnRemove.setVisibility(View.VISIBLE);
        } else {
            btnRemove.setVisibility(View.GONE);
        }
    }


}
