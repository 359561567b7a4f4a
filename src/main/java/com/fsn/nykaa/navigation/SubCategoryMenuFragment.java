/*
 * Shows the sub-categories of a parent category, passed in the arguments, as an expandable drawer
 * menu. onCreate loads the parent's categories one depth down, then buildChildrenObservable and
 * fetchChildren load each one's children through CategoryChildrenSubscriber. The list and its
 * children map reach CategoryListAdapter together on the main thread. A click on a group with no
 * children opens that category's product list, while a group with children expands and collapses
 * the previously selected one; a click on a child either hands the child category to the listener
 * or opens its products. Category paths are resolved asynchronously only for analytics, and every
 * subscription held in the composite is disposed in onDestroy.
 */
package com.fsn.nykaa.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.database.room.manager.CategoryCacheManager;
import com.fsn.nykaa.mixpanel.constants.PageLocation;
import com.fsn.nykaa.mixpanel.helper.PageMixpanelTracker;
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.AppPreferences;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

public class SubCategoryMenuFragment extends BaseNavigationFragment {
    private Category parentCategory;
    private ExpandableListView expandableListView;
    private CategoryListAdapter adapter;
    private CategoryCacheManager categoryRepository;
    private ArrayList categories;
    private String sourceScreen;
    private CompositeDisposable disposables;
    /**
     * Index of the group last toggled by onGroupClick, starting at -1 before any click; it is
     * collapsed on the next group click.
     */
    private int selectedGroupIndex = -1;
    private AnalyticsTracker.ScreenName screenName = AnalyticsTracker.ScreenName.NavigationDrawerSubCategory;

    public SubCategoryMenuFragment() {
        super();
    }

    @Override
    public void refresh() {
    }

    public void setSourceScreen(String sourceScreen) {
        this.sourceScreen = sourceScreen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        if (getArguments() != null) {
            // The key must match newInstance; the rest of onCreate calls parentCategory without a
            // null check, so the fragment needs this argument.
            parentCategory = getArguments().getParcelable("parentCategory");
        }
        categoryRepository = new CategoryCacheManager(getActivity());
        adapter = new CategoryListAdapter(new ArrayList(), getActivity());
        categories = new ArrayList();
        // Receives a Pair of the copied category list and its children map, then swaps both into
        // the adapter together so groups and children always match.
        DisposableSubscriber subscriber = new DisposableSubscriber() {
            @Override
            public void onNext(Object o) {
                Pair result = (Pair) o;
                categories = (ArrayList) result.first;
                updateAdapter((HashMap) result.second);
            }
            @Override public void onComplete() {
                }
            @Override public void onError(Throwable e) {
                e.printStackTrace();
            }
            public void updateAdapter(HashMap childrenMap) {
                adapter.updateData(categories, childrenMap);
            }
        };
        // Each list the repository emits starts its own children fetch through flatMap. An emitted
        // empty list starts no child request, so nothing reaches the adapter for it. subscribeWith
        // returns the same DisposableSubscriber, so adding it lets onDestroy cancel the load.
        disposables.add((Disposable) categoryRepository.getCategories(parentCategory.getCategoryId(),
                parentCategory.getDepth() + 1)
                .flatMap(categories -> replaceCategories((ArrayList) categories))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    /**
     * This runs before observeOn, so it runs on the thread the repository emits on. A new list
     * is paired with its children map, and the shared list is replaced only on the main thread.
     */
    private Publisher replaceCategories(ArrayList categories) {
        final ArrayList copy = new ArrayList(categories);
        // The same copy is iterated by fetchChildren, compared in size by every
        // CategoryChildrenSubscriber, and then becomes the adapter's group list.
        return buildChildrenObservable(copy).map(map -> Pair.create(copy, map));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent,
                             final Bundle savedInstanceState) {
        final View profileView =
                inflater.inflate(R.layout.fragment_sub_category_menu_list, parent, false);
        expandableListView = (ExpandableListView) profileView.findViewById(R.id.expListView);
        expandableListView.setAdapter(adapter);
        // The listener is a method reference so that leaf groups navigate instead of expanding;
        // see onGroupClick.
        expandableListView.setOnGroupClickListener(this::onGroupClick);
        final Button back = (Button) profileView.findViewById(R.id.goBackBtn);
        if (parentCategory != null) {
            back.setText(parentCategory.getName());
        } else {
            back.setText("Back");
        }
        back.setOnClickListener(this::onBackClicked);
        final TextView titleCategory = (TextView) profileView.findViewById(R.id.parentCategory);
        titleCategory.setText(parentCategory.getName());
        final Category category = this.parentCategory;
        RelativeLayout complCollLayout =
                (RelativeLayout) profileView.findViewById(R.id.layoutcompletecollection);
        TextView listHeader = (TextView) profileView.findViewById(R.id.listtitle);
        // This header row always opens the parent category itself, mirroring the "Complete ...
        // Collection" entry that CategoryChildrenSubscriber adds for each sub-category with
        // children.
        listHeader.setText("Complete " + category.getName() + " Collection");
        applyTextStyle(listHeader, TypographyResolver.TextStyle2.BodyMedium);
        complCollLayout.setOnClickListener(v -> onCategoryClicked(category, v));
        applyTextStyle(titleCategory, TypographyResolver.TextStyle2.BodyLarge);
        applyTextStyle(back, TypographyResolver.TextStyle2.ButtonLarge);
        applyTextStyle(listHeader, TypographyResolver.TextStyle2.BodyMedium);
        return profileView;
    }

    /**
     * Applies the typography style while keeping the view's current text colours.
     */
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 style) {
        if (textView == null) return;


        // The colours are read before styling and restored afterwards, so any colour the style
        // sets does not replace the one from the layout.
        ColorStateList textColor =  textView.getTextColors();

        final TextStyler.Companion textStyler=TextStyler.Companion;
        textStyler.applyTextStyle(textView,getContext(),style);

        textView.setTextColor(textColor);

    }
    /**
     * The method returns true in every case, which tells the ExpandableListView the click is
     * handled, so only this code expands or collapses groups. For example, with group 2 open,
     * clicking group 5 collapses 2, expands 5, scrolls it to the top and stores 5. Clicking group
     * 5 again only collapses it.
     */
    private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (!adapter.openLeafCategory(groupPosition)) {
        // True when the group is currently collapsed, meaning this click should expand it.
        final boolean isExpanded = !expandableListView.isGroupExpanded(groupPosition);
        expandableListView.collapseGroup(selectedGroupIndex);
        if (isExpanded) {
            expandableListView.expandGroup(groupPosition);
            expandableListView.setSelectionFromTop(groupPosition, 0);
        }
        selectedGroupIndex = groupPosition;
    }
        return true;
    }

