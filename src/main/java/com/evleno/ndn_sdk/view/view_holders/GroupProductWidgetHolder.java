package com.evleno.ndn_sdk.view.view_holders;

public class GroupProductWidgetHolder {
}
