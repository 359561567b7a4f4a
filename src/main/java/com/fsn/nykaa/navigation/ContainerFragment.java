/*
 * Hosts the navigation drawer's content as a stack of child fragments and links the drawer to the
 * activity's action bar. On first creation it adds the home menu under the tag "SavedOption".
 * Category and brand requests from child screens push new screens with slide animations onto the
 * child back stack, and closeDrawer pops one level. The host activity must implement
 * NavigationDrawerCallbacks, and setupDrawer must run before configuration changes, options
 * selection or lockDrawerClosed reach drawerToggle. Product and page navigation close the drawer,
 * then call the activity 300 ms later. A shared-preference flag opens the drawer automatically
 * until the user has opened it once.
 */
package com.fsn.nykaa.navigation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.superstore.R;

public class ContainerFragment extends Fragment implements BaseNavigationFragment.NavigationListener {

    /**
     * Read in onCreate to choose the home menu's flag and passed to each sub-category screen, so
     * setSelectedOption must be called before onCreate to affect the home menu.
     */
    protected String selectedOption;
    /**
     * Whether the user has opened the drawer before; until then the drawer is shown on launch.
     * Stored in the default shared preferences.
     */
    private boolean drawerLearned;

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Both drawer fields stay null until setupDrawer runs. closeDrawerPanel and isDrawerOpen check
     * for that, so they do nothing or return false before it.
     */
    private DrawerLayout drawerLayout;
    private View drawerPanel;
    /**
     * The host activity, set in onAttach and cleared in onDetach. The delayed navigation runnables
     * check it so they do nothing after detach.
     */
    private NavigationDrawerCallbacks callbacks;

    /**
     * True when the fragment is recreated from saved state. In that case the home menu is not
     * added again, because the child manager restores it, and the drawer does not open
     * automatically.
     */
    private boolean isRestored;

    private View rootView;

    public ContainerFragment() {
    }

    /**
     * The four animations cover forward enter and exit and then back enter and exit. Adding to the
     * back stack lets closeDrawer's popBackStack return to the previous menu.
     */
    private void replaceWithBackStack(BaseNavigationFragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        ft.replace(R.id.navigationContainer, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        try {
            // Attaching fails at once with this message if the activity does not implement the
            // callbacks.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Throws if setupDrawer has not created drawerToggle yet.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same key is written in onDrawerOpened the first time the drawer opens.
        drawerLearned = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("navigation_drawer_learned", false);

        if (savedInstanceState != null) {
            isRestored = true;
        } else {
            // The home menu's flag is true only when selectedOption is non-empty and differs from
            // AppConfig.appType, ignoring case, so a null option gives false. Executing the
            // pending transaction makes the child findable by tag right away, for example by
            // loadMenu.
            getChildFragmentManager().beginTransaction().add(R.id.navigationContainer, HomeMenuFragment.newInstance(!TextUtils.isEmpty(selectedOption) && !AppConfig.appType.equalsIgnoreCase(selectedOption)), "SavedOption").commit();
            getChildFragmentManager().executePendingTransactions();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Show the global menu only while the drawer is open.
        if ((drawerLayout != null) && isDrawerOpen()) {
            inflater.inflate(R.menu.global, menu);
            setupActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_navigation_drawer_container, container, false);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.Home, AnalyticsTracker.UiAction.ClickOnNavigationMenu);
        // The analytics event is logged for every item, before the toggle consumes the home button
        // to open or close the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void closeDrawerPanel() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerPanel);
        }
    }

    @Override
    public void closeDrawer() {
        getChildFragmentManager().popBackStack();
    }

    public void setupDrawer(int drawerPanel, DrawerLayout drawerLayout) {
        // drawerPanel is a view id that is looked up in the activity's layout, not in this
        // fragment's view.
        this.drawerPanel = getActivity().findViewById(drawerPanel);
        this.drawerLayout = drawerLayout;

        this.drawerLayout.setScrimColor(getActivity().getResources().getColor(R.color.transparent_white));
        this.drawerLayout.setDrawerShadow(R.drawable.navigation_drawer_shadow_horizontal_large, GravityCompat.START);

        ActionBar actionBar = getSupportActionBarOrNull();
        if (getSupportActionBarOrNull() != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        }

        drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout, R.drawable.ic_menu, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Drawer events can arrive after this fragment is removed, when getActivity()
                // would return null, so they are ignored then.
                if (!ContainerFragment.this.isAdded()) {
                    return;
                }
                NKUtils.hideKeyboard(ContainerFragment.this.getActivity(), ContainerFragment.this.getActivity().getWindow().getDecorView());
                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!ContainerFragment.this.isAdded()) {
                    return;
                }
                if (getActivity() != null) {
                    // Local receivers registered for this action are told that the drawer has
                    // opened.
                    Intent intent = new Intent("broadcast_bottom_strip_dismiss");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
                // The preference is written only once, the first time the drawer is opened.
                if (!drawerLearned) {
                    drawerLearned = true;
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("navigation_drawer_learned", true).apply();
                }
                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
                AnalyticsTracker.logScreenViewDetailed(AnalyticsTracker.ScreenName.NavigationDrawer);
            }
        };

