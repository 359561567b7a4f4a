package com.evleno.ndn_sdk.utility;

public interface TagClickInterface {
}
