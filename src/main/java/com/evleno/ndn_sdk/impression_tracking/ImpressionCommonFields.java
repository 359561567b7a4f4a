package com.evleno.ndn_sdk.impression_tracking;

/**
 * The keys of the "common_fields" object sent with every batch of impressions.
 */
enum ImpressionCommonFields {
    app_version, customer_id, device_id, device_manufacturer, device_model, environment, mc_id,
    os_name, os_version, platform, sdk_version, session_id, store, timestamp, vertical
}
