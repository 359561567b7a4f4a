/*
 * Row that shows offer banners in a horizontal list, or a fetching-offers layout when there are
 * none. The nested list and its adapter are built once per holder, and bind only swaps the banner
 * data and toggles which of the two views is visible.
 */
package com.fsn.payments.main.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.R;
import com.fsn.payments.main.adapter.OfferBannerAdapter;

import java.util.List;

public class OfferBannerListViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView offerList;
    private OfferBannerAdapter offerAdapter;
    private RelativeLayout offerContainer, fetchingOfferLayout;

    public OfferBannerListViewHolder(View itemView) {
        super(itemView);
        offerContainer = itemView.findViewById(R.id.relativeLayoutOfferContainer);
        offerList = itemView.findViewById(R.id.extra_offer_rv);
        fetchingOfferLayout = itemView.findViewById(R.id.relativeLayoutFetchingOffer);
        // The adapter and horizontal layout manager are set once here, so rebinding a recycled row
        // does not rebuild them.
        offerAdapter = new OfferBannerAdapter(itemView.getContext());
        offerList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        offerList.setAdapter(offerAdapter);
    }

    public static OfferBannerListViewHolder create(ViewGroup parent) {
        View offerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_payment_offer_banner_list, parent, false);
        return new OfferBannerListViewHolder(offerView);
    }

    public void bind(List offerList) {

        // A null or empty list hides the banner list and shows the fetching layout. A list with at
        // least one banner goes to the adapter, and the list is shown.
        if (offerList != null && offerList.size() > 0) {
            offerAdapter.setBanners(offerList);
            this.offerList.setVisibility(View.VISIBLE);
            fetchingOfferLayout.setVisibility(View.GONE);
        } else {
            this.offerList.setVisibility(View.GONE);
            fetchingOfferLayout.setVisibility(View.VISIBLE);
        }
    }
}
