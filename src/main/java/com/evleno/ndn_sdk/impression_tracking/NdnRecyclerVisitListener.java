package com.evleno.ndn_sdk.impression_tracking;

public interface NdnRecyclerVisitListener {
}
