/*
 * Nine fixed labels, one for each step of the SDK that can be traced by method.
 */
package com.evleno.ndn_sdk.utility;

public enum NdnTraceMethod {
    GetApiRequest, GetApiRequestLoading, NdnPageLoadProcess, NdnWidgetsRendering, ParsePersonalizedResponseInFrag, PostApiRequest, PostApiRequestLoading, ProcessIncomingResponseInRepo, ProcessPersonalizationResponseInRepo
}
