/*
 * Hosts the try-on screen. It sets up a toolbar with an up arrow and a fixed title, then places
 * one TryItOnFragment into the placeholder, passing the launching intent's extras as the
 * fragment's arguments. A help menu item opens a full-screen gestures popup. Up and back both
 * leave with the same slide animation, and every navigation-drawer callback does nothing.
 */
package com.fsn.nykaa.pdp.tryiton.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.superstore.R;

public class TryItOnActivity extends NykaaBaseActivity implements ContainerFragment.NavigationDrawerCallbacks {
    View tagsLayout;
    Toolbar toolbar;
    TextView toolbarTitle;

    /**
     * The try-on page navigates nowhere from here: its page's widget base needs the drawer
     * callbacks of its host.
     */
    @Override
    public void showPage(ContainerFragment.NavigationPage navigationPage) {
    }

    /**
     * Like showPage, the product-page callbacks are required by
     * ContainerFragment.NavigationDrawerCallbacks and have empty bodies, so nothing navigates from
     * this screen.
     */
    @Override
    public void showProductPage(FilterQuery filterQuery) {
    }

    @Override
    public void showProductPageWithTitle(FilterQuery filterQuery, String pageTitle) {
    }

    @Override
    public void showProductListPageWithTitle(FilterQuery filterQuery, String pageTitle) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() so the closing activity slides out to the right while
        // the previous one enters from the left.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_try_it_on);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.txt_toolbar_title);

        tagsLayout = findViewById(R.id.tags_layout);
        setSupportActionBar(toolbar);

        // Everything below is applied only when an action bar was installed. The tags layout is
        // hidden and the custom toolbar TextView shows the title at 18sp, because the action bar's
        // own title is turned off.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            tagsLayout.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(getString(R.string.title_activity_tryiton));
            toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        }

        if (savedInstanceState == null) {
            TryItOnFragment fragment = new TryItOnFragment();
            // The fragment's presenter reads these extras in onCreateView through loadArguments,
            // so they must describe the product to show.
            fragment.setArguments(getIntent().getExtras());

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // This runs only on a fresh create; on recreation the restored fragment is kept with
            // its state.
            transaction.replace(R.id.tryiton_placeholder, fragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.try_it_on, menu);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the new extras; the existing
        // fragment keeps the arguments it was created with.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow goes through onBackPressed, so it gets the same exit animation as
        // the system back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // The help item is not consumed here; the method still falls through to
        // super.onOptionsItemSelected and returns its result.
        if (id == R.id.action_help) {
            showHelp(getWindow().getDecorView().getRootView());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates the gestures popup at full window size and sets the same font on its five text
     * views. Making the popup focusable lets it take key events, and any touch on the popup's
     * content dismisses it.
     */
    public void showHelp(final View anchorView) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.tryiton_gestures_popup, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView txt1 = (TextView) popupView.findViewById(R.id.txt1);
        TextView txt2 = (TextView) popupView.findViewById(R.id.txt2);
        TextView txt3 = (TextView) popupView.findViewById(R.id.txt3);
        TextView txt4 = (TextView) popupView.findViewById(R.id.txt4);
        TextView txt5 = (TextView) popupView.findViewById(R.id.txt5);
        TextStyleUtils.applyFont(this, txt1, R.font.inter_semibold);
        TextStyleUtils.applyFontToAll(this, new TextView[]{txt2, txt3, txt4, txt5},
                R.font.inter_semibold);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 100, 100);
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });
    }
}
