/*
 * Shows a picker screen for one product's options such as shade or size. onCreate binds the views,
 * rebuilds the Product from the JSON string in the launching intent, selects the requested option
 * and then fills the header with that option's image, pack size, price and buttons. Wishlist state
 * is held in the shared wishlistProductIds set. It is reloaded at creation and again on each
 * wishlist broadcast that arrives between onStart and onStop. Subclasses supply the title,
 * adapter, span count and spacing that setupOptionsList uses. The screen closes by returning the
 * product JSON and selected index as a result, or by posting a ProductViewEvent on the EventBus.
 */
package com.fsn.nykaa.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.events.ProductViewEvent;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.widget.CustomButton;
import com.fsn.nykaa.widget.CustomFontSpan;
import com.fsn.nykaa.widget.GridSpacingItemDecoration;
import com.fsn.nykaa.widget.SectionTitle;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for product option pickers (shade, size, etc.)
 */
public abstract class ConfigurableOptionsActivity extends ShoppingBaseActivity implements CustomButton.OnButtonClickListener {

    /**
     * Root layout, passed to the wishlist add and remove calls in toggleWishlist.
     */
    @BindView(R.id.layout_shade_picker)
    RelativeLayout mParentLayout;

    @BindView(R.id.product_shades_list)
    RecyclerView optionsList;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @BindView(R.id.wish_img)
    ImageView imgWish;

    @BindView(R.id.layout_add_to_wish)
    View layoutAddToWish;

    @BindView(R.id.img_add_to_wish)
    ImageView imgAddToWish;

    @BindView(R.id.txt_add_to_wish)
    TextView txtAddToWish;

    @BindView(R.id.layout_bag)
    LinearLayout layoutBag;

    @BindView(R.id.layout_wish)
    LinearLayout layoutWish;

    @BindView(R.id.layout_add_to_bag)
    View layoutAddToBag;

    @BindView(R.id.layout_discount)
    View layoutDiscount;

    @BindView(R.id.product_discount)
    TextView txtDiscount;

    @BindView(R.id.product_price_text)
    TextView txtPrice;

    @BindView(R.id.txt_option_name)
    TextView txtOptionName;

    @BindView(R.id.txt_product_quantity)
    TextView txtQuantity;

    @BindView(R.id.img_product)
    AppCompatImageView imgProduct;

    @BindView(R.id.add_bag_btn_panel)
    CustomButton btnAddToBag;

    @BindView(R.id.select_shade_section)
    SectionTitle selectedShadeSection;

    @BindView(R.id.option_divider)
    View optionDivider;

    @BindView(R.id.img_option_type)
    ImageView imgOptionType;

    @BindView(R.id.txt_product_name)
    TextView txtProductName;

    @BindView(R.id.product_view)
    View productView;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, after which every bound
     * view field is null.
     */
    protected Unbinder unbinder;
    /**
     * Parent product rebuilt from the intent JSON; its selected position decides which option
     * every price, image and wishlist lookup reads.
     */
    protected Product product;
    /**
     * Copied from the "position-in-list" extra (default 0) and handed back unchanged in the result
     * bundle.
     */
    private int positionInList;
    /**
     * Origin of the picker: COMBO_LIST and MAIN_PRODUCT_COMBO hide the wishlist and put the bottom
     * button in shade or size mode, while PRODUCT_LIST makes the product header open the details
     * screen.
     */
    protected ProductViewEvent.ViewType optionSelectedFrom;
    /**
     * Product IDs currently wishlisted; refreshWishlistState swaps a null result for an empty
     * HashSet, so later contains() calls do not meet null.
     */
    protected Set wishlistProductIds;
    /**
     * Created in onCreate and registered only between onStart and onStop for the wishlist-change
     * action.
     */
    protected BroadcastReceiver wishlistReceiver;
    protected GridLayoutManager gridLayoutManager;
    /**
     * Read from the product in onCreate; in combo mode it picks the size or the shade style for
     * the bottom button.
     */
    private Product.OptionType optionType;
    /**
     * From the "product_clicked_from_id" extra, empty by default, and returned in the result
     * bundle.
     */
    private String clickedFromId;