    private void onBackClicked(View v) {
        // Both closing the drawer and the analytics event are skipped when no listener is
        // attached.
        if (listener != null) {
            listener.closeDrawer();
            JSONObject ex = new JSONObject();
            try {
                ex.put("Level", "2");
            } catch (JSONException e) {
            }
            AnalyticsTracker.logUiActionJson(screenName ,  AnalyticsTracker.UiAction.BackButtonPressedFromMenu, ex);
        }
    }

    /**
     * Only sends analytics for the resolved path; the product list is opened separately by
     * onCategoryClicked.
     */
    private void openShopLandingPage(String category_path) throws JSONException {
        AnalyticsTracker.trackTripleEvent(getActivity(), category_path, FilterQuery.FilterSource.NavigationMenu.name(), sourceScreen);
        PageMixpanelTracker.trackShopCategoriesLoaded(PageLocation.SHOP_LANDING_PAGE.getPage(), category_path, requireContext());
    }

    /**
     * Opens the products right away; the path lookup runs in parallel and only feeds
     * openShopLandingPage's tracking. For category 123 named Lipstick, the stored click action is
     * "MM:Category:123:Lipstick".
     */
    private void onCategoryClicked(final Category category, View v) {
        AppPreferences.setTrackSearchClickAction(requireContext(), "MM:Category:" + category.getCategoryId() + ":" + category.getName());
        MixPanelTrackingHelper.setPlpFirstClick(requireContext(), "shop:category:" + category.getCategoryId());
        disposables.add(categoryRepository.getCategoryPath(category).observeOn(AndroidSchedulers.mainThread()).subscribe(path -> openShopLandingPage((String) path)));
        FilterQuery filterQuery = new FilterQuery(category, FilterQuery.FilterSource.NavigationMenu);
        filterQuery.setSearchId("navigation");
        listener.showFilteredProducts(filterQuery);
    }

    /**
     * A new map is created per call, so each category list emitted by the repository collects its
     * children separately. BUFFER keeps the emission if the downstream has not requested yet.
     */
    private Flowable buildChildrenObservable(ArrayList categories) {
        final HashMap map = new HashMap();
        return Flowable.create(emitter -> fetchChildren(categories, map, emitter), BackpressureStrategy.BUFFER);
    }

