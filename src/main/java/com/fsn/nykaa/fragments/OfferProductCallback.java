/*
 * Callbacks a host implements to show offer product listings, either by a default URL or by a
 * title.
 */
package com.fsn.nykaa.fragments;

import com.fsn.nykaa.model.objects.Offer;

public interface OfferProductCallback {
   void showOfferProductList(Offer offer, String defaultURL);
   void showOfferProductListWithTitle(Offer offer, String title);
}
