/*
 * Shows a product list in a RecyclerView that switches between a two-column grid and a
 * single-column list, driven by a list presenter that gets this fragment as its view. newInstance
 * stores the search query, filter and page name in the arguments. onCreateView reads them, builds
 * the presenter, adapter, both layout managers and both spacing decorations, then starts loading:
 * a query search when a query is given, otherwise a recommendation-page filter followed by
 * recommendations and products. The presenter calls back through the view interface to add
 * products, refresh and toggle progress, and starts activities through launchForResult so their
 * results reach onActivityResult.
 */
package com.fsn.nykaa.plp.allproductsview.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.databinding.FragmentViewAllProductsBinding;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.nykaabase.product.ProductFragment;
import com.fsn.nykaa.plp.adapter.ProductListAdapter;
import com.fsn.nykaa.plp.allproductsview.presenter.ProductListWishlistPresenter;
import com.fsn.nykaa.plp.allproductsview.presenter.contracts.ProductListPresenter;
import com.fsn.nykaa.plp.allproductsview.view.contracts.AllProductsView;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.GridSpacingItemDecoration;
import com.fsn.nykaa.widget.ListSpacingItemDecoration;

import java.util.ArrayList;

import org.json.JSONObject;

public class AllProductsFragment extends ProductFragment implements AllProductsView {

    /**
     * Read from the arguments in onCreateView and handed to the presenter before any load starts.
     */
    private FilterQuery filterQuery;
    private String searchQuery;
    private String pageName;

    /**
     * Used while the list layout is showing: the button offers the layout the user can switch to,
     * not the current one.
     */
    private void showGridButton() {
        binding.toggleIcon.setImageResource(R.drawable.ic_grid_btn);
        binding.toggleListLabel.setText(R.string.btn_title_show_grid);
    }

    /**
     * Each decoration is built once in onCreateView and swapped on each toggle, so the removal
     * before each add keeps the two from stacking.
     */
    private GridSpacingItemDecoration gridSpacingDecoration;
    private ListSpacingItemDecoration listSpacingDecoration;
    /**
     * Both managers are kept so a toggle can read the outgoing manager's visible position before
     * the other one is attached.
     */
    private LinearLayoutManager listLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Its view type ("grid" or "list") is the single record of which layout is showing;
     * onLayoutToggled branches on it.
     */
    ProductListAdapter adapter;


    private void showListButton() {
        binding.toggleIcon.setImageResource(R.drawable.ic_list_btn);
        binding.toggleListLabel.setText(R.string.btn_title_show_list);
    }

    /**
     * Values go into the arguments that onCreateView reads, so each instance keeps its own.
     */
    public static AllProductsFragment newInstance(String query, FilterQuery filterQuery, String pageName) {
        AllProductsFragment fragment = new AllProductsFragment();
        Bundle args = new Bundle();
        args.putParcelable("filter_query", filterQuery);
        args.putString("query", query);
        args.putString("page_name", pageName);
        fragment.setArguments(args);
        return fragment;
    }

    FragmentViewAllProductsBinding binding;
    /**
     * Created in onCreateView with this fragment as its view; the lifecycle methods below forward
     * to it.
     */
    ProductListPresenter presenter;

    /**
     * Sets the adapter's view type before swapping the decoration and manager; re-setting the
     * adapter makes the RecyclerView discard and rebuild its item views under the new type.
     */
    private void applyGridLayout() {
        adapter.setViewType("grid");
        showListButton();
        binding.productList.removeItemDecoration(listSpacingDecoration);
        binding.productList.addItemDecoration(gridSpacingDecoration);
        binding.productList.setLayoutManager(gridLayoutManager);
        binding.productList.setAdapter(adapter);
    }

    /**
     * Mirror of applyGridLayout; the list decoration replaces the grid one so only one spacing
     * scheme applies.
     */
    private void applyListLayout() {
        adapter.setViewType("list");
        showGridButton();
        binding.productList.removeItemDecoration(gridSpacingDecoration);
        binding.productList.addItemDecoration(listSpacingDecoration);
        binding.productList.setLayoutManager(listLayoutManager);
        binding.productList.setAdapter(adapter);
    }

