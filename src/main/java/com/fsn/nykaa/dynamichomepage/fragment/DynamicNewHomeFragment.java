/*
 * Shows a server-driven home page as a list of widgets and keeps it up to date with personalized
 * and recommended content. A home-details event parsed by HomePageWidgetParser fills the adapter.
 * Two network calls then run in parallel and are zipped: inventory personalization and product
 * recommendations. Their results are merged into the parsed response, and a recently-viewed stream
 * inserts its widget later. The adapter, homeData, displayedComponents and the disposables
 * container are shared by these steps. onCreateView must build the adapter and disposables before
 * any event renders. Tile and heading clicks go to an ActionHandler or to the host activity's
 * navigation callbacks.
 */
package com.fsn.nykaa.dynamichomepage.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.transition.Transition;
import com.fsn.imageloader.ImageLoadListener;
import com.fsn.imageloader.ImageLoader2;
import com.fsn.nykaa.ActionHandler;
import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.activities.NativeLandingPageActivity;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.activities.ViewProductsActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.errorhandling.ErrorPageLoader;
import com.fsn.nykaa.dynamichomepage.HomeWidgetDiffCallback;
import com.fsn.nykaa.dynamichomepage.core.adapter.MultiComponentRecyclerViewAdapter;
import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.fsn.nykaa.dynamichomepage.impression_tracking.ImpressionRecorder;
import com.fsn.nykaa.dynamichomepage.model.Product;
import com.fsn.nykaa.dynamichomepage.model.Widget;
import com.fsn.nykaa.dynamichomepage.model.WidgetData;
import com.fsn.nykaa.dynamichomepage.sample.HomePageWidgetParser;
import com.fsn.nykaa.dynamichomepage.wrapper.ProductWrapper2;
import com.fsn.nykaa.fragments.BaseSearchFragment;
import com.fsn.nykaa.fragments.OfferProductCallback;
import com.fsn.nykaa.fragments.ProductListFragment;
import com.fsn.nykaa.fragments.RecentlyViewedFragment2;
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity;
import com.fsn.nykaa.model.BasicHomeDetails;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.navigation.ContainerFragment;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.util.Typewriter;

import in.pellalor.dynamicwidgets.model.Component;
import in.pellalor.dynamicwidgets.model.Item;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Implements the adapter's tile and heading click callbacks and the guest-login callback, so a tap
 * that needs a login can be replayed once the login screen returns.
 */
public class DynamicNewHomeFragment extends BaseSearchFragment implements MultiComponentRecyclerViewAdapter.ComponentClickListener, ProductListFragment.OnGuestLoginClickListener {

