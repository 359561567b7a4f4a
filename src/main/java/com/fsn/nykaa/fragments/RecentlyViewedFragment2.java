/*
 * Shows recently viewed products in a RecyclerView that switches between a list and a two-column
 * grid. newInstance packs the history limit, filter query and screen name into arguments;
 * onCreateView reads them, builds the adapter and subscribes to RecentHistory for up to
 * historyLimit products. RecentHistory also pushes later lists through updatedList once
 * onActivityCreated registers this fragment. Both a wishlist local broadcast, received between
 * onStart and onStop, and every resume refresh the adapter. For guest login, the clicked view is
 * remembered and clicked again when the login result comes back as guest.
 */
package com.fsn.nykaa.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.adapter.ProductListAdapter;
import com.fsn.nykaa.adapter.ProductListFooterAdapter;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.RecentHistory;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.GridSpacingItemDecoration;
import com.fsn.nykaa.widget.ListSpacingItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RecentlyViewedFragment2 extends Fragment implements
        View.OnClickListener, ProductListFragment.OnGuestLoginClickListener,
        RecentHistory.updateRecentlyViewedList {

    private RelativeLayout historyLayout;
    /**
     * These are read in onCreateView from the arguments that newInstance sets, so each instance
     * keeps its own values, also after recreation.
     */
    private int historyLimit;
    private ImageView toggleImage;
    private TextView toggleText;
    /**
     * The view whose click started guest login; onActivityResult clicks it again after login
     * returns.
     */
    private View guestClickView;
    /**
     * Both decorations are built once in bindViews. Each switch removes one and adds the other, so
     * exactly one applies at a time.
     */
    private GridSpacingItemDecoration gridDecoration;
    private ListSpacingItemDecoration listDecoration;
    private LinearLayoutManager listManager;
    private GridLayoutManager gridManager;
    FilterQuery filterQuery;
    private RecyclerView productList;
    private ProductListFooterAdapter productAdapter;
    /**
     * Holds the recent-history subscription and is disposed in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private View toggleButtonLayout;
    BroadcastReceiver wishlistReceiver;

    ProductListFragment.ProductClickListener productClickListener;

    String screenName;

    private RecentHistory recentHistory;

    private Context ctx;

    /**
     * In grid mode the toggle offers the other mode: a list icon with "show list" text.
     * showListToggle is the reverse.
     */
    private void showGridToggle() {
        toggleImage.setImageResource(R.drawable.ic_list_btn);
        toggleText.setText(R.string.btn_title_show_list);
    }

    private void showListToggle() {
        toggleImage.setImageResource(R.drawable.ic_grid_btn);
        toggleText.setText(R.string.btn_title_show_grid);
    }

    /**
     * Needs ctx, which onAttach sets, for RecentHistory and the decorations. The grid decoration's
     * span of 2 matches the two-column gridManager.
     */
    private void bindViews(View v) {
        historyLayout = v.findViewById(R.id.history_parent_layout);
        productList = v.findViewById(R.id.r_product_list);
        toggleImage = v.findViewById(R.id.toggle_image_view);
        toggleText = v.findViewById(R.id.toggle_text_view);
        toggleButtonLayout = v.findViewById(R.id.toggle_btn_layout);
        // Created here, so onActivityCreated, which registers the list listener, depends on
        // onCreateView having run first.
        recentHistory = new RecentHistory(ctx);
        listManager = new LinearLayoutManager(getActivity());
        gridManager = new GridLayoutManager(getActivity(), 2);
        listDecoration = new ListSpacingItemDecoration(ctx, 10);
        gridDecoration = new GridSpacingItemDecoration(ctx, 10, 2);
    }


    public static RecentlyViewedFragment2 newInstance(int historyLimit, FilterQuery filterQuery, String screen) {
        RecentlyViewedFragment2 rvFragment = new RecentlyViewedFragment2();
        Bundle args = new Bundle();
        args.putInt("history_limit", historyLimit);
        args.putParcelable("filter_query", filterQuery);
        args.putString("screen_name", screen);
        rvFragment.setArguments(args);
        return rvFragment;
    }


    /**
     * Checks the attached context's class name, then turns on recently viewed mode with its title.
     */
    private void updateActionBarTitle() {
        if (ctx.getClass().getSimpleName().equalsIgnoreCase("HomeActivity")) {
            ((HomeActivity) getActivity()).setRecentlyViewedMode(getActivity().getString(R.string.title_recently_viewed), true);
        }
    }

    /**
     * The adapter is set again after the layout manager swap so items rebind in the new view type.
     */
    private void switchToGrid() {
        productAdapter.setViewType(ProductListAdapter.ProductViewType.Grid);
        showGridToggle();
        productList.removeItemDecoration(listDecoration);
        productList.addItemDecoration(gridDecoration);
        productList.setLayoutManager(gridManager);
        productList.setAdapter(productAdapter);

    }

    private void switchToList() {
        productAdapter.setViewType(ProductListAdapter.ProductViewType.List);
        showListToggle();
        productList.removeItemDecoration(gridDecoration);
        productList.addItemDecoration(listDecoration);
        productList.setLayoutManager(listManager);
        productList.setAdapter(productAdapter);
    }


    /**
     * Does nothing until onCreateView has created the adapter.
     */
    private void refreshAdapter() {
        if (productAdapter != null) {
            productAdapter.refreshPending();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recentHistory.setUpdateListListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires request code 106, result code 106 and a "from_where" extra of "as_guest". When
        // both codes match, data and that extra must be non-null.
        if (requestCode == 106 && resultCode == 106 && data.getStringExtra("from_where").equals("as_guest")) {
            if (guestClickView != null) {
                guestClickView.performClick();
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ctx = context;
        updateActionBarTitle();
        try {
            // The host must implement ProductClickListener, otherwise attaching throws. The title
            // is updated before this cast.
            productClickListener = (ProductListFragment.ProductClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement ProductClickListener.");
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toggle_btn_layout) {
            int currentFirstVisiblePosition;
            // The first fully visible position is read from the current manager before switching
            // and restored on the new one. For example, a list at item 6 reopens as a grid
            // scrolled to item 6.
            if (productAdapter.getViewType() == ProductListAdapter.ProductViewType.Grid) {
                currentFirstVisiblePosition = gridManager.findFirstCompletelyVisibleItemPosition();
                switchToList();
            } else {
                currentFirstVisiblePosition = listManager.findFirstCompletelyVisibleItemPosition();
                switchToGrid();
            }
            productList.scrollToPosition(currentFirstVisiblePosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recent_viewed, container, false);
        bindViews(v);
        toggleButtonLayout.setOnClickListener(this);
        TextStyleUtils.applyFont(getActivity(), toggleText,R.font.inter_regular);
        // requireArguments throws if the fragment was created without arguments, as happens when
        // newInstance is bypassed.
        historyLimit = requireArguments().getInt("history_limit");
        filterQuery = requireArguments().getParcelable("filter_query");
        screenName = requireArguments().getString("screen_name");
        // The adapter starts in List mode, matching listManager, listDecoration and the "show
        // grid" toggle set just below.
        productAdapter = new ProductListFooterAdapter(getActivity(), productClickListener, filterQuery, historyLayout, ProductListAdapter.ProductViewType.List, this, screenName);
        productList.setLayoutManager(listManager);
        productList.addItemDecoration(listDecoration);
        productList.setAdapter(productAdapter);
        toggleImage.setImageResource(R.drawable.ic_grid_btn);
        toggleText.setText(getActivity().getString(R.string.btn_title_show_grid));

        wishlistReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshAdapter();
            }
        };


        // Each emission of up to historyLimit products is cast to an ArrayList and appended on the
        // main thread. onError does nothing, so a failed load leaves the list unchanged.
        disposables.add(

                (Disposable) recentHistory.getProductInside(historyLimit)

                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                            @Override
                            public void onNext(Object products) {
                                productAdapter.appendProducts((ArrayList) products);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        }));


        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing ends the history subscription so no more products reach the adapter after
        // destruction.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

        // Turns recently viewed mode off on a HomeActivity host, mirroring updateActionBarTitle.
        if (ctx.getClass().getSimpleName().equalsIgnoreCase("HomeActivity")) {
            ((HomeActivity) getActivity()).setRecentlyViewedMode(getActivity().getString(R.string.title_recently_viewed), false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Checks with instanceof, while the other title updates compare class names.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setPageTitle(getActivity().getString(R.string.app_name));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActionBarTitle();
        refreshAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so wishlist broadcasts refresh the adapter
        // only while the fragment is started.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(wishlistReceiver, new IntentFilter("com.fsn.nykaa.updateWishlistChoice"));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(wishlistReceiver);
        super.onStop();
    }

    @Override
    public void updatedList(ArrayList list, boolean isRefreshTimer, boolean removedItemFromList) {
        if (productAdapter != null) {
            productAdapter.appendProducts(list);
        }
    }

    @Override
    public void onGuestLoginClick(View v) {
        // Passes this fragment to the login flow so the result comes back to onActivityResult
        // here.
        guestClickView = v;
        NKUtils.startLogin("as_guest", "App:RecentViews", getActivity(), this);
    }
}
