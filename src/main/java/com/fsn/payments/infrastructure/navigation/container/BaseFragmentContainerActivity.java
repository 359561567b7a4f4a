/*
 * Base host activity that shows exactly one fragment, chosen by the FlowRoute name in its launch
 * intent. In onCreate it blocks screen capture unless logs are enabled, parses the route, and
 * creates the fragment or reuses the restored one. The fragment must implement
 * FragmentContainerSettings, which then drives the menu, toolbar, back handling and result
 * forwarding. The layout, which must contain the container view, is set before the fragment is
 * placed. Subclasses supply the layout and set up the toolbar afterwards.
 */
package com.fsn.payments.infrastructure.navigation.container;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fsn.payments.PaymentGlobalIds;
import com.fsn.payments.ViewIds;
import com.fsn.payments.infrastructure.navigation.flow.FlowRoute;
import com.fsn.payments.infrastructure.util.storage.NetworkParametersPreferences;

import java.security.InvalidParameterException;

public abstract class BaseFragmentContainerActivity extends AppCompatActivity {

  /**
   * Parsed from the intent extra in onCreate and used to build the first fragment.
   */
  protected FlowRoute flowRoute;

  /**
   * Same object as containerSettings once onCreate succeeds.
   */
  protected Fragment currentFragment;

  protected FragmentContainerSettings containerSettings;

  /**
   * Replaces or creates the fragment
   *
   * @param f the fragment to show
   * @param addToBackStack if true - the transaction is added to the back stack
   */
  private void replaceFragment(Fragment f, Boolean addToBackStack) {

    // The fragment receives every activity extra, including the route name and any arguments the
    // router added, such as email and cart id.
    f.setArguments(getIntent().getExtras());

    String tag = f.getClass().getName();

    final FragmentManager manager = getSupportFragmentManager();

    FragmentTransaction ft = manager.beginTransaction();
    ft.replace(ViewIds.container, f);
    if (addToBackStack) {
      ft.addToBackStack(tag);
    }
    ft.commit();
    // Running the commit immediately attaches the fragment before onCreate continues into
    // initToolbar.
    manager.executePendingTransactions();
  }

  /**
   * A menu id of 0 means the fragment defines no menu, so the global menu resource is used
   * instead.
   */
  private int getMenuResource() {
    return containerSettings != null
        && containerSettings.getMenuResId() != 0 ? containerSettings.getMenuResId() : PaymentGlobalIds.global;
  }

  private void onMenuActionClicked(MenuItem item, View v) {
    if (containerSettings != null) {
      containerSettings.onMenuItemSelected(item);
    }
  }

  private void secureScreenToAvoidScreenShot() {
    NetworkParametersPreferences prefs = new NetworkParametersPreferences(this);
    // With logs enabled, screenshots and recent-apps previews stay allowed. Otherwise FLAG_SECURE
    // blocks them for this window.
    if (!prefs.isLogsEnabled() && getWindow() != null) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
          WindowManager.LayoutParams.FLAG_SECURE);
    }
  }

  // Called after the content view is set and the first fragment is added
  protected abstract void initToolbar();

  protected abstract int getLayoutResource();

  /**
   * The default builds the fragment from the route. Subclasses may override it to supply a
   * fragment directly.
   */
  protected Fragment createFragment() {
    Fragment fragment = flowRoute.getFragmentInstance();
    if (fragment == null) {
      throw new InvalidParameterException(
          "This route has no fragment! So either override getFragment or use a proper route");
    }
    return fragment;
  }

  protected boolean isToolbarVisible() {
    return containerSettings != null && containerSettings.isToolbarEnabled();
  }

  protected boolean shouldShowHomeAsUp() {
    return containerSettings != null && containerSettings.isHomeAsUpEnabled();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results reach the fragment only when it opts in, after the activity's own handling has run.
    if (containerSettings != null && containerSettings.handlesActivityResult()) {
      currentFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    // If the fragment disallows back, the press is ignored. Because the home button calls this
    // method, Up is blocked as well.
    if (containerSettings != null && containerSettings.isBackPressAllowed()) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    secureScreenToAvoidScreenShot();

    Bundle bundleExtras = getIntent().getExtras();
    String flowRouteString = bundleExtras != null ?
        bundleExtras.getString("bundle_container_flow_routes") : null;
    if (flowRouteString == null) {
      throw new InvalidParameterException("You need to pass a FlowRoutes name.");
    }
    // valueOf needs the exact constant name, as written by FlowRoute.getIntent.
    flowRoute = FlowRoute.valueOf(flowRouteString);
    if (flowRoute == null) {
      throw new InvalidParameterException("Please pass a valid Route");
    }

    // After recreation, the framework has already re-added the fragment to the container. Reusing
    // it avoids stacking a second copy.
    currentFragment = savedInstanceState != null
        ? getSupportFragmentManager().findFragmentById(ViewIds.container) : null;
    boolean restored = currentFragment != null;
    if (!restored) {
      currentFragment = createFragment();
    }
    // Any fragment that does not implement the settings interface stops the activity here, before
    // a layout is set.
    if (currentFragment instanceof FragmentContainerSettings) {
      containerSettings = ((FragmentContainerSettings) currentFragment);
    } else {
      throw new RuntimeException("Fragment needs to implement FragmentContainerSettings!");
    }

    setContentView(getLayoutResource());

    // Not added to the back stack, so Back finishes the activity instead of leaving it empty. A
    // fragment restored after recreation is kept.
    if (!restored) {
      replaceFragment(currentFragment, false);
    }

    initToolbar();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(getMenuResource(), menu);

    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);

      if (item != null && item.getActionView() != null) {
        // Items with an action view do not trigger onOptionsItemSelected, so their clicks are
        // forwarded to the fragment here.
        item.getActionView().setOnClickListener(v -> {
          onMenuActionClicked(item, v);
        });
      }
    }

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home first runs back handling and is then still passed to the fragment like any other item.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    if (containerSettings != null) {
      containerSettings.onMenuItemSelected(item);
    }
    return super.onOptionsItemSelected(item);
  }
}
