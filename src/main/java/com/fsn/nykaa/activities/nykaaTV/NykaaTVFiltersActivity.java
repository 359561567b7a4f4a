/*
 * Shows one category's filter sections, lets the user change option selections and returns the
 * chosen selection to the caller. onCreate reads the category id and any previous selection from
 * the intent and builds the list; loadFilters then takes filter definitions from the shared
 * NykaaTVActivity.sessionCache or fetches and caches them. Selection maps map a filter key to a
 * comma-separated string of option keys: initialFilters holds the opening selection,
 * selectedFilters the current one. Section views report changes through onFilterSelectionChanged,
 * which recomputes the Apply and Clear buttons; Apply, and Clear when the opening selection is not
 * the default set, finish by returning selectedFilters under "prev_filter".
 */
package com.fsn.nykaa.activities.nykaaTV;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.api.nykaatv.NykaaTvResponseHandler;
import com.fsn.nykaa.model.objects.nykaaTV.Filter;
import com.fsn.nykaa.model.objects.nykaaTV.FilterOption;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVFilterSectionView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class NykaaTVFiltersActivity extends AppCompatActivity implements NykaaTVFilterSectionView.OnFilterChangedListener {

    private static final NykaaTvAnalytics.Screen analyticsPage = NykaaTvAnalytics.Screen.NykaaTVFilter;
    @BindView(R.id.btn_apply_filters)
    Button btnApplyFilters;
    @BindView(R.id.btn_clear_filters)
    Button btnClearFilters;
    @BindView(R.id.txt_title)
    TextView txtScreenTitle;
    @BindView(R.id.rv_filters)
    RecyclerView mRVFilters;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.internetLayout)
    View mInternetLayout;
    @BindView(R.id.error_label)
    View mErrorLabel;
    @BindView(R.id.internetIV)
    View mInternetIV;
    private FilterAdapter adapter;
    private String categoryId;
    /**
     * Selection the screen opened with: the caller's "prev_filter" map, or else each filter's
     * non-empty default. Apply is enabled only while selectedFilters differs from it.
     */
    private HashMap initialFilters = new HashMap();
    /**
     * Current selection, edited by onFilterSelectionChanged; a cleared filter stays in the map
     * with an empty string instead of being removed.
     */
    private HashMap selectedFilters = new HashMap();
    private List filters;

    /**
     * Puts the selection under "prev_filter", the same key newIntent reads, so the caller can pass
     * it back when reopening the screen.
     */
    private void returnResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("prev_filter", selectedFilters);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Without a category id there is nothing to load, so the screen closes at once. A cached list
     * is reused after every option is unselected, so updateFilters marks only what initialFilters
     * names; otherwise the list is hidden behind the progress bar while the category's filters are
     * fetched.
     */
    private void loadFilters() {
        if (categoryId != null) {
            if (NykaaTVActivity.sessionCache.containsKey(categoryId)) {
                filters = (List) NykaaTVActivity.sessionCache.get(categoryId);
                // Cached Filter objects outlive earlier screens; resetting them drops selections
                // left over from a previous visit before initialFilters is applied.
                for (Filter filter : (List<Filter>) filters) {
                    for (FilterOption filterOption : filter.getFilterOptions()) {
                        filterOption.setSelected(false);
                    }
                }
                adapter.updateFilters(filters, initialFilters);
                updateApplyButton();
                updateClearButton();
            } else {
                btnApplyFilters.setVisibility(View.GONE);
                mRVFilters.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mInternetLayout.setVisibility(View.GONE);
                // The response arrives as a JSONArray, which Gson turns into a List of Filter in
                // handleSuccess.
                NykaaRestClient.getInstance(this).getNykaaTv(String.format("/filters?type=category&id=%s", categoryId), null, new NykaaTvResponseHandler() {
                    public void handleSuccess(JSONArray response) {
                        mProgressBar.setVisibility(View.GONE);
                        if (response != null) {
                            Type filterType = new TypeToken<List<Filter>>() {
                            }.getType();
                            filters = new Gson()
                                    .fromJson(response.toString(), filterType);

                            adapter.updateFilters(filters, initialFilters);
                            updateApplyButton();
                            updateClearButton();
                            // The adapter's list, already limited to filters that have options, is
                            // cached by category id so later openings skip the request.
                            NykaaTVActivity.sessionCache.put(categoryId, adapter.getFilterList());

                            // Apply and the list were hidden before the request and come back only
                            // after a non-null response.
                            btnApplyFilters.setVisibility(View.VISIBLE);
                            mRVFilters.setVisibility(View.VISIBLE);
                        }
                    }

                    // Replaces the list with the error layout; a "Connection Error" title shows
                    // the no-internet image, any other error the text label. The retry_home view
                    // calls onRetry, which runs loadFilters again.
                    private void handleError(NykaaResponseListener.ApiError2 error) {
                        mProgressBar.setVisibility(View.GONE);
                        mRVFilters.setVisibility(View.GONE);
                        mInternetLayout.setVisibility(View.VISIBLE);
                        if (error.getTitle().equals("Connection Error")) {
                            mErrorLabel.setVisibility(View.GONE);
                            mInternetIV.setVisibility(View.VISIBLE);
                        } else {
                            mErrorLabel.setVisibility(View.VISIBLE);
                            mInternetIV.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(NykaaResponseListener.ApiError2 error) {
                        handleError(error);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        handleSuccess((JSONArray) response);
                    }
                }, "NykaaTVCategoryFilters");
            }
        } else {
            finish();
        }
    }

    /**
     * The local flag means "selection unchanged": it starts true only when both maps have the same
     * size and stays true only if every selected key exists in initialFilters with an equal value.
     * Apply is enabled when it ends false. Example: initial {brand: "a"} and selected {brand:
     * "a,b"} are the same size, but the values differ, so the flag turns false and Apply is
     * enabled.
     */
    private void updateApplyButton() {
        //Enable button only if there are any changes in filter selection
        boolean enableButton;
        if (selectedFilters.size() == initialFilters.size()) {
            enableButton = true;
        } else {
            enableButton = false;
        }
        Set<String> keys = selectedFilters.keySet();
        for (String key : keys) {
            if (enableButton && initialFilters.containsKey(key) && selectedFilters.get(key).equals(initialFilters.get(key))) {
                enableButton = true;
            } else {
                enableButton = false;
            }
        }
        btnApplyFilters.setEnabled(!enableButton);
    }

    /**
     * Clear is hidden only when every listed filter is at its default. A multi-selection filter
     * missing from selectedFilters counts as default; a single-selection filter must be present
     * with a value equal to its default. Example: a single-selection filter with default "popular"
     * hides Clear when selected as "popular" but shows it when its key is missing.
     */
    private void updateClearButton() {
        List<Filter> adapterFilters = adapter.getFilterList();
        boolean clearVisible = true;
        for (Filter filter : adapterFilters) {
            if (filter.isHasMultipleSelection()) {
                if (selectedFilters.containsKey(filter.getKey())) {
                    if (clearVisible && selectedFilters.get(filter.getKey()).equals(filter.getDefault())) {
                        clearVisible = true;
                    } else {
                        clearVisible = false;
                    }
                }
            } else {
                if (clearVisible && selectedFilters.containsKey(filter.getKey()) && selectedFilters.get(filter.getKey()).equals(filter.getDefault())) {
                    clearVisible = true;
                } else {
                    clearVisible = false;
                }
            }
        }
        btnClearFilters.setVisibility(clearVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Each extra is added only when given; without a category id the screen closes from
     * loadFilters, and without a previous filter the opening selection falls back to defaults.
     */
    public static Intent newIntent(Context context, String categoryId, HashMap prevFilter, NykaaTvAnalytics.Screen pageFrom) {
        Intent intent = new Intent(context, NykaaTVFiltersActivity.class);
        Bundle bundle = new Bundle();
        if (prevFilter != null) {
            bundle.putSerializable("prev_filter", prevFilter);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            bundle.putString("nykaa_tv_categ_id", categoryId);
        }
        if (pageFrom != null) {
            bundle.putSerializable("extra_page_from", pageFrom);
        }
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Text colors are saved before styling and restored afterwards, so the style changes the
     * typography while the view keeps its original color state list.
     */
    private void applyTextStyle(@Nullable TextView tv, TypographyResolver.TextStyle2 style) {
        if (tv == null) {
            return;
        }
        ColorStateList colorStateList = tv.getTextColors();
        TextStyler.Companion.applyTextStyle(tv, this, style);
        tv.setTextColor(colorStateList);
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        FilterViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Adds the spacing below every item except the last, so sections are separated without a gap
     * after the final one.
     */
    private class FilterSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        FilterSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int last = parent.getAdapter().getItemCount() - 1;
            if (position != last) {
                outRect.bottom = spacing;
            }
        }
    }

    /**
     * Binds each listed Filter to a NykaaTVFilterSectionView built in code and forwards selection
     * changes to the listener set by setListener.
     */
    private class FilterAdapter extends RecyclerView.Adapter {

        private List filterList = new ArrayList();

        private NykaaTVFilterSectionView.OnFilterChangedListener listener;

        public List getFilterList() {
            return filterList;
        }

        public void bindItem(FilterViewHolder holder, int position) {
            NykaaTVFilterSectionView filterSectionView = (NykaaTVFilterSectionView) holder.itemView;
            Filter filter = (Filter) filterList.get(position);
            filterSectionView.bind(filter, listener);
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            NykaaTVFilterSectionView view = new NykaaTVFilterSectionView(parent.getContext());
            return new FilterViewHolder(view);
        }

        /**
         * When the map argument is empty it is filled in place with each filter's non-empty
         * default, and those defaults are copied into initialFilters and selectedFilters; every
         * call in this activity passes initialFilters itself.
         */
        void updateFilters(List filters, HashMap intitalFilters) {
            filterList.clear();
            if (intitalFilters.isEmpty()) {
                Iterator filterIterator = filters.iterator();
                while (filterIterator.hasNext()) {
                    Filter filter = (Filter) filterIterator.next();
                    if (!TextUtils.isEmpty(filter.getDefault())) {
                        intitalFilters.put(filter.getKey(), filter.getDefault());
                    }
                }
                initialFilters.putAll(intitalFilters);
                selectedFilters.putAll(intitalFilters);
            }
            // Filters with no options are left out. For a filter named in the map, each option is
            // selected only if its key appears in the comma-separated value, so "red,blue" selects
            // options red and blue and unselects the rest; filters not in the map keep their
            // current option states.
            Iterator filterIterator = filters.iterator();
            while (filterIterator.hasNext()) {
                Filter filter = (Filter) filterIterator.next();
                if (filter.getFilterOptions().size() > 0) {
                    if (intitalFilters.containsKey(filter.getKey())) {
                        List values = Arrays.asList(((String) intitalFilters.get(filter.getKey())).split(","));
                        for (FilterOption filterOption : filter.getFilterOptions()) {
                            filterOption.setSelected(values.contains(filterOption.getKey()));
                        }
                    }
                    filterList.add(filter);
                }
            }
            notifyDataSetChanged();
        }

        public void setListener(NykaaTVFilterSectionView.OnFilterChangedListener l) {
            listener = l;
        }

        @Override
        public int getItemCount() {
            return filterList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((FilterViewHolder) holder, position);
        }
    }

    /**
     * Must run before loadFilters, which calls into the adapter created here. This activity is
     * registered as the adapter's listener so section changes reach onFilterSelectionChanged.
     */
    private void setupRecyclerView() {
        Context context = this;

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        mRVFilters.setLayoutManager(layoutManager);
        mRVFilters.setHasFixedSize(true);

        FilterSpacingDecoration spacingFilterOptionDecoration =
                new FilterSpacingDecoration(
                        context.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.margin_10dp)
                );

        mRVFilters.addItemDecoration(spacingFilterOptionDecoration);
        adapter = new FilterAdapter();
        adapter.setListener(this);
        mRVFilters.setAdapter(adapter);
    }

    /**
     * An empty or null value is stored as "" so the key stays present; updateClearButton and
     * applyFilters then compare "" with the filter's default instead of treating the filter as
     * absent.
     */
    @Override
    public void onFilterSelectionChanged(String filterKey, String values) {
        if (!TextUtils.isEmpty(values)) {
            selectedFilters.put(filterKey, values);
        } else {
            selectedFilters.put(filterKey, "");
        }
        updateApplyButton();
        updateClearButton();
    }

    /**
     * Uses the same default test as updateClearButton: if every listed filter is at its default,
     * selectedFilters is emptied so the caller receives an empty map; otherwise the current
     * selection is returned as it is.
     */
    @OnClick(R.id.btn_apply_filters)
    public void applyFilters() {
        List<Filter> adapterFilters = adapter.getFilterList();
        boolean clearAll = true;
        for (Filter filter : adapterFilters) {
            if (filter.isHasMultipleSelection()) {
                if (selectedFilters.containsKey(filter.getKey())) {
                    if (clearAll && selectedFilters.get(filter.getKey()).equals(filter.getDefault())) {
                        continue;
                    } else {
                        clearAll = false;
                    }
                }
            } else {
                if (clearAll && selectedFilters.containsKey(filter.getKey()) && selectedFilters.get(filter.getKey()).equals(filter.getDefault())) {
                    continue;
                }
                clearAll = false;
            }
        }
        if (clearAll) {
            selectedFilters.clear();
        }
        returnResult();
    }

    /**
     * Empties the selection and unselects every option while testing, with the updateClearButton
     * rule, whether initialFilters is itself the default set. If so, the screen stays open showing
     * those defaults; if not, the empty selection is returned at once.
     */
    @OnClick(R.id.btn_clear_filters)
    public void clearFilters() {
        selectedFilters.clear();
        boolean applyInitial = true;
        for (Filter filter : (List<Filter>) adapter.getFilterList()) {
            if (filter.isHasMultipleSelection()) {
                if (initialFilters.containsKey(filter.getKey())) {
                    if (applyInitial && initialFilters.get(filter.getKey()).equals(filter.getDefault())) {
                        applyInitial = true;
                    } else {
                        applyInitial = false;
                    }
                }
            } else {
                if (applyInitial && initialFilters.containsKey(filter.getKey()) && initialFilters.get(filter.getKey()).equals(filter.getDefault())) {
                    applyInitial = true;
                } else {
                    applyInitial = false;
                }
            }

            for (FilterOption filterOption : filter.getFilterOptions()) {
                filterOption.setSelected(false);
            }
        }

        if (applyInitial) {
            // initial filters are the defaults: restore them instead of returning
            selectedFilters.putAll(initialFilters);
            adapter.updateFilters(filters, initialFilters);
            updateClearButton();
            updateApplyButton();
        } else {
            returnResult();
        }
    }

    /**
     * No result is set before going back, so the caller gets the activity's default canceled
     * result.
     */
    @OnClick({R.id.img_close_filters})
    public void closeFilters() {
        NKUtils.hideKeyboard(this, txtScreenTitle);
        onBackPressed();
    }

    /**
     * Views are bound before styling and setupRecyclerView so the fields are set. A passed
     * "prev_filter" map replaces initialFilters and is copied into selectedFilters before
     * loadFilters applies it to the options.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nykaa_tv_filters);
        ButterKnife.bind(this);

        applyTextStyle(txtScreenTitle, TypographyResolver.TextStyle2.BodyLarge);
        applyTextStyle(btnApplyFilters, TypographyResolver.TextStyle2.ButtonMedium);
        applyTextStyle(btnClearFilters, TypographyResolver.TextStyle2.ButtonMedium);

        setupRecyclerView();

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("nykaa_tv_categ_id")) {
            categoryId = getIntent().getExtras().getString("nykaa_tv_categ_id");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("prev_filter")) {
            initialFilters = (HashMap) getIntent().getExtras().getSerializable("prev_filter");
            selectedFilters.putAll(initialFilters);
        }

        loadFilters();
    }

    /**
     * Tracks the filter screen on every resume, including returns from other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NykaaTvAnalytics.trackScreen(analyticsPage);
    }

    @OnClick(R.id.retry_home)
    public void onRetry() {
        loadFilters();
    }

}
