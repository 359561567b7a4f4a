/*
 * Shows a product's size chart: a unit selector, reference images, and a table with one row per
 * child product, plus price, a cart or notify-me button and a wishlist heart for the selected
 * child. The SizeChartPresenter created in onCreateView reads the fragment arguments and calls
 * back through the SizeChartView methods showProduct, showSizeChart, showSizeData and
 * refreshProductView. Taps on unit chips and table rows go back to it through selectUnits and
 * selectOption. Cart, wishlist and notify-me actions build a request map and pass it to
 * sendApiRequest with an action key. The wishlist id set is reloaded whenever showProduct runs or
 * the wishlist broadcast arrives between onStart and onStop.
 */
package com.fsn.nykaa.pdp.sizechart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.imageloader.ImageScaleType;
import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.checkout_v2.utils.PaymentConfigBuilder;
import com.fsn.nykaa.databinding.ProductDetailBindingBase;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaabase.product.ProductFragment;
import com.fsn.nykaa.pdp.analytics.nykaaanalytics.NykaaAnalytics;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.models.sizechart.Columns;
import com.fsn.nykaa.pdp.models.sizechart.ImageUrls;
import com.fsn.nykaa.pdp.models.sizechart.SizeData;
import com.fsn.nykaa.pdp.models.sizechart.Units;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.CustomButton;
import com.fsn.nykaa.widget.CustomFontSpan;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class ProductSizeChartFragment extends ProductFragment implements SizeChartView, View.OnClickListener, CustomButton.OnButtonClickListener {
    /**
     * Created in onCreateView; user actions, unit taps and row taps are all forwarded here, so no
     * view callback can do its work before onCreateView has run.
     */
    private SizeChartContract sizeChartPresenter;
    /**
     * Binding for the size chart layout, null until onCreateView inflates it; every drawing method
     * writes into its views.
     */
    private ProductDetailBindingBase binding;
    /**
     * Parent product set by showProduct; the selected child is never stored but is looked up from
     * this through ProductModelHelper each time it is needed.
     */
    private Product product;
    /**
     * Copied from the product in showProduct; when true, an ADDTOBAG tap toggles the wishlist
     * instead of adding to the cart.
     */
    private boolean showWishlistButton;
    /**
     * Event constant passed to the conversion tracker after an add to cart; being static, it is
     * shared by every instance.
     */
    private static AnalyticsManager.ProductAction addToCartEvent = AnalyticsManager.ProductAction.Product_Added_To_Cart;
    /**
     * Raw set of wishlisted product ids, filled by refreshWishlistIcon; after that it is not null,
     * because a null from User is replaced by an empty set. Whether the selected child's id is in
     * it decides add versus remove.
     */
    private Set wishlistProductIds;
    /**
     * Host context captured in onAttach and used for User, ProductModelHelper, resources and the
     * presenter.
     */
    private Context context;

    /**
     * Created in onCreate, then registered in onStart and unregistered in onStop, so wishlist
     * broadcasts only refresh the icon while the fragment is started.
     */
    private BroadcastReceiver wishlistReceiver;

    /**
     * Guests get the login prompt tagged "from_layout_wish_pdp" and nothing is sent. For logged-in
     * users the selected child's id decides the direction: if it is already in wishlistProductIds
     * the remove action is sent, otherwise the add action, each preceded by analytics calls. The
     * local id set is not changed here; it changes only when refreshWishlistIcon runs again.
     */
    private void toggleWishlistFromPage() {

        if (User.getUserStatus(getActivity()) != User.UserStatus.LoggedIn) {
            showLoginPrompt("from_layout_wish_pdp", getActivity(), 0f, "App:productdetailpage");

            return;
        }


        // "from_button" is "0" here, the same value toggleWishlist sends when called with true.
        HashMap requestBody = new HashMap();
        requestBody.put("customer_id", User.getInstance(context).getCustomerId());
        requestBody.put("product_id", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id);
        requestBody.put("from_button", "0");
        requestBody.put("coming_soon", "0");

        // Payload for analytics only; a JSON error is swallowed, so the wishlist request below
        // still goes out with a partial payload.
        JSONObject productOrderJson = new JSONObject();
        try {
            productOrderJson.put("Product_Id", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id);
            productOrderJson.put("Product_Name", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).name);
        } catch (Exception e) {

        }

        // Membership uses the selected child's id, so the same parent can be wishlisted for one
        // size and not for another.
        if (wishlistProductIds.contains(ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id)) {
            NykaaAnalytics.getInstance(getActivity()).trackUiEvent(AnalyticsManager.ScreenName.ProductDetailPage, AnalyticsManager.UiEvent.RemovedFromWishlist, productOrderJson);

            // The INSTOCK or OOSTOCK label comes from the parent product's stock flag, while the
            // request itself names the selected child.
            if (product.isInStock) {
                NykaaAnalytics.getInstance(getActivity()).trackRemoveFromWishlist(getActivity().getApplicationContext(), product, "App:Sizechart", "INSTOCK", getStoreId());

            } else {
                NykaaAnalytics.getInstance(getActivity()).trackRemoveFromWishlist(getActivity().getApplicationContext(), product, "App:Sizechart", "OOSTOCK", getStoreId());

            }

            sizeChartPresenter.sendApiRequest(requestBody, "pdp_remove_to_wishlist");
        } else {
            NykaaAnalytics.getInstance(getActivity()).trackUiEvent(AnalyticsManager.ScreenName.ProductDetailPage, AnalyticsManager.UiEvent.AddToWishlist, productOrderJson);

            if (product.isInStock) {
                NykaaAnalytics.getInstance(getActivity()).trackAddToWishlist(getActivity(), product, "App:Sizechart", "INSTOCK", getStoreId());

            } else {
                NykaaAnalytics.getInstance(getActivity()).trackAddToWishlist(getActivity(), product, "App:Sizechart", "OOSTOCK", getStoreId());

            }

            NykaaAnalytics.getInstance(getActivity()).logAddToWishlist(context, product, getStoreId());
            NykaaAnalytics.getInstance(getActivity()).sendAddToWishlistEvent(getActivity().getApplicationContext(), product, getStoreId());


            sizeChartPresenter.sendApiRequest(requestBody, "pdp_add_to_wishlist");
        }

    }

    /**
     * Reloads the wishlist ids from User, paints the heart red when the selected child is
     * wishlisted, and then shows the CTA layout while hiding the separate wishlist layout and
     * button. Called from showProduct and from the broadcast receiver, so product and binding must
     * already be set.
     */
    private void refreshWishlistIcon() {

        wishlistProductIds = User.getAllWishlistProducts(getActivity());
        if (wishlistProductIds == null) {
            wishlistProductIds = new HashSet();
        }

        if (wishlistProductIds.contains(ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id)) {
            binding.wishlistIcon.setImageResource(R.drawable.ic_svg_pdp_wishlist_red);
        } else {
            binding.wishlistIcon.setImageResource(R.drawable.ic_svg_pdp_wishlist);
        }

        binding.ctaLayout.setVisibility(View.VISIBLE);
        binding.wishlistLayout.setVisibility(View.GONE);

        // 50dp converted to pixels and truncated; for example, density 3.0 gives 150 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        binding.wishlistLayout.setVisibility(View.GONE);
        binding.ctaLayout.setVisibility(View.VISIBLE);
        binding.wishlistButton.setVisibility(View.GONE);
        binding.ctaButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        binding.ctaButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds a quantity-1 notify-me request for the selected child. Guests instead get a login
     * prompt tagged "notify_me", and onActivityResult sends the same request after a qualifying
     * login result.
     */
    private void requestNotifyMe() {
        HashMap requestBody = new HashMap();
        requestBody.put("customer_id", User.getInstance(context).getCustomerId());
        requestBody.put("product_id", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id);
        requestBody.put("qty", "1");

        if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
            sizeChartPresenter.sendApiRequest(requestBody, "pdp_notify_me");

        } else {
            showLoginPrompt("notify_me", getActivity(), 0f, "App:productdetailpage");
        }

    }


    /**
     * The fragment's own toolbar becomes the action bar, with a back chevron and no default title,
     * only when the host is SizechartActivity; in any other host the toolbar is left as inflated.
     * A failure setting the chevron drawable is ignored so the title is still set.
     */
    private void setupToolbar() {
        if (context instanceof SizechartActivity) {
            ((SizechartActivity) context).setSupportActionBar(binding.toolbar);

            if (((SizechartActivity) context).getSupportActionBar() != null) {
                ((SizechartActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                ((SizechartActivity) context).getSupportActionBar().setDisplayShowTitleEnabled(false);

                try {
                    ((SizechartActivity) context).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_svg_ic_chevron_left_black);

                } catch (Exception e) {

                }
            }
            // The fixed title is set only in the SizechartActivity branch.
            binding.toolbarTitle.setText("Size Chart");
        }
    }

    /**
     * Fills the info strip from the selected child, not from the parent. With no discount, only
     * the final price is shown. With a discount, the text is the original price, a space and then
     * the final price, and the first originalPriceString.length() characters get strike-through,
     * steel colour, regular font and 0.9 size. For example, an original string of length 6 is
     * styled over indices 0 to 6, and the space at index 6 and the final price after it keep the
     * view's default style. The discount label is hidden in both branches.
     */
    private void bindProductInfo(Product product) {
        binding.productInfoLayout.setVisibility(View.VISIBLE);
        Product selectedChild = ProductModelHelper.getInstance(context).getSelectedChildProduct(product);
        binding.optionNameText.setText(selectedChild.optionName);

        String finalPriceString = TextStyleUtils.formatRupeesTwoDecimals(selectedChild.finalPrice);
        // A discount of zero or less counts as no discount, so only the two-decimal final price is
        // shown.
        if (selectedChild.discount <= 0) {
            binding.priceText.setText(finalPriceString, TextView.BufferType.SPANNABLE);

            binding.discountText.setVisibility(View.GONE);
        } else {
            String originalPriceString = TextStyleUtils.formatRupees(selectedChild.price);
            String discountedPriceString = originalPriceString + " " + finalPriceString;

            binding.discountText.setVisibility(View.GONE);

            // set strike through
            binding.priceText.setText(discountedPriceString, TextView.BufferType.SPANNABLE);
            // The text was set with BufferType.SPANNABLE just above, which is what lets getText be
            // cast to Spannable and styled in place.
            Spannable span = (Spannable) binding.priceText.getText();
            span.setSpan(new StrikethroughSpan(), 0, originalPriceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.steel)),
                    0, originalPriceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.setSpan(new CustomFontSpan(context, R.font.inter_regular),
                    0, originalPriceString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.setSpan(new RelativeSizeSpan(0.9f),
                    0, originalPriceString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Set CTA
        if (!selectedChild.isInStock) {
            // Out-of-stock children get notify-me mode, and in-stock ones get add-to-bag with the
            // child's own button text; both modes register this fragment, so taps come back
            // through onButtonClick.
            binding.ctaButton.setNotifyMeMode(this);
        } else {
            binding.ctaButton.setAddToBagForFragment(this);
            binding.ctaButton.setText(selectedChild.buttonText);

        }

    }

    /**
     * Rebuilds the unit selector as a row of tappable text chips, one per unit. The chip whose id
     * matches selectedUnit, ignoring case, is filled; the rest are outlined. The shape depends on
     * position: first is left-rounded, last is right-rounded, and middle chips get a plain colour.
     * With a single unit, index 0 is checked first, so it gets the left shape. When units is null,
     * the container is only cleared and the label set; otherwise selectedUnit must not be null.
     */
    @Override
    public void showSizeChart(final SizeData sizeData, Units selectedUnit) {
        binding.unitsContainer.removeAllViews();
        binding.unitLabelText.setText(sizeData.unitText);
        if (sizeData.units != null) {

            for (int index = 0; index < sizeData.units.size(); index++) {
                Units unit = sizeData.units.get(index);
                TextView textView = new TextView(getActivity());
                float logicalDensity = getResources().getDisplayMetrics().density;
                // 10dp padding in pixels; for example, density 2.5 gives 25 px on every side.
                int p = (int) (logicalDensity * 10);
                textView.setPadding(p, p, p, p);
                Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.source_sans_pro_semibold);

                textView.setTypeface(typeface);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setGravity(Gravity.CENTER);

                // Selected chip: white text on a filled shape, or on charcoal for middle chips.
                if (selectedUnit.id.equalsIgnoreCase(unit.id)) {
                    if (index == 0) {
                        textView.setTextColor(getResources().getColor(R.color.white));
                        textView.setBackground(getResources().getDrawable(R.drawable.bg_left_3_side_filled));
                    } else if (index == sizeData.units.size() - 1) {
                        textView.setTextColor(getResources().getColor(R.color.white));
                        textView.setBackground(getResources().getDrawable(R.drawable.bg_right_3_side_filled));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.white));
                        textView.setBackgroundColor(getResources().getColor(R.color.charcoal_grey));
                    }
                } else {

                    // Unselected chip: charcoal text on an outlined shape, or on white for middle
                    // chips.
                    if (index == 0) {
                        textView.setTextColor(getResources().getColor(R.color.charcoal_grey));
                        textView.setBackground(getResources().getDrawable(R.drawable.bg_left_3_side_unfilled));
                    } else if (index == sizeData.units.size() - 1) {
                        textView.setTextColor(getResources().getColor(R.color.charcoal_grey));
                        textView.setBackground(getResources().getDrawable(R.drawable.bg_right_3_side_unfilled));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.charcoal_grey));
                        textView.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }

                textView.setText(unit.text);
                // The Units object is kept on the view tag, so the listener reads back which unit
                // was tapped.
                textView.setTag(unit);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Units unitTag = (Units) v.getTag();
                        // Only the presenter is told; this chip row is not restyled here, so the
                        // new selection appears when the presenter calls showSizeChart again.
                        sizeChartPresenter.selectUnits(unitTag);
                    }
                });

                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                binding.unitsContainer.addView(textView);
            }

            // The border is added only when a units list exists, so a null list leaves an empty
            // container with no border.
            binding.unitsContainer.setBackground(getResources().getDrawable(R.drawable.border_rectangle_rect));
        }
    }

    /**
     * Entry point for product data: it stores the product and its wishlist-button flag, then binds
     * price, CTA and heart. The click listeners are attached only once product is set, which the
     * click path through toggleWishlist reads.
     */
    @Override
    public void showProduct(Product product) {
        this.product = product;
        showWishlistButton = product.showWishlistButton;
        bindProductInfo(product);
        refreshWishlistIcon();

        binding.wishlistLayout.setOnClickListener(this);
        binding.wishlistIcon.setOnClickListener(this);

    }

    /**
     * Routes CustomButton taps. For ADDTOBAG with showWishlistButton set, it toggles the wishlist,
     * or prompts guests. Without that flag, an in-stock selected child is added to the cart with
     * quantity 1, and an out-of-stock one goes to notify-me. Any other button type is treated as
     * notify-me and logs a NotifyMe UI action, whether or not the user is logged in.
     */
    @Override
    public void onButtonClick(CustomButton.ButtonType buttonType) {
        if (buttonType == CustomButton.ButtonType.ADDTOBAG) {
            if (!showWishlistButton) {
                if (ProductModelHelper.getInstance(context).getSelectedChildProduct(product).isInStock) {
                    HashMap requestBody = new HashMap();

                    // customer_id is added only when non-empty, so a guest's cart request goes out
                    // without it; the wishlist and notify-me requests always include it.
                    String customerId = User.getInstance(context).getCustomerId();
                    if (customerId != null && customerId.length() > 0)
                        requestBody.put("customer_id", User.getInstance(context).getCustomerId());

                    requestBody.put("product_id", ProductModelHelper.getInstance(context).getSelectedChildProduct(product).id);
                    requestBody.put("qty", "1");

                    sizeChartPresenter.sendApiRequest(requestBody, "pdp_add_to_cart");
                    // Tracking runs after the cart request has been handed to the presenter, and
                    // any exception in it is swallowed, so a tracking failure does not stop the
                    // add.
                    try {
                        NykaaAnalytics.getInstance(getActivity()).trackAddToCart(getActivity().getApplicationContext(), product, "App:Sizechart:" + product.name, getStoreId());
                        NykaaAnalytics.getInstance(getActivity()).logAddToCart(getActivity(), product, "App:Sizechart:" + product.name, getStoreId());
                        NykaaAnalytics.getInstance(getActivity()).sendAddToCartEvent(getActivity().getApplicationContext(), product, getStoreId());
                        // The conversion id comes from string resources, and addToCartEvent is the
                        // same for every call.
                        NykaaAnalytics.getInstance(getActivity()).trackConversion(getActivity().getApplicationContext(), this.getResources().getString(R.string.conversion_id), addToCartEvent, product, getStoreId());

                        NykaaAnalytics.getInstance(getActivity()).trackAddToCartSource(getActivity().getApplicationContext(),
                                product,
                                "App:Sizechart",
                                getStoreId());
                    } catch (Exception e) {
                    }
                } else {

                    //  product out of stock
                    if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
                        requestNotifyMe();
                    } else {
                        showLoginPrompt("notify_me", getActivity(), 0f, "App:productdetailpage");
                    }
                }
            } else {
                //  wishlist button shown instead

                if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
                    toggleWishlistFromPage();
                } else {
                    showLoginPrompt("from_layout_wish_pdp", getActivity(), 0f, "App:productdetailpage");
                }
            }
        } else {
            //  Notify Me
            if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
                requestNotifyMe();
            } else {
                showLoginPrompt("notify_me", getActivity(), 0f, "App:productdetailpage");
            }

            AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.ProductDetailPage, AnalyticsTracker.UiAction.NotifyMe);

        }
    }

    /**
     * Adds one full-width, wrap-height image per URL into imagesContainer, loaded with
     * ImageScaleType.None. The container is not cleared first, so a second call appends another
     * set of images.
     */
    @Override
    public void showSizeData(SizeData sizeData) {
        if (null != sizeData && sizeData.imageUrls != null) {
            for (int index = 0; index < sizeData.imageUrls.size(); index++) {
                ImageUrls unit = sizeData.imageUrls.get(index);
                AppCompatImageView imageview = new AppCompatImageView(getActivity());
                imageview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageLoader2.getInstance().loadImage(imageview, unit.url, ImageScaleType.None);
                binding.imagesContainer.addView(imageview);

            }
        }
    }

    /**
     * Handles the return from the login screen. It acts only for request code 105 with result code
     * 106, a logged-in user and a non-null intent. A "notify_me" origin resends the notify-me
     * request for the currently selected child.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 105 && resultCode == 106 && User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn && intent != null) {

            String from_where = intent.getStringExtra("from_where");
            if (from_where.equals("from_layout_wish_pdp")) {

            } else if (from_where.equals("notify_me")) {

                // This builds the same request as requestNotifyMe, but without repeating its login
                // check, which the condition above has already made.
                HashMap requestBody = new HashMap();
                requestBody.put("customer_id", User.getInstance(context).getCustomerId());

                requestBody.put("product_id", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id);
                requestBody.put("qty", "1");

                sizeChartPresenter.sendApiRequest(requestBody, "pdp_notify_me");
            }
        }


    }

    /**
     * Stores the host context; onAttach runs before onCreate and onCreateView, where the presenter
     * and User lookups first need it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Any of the three wishlist views calls toggleWishlist(true) for logged-in users. Guests get a
     * prompt tagged "from_pdp_screen", which is not one of the origins onActivityResult checks.
     */
    @Override
    public void onClick(View view) {

        if (view == binding.wishlistButton || view == binding.wishlistIcon || view == binding.wishlistLayout) {
            if (User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
                toggleWishlist(true);
            } else {
                showLoginPrompt("from_pdp_screen", getActivity(), 0f, "App:productdetailpage");
            }
        }
    }

    /**
     * Only creates the receiver here; registration waits for onStart, and the callback just calls
     * refreshWishlistIcon.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wishlistReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshWishlistIcon();
            }
        };
    }

    /**
     * Inflates the layout, points the inherited snackbar anchor and offline-error container at
     * this layout's views, sets up the toolbar, then creates the presenter and hands it the
     * arguments. The presenter is created after binding exists, because its view callbacks draw
     * into binding views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sizechart, container, false);
        View root = binding.getRoot();

        snackbarAnchor = root.findViewById(R.id.rl_parent_layout);
        layoutContainer = root.findViewById(R.id.internet_error_parent_layout);

        // Runs after inflation because it installs binding.toolbar, and it relies on context from
        // onAttach for the host check.
        setupToolbar();

        sizeChartPresenter = new SizeChartPresenter(context, this);
        sizeChartPresenter.restoreArguments(getArguments());

        return root;
    }

    /**
     * Registers for the wishlist-changed local broadcast; paired with the unregister in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(wishlistReceiver, new IntentFilter("com.fsn.nykaa.updateWishlistChoice"));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(wishlistReceiver);
        super.onStop();
    }


    /**
     * Builds the table's first row: an empty cell over the tick column, a "SIZE" label, then one
     * cell per sizeData column. Each column cell shows the column text, a line break and the unit
     * text in parentheses, styled through NKUtils.setStyledTextWithSize. The row is tagged
     * "sticky", while data rows are tagged with their integer index. refreshProductView calls this
     * first, after clearing the table. When columns exist, unit must not be null.
     */
    public void addSizeHeaderRow(SizeData sizeData, Units unit) {
        TableRow tableRow = new TableRow(getActivity());
        tableRow.setGravity(Gravity.CENTER);

        // empty cell above the tick column
        TextView checkBoxTV = new TextView(getActivity());
        checkBoxTV.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_70));
        checkBoxTV.setHeight(getResources().getDimensionPixelSize(R.dimen.dimen_50));
        checkBoxTV.setText("");
        checkBoxTV.setGravity(Gravity.CENTER);
        tableRow.addView(checkBoxTV);

        //description
        TextView descriptionTV = new TextView(getActivity());
        descriptionTV.setWidth(getResources().getDimensionPixelSize(R.dimen.dimen_70));
        descriptionTV.setHeight(getResources().getDimensionPixelSize(R.dimen.dimen_50));
        descriptionTV.setText("SIZE");
        Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.source_sans_pro_semibold);

        descriptionTV.setTypeface(typeface);

        descriptionTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        descriptionTV.setGravity(Gravity.CENTER);
        descriptionTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int colorCharcoalGrey = getResources().getColor(R.color.charcoal_grey);
        descriptionTV.setTextColor(colorCharcoalGrey);
        tableRow.addView(descriptionTV);

        // With null sizeData or columns, the header has only the blank and "SIZE" cells.
        if (sizeData != null && sizeData.columns != null) {

            for (int index = 0; index < sizeData.columns.size(); index++) {
                Columns optionColumn = sizeData.columns.get(index);
                TextView optionTV = new TextView(getActivity());
                optionTV.setHeight(getResources().getDimensionPixelSize(R.dimen.dimen_50));

                // The builder's title, subtitle and icon-url slots hold the header's two text
                // parts and the newline between them. Its size and padding setters are given font
                // and colour resource values. The built object goes to
                // NKUtils.setStyledTextWithSize with zeros for the last three arguments.
                PaymentConfigBuilder builder = new PaymentConfigBuilder();
                builder.setTitle(optionColumn.text)
                        .setSubtitle("\n")
                        .setIconUrl("(" + unit.text + ")");

                builder.setWidth(R.font.inter_medium)
                        .setHeight(R.font.inter_regular)
                        .setPaddingLeft(R.font.inter_regular);

                builder.setPaddingTop(context.getResources().getColor(R.color.charcoal_grey))
                        .setPaddingRight(context.getResources().getColor(R.color.steel))
                        .setPaddingBottom(R.color.steel);

                NKUtils.setStyledTextWithSize(builder.build(),
                        optionTV,
                        context,
                        0, 0, 0);

                optionTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                optionTV.setGravity(Gravity.CENTER);
                optionTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tableRow.addView(optionTV);
            }
        }

        tableRow.setBackgroundColor(getResources().getColor(R.color.white));
        binding.sizeTable.addView(tableRow);
        // This row gets no click listener, so its string tag never reaches the int cast in the
        // data-row listener.
        tableRow.setTag("sticky");
    }


    /**
     * Sends the add or remove wishlist request for the selected child, then notifies the presenter
     * through onAddToWishlist or onRemoveFromWishlist. Unlike toggleWishlistFromPage, it includes
     * the store id and makes no analytics calls or login check. fromButton true maps to
     * "from_button" "0", and false maps to "1". The direction comes from wishlistProductIds, so
     * refreshWishlistIcon must have run first.
     */
    public void toggleWishlist(boolean fromButton) {

        HashMap requestBody = new HashMap();
        requestBody.put("customer_id", User.getInstance(context).getCustomerId());
        requestBody.put("product_id", ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id);
        requestBody.put("coming_soon", "0");
        requestBody.put("store", getStoreId());

        if (fromButton) {
            requestBody.put("from_button", "0");
        } else {
            requestBody.put("from_button", "1");
        }

        if (wishlistProductIds.contains(ProductModelHelper.getInstance(getActivity()).getSelectedChildProduct(product).id)) {
            sizeChartPresenter.sendApiRequest(requestBody, "pdp_remove_to_wishlist");
            sizeChartPresenter.onRemoveFromWishlist();
        } else {
            sizeChartPresenter.sendApiRequest(requestBody, "pdp_add_to_wishlist");
            sizeChartPresenter.onAddToWishlist();
        }

    }

    /**
     * Redraws the whole size table for the given unit: it clears the table, adds the header, then
     * one row per child product and a blank spacer row at the end. Each data row shows a tick, the
     * child's pack size, and one value per column read from the child's sizeData JSON, first by
     * column key and then by the selectedUnit id. Without a product or child list, only the header
     * is drawn.
     */
    @Override
    public void refreshProductView(Product product, SizeData sizeData, Units selectedUnit) {
        binding.sizeTable.removeAllViews();
        addSizeHeaderRow(sizeData, selectedUnit);
        if (product != null && product.childProductList != null) {
            for (int index = 0; index < product.childProductList.size(); index++) {
                TableRow tableRow = new TableRow(getActivity());
                tableRow.setGravity(Gravity.CENTER);

                // selection tick
                ImageView checkHolderIV = new ImageView(getActivity());
                // Only the row whose index equals product.selectedPosition gets the filled tick
                // and pink background; the others clear any background.
                if (product.selectedPosition == index) {
                    checkHolderIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_sizechart_tick_filled));
                    tableRow.setBackground(getResources().getDrawable(R.drawable.bg_carnation_pink_rect));
                } else {
                    checkHolderIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_sizechart_tick_unfilled));
                    tableRow.setBackground(null);
                }
                tableRow.addView(checkHolderIV);

                //description

                Product childProduct = product.childProductList.get(index);

                TextView descriptionTV = new TextView(getActivity());

                float logicalDensity = getResources().getDisplayMetrics().density;
                // 12dp vertical padding in pixels, also reused for this row's value cells; for
                // example, density 2.0 gives 24 px.
                int p = (int) (logicalDensity * 12);
                descriptionTV.setPadding(0, p, 0, p);
                Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.source_sans_pro);
                descriptionTV.setTypeface(typeface);

                descriptionTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                descriptionTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                int colorCharcoalGrey = getResources().getColor(R.color.charcoal_grey);
                descriptionTV.setTextColor(colorCharcoalGrey);
                descriptionTV.setGravity(Gravity.CENTER);

                // In-stock children show just the pack size. Out-of-stock ones use the styled
                // builder to put "SOLD OUT" on a second line, passing 10 and 8 where the header
                // cells pass zeros.
                if (childProduct.isInStock)
                    descriptionTV.setText(childProduct.packSize);
                else {
                    PaymentConfigBuilder builder = new PaymentConfigBuilder();
                    builder.setTitle(childProduct.packSize)
                            .setSubtitle("\n")
                            .setIconUrl("SOLD OUT");

                    builder.setWidth(R.font.inter_regular)
                            .setHeight(R.font.inter_regular)
                            .setPaddingLeft(R.font.inter_semibold);

                    builder.setPaddingTop(context.getResources().getColor(R.color.charcoal_grey))
                            .setPaddingRight(context.getResources().getColor(R.color.steel))
                            .setPaddingBottom(R.color.steel);

                    NKUtils.setStyledTextWithSize(builder.build(),
                            descriptionTV,
                            context,
                            10, 8, 0);

                }
                tableRow.addView(descriptionTV);

                // For each column, the child's sizeData string is parsed again and its keys are
                // scanned for the column id, ignoring case. A cell is added only on a match, so a
                // child without that key gets no cell in that position, and a parse error skips
                // just that column. optString gives an empty string when the unit id is absent,
                // which produces an empty cell. sizeData.columns must not be null when children
                // exist.
                for (int index2 = 0; index2 < sizeData.columns.size(); index2++) {
                    Columns optionColumn = sizeData.columns.get(index2);

                    try {
                        JSONObject obj = new JSONObject(childProduct.sizeData);
                        Iterator<String> keys = obj.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            if (key.equalsIgnoreCase(optionColumn.id)) {
                                JSONObject subObj = obj.getJSONObject(key);
                                TextView optionTV = new TextView(getActivity());
                                optionTV.setText(subObj.optString(selectedUnit.id));

                                optionTV.setPadding(0, p, 0, p);
                                Typeface typeface1 = ResourcesCompat.getFont(getActivity(), R.font.source_sans_pro);
                                optionTV.setTypeface(typeface1);

                                optionTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                optionTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                int colorCharcoalGrey1 = getResources().getColor(R.color.charcoal_grey);
                                optionTV.setTextColor(colorCharcoalGrey1);
                                optionTV.setGravity(Gravity.CENTER);
                                tableRow.addView(optionTV);
                            }
                        }
                    } catch (Exception e) {

                    }


                }

                binding.sizeTable.addView(tableRow);
                // The integer tag is the child's position in childProductList; the listener below
                // reads it back.
                tableRow.setTag(index);

                // set OnClickListener
                tableRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the tapped index to the presenter; this method does not move the
                        // tick, which changes only when the table is redrawn.
                        int optionTag = (int) v.getTag();
                        sizeChartPresenter.selectOption(optionTag);
                    }
                });
            }

            // Trailing spacer row holding a single space with 10dp vertical padding, which adds
            // room below the last child row; it has no tag or listener.
            TableRow tableRow = new TableRow(getActivity());
            TextView opconTV = new TextView(getActivity());
            opconTV.setText(" ");
            opconTV.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            float logicalDensity = getResources().getDisplayMetrics().density;
            int p = (int) (logicalDensity * 10);
            opconTV.setPadding(0, p, 0, p);
            Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.source_sans_pro);
            opconTV.setTypeface(typeface);

            opconTV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            opconTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int colorCharcoalGrey = getResources().getColor(R.color.charcoal_grey);
            opconTV.setTextColor(colorCharcoalGrey);
            opconTV.setGravity(Gravity.CENTER);
            tableRow.addView(opconTV);

            binding.sizeTable.addView(tableRow);

        }

    }

}
