package com.evleno.ndn_sdk.ng.events;

public class ClickEvent {
}
