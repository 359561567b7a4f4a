/*
 * Hosts the account screens as a stack of fragments in one container, starting with
 * V2MyAccountFragment on a fresh launch. Each addFragment pushes a screen onto the back stack, and
 * back pops one level while restoring the account title. When only the root entry is left, back
 * finishes the activity instead of popping. Screenshots are blocked and Google sign-in is
 * initialised before the first fragment is added.
 */
package com.fsn.nykaa.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker.ScreenName;
import com.fsn.nykaa.authentication.utils.GoogleSignInHelper;
import com.fsn.nykaa.fragments.V2MyAccountFragment;
import com.fsn.nykaa.superstore.R;

public class V2MyAccountActivity extends InjectablePushActivity {
    public final String tag = V2MyAccountActivity.class.getSimpleName();
    public static ScreenName myAccountPage = ScreenName.MyAccounts_V2;

    /**
     * Called by pushed screens to change the title; it does nothing when the theme has no action
     * bar.
     */
    public void setActivityTitle(String title) {
        if(getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    @Override
    public void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(com.evleno.ndn_sdk.R.id.container, fragment);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets a screen be pushed even after state was saved, but such a
        // push can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        NKUtils.hideKeyboard(this, getWindow().getDecorView());
        // A count of 1 means only the root fragment remains, and popping it would empty the
        // container, so the activity closes instead.
        if(getSupportFragmentManager().getBackStackEntryCount() == 1)
            finish();
        else {
            // The title is reset before the pop because the screen being removed may have changed
            // it through setActivityTitle.
            setActivityTitle(getString(R.string.title_activity_my_account));
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        secureScreenToAvoidScreenShot();
        setContentView(R.layout.activity_parent_container);

        GoogleSignInHelper.getInstance().init(this, null, null);
        // On recreation the fragment manager restores the stack itself, so the root is added only
        // on a fresh start to avoid a duplicate.
        if (savedInstanceState == null)
            addFragment(new V2MyAccountFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home ) {
            onBackPressed();
        }
        // Returns true for every item, so no menu selection reaches the superclass handling.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
