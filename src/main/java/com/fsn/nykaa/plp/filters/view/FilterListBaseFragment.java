/*
 * Base for the filter list screens. It inflates a layout holding a RecyclerView and a search row,
 * binds them with ButterKnife, and gives subclasses typed access to the arguments bundle.
 * onCreateView calls setupList only after binding, so overrides can use the bound views. The
 * hosting activity must implement FilterListener, which onAttach keeps for subclasses to hand to
 * their adapters.
 */
package com.fsn.nykaa.plp.filters.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.plp.filters.model.FilterWrapper;
import com.fsn.nykaa.plp.filters.utils.FilterListener;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public abstract class FilterListBaseFragment<T extends FilterWrapper> extends Fragment {

    @BindView(R.id.filter_list)
    RecyclerView filterList;
    @BindView(R.id.layout_search)
    LinearLayout llSearch;
    @BindView(R.id.ed_brand_search)
    EditText edBrandSearch;

    // Hosting activity, notified of filter changes
    protected FilterListener listener;

    /**
     * Keeps the hosting activity as the filter listener; the activity must implement it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof FilterListener) {
            listener = (FilterListener) context;
        } else {
            throw new RuntimeException("Activity must implement FilterListener");
        }
    }

    /**
     * Subclasses may override this to inflate another layout, which must still contain the three
     * bound ids or binding throws.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_filter_brand_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);

        // Bind the view using ButterKnife.
        ButterKnife.bind(this, view);

        // Prepare the filter list.
        setupList();

        return view;
    }

    protected void setupList() {

        // Prepare the list view
        filterList.setLayoutManager(new LinearLayoutManager(getActivity()));

    }
    /**
     * Unchecked cast. The result is whatever the factory stored under the filters key, or null
     * when absent.
     */
    protected ArrayList<T> getFilters() {
        return (ArrayList<T>) getArguments().get("FilterListBaseFragment.filters");
    }

    /**
     * A missing type yields an empty string rather than null. CategoryFilterFragment stores no
     * type, so it gets this default.
     */
    protected String getFilterType(Bundle bundle) {
        if (!bundle.containsKey("FilterListBaseFragment.type")) {
            return "";
        }
        return bundle.getString("FilterListBaseFragment.type");
    }

    /**
     * The key is required, and every factory shown stores it. A bundle without it throws here
     * during setupList.
     */
    protected String getFilterKey(Bundle bundle) {
        if (!bundle.containsKey("FilterListBaseFragment.key")) {
            throw new RuntimeException("Filter Key must be passed");
        }
        return bundle.getString("FilterListBaseFragment.key");
    }

    /**
     * A missing flag means no search box. CategoryFilterFragment never sets it.
     */
    protected boolean shouldShowSearch() {
        if(!getArguments().containsKey("FilterListBaseFragment.search")) {
            return false;
        }
        return getArguments().getBoolean("FilterListBaseFragment.search");
    }
}
