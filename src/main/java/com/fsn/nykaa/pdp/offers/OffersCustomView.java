/*
 * Wraps an OffersAdapter-backed list and a shimmer placeholder in one LinearLayout. setOffers,
 * setProductId and setStoreId only forward to the adapter, while showShimmer and showOffersList
 * each make one of the two views visible and hide the other.
 */
package com.fsn.nykaa.pdp.offers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class OffersCustomView extends LinearLayout {

    private RecyclerView offersList;
    private OffersAdapter offersAdapter;
    private ShimmerFrameLayout shimmerLayout;
    private Context context;

    /**
     * Only the XML attribute constructor exists; initView must run here because every setter uses
     * offersAdapter.
     */
    public OffersCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout to this view, so the shimmer and the list are
        // looked up inside it.
        View view = inflater.inflate(R.layout.layout_custom_offers_view, this, true);
        shimmerLayout = view.findViewById(R.id.shimmerParent);

        offersList = view.findViewById(R.id.offers_list);

        offersAdapter = new OffersAdapter(context);
        offersList.setAdapter(offersAdapter);
        offersList.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off, so the list does not run its own nested scroll inside a
        // scrolling parent.
        offersList.setNestedScrollingEnabled(false);

    }



    public void setOffers(ArrayList offers) {
        offersAdapter.setOffers(offers);
    }

    public void showOffersList() {
        shimmerLayout.setVisibility(View.GONE);
        offersList.setVisibility(View.VISIBLE);
    }

    public void showShimmer() {
        shimmerLayout.setVisibility(View.VISIBLE);
        offersList.setVisibility(View.GONE);
    }

    public void setProductId(String productId) {
        offersAdapter.setProductId(productId);
    }

    public void setStoreId(String storeId) {
        offersAdapter.setStoreId(storeId);
    }
}
