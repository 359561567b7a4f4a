/*
 * Loads an offer landing page from launch extras and reports this screen to both analytics
 * helpers. The hosting view supplies the bundle through loadOffer, which reads an offer and a URL,
 * hands a link and filter to the inherited deep-link handling, then asks the view to show the
 * landing fragment. refreshView clears the view reference once the host is done with it.
 */
package com.fsn.nykaa.plp.offerlanding.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaabase.product.ProductActionHandler;
import com.fsn.nykaa.plp.offerlanding.presenter.contracts.OfferLandingPresenterContract;
import com.fsn.nykaa.plp.offerlanding.views.PLPOfferLandingFragment;

public class OfferLandingPresenter extends ProductActionHandler implements OfferLandingPresenterContract {

    private Context context;
    private com.fsn.nykaa.plp.offerlanding.views.contracts.OfferLandingPresenterContract view;
    private String offerUrl;
    /**
     * Both offer and offerUrl keep their earlier values when a later bundle lacks the matching key
     * or holds null for it.
     */
    private Offer offer;

    public OfferLandingPresenter(Context context, com.fsn.nykaa.plp.offerlanding.views.contracts.OfferLandingPresenterContract view) {
        super(context, view);
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadOffer(Bundle bundle) {
        // A null bundle does nothing at all, so no deep link is handled and no fragment is shown.
        if(bundle != null) {
            if (bundle.containsKey("offer_object")) {
                if (bundle.getParcelable("offer_object") != null) {
                    offer = bundle.getParcelable("offer_object");
                }
            }

            if (bundle.containsKey("offer_url")) {
                if (bundle.getString("offer_url") != null) {
                    offerUrl = bundle.getString("offer_url");
                }
            }
            // A filter is built only when an offer exists, so a bundle with just "offer_url"
            // passes a null filter.
            FilterQuery filterQuery = (offer != null) ? new FilterQuery(offer, FilterQuery.FilterSource.ListingPageBanners) : null;
            // An empty or null offerUrl falls back to the offer's own landing URL. With only
            // "offer_object" supplied, the link is offer.getOfferLandingPageURL() and the filter's
            // source is ListingPageBanners.
            handleDeepLink(TextUtils.isEmpty(offerUrl) && offer != null ? offer.getOfferLandingPageURL() : offerUrl, filterQuery, true, false);
            // The fragment receives the raw offerUrl, which can still be null even when the deep
            // link above used the offer's URL. It replaces the container without a back-stack
            // entry.
            view.showUnimplementedFragment(false, PLPOfferLandingFragment.newInstance(offer, offerUrl));
        }
    }

    @Override
    public AnalyticsTracker.ScreenName getViewedFrom() {
        return AnalyticsTracker.ScreenName.OfferlandingPage;
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Only this class's reference is cleared, after the parent has run its own refreshView.
        view = null;
    }

    @Override
    public AnalyticsManager.ScreenName getAnalyticsEvent() {
        return AnalyticsManager.ScreenName.OfferlandingPage;
    }
}
