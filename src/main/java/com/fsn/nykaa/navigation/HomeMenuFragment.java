/*
 * Side-menu list fragment that shows three fixed sections (home, brands, categories), with the
 * cached categories rendered as rows under the categories section. onCreate builds a
 * CategoryCacheManager and an empty MenuAdapter, then starts an RxJava read whose result replaces
 * the adapter's items on the main thread; reloadData repeats that read. Clicks are mapped through
 * the adapter's section/row index pair to a NavigationItem and then to NavigationListener calls,
 * with brand and category clicks gated on registration status. The host drives the progress bar
 * and error button through the public show and hide methods, and all subscriptions live in one
 * CompositeDisposable that is disposed in onDestroy.
 */
package com.fsn.nykaa.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.activities.NykaaStoreActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.database.room.manager.CategoryCacheManager;
import com.fsn.nykaa.mixpanel.constants.PageLocation;
import com.fsn.nykaa.mixpanel.helper.PageMixpanelTracker;
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.registration.KycBottomSheet;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.NullableIntPair;
import com.fsn.nykaa.widget.SectionedAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeMenuFragment extends BaseNavigationFragment implements AdapterView.OnItemClickListener {
    /**
     * Ordered NavigationItem sections; a section index from the adapter is an index into this
     * list.
     */
    private ArrayList menuItems = new ArrayList();
    /**
     * Holds every subscription the fragment starts; once it is disposed in onDestroy, anything
     * added to it later is disposed immediately.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    private ListView menuListView;
    private Button errorButton;
    private HomeMenuFragment.MenuAdapter adapter;
    private Context context;
    private String pageSource;
    /**
     * Records a showProgress call made before onCreateView set progressBar, so the bar can be
     * shown once the view exists.
     */
    private boolean progressPending;
    private ProgressBar progressBar;
    /**
     * Set from the "is_store" argument in onCreate.
     */
    private boolean isStore;

    private ImageView exploreStoresButton;

    private CategoryCacheManager repository;
    /**
     * The current category subscription, kept on its own so loadCategories can remove (and so
     * dispose) it before starting another.
     */
    private io.reactivex.disposables.Disposable categoriesLoad;


    private void loadCategories() {
        if (categoriesLoad != null) {
            // A reload replaces the running read rather than adding a second one.
            disposables.remove(categoriesLoad);
        }
        // The new Disposable is stored so the next call can cancel it; results are observed on the
        // main thread because updateCategories changes the adapter, which redraws the ListView.
        disposables.add(categoriesLoad =
                repository.getCategories(0, 0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                categories -> updateCategories((ArrayList) categories)
                        )
        );
    }

    /**
     * Returns true when a user exists but has no mobile number, or has a registration status other
     * than APPROVED (a null status also counts). With no user instance it returns false, so brand
     * and category clicks go straight through.
     */
    private boolean needsRegistration() {
        User cUser = User.getInstance(getActivity());
        if (cUser == null) {
            return false;
        }

        if (TextUtils.isEmpty(cUser.getMobileNumber()) || !User.NykaaDRegistrationStatus.APPROVED.equals(cUser.getNykaaDRegistrationStatus())) {
            return true;
        }
        return false;
    }

    /**
     * Hands the list to the adapter, which swaps its reference and notifies the list.
     */
    private void updateCategories(ArrayList cats) {
        if (adapter != null) {
            adapter.setItems(cats);
        }
    }

    /**
     * Asks a HomeActivity host to resync the catalogue; on any other host the click does nothing.
     */
    private void onErrorButtonClick(View v) {
        if (context != null && context instanceof HomeActivity) {
            ((HomeActivity) context).syncCatalogue(true);
        }
    }

    /**
     * Runs once getCategoryPath emits the category's path string; it sends one event through
     * AnalyticsTracker, tagged with the navigation-menu source and pageSource, and one
     * shop-landing event through the page tracker.
     */
    private void trackShopLanding(String catName) throws JSONException {

        AnalyticsTracker.trackTripleEvent(context, catName, FilterQuery.FilterSource.NavigationMenu.name(), pageSource);

        PageMixpanelTracker.trackShopCategoriesLoaded(PageLocation.SHOP_LANDING_PAGE.getPage(), catName, context);
    }

    /**
     * Reads the categories again, after the host has saved a new catalogue.
     */
    public void reloadData() {
        loadCategories();
    }

    /**
     * Left empty, so the base class's resume and sync-broadcast calls do no work here; category
     * updates arrive through reloadData instead.
     */
    @Override public void refresh() { }

    public void hideErrorMessage() {
        if (errorButton != null) {
            errorButton.setVisibility(View.GONE);
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setPageSource(String val) {
        pageSource = val;
    }

    /**
     * Only ever shows the button; hideErrorMessage is the counterpart. A missing adapter counts as
     * empty.
     */
    public void showErrorIfEmpty() {
        if (adapter == null || adapter.isEmpty()) {
            if (errorButton != null) {
                errorButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Before onCreateView runs, progressBar is null, so the request is remembered in
     * progressPending and applied when the view is built.
     */
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressPending = true;
        }
    }

    @Override
    public void onAttach(Context activity) {
        // onAttach runs before onCreate, which needs this context for CategoryCacheManager and
        // MenuAdapter.
        super.onAttach(activity);
        try {
            this.context = activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    /**
     * The menu with "is_store" set: true when a store other than the app's own is selected.
     */
    public static HomeMenuFragment newInstance(boolean isStore) {
        // The flag goes into the arguments Bundle so it survives recreation; onCreate reads it
        // back from there.
        HomeMenuFragment fragment = new HomeMenuFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_store", isStore);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context was set in onAttach, which runs first.
        repository = new CategoryCacheManager(context);
        adapter = new MenuAdapter(new ArrayList(), context);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("is_store")) {
                isStore = args.getBoolean("is_store");
            }
        }
        // Section order is fixed here as HOME 0, BRAND 1 and CATEGORIES 2; the adapter and the
        // click handler index menuItems by section number.
        menuItems.add(NavigationItem.HOME);
        menuItems.add(NavigationItem.BRAND);
        menuItems.add(NavigationItem.CATEGORIES);
        // Enum constants are shared by every instance, so these calls set a global position. The
        // adapter compares section indexes with CATEGORIES' position to decide which section gets
        // category rows.
        NavigationItem.BRAND.setItemPositionInList(1);
        NavigationItem.CATEGORIES.setItemPositionInList(2);
        // Loading starts here rather than in onCreateView, so the adapter may already hold
        // categories when the ListView is attached.
        loadCategories();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View home = inflater.inflate(R.layout.fragment_home_menu_list, container, false);
        this.menuListView = (ListView) home.findViewById(R.id.menuListView);
        this.exploreStoresButton = (ImageView) home.findViewById(R.id.btn_explore_stores);
        this.progressBar = (ProgressBar) home.findViewById(com.razorpay.R.id.progressBar);
        this.errorButton = (Button) home.findViewById(R.id.error_msg_btn);
        this.menuListView.setAdapter(adapter);
        this.menuListView.setOnItemClickListener(this);
        errorButton.setOnClickListener(v -> onErrorButtonClick(v));
        // Applies a showProgress call that arrived before progressBar existed.
        if (progressPending) {
            progressBar.setVisibility(View.VISIBLE);
            progressPending = false;
        }
        return home;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the category read and any category-path lookups that clicks started for
        // tracking.
        disposables.dispose();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Clicks are ignored without a listener, for example after the base onDestroy has cleared
        // it.
        if (listener != null) {
            // The pair's second value is the section index into menuItems; its first value is the
            // row within that section, or null for a header.
            NullableIntPair indexPair = adapter.getIndexPath(position);
            NavigationItem item = (NavigationItem) menuItems.get(indexPair.getSecond());
            Category cat;

            switch (item) {
                case HOME:
                    PageMixpanelTracker.trackHomePageLoaded(context, false);
                    listener.navigateToPage(ContainerFragment.NavigationPage.HomePage);
                    break;
                case BRAND:
                    // Brand and category clicks both open the registration sheet instead of
                    // navigating while needsRegistration is true.
                    if (needsRegistration()) {
                        openRegistration();
                    } else {
                        listener.openBrands();
                    }
                    break;
                case CATEGORIES:

                    if (needsRegistration()) {
                        openRegistration();
                    } else {

                        // A click on the CATEGORIES header has a null row index, so getItemAt
                        // returns null and the click is dropped.
                        cat = (Category) adapter.getItemAt(indexPair);
                        if (cat == null) {
                            return;
                        }
                        JSONObject jsonObj = new JSONObject();
                        // A JSONException from put is only logged, so the event is still sent with
                        // whatever fields were set.
                        try {
                            jsonObj.put("Category ID", cat.getCategoryId());
                            jsonObj.put("Category Name", cat.getName());
                            jsonObj.put("Level", "1");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.NavigationDrawer, AnalyticsTracker.UiAction.ClickOnCategory, jsonObj);
                        // Categories with children go to the listener so it can drill down; leaf
                        // categories are tracked and opened as a filtered product list.
                        if (cat.hasChildren()) {
                            listener.onCategorySelected((Category) adapter.getItemAt(indexPair));
                        } else {
                            // For a category with id 12 named Lipstick, this stores
                            // MM:Category:12:Lipstick.
                            AppPreferences.setTrackSearchClickAction(requireContext(), "MM:Category:" + cat.getCategoryId() + ":" + cat.getName());
                            MixPanelTrackingHelper.setPlpFirstClick(requireContext(), "shop:category:" + cat.getCategoryId());
                            // The path lookup is asynchronous, so trackShopLanding runs after this
                            // method has returned.
                            disposables.add(repository.getCategoryPath(cat)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> trackShopLanding((String) s)));

                            AnalyticsTracker.trackPairEventTwo(context, cat.getName(),
                                    pageSource);

                            // Leaf categories open nothing unless the host is a HomeActivity.
                            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                                // The category named exactly "Stores & Events" opens the store
                                // activity instead of a product list, and returns before the
                                // filtered-products call.
                                if (cat.getName().equals("Stores & Events")) {

                                    AnalyticsTracker.trackCheckoutView(context);

                                    Intent intent = new Intent(context, NykaaStoreActivity.class);
                                    // The activity, not this fragment, starts it, so the result is
                                    // delivered to the activity's onActivityResult.
                                    getActivity().startActivityForResult(intent, 104);

                                    return;

                                }

                                // The filter carries the category, the navigation-menu source and
                                // the search id "navigation".
                                FilterQuery fQ = new FilterQuery(cat, FilterQuery.FilterSource.NavigationMenu);
                                fQ.setSearchId("navigation");
                                listener.showFilteredProducts(fQ);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void openRegistration() {
        // Callers reach this only after needsRegistration returned true, which requires a non-null
        // user.
        String mobile = User.getInstance(getActivity()).getMobileNumber();
        KycBottomSheet.showIfNotFinishing(getActivity(), getParentFragmentManager(), mobile);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tells a ContainerFragment parent which option to mark as selected, using the current
        // pageSource, which is null if setPageSource was never called.
        if (getParentFragment() != null && getParentFragment() instanceof ContainerFragment) {
            ((ContainerFragment) getParentFragment()).setSelectedOption(pageSource);
        }
    }

    /**
     * Section kinds, each with a default list position and a header icon; the position is mutable
     * and shared by every fragment instance.
     */
    enum NavigationItem {
        HOME(0, R.drawable.home_pink),
        BRAND(1, R.drawable.brands_pink),
        CATEGORIES(2, R.drawable.categories_active);


        int itemPositionInList;
        int drawableId;

        NavigationItem(int index, int drawableId) {
            this.itemPositionInList = index;
            this.drawableId = drawableId;
        }

        public int getDrawableId() {
            return this.drawableId;
        }

        public int getItemPositionInList() {
            return itemPositionInList;
        }

        public void setItemPositionInList(int i) {
            itemPositionInList = i;
        }
    }

    /**
     * One section per menuItems entry; only the section whose index equals CATEGORIES' position
     * has rows, one per cached category. For example, with five categories the sections hold 0, 0
     * and 5 rows.
     */
    private class MenuAdapter extends SectionedAdapter {

        ArrayList items;
        private LayoutInflater inflater;
        private Context context;

        public MenuAdapter(ArrayList items, Context context) {
            this.items = items;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Yields null for every section, so headers fall back to the default hint string.
         */
        private String getHintText(int position) {
            NavigationItem item = (NavigationItem) menuItems.get(position);
            String result = null;
            return result;
        }

        /**
         * Yields false for every section, so the hint view in each header is hidden.
         */
        private boolean hasNewHint(int position) {
            NavigationItem item = (NavigationItem) menuItems.get(position);
            boolean hasNewHint = false;
            return hasNewHint;
        }


        @Override
        public int getSectionItemCount(int sectionIndex) {
            if (sectionIndex == NavigationItem.CATEGORIES.getItemPositionInList()) {
                return items.size();
            }
            return 0;
        }

        @Override
        public View getHeaderView(int sectionIndex, View convertView, ViewGroup parent) {

            // Every header uses one layout and one view type, so any recycled convertView can be
            // rebound.
            if (convertView == null) {
                convertView = inflater.inflate(this.getPrimaryRowLayout(sectionIndex), parent, false);
            }
            View newHint = convertView.findViewById(R.id.ll_hint_new);
            TextView newHintText = convertView.findViewById(R.id.hint_new);
            TextView textView = convertView.findViewById(R.id.menu_item_label);
            textView.setText(getTitleRes(sectionIndex));
            View divider = convertView.findViewById(R.id.top_divider);
            ImageView iconView = convertView.findViewById(R.id.menu_item_icon);
            // An icon id of 0 hides the icon.
            if (getIconRes(sectionIndex) == 0) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setImageResource(getIconRes(sectionIndex));
            }
            applyTextStyle(textView, TypographyResolver.TextStyle2.SubtitleLarge);
            applyTextStyle(newHintText, TypographyResolver.TextStyle2.LabelMedium);
            // Only the categories header shows the top divider.
            if (sectionIndex == NavigationItem.CATEGORIES.getItemPositionInList()) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
            // The hint views are looked up by id and may be absent from the layout, hence the null
            // checks.
            if (newHint != null) {
                newHint.setVisibility(hasNewHint(sectionIndex) ? View.VISIBLE : View.GONE);
                String result = getHintText(sectionIndex);
                if (newHintText != null) {
                    if (result != null) {
                        newHintText.setText(result);
                    } else {
                        newHintText.setText(R.string.menu_hint_new);
                    }
                }
            }
            return convertView;
        }

        @Override
        public Object getItemAt(NullableIntPair indexPath) {
            // A null row index marks a section header, which has no item.
            if (!indexPath.isFirstNull()) {
                return items.get(indexPath.getFirst());
            }
            return null;
        }

        @Override
        public long getItemIdAt(NullableIntPair indexPath) {
            // Row ids are category ids; headers get -1.
            if (!indexPath.isFirstNull()) {
                Category category = (Category) items.get(indexPath.getFirst());
                return category.getCategoryId();
            }
            return -1;
        }

        @Override
        public int getSectionCount() {
            return menuItems.size();
        }

        @Override
        public int getHeaderViewTypeCount() {
            return 1;
        }

        @Override
        public int getSectionItemViewType(int sectionIndex) {
            return 0;
        }

        @Override
        public int getHeaderViewType(int sectionIndex) {
            return 0;
        }


        @Override
        public int getItemViewTypeCount() {
            return 1;
        }

        @Override
        public View getItemView(NullableIntPair indexPath, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The row layout is chosen from the section index, taken from the pair's second
                // value.
                convertView = inflater.inflate(getCategoryRowLayout(indexPath.getSecondValue()), parent, false);
            }

            TextView textView = convertView.findViewById(R.id.menu_item_label);
            Category category = (Category) items.get(indexPath.getFirst());
            textView.setText(category.getName());
            ImageView arrow = convertView.findViewById(R.id.arrow_layout);
            // The arrow marks categories with children, which open a sub-list on click rather than
            // products.
            if (category.hasChildren()) {
                arrow.setVisibility(View.VISIBLE);
            } else {
                arrow.setVisibility(View.GONE);
            }
            View divider = convertView.findViewById(R.id.top_divider);
            divider.setVisibility(View.VISIBLE);
            return convertView;
        }

        @Override
        public boolean isItemEnabled(NullableIntPair indexPath) {
            // Disables only the categories header; rows and the headers of other sections stay
            // clickable. For example, (null, 2) is disabled, while (null, 1) and (3, 2) are
            // enabled.
            return (!indexPath.isFirstNull() || indexPath.getSecondValue() != NavigationItem.CATEGORIES.getItemPositionInList());
        }

        public int getIconRes(int sectionIndex) {
            return ((NavigationItem) menuItems.get(sectionIndex)).getDrawableId();
        }

        public int getPrimaryRowLayout(int sectionIndex) {
            return R.layout.navigation_drawer_primary_page_row;
        }

        public int getCategoryRowLayout(int sectionIndex) {
            // Other sections return 0, but they never have rows because getSectionItemCount gives
            // them none.
            if (sectionIndex == NavigationItem.CATEGORIES.getItemPositionInList()) {
                return R.layout.navigation_drawer_category_row;
            }
            return 0;
        }

        public int getTitleRes(int sectionIndex) {
            NavigationItem item = (NavigationItem) menuItems.get(sectionIndex);
            switch (item) {
                case HOME:
                    return R.string.navigation_drawer_title_home;
                case BRAND:
                    return R.string.navigation_drawer_title_brands;
                case CATEGORIES:
                    return R.string.navigation_drawer_title_categories;
                default:
                    return 0;
            }
        }

        public void setItems(ArrayList list) {
            // Keeps the passed list itself rather than a copy, then redraws.
            items = list;
            notifyDataSetChanged();
        }
    }

    // Applies the typography style while keeping the view's current text colours.
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 style) {
        if (textView == null) {
            return;
        }
        // The colours are read before styling and set back afterwards, so each layout keeps its
        // own colours whatever the style call does to them.
        ColorStateList colorStateList = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, getContext(), style);
        textView.setTextColor(colorStateList);
    }
}
