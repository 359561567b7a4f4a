/*
 * Receives the product chosen from a set of choices.
 */
package com.fsn.nykaa.plp.configurable.callbacks;

import com.fsn.nykaa.pdp.models.Product;

public interface ConfigurableProductCallback {

    void onProductChosen(Product product);
}
