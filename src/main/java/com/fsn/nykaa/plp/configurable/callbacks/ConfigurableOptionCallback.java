/*
 * Receives a product together with the name of the chosen option.
 */
package com.fsn.nykaa.plp.configurable.callbacks;

import com.fsn.nykaa.pdp.models.Product;

public interface ConfigurableOptionCallback {

    void onOptionChosen(Product product, String optionName);
}
