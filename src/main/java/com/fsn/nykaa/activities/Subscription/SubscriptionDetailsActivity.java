/*
 * Abstract base for the subscription details screen, which shows a subscription passed in the
 * Intent with its products, schedule box, address, prices and shipping note. onCreate binds views
 * to the instance returned by getBindingActivity and styles the text. When the "subscription"
 * extra exists, it builds the product adapter and calls bindSubscription, which redraws every
 * section from the subscription field. showProgressDialog, dismissProgressDialog and
 * refreshSubscription are not called in this class. refreshSubscription takes a response listing
 * subscriptions, sends that list to the subscriptions screen through EventBus, and reloads or
 * closes this screen.
 */
package com.fsn.nykaa.activities.Subscription;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.ShoppingBaseActivity;
import com.fsn.nykaa.adapter.SubscriptionShipmentProductListAdapter;
import com.fsn.nykaa.events.ItemsEvent;
import com.fsn.nykaa.model.objects.Subscription;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.AddressView;
import com.fsn.nykaa.widget.CustomButton;
import com.fsn.nykaa.widget.ListSpacingItemDecoration;
import com.fsn.nykaa.widget.PricingDetailsView;
import com.fsn.nykaa.widget.SubscriptionDetailsBox;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class SubscriptionDetailsActivity extends ShoppingBaseActivity implements CustomButton.OnButtonClickListener, SubscriptionDetailsBox.DeliverNowListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.r_subscribe_product_list)
    RecyclerView rSubscribeProductList;
    @BindView(R.id.txt_shipping_address_label)
    TextView txtShippingAddressLabel;
    @BindView(R.id.txt_no_of_products)
    TextView txtNoOfProducts;
    @BindView(R.id.parent_view)
    RelativeLayout parentView;
    @BindView(R.id.layout_subscription_details)
    SubscriptionDetailsBox layoutSubscriptionDetails;
    @BindView(R.id.pricing_details_view)
    PricingDetailsView pricingDetailsView;
    @BindView(R.id.txt_pricing_label)
    TextView txtPricingLabel;
    @BindView(R.id.address_view)
    AddressView addressView;
    @BindView(R.id.txt_shipping_charges_info)
    TextView txtShippingChargesInfo;

    protected Unbinder unbinder;
    protected SubscriptionShipmentProductListAdapter adapter;
    /**
     * The subscription on screen; refreshSubscription replaces it with the matching entry of a
     * newer response. It stays null, like adapter, when the Intent lacks the extra.
     */
    protected Subscription subscription;
    /**
     * Holds the last dialog made by showProgressDialog; each call creates a new one and overwrites
     * this reference.
     */
    protected ProgressDialog progressDialog;

    /**
     * The object ButterKnife binds in onCreate; SubscriptionProductDetails returns itself.
     */
    public abstract Activity getBindingActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_details);
        // Binding must come before setSupportActionBar, since toolbar and the other @BindView
        // fields are null until it runs.
        unbinder = ButterKnife.bind(getBindingActivity());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtToolbarTitle.setText(getString(R.string.subscription_details));
        applyTextStyles();
        // adapter is created only in this branch, so a later bindSubscription call with a non-null
        // subscription depends on it having run.
        if (getIntent().hasExtra("subscription")) {
            subscription = (Subscription) getIntent().getSerializableExtra("subscription");
            rSubscribeProductList.setNestedScrollingEnabled(false);
            adapter = new SubscriptionShipmentProductListAdapter(this);
            rSubscribeProductList.setAdapter(adapter);
            rSubscribeProductList.setLayoutManager(new LinearLayoutManager(this));
            rSubscribeProductList.addItemDecoration(new ListSpacingItemDecoration(this, 10));
            bindSubscription();
        }
    }

    /**
     * Uses the subscription passed by the details box, which shadows the field of the same name.
     * When offline, a snackbar is shown instead of calling addToCart.
     */
    @Override
    public void onDeliverNowClicked(Subscription subscription) {
        if (NKUtils.isNetworkConnected(this))
            subscription.addToCart(this, "com.fsn.nykaa.activities.CartActivity.update", parentView, "App:SubscriptionPage:ViewBag");
        else
            NKUtils.showErrorSnackBar(this, parentView, getString(R.string.connect_to_internet));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NKUtils.overrideEnterFromLeftAnimation(this);
    }

    @Override
    protected boolean getCartMenuItemVisibility() {
        return true;
    }

    @Override
    protected boolean getNotificationMenuItemVisibility() {
        return true;
    }

    @Override
    protected boolean getSearchMenuItemVisibility() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in onCreate, after which the @BindView fields are null.
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }

    protected void bindSubscription() {
        // The whole method does nothing when subscription is null.
        if (subscription != null) {

            // The count is passed twice: once to pick the plural form and once as its format
            // argument. For example, 3 products picks the form for 3, formats 3 into it, and the
            // result fills products_in_subscription.
            String strProducts = getResources().getQuantityString(R.plurals.number_products, subscription.getProducts().size(), subscription.getProducts().size());
            txtNoOfProducts.setText(getString(R.string.products_in_subscription, strProducts));
            layoutSubscriptionDetails.bindSubscription(subscription);
            addressView.bindAddress(subscription.getAddress());
            pricingDetailsView.bindPrices(subscription.getSubTotal(), subscription.getDiscount(), subscription.getShippingCharge(), subscription.getTotalAmount());
            adapter.replaceItems(subscription.getProducts());
            // The shipping note is hidden when the charge text equals the localized "free" string,
            // ignoring case. Otherwise it is shown with the shipping message when one exists, and
            // hidden when none does.
            if (subscription.getShippingCharge().equalsIgnoreCase(getString(R.string.free))) {
                txtShippingChargesInfo.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(subscription.getShippingMessage())) {
                txtShippingChargesInfo.setVisibility(View.VISIBLE);
                txtShippingChargesInfo.setText(subscription.getShippingMessage());
            } else {
                txtShippingChargesInfo.setVisibility(View.GONE);
            }
        }
    }

    private void applyTextStyles() {
        applyTextStyle(txtToolbarTitle, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(txtShippingAddressLabel, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(txtNoOfProducts, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(txtPricingLabel, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(txtShippingChargesInfo, TypographyResolver.TextStyle2.BodySmall);
    }

    // Applies the typography style while keeping the view's existing text colors.
    private void applyTextStyle(TextView txtView, TypographyResolver.TextStyle2 textstyle) {
        if (txtView == null) {
            return;
        }
        ColorStateList colorStateList = txtView.getTextColors();
        TextStyler.Companion.applyTextStyle(txtView, this, textstyle);
        txtView.setTextColor(colorStateList);
    }

    public void showProgressDialog(int resourceId) {
        // Skipped while the activity is finishing, in which case progressDialog keeps its earlier
        // value.
        if (!isFinishing()) {
            progressDialog = NKUtils.createProgressDialog(this, resourceId);
            progressDialog.show();
        }

    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was created, when it is already hidden, or when the activity
        // is finishing.
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    protected void refreshSubscription(JSONObject json) {
        ArrayList<Subscription> subscriptions = Subscription.parseSubscriptionResponse(json);
        // The parsed list is posted before the lookup, so an open MySubscriptionsActivity replaces
        // its rows with it whatever happens below.
        EventBus.getDefault().post(new ItemsEvent(subscriptions));
        // The current subscription is found with equals. When the list is null, empty or lacks it,
        // the screen closes through onBackPressed. Otherwise the matching entry replaces the field
        // and every section is redrawn.
        if (subscriptions != null && !subscriptions.isEmpty() && subscriptions.contains(subscription)) {
            subscription = subscriptions.get(subscriptions.indexOf(subscription));
            bindSubscription();
        } else {
            onBackPressed();
        }
    }

}
