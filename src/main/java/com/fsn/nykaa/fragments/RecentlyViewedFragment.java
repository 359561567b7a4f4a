/*
 * Loads products for a given id string from the recently viewed endpoint and shows them in a
 * RecyclerView that switches between a one-column list and a two-column grid. The id string and an
 * optional filter query arrive as arguments, which onCreate reads back. onCreateView builds the
 * adapter and starts a cached request. A non-empty response is parsed into Product objects,
 * appended to the adapter and shown through toggleLayout. The host must implement
 * ProductClickListener. A HomeActivity host is put into recently viewed mode on attach and resume,
 * and taken out of it on destroy. Wishlist broadcasts received while started refresh the adapter's
 * pending state, as does onResume.
 */
package com.fsn.nykaa.fragments;

import android.app.Activity;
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

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.activities.HomeActivity;
import com.fsn.nykaa.adapter.PlaceholderFilterAdapter;
import com.fsn.nykaa.adapter.ProductListAdapter;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.model.RecentHistory;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.GridSpacingItemDecoration;
import com.fsn.nykaa.widget.ListSpacingItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as click listener for the toggle button and receives list updates from RecentHistory
 * through updatedList.
 */
public class RecentlyViewedFragment extends Fragment implements View.OnClickListener, RecentHistory.updateRecentlyViewedList {

	NykaaRestClient apiClient;
	BroadcastReceiver screenReceiver;
	ProductListFragment.ProductClickListener listener;
	RecyclerView historyList;
	PlaceholderFilterAdapter productAdapter;
	boolean homeTitleShown;
	JSONArray productListJson;
	ArrayList products;

	private LinearLayoutManager linearLayoutManager;
	private GridLayoutManager gridLayoutManager;
	private ListSpacingItemDecoration listItemDecoration;
	private GridSpacingItemDecoration gridItemDecoration;

	ImageView toggleImage;
	TextView toggleText;
	View toggleButtonLayout;
	private RelativeLayout parentLayout;
	/**
	 * Set in onCreate when the arguments carry a filter query.
	 */
	private FilterQuery filterQuery;

	private String productId;

	/**
	 * The id string from the arguments goes in unchanged under the single key "product_ids", null
	 * included.
	 */
	private HashMap buildProductIdParams(String ids) {
		HashMap map = new HashMap();
		map.put("product_ids", ids);
		return map;
	}

	private void bindViews(View layout) {
		parentLayout = (RelativeLayout) layout.findViewById(R.id.history_parent_layout);
		historyList = (RecyclerView) layout.findViewById(R.id.history_grid_view);
		toggleImage = (ImageView) layout.findViewById(R.id.toggle_image_view);
		toggleText = (TextView) layout.findViewById(R.id.toggle_text_view);
		toggleButtonLayout = layout.findViewById(R.id.toggle_btn_layout);
	}

	/**
	 * Both keys must match the ones onCreate reads. The filter query is stored only when non-null,
	 * so otherwise filterQuery stays null.
	 */
	public static RecentlyViewedFragment newInstance(String ids, FilterQuery filterQueryLocal) {
		RecentlyViewedFragment fragment = new RecentlyViewedFragment();
		Bundle args = new Bundle();
		args.putString("com.fsn.nykaa.fragments.MultiProductNotifyFragment.productId", ids);
		if(filterQueryLocal != null){
			args.putParcelable("com.fsn.nykaa.fragments.MultiProductNotifyFragment.filterQuery",filterQueryLocal);
		}
		fragment.setArguments(args);
		return fragment;
	}

