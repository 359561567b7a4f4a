/*
 * Shows a product's offers in a RecyclerView that starts collapsed: with more than one offer, only
 * the first offer row and a "show more" row are listed, and tapping that row sets showAllOffers
 * and rebinds every offer. Item count and view type both come from the list size and that flag,
 * and onBindViewHolder and onCreateViewHolder switch on the same two view type constants. An offer
 * row can carry a button that opens a product listing filtered to that offer, shown only when two
 * remote-config flags and the offer itself allow it.
 */
package com.fsn.nykaa.pdp.offers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.pdp.models.Offer;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

import org.json.JSONException;

public class OffersAdapter extends RecyclerView.Adapter {
    /**
     * The two view type values are compared only with each other, to tell offer rows from the
     * show-more row.
     */
    private final int offerViewType = 14;
    private final int showMoreViewType = 45;
    private LayoutInflater inflater;
    private ArrayList offers;
    private Context context;
    private boolean showAllOffers = false;
    private String productId;
    private String storeId;

    public OffersAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        offers = new ArrayList();
    }

    /**
     * Collapsed, a list of 4 offers gives 2 rows, one offer and the show-more row; expanded it
     * gives 4, and an empty list gives 0 through the last branch.
     */
    public int getDisplayCount() {
        if (offers.size() == 1){
            return 1;
        }
        else if(offers.size() > 1 && !showAllOffers){
            return 2;
        }else{
            return offers.size();
        }
    }

    /**
     * The given list is kept by reference and showAllOffers is not reset, so an adapter that was
     * expanded stays expanded for the new offers.
     */
    public void setOffers(ArrayList offers) {
        this.offers = offers;
        notifyDataSetChanged();
    }


    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public int getItemCount() {
        return getDisplayCount();
    }

    /**
     * In collapsed mode every row after the first is the show-more row; getDisplayCount keeps that
     * to one such row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position > 0 && !showAllOffers)
            return showMoreViewType;
        else
            return offerViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case offerViewType:
                OfferViewHolder offerViewHolder = (OfferViewHolder) holder;
                final Offer offer = (Offer) offers.get(position);

                offerViewHolder.titleText.setText(offer.title);

                // An empty description hides its view, and the other branch makes it visible again
                // because a recycled holder may have been hidden before.
                if(TextUtils.isEmpty(offer.description)){
                    offerViewHolder.descriptionText.setVisibility(View.GONE);
                }
                else{
                    offerViewHolder.descriptionText.setVisibility(View.VISIBLE);
                    offerViewHolder.descriptionText.setText(offer.description);
                }

                // The button needs both the cross_selling and plp_best_price flags plus the
                // offer's own showProductButton; otherwise it is set GONE, so a recycled holder
                // does not keep a button from an earlier offer.
                if(RemoteConfigHelper.isEnabled("cross_selling") &&
                offer.showProductButton &&
                RemoteConfigHelper.isEnabled("plp_best_price")){

                    offerViewHolder.viewProductsButton.setText(context.getString(R.string.view_products));
                    offerViewHolder.viewProductsButton.setVisibility(View.VISIBLE);

                    offerViewHolder.viewProductsButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_secondary_arrow_black_24dp, 0);

                    offerViewHolder.viewProductsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The offer is looked up again from the current list at the bound
                                // position and turned into the listing's offer model; a
                                // JSONException from that step skips opening the listing.
                                com.fsn.nykaa.model.objects.Offer offerObj = com.fsn.nykaa.model.objects.Offer.generateOffer(((Offer) offers.get(position)).offerId, ((Offer) offers.get(position)).title);

                                // The query asks for the offer's products from the PDP source,
                                // starting at page 1, and travels to the listing screen under the
                                // FILTER_QUERY bundle key.
                                FilterQuery filterQuery = new FilterQuery(offerObj, FilterQuery.FilterSource.PDP);
                                filterQuery.setQueryType(FilterQuery.FilterType.OfferProducts);
                                filterQuery.setPageNo(1);
                                filterQuery.setPageCounter(1);

                                Bundle bundle = new Bundle();
                                bundle.putParcelable("FILTER_QUERY", filterQuery);

                                Intent i = NKUtils.getPlpIntent(context);
                                i.putExtras(bundle);
                                context.startActivity(i);
                            } catch (JSONException e) {
                                // do nothing
                            }
                        }
                    });
                }
                else{
                    offerViewHolder.viewProductsButton.setVisibility(View.GONE);

                }

                break;
            case showMoreViewType:
                ShowMoreViewHolder showMoreViewHolder = (ShowMoreViewHolder) holder;
                // The count leaves out the one offer already shown, so 4 offers give the quantity
                // string for 3.
                showMoreViewHolder.showMoreText.setText(context.getResources().getQuantityString(R.plurals.pdp_offer_count, offers.size() - 1, offers.size() - 1));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == offerViewType) {
            View view = inflater.inflate(R.layout.layout_offer_item, parent, false);
            return new OfferViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.list_item_offer_show_more, parent, false);
            return new ShowMoreViewHolder(view);
        }
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView descriptionText;
        TextView viewProductsButton;


        public OfferViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_offer_title);
            descriptionText = itemView.findViewById(R.id.txt_offer_description);
            viewProductsButton = itemView.findViewById(R.id.tv_apply_offer);
        }
    }

    /**
     * As an inner class, the holder sets the adapter's showAllOffers itself, which makes
     * getItemCount return the full size on the refresh.
     */
    public class ShowMoreViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout showMoreLayout;
        TextView showMoreText;

        public ShowMoreViewHolder(View itemView) {
            super(itemView);
            showMoreLayout = itemView.findViewById(R.id.rl_show_more_offers);
            showMoreText = itemView.findViewById(R.id.tv_show_more_offers);
            showMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAllOffers = true;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
