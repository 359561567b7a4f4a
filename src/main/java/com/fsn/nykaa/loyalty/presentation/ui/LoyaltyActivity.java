package com.fsn.nykaa.loyalty.presentation.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyInfoFragment;
import com.fsn.nykaa.superstore.R;

/**
 * The rewards (super cash) screen: hosts a LoyaltyInfoFragment and keeps the balance and the
 * entry point it was opened with ("SUPER_CASH_BALANCE", "isClickedFromOptionMenu") for the
 * fragments it holds.
 */
public class LoyaltyActivity extends LoyaltyBaseActivity {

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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.host_container, new LoyaltyInfoFragment())
                    .commit();
        }
    }

    /** The balance the opening screen passed on; null when it passed none. */
    public String getSuperCashBalance() {
        return getIntent().getStringExtra("SUPER_CASH_BALANCE");
    }

    public boolean isOpenedFromOptionMenu() {
        return getIntent().getBooleanExtra("isClickedFromOptionMenu", false);
    }
}
