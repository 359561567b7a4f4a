package com.fsn.nykaa.cart2.coupons.presentation;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.fsn.nykaa.cart2.coupons.presentation.ui.fragment.CouponsFragment;
import com.fsn.nykaa.superstore.R;

/**
 * The coupons screen: hosts a CouponsFragment, owns the progress dialog it shows while a coupon
 * is applied, and shows its errors. The fragment closes the screen with result 104 once a coupon
 * is applied.
 */
public class CouponsActivityV2 extends BaseCouponsActivity {

    /** Extra set when the screen is opened from the account page rather than from the cart. */
    public static final String FROM_MY_ACCOUNTS_KEY = "is_from_my_accounts";

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        Toolbar toolbar = findViewById(R.id.host_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        if (savedInstanceState == null) {
            CouponsFragment fragment = new CouponsFragment();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.host_container, fragment)
                    .commit();
        }
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void showCouponError(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