	private void updateHomeTitle() {
		// Only a host whose simple class name equals "HomeActivity", ignoring case, is cast and
		// switched into recently viewed mode; any other host is left alone. Runs from onAttach and
		// again on every onResume.
		if (getActivity().getClass().getSimpleName().equalsIgnoreCase("HomeActivity")) {
			HomeActivity homeActivity = (HomeActivity) getActivity();
			homeActivity.setRecentlyViewedMode(getActivity().getString(com.razorpay.R.string.app_name), true);
			homeTitleShown = true;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that doesn't implement ProductClickListener fails at once with a
		// ClassCastException; the listener is later handed to the adapter in onCreateView.
		try {
			listener = (ProductListFragment.ProductClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement ProductClickListener.");
		}
		updateHomeTitle();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			productId = getArguments().getString("com.fsn.nykaa.fragments.MultiProductNotifyFragment.productId");
			if (getArguments().getParcelable("com.fsn.nykaa.fragments.MultiProductNotifyFragment.filterQuery") != null) {
				filterQuery = getArguments().getParcelable("com.fsn.nykaa.fragments.MultiProductNotifyFragment.filterQuery");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// The RecyclerView gets neither a layout manager nor an adapter here. Both are set only in
		// toggleLayout, which first runs after a response with at least one product. Because the
		// adapter starts in List type, that first call switches to the grid.
		View layout = inflater.inflate(R.layout.fragment_multiproductnotify, parent, false);
		bindViews(layout);

		toggleButtonLayout.setOnClickListener(this);
		TextStyleUtils.applyFont(getActivity(), toggleText, R.font.inter_regular);
		if (getActivity().getClass().getSimpleName().equalsIgnoreCase("HomeActivity")) {
			homeTitleShown = false;
		} else {
			homeTitleShown = false;
		}
		apiClient = NykaaRestClient.getInstance(getActivity());
		// Needs listener from onAttach and filterQuery from onCreate, both of which run before
		// this method.
		productAdapter = new PlaceholderFilterAdapter(getActivity(), listener, filterQuery, parentLayout, ProductListAdapter.ProductViewType.List, null);

		linearLayoutManager = new LinearLayoutManager(getActivity());
		gridLayoutManager = new GridLayoutManager(getActivity(), 2);

		listItemDecoration = new ListSpacingItemDecoration(getActivity(), 10);
		gridItemDecoration = new GridSpacingItemDecoration(getActivity(), 10, 2);

		// The weak reference lets the callbacks check whether the activity still exists without
		// keeping it alive.
		final WeakReference<Activity> activityRef = new WeakReference(getActivity());
		NykaaRestClient.getInstance(getActivity()).getWithCache("/basic/recently_viewed", buildProductIdParams(productId), new NykaaResponseListener() {
			@Override
			public void onError(NykaaResponseListener.ApiError2 error) {
				if (activityRef.get() != null) {
					((Activity) activityRef.get()).isFinishing();
				}
			}

			@Override
			public void onSuccess(Object result) {
			    // The generic callback casts the result and hands it to the JSONObject overload; a
			    // result of any other type throws ClassCastException here.
			    onSuccess((JSONObject) result);
			}

			public void onSuccess(JSONObject response) {
				// Responses that arrive after the activity is gone or finishing are dropped.
				if (activityRef.get() != null && !((Activity) activityRef.get()).isFinishing()) {
					// A missing "product_list" gives null, which parseProducts turns into an empty
					// list, so the size check below skips the display.
					productListJson = response.optJSONArray("product_list");
					products = parseProducts(productListJson);

					try {
						// Any exception from appending or switching the layout is caught and only
						// printed, leaving the list as it was.
						if (products.size() > 0) {
							productAdapter.appendProducts(products);
							toggleLayout();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}, "com.fsn.nykaa.fragments.MultiProductNotifyFragment.detailsReqiest");

		// Created here and registered in onStart, which runs after onCreateView, then unregistered
		// in onStop, so it only hears wishlist updates while the fragment is started.
		screenReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				refreshAdapter();
			}
		};
		return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes updateHomeTitle by passing false for the same HomeActivity host.
		if (getActivity().getClass().getSimpleName().equalsIgnoreCase("HomeActivity")) {
			HomeActivity homeActivity = (HomeActivity) getActivity();
			homeActivity.setRecentlyViewedMode(getActivity().getString(com.razorpay.R.string.app_name), false);
			homeTitleShown = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateHomeTitle();
		refreshAdapter();
	}

	@Override
	public void onStart() {
		super.onStart();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver((screenReceiver), new IntentFilter("com.fsn.nykaa.updateWishlistChoice"));
	}

	@Override
	public void onStop() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(screenReceiver);
		super.onStop();
	}

	@Override
	public void updatedList(ArrayList listOfEntity, boolean shouldStopLoading, boolean isLoading) {
		// Appends the entities and redraws every item; the two boolean flags are not used. This is
		// a no-op until onCreateView has built the adapter.
		if (productAdapter != null) {
			this.productAdapter.appendProducts(listOfEntity);
			this.productAdapter.notifyDataSetChanged();
		}
	}

	private void showGrid() {
		// Returns without changes when the fragment has no activity or it is finishing.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// onCreateView already creates this manager, without a span size lookup. The lookup is
		// set here every time, so view types 1 and 3 span both columns.
		if (gridLayoutManager == null) {
			gridLayoutManager = new GridLayoutManager(getActivity(), 2);
		}
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Item view types 1 and 3 take the full row
				if (productAdapter != null && (productAdapter.getItemViewType(position) == 1 || productAdapter.getItemViewType(position) == 3))
					return 2;
				return 1;
			}
		});
		// The button offers the other mode, so grid mode shows the "show list" label and icon.
		toggleText.setText(getActivity().getString(R.string.btn_title_show_list));
		toggleImage.setImageResource(R.drawable.ic_list_btn);

		// Removing the list decoration before adding the grid one keeps only one spacing
		// decoration attached, so repeated toggles don't stack padding.
		historyList.removeItemDecoration(listItemDecoration);
		historyList.addItemDecoration(gridItemDecoration);
		historyList.setLayoutManager(gridLayoutManager);
		productAdapter.setViewType(ProductListAdapter.ProductViewType.Grid);
	}

	private void showList() {
		if (linearLayoutManager == null) {
			linearLayoutManager = new LinearLayoutManager(getActivity());
		}
		// Mirrors showGrid: the label offers the grid, and the grid decoration is swapped out for
		// the list one.
		toggleText.setText(getActivity().getString(R.string.btn_title_show_grid));
		toggleImage.setImageResource(R.drawable.ic_grid_btn);

		historyList.removeItemDecoration(gridItemDecoration);
		historyList.addItemDecoration(listItemDecoration);
		historyList.setLayoutManager(linearLayoutManager);
		productAdapter.setViewType(ProductListAdapter.ProductViewType.List);
	}

	/**
	 * Called from onResume and from every wishlist broadcast.
	 */
	private void refreshAdapter() {
		if (productAdapter != null) {
			this.productAdapter.refreshPending();
		}
	}

	protected ArrayList parseProducts(JSONArray respPrdts) {
		// A null array yields an empty list. Each element is read with optJSONObject, so a
		// non-object entry reaches the Product constructor as null. A three-element array gives
		// three Products in the same order.
		if (respPrdts == null) {
			return new ArrayList(0);
		}

		ArrayList prdList = new ArrayList(respPrdts.length());
		for (int i = 0; i < respPrdts.length(); i++) {
			Product single = new Product(respPrdts.optJSONObject(i));
			prdList.add(single);
		}
		return prdList;
	}

	public void toggleLayout() {
		int firstPosition;
		// The first completely visible position is read from the manager in use before the switch,
		// then the adapter is reattached and scrolled there. For example, if item 6 is the first
		// fully visible item in the list, the grid opens with item 6 in view.
		if (productAdapter.getViewType() == ProductListAdapter.ProductViewType.List) {
			firstPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
			showGrid();
		} else {
			firstPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
			showList();
		}
		historyList.setAdapter(productAdapter);
		historyList.scrollToPosition(firstPosition);
	}

	@Override
	public void onClick(View view) {
		// The toggle layout is the only view that registers this listener.
		if (view.getId() == R.id.toggle_btn_layout) {
			toggleLayout();
		}
	}
}
