package com.fsn.nykaa.pdp.views.contracts;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.SearchTracker;

/**
 * The product details screen as its presenter drives it: it hosts the product fragment and routes
 * a search result to a product, an offer's products or a listing.
 */
public interface ProductDetailsView {
    void addFragment(Fragment fragment);

    void trackSearch(SearchTracker searchTracker);

    /**
     * Opens the product with the given id; extras may be null.
     */
    void openProductDetails(String productId, Bundle extras);

    void showOfferProducts(Offer offer, FilterQuery.FilterSource source);

    void showProductPage(FilterQuery filterQuery);
}