    /**
     * Starts one children request per category, all sharing childrenMap, the list and the emitter.
     * Completion order is not fixed, and whichever subscriber fills the map last emits it.
     */
    private void fetchChildren(ArrayList categories,
                               HashMap childrenMap, final FlowableEmitter emitter) {
        for (int i = 0, limit = categories.size() ; i< limit ;i++) {
            final Category category =(Category) categories.get(i);
            categoryRepository.getCategories(category.getCategoryId(), category.getDepth() + 1)
                    .subscribe(new CategoryChildrenSubscriber(this, category, childrenMap, categories, emitter));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the main category load and any path lookups still pending from clicks.
        if(!disposables.isDisposed()){
            disposables.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so returning to this menu counts as another screen view.
        AnalyticsTracker.logScreenView(screenName);
    }

    public static SubCategoryMenuFragment newInstance(Category category) {
        SubCategoryMenuFragment fragment = new SubCategoryMenuFragment();
        Bundle args = new Bundle();
        args.putParcelable("parentCategory", category);
        fragment.setArguments(args);
        return fragment;
    }

    private static class CategoryViewHolder {
        protected TextView label;
        protected RelativeLayout itemLayout;
        protected ImageView arrow;
    }

    /**
     * Group rows are the sub-categories and child rows are their own children. Data arrives only
     * through updateData, so the list stays empty until the whole children map has loaded.
     */
    private class CategoryListAdapter extends BaseExpandableListAdapter {

        private ArrayList categories;
        private HashMap childrenMap;
        private Context context;
        private LayoutInflater inflater;

        CategoryListAdapter(ArrayList categories, Context context) {
            this.categories = categories;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.childrenMap = new HashMap();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Returns 0 until children for the group exist, so a group with no stored list shows
            // nothing when expanded.
            if (categories != null && categories.size() > groupPosition &&
                    childrenMap.containsKey(categories.get(groupPosition)) &&
                    childrenMap.get(categories.get(groupPosition)) != null) {
                return ((ArrayList) childrenMap.get(categories.get(groupPosition))).size();
            }
            return 0;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            if (categories.size() > groupPosition &&
                    childrenMap.containsKey(categories.get(groupPosition)) &&
                    ((ArrayList) childrenMap.get(categories.get(groupPosition))).size() > childPosition) {
                return ((ArrayList) childrenMap.get(categories.get(groupPosition))).get(childPosition);
            }
            // Falls back to a blank Category when the position has no stored child, so
            // getChildView still has an object to bind.
            return new Category();
        }

        @Override
        public long getGroupId(int groupPosition) {
            if (categories != null && categories.size() > groupPosition) {
                return ((Category) categories.get(groupPosition)).getCategoryId();
            }
            return 0;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            Category category = null;
            if (convertView == null) {
                convertView = inflater
                        .inflate(R.layout.navigation_drawer_category_row_expandable, parent, false);
                CategoryViewHolder holder = new CategoryViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.menu_item_label);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rlay_item);
                holder.arrow = (ImageView) convertView.findViewById(R.id.arrow_layout);
                convertView.setTag(holder);
            }
            // The holder is created only when the row is first inflated and is reused when the row
            // is recycled.
            CategoryViewHolder holder = (CategoryViewHolder) convertView.getTag();
            if (categories != null && groupPosition < categories.size()) {
                category = (Category) categories.get(groupPosition);
            }
            if (category != null) {
                holder.label.setText(category.getNameDisplay());
            }
            ColorStateList textColor = holder.label.getTextColors();

            TextView tv= holder.label;
            final TextStyler.Companion textStyler=TextStyler.Companion;
            textStyler.applyTextStyle(tv,getContext(),TypographyResolver.TextStyle2.BodyLarge);

            holder.label.setTextColor(textColor);
            // Rows with children get an up or down arrow and pink or back-button colour depending
            // on expansion. Leaf rows get a right arrow and the category text colour, since
            // clicking them opens products.
            if (category != null && category.hasChildren()) {
                holder.arrow.setVisibility(View.VISIBLE);
                if (isExpanded) { 
                    tv= holder.label;
                    textStyler.applyTextStyle(tv,getContext(),TypographyResolver.TextStyle2.BodyLarge);
                    holder.label.setTextColor(
                            ContextCompat.getColor(context, R.color.nykaa_pink));
                    holder.arrow.setImageResource(R.drawable.up_arrow_c);
                } else {
                    tv= holder.label;
                    textStyler.applyTextStyle(tv,getContext(),TypographyResolver.TextStyle2.BodyLarge);
                            holder.label.setTextColor(ContextCompat.getColor(context,R.color.back_button_color));
                    holder.arrow.setImageResource(R.drawable.down_arrow_c);
                }
            } else {
                tv= holder.label;
                textStyler.applyTextStyle(tv,getContext(),TypographyResolver.TextStyle2.BodyLarge);
                holder.label.setTextColor(ContextCompat.getColor(context,
                        R.color.category_text_color));
                holder.arrow.setImageResource(R.drawable.right_arrow_c);
            }
            View divider = convertView.findViewById(R.id.bottom_divider);
            divider.setVisibility(View.VISIBLE);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater
                        .inflate(R.layout.navigation_drawer_category_row_expandable, parent, false);
            }
            // setPadding takes pixels, so children are indented by a fixed 20px at any screen
            // density.
            convertView.setPadding(20, 0, 0, 0);
            TextView label = (TextView) convertView.findViewById(R.id.menu_item_label);
            final Category category = (Category) getChild(groupPosition, childPosition);
            label.setText(category.getNameDisplay());
            ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow_layout);
            ColorStateList textColor = label.getTextColors();
            label.setTextColor(textColor);
            arrow.setVisibility(View.VISIBLE);
            // The listener is set again on each bind, so a recycled row always opens the category
            // it currently shows.
            convertView.setOnClickListener(v -> onChildClicked(category, v));
            View divider = convertView.findViewById(R.id.bottom_divider);
            divider.setVisibility(View.VISIBLE);
            return convertView;
        }

        private void onChildClicked(final Category category, View v) {
            // A child with children is handed to the listener as a selected category; a leaf child
            // opens its product list.
            if (category.hasChildren()) {
                listener.onCategorySelected(category);
            } else {
                FilterQuery filterQuery = new FilterQuery(category, FilterQuery.FilterSource.NavigationMenu);
                filterQuery.setSearchId("navigation");
                listener.showFilteredProducts(filterQuery);
            }
            trackCategoryClick(category);
        }

        private void trackCategoryOpened(String category_path) throws JSONException {
            AnalyticsTracker.trackTripleEvent(context, category_path, FilterQuery.FilterSource.NavigationMenu.name(), sourceScreen);
            PageMixpanelTracker.trackShopCategoriesLoaded(PageLocation.SHOP_LANDING_PAGE.getPage(), category_path, context);
        }

        private void trackCategoryClick(final Category category) {
            JSONObject ex = new JSONObject();
            try {
                ex.put("Category ID", category.getCategoryId());
                ex.put("Category Name", category.getName());
                // Level is the category's depth, unlike the fixed "2" sent by onBackClicked.
                ex.put("Level", category.getDepth());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppPreferences.setTrackSearchClickAction(requireContext(), "MM:Category:" + category.getCategoryId() + ":" + category.getName());
            MixPanelTrackingHelper.setPlpFirstClick(requireContext(), "shop:category:" + category.getCategoryId());
            AnalyticsTracker.logUiActionJson(screenName, AnalyticsTracker.UiAction.ClickOnCategory, ex);
            AnalyticsTracker.trackPairEventTwo(context, category.getName(), sourceScreen);
            // The path lookup is asynchronous and only drives trackCategoryOpened; navigation has
            // already happened by then.
            disposables.add(categoryRepository.getCategoryPath(category).observeOn(AndroidSchedulers.mainThread()).subscribe(path -> trackCategoryOpened((String) path)));
        }

        /**
         * Replaces the categories and their children and refreshes the list.
         */
        void updateData(ArrayList categories, HashMap childrenMap) {
            this.categories = categories;
            this.childrenMap = childrenMap;
            notifyDataSetChanged();
        }

        /**
         * getOrNull returns null for an index outside the list, so the method returns false for
         * that index as well as for categories with children. onGroupClick then treats the group
         * as expandable.
         */
        boolean openLeafCategory(int i) {
            final Category category =  (Category) CollectionsKt.getOrNull(categories, i);
            if (category != null && !category.hasChildren()) {
                trackCategoryClick(category);
                FilterQuery filterQuery = new FilterQuery(category, FilterQuery.FilterSource.NavigationMenu);
                filterQuery.setSearchId("navigation");
                listener.showFilteredProducts(filterQuery);
                return true;
            }
            return false;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return categories.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            // Counts the map instead of the list; once a full map has arrived it has one key per
            // category, so the two counts match.
            return childrenMap.size();
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }
}
