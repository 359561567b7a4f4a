/*
 * Shows the shipping-address screen as a tabbed pager. It reads the address and the origin screen
 * from the intent and passes them, together with the store id, into AddressPagerAdapter. The
 * TabLayout is then attached to that pager. It also relays results: a 105 result for request 101
 * is forwarded to its own caller as 100. Leaving from the cart returns 105.
 */
package com.fsn.nykaa.checkout_v2.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.checkout_v2.views.adapters.AddressPagerAdapter;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.tabs.TabLayout;

public class V2ShippingAddressActivity extends NykaaBaseActivity {

    private ViewPager viewPager;
    private Address address;
    private String fromScreen;

    /**
     * Both fields stay null when the extras are missing, and they are handed to the adapter as
     * they are.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            address = intent.getParcelableExtra("address_key");
            fromScreen = intent.getStringExtra("from_which_screen");
        }
    }

    private void showNewAddressMessage() {
        NKUtils.showCommunicationMessage(this, (TextView) findViewById(R.id.display_msg), "newAddress", null);
    }

    private void setupViewPager() {
        viewPager = findViewById(R.id.viewPagerAddress);
        AddressPagerAdapter adapter = new AddressPagerAdapter(getSupportFragmentManager(), this, address, fromScreen, true, getStoreId());
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabsAddress);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 101 and 105 is acted on, and it is forwarded with its data as result 100.
        // Any other code leaves this screen open.
        if (requestCode == 101) {
            if (resultCode == 105) {
                setResult(100, data);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        NKUtils.hideKeyboard(this, viewPager);
        // Only callers that came from the cart get 105. Other callers receive whatever result was
        // set before.
        if (fromScreen != null && fromScreen.equals("screen_cart")) {
            setResult(105, null);
        }
        super.onBackPressed();
        // Applied after super.onBackPressed so the exit uses the left-to-right animation.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_shipping_address_activity);

        readIntentExtras();

        Toolbar toolbar = findViewById(R.id.toolbarAddress);
        setUpToolbar(toolbar, getString(R.string.shipping_address_title));

        setupViewPager();
        showNewAddressMessage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button runs the back handling, including the cart result, and then still falls
        // through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
