package com.fsn.nykaa.pdp.callbacks;

import com.fsn.nykaa.pdp.models.Product;

/**
 * What the product page hands to the screen that shows it: opening the shade/size picker for a
 * product, the picker's offer and configurable-sheet choices, and a product added from its list.
 */
public interface ProductCallbacks {

    /**
     * Opens the option picker for the product; sourceType names where it was asked from.
     */
    void onOptionChosen(Product product, String sourceType);

    void onOfferSelectedShade(Product product);

    void onConfigurableSheet(Product product, int position, boolean isAllShade);

    void onAddToCartFromList(Product product);
}
