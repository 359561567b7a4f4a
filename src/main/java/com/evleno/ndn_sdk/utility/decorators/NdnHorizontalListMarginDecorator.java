package com.evleno.ndn_sdk.utility.decorators;

public class NdnHorizontalListMarginDecorator {
}