        // Opens the drawer automatically only on a fresh creation when the user has never opened
        // it.
        if (!drawerLearned && !isRestored) {
            this.drawerLayout.openDrawer(this.drawerPanel);
        }

        // Posting syncState runs it after the current layout pass, so the indicator matches the
        // drawer's actual state.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        // Registers the toggle so the open and close callbacks above are called.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Called from onCreateOptionsMenu only while the drawer is open.
     */
    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBarOrNull();
        if (actionBar != null) {
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setTitle(TextStyleUtils.interMediumText(getActivity(), getActivity().getResources().getString(com.razorpay.R.string.app_name)));
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setIcon(ContextCompat.getDrawable(this.getActivity(), R.drawable.ic_action_bar_home_logo));
        }
    }

    /**
     * Returns the ActionBar, or null if not found.
     */
    protected ActionBar getSupportActionBarOrNull() {
        if (getActivity() != null) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            return activity.getSupportActionBar();
        }
        return null;
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerPanel);
    }

    /**
     * Hides the drawer indicator and keeps the drawer shut; drawerToggle and drawerLayout must
     * already be set by setupDrawer.
     */
    public void lockDrawerClosed() {
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerToggle.syncState();
    }

    @Override
    public void showFilteredProducts(FilterQuery filterQuery) {
        closeDrawerPanel();
        // Navigation runs 300 ms after the close starts, so the drawer begins closing first.
        // Nothing happens if callbacks has been cleared by the time it fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null) {
                    callbacks.showProductPage(filterQuery);
                }
            }
        }, 300L);
    }

    /**
     * Has the home menu (added in onCreate, or restored with this fragment) read its categories.
     */
    public void loadMenu() {
        // Returns null when nothing is registered under the tag, in which case nothing is
        // reloaded.
        HomeMenuFragment menu = (HomeMenuFragment) getChildFragmentManager().findFragmentByTag("SavedOption");
        if (menu != null) {
            menu.reloadData();
        }
    }

    public void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
    }

    @Override
    public void navigateToPage(NavigationPage page) {
        closeDrawerPanel();
        // Same 300 ms delay as showFilteredProducts, and the same check of callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null) {
                    callbacks.showPage(page);
                }
            }
        }, 300L);
    }

    @Override
    public void onCategorySelected(Category category) {
        // The sub-category screen receives selectedOption as its source screen before it is pushed
        // onto the stack.
        SubCategoryMenuFragment subCategoryMenuFragment = SubCategoryMenuFragment.newInstance(category);
        subCategoryMenuFragment.setSourceScreen(selectedOption);
        replaceWithBackStack(subCategoryMenuFragment);
    }

    @Override
    public void openBrands() {
        BrandMenuFragment brandMenuFragment = BrandMenuFragment.newInstance();
        replaceWithBackStack(brandMenuFragment);
    }

    /**
     * The host activity must implement this interface, which onAttach checks.
     */
    public interface NavigationDrawerCallbacks {

        void showPage(NavigationPage navigationPage);

        void showProductPage(FilterQuery filterQuery);

        void showProductPageWithTitle(FilterQuery filterQuery, String pageTitle);

        void showProductListPageWithTitle(FilterQuery filterQuery, String pageTitle);
    }

    /**
     * Pages passed through navigateToPage to the activity's showPage.
     */
    public enum NavigationPage {
        HomePage, OffersPage, GiftCardsPage, TermsAndConditionPage, PrivacyPolicyPage, NykaaTVPage, ExplorePage, CreditPage
    }

}
