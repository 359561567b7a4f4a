/*
 * Lists the signed-in customer's saved addresses during a subscription flow and sends the chosen
 * one for a review check before the review screen opens. onCreate parses the product extra, builds
 * the adapter and its listener, then calls refreshAddresses, which either shows the no-internet
 * layout or posts to /address/all. Adding or editing an address opens the form for a result, and
 * onActivityResult puts the returned Address into the adapter; editingPosition carries the row
 * index from onEditAddress to that result. Selecting an address posts params built from product
 * and optionProduct. A cannot-deliver reply shows a dialog; otherwise SubscriptionReviewActivity
 * starts, behind a quantity alert when the reply has a can-update value.
 */
package com.fsn.nykaa.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.Subscription.BaseSubscriptionActivity;
import com.fsn.nykaa.activities.Subscription.SubscriptionReviewActivity;
import com.fsn.nykaa.adapter.AddressListAdapter;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.model.ReviewSubscription;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import com.fsn.nykaa.widget.ListSpacingItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The click handlers and the response callbacks use adapter, which exists only when the product
 * extra parsed in onCreate.
 */
public class AddressListActivity extends BaseSubscriptionActivity {

    @BindView(R.id.parent_view)
    RelativeLayout parentView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;

    @BindView(R.id.r_address_list)
    RecyclerView rAddressList;

    @BindView(R.id.btn_add_address)
    Button btnAddAddress;

    @BindView(R.id.btn_show_more_address)
    Button btnShowMoreAddress;

