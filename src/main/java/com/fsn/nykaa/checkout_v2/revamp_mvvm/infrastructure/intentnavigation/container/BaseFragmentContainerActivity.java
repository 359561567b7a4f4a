/*
 * Hosts one fragment chosen by the route name passed in the "bundle_container_flow_routes" extra,
 * and lets that fragment steer the container through FragmentContainerSettings. onCreate resolves
 * the route and reuses the fragment the system restored into the container, or else asks the route
 * for a new one. It then sets the subclass layout, binds views, attaches the fragment and calls
 * the subclass setupToolbar last. Menu, back, up and activity-result handling all read the
 * fragment's settings afterwards.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.infrastructure.intentnavigation.container;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.fsn.nykaa.checkout_v2.revamp_mvvm.infrastructure.intentnavigation.flow.FlowRoutes;
import com.fsn.nykaa.superstore.R;

import java.security.InvalidParameterException;

public abstract class BaseFragmentContainerActivity extends AppCompatActivity {

    protected Fragment fragment;
    protected FlowRoutes flowRoute;

    protected FragmentContainerSettings containerSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String route = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            route = bundle.getString("bundle_container_flow_routes");

        // A missing extras bundle and a missing key both end here, so every launch Intent must
        // carry the route name.
        if (route == null) throw new InvalidParameterException("You need to pass a FlowRoutes name.");

        flowRoute = FlowRoutes.valueOf(route);
        if (flowRoute == null) throw new InvalidParameterException("Please pass a valid Route");

        // After recreation the fragment manager has already put the old fragment back in the
        // container, so it is looked up rather than created twice; on a first launch
        // savedInstanceState is null and the lookup is skipped.
        fragment = savedInstanceState != null
                ? getSupportFragmentManager().findFragmentById(com.evleno.ndn_sdk.R.id.container) : null;
        boolean restored = fragment != null;
        if (!restored)
            fragment = getRouteFragment();
        // Restored and new fragments alike must implement the settings interface, because toolbar,
        // menu, back and result handling all cast to it.
        if (!(fragment instanceof FragmentContainerSettings))
            throw new RuntimeException("Fragment needs to implement FragmentContainerSettings!");
        containerSettings = (FragmentContainerSettings) fragment;
        // The layout has to be set before binding and before the transaction, since the container
        // view the fragment goes into comes from this layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // A restored fragment is already attached with its arguments, so replacing it again would
        // throw away its state.
        if (!restored)
            replaceFragment(fragment, false);

        // Runs last so subclasses can rely on containerSettings and the bound views being set.
        setupToolbar();
    }

    protected abstract int getLayoutId();

    protected abstract void setupToolbar();

    private void replaceFragment(Fragment fragment, boolean addToBackStack) {
        // Pass the Intent extras on as the fragment's arguments
        fragment.setArguments(getIntent().getExtras());
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(com.evleno.ndn_sdk.R.id.container, fragment);
        // The first fragment is never put on the back stack, so a back press finishes the activity
        // instead of leaving an empty container.
        if (addToBackStack)
            ft.addToBackStack(backStateName);
        ft.commit();
        // Runs the commit at once, so the fragment is attached before setupToolbar and the rest of
        // onCreate.
        manager.executePendingTransactions();
    }

    protected Fragment getRouteFragment() {
        Fragment fragment = flowRoute.getFragmentInstance();
        if (fragment == null)
            throw new InvalidParameterException("This route has no fragment! So either override getFragment or use a proper route");
        return fragment;
    }


    private int getMenuResId() {
        // A settings value of 0 falls back to R.menu.global, so a menu is always inflated; for
        // example getMenuResId() returning 0 inflates R.menu.global.
        return (containerSettings != null && containerSettings.getMenuResId() != 0) ? containerSettings.getMenuResId() : R.menu.global;
    }

    protected boolean hasToolbar() {
        return containerSettings != null && containerSettings.isToolbarVisible();
    }

    protected boolean shouldShowHomeAsUp() {
        return containerSettings != null && containerSettings.isHomeAsUpEnabled();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //for fragments on container that need activity results
        if (containerSettings != null && containerSettings.shouldForwardActivityResult()) {
            // Only fragments that opt in receive the result; otherwise only the activity's own
            // handling runs.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // When the fragment returns false the press is dropped entirely and the fragment must
        // handle going back; the slide animation plays only when the activity really goes back.
        if (containerSettings != null && containerSettings.isBackNavigationAllowed()) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getMenuResId(), menu);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem menuItem = menu.getItem(i);
            // Items with a custom action view don't reach onOptionsItemSelected when tapped, so a
            // listener sends them straight to the fragment.
            if (menuItem != null && menuItem.getActionView() != null) {
                menuItem.getActionView().setOnClickListener(view -> handleActionViewClick(menuItem, view));
            }
        }
        return true;
    }

    private void handleActionViewClick(MenuItem menuItem, View view) {
        if (containerSettings != null) {
            containerSettings.onMenuItemSelected(menuItem);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same back rule, and the item still falls through to the
        // fragment below, so the fragment sees the home item too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        if (containerSettings != null) {
            containerSettings.onMenuItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

}
