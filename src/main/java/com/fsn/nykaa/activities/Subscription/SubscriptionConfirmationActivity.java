/*
 * Shows a subscription confirmation made of the product, the shipping address and a delivery
 * message, all read from the launching Intent. onCreate styles the text views and rebuilds the
 * Product from the JSON string in the "product" extra. It applies the chosen option position when
 * the product has options, then binds product and address together. The schedule button opens
 * MySubscriptionsActivity. Back, from the key or the toolbar, ends this screen with a fixed result
 * code.
 */
package com.fsn.nykaa.activities.Subscription;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.AddressView;
import com.fsn.nykaa.widget.SubscriptionProductView;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionConfirmationActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.layout_subscription_product)
    SubscriptionProductView subscriptionProduct;
    @BindView(R.id.btn_view_subscription_schedule)
    Button btnViewSubscriptionSchedule;
    @BindView(R.id.txt_confirmed)
    TextView txtConfirmed;
    @BindView(R.id.txt_order_created)
    TextView txtOrderCreated;
    @BindView(R.id.txt_shipping_address_label)
    TextView txtShippingAddrLabel;
    @BindView(R.id.address_view)
    AddressView addressView;

    /**
     * Built from the "product" extra; stays null if that JSON fails to parse.
     */
    private Product product;
    /**
     * Read as a Parcelable extra; null when the Intent has none.
     */
    private Address address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_confirmation);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getString(R.string.confirmation));
        applyTextStyle(txtToolbarTitle, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(btnViewSubscriptionSchedule, TypographyResolver.TextStyle2.ButtonMedium);
        applyTextStyle(txtConfirmed, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(txtShippingAddrLabel, TypographyResolver.TextStyle2.SubtitleMedium);
        applyTextStyle(txtOrderCreated, TypographyResolver.TextStyle2.BodyMedium);
        String strProduct = getIntent().getStringExtra("product");
        address = getIntent().getParcelableExtra("address");
        txtOrderCreated.setText(getIntent().getStringExtra("delivery_message"));
        try {
            product = new Product(new JSONObject(strProduct));
            // The position extra is read only for products with options, and it defaults to -1
            // when the extra is absent.
            if (product.getOptionType() != Product.OptionType.NoOption)
                product.setSelectedPosition(getIntent().getIntExtra("selected_option_position", -1));
            bindProduct(product);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.btn_view_subscription_schedule)
    public void viewSubscriptionSchedule() {
        Intent intent = new Intent(this, MySubscriptionsActivity.class);
        // This screen is not finished here, so it stays beneath the list and back returns to it.
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed so it sets the same result code as the back key; true is
        // returned for every item.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called; the result code is set before finish so the launching activity
        // receives it.
        setResult(4532);
        finish();
    }

    private void bindProduct(Product product) {
        subscriptionProduct.bindWithVisibility(product, 0);
        addressView.bindAddress(address);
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

}