    @BindView(R.id.txt_shipping_address_label)
    TextView txtShippingAddressLabel;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.container_layout)
    View containerLayout;

    @BindView(R.id.layout_no_internet)
    View layoutNoInternet;

    /**
     * showProgressDialog replaces this on every call, so dismissProgressDialog can only dismiss
     * the most recent dialog.
     */
    private ProgressDialog progressDialog;

    private AddressListAdapter adapter;
    private Unbinder unbinder;
    /**
     * Holds the row index of the address being edited. It is set in onEditAddress, read when the
     * 5464 result arrives, and stays -1 until an edit starts.
     */
    private int editingPosition = -1;
    /**
     * product is the product parsed from the intent. optionProduct is its selected option, or
     * product itself when it has no options; its ID is sent as product_id.
     */
    private Product product = null;
    private Product optionProduct = null;
    /**
     * Reloads the address list.
     */
    @OnClick(R.id.btn_retry)
    public void retry() {
        refreshAddresses();
    }

    /**
     * Connectivity is checked first. Offline, the no-internet layout shows and no request is made.
     * Online, that layout hides and the spinner shows until fetchAddressList's onCompletion hides
     * it.
     */
    private void refreshAddresses() {
        if (NKUtils.isNetworkConnected(AddressListActivity.this)) {
            layoutNoInternet.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            fetchAddressList();
        } else {
            layoutNoInternet.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_add_address)
    public void addAddress() {
        Intent intent = new Intent(this, AddressFormActivity.class);

        // The flag is true only while the adapter has zero items. Request code 123 tells
        // onActivityResult to append the returned address.
        intent.putExtra("com.fsn.nykaa.activities.AddressFormActivity.IsFirstAddress", adapter.getItemCount() == 0);
        this.startActivityForResult(intent, 123);
    }

    @OnClick(R.id.btn_show_more_address)
    public void showMoreAddress() {
        // The button is hidden because once every address is shown there is nothing more to
        // reveal.
        btnShowMoreAddress.setVisibility(View.GONE);
        adapter.showAllAddresses();
    }

    public void dismissProgressDialog(){
        // Dialog work is skipped while the activity is finishing.
        if (!isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        }
    }

    public void showProgressDialog(int message) {
        if (!isFinishing()) {
            // A new dialog is created on each call and overwrites the field.
            progressDialog = NKUtils.createProgressDialog(this,message);
            progressDialog.show();
        }
    }

    private void fetchAddressList() {

        HashMap<String, String> params = new HashMap<>();
        // The weak reference lets each callback see that the activity is gone or finishing and
        // return early without touching its views.
        final WeakReference<AddressListActivity> mWeakReference = new WeakReference<>(AddressListActivity.this);
        params.put("customer_id", User.getInstance(this).getCustomerId());
        NykaaRestClient.getInstance(getApplicationContext()).postAuthenticated("/address/all", params, new NykaaResponseListener() {
            @Override
            public void onSuccess(Object response) {
                response= (JSONObject)response;
                if (mWeakReference.get() == null || mWeakReference.get().isFinishing()) {
                    return;
                }

                // Only a JSON object with a "data" key reveals the container. Any other reply
                // hides the label, and the container keeps the state set in onCreate.
                if(response!=null && ((JSONObject)response).has("data")) {
                    containerLayout.setVisibility(View.VISIBLE);
                    // total_count defaults to 0 when it is absent. A count of 0 skips parsing, so
                    // the adapter and the label keep their previous state.
                    int totalAddressCount = ((JSONObject) response).optInt("total_count", 0);
                    if(totalAddressCount != 0 ){
                        JSONArray addressData = ((JSONObject)response).optJSONArray("data");
                        // A missing or non-array "data" value is treated as an empty array.
                        if (addressData == null) {
                            addressData = new JSONArray();
                        }

                        ArrayList<Address> addresses = new ArrayList<>();
                        for (int i = 0; i < addressData.length(); i++) {
                            JSONObject jsonObject = addressData.optJSONObject(i);
                            addresses.add(new Address(jsonObject));
                        }

                        // The show-more button appears only when the parsed count is above
                        // AddressListAdapter.collapsedItemLimit; a count equal to the limit keeps
                        // it hidden.
                        updateShowMoreVisibility(addresses.size());

                        if (addresses.size() > 0) {
                            txtShippingAddressLabel.setVisibility(View.VISIBLE);
                            adapter.setAddresses(addresses);
                        } else {
                            txtShippingAddressLabel.setVisibility(View.GONE);
                        }
                    }
                }else {
                    txtShippingAddressLabel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ApiError2 error) {
                if (mWeakReference.get() == null || mWeakReference.get().isFinishing()) {
                    return;
                }

                // Any error shows the no-internet layout, which holds the retry button, plus the
                // server message in a snackbar.
                layoutNoInternet.setVisibility(View.VISIBLE);
                NKUtils.showSnackBarDefault(AddressListActivity.this, parentView, error.getMessage());
            }

            @Override
            public void onCompletion() {
                if (mWeakReference.get() == null || mWeakReference.get().isFinishing()) {
                    return;
                }

                // Hides the spinner that refreshAddresses showed.
                progressBar.setVisibility(View.GONE);
            }
        },"");
    }



    private void updateShowMoreVisibility(int count) {
        if (count <= AddressListAdapter.collapsedItemLimit) {
            btnShowMoreAddress.setVisibility(View.GONE);
        } else {
            btnShowMoreAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 40 is handled. Request code 123 appends the returned Address and 5464
        // replaces the row at editingPosition; any other result leaves the list unchanged.
        if(resultCode == 40){
            Bundle extras = data.getExtras();
            if(requestCode == 123) {
                Address address = extras.getParcelable("com.fsn.nykaa.activities.AddressFormActivity.AddressKey");
                adapter.addAddress(address);
            }else if(requestCode == 5464){
                Address address = extras.getParcelable("com.fsn.nykaa.activities.AddressFormActivity.AddressKey");
                adapter.replaceAddress(address,editingPosition);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);

        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The up arrow is routed to onBackPressed in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getString(R.string.subscription));

        // Stays hidden until fetchAddressList gets a reply that contains "data".
        containerLayout.setVisibility(View.GONE);

        // Each view keeps its own text color; see applyTextStyle.
        applyTextStyle(txtToolbarTitle,TextStyle2.SubtitleMedium);
        applyTextStyle(btnAddAddress, TextStyle2.ButtonMedium);
        applyTextStyle(txtShippingAddressLabel,TextStyle2.SubtitleMedium);

        // The "product" extra must be a JSON string. If it fails to parse, the catch only logs it,
        // and the adapter is never created and no addresses are fetched.
        String productJson = getIntent().getStringExtra("product");
        try {
            product = new Product(new JSONObject(productJson));
            // For products with options, the selected_option_position extra (default -1) picks the
            // option that becomes optionProduct.
            if (product.getOptionType() != Product.OptionType.NoOption) {
                product.setSelectedPosition(getIntent().getIntExtra("selected_option_position", -1));
                optionProduct = product.getSelectedOption();
            } else optionProduct = product;
            adapter = new AddressListAdapter(this);
            rAddressList.setAdapter(adapter);
            rAddressList.setLayoutManager(new LinearLayoutManager(this));
            // Adds a spacing of 10 between rows.
            rAddressList.addItemDecoration(new ListSpacingItemDecoration(this, 10));
            adapter.setAddressListener(new AddressListAdapter.AddressActionListener() {
                @Override
                public void onEditAddress(int position, Address addressObject) {
                    // Stored so the 5464 result knows which row to replace.
                    editingPosition = position;
                    Intent intent = new Intent(AddressListActivity.this, AddressFormActivity.class);
                    intent.putExtra("com.fsn.nykaa.activities.AddressFormActivity.AddressKey", (Parcelable) addressObject);
                    // When editing, the IsFirstAddress flag comes from the address's default flag,
                    // not from the item count.
                    intent.putExtra("com.fsn.nykaa.activities.AddressFormActivity.IsFirstAddress", addressObject.getIsDefault());
                    startActivityForResult(intent, 5464);
                }

                @Override
                public void onSelectAddress(int position, Address addressObject) {
                    // Connectivity is checked before the review request; offline, only an error
                    // snackbar is shown.
                    if (NKUtils.isNetworkConnected(AddressListActivity.this)) {
                        reviewSubscription(addressObject);
                    } else {
                        NKUtils.showErrorSnackBar(AddressListActivity.this, parentView
                                , getString(R.string.connect_to_internet));
                    }
                }
            });


            refreshAddresses();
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
        return true;
    }

    private void reviewSubscription(final Address address) {
        // Shown before the request and dismissed in onCompletion.
        showProgressDialog(R.string.reviewing_subscription);
        NykaaRestClient.getInstance(this).postAuthenticated("/subscriptions/review_subscription", buildReviewParams(address), new NykaaResponseListener() {
            @Override
            public void onSuccess(final Object response) {
                if(response != null) {
                    ReviewSubscription data = ReviewSubscription.initialiseFromJSON(((JSONObject) response));
                    if (data != null) {
                        // A cannotDeliver value of 1 shows the server's delivery message. The
                        // dialog's listener does nothing, so the user stays on this list.
                        if (data.getCannotDeliver() == 1) {
                            NKUtils.showCommonDialog(AddressListActivity.this, "ProductNotServiceable", data.getDeliveryMessage(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        } else {
                            Intent intent = new Intent(AddressListActivity.this, SubscriptionReviewActivity.class);
                            // The selected option index is forwarded only for products with
                            // options.
                            if (product.getOptionType() != Product.OptionType.NoOption) {
                                intent.putExtra("selected_option_position", product.getSelectedPosition());
                            }
                            intent.putExtra("address", (Parcelable) address);
                            intent.putExtra("review_subscription", data);
                            // With a can-update value, the product's subscribed quantity is set
                            // from it and the intent waits behind the quantity alert; otherwise
                            // the review screen opens at once. The product JSON is added after
                            // setSubscribedProductsQty.
                            if (data.getCanUpdate() != null) {
                                try {
                                    product.setSubscribedProductsQty(data.getCanUpdate());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                intent.putExtra("product",product.getProduct().toString());
                                showQuantityAlert(intent, data.getQtyMessage());
                            } else {
                                intent.putExtra("product",product.getProduct().toString());
                                AddressListActivity.this.startActivityForResult(intent, 4532);
                                NKUtils.overrideEnterFromRightAnimation(AddressListActivity.this);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ApiError2 error) {
                // Only error code 188 shows a message; any other error just ends with the dialog
                // being dismissed.
                if(error.getErrorCode() == 188){
                    NKUtils.showSnackBarDefault(AddressListActivity.this, parentView ,error.getMessage());

                }
            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                dismissProgressDialog();
            }
        }, "");
    }
    /**
     * CANCEL calls onBackPressed and leaves this screen. CONTINUE starts the review screen with
     * the prepared intent, using request code 4532.
     */
    private void showQuantityAlert(final Intent intent, String msg) {
        NKUtils.showAlertDialog(this, "ALERT",
                msg,
                "CANCEL", "CONTINUE",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(intent, 4532);
                        NKUtils.overrideEnterFromRightAnimation(AddressListActivity.this);
                    }
                });

    }

    /**
     * product_id is optionProduct's ID. parent_id is "NA" for products without options and the
     * parent product's ID otherwise. qty comes from product, and frequency is sent one higher than
     * stored, so a stored 2 is sent as 3.
     */
    private HashMap<String,String> buildReviewParams(Address address) {
        HashMap<String, String > params = new HashMap<>();
        params.put("product_id", optionProduct.getProductID());
        if (product.getOptionType() == Product.OptionType.NoOption) {
            params.put("parent_id", "NA");
        }else {
            params.put("parent_id", product.getProductID());
        }
        params.put("address_id", address.getAddressId());
        params.put("pincode", address.getPincode());
        params.put("qty", String.valueOf(product.getSubscribedProductsQty()));
        params.put("frequency", String.valueOf(product.getSubscribedProductsFrequency() + 1));

        return params;
    }

    /**
     * Saves the current text colors, applies the style, then restores them, so the view keeps its
     * color and takes the rest of the style.
     */
    private void applyTextStyle(TextView textView, TextStyle2 style2){
        if(textView==null) return;
        ColorStateList existingColor = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, this, style2);
        textView.setTextColor(existingColor);
    }
}
