package com.evleno.ndn_sdk.utility;

public enum WidgetTheme {
    ButtonOutline, ContentWidget, Default, LeftTransparentTextArea, NewAbroadWidget, PageTile, TransparentBackground
}
