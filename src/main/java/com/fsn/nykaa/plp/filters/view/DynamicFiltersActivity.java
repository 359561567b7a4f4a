/*
 * Runs the product-list filter screen. It reads the filter menus, the selected values and the
 * query from the launching intent, lists the menus through a FilterMenuAdapter, and shows one
 * fragment per menu type. Taps toggle values in selectedFilters. When other selections exist,
 * switching menus or changing a category re-fetches filters from one of four endpoints chosen by
 * the query type, then re-parses the menus. Category menus are rebuilt into parent/child indexes
 * used to pick which tree level to show. Apply posts a DataEvent and finishes with result 20. Back
 * asks to apply when selections differ from the opening snapshot.
 */
package com.fsn.nykaa.plp.filters.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.events.DataEvent;
import com.fsn.nykaa.events.EmptyEvent;
import com.fsn.nykaa.events.ListsEvent;
import com.fsn.nykaa.events.PositionEvent;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigManager;
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper;
import com.fsn.nykaa.plp.filters.adapters.FilterMenuAdapter;
import com.fsn.nykaa.plp.filters.model.FilterCategory;
import com.fsn.nykaa.plp.filters.model.FilterColor;
import com.fsn.nykaa.plp.filters.model.FilterHelper;
import com.fsn.nykaa.plp.filters.model.FilterMenu;
import com.fsn.nykaa.plp.filters.model.FilterWrapper;
import com.fsn.nykaa.plp.filters.model.GeneralFilters;
import com.fsn.nykaa.plp.filters.utils.FilterListener;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.MultiValueMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class DynamicFiltersActivity extends NykaaBaseActivity implements FilterListener, FilterMenuAdapter.FilterAdapterListener {

    /**
     * Parent category id to its child FilterCategory objects, rebuilt by buildCategoryIndex; a key
     * here is what marks a category as having children.
     */
    MultiValueMap childCategoryMap = new MultiValueMap();
    /**
     * Category id to its FilterCategory; string ids from selections are converted with
     * NKUtils.stringToInt before lookup.
     */
    HashMap categoriesById = new HashMap();

    /**
     * Categories of depth 0 from the last indexed category menu; sorted and reordered in place by
     * showAllCategories.
     */
    ArrayList rootCategories = new ArrayList();
    /**
     * Parent category id to child category ids, built alongside childCategoryMap and walked by
     * collectChildIds.
     */
    MultiValueMap childIdsTree = new MultiValueMap();

    @BindView(R.id.btn_clear_filters)
    Button btnClearFilters;
    @BindView(R.id.btn_apply_filters)
    Button btnApplyFilters;
    @BindView(R.id.txt_title)
    TextView txtScreenTitle;

    /**
     * Replaced wholesale by each filter response, so it can become null or empty; readers
     * null-check it.
     */
    ArrayList filterMenus;
    ListView optionsList;
    FilterMenuAdapter menuAdapter;
    private Unbinder unbinder;
    private FilterQuery filterQuery;

    /**
     * Filter key to its list of selected value strings; readIntentExtras replaces this instance
     * with the one from the intent.
     */
    private MultiValueMap selectedFilters = new MultiValueMap();
    /**
     * Flattened selection values taken when the screen opens; Apply is enabled only while the
     * current selection differs from it.
     */
    private ArrayList initialSelections = new ArrayList();
    /**
     * Set after a re-fetch started by clearing filters; a later back press then finishes with
     * result 21, and applying resets it.
     */
    private boolean filtersChanged;
    /**
     * Value of the last category tapped, used by showSelectedCategoryFilter as the anchor for the
     * displayed level.
     */
    private String selectedCategoryId;

    private void fetchFilters(String filterKey, String title, boolean trigger) {

        // The weak reference is checked here and in both callbacks, so the dialog and results are
        // only handled while the activity is not finishing.
        WeakReference activityRef = new WeakReference(this);
        ProgressDialog dialog = NKUtils.createProgressDialogWithMessage(this, title);
        if (activityRef.get() != null && !((DynamicFiltersActivity) activityRef.get()).isFinishing()) {
            dialog.show();
        }
        NykaaRestClient restClient = NykaaRestClient.getInstance(getApplicationContext());
        // Passing the filter key as the type means the query's own params are included, because
        // only the all-params sentinel skips them.
        HashMap params = buildQueryParams(filterKey);

        if (this.filterQuery.getQueryType() == FilterQuery.FilterType.Search) {

            // The service value comes from the remote config's enabled flag; a missing or
            // unparseable config yields null and the default service.
            JSONObject searchSladeConfig = getSearchServiceConfig();
            if (searchSladeConfig != null) {
                try {
                    params.put("service", searchSladeConfig.optBoolean("enabled", false) ? "gludo" : "unbxd");
                } catch (Exception ignored) {
                    params.put("service", "unbxd");
                }
                // An algo value is sent only when the config has a non-empty one.
                if (!TextUtils.isEmpty(searchSladeConfig.optString("algo")))
                    params.put("algo", searchSladeConfig.optString("algo"));
            } else {
                params.put("service", "unbxd");
            }

            restClient.searchList(params, new NykaaResponseListener<JSONObject>() {

                @Override
                public void onError(NykaaResponseListener.ApiError2 error) {
                    onFilterError(error, activityRef, dialog);
                }

                @Override public void onSuccess(JSONObject responseObj) {
                    onFilterResponse(responseObj, filterKey, trigger, activityRef, dialog);
                }
            }, "FiltersActivity.Update_Filters");

        } else if (this.filterQuery.getQueryType() == FilterQuery.FilterType.CartOffers) {
            // Cart offers use the offer's id under products_offer_id instead of offer_id.
            if (this.filterQuery.getOffer() != null) {
                params.remove("offer_id");
                params.put("products_offer_id", this.filterQuery.getOffer().getId());
            }
            restClient.getWithoutCache("/products/list/offer", params, new NykaaResponseListener<JSONObject>() {

                @Override
                public void onError(NykaaResponseListener.ApiError2 error) {
                    onFilterError(error, activityRef, dialog);
                }

                @Override public void onSuccess(JSONObject responseObj) {
                    onFilterResponse(responseObj, filterKey, trigger, activityRef, dialog);
                }
            }, "FiltersActivity.Update_Filters");
        } else if(this.filterQuery.getQueryType() == FilterQuery.FilterType.OfferProducts){
            // offer_id is removed here, so the containsKey check below always passes and a
            // non-null offer overwrites any products_offer_id taken from the best-price offer.
            params.remove("offer_id");

            if(this.filterQuery.getBestPriceOffer() != null){
                params.remove("offer_id");
                params.put("products_offer_id", this.filterQuery.getBestPriceOffer().getOfferId() + "");
            }

            if(!params.containsKey("offer_id") && this.filterQuery.getOffer() != null){
                params.remove("offer_id");
                params.put("products_offer_id", this.filterQuery.getOffer().getId());
            }
            restClient.getWithoutCache("/products/list/offer/v2", params, new NykaaResponseListener<JSONObject>() {

                @Override
                public void onError(NykaaResponseListener.ApiError2 error) {
                    onFilterError(error, activityRef, dialog);
                }

                @Override public void onSuccess(JSONObject responseObj) {
                    onFilterResponse(responseObj, filterKey, trigger, activityRef, dialog);
                }
            }, "FiltersActivity.Update_Filters");
        } else {
            // Every query type other than search, cart offers and offer products uses this listing
            // endpoint.
            restClient.getWithoutCache("/products/list/v2", params, new NykaaResponseListener<JSONObject>() {

                @Override
                public void onError(NykaaResponseListener.ApiError2 error) {
                    onFilterError(error, activityRef, dialog);
                }

                @Override public void onSuccess(JSONObject responseObj) {
                    onFilterResponse(responseObj, filterKey, trigger, activityRef, dialog);
                }
            }, "FiltersActivity.Update_Filters");
        }
    }

    private void addParentCategory(FilterCategory parent) {
        // The one-element list exists only so attachChildCategories sets hasChild and childIds on
        // the parent object; the list itself is discarded.
        ArrayList categories = new ArrayList(Arrays.asList(parent));
        attachChildCategories(categories);
    }

    /**
     * Assign hasChildren flag to individual Category objects
     *
     * @param categories List of Categories
     */
    private void attachChildCategories(ArrayList categories) {
        // Leaf categories are taken out and appended at the end, so categories with children come
        // first and both groups keep their relative order. For example, [A leaf, B parent, C leaf]
        // becomes [B, A, C]. The caller's list is changed in place.
        ArrayList leafCategories = new ArrayList();
        Iterator catIter = categories.iterator();

        while (catIter.hasNext()) {
            FilterCategory cat = (FilterCategory) catIter.next();
            if (childCategoryMap.containsKey(cat.getCategoryId())) {
                cat.setHasChild(true);
                cat.setChildIds(collectChildIds(cat));
            } else {
                leafCategories.add(cat);
                catIter.remove();
            }
        }

        if (leafCategories.size() > 0) {
            categories.addAll(leafCategories);
        }
    }

    /**
     * Only menus that have selections get a new count; other menus keep whatever count they
     * already had.
     */
    private void updateFilterCounts() {
        if (filterMenus == null)
            return;
        for (FilterMenu filterOption : (ArrayList<FilterMenu>) filterMenus) {
            if (selectedFilters.containsKey(filterOption.getKey())) {
                filterOption.setCount(selectedFilters.get(filterOption.getKey()).size());
            }
        }
    }

    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 style) {
        if (textView == null) {
            return;
        }
        // Text colors are saved before styling and restored after, so the typography changes only
        // font attributes and keeps the layout's color states.
        ColorStateList colors = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, this, style);
        textView.setTextColor(colors);
    }

    private void refreshApplyButton() {

        // Apply is enabled only while the flattened selection differs from the opening snapshot;
        // the clear button is refreshed on the same pass.
        ArrayList currentSelections = new ArrayList(collectSelectedFilterValues());

        if (hasSelectionChanged(currentSelections)) {
            btnApplyFilters.setEnabled(true);
        } else {
            btnApplyFilters.setEnabled(false);
        }

        updateClearButton();
    }

    private void trackFilterSelection() {

        MultiValueMap metrics = new MultiValueMap();
        HashMap props = new HashMap();

        // Selections are grouped by each menu's tracking group, as "key:v1,v2" items. For example,
        // brand [a,b] and price [x] in one group become "brand:a,b|price:x", in key-set order.
        // Menus with no tracking group or no values are skipped.
        for (String groupName : (Set<String>) selectedFilters.keySet()) {
            FilterMenu menu = findFilterMenu(groupName);
            if (menu != null && !TextUtils.isEmpty(menu.getTrackingGroup())
                    && selectedFilters.get(groupName).size() > 0) {
                String item = groupName + ":" + TextUtils.join(",", selectedFilters.get(groupName));
                metrics.toggle(menu.getTrackingGroup(), item);
            }
        }

        for (String group : (Set<String>) metrics.keySet()) {
            props.put(group, TextUtils.join("|", metrics.get(group)));
        }

        String filterFrom = null;

        // For search queries the source string ends with the title and search text; for other
        // queries it ends with the query type name and title.
        if (filterQuery != null) {
            if (filterQuery.getQueryType() == FilterQuery.FilterType.Search) {
                filterFrom = "App:ProductListPage:" + filterQuery.getTitle() + ":" + filterQuery.getSearchQuery();
            } else {
                filterFrom = "App:ProductListPage:" + filterQuery.getQueryType().name() + ":" + filterQuery.getTitle();
            }

        }
        props.put("store", getStoreId());
        MixPanelEventHelper.trackFilterApplied(filterFrom, props, filterQuery, selectedFilters, this);
    }

    private void showCategoryFilters() {
        // With any category selected, the view opens at the level enclosing the selection;
        // otherwise it opens at the top level.
        if (selectedFilters.containsKey("category_filter")
                && selectedFilters.get("category_filter").size() > 0) {
            showSelectedCategoryFilter();
        } else {
            showTopLevelCategories();
        }
    }

    private void showTopLevelCategories() {
        // A category query whose own category has children opens at that category's children, or
        // at the root list if the category is not indexed. Any other query shows all root
        // categories.
        if (filterQuery == null || filterQuery.getQueryType() != FilterQuery.FilterType.Category
                || !childCategoryMap.containsKey(filterQuery.getCategory().getCategoryId())) {
            showAllCategories();
        } else {
            if (categoriesById.containsKey(filterQuery.getCategory().getCategoryId())) {
                showCategoryChildren((FilterCategory) categoriesById.get(filterQuery.getCategory().getCategoryId()));
            } else {
                showCategoryFragment(-1);
            }
        }
    }

    private void showCategoryFragment(int groupId) {
        showCategoryList(null, rootCategories, groupId);
    }

    private void replaceFragment(Fragment frag) {
        commitFragment(frag, false);
    }

    private void commitFragment(Fragment fragment, boolean shouldAddToBackStack) {
        // The fragment's class name is the tag, and the commit is skipped once the activity is
        // finishing. commitAllowingStateLoss allows it after state has been saved.
        String tag = fragment.getClass().getName();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_container, fragment, tag);
        if (!isFinishing()) {
            ft.commitAllowingStateLoss();
        }
    }

    private void showFilterMenu(FilterMenu menu) {

        NKUtils.hideKeyboard(this, txtScreenTitle);
        // The adapter is told the key first, so it marks this menu as selected before the content
        // fragment changes.
        menuAdapter.setSelectedKey(menu.getKey());

        switch (menu.getType()) {
            case "color-filter":
                // Each list type receives its wrappers with the already-selected values moved to
                // the front.
                ArrayList properMenuList = reorderSelectedWrappers(FilterColor.class, menu.getFilterWrappers(), menu.getKey());
                replaceFragment(
                        ColorFilterFragment.newInstance(selectedFilters.get(menu.getKey()), menu, properMenuList));
                break;
            case "single-select":
                ArrayList singlewrappers = reorderSelectedWrappers(GeneralFilters.class, menu.getFilterWrappers(), menu.getKey());
                replaceFragment(GeneralFilterListFragment.newInstance(selectedFilters.get(menu.getKey()), menu, singlewrappers));
                break;
            case "multi-select":
                ArrayList wrappers = reorderSelectedWrappers(GeneralFilters.class, menu.getFilterWrappers(), menu.getKey());
                replaceFragment(GeneralFiltersFragment.newInstance(selectedFilters.get(menu.getKey()), menu, wrappers));
                break;
            case "category-filter":
                // The category indexes are rebuilt from this menu every time it is shown, so they
                // always match the latest parsed menus.
                buildCategoryIndex(menu.getFilterWrappers());
                showCategoryFilters();
                break;
            default:
                // Unknown menu types leave the current fragment in place.
                break;
        }
    }

    private void showFilterMenuByKey(String key) {

        FilterMenu menu = findFilterMenu(key);
        if (menu != null) {
            showFilterMenu(menu);
        }
    }

    private void openSubCategoryFragment(FilterCategory catId, ArrayList categories, HashMap catChildMap,
                                         int groupId) {
        Fragment frag = new SubLevelCategoryFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable("SUB_CATEGORIES_LIST", categories);
        args.putSerializable("FILTER_KEY", "category_filter");
        args.putSerializable("CATEGORY_MAP", catChildMap);
        args.putSerializable("PARENT_CATEGORY", catId);
        args.putSerializable("EXPANDED_GROUP_ID", groupId);
        // The fragment receives both the raw selected ids and the FilterCategory objects they
        // resolve to; ids not in the index are dropped from the second.
        args.putSerializable("SELECTED_FILTER_IDS", selectedFilters.get("category_filter"));
        args.putSerializable("SELECTED_CATEGORY_LIST", mapSelectedCategories(
                selectedFilters.get("category_filter")));
        args.putParcelable("FILTER_QUERY", this.filterQuery);
        frag.setArguments(args);

        commitFragment(frag, true);
    }

    private void showAllCategories() {
        // This sorts and reorders the shared rootCategories list itself, not a copy.
        ArrayList categories = this.rootCategories;
        Collections.sort(categories);
        attachChildCategories(categories);
        ArrayList selectedCategories = selectedFilters.get("category_filter");
        replaceFragment(CategoryFilterFragment.newInstance(selectedCategories, "category_filter",
                categories, mapSelectedCategories(selectedCategories)));
    }

    private void buildCategoryIndex(ArrayList wrappers) {
        //Build category indexes for quick access
        childCategoryMap.clear();
        categoriesById.clear();
        childIdsTree.clear();
        rootCategories.clear();
        // The indexes are cleared before the empty check, so a menu without wrappers leaves every
        // index empty.
        if (wrappers == null || wrappers.size() <= 0) {
            return;
        }
            for (FilterCategory wrapper : (ArrayList<FilterCategory>) wrappers) {
            // addUnique keeps a category from being listed twice under the same parent.
            childCategoryMap.addUnique(wrapper.getParentId(), wrapper);
            categoriesById.put(wrapper.getCategoryId(), wrapper);
            childIdsTree.addUnique(wrapper.getParentId(), wrapper.getCategoryId());
            if (wrapper.getDepth() == 0) {
                rootCategories.add(wrapper);
            }
        }
    }

    private void showCategoryChildren(FilterCategory categoryId) {
        showExpandedCategoryChildren(categoryId, -1);
    }

    private void showExpandedCategoryChildren(FilterCategory categoryId, int groupId) {
        // The child list passed on is the one stored in childCategoryMap, so showCategoryList
        // sorts and reorders that stored list.
        showCategoryList(categoryId, (ArrayList) childCategoryMap.get(categoryId.getCategoryId()), groupId);
    }

    private void showCategoryList(FilterCategory parent, ArrayList categories, int groupId) {
        // The visible categories are sorted, then the ones with children are moved ahead of the
        // leaves.
        Collections.sort(categories);
        attachChildCategories(categories);

        HashMap categoryChildMap = new HashMap();

        for (FilterCategory cat : (ArrayList<FilterCategory>) categories) {

            // Each category's children are copied before sorting, so the stored index lists are
            // not reordered by this step.
            ArrayList subCat = new ArrayList(childCategoryMap.get(cat.getCategoryId()));
            Collections.sort(subCat);
            attachChildCategories(subCat);

            categoryChildMap.put(cat, subCat);
        }

        openSubCategoryFragment(parent, categories, categoryChildMap, groupId);
    }

    private void showSelectedCategoryFilter() {
        ArrayList selectedCategories = selectedFilters.get("category_filter");
        ArrayList checkedCategory = new ArrayList();

        // Collects the selected categories that exist in the index and tracks the smallest depth
        // among them. For example, selections at depths 2 and 3 give lowestDepth 2.
        int lowestDepth = Integer.MAX_VALUE;
        for (int i = 0; i < selectedCategories.size(); i++) {
            if (categoriesById.containsKey(NKUtils.stringToInt((String) selectedCategories.get(i)))) {
                FilterCategory category = (FilterCategory) categoriesById.get(
                        NKUtils.stringToInt((String) selectedCategories.get(i)));
                if (lowestDepth >= category.getDepth()) {
                    lowestDepth = category.getDepth();
                }
                checkedCategory.add(category);
            }
        }

        // Last tapped category if known, else the selections at the shallowest depth
        ArrayList checkedCategories = new ArrayList();

        if (selectedCategoryId != null && categoriesById.containsKey(NKUtils.stringToInt(selectedCategoryId))) {
            checkedCategories.add(categoriesById.get(NKUtils.stringToInt(selectedCategoryId)));
        } else {
            for (FilterCategory category : (ArrayList<FilterCategory>) checkedCategory) {
                if (category.getDepth() == lowestDepth) {
                    checkedCategories.add(category);
                }
            }
        }

        // Only the first anchor is used. A non-root anchor starts the walk up the tree; a root
        // anchor, or no anchor at all, shows the root list.
        if (checkedCategories.size() > 0 && ((FilterCategory) checkedCategories.get(0)).getDepth() != 0) {
            selectCategoryLevel((FilterCategory) checkedCategories.get(0), checkedCategory);
        } else {
            showCategoryFragment(-1);
        }
    }

    /**
     * Collect the ids of all descendants of a category, leaving out those that have
     * children of their own
     *
     * @param parent Category whose descendants are collected
     * @return Ids of the descendant categories without children
     */
    private ArrayList collectChildIds(FilterCategory parent) {
        ArrayList childIds = new ArrayList();
        // count grows while the loop runs, so children appended during the walk are visited later
        // in the same loop, giving a breadth-first pass. For example, with 1 to [2,3] and 2 to
        // [4], the list grows from [2,3] to [2,3,4], and then dropping 2, which has children,
        // leaves [3,4].
        int i, count = 0;
        if (childCategoryMap.containsKey(parent.getCategoryId())) {
            childIds.addAll((ArrayList) childIdsTree.get(parent.getCategoryId()));
            count = childIds.size();
        }

        if (count > 0) {
            for (i = 0; i < count; i++) {
                // Category ids are stored as Integer keys; this cast relies on that.
                int childId = (Integer) childIds.get(i);
                if (childIdsTree.containsKey(childId)) {
                    count += childIdsTree.get(childId).size();
                    childIds.addAll((ArrayList) childIdsTree.get(childId));
                }
            }
        }

        Iterator it = childIds.iterator();
        while (it.hasNext()) {
            Integer id = (Integer) it.next();
            if (childCategoryMap.containsKey(id)) {
                it.remove();
            }
        }
        return childIds;
    }

    private ArrayList mapSelectedCategories(ArrayList selectedIds) {
        ArrayList cats = new ArrayList();

        for (String key : (ArrayList<String>) selectedIds) {
            // Selected ids that are not in the index are dropped.
            if (categoriesById.containsKey(NKUtils.stringToInt(key))) {
                cats.add(categoriesById.get(NKUtils.stringToInt(key)));
            }
        }
        return cats;
    }

    private FilterMenu findFilterMenu(String filterKey) {
        if (filterMenus != null) {
            for (FilterMenu menu : (ArrayList<FilterMenu>) filterMenus) {
                // Matching ignores case, and the first matching menu wins.
                if (menu != null && menu.getKey() != null && menu.getKey().equalsIgnoreCase(filterKey)) {
                    return menu;
                }
            }
        }
        return null;
    }

    private JSONObject getSearchServiceConfig() {
        try {
            // Any failure, such as a missing or invalid JSON string, returns null, and the caller
            // then falls back to the default service.
            JSONObject config = new JSONObject(RemoteConfigManager.getString("gludoSearchResults"));
            return config;
        } catch (Exception e) {
        }
        return null;
    }

    private ArrayList collectSelectedFilterValues() {
        ArrayList selectedList = new ArrayList();
        if (this.selectedFilters != null) {
            for (String item : (Set<String>) this.selectedFilters.keySet()) {
                // Values from all keys are merged into one list; a value chosen under two keys
                // appears twice.
                selectedList.addAll(this.selectedFilters.get(item));
            }
        }
        return selectedList;

    }

    private void onFilterError(NykaaResponseListener.ApiError2 error, WeakReference activityRef, ProgressDialog dialog) {
        if (activityRef.get() != null && !((DynamicFiltersActivity) activityRef.get()).isFinishing()) {
            dialog.dismiss();
            // The error dialog is shown only while the activity is still alive.
            NKUtils.showInfoDialog(this, error.getTitle(), error.getMessage());
        }
    }

    private void onFilterResponse(JSONObject responseObj, String filterKey, boolean trigger,
                                  WeakReference activityRef, ProgressDialog dialog) {
        if (activityRef.get() != null && !((DynamicFiltersActivity) activityRef.get()).isFinishing()) {
            dialog.dismiss();
            FilterHelper helper = new FilterHelper();
            // Counts and the Apply button are refreshed before the empty check, so even an empty
            // response updates them.
            filterMenus = helper.parseFiltersFromProductResponse(responseObj);
            updateFilterCounts();
            refreshApplyButton();
            if (filterMenus == null || filterMenus.isEmpty()) {
                return;
            }
            menuAdapter.setMenus(filterMenus);
            FilterMenu filterMenuToDisplay = findFilterMenu(filterKey);
            if (filterMenuToDisplay != null) {
                // If the requested menu now has no options, the user is told and the first menu is
                // shown. If the menu is gone entirely, the adapter's current selection is tried
                // before falling back to the first menu.
                if (filterMenuToDisplay.getFilterWrappers().size() == 0) {
                    Toast.makeText(this, getString(R.string.selected_filter_removed_msg), Toast.LENGTH_SHORT).show();
                    showFilterMenu(((FilterMenu) filterMenus.get(0)));
                } else {
                    showFilterMenu(filterMenuToDisplay);
                }
            } else {
                Toast.makeText(this, getString(R.string.selected_filter_removed_msg), Toast.LENGTH_SHORT).show();
                filterMenuToDisplay = findFilterMenu(menuAdapter.getSelectedKey());
                if (filterMenuToDisplay != null) {
                    showFilterMenu(filterMenuToDisplay);
                } else {
                    showFilterMenu(((FilterMenu) filterMenus.get(0)));
                }
            }
            // Only re-fetches that clear the filters pass trigger; they mark the result as changed
            // and post an EmptyEvent.
            if (trigger) {
                filtersChanged = true;
                EventBus.getDefault().post(new EmptyEvent());
            }
        }
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        filterMenus = (ArrayList) bundle.getSerializable("FILTERS_MENU_V2");
        // Selections are read before the snapshot is taken, so the Apply button starts disabled.
        selectedFilters = (MultiValueMap) bundle.getSerializable("SELECTED_FILTER_LIST");
        initialSelections.clear();
        initialSelections.addAll(collectSelectedFilterValues());
        updateFilterCounts();

        optionsList = findViewById(R.id.dynamic_filter_options_list);
        // The adapter selects its first menu, and that key decides which menu content is shown
        // first.
        menuAdapter = new FilterMenuAdapter(this, this);
        menuAdapter.setMenus(filterMenus);
        menuAdapter.selectFirst();
        optionsList.setAdapter(menuAdapter);

        // The query is read before showFilterMenuByKey, because the category views read it to pick
        // a starting level.
        filterQuery = (FilterQuery) bundle.getParcelable("FILTER_QUERY");

        showFilterMenuByKey(menuAdapter.getSelectedKey());

        updateClearButton();
    }

    private boolean hasSelectionChanged(ArrayList selected) {
        // Order is ignored: equal sizes with every current value found in the snapshot count as
        // unchanged. For example, [a,b] against [b,a] is unchanged.
        if (selected.size() == initialSelections.size()) {
            for (int i = 0; i < selected.size(); i++) {
                if (!initialSelections.contains(selected.get(i))) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onFilterSelected(String type, String name, String filterKey) {

        // For single-select menus, a different existing value is cleared first, so the toggle
        // leaves only the new one. Tapping the current value toggles it off.
        if ("single-select".equalsIgnoreCase(type)
                && selectedFilters.get(filterKey).size() > 0
                && !selectedFilters.get(filterKey).contains(name)) {
            selectedFilters.get(filterKey).clear();
        }

        selectedFilters.toggle(filterKey, name);

        // A key whose list becomes empty is removed, so it is neither sent as a parameter nor
        // tracked.
        if (selectedFilters.get(filterKey).isEmpty()) {
            selectedFilters.removeKey(filterKey);
        }

        ArrayList selectedFilter = selectedFilters.get(filterKey);

        menuAdapter.updateCount(filterKey, selectedFilter.size());

        // A category change re-fetches the menus without marking the result as changed, records
        // the tapped value as the view anchor, and posts the new selection.
        if (filterKey.equals("category_filter")) {
            fetchFilters(filterKey, this.getString(R.string.updating_filters), false);
            this.selectedCategoryId = name;
            EventBus.getDefault()
                    .post(new ListsEvent(selectedFilters.get(filterKey),
                            mapSelectedCategories(selectedFilter), filterKey));
        }

        refreshApplyButton();
    }

    public void updateClearButton() {
        if (selectedFilters.hasValues()) {
            btnClearFilters.setVisibility(View.VISIBLE);
        } else {
            btnClearFilters.setVisibility(View.GONE);
        }

    }

    // Walks up the category tree until a category encloses all checked categories
    public void selectCategoryLevel(FilterCategory category, ArrayList categories) {
        // The walk moves to the parent only when the parent is indexed; hasParent records whether
        // that happened.
        boolean hasParent = false;

        if (categoriesById.containsKey(category.getParentId())) {
            category = (FilterCategory) categoriesById.get(category.getParentId());
            hasParent = true;
        }

        // Containment uses the nested-set bounds: a candidate lies inside when its lft and rgt
        // fall strictly between the category's own.
        Iterator candidates = categories.iterator();
        boolean stop = true;
        while (candidates.hasNext()) {
            FilterCategory candidate = (FilterCategory) candidates.next();
            if (!(candidate.getLft() > category.getLft() && candidate.getRgt() < category.getRgt())) {
                stop = false;
                break;
            }
        }

        // Reaching depth 0 shows that root's children if the walk moved up, or the top level
        // otherwise. If every checked category lies inside, the category is marked as having
        // children and its children are shown. Otherwise the walk goes one level higher. For
        // example, with checked categories at lft 5 and lft 12, a parent spanning 4 to 10 fails,
        // while a grandparent spanning 2 to 20 passes.
        if (category != null && category.getDepth() == 0) {
            if (hasParent) {
                showCategoryChildren(category);
            } else {
                showTopLevelCategories();
            }
        } else if (stop) {
            addParentCategory(category);
            showCategoryChildren(category);
        } else {
            selectCategoryLevel(category, categories);
        }
    }

    @Override
    public void onCategoryToggled(FilterCategory category, boolean selected) {

    }

    @Override public void onCategoryRemoved(FilterCategory category) {
        // Removing a category chip reopens the list of that category's children.
        showCategoryChildren(category);
    }

    public void applySelectedFilters() {
        // Hide keyboard
        NKUtils.hideKeyboard(this, txtScreenTitle);
        trackFilterSelection();

        if (filterQuery != null) {
            AnalyticsTracker.trackSixStringEvent(this, filterQuery.getTitle(),"", filterQuery.getSearchQuery(),
                    (filterQuery.getCategory() != null) ? filterQuery.getCategory().getName() : "",
                    (filterQuery.getBrands() != null) ? filterQuery.getBrands().toString() : "",
                    getStoreId()
            );
        }
        // The all-params sentinel leaves out the query's own params, so the result carries only
        // the filter format, the selections and the store.
        HashMap params = buildQueryParams("FiltersActivity.All_Params");
        ArrayList selectedFilterList = collectSelectedFilterValues();
        int selectedFilterCount = 0;
        if (selectedFilterList != null && !selectedFilterList.isEmpty()) {
            selectedFilterCount = selectedFilterList.size();
        }
        filtersChanged = false;
        // The selection count is the flattened number of values across all keys, not the number of
        // keys.
        DataEvent dataEvent = new DataEvent(params, selectedFilters, selectedFilterCount);
        Intent intent = new Intent();
        intent.putExtra("applied_filter", dataEvent);
        // The applied filters are delivered both as result 20 with the intent extra and as an
        // event on the bus.
        setResult(20, intent);
        EventBus.getDefault().post(dataEvent);
        this.finish();
    }

    @OnClick
    public void applyFilters() {
        applySelectedFilters();
    }

    @OnClick
    public void clearFilters() {
        // Clearing the snapshot too keeps Apply disabled once everything is cleared. The trigger
        // flag then makes a later back press return result 21.
        selectedFilters.clear();
        initialSelections.clear();
        fetchFilters(menuAdapter.getSelectedKey(), getString(R.string.removing_filters), true);
    }

    @OnClick
    public void closeFilters() {
        NKUtils.hideKeyboard(this, txtScreenTitle);
        onBackPressed();
    }

    private void closeAndFinish(View view) {
        // Choosing cancel in the dialog discards pending picks, but result 21 is still set when an
        // earlier clear changed the results.
        if (filtersChanged) {
            setResult(21);
        }
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Apply being enabled means there are unapplied changes, so the user chooses between
        // discarding them and applying them.
        if (btnApplyFilters.isEnabled()) {
            NKUtils.showOkCancelDialog(this, getString(R.string.apply_filters_title),
                    getString(R.string.apply_filters_dialog_msg), new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            closeAndFinish(v);
                        }
                    }, new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            applySelectedFilters();
                        }
                    }, getString(R.string.cancel), getString(R.string.apply));
        } else {
            if (filtersChanged) {
                setResult(21);
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_activity_filters);

        // Views must be bound before they are styled and before readIntentExtras uses the clear
        // button.
        unbinder = ButterKnife.bind(this);

        applyTextStyle(txtScreenTitle, TypographyResolver.TextStyle2.BodyLarge);
        applyTextStyle(btnApplyFilters, TypographyResolver.TextStyle2.ButtonMedium);
        applyTextStyle(btnClearFilters, TypographyResolver.TextStyle2.ButtonMedium);

        // EventBus throws if an object is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onMenuSelected(FilterMenu menu) {
        // With any selection active, the menu is re-fetched so its options reflect the other
        // filters; otherwise the menus already loaded are shown.
        if (selectedFilters.size() > 0) {
            this.fetchFilters(menu.getKey(), this.getString(R.string.updating_filters), false);
        } else {
            showFilterMenu(menu);
        }
    }

    protected HashMap buildQueryParams(String type) {

        HashMap params = new HashMap();

        if (!type.equals("FiltersActivity.All_Params")) {
            // Query params use page 0, and selections are put afterwards, so a selected key
            // overrides a query param of the same name.
            params.putAll(this.filterQuery.toParams(0, false));
        }

        params.put("filter_format", "v2");

        for (String filterKey : (Set<String>) selectedFilters.keySet()) {
            // Values for one key are comma-joined. For example, brand [12, 40] becomes "12,40".
            params.put(filterKey, TextUtils.join(",", selectedFilters.get(filterKey)));
        }

        params.put("store", getStoreId());

        return params;
    }

    @Subscribe
    public void showParentCategory(PositionEvent positionEvent) {
        // The event's position carries a category id. That category's parent list is shown with
        // the category's group expanded; roots and unknown ids return to the top level.
        int parentCategoryId = positionEvent.getPosition();
        if (categoriesById.containsKey(parentCategoryId)) {
            FilterCategory catId = (FilterCategory) categoriesById.get(parentCategoryId);

            if (catId == null || catId.getDepth() == 0 || !categoriesById.containsKey(catId.getParentId())) {
                showTopLevelCategories();
            } else {
                FilterCategory category = (FilterCategory) categoriesById.get(catId.getParentId());
                showExpandedCategoryChildren(category, parentCategoryId);
            }
        } else {
            showTopLevelCategories();
        }
    }

    /**
     * Wrappers whose filter id matches a selected value are moved to the front in selection order.
     * For example, [A,B,C] with selections [C,A] becomes [C,A,B]. The given list is changed and
     * returned, and mClass.cast throws if an element is not of that class.
     */
    public ArrayList reorderSelectedWrappers(Class mClass, ArrayList wrappers, String key) {
        ArrayList selectedWrapper = new ArrayList();
        if (wrappers == null) {
            wrappers = new ArrayList();

        }
        ArrayList filterList = selectedFilters.get(key);
        if (filterList.size() == 0)
            return wrappers;
        for (String filterId : (ArrayList<String>) filterList) {
            Iterator<Object> iter2 = wrappers.iterator();
            while (iter2.hasNext()) {
                Object search = mClass.cast(iter2.next());
                FilterWrapper filterWrapper = (FilterWrapper) search;
                if (filterWrapper != null && filterId.equalsIgnoreCase(filterWrapper.getFilterId())) {
                    selectedWrapper.add(search);
                    iter2.remove();
                    break;
                }
            }
        }
        if (selectedWrapper.size() > 0)
            wrappers.addAll(0, selectedWrapper);
        return wrappers;
    }
}
