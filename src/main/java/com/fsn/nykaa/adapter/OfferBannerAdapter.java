/*
 * Fills a ListView-style list with offer banners read from a JSONArray, one image per offer.
 * getView parses the offer at each position to size and load its image. Its click handler parses
 * the same offer again to log an analytics event and remember the list position in OffersFragment.
 * It then either opens a product page or asks the OfferListener for the offer's product list.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.activities.ProductBaseActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.fragments.OffersFragment;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.widget.NykaaImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner list over a JSONArray of offer objects. The context must implement OfferListener, and
 * must be a ProductBaseActivity for offers that open a product page.
 */
public class OfferBannerAdapter extends BaseAdapter
{
    /**
     * Shared by all getView calls and reassigned on each one, so it only refers to the row
     * currently being built.
     */
    OfferViewHolder viewHolder;
    public JSONArray offers;
    /**
     * Holds the offer of the most recently bound row, not the one that was tapped.
     */
    public Offer selectedOffer;
    String selectedOfferJson;
    private LayoutInflater inflater;
    private OfferListener offerListener;
    private Context context;

    public OfferBannerAdapter(Context context, JSONArray offers) {

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.offers = offers;

        try {
            offerListener = (OfferListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public int getCount() {
        return offers.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, because offers are read from the JSONArray by index
        // instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new OfferViewHolder();
            convertView = inflater.inflate(R.layout.fragment_single_offer, parent, false);
            viewHolder.image = (NykaaImageView) convertView.findViewById(R.id.offer_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OfferViewHolder) convertView.getTag();
        }
        // An OutOfMemoryError while loading a banner is caught, so the row still gets its click
        // handler.
        try {
            selectedOfferJson = offers.optJSONObject(position).toString();
            try {
                selectedOffer = new Offer(new JSONObject(selectedOfferJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Uri uri = Uri.parse(selectedOffer.getImageUrl());

            // A missing or non-positive aspect ratio falls back to 1. A ratio of 2 passes 0.5 to
            // setHeightRatio.
            double ratio = 1;
            if (selectedOffer.getOfferAspectRatio() > 0) {
                ratio = selectedOffer.getOfferAspectRatio();
            }
            viewHolder.image.setHeightRatio((1d / ratio));
            ImageLoader2.getInstance().loadImage(viewHolder.image, String.valueOf(uri), R.drawable.default_item_image, R.drawable.default_item_image, Bitmap.CompressFormat.WEBP, 50, ImageScaleType.None);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            public Offer offer;

            @Override
            public void onClick(View view) {
                // Reads the offer again for the position captured at bind time, because
                // selectedOffer belongs to whichever row was bound last.
                selectedOfferJson = offers.optJSONObject(position).toString();
                Logger.logDebug("position--", "position--" + position);

                try {
                    offer = new Offer(new JSONObject(selectedOfferJson));
                    int currentPosition = position;
                    // Analytics gets a 1-based position, while OffersFragment keeps the 0-based
                    // one.
                    int displayPosition = position + 1;
                    try {
                        OffersFragment.savedListPosition = currentPosition;
                    }catch (Exception e){}
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("position", displayPosition);
                        jsonObject.put("name", offer.getTitle());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.Home, AnalyticsTracker.UiAction.LargeOfferBanner, jsonObject);
                    // A non-clickable offer is only logged. An offerProductDetails value of 1
                    // opens a single product, and any other value opens the offer's product list.
                    if (offer.getClickable()) {
                        if (offer.getOfferProductDetails() == 1) {
                            ((ProductBaseActivity) context).showProductDetailsPage(offer.getOfferProductId(), null);
                        } else {
                            offerListener.showOfferProductList(offer);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    /**
     * Implemented by the hosting context, and only the single-argument method is called here.
     */
    public interface OfferListener {
        public void showOfferProductList(Offer offer);

        public void showOfferProductList(Offer offer, String url);
    }

    /**
     * Stored as the row view's tag, so recycled rows skip findViewById.
     */
    static class OfferViewHolder {
        public NykaaImageView image;
    }
}
