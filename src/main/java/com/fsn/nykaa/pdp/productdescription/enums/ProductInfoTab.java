/*
 * Lists the product-information tab kinds in a fixed order, each carrying its displayed title.
 */
package com.fsn.nykaa.pdp.productdescription.enums;

public enum ProductInfoTab {
    DESCRIPTION("DESCRIPTION"),
    INGREDIENTS("INGREDIENTS"),
    HOWTOUSE("HOW TO USE");

    String tabTitle;

    ProductInfoTab(String title) {
        this.tabTitle = title;
    }

    public String getTabTitle() {
        return tabTitle;
    }
}