    @Override
    public void refreshProducts() {
        // Rebinds the current data without adding products, for changes made to items the adapter
        // already holds.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProducts(ArrayList products) {
        // Products go to the adapter's addProducts, then the whole list is rebound.
        this.adapter.addProducts(products);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1020 is handled here; every other code goes to the presenter, which started
        // those activities through launchForResult.
        if (requestCode == 1020) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                JSONObject returnData = null;
                try {
                    // The "message" extra is parsed as JSON; if parsing fails the trace is printed
                    // and returnData stays null, and the event is still dispatched with that null.
                    returnData = new JSONObject(bundle.getString("message", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(bundle!=null) {
                    // The event type picks the handler, compared without regard to case; any other
                    // type is ignored.
                    if ("notifyme".equalsIgnoreCase(bundle.getString("event_type"))) {
                        onDataReceived(returnData);
                    } else if ("addtobag".equalsIgnoreCase(bundle.getString("event_type"))) {
                        showAddedToCart(returnData);
                    }
                }
            }
        } else {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // requireArguments throws if the fragment was created without arguments, so instances must
        // come from newInstance.
        filterQuery = requireArguments().getParcelable("filter_query");
        searchQuery = requireArguments().getString("query");
        pageName = requireArguments().getString("page_name");
        binding = FragmentViewAllProductsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Exposes this fragment to the layout, which lets the layout reach onLayoutToggled.
        binding.setAllProductsView(this);

        // The adapter needs the presenter, so the presenter must be built first.
        presenter = new ProductListWishlistPresenter(getActivity(), this);
        this.adapter = new ProductListAdapter(getActivity(), presenter);

        // The grid type is set here because the setup below attaches the grid layout without
        // calling applyGridLayout.
        adapter.setFooterVisible(false);
        adapter.setViewType("grid");

        listLayoutManager = new LinearLayoutManager(getActivity());
        // Two columns, matching the column count given to the grid decoration below.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        listSpacingDecoration = new ListSpacingItemDecoration(getActivity(), 10);
        gridSpacingDecoration = new GridSpacingItemDecoration(getActivity(), 10, 2);

        // The argument filter is applied first; on the recommendation path below it is applied
        // again with a different filter.
        presenter.applyFilters(pageName, filterQuery);
        showListButton();
        // Same steps as applyGridLayout, so the page always opens in grid mode with the button
        // offering the list.
        binding.productList.removeItemDecoration(listSpacingDecoration);
        binding.productList.addItemDecoration(gridSpacingDecoration);
        binding.productList.setLayoutManager(gridLayoutManager);
        binding.productList.setAdapter(adapter);

        // An empty or null query counts as no query.
        if (!TextUtils.isEmpty(searchQuery)) {
            presenter.loadByQuery(searchQuery);
        } else {
            // With no query, a recommendation-page category replaces the argument filter, and its
            // filter is applied before recommendations and products are loaded, so both loads use
            // it.
            Category category = Category.generateCategory(400, "CrmRecommendationPage");
            FilterQuery query = new FilterQuery(category, FilterQuery.FilterSource.Default);
            presenter.applyFilters(pageName, query);
            presenter.loadRecommendations();
            presenter.loadProducts();
        }
        // snackbarAnchor is not declared in this class; it receives the list container as the
        // snackbar's anchor view.
        snackbarAnchor = binding.productListContainer;
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, so the presenter is told once this fragment's view is
        // gone.
        presenter.refreshView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so the presenter is active only while the fragment is started.
        presenter.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.pause();
    }

    @Override
    public void launchForResult(Intent intent, int requestCode) {
        // Starting through the fragment routes the result to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Takes a View so it can act as a click handler. For example, if item 6 is the first fully
     * visible item in the grid, the list opens scrolled to item 6.
     */
    public void onLayoutToggled(View view) {
        // preserve scroll position
        int position;
        // The position is read from the outgoing manager before the switch, because the switch
        // attaches the other manager.
        if (adapter.getViewType().equalsIgnoreCase("grid")) {
            position = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            applyListLayout();
        } else {
            position = listLayoutManager.findFirstCompletelyVisibleItemPosition();
            applyGridLayout();
        }
        binding.productList.scrollToPosition(position);
        adapter.notifyDataSetChanged();
    }
}
