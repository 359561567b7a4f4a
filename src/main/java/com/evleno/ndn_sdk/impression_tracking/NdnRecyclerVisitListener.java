package com.evleno.ndn_sdk.impression_tracking;

import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;

import java.io.Serializable;

/**
 * Receives the impression and click events of the widgets in a list. Serializable because the
 * video widget hands it to its full-screen activity as an intent extra.
 */
public interface NdnRecyclerVisitListener extends Serializable {

    void onViewedOrClicked(String event, NdnImpressionTrackingData ndnImpressionTrackingData);

    void videoImpression(String event, NdnVideoImpressionModel ndnVideoImpressionModel);
}