    // Abstract methods that subclasses must implement
    protected abstract String getToolbarTitle();

    /**
     * Adapter for the options grid, attached by setupOptionsList.
     */
    protected abstract RecyclerView.Adapter createAdapter();

    /**
     * Gap passed to GridSpacingItemDecoration together with the same span count as the grid.
     */
    protected abstract int getItemSpacing();

    protected abstract int getSpanCount();

    /**
     * Page name used when onButtonClick logs Done and Notify Me clicks.
     */
    public abstract AnalyticsTracker.ScreenName getAnalyticsPage();

    /**
     * Adds or removes the selected option, depending on whether its product ID is already in
     * wishlistProductIds, after logging the UI action and a product event labelled INSTOCK or
     * OOSTOCK. The set is not changed here; the icons change only when refreshWishlistState or
     * bindProduct runs again.
     */
    private void toggleWishlist() {
        JSONObject eventObject = new JSONObject();
        // A JSONException only prints a stack trace, so the event is still logged with whichever
        // keys were put.
        try {
            eventObject.put("Product_Id", product.getSelectedOption().getProductID());
            eventObject.put("Product_Name", product.getSelectedOption().getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (wishlistProductIds.contains(product.getSelectedOption().getProductID())) {
            AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.ProductDetail, AnalyticsTracker.UiAction.RemovedFromWishlist, eventObject);
            // The stock label follows the parent product's status, not the selected option's.
            if (product.getStatus())
                AnalyticsTracker.trackProductWithLabels(this, product, AnalyticsTracker.UiAction.ShadePickerPage.name(), "INSTOCK", getStoreId());
            else
                AnalyticsTracker.trackProductWithLabels(this, product, AnalyticsTracker.UiAction.ShadePickerPage.name(), "OOSTOCK", getStoreId());

            product.removeFromWishList(this, "com.fsn.nykaa.adapter.removeFromWishList", mParentLayout);
        } else {
            AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.ProductDetail, AnalyticsTracker.UiAction.AddToWishlist, eventObject);
            if (product.getStatus())
                AnalyticsTracker.trackProductDetailsClick(this, product, AnalyticsTracker.UiAction.ShadePickerPage.name(), "INSTOCK", getStoreId());
            else
                AnalyticsTracker.trackProductDetailsClick(this, product, AnalyticsTracker.UiAction.ShadePickerPage.name(), "OOSTOCK", getStoreId());
            // The add path also records a product-open event.
            AnalyticsTracker.trackProductOpen(getApplicationContext(), product, getStoreId());
            product.addToWishList(this, "com.fsn.nykaa.adapter.removeFromWishList", false, mParentLayout, "0", "0");
        }
    }

