package com.evleno.ndn_sdk.callback;

public interface EventCallback {
}
