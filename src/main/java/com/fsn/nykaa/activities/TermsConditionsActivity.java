/*
 * Shows the terms-and-conditions screen: onCreate sets the layout, gives the action bar a styled
 * localized title and an up arrow, then places a TermsAndConditionsFragment into the terms
 * placeholder. The system back key and the up arrow both end in onBackPressed, which finishes the
 * screen with a left-to-right slide animation.
 */
package com.fsn.nykaa.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.fragments.TermsAndConditionsFragment;
import com.fsn.nykaa.superstore.R;

public class TermsConditionsActivity extends NykaaBaseActivity {

    /**
     * Read from resources in onCreate and used only to build the styled action-bar title.
     */
    private String titleText;
    ActionBar actionBar;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The transition is set after finish, so the closing screen uses the enter-from-left and
        // exit-to-right animation pair.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        titleText = getString(R.string.tnc_title);

        actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme supplies no action bar, so title setup
        // is skipped rather than failing.
        if (actionBar != null) {
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(TextStyleUtils.interMediumText(this, titleText));
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction =  fragmentManager.beginTransaction();
        Fragment termsAndConditionsFragment =  TermsAndConditionsFragment.newInstance(true);
        // replace removes any fragment already in the placeholder before adding this one, so the
        // container holds a single terms fragment even when onCreate runs again after recreation.
        fragmentTransaction.replace(R.id.terms_placeholder, termsAndConditionsFragment);
        fragmentTransaction.commit();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.global, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so both ways out share the same finish and
        // animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