    /**
     * Error container made visible by showErrorState and by showRetryState when there is no
     * network.
     */
    @BindView(R.id.internetLayout)
    protected View layoutNoInternet;
    @BindView(R.id.webViewInternerLayout)
    protected WebView webViewInternetLayout;
    @BindView(R.id.internetIV)
    protected ImageView imageViewError;
    @BindView(com.razorpay.R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.search_field)
    protected EditText searchField;
    @BindView(R.id.search_bar_layout)
    protected View searchBarLayout;
    @BindView(R.id.home_parent_Layout)
    protected RelativeLayout parentLayout;
    @BindView(R.id.layoutstrip)
    protected LinearLayout layoutStrip;
    @BindView(R.id.layout_home_contents)
    protected RelativeLayout layoutHomeContents;
    @BindView(R.id.strip_message)
    protected TextView textViewStripMessage;
    /**
     * Host activity cast in onAttach; the attach step fails if the host does not implement this
     * interface.
     */
    protected OfferProductCallback activityCallbacks;
    private String title;
    private Unbinder unbinder;
    private MultiComponentRecyclerViewAdapter adapter;
    /**
     * Backs both the adapter and the grid span lookup, which reads this field at call time. Its
     * positions must therefore match the adapter rows. renderHome, the personalization merge and
     * the recently-viewed handler each replace it or insert into it.
     */
    private List displayedComponents;
    private ActionHandler widgetEventHandler;
    /**
     * Parser for the current home response, created on first render and reused through setResponse
     * on later renders. The personalization merge replaces it with a new parser built from the
     * altered response.
     */
    private HomePageWidgetParser homeData;
    /**
     * Cleared in onStart; no other use in this class.
     */
    private String pendingQuery = "";
    private ProductListFragment.ProductClickListener callbacks;
    protected ContainerFragment.NavigationDrawerCallbacks productPageNavigator;
    private Context hostContext;
    /**
     * Only appended to, with the display widgets after each personalization merge.
     */
    private List allComponents;
    private ImpressionRecorder impressionTracker;
    /**
     * Last view tapped for guest login; onActivityResult clicks it again after a successful login.
     */
    private View guestActionView;
    /**
     * Created in onCreateView and disposed in onDestroyView. It holds the personalization zip and
     * the recently-viewed subscription, so neither can update views after they are unbound.
     */
    CompositeDisposable disposables;
    /**
     * Registered in onStart and removed in onStop, so wishlist changes refresh the nested lists
     * only while the fragment is started.
     */
    private BroadcastReceiver wishlistReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshAdapter();
        }
    };

    /**
     * Opens the entry-config widget, limited by the configured show count.
     */
    private void showPopupWidget(boolean fragmentRecreation) {

        // The static foreground flag is set to true right before any popup is opened here. While
        // it stays true, no second entry popup opens from this fragment.
        if (homeData == null || HomeActivity.isInForeground) return;

        // If any personalization parameter targets the entry-config section, the first
        // (non-personalized) call skips the popup. The popup then waits for the personalized
        // response, where this method is called again with true.
        boolean showFeedbackImpression = true;
        if (homeData.getParamsByPosition() != null && homeData.getParamsByPosition().size() > 0) {
            List<JSONObject> paramList = new ArrayList(homeData.getParamsByPosition().values());
            if (paramList != null && !paramList.isEmpty()) {
                for (JSONObject param : paramList) {
                    try {
                        String section = param.optString("page_section", "");
                        if (!TextUtils.isEmpty(section) && section.equalsIgnoreCase(ComponentModel.ComponentType.ENTRY_CONFIG.getServerKey())) {
                            showFeedbackImpression = false;
                            break;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        // The call after personalization always proceeds, whether or not the entry-config section
        // was personalized.
        if (fragmentRecreation) showFeedbackImpression = true;

        if (showFeedbackImpression) {
            if (homeData.getEntryConfigWidget() != null) {
                Widget widget = homeData.getEntryConfigWidget();
                int showCount = NKUtils.getEntryConfigPopupShowCount(hostContext);
                int seenCount = NKUtils.getEntryConfigPopupSeenCount(hostContext);

                // A show count of 0 means no limit. Otherwise the stored seen count caps how often
                // the popup opens: with showCount 3 and seenCount 2, the popup opens and the count
                // is stored as 3, so the next call skips it.
                if (showCount != 0) {
                    if (seenCount < showCount) {
                        HomeActivity.isInForeground = true;
                        seenCount++;
                        NKUtils.setAppPopupSeenCount(hostContext, seenCount);
                        // Position and tile index are passed as -1 because the popup does not come
                        // from a list row.
                        widgetEventHandler.handleTileAction(widget.getData().getParameters(), -1, widget, -1, true);
                    }
                } else {
                    HomeActivity.isInForeground = true;
                    widgetEventHandler.handleTileAction(widget.getData().getParameters(), -1, widget, -1, true);
                }
            }
        }
    }

    private void showErrorState(NykaaResponseListener.ApiError2 error) {

        // Does nothing once the views are unbound (progressBar null) or the fragment is detached,
        // because the views below would be invalid.
        if (!(progressBar == null || !isAdded())) {
            layoutHomeContents.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            if (getActivity() instanceof NativeLandingPageActivity)
                ((NativeLandingPageActivity) getActivity()).hideProgress();
            layoutNoInternet.setVisibility(View.VISIBLE);
            // A missing error or an unknown-host error (no connectivity) shows the static image.
            // Any other error loads the server-provided error page into the WebView.
            if (error == null || ErrorPageLoader.isUnknownHostError(error.getErrorCode(), error.getErrorHandler())) {
                webViewInternetLayout.setVisibility(View.GONE);
                imageViewError.setVisibility(View.VISIBLE);
            } else {
                webViewInternetLayout.setVisibility(View.VISIBLE);
                ErrorPageLoader.loadErrorPage(hostContext, webViewInternetLayout, error.getErrorHandler());
                imageViewError.setVisibility(View.GONE);
            }
        }
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (hostContext == null || hostContext.getApplicationContext() == null || !isAdded())
                    return;
                // Tells the image loader the list is scrolling only while it is settling after a
                // fling; idle and dragging both pass false. The guard above avoids using a context
                // the fragment no longer holds.
                ImageLoader2.getInstance().setScrolling(hostContext.getApplicationContext(), newState == RecyclerView.SCROLL_STATE_SETTLING);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Records only Category, Brand and SearchQuery actions; every other type leaves the name null
     * and stores nothing. For example, a Brand tile with action data "x" and tile id "7" stores
     * "Banner:Brand:x:7", and a null part is left out with its colon.
     */
    private void trackBannerClick(ActionableItem actionableItem, int position, ComponentModel component, int tileItemPos) {
        String actionDataId = null;
        String actionTypeName = null;
        String actionData = null;
        switch (actionableItem.getActionType()) {
            case Category:
            case Brand:
            case SearchQuery:
                actionDataId = actionableItem.getTileId();
                actionData = actionableItem.getActionData();

                actionTypeName = actionableItem.getActionType().name();


                break;
        }
        if (actionTypeName != null) {
            AppPreferences.setTrackSearchClickAction(requireContext(),
                    "Banner:" + actionTypeName +
                            (actionData != null ? ":" + actionData : "") +
                            (actionDataId != null ? ":" + actionDataId : ""));
        }

    }

    /**
     * Parses the response into widgets and, when at least one widget results, styles the list
     * background, loads the widgets into the adapter, and starts the personalization and
     * recently-viewed follow-ups. An empty result shows the generic error state.
     */
    private void renderHome(JSONObject response) {
        if (homeData == null) {
            homeData = new HomePageWidgetParser(response, getActivity());
        } else {
            homeData.setResponse(response);
        }

        homeData.parseWidgets();

        if (homeData.getProcessedWidgets().size() > 0) {

            if (recyclerView != null && getActivity() != null) {
                if (homeData.getBgType() != null && getActivity() != null) {
                    // pattern1 and pattern2 tile a bundled drawable in both directions. image_url
                    // downloads a bitmap and tiles it the same way once it is ready.
                    if (homeData.getBgType().equalsIgnoreCase("pattern1")) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.home_pattern_l);
                        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
                        bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
                        recyclerView.setBackground(bitmapDrawable);
                    } else if (homeData.getBgType().equalsIgnoreCase("pattern2")) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.home_pattern_l_5);
                        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
                        bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
                        recyclerView.setBackground(bitmapDrawable);
                    } else if (homeData.getBgType().equalsIgnoreCase("image_url")) {
                        if (!TextUtils.isEmpty(homeData.getBgImageUrl()) && getContext() != null) {
                            ImageLoader2.getInstance().loadBitmap(getContext(), homeData.getBgImageUrl(), 0, 0, Bitmap.CompressFormat.WEBP, 50, new ImageLoadListener() {

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }

                                @Override
                                public void onResourceReady(@NonNull Object exe, @Nullable Transition transition) {
                                    showBitmap((Bitmap) exe, transition);
                                }

                                public void showBitmap(@NonNull Bitmap resource, @Nullable Transition transition) {
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(hostContext.getResources(), resource);
                                    bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
                                    bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
                                    recyclerView.setBackground(bitmapDrawable);
                                }

                            });
                        }
                    }
                } else if (!TextUtils.isEmpty(homeData.getBgColor())) {
                    recyclerView.setBackgroundColor(Color.parseColor(homeData.getBgColor()));
                }
            }
            List componentsToDisplay = new ArrayList<>();
            displayedComponents = new ArrayList<>();
            displayedComponents.addAll(homeData.getProcessedWidgets());
            componentsToDisplay.addAll(homeData.getDisplayWidgets());
            // The layout manager is rebuilt after the list is filled. At onCreateView the list was
            // empty, so no span lookup was installed and every row would take only one of the six
            // columns.
            recyclerView.setLayoutManager(createGridLayoutManager(Boolean.TRUE));

            if (adapter != null) adapter.setItems(displayedComponents);
            // Drops the logged-in-only widget at once if the user is already logged in.
            removeLoggedInComponent();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (layoutNoInternet != null) {
                layoutNoInternet.setVisibility(View.GONE);
            }
            if (layoutHomeContents != null) {
                layoutHomeContents.setVisibility(View.GONE);
            }

            // Order matters here. The popup check runs before personalization so it can defer
            // itself. The zip and the recently-viewed stream read homeData and displayedComponents
            // as filled above.
            showPopupWidget(false);
            fetchPersonalizedData();
            observeComponentStream();
            adapter.notifyDataSetChanged();
        } else {
            showErrorState(null);
        }
    }


    /**
     * The title is read back in onCreate. The search_view flag is only checked for native landing
     * pages in onCreateView.
     */
    public static DynamicNewHomeFragment newInstance(String title, boolean searchview) {
        DynamicNewHomeFragment f = new DynamicNewHomeFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("search_view", searchview);

        f.setArguments(args);
        return f;
    }

    /**
     * pagetype selects when the search bar is shown in onCreateView; pagedata is only stored in
     * the arguments.
     */
    public static DynamicNewHomeFragment newInstanceWithPage(String title, boolean searchview, String pagetype, String pagedata) {
        DynamicNewHomeFragment f = new DynamicNewHomeFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("search_view", searchview);
        args.putString("pagetype", pagetype);
        args.putString("pagedata", pagedata);
        f.setArguments(args);
        return f;
    }

    /**
     * The parser's callback widget is shown to users who are not logged in. Once the status is
     * LoggedIn it is removed from the adapter, and the parser's reference is cleared so this
     * happens once. Removing a row ahead of the recently-viewed slot shifts that slot up: callback
     * at 2 and recently viewed at 5 gives 4. Any exception leaves the list unchanged.
     */
    private void removeLoggedInComponent() {
        try {
            // Drop this component from the list once the user is logged in
            if (homeData != null && adapter != null && !adapter.getItems().isEmpty()) {
                ComponentModel component = homeData.getCallback();
                if (component != null && User.getUserStatus(hostContext) == User.UserStatus.LoggedIn) {
                    if (adapter.getItems().contains(component)) {
                        int index = adapter.getItems().indexOf(component);
                        if (homeData.getRecentlyViewedPosition() > index)
                            homeData.setRecentlyViewedPosition(homeData.getRecentlyViewedPosition() - 1);
                        adapter.getItems().remove(index);
                        adapter.notifyItemRemoved(index);
                        homeData.setCallback(null);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A heading whose title matches the localized recently-viewed label opens the recently-viewed
     * list, but only inside HomeActivity. Any other heading logs its title as {"widget": title}
     * and opens a product listing for the widget's category.
     */
    private void handleWidgetHeading(ComponentModel component, int position) {
        String title = component.getTitle();
        if (title.equalsIgnoreCase(hostContext.getResources().getString(R.string.recently_viewed))) {
            AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.RecentlyViewed, AnalyticsTracker.UiAction.RecentlyViewedWidgetClicked);
            FilterQuery filterQuery = new FilterQuery(Category.generateCategory(component.getCategoryId(), component.getTitle()), FilterQuery.FilterSource.HomePageBanners);
            NKUtils.applySourceType(component, filterQuery, "home");
            NKUtils.applyTransactionId(component, filterQuery);
            if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).addFragment(RecentlyViewedFragment2.newInstance(homeData.getRecentlyViewedLimit(), filterQuery, getStoreId()));
            }
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("widget", title);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Home, AnalyticsTracker.UiAction.WidgetHeadingClicked, object);
            FilterQuery filterQuery = new FilterQuery(Category.generateCategory(component.getCategoryId(), title), FilterQuery.FilterSource.HomePageBanners);
            NKUtils.applySourceType(component, filterQuery, "home");
            NKUtils.applyTransactionId(component, filterQuery);
            productPageNavigator.showProductPage(filterQuery);
        }
    }

    private void showRetryState() {
        // With network the spinner shows while the host reloads; without it the no-internet layout
        // stays visible.
        if (NKUtils.isNetworkConnected(getContext())) {
            progressBar.setVisibility(View.VISIBLE);
            layoutNoInternet.setVisibility(View.GONE);
            layoutHomeContents.setVisibility(View.GONE);
            if (getActivity() instanceof NativeLandingPageActivity)
                ((NativeLandingPageActivity) getActivity()).hideProgress();
        } else {
            progressBar.setVisibility(View.GONE);
            layoutHomeContents.setVisibility(View.GONE);
            layoutNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps each "fetch_product_list" component for a ProductWrapper2 holding the products found
     * under its service key in the recommendations response. For example, service "s1" reads
     * inventories["s1"]. Remove and add at the same index keep the list size, so index i stays
     * valid. Components with no array stay as they are, entries that fail to parse are skipped,
     * and the list passed in is changed and returned.
     */
    private List replaceFetchListWithProducts(List<ComponentModel> componentList, JSONObject inventories) {

        for (int i = 0; i < componentList.size(); i++) {
            if (componentList.get(i).getType().equalsIgnoreCase("fetch_product_list")) {
                if (inventories != null) {
                    JSONArray inventoriesArray = inventories.optJSONArray(componentList.get(i).getService());
                    if (inventoriesArray != null) {
                        List tempProducts = new ArrayList<Product>();
                        for (int j = 0; j < inventoriesArray.length(); j++) {
                            try {
                                Product product = new Product((JSONObject) inventoriesArray.get(j));
                                tempProducts.add(product);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        ProductWrapper2 productWrapper = new ProductWrapper2();
                        productWrapper.setProducts(tempProducts);
                        productWrapper.setComponentId(componentList.get(i).getComponentId());
                        productWrapper.setType(ComponentModel.ComponentType.FetchProductList);
                        productWrapper.setTitle(componentList.get(i).getTitle());
                        productWrapper.setTopRightButtonLabel(componentList.get(i).getTopRightButtonLabel());
                        productWrapper.setItemsHaveTitle(false);
                        productWrapper.setItemsHaveSubtitle(false);
                        productWrapper.setItemsHaveDescription(false);
                        productWrapper.setCategoryId(0);
                        productWrapper.setOriginalParentPosition(componentList.get(i).getOriginalParentPosition());
                        productWrapper.setPageSection(componentList.get(i).getPageSection());
                        productWrapper.setChildPosition(1);
                        componentList.remove(i);

                        componentList.add(i, productWrapper);
                    }
                }
            }
        }
        return componentList;
    }

    private void startTypewriterHint() {
        // Both the hint list and the prefix come from the "typewriter_hint" remote config. An
        // empty list starts no animation, a missing prefix defaults to "Search", and parse
        // failures are ignored.
        List hintList = NKUtils.getRemoteConfigList("typewriter_hint", "hintList");
        if (hintList.size() > 0) {
            try {
                String prefix = new JSONObject(RemoteConfigManager.getString("typewriter_hint")).optString("prefix", "Search");
                // The Typewriter is given the fragment lifecycle so typing is tied to this
                // fragment's lifecycle.
                new Typewriter(getLifecycle(), searchField).startTyping(prefix, hintList);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the update strip only when the enabled flag is "1", the advertised version, text and
     * URL are all set (not the "0" default), and the advertised version differs from the installed
     * one. Every other case hides it.
     */
    private void showUpdateStrip() {
        if (AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.updateAndroidAppEnabled", "0", getActivity().getApplication()).equals("1")) {
            if (!AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.current_version", "0", getActivity().getApplication()).equals("0")) {
                if (!AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.strip_text", "0", getActivity().getApplication()).equals("0")) {
                    if (!AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.url", "0", getActivity().getApplication()).equals("0")) {
                        String stripCloseValue = AppPreferences.getStripMessageField("com.fsn.nykaa.model.objects.closeupdate_value", "0", getActivity().getApplication());
                        String stripCloseUpdate = AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.closeupdate_version", "0", getActivity().getApplication());
                        String currentVersion = getAppVersionName();
                        // Versions are compared as integers with dots removed, for example "2.4.0"
                        // becomes 240 and "2.3.1" becomes 231.
                        int stripCloseUpdateInt = NKUtils.parseInt(stripCloseUpdate.replace(".", ""));
                        int currentVersionInt = NKUtils.parseInt(AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.current_version", "0", getActivity().getApplication()).replace(".", ""));
                        int currentVersionIntApp = NKUtils.parseInt(currentVersion.replace(".", ""));
                        if (!AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.current_version", "0", getActivity().getApplication()).equals(getAppVersionName())) {

                            // Close value "1" (closed with the close button, see onCloseClick)
                            // keeps the strip hidden while the advertised version is not above the
                            // saved close version. Value "2" (after opening the link) keeps it
                            // hidden while the advertised version is not above the installed one.
                            // For example, with "2", advertised 240 and installed 231, the strip
                            // shows.
                            if (stripCloseValue.equals("1") && currentVersionInt <= stripCloseUpdateInt) {
                                layoutStrip.setVisibility(View.GONE);

                            } else if (stripCloseValue.equals("2") && currentVersionInt <= currentVersionIntApp) {
                                layoutStrip.setVisibility(View.GONE);
                            } else {
                                textViewStripMessage.setText(AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.strip_text", "", getActivity().getApplication()));
                                textViewStripMessage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            String url = AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.url", "0", getActivity().getApplication());
                                            // The "0" default and an empty URL are ignored.
                                            // Opening the link saves close value "2" against the
                                            // advertised version and hides the strip, and any
                                            // exception, such as no app to open the URL, is
                                            // swallowed.
                                            if (!url.equals("0") && !url.equals("")) {
                                                Uri uri = Uri.parse(url);
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                                AppPreferences.saveStripCloseUpdate(AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.current_version", "0", getActivity().getApplication()), "2", getActivity().getApplication());
                                                layoutStrip.setVisibility(View.GONE);
                                            }
                                        } catch (Exception ex) {
                                        }

                                    }
                                });
                                layoutStrip.setVisibility(View.VISIBLE);

                            }
                        } else {
                            layoutStrip.setVisibility(View.GONE);
                        }
                    } else {
                        layoutStrip.setVisibility(View.GONE);
                    }
                } else {
                    layoutStrip.setVisibility(View.GONE);
                }
            } else {
                layoutStrip.setVisibility(View.GONE);
            }
        } else {
            layoutStrip.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the installed versionName, or null when the package lookup fails.
     */
    private String getAppVersionName() {
        PackageManager manager = getContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = null;
        if (info != null) {
            version = info.versionName;
        }

        return version;
    }

    /**
     * Zips the personalization and recommendation requests. Each emits exactly one JSONObject,
     * empty when disabled or failed, so the merge runs once when both have answered. Both sources
     * are observed on the main thread, so the merge function, which updates the adapter, runs
     * there. The observer below only logs, because the results are applied inside the merge.
     */
    private void fetchPersonalizedData() {
        disposables.add(
                Observable.zip(createPersonalizationObservable().observeOn(AndroidSchedulers.mainThread()), createRecommendationObservable().observeOn(AndroidSchedulers.mainThread()), new BiFunction<JSONObject, JSONObject, List>() {
                    @NonNull
                    @Override
                    public List apply(@NonNull JSONObject value, @NonNull JSONObject value2) {

                        try {
                            Logger.logVerbose("DynamicNewHomeFragment", "Actual Personalised Response \n" + value.toString());
                            JSONArray originalJsonArray, first;
                            // Each personalization result has a query_id, which is an index into
                            // the original response's "result" array. Its first inventory replaces
                            // that entry only when the inventory_id values match, and it keeps the
                            // original entry's "position", defaulting to "0". For example,
                            // query_id 3 with inventory "A" replaces result[3] if result[3] is
                            // also "A".
                            if (value.has("result")) {
                                originalJsonArray = homeData.getResponse().getJSONArray("result");
                                Logger.logVerbose("DynamicNewHomeFragment", " originalJsonArray HASHCODE - " + originalJsonArray.hashCode());
                                first = value.getJSONArray("result");
                                List<Integer> listPositions = new ArrayList<>();
                                for (int i = 0; i < first.length(); i++) {
                                    JSONObject object = first.getJSONObject(i);
                                    int position = object.getInt("query_id");
                                    listPositions.add(position);
                                    JSONObject personlizedObjectFirst = object.getJSONArray("inventories").getJSONObject(0);
                                    String uniqueIdPersonalizedId = personlizedObjectFirst.getString("inventory_id");
                                    JSONObject personalizedObjectSecond = originalJsonArray.getJSONObject(position);
                                    String inventoryId2 = personalizedObjectSecond.getString("inventory_id");
                                    if (uniqueIdPersonalizedId.equalsIgnoreCase(inventoryId2)) {
                                        String position2 = personalizedObjectSecond.optString("position", "0");
                                        personlizedObjectFirst.put("position", position2);
                                        originalJsonArray.put(position, personlizedObjectFirst);
                                        if (originalJsonArray.getJSONObject(position).toString().equalsIgnoreCase(personlizedObjectFirst.toString())) {
                                            Logger.logVerbose("DynamicNewHomeFragment", "  DONE matched " + originalJsonArray.length());
                                        } else {
                                            Logger.logVerbose("DynamicNewHomeFragment", "  NOT matched " + originalJsonArray.length());
                                        }
                                    }
                                }
                                String transFormedResponse = homeData.getResponse().hashCode() + "";
                                Logger.logVerbose("DynamicNewHomeFragment", " Altered JsonArray HASHCODE - " + transFormedResponse);


                                // The whole altered response is parsed again by a new parser, so
                                // every later use of homeData, including the recently-viewed
                                // handler, sees the personalized widgets.
                                homeData = new HomePageWidgetParser(homeData.getResponse(), getActivity());
                                homeData.parseWidgets();
                                displayedComponents = new ArrayList<>();
                                displayedComponents.addAll(homeData.getProcessedWidgets());
                                allComponents.addAll(homeData.getDisplayWidgets());
                                // Passing true lets the entry popup open now, including when it
                                // was deferred for personalization.
                                showPopupWidget(true);
                                // When the remote flag is on, DiffUtil compares the current
                                // adapter rows with the new list (moves not detected). The items
                                // are set without notification, then only changed rows are
                                // dispatched. Otherwise the whole list is reset and redrawn.
                                if (RemoteConfigHelper.isEnabled("home_diffutil_personalization")) {
                                    displayedComponents = replaceFetchListWithProducts(displayedComponents, value2);
                                    final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new HomeWidgetDiffCallback(adapter.getItems(), displayedComponents), false);
                                    adapter.setItemsQuietly(displayedComponents);
                                    diffResult.dispatchUpdatesTo(adapter);
                                } else {
                                    replaceFetchListWithProducts(homeData.getProcessedWidgets(), value2);
                                    adapter.setItems(homeData.getProcessedWidgets());
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                showPopupWidget(true);
                                replaceFetchListWithProducts(homeData.getProcessedWidgets(), value2);
                                adapter.setItems(homeData.getProcessedWidgets());
                            }

                            return homeData.getProcessedWidgets();
                        } catch (JSONException e) {
                            showPopupWidget(true);
                            replaceFetchListWithProducts(homeData.getProcessedWidgets(), value2);
                            adapter.setItems(homeData.getProcessedWidgets());
                        }

                        return homeData.getProcessedWidgets();

                    }

                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<List>() {
                            @Override
                            public void onNext(@NonNull List objects) {
                                handleList(objects);
                            }

                            void handleList(List list) {
                                Logger.logEvent("zip rxjava", "on next");
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Logger.logEvent("zip rxjava", String.valueOf(e));
                            }

                            @Override
                            public void onComplete() {
                                Logger.logEvent("zip rxjava", "on complete");
                            }
                        }));
    }

    /**
     * When the "home_personalization" flag is on, sends every position parameter, each tagged with
     * the store id, as {"inventories": [...]}. Success emits the response, and an API error emits
     * an empty object so the zip still completes. With the flag off, an empty object is emitted at
     * once.
     */
    private void fetchPersonalization(ObservableEmitter<JSONObject> emitter) {
        if (RemoteConfigHelper.isEnabled("home_personalization")) {
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            List<JSONObject> paramList = new ArrayList(homeData.getParamsByPosition().values());
            if (paramList == null || paramList.isEmpty()) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(new JSONObject());
                    emitter.onComplete();
                }
            }
            for (JSONObject param : paramList) {


                try {
                    // Adds "store" to the parser's own parameter objects, not to copies.
                    param.put("store", getStoreId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsonArray.put(param);
            }

            try {
                object.put("inventories", jsonArray);
                Logger.logVerbose("DynamicNewHomeFragment", object.toString());
                NykaaRestClient.getInstance(getActivity()).getInventory(object.toString(), "", new NykaaResponseListener() {

                    @Override
                    public void onSuccess(Object value) {
                        emitter.onNext((JSONObject) value);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(NykaaResponseListener.ApiError2 error) {
                        Logger.logEvent("NykaaResponseListener", error.getErrorCode() + "          " + error.getMessage() + "       " + error.getData());
                        emitter.onNext(new JSONObject());
                        emitter.onComplete();
                    }
                }, "fetch_personalized_data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            emitter.onNext(new JSONObject());
            emitter.onComplete();
        }
    }

    /**
     * Guests, pending logins and an unknown status get an empty object at once. Otherwise each
     * "fetch_product_list" component adds an entry keyed by its service: {"unique_id": customerId,
     * "algo": algo}. For example, services "a" and "b" give {"a":{...},"b":{...}}. A repeated
     * service keeps only the last entry, and with no such component no request is made.
     */
    private void fetchRecommendations(final List components, ObservableEmitter<JSONObject> emitter) {
        Boolean fetch = false;
        if (User.userStatus == null || User.userStatus.equals(User.UserStatus.LoggedInAsGuest) || User.userStatus.equals(User.UserStatus.LoginPending)) {

            if (!emitter.isDisposed()) {
                emitter.onNext(new JSONObject());
                emitter.onComplete();
            }
            return;
        }
        JSONObject widgetJsonObject = new JSONObject();
        try {
            String uid = "";
            if (User.getInstance(getActivity()) != null)
                uid = User.getInstance(getActivity()).getCustomerId();
            for (int i = 0; i < components.size(); i++) {

                if (((ComponentModel) components.get(i)).getType().equalsIgnoreCase("fetch_product_list")) {
                    // Used when the component supplies no algorithm of its own.
                    String algo = "coccurence_direct";
                    fetch = true;
                    JSONObject object = new JSONObject();
                    ComponentModel model = (ComponentModel) components.get(i);
                    object.put("unique_id", uid);
                    if (!TextUtils.isEmpty(model.getAlgo())) {
                        algo = model.getAlgo();
                    }
                    object.put("algo", algo);


                    widgetJsonObject.put(model.getService(), object);
                }

            }
        } catch (JSONException e) {
        }
        HashMap<String, String> params = new HashMap<>();
        // The whole map goes as one "widgets" form parameter. replaceFetchListWithProducts later
        // reads the response by the same service keys.
        params.put("widgets", widgetJsonObject.toString());
        if (fetch) {
            NykaaRestClient.getInstance(getActivity()).postWidget(params, new NykaaResponseListener() {

                @Override
                public void onSuccess(Object value) {
                    if (value != null) {
                        emitter.onNext((JSONObject) value);
                        emitter.onComplete();
                    }
                }

                @Override
                public void onError(NykaaResponseListener.ApiError2 error) {
                    Logger.logEvent("datarecommendation", error.getErrorCode() + "          " + error.getMessage() + "       " + error.getData());
                    emitter.onNext(new JSONObject());
                    emitter.onComplete();
                }
            }, "fetch_list_data");
        } else {

            if (!emitter.isDisposed()) {
                emitter.onNext(new JSONObject());
                emitter.onComplete();
            }

        }
    }

    /**
     * Builds a six-column grid. Grid, CustomGrid, CustomInfocusGrid, FullWidthImage and Banner
     * rows take 6 divided by their spannable size, for example size 3 gives 2 columns (three per
     * row) and size 4 gives 1 by integer division. Every other type takes the full row. With an
     * empty list no lookup is installed, and when isError is true a non-fatal report is sent to
     * Crashlytics.
     */
    private GridLayoutManager createGridLayoutManager(Boolean isError) {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        if (displayedComponents != null && displayedComponents.size() > 0) {
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (((ComponentModel) displayedComponents.get(position)).getComponentType()) {
                        case Grid:
                            return 6 / ((ComponentModel) displayedComponents.get(position)).getSpannableSize();
                        case CustomGrid:
                            return 6 / ((ComponentModel) displayedComponents.get(position)).getSpannableSize();
                        case CustomInfocusGrid:
                            return 6 / ((ComponentModel) displayedComponents.get(position)).getSpannableSize();
                        case FullWidthImage:
                            return 6 / ((ComponentModel) displayedComponents.get(position)).getSpannableSize();
                        case Banner:
                            return 6 / ((ComponentModel) displayedComponents.get(position)).getSpannableSize();
                        default:
                            return 6;
                    }
                }
            });
        } else {
            if (isError) {
                CrashlyticsLogger.logWithPriority(1, "getGridSpannableLayoutManager", "component null or size < = 0");
                CrashlyticsLogger.recordException(new Exception());
            }
        }
        return gridLayoutManager;
    }

    /**
     * Runs fetchRecommendations on the io scheduler with displayedComponents as filled at
     * subscription time. A thrown exception ends the zip with onError, which the observer only
     * logs.
     */
    private Observable<JSONObject> createRecommendationObservable() {
        return Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
                if (!emitter.isDisposed()) {
                    try {
                        fetchRecommendations(displayedComponents, emitter);
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
            }

        }).subscribeOn(Schedulers.io());

    }

    /**
     * Same pattern for personalization; a thrown exception fails the whole zip, so neither result
     * is merged.
     */
    private Observable<JSONObject> createPersonalizationObservable() {
        return Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
                if (!emitter.isDisposed()) {
                    try {
                        fetchPersonalization(emitter);
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
            }

        }).subscribeOn(Schedulers.io());

    }

    /**
     * Banner components have their position raised by one before tracking and handling, so adapter
     * position 0 is handled as 1. Other types pass the position unchanged.
     */
    public void onComponentClick(ActionableItem actionableItem, int position, ComponentModel component, int tileItemPos) {
        if (component.getType().equalsIgnoreCase(WidgetData.WidgetType.Banner.getServerKey())) {
            position = position + 1;
        }
        trackBannerClick(actionableItem, position, component, tileItemPos);
        widgetEventHandler.handleTileAction(actionableItem, position, component, tileItemPos, true);
    }

    @Override
    protected void onSearchSubmitted(String query) {
        // Clears the field and hides the keyboard before opening the product listing for the
        // submitted query.
        searchField.setText("", TextView.BufferType.EDITABLE);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        productPageNavigator.showProductPage(new FilterQuery(query));
    }

    @Override
    public void onComponentClick(ComponentModel component, int position) {
        // Product-list headings go to handleWidgetHeading. Recommendation lists that were already
        // wrapped open a product screen with their products passed as a JSON string array, using
        // category id 400 and title "U2P". All other components, including unwrapped fetch lists,
        // use the handler's top-right action.
        if (component.getComponentType() == ComponentModel.ComponentType.ProductList) {
            handleWidgetHeading(component, position);
        } else if (component.getComponentType() == ComponentModel.ComponentType.FetchProductList
                && component instanceof ProductWrapper2) {
            FilterQuery filterQuery = new FilterQuery(Category.generateCategory(400, component.getTitle()), FilterQuery.FilterSource.HomePageBanners);
            NKUtils.applySourceType(component, filterQuery, "home");
            NKUtils.applyTransactionId(component, filterQuery);
            filterQuery.setTitle("U2P");
            Intent activityIntent = new Intent(getActivity(), ViewProductsActivity.class);
            List productStrings = new ArrayList();
            List products = ((ProductWrapper2) component).getProducts();
            for (Product product : (List<Product>) products) {
                productStrings.add(product.getProduct());
            }
            activityIntent.putExtra("products_string", (new org.json.JSONArray(productStrings)).toString());
            activityIntent.putExtra("FILTER_QUERY", filterQuery);
            activityIntent.putExtra("activity_title", component.getTitle());
            startActivity(activityIntent);
        } else {
            widgetEventHandler.handleTopRightAction(component, position);
        }

    }

    @Override
    public void onItemClick(Item item, int adapterPosition, Component component, int tileItemPos) {
        // Bridges the widget library's generic click to the typed handler; the casts require the
        // adapter to hold only ActionableItem tiles and ComponentModel widgets.
        onComponentClick((ActionableItem) item, adapterPosition, (ComponentModel) component, tileItemPos);
    }


    /**
     * The app type is used as the store id for personalization parameters, the adapter's source
     * page and impression uploads.
     */
    public String getStoreId() {
        return AppConfig.appType;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replays the stored guest-login tap only when request 105 returns result 106, the user is
        // now logged in, and the result marks a guest-login origin.
        if (requestCode == 105) {
            if (resultCode == 106 && User.getUserStatus(getActivity()) == User.UserStatus.LoggedIn) {
                if (data != null && "as_guest".equals(data.getStringExtra("from_where"))) {
                    if (guestActionView != null) guestActionView.performClick();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement all three callback interfaces. Any failed cast is rethrown as a
        // ClassCastException whose message names only NavigationDrawerCallbacks.
        try {
            hostContext = context;
            callbacks = (ProductListFragment.ProductClickListener) context;
            productPageNavigator = (ContainerFragment.NavigationDrawerCallbacks) context;
            activityCallbacks = (OfferProductCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @OnClick
    protected void onCloseClick() {
        // Saves close value "1" against the advertised version, so showUpdateStrip keeps the strip
        // hidden until a newer version is advertised.
        layoutStrip.setVisibility(View.GONE);
        AppPreferences.saveStripCloseUpdate(AppPreferences.getStripMessageValue("com.fsn.nykaa.model.objects.current_version", "0", getActivity().getApplication()), "1", getActivity().getApplication());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        allComponents = new ArrayList();
        displayedComponents = new ArrayList();
        // Also registered in onCreateView, because onDestroyView unregisters and the view may be
        // recreated without a new onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The navigator is supplied through getNavigator rather than at construction, so the
        // handler reads productPageNavigator when it needs it.
        widgetEventHandler = new ActionHandler(getActivity(), this) {
            @Override
            protected ContainerFragment.NavigationDrawerCallbacks getNavigator() {
                return productPageNavigator;
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.dnmh_fragment_dynamic_recycler, container, false);
        unbinder = ButterKnife.bind(this, view);
        User userInstance = User.getInstance(getActivity());
        // The search bar shows on the app home page only for users whose registration status is
        // APPROVED, and on native landing pages only when search_view is true. Every other case
        // hides it.
        if (getArguments() != null && getArguments().containsKey("pagetype") && getArguments().getString("pagetype").equalsIgnoreCase("app-homepage") && User.NykaaDRegistrationStatus.APPROVED.equals(userInstance.getNykaaDRegistrationStatus())) {
            setupSearchField(view);
        } else if (getArguments() != null && getArguments().containsKey("pagetype") && getArguments().getString("pagetype").equalsIgnoreCase("native-landing-page") && getArguments().containsKey("search_view") && getArguments().getBoolean("search_view")) {
            setupSearchField(view);
        } else {
            searchBarLayout.setVisibility(View.GONE);
        }
        // Created before any event can render, because renderHome adds subscriptions to it.
        disposables = new CompositeDisposable();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        GridLayoutManager gridLayoutManager = createGridLayoutManager(Boolean.FALSE);
        recyclerView.setLayoutManager(gridLayoutManager);
        startTypewriterHint();
        // The adapter starts with the empty list created in onCreate; renderHome later fills it
        // through setItems.
        adapter = new MultiComponentRecyclerViewAdapter(getActivity(), displayedComponents, this, parentLayout, callbacks, this, "");
        impressionTracker = ImpressionRecorder.getInstance(ImpressionRecorder.homeTracking);
        adapter.setImpressionTracker(impressionTracker);
        if (widgetEventHandler != null) {
            widgetEventHandler.setImpressionTracker(impressionTracker);
        }
        adapter.setSourcePage(getStoreId());
        recyclerView.setAdapter(adapter);
        // Resumes a banner when its row attaches and pauses it when the row detaches, so only
        // banners on screen keep running.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                adapter.resumeBanner(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                adapter.pauseBanner(view);
            }
        });
        // Starts in the loading state until the home-details event arrives.
        progressBar.setVisibility(View.VISIBLE);
        layoutNoInternet.setVisibility(View.GONE);
        layoutHomeContents.setVisibility(View.GONE);
        showUpdateStrip();
        setupScrollListener();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops later events from rendering into views that are about to be
        // unbound. Disposing cancels the pending zip and the recently-viewed stream before
        // unbinding.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        disposables.dispose();
        unbinder.unbind();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Receives the home response or its error from the event bus. Without a thread mode it runs on
     * the posting thread, so posts must come from the main thread because rendering touches views.
     */
    @Subscribe
    public void onReceiveHomeDetails(BasicHomeDetails basicHomeDetails) {

        if (basicHomeDetails != null) {
            if (basicHomeDetails.getNykaaError() != null)
                showErrorState(basicHomeDetails.getNykaaError());
            else
                renderHome(basicHomeDetails.getBasicHomeDetails());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreenView(AnalyticsTracker.ScreenName.Home);
        // Nested lists are refreshed, and the logged-in-only widget is dropped in case the user
        // logged in while away.
        refreshAdapter();
        removeLoggedInComponent();
    }

    private void refreshAdapter() {
        if(adapter != null) {
            adapter.refreshNestedAdapter();
        }
    }

    @OnClick
    protected void onRetryClick() {

        // Only a HomeActivity host is asked to reload the home data; other hosts see only the
        // retry state.
        showRetryState();
        if (hostContext != null) {
            if (hostContext instanceof HomeActivity)
                ((HomeActivity) hostContext).refreshHomeData(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(wishlistReceiver, new IntentFilter("com.fsn.nykaa.updateWishlistChoice"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(recentlyViewedReceiver, new IntentFilter("com.fsn.nykaa.recently_viewed"));
        // Impressions are cleared at each start so each visible period counts afresh, and onStop
        // uploads them.
        pendingQuery = "";
        if(impressionTracker != null) impressionTracker.clearImpressions();
    }

    private BroadcastReceiver recentlyViewedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onStop() {
        // Unregisters the receivers registered in onStart and releases banner resources.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(wishlistReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(recentlyViewedReceiver);
        super.onStop();
        adapter.releaseBanners();
        // For HomeActivity and HomeTabsActivity hosts, impressions are uploaded when the
        // activity's flag allows it. Otherwise they are discarded and the flag is set back to
        // TRUE, so only this one stop skips the upload. Other hosts do nothing here.
        if (impressionTracker != null && getActivity() instanceof NykaaBaseActivity) {
            if (getActivity() instanceof HomeActivity) {
                NykaaBaseActivity activity = (HomeActivity) getActivity();
                if (activity.getShouldSendHomeImpressionTracking()) {
                    AnalyticsTracker.trackMapPipeline(getActivity().getApplicationContext(), impressionTracker.getImpressions(), getStoreId());
                } else {
                    ImpressionRecorder.getInstance(ImpressionRecorder.homeTracking).clearImpressions();
                    activity.setShouldSendHomeImpressionTracking(Boolean.TRUE);
                }
            } else if (getActivity() instanceof HomeTabsActivity) {
                NykaaBaseActivity activity = (HomeTabsActivity) getActivity();
                if (activity.getShouldSendHomeImpressionTracking()) {
                    AnalyticsTracker.trackMapPipeline(getActivity().getApplicationContext(), impressionTracker.getImpressions(), getStoreId());
                } else {
                    ImpressionRecorder.getInstance(ImpressionRecorder.homeTracking).clearImpressions();
                    activity.setShouldSendHomeImpressionTracking(Boolean.TRUE);
                }
            }
        }


    }

    /**
     * Subscribes to the parser's recently-viewed stream. Each emission first removes any existing
     * recently-viewed row, then inserts the new one at the parser's recently-viewed position in
     * both displayedComponents and the adapter items. A null component, a missing adapter, a
     * position of zero or less, or an empty adapter skips the insert. Errors are ignored.
     */
    public void observeComponentStream() {
        if (homeData != null) {
            disposables.add((Disposable)
                    homeData.fetchRecentlyViewed()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<ComponentModel>() {
                                @Override
                                public void onNext(@NonNull ComponentModel component) {
                                    handleRecentlyViewed(component);
                                }

                                void handleRecentlyViewed(ComponentModel component) {
                                    if (component == null || adapter == null) return;
                                    // Reads the current homeData, so a parser replaced by the
                                    // personalization merge supplies the position.
                                    int position = homeData.getRecentlyViewedPosition();
                                    if (position <= 0) return;

                                    List adapterItems = adapter.getItems();
                                    if (adapterItems == null || adapterItems.isEmpty()) return;
                                    Iterator<ComponentModel> iterator = adapterItems.iterator();
                                    while (iterator.hasNext()) {
                                        ComponentModel currentComponent = iterator.next();
                                        if (currentComponent.getComponentId().equals(HomePageWidgetParser.recentlyViewedTitle))
                                            iterator.remove();
                                    }

                                    displayedComponents.add(position, component);
                                    adapter.getItems().add(position, component);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // do nothing
                                }

                                @Override
                                public void onComplete() {
                                    // do nothing
                                }
                            })
            );
        }


    }

    @Override
    public void onGuestLoginClick(View view) {
        // The view is kept so onActivityResult can click it again; "as_guest" is the origin that
        // onActivityResult checks for.
        guestActionView = view;
        NKUtils.startLogin("as_guest", "App:Homepage", getActivity(), this);
    }
}
