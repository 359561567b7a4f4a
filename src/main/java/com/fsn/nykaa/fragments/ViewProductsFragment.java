/*
 * Shows a list of products passed in as a JSON string, with a button that switches between a
 * one-column list and a two-column grid. newInstance packs the JSON, filter query, source and
 * source tag into the arguments. onCreateView reads them back, builds the adapter, starts in list
 * mode and parses the JSON into Product objects for the adapter. The adapter reports guest-login
 * clicks to this fragment, which starts a login. When the login result comes back as a guest, the
 * saved view is clicked again. Wishlist broadcasts heard while started, and every onResume,
 * refresh the adapter's pending state.
 */
package com.fsn.nykaa.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.adapter.ProductListAdapter;
import com.fsn.nykaa.adapter.ProductListFooterAdapter;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.GridSpacingItemDecoration;
import com.fsn.nykaa.widget.ListSpacingItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ViewProductsFragment extends Fragment implements ProductListFragment.OnGuestLoginClickListener {

    @BindView(R.id.r_product_list)
    RecyclerView rProductList;
    @BindView(R.id.img_toggle_list_type)
    ImageView imgToggleListType;
    @BindView(R.id.txt_toggle_list_type)
    TextView txtToggleListType;
    @BindView(R.id.layout_view_products)
    RelativeLayout mParentLayout;
    @BindView(R.id.layout_toggle_list)
    LinearLayout layoutToggleList;

    private LinearLayoutManager listLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private ListSpacingItemDecoration listSpacingDecoration;
    private GridSpacingItemDecoration gridSpacingDecoration;

    private ProductListFooterAdapter productAdapter;
    private BroadcastReceiver wishlistReceiver;

    private Unbinder unbinder;

    /**
     * These fields are read in onCreateView from the arguments that newInstance sets, so each
     * instance keeps its own values, also after recreation.
     */
    private String productsJson;
    private FilterQuery filterQuery;
    private ProductListFragment.ProductClickListener listener;
    private String sourceName;
    private String sourceTag;
    /**
     * Static, so every instance of this class shares one list, replaced by each onCreateView that
     * gets a non-empty JSON string.
     */
    private static ArrayList products;
    private View guestClickView;

    /**
     * The button offers the mode not on screen, so the grid button appears while the list is
     * shown.
     */
    private void showGridButton() {
        imgToggleListType.setImageResource(R.drawable.ic_grid_btn);
        txtToggleListType.setText(R.string.btn_title_show_grid);
    }

    private void showListButton() {
        imgToggleListType.setImageResource(R.drawable.ic_list_btn);
        txtToggleListType.setText(R.string.btn_title_show_list);
    }

    /**
     * Every value goes into the arguments Bundle.
     */
    public static ViewProductsFragment newInstance(String products, FilterQuery filterQueryLocal, String source, String sourceTagLocal) {
        ViewProductsFragment vpFragment = new ViewProductsFragment();
        Bundle args = new Bundle();
        args.putString("products", products);
        // A null filter query is stored as is, and onCreateView then reads back null.
        args.putParcelable("filter_query", filterQueryLocal);
        args.putString("source", source);
        args.putString("source_tag", sourceTagLocal);
        vpFragment.setArguments(args);
        return vpFragment;
    }

    private void switchToGrid() {
        // The view type is set before the layout manager changes. The adapter is set again so
        // existing item views are dropped and rebuilt for the grid.
        productAdapter.setViewType(ProductListAdapter.ProductViewType.Grid);
        showListButton();

        rProductList.removeItemDecoration(listSpacingDecoration);
        rProductList.addItemDecoration(gridSpacingDecoration);
        rProductList.setLayoutManager(gridLayoutManager);
        rProductList.setAdapter(productAdapter);
    }

    private void switchToList() {
        productAdapter.setViewType(ProductListAdapter.ProductViewType.List);
        showGridButton();

        rProductList.removeItemDecoration(gridSpacingDecoration);
        rProductList.addItemDecoration(listSpacingDecoration);
        rProductList.setLayoutManager(listLayoutManager);
        rProductList.setAdapter(productAdapter);
    }

    private void refreshAdapter() {
        if (productAdapter != null) {
            productAdapter.refreshPending();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both the request code and the result code are 106. It expects a non-null
        // Intent carrying a "from_where" extra.
        if (requestCode == 106 && resultCode == 106) {
            String from_where = data.getStringExtra("from_where");
            if (from_where.equals("as_guest") && guestClickView != null) {
                // Repeats the click the guest started, so that action continues once login
                // returns.
                guestClickView.performClick();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Casts the host activity rather than the context argument, and rethrows a failed cast
            // with a clearer message.
            listener = (ProductListFragment.ProductClickListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement ProductClickListener.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_products, container, false);
        // Binding must happen before any bound view below is touched; the Unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            productsJson = args.getString("products");
            filterQuery = args.getParcelable("filter_query");
            sourceName = args.getString("source");
            sourceTag = args.getString("source_tag");
        }

        listLayoutManager = new LinearLayoutManager(getActivity());
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        listSpacingDecoration = new ListSpacingItemDecoration(getActivity(), 10);
        gridSpacingDecoration = new GridSpacingItemDecoration(getActivity(), 10, 2);

        // This fragment is passed as the guest-login listener, so the adapter calls
        // onGuestLoginClick below.
        productAdapter = new ProductListFooterAdapter(getActivity(),listener, filterQuery, mParentLayout, ProductListAdapter.ProductViewType.List, this, sourceTag);

        // The starting state is list mode: list spacing, the linear manager, and the button
        // offering the grid.
        rProductList.addItemDecoration(listSpacingDecoration);
        rProductList.setLayoutManager(listLayoutManager);
        rProductList.setAdapter(productAdapter);
        productAdapter.setTrackingSource(sourceName);

        showGridButton();

        // A null or empty string skips parsing, and the adapter stays empty.
        if(!TextUtils.isEmpty(productsJson)) {
            products = new ArrayList(productsJson.length());
            // Only the JSONArray constructor throws here. Malformed JSON leaves products empty,
            // and that empty list is still appended.
            try{
                JSONArray arr = new JSONArray(productsJson);
                for(int i =0; i< arr.length();i++){
                    Product single = new Product(arr.optJSONObject(i));
                    products.add(single);
                }
            }catch(JSONException e){
                e.printStackTrace();
            }
            productAdapter.appendProducts(products);
        }
        // Applying the text style can change the colour, so the saved colours are restored and
        // only the typography changes.
        ColorStateList colorStateList = txtToggleListType.getTextColors();
        TextStyler.Companion.applyTextStyle(txtToggleListType,getContext(), TypographyResolver.TextStyle2.BodyLarge);
        txtToggleListType.setTextColor(colorStateList);
        wishlistReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshAdapter();
            }
        };
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the view fields bound in onCreateView; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((wishlistReceiver), new IntentFilter("com.fsn.nykaa.updateWishlistChoice"));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(wishlistReceiver);
        super.onStop();
    }

    @OnClick(R.id.layout_toggle_list)
    public void toggleList() {
        // Reads the position from the current manager before switching and scrolls to it
        // afterwards. For example, if item 8 is first fully visible in the grid, it stays in view
        // in the list.
        int firstPosition;
        if (productAdapter.getViewType() == ProductListAdapter.ProductViewType.Grid) {
            firstPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            switchToList();
        } else {
            firstPosition = listLayoutManager.findFirstCompletelyVisibleItemPosition();
            switchToGrid();
        }
        rProductList.scrollToPosition(firstPosition);
    }

    @Override
    public void onGuestLoginClick(View view) {
        // Saved so that onActivityResult can replay the click after a guest login.
        guestClickView = view;
        NKUtils.startLogin("as_guest", "App:productdetailpage", getActivity(), this);
    }
}
