package com.evleno.ndn_sdk.ng.enums;

/**
 * The style names of product widget v2 elements, as named in a widget's "styles" list.
 */
public enum NdnPWv2StyleNames {
    BRAND_PRODUCT("brandProduct"),
    C_T_A("cta"),
    FLASH_SALE_STYLE("flashSaleStyle"),
    HIGHLIGHT("highlight"),
    IMAGE_UI("imageUI"),
    MESSAGE("message"),
    PRICE_UNIT("priceUnit"),
    PRODUCT_TAG("productTag"),
    RATING("rating"),
    SHADE_SIZE("shadeSize"),
    STICKER("sticker"),
    SW_SPACING("swSpacing");

    private final String elementName;

    NdnPWv2StyleNames(String elementName) {
        this.elementName = elementName;
    }

    public String getElementName() {
        return elementName;
    }
}