    /**
     * Returns RESULT_OK with the full product JSON and the selected option index, plus the
     * click-source id, the list position and source_type echoed from the launching intent (empty
     * string when absent). It then closes through the overridden finish(), which adds the slide
     * animation.
     */
    private void setResultAndFinish() {
        Bundle mBundle = new Bundle();
        mBundle.putString("product", product.getProduct().toString());
        mBundle.putInt("selected_option_position", product.getSelectedPosition());
        mBundle.putString("product_clicked_from_id", clickedFromId);
        mBundle.putInt("position-in-list", positionInList);
        String mSourceType = getIntent().hasExtra("source_type") ? getIntent().getStringExtra("source_type") : "";
        mBundle.putString("source_type", mSourceType);
        Intent mIntent = new Intent();
        mIntent.putExtras(mBundle);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    /**
     * Applies a typography style but restores the view's previous colour list afterwards, so only
     * the style and not the layout's colours changes; null views are skipped.
     */
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        if (textView == null) {
            return;
        }
        ColorStateList originalColors = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, this, textStyle);
        // Preserve the original text color after applying the style
        textView.setTextColor(originalColors);
    }

    /**
     * Returning true for every item marks every menu selection as handled here; the up arrow is
     * routed to onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Of the toolbar menu items, only the cart is shown on this screen.
     */
    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return false;
    }

    @Override
    protected boolean getCartMenuItemVisibility() {
        return true;
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_ashade);
        // Binding must come before any view field is touched, including the toolbar and title set
        // just below.
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbarTitle.setText(getToolbarTitle());

        Bundle mDataBundle = getIntent().getExtras();
        this.product = null;
        if (mDataBundle != null) {
            try {
                // A missing extra gives an empty string; parse errors land in the catch below,
                // which only prints them.
                String productString = mDataBundle.getString("product", "");
                this.product = new Product(new JSONObject(productString));

                // A missing or negative position falls back to the first option: for example, -1
                // becomes 0.
                int selectedPosition = mDataBundle.getInt("selected_option_position", -1);
                if (selectedPosition < 0) {
                    selectedPosition = 0;
                }

                this.optionType = this.product.getOptionType();
                this.product.setSelectedPosition(selectedPosition);
                // Cast from the raw extra; when it is absent this stays null, which none of the
                // combo or product-list checks match.
                this.optionSelectedFrom = (ProductViewEvent.ViewType) mDataBundle.get("option_selected_from");
                this.clickedFromId = mDataBundle.getString("product_clicked_from_id", "");
                this.positionInList = mDataBundle.getInt("position-in-list", 0);

                // The combo tab and list indices are applied only when present (>= 0), so the
                // default -1 leaves the product's own values untouched.
                int selectedComboTab = mDataBundle.getInt("combo_tab_position", -1);
                if (selectedComboTab >= 0) {
                    this.product.setProd_Combo_TabSelected(selectedComboTab);
                }

                int selectedComboList = mDataBundle.getInt("combo_list_position", -1);
                if (selectedComboList >= 0) {
                    this.product.setProduct_Combo_ListSelected(selectedComboList);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        applyTextStyle(this.txtQuantity, TypographyResolver.TextStyle2.BodySmall);
        applyTextStyle(this.txtProductName, TypographyResolver.TextStyle2.BodyMedium);
        applyTextStyle(this.txtOptionName, TypographyResolver.TextStyle2.BodySmall);
        applyTextStyle(this.txtDiscount, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(this.txtPrice, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(this.txtToolbarTitle, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(this.txtAddToWish, TypographyResolver.TextStyle2.TitleXSmall);

        // Read after setSelectedPosition so it is the option that was requested.
        Product selectedOption = this.product.getSelectedOption();

        // Each wishlist-change broadcast re-reads the ID set and redraws the wishlist controls.
        this.wishlistReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshWishlistState();
            }
        };

        // Wishlist state is loaded before bindProduct, whose last step reads wishlistProductIds.
        refreshWishlistState();
        bindProduct(selectedOption);
        refreshUserData();
    }

    /**
     * Reloads the wishlist IDs and picks the bottom bar. The add-to-wishlist panel replaces the
     * add-to-bag panel only when show_wishlist_button is "1" and the picker was not opened from a
     * combo; otherwise the bag panel is shown with the heart icon.
     */
    private void refreshWishlistState() {
        wishlistProductIds = User.getAllWishlistProducts(this);
        if (wishlistProductIds == null) {
            wishlistProductIds = new HashSet<>();
        }
        if (this.product.getshow_wishlist_button().equals("1") &&
                this.optionSelectedFrom != ProductViewEvent.ViewType.COMBO_LIST &&
                this.optionSelectedFrom != ProductViewEvent.ViewType.MAIN_PRODUCT_COMBO) {
            layoutAddToBag.setVisibility(View.GONE);
            layoutAddToWish.setVisibility(View.VISIBLE);
            updateAddToWishButton();
        } else {
            layoutAddToBag.setVisibility(View.VISIBLE);
            layoutAddToWish.setVisibility(View.GONE);
            updateWishImage();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void refreshUserData() {
        NKUtils.syncUserAttributes(this);
    }

    /**
     * Logged-in users toggle at once. Others are sent to login tagged "wishlist_img_click", which
     * onActivityResult matches so the toggle can resume after login.
     */
    @OnClick(R.id.wish_img)
    public void onWishImgClick() {
        if (User.getUserStatus(this) == User.UserStatus.LoggedIn) {
            toggleWishlist();
        } else {
            openWelcomeLoginScreen("wishlist_img_click", "App:ShadeOrSize", this, null);
        }
    }

    /**
     * Fills the header from one option: image and name, then pack size with its divider, then
     * price, then the button mode, the product-list click and the wishlist icons. A null option
     * leaves the header unchanged.
     */
    protected void bindProduct(Product productOption) {
        if (productOption == null) {
            return;
        }

        // The product name is set only when an image URL exists.
        if (!TextUtils.isEmpty(productOption.getImageUrl())) {
            ImageLoader2.getInstance().loadImage(imgProduct, productOption.getImageUrl(), R.drawable.image_placeholder, R.drawable.option_image_error);
            txtProductName.setText(productOption.getName());
        }

        if (!TextUtils.isEmpty(productOption.getPackSize())) {
            txtQuantity.setVisibility(View.VISIBLE);
            txtQuantity.setText(productOption.getPackSize());
            optionDivider.setVisibility(View.VISIBLE);
        } else {
            optionDivider.setVisibility(View.GONE);
            txtQuantity.setVisibility(View.GONE);
        }

        String price = TextStyleUtils.formatRupees(productOption.getFinalPrice());
        String fullText = "";
        int discount = productOption.getDiscounts();
        // Zero or negative discounts show just the final price and hide the discount badge.
        if (discount <= 0) {
            fullText = price;
            txtPrice.setText(fullText, TextView.BufferType.SPANNABLE);
            layoutDiscount.setVisibility(View.GONE);
        } else {
            String actualPrice = TextStyleUtils.formatRupees(productOption.getPrice());
            // The text is the original price, a space and then the final price. The spans below
            // cover indices 0 to actualPrice.length(), so only the original price is struck
            // through, greyed, set in a regular font and shown at 90% size.
            fullText = actualPrice + " " + price;
            layoutDiscount.setVisibility(View.VISIBLE);
            // For example, a discount of 20 shows "20% Off".
            txtDiscount.setText(Math.round(discount) + "% Off");
            txtPrice.setText(fullText, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) txtPrice.getText();
            spannable.setSpan(new StrikethroughSpan(), 0, actualPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.steel)), 0, actualPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new CustomFontSpan(this, R.font.inter_regular), 0, actualPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(0.9f), 0, actualPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // From a combo, the wishlist column is hidden, the bag row is fixed at 50dp converted to
        // pixels, and the button fills it in size or shade mode. The button is enabled only when
        // the option is in stock.
        if (optionSelectedFrom == ProductViewEvent.ViewType.COMBO_LIST || optionSelectedFrom == ProductViewEvent.ViewType.MAIN_PRODUCT_COMBO) {
            float pxValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            int height = (int) pxValue;
            layoutWish.setVisibility(View.GONE);
            layoutBag.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            btnAddToBag.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            if (optionType == Product.OptionType.SizeOption)
                btnAddToBag.setSizeForActivity(this);
            else
                btnAddToBag.setShadeForActivity(this);

            btnAddToBag.setEnabled(productOption.getStatus());
        } else {
            // An out-of-stock option reuses the discount badge to show a not-available label and
            // puts the button in notify mode. Clicks in every mode come back through
            // onButtonClick.
            if (productOption.getStatus()) {
                btnAddToBag.setAddToBagForActivity(this);
                btnAddToBag.setText(product.getAddToBagText());
            } else {
                layoutDiscount.setVisibility(View.VISIBLE);
                txtDiscount.setText(R.string.not_available);
                btnAddToBag.setNotifyForActivity(this);
            }
        }

        // Only pickers opened from a product list make the header open the product details screen,
        // passing the parent IDs and the selected option index.
        if (this.optionSelectedFrom == ProductViewEvent.ViewType.PRODUCT_LIST) {
            productView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("product_id", product.getId());
                    bundle.putString("parent_product_id", product.getParentID());
                    bundle.putInt("selected_option_position", product.getSelectedPosition());
                    Intent productDetailsIntent = new Intent(ConfigurableOptionsActivity.this, ProductDetailsActivity.class);
                    productDetailsIntent.putExtras(bundle);
                    startActivity(productDetailsIntent);
                    NKUtils.overrideEnterFromRightAnimation(ConfigurableOptionsActivity.this);
                }
            });
        }

        // Icons are redrawn here only when the set is non-empty; an empty set keeps what
        // refreshWishlistState already drew.
        if (wishlistProductIds != null && !wishlistProductIds.isEmpty()) {
            updateWishImage();
            updateAddToWishButton();
        }
    }

    /**
     * Heart icon on the bag bar, keyed by the selected option's product ID.
     */
    private void updateWishImage() {
        if (wishlistProductIds.contains(this.product.getSelectedOption().getProductID())) {
            imgWish.setImageResource(R.drawable.wishlist_on);
        } else {
            imgWish.setImageResource(R.drawable.wishlist_off);
        }
    }

    /**
     * Icon and label of the add-to-wishlist panel, keyed the same way as updateWishImage.
     */
    private void updateAddToWishButton() {
        if (wishlistProductIds.contains(this.product.getSelectedOption().getProductID())) {
            imgAddToWish.setImageResource(R.drawable.wishlist_on);
            txtAddToWish.setText(getString(R.string.added_to_wishlist));
        } else {
            imgAddToWish.setImageResource(R.drawable.wishlist_off);
            txtAddToWish.setText(getString(R.string.add_to_wishlist));
        }
    }

    /**
     * Tapping the add-to-wishlist panel returns the current selection to the caller through
     * setResultAndFinish; no wishlist call is made here.
     */
    @OnClick(R.id.layout_add_to_wish)
    public void addToWishList() {
        setResultAndFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A toggle resumes only when the request code is 105, the result code is 106, the user is
        // now logged in and "from_where" is "wishlist_img_click".
        if (requestCode == 105 && resultCode == 106 && User.getUserStatus(this) == User.UserStatus.LoggedIn) {
            if (data != null) {
                String strLocation = data.getStringExtra("from_where");
                if (strLocation.equals("wishlist_img_click")) {
                    toggleWishlist();
                }
            }
        }
    }

    /**
     * Done and Notify Me both log to the subclass page and return the selection as a result. Shade
     * and Size, the combo modes, instead post a ProductViewEvent with the product JSON, the option
     * index and the combo tab and list indices, then finish without setting a result.
     */
    @Override
    public void onButtonClick(CustomButton.ButtonType buttonType) {
        if (buttonType == CustomButton.ButtonType.ADDTOBAG) {
            AnalyticsTracker.logUiAction(getAnalyticsPage(), AnalyticsTracker.UiAction.DoneClicked);
            setResultAndFinish();
        } else if (buttonType == CustomButton.ButtonType.NOTIFY) {
            AnalyticsTracker.logUiAction(getAnalyticsPage(), AnalyticsTracker.UiAction.NotifyMe);
            setResultAndFinish();
        } else if (buttonType == CustomButton.ButtonType.SHADE || buttonType == CustomButton.ButtonType.SIZE) {
            EventBus.getDefault().post(new ProductViewEvent(product.getProduct(), product.getSelectedPosition(), product.getProd_Combo_TabSelected(), product.getProduct_Combo_ListSelected(), optionSelectedFrom));
            finish();
        }
    }

    /**
     * Attaches the subclass adapter to a grid with getSpanCount() columns. The spacing decoration
     * uses the same span count so the gaps match the columns. Nested scrolling is turned off for
     * the list.
     */
    protected void setupOptionsList() {
        optionsList.setAdapter(createAdapter());
        optionsList.setNestedScrollingEnabled(false);
        gridLayoutManager = new GridLayoutManager(this, getSpanCount());
        optionsList.addItemDecoration(new GridSpacingItemDecoration(this, getItemSpacing(), getSpanCount()));
        optionsList.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. refreshWishlistState in onCreate covers the first
        // load.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(wishlistReceiver, new IntentFilter("com.fsn.nykaa.updateWishlistChoice"));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wishlistReceiver);
        super.onStop();
    }

    /**
     * Every exit path, including setResultAndFinish and the combo button, plays the
     * enter-from-left transition after finishing.
     */
    @Override
    public void finish() {
        super.finish();
        NKUtils.overrideEnterFromLeftAnimation(this);
    }
}
