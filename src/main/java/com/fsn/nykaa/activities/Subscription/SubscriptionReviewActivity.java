/*
 * Review step of the subscription flow. onCreate reads the product JSON, the parcelled address and
 * a ReviewSubscription from the launching Intent, keeps them in fields and binds them to the
 * views. The confirm button checks connectivity and then posts to /subscriptions/subscribe, with
 * parameters built from those three fields. On success the confirmation screen is started for
 * result, and its result comes back through BaseSubscriptionActivity.onActivityResult. A progress
 * dialog is shown before the request and closed in its completion callback.
 */
package com.fsn.nykaa.activities.Subscription;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.model.ReviewSubscription;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.widget.AddressView;
import com.fsn.nykaa.widget.SubscriptionProductContainer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionReviewActivity extends BaseSubscriptionActivity {

    private Unbinder unbinder;
    private Product product;
    /**
     * Holds only the most recent dialog made by showProgress; dismissProgress closes this one.
     */
    private ProgressDialog progressDialog;
    private Address address;
    private ReviewSubscription reviewSubscription;

    @BindView(R.id.activity_subscription_review)
    RelativeLayout parentView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @BindView(R.id.layout_subscription_product_container)
    SubscriptionProductContainer subscriptionProductContainer;

    @BindView(R.id.txt_subscription_label)
    TextView txtSubscriptionLabel;

    @BindView(R.id.txt_shipping_label)
    TextView txtShippingLabel;

    @BindView(R.id.txt_confirm)
    TextView txtConfirm;

    @BindView(R.id.address_view)
    AddressView addressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_review);
        // Must run before the toolbar and text-style calls, because those views are assigned by
        // this binding.
        unbinder = ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getString(R.string.subscription));
        applyTextStyle(txtToolbarTitle, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(txtShippingLabel, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(txtSubscriptionLabel, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(txtConfirm, TypographyResolver.TextStyle2.TitleXSmall);

        // The product arrives as a JSON string and is parsed below; the address arrives as a
        // Parcelable and the review data as a Serializable.
        String productJson = getIntent().getStringExtra("product");
        address = getIntent().getParcelableExtra("address");
        reviewSubscription = (ReviewSubscription) getIntent().getSerializableExtra("review_subscription");
        addressView.bindAddress(address);

        // If parsing throws, the exception is only printed, product is not assigned and
        // bindProduct is not called.
        try {
            product = new Product(new JSONObject(productJson));
            // The selected option is applied only to products that have options; a missing extra
            // gives -1.
            if (product.getOptionType() != Product.OptionType.NoOption) {
                product.setSelectedPosition(getIntent().getIntExtra("selected_option_position", -1));
            }
            bindProduct(product);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so any menu event counts as handled here; only home
        // triggers back navigation.
        return true;
    }

    /**
     * Invoked through the generated binding's debouncing click listener on
     * btn_confirm_subscription.
     */
    @OnClick(R.id.btn_confirm_subscription)
    public void confirmSubscription() {

        if (NKUtils.isNetworkConnected(this)) {
            submitSubscription();
        } else {
            NKUtils.showErrorSnackBar(this, parentView, getString(R.string.connect_to_internet));
        }
    }

    private void submitSubscription() {
        showProgress(R.string.confirming_subscription);
        NykaaRestClient.getInstance(this).postAuthenticated("/subscriptions/subscribe", buildSubscribeParams(), new NykaaResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // The untyped callback casts the result to JSONObject and forwards it to the typed
                // overload below.
                onSuccess((JSONObject) result);
            }

            public void onSuccess(JSONObject response) {
                Intent intent = new Intent(SubscriptionReviewActivity.this, SubscriptionConfirmationActivity.class);
                // The response body is not read; the next screen gets the product re-serialized to
                // the same JSON form that onCreate parses, plus the stored address and delivery
                // message.
                intent.putExtra("product", product.getProduct().toString());
                if (product.getOptionType() != Product.OptionType.NoOption) {
                    intent.putExtra("selected_option_position", product.getSelectedPosition());
                }

                intent.putExtra("address", (Parcelable) address);
                intent.putExtra("delivery_message", reviewSubscription.getDeliveryMessage());
                // Request code 4532 is the same number that BaseSubscriptionActivity checks as a
                // result code.
                startActivityForResult(intent, 4532);
                NKUtils.overrideEnterFromRightAnimation(SubscriptionReviewActivity.this);
            }

            @Override
            public void onError(NykaaResponseListener.ApiError2 apiError) {
                Logger.logDebug("TAG:", "error:" + apiError);
                // No snackbar while finishing; an empty server message falls back to the generic
                // error string.
                if (!isFinishing()) {
                    NKUtils.showErrorSnackBar(SubscriptionReviewActivity.this, parentView, TextUtils.isEmpty(apiError.getMessage()) ? getString(R.string.something_wrong) : apiError.getMessage());
                }
            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                dismissProgress();
            }
        }, "");
    }

    private HashMap buildSubscribeParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sub_id", reviewSubscription.getSubscriptionId());
        // Converted because the parameter map holds only strings.
        params.put("bucket_id", String.valueOf(reviewSubscription.getBucketId()));
        params.put("address_id", address.getAddressId());
        params.put("pincode", address.getPincode());
        // The server gets the stored frequency plus one: a stored value of 0 is sent as "1", and 2
        // as "3".
        params.put("frequency", String.valueOf(product.getSubscribedProductsFrequency() + 1));
        return params;
    }

    private void bindProduct(Product product) {
        subscriptionProductContainer.bindProduct(product, reviewSubscription.getDeliveryMessage());
    }

    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 style) {
        // A null view is skipped, so a missing view cannot fail the styling in onCreate.
        if (textView == null) {
            return;
        }

        // Keep the view's own text colours; only the typography is applied
        ColorStateList colorStateList = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, this, style);
        textView.setTextColor(colorStateList);
    }

    public void showProgress(int message) {
        // A new dialog is created and shown only while the activity is not finishing.
        if (!isFinishing()) {
            progressDialog = NKUtils.createProgressDialog(this, message);
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        // Nothing is dismissed while finishing; the null and isShowing checks cover calls before
        // any dialog was shown.
        if (!isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
