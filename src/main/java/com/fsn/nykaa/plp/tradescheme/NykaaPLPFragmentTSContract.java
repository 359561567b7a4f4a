/*
 * Two result handlers an implementer provides: configurable-product results for a list position
 * and type, and trade-scheme offer results with their FilterQuery and error message.
 */
package com.fsn.nykaa.plp.tradescheme;

import com.fsn.nykaa.api.FilterQuery;

public interface NykaaPLPFragmentTSContract {

    void handleConfigurableProductResponse(Object result, int position, String type);

    void handleTradeSchemeOffersResponse(Object result, FilterQuery searchRequest, String errorMessage);

}
