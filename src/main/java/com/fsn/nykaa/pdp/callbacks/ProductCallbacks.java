package com.fsn.nykaa.pdp.callbacks;

import com.fsn.nykaa.pdp.models.Product;

/**
 * What the product page hands to the screen that shows it: opening the shade/size picker for a
 * product, and the configurable-products sheet for a product.
 */
public interface ProductCallbacks {

    /**
     * Opens the option picker for the product; sourceType names where it was asked from.
     */
    void onOptionChosen(Product product, String sourceType);

    void onConfigurableSheet(Product product, int position, boolean isAllShade);
}
