package com.evleno.ndn_sdk.services;

public class VideoCache {
}
