/*
 * Shows the brand list of the navigation drawer, with an alphabet index grid and a search field.
 * onCreate builds the cache managers and both adapters, then loadBrands zips the top-brand and
 * all-brand queries into one list with the top brands first. The count of top brands travels
 * alongside that list so the list adapter can split them off, and its section counts then set
 * which letters are enabled in the grid. Typing swaps the list for search results shown through
 * the same adapter, and clearing the field rebuilds everything. One click handler serves the brand
 * list, the search list and the letter grid.
 */
package com.fsn.nykaa.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.adapter.AlphabetIndexAdapter;
import com.fsn.nykaa.adapter.BrandListAdapter;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.database.room.manager.BrandCacheManager;
import com.fsn.nykaa.database.room.manager.TopBrandCacheManager;
import com.fsn.nykaa.model.objects.Brand;
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.util.AppPreferences;
import com.fsn.nykaa.util.NullableIntPair;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandMenuFragment extends BaseNavigationFragment implements AdapterView.OnItemClickListener {


    /**
     * Set true in onCreate and set false the first time text is typed into the search field.
     */
    boolean dataReady;
    /**
     * Screen name attached to every analytics call made by this fragment.
     */
    AnalyticsTracker.ScreenName screenName = AnalyticsTracker.ScreenName.NavigationDrawerBrands;
    private ListView brandListView;
    private GridView alphabetGrid;
    private ListView searchResultsView;
    private EditText searchField;
    private BrandListAdapter adapter;
    private AlphabetIndexAdapter alphabetAdapter;
    private String trackingSource;
    /**
     * Set in onAttach, which runs before onCreate, so initAdapters always has a context to build
     * the managers and adapters with.
     */
    private Context appContext;
    private BrandCacheManager brandSearchManager;
    private TopBrandCacheManager brandListManager;
    private LinearLayout menuLayout;

    /**
     * Top brands come first and all brands follow, so a brand found by both queries appears twice.
     * The counter receives the top-brand count so the adapter knows where the top section ends.
     * For example, 5 top brands and 200 brands give 205 items and a counter of 5.
     */
    private static ArrayList mergeBrandLists(AtomicInteger counter, ArrayList topBrand, List allBrand) {
        ArrayList finalBrands = new ArrayList();
        counter.set(topBrand.size());
        finalBrands.addAll(topBrand);
        finalBrands.addAll(allBrand);
        return finalBrands;
    }

    /**
     * Completion callback for searchBrands, which needs no work when the stream ends.
     */
    private static void noOp() {
    }

    public static BrandMenuFragment newInstance() {
        BrandMenuFragment fragment = new BrandMenuFragment();
        return fragment;
    }
    /**
     * Builds new managers and adapters on every call and starts a load. Views keep the adapters
     * they already hold until setAdapter is called again, which is why the search-clear path
     * reassigns them after calling this.
     */
    private void initAdapters() {

        brandSearchManager = new BrandCacheManager(appContext);
        brandListManager = new TopBrandCacheManager(appContext);
        adapter = new BrandListAdapter(this.appContext);
        alphabetAdapter = new AlphabetIndexAdapter(this.appContext);
        loadBrands();
    }

    /**
     * Replaces the adapter's contents with plain search results and gives them no top-brand
     * section.
     */
    private void showBrands(ArrayList brands) {
        adapter.setBrands(brands);
    }

    private void loadBrands() {
        // A mutable holder is needed because the zip function writes the top-brand count and the
        // observer later reads it, while lambdas can only capture effectively final locals.
        AtomicInteger counter = new AtomicInteger();
        // Maybe.zip emits only when both queries produce a value. If either completes empty, only
        // onComplete runs and the list keeps its current contents.
        Maybe.zip(brandListManager.getTopBrands(), brandSearchManager.getAllBrands(),
                (topBrand, allBrand) ->
                        mergeBrandLists(counter, (ArrayList) topBrand, (List) allBrand)
        ).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new MaybeObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Object brands) {
                applyBrands((ArrayList) brands);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            // Reads the counter that mergeBrandLists set in the zip step. The list adapter must be
            // filled before its section counts are passed to the alphabet adapter to enable or
            // disable letters.
            public void applyBrands(ArrayList brands) {
                adapter.setBrandsWithTop(brands, counter.intValue());
                alphabetAdapter.setEnabledFlags(adapter.getSectionCounts());
            }
        });
    }

    /**
     * Each emission of the search replaces the adapter's whole contents on the main thread. Errors
     * only print a stack trace, so the list keeps its previous results.
     */
    private void searchBrands(String query) {
        brandSearchManager
                .searchBrands(query)
                .observeOn(
                        AndroidSchedulers.mainThread()
                ).subscribe(
                brands -> this.showBrands((ArrayList) brands),
                throwable -> ((Throwable) throwable).printStackTrace(),
                () -> noOp()
        );
    }

    @Override
    public void refresh() {
        // Reloads only after onCreate has built the adapters and managers; before that it does
        // nothing.
        if (adapter != null && alphabetAdapter != null && brandSearchManager != null) {
            loadBrands();
        }
    }

    public void hideKeyboard() {
        try {
            // If the fragment is detached, getActivity() returns null and the resulting exception
            // is caught, so the call does nothing.
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    getActivity().getWindow().getDecorView().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS
            );
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts before any view exists, so the adapter may already be filled when
        // onCreateView attaches it.
        initAdapters();
        dataReady = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_brand_menu_list, container, false);
        menuLayout = rootView.findViewById(R.id.menu_Layout);
        searchField = rootView.findViewById(R.id.search_field_brand);
        brandListView = rootView.findViewById(R.id.menuListView);
        searchResultsView = rootView.findViewById(R.id.menuSearchListView);
        brandListView.setAdapter(adapter);
        brandListView.setOnItemClickListener(this);
        searchResultsView.setOnItemClickListener(this);
        // The colors are read before the body style is applied and written back after it, so the
        // field keeps its original text colors whatever the style sets.
        ColorStateList defaultHintColor =  searchField.getTextColors();
        TextStyler.Companion.applyTextStyle(searchField, appContext, TypographyResolver.TextStyle2.BodyLarge);
        searchField.setTextColor(defaultHintColor);

        brandListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                int section;
                try {
                    // The first visible row is mapped to a section index, and that section's title
                    // decides which letter is highlighted.
                    NullableIntPair sectionAndPosition = adapter.getIndexPath(firstVisibleItem);
                    char c = adapter.getSectionTitle(sectionAndPosition.getSecondValue()).charAt(0);
                    // A blank title maps to 0 and '#' maps to 1, while a letter maps to its
                    // character code minus 63. For example, 'A' (65) gives 2 and 'Z' (90) gives
                    // 27.
                    if (c == ' ')
                        section = 0;
                    else if (c == '#')
                        section = 1;
                    else
                        section = c - 63;
                    // An out-of-range index is caught just below, which leaves the highlighted
                    // letter unchanged for that scroll event.
                    alphabetAdapter.setSelectedIndex(section);
                } catch (IndexOutOfBoundsException e) {
                }
            }
        });

        alphabetGrid = (GridView) rootView.findViewById(R.id.indexGridView);
        alphabetGrid.setAdapter(alphabetAdapter);
        alphabetGrid.setOnItemClickListener(this);

        TextView goBackBtn = (TextView) rootView.findViewById(R.id.goBackBtn);
        goBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Does nothing without a listener. ContainerFragment implements closeDrawer as
                // popping its child back stack, so the drawer goes back one menu level rather than
                // closing.
                if (listener != null) {
                    listener.closeDrawer();
                    JSONObject serverJSONObject = new JSONObject();
                    try {
                        serverJSONObject.put("Level", "1");
                    } catch (
                            JSONException e) {
                        e.printStackTrace();
                    }
                    AnalyticsTracker.logUiActionJson(screenName, AnalyticsTracker.UiAction.BackButtonPressedFromMenu, serverJSONObject);
                    hideKeyboard();
                }
            }
        });

        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both list views share one adapter, so a search overwrites the brand list's
                // contents. When the field is emptied, initAdapters rebuilds a fresh adapter with
                // the full list and reassigns it to both views.
                if (s.length() > 0) {
                    searchResultsView.setVisibility(View.VISIBLE);
                    menuLayout.setVisibility(View.GONE);
                    searchBrands(s.toString());
                    searchResultsView.setAdapter(adapter);
                    if (dataReady)
                        dataReady = false;
                } else {
                    menuLayout.setVisibility(View.VISIBLE);
                    searchResultsView.setVisibility(View.GONE);
                    // Search cleared: reload the full brand list
                    initAdapters();
                    brandListView.setAdapter(adapter);
                    alphabetGrid.setAdapter(alphabetAdapter);
                }

            }
        });

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        if (parent == brandListView || parent == searchResultsView) {
            if (listener != null) {
                hideKeyboard();
                FilterQuery filterQuery;
                AnalyticsTracker.logUiAction(screenName, AnalyticsTracker.UiAction.BrowseByBrand);
                // A flat row position must be turned into a section and row before the brand can
                // be fetched. This applies to the search list as well, because it uses the same
                // adapter.
                NullableIntPair sectionAndPosition = adapter.getIndexPath(position);
                Brand brand = adapter.getItemAt(sectionAndPosition);
                JSONObject serverJSONObject = new JSONObject();
                try {
                    serverJSONObject.put("Brand ID", brand.getBrandId() + "");
                    serverJSONObject.put("Brand Name", brand.getName());
                    serverJSONObject.put("Level", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppPreferences.setTrackSearchClickAction(requireContext(),"MM:Brand:"+brand.getBrandId()+":"+brand.getName());
                MixPanelTrackingHelper.setPlpFirstClick(requireContext(),"shop:brand:"+brand.getBrandId());
                AnalyticsTracker.logUiActionJson(screenName, AnalyticsTracker.UiAction.ClickOnBrand, serverJSONObject);

                // The three branches differ only in the source label of the analytics event:
                // "Search" for the search list, "TopBrandSection" for a brand whose position is
                // -1, and the default source name otherwise.
                if (parent == searchResultsView) {
                    filterQuery = new FilterQuery(brand, FilterQuery.FilterSource.Default);
                    filterQuery.setSearchId("navigation");
                    AnalyticsTracker.trackThreeStringEvent(getActivity(), brand.getName(), "Search", trackingSource);

                } else if (brand.getPosition() == -1) {
                    filterQuery = new FilterQuery(brand, FilterQuery.FilterSource.Default);
                    filterQuery.setSearchId("navigation");
                    AnalyticsTracker.trackThreeStringEvent(getActivity(), brand.getName(), "TopBrandSection", trackingSource);
                } else {
                    filterQuery = new FilterQuery(brand, FilterQuery.FilterSource.Default);
                    filterQuery.setSearchId("navigation");
                    AnalyticsTracker.trackThreeStringEvent(getActivity(), brand.getName(), FilterQuery.FilterSource.Default.name(), trackingSource);
                }
                AnalyticsTracker.trackPairEvent(getActivity().getApplicationContext(), brand.getName(), trackingSource);
                // The query passed to the listener carries the NavigationMenu source and the
                // search id "navigation".
                filterQuery = new FilterQuery(brand, FilterQuery.FilterSource.NavigationMenu);
                filterQuery.setSearchId("navigation");
                listener.showFilteredProducts(filterQuery);
            }
        } else {
            // Any other parent is the alphabet grid, so the list jumps to the first row of the
            // tapped letter's section.
            AnalyticsTracker.logUiAction(screenName, AnalyticsTracker.UiAction.BrandAlphabetPagerClicked);
            final String selectedAlphabet = alphabetAdapter.getItem(position);
            brandListView.setSelection(adapter.getSectionPosition(selectedAlphabet));

            // The highlight is set 10 ms later, which lets it land after the scroll callback that
            // setSelection can trigger; that callback also sets the highlighted index.
            alphabetGrid.postDelayed(new Runnable() {
                @Override
                public void run() {
                    alphabetAdapter.setSelectedIndex(position);
                }
            }, 10);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view on every resume, not only the first time the fragment is shown.
        AnalyticsTracker.logScreenView(screenName);
    }
}
