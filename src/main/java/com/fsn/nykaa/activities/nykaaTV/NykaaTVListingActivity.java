/*
 * Hosts a NykaaTVCategoryFragment in fl_nykaa_tv_container, passing it the intent extras as its
 * arguments, under a toolbar with back and search buttons. newIntent writes those extras; back
 * adds a slide-out animation and search opens NykaaTVSearchActivity.
 */
package com.fsn.nykaa.activities.nykaaTV;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.fragments.nykaaTV.NykaaTVCategoryFragment;
import com.fsn.nykaa.superstore.R;

public class NykaaTVListingActivity extends AppCompatActivity {

    @BindView(R.id.ib_search)
    ImageButton mIBSearch;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Null strings are left out instead of stored; has_filters is always written.
     */
    public static Intent newIntent(Context context, String categoryTitle, String categoryId, String categoryPath, boolean hasFilters) {
        Intent intent = new Intent(context, NykaaTVListingActivity.class);
        Bundle bundle = new Bundle();
        if (categoryId != null) {
            bundle.putString("category_id", categoryId);
        }
        if (categoryTitle != null) {
            bundle.putString("category_title", categoryTitle);
        }
        if (categoryPath != null) {
            bundle.putString("api_endpoint", categoryPath);
        }
        bundle.putBoolean("has_filters", hasFilters);
        intent.putExtras(bundle);
        return intent;
    }

    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    /**
     * Serves both the system back action and the ib_back button; the transition set after super
     * makes the screen leave with the enter_from_left and exit_to_right animations.
     */
    @Override
    @OnClick(R.id.ib_back)
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nykaa_tvlistinig);
        ButterKnife.bind(this);

        mIBSearch.setVisibility((View.VISIBLE));

        setSupportActionBar(mToolbar);
        setupActionBar();

        Fragment fragment = new NykaaTVCategoryFragment();
        if (getIntent().getExtras() != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        // Added only on first creation; after recreation the fragment manager restores the
        // existing "CategoryDetail" fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_nykaa_tv_container, fragment, "CategoryDetail").commit();
        }
    }

    /**
     * Starts search without the "extra_page" extra, so the search activity's page type stays null.
     */
    @OnClick(R.id.ib_search)
    protected void onSearchClick() {
        Intent intent = new Intent(this, NykaaTVSearchActivity.class);
        startActivity(intent);
    }
}
