package com.evleno.ndn_sdk.impression_tracking;

import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;

/**
 * Receives the impression and click events of the widgets in a list.
 */
public interface NdnRecyclerVisitListener {

    void onViewedOrClicked(String event, NdnImpressionTrackingData ndnImpressionTrackingData);

    void videoImpression(String event, NdnVideoImpressionModel ndnVideoImpressionModel);
}
