/*
 * Callback invoked with a changed position and its accompanying product.
 */
package com.fsn.nykaa.pdp.productoption.listeners;

import com.fsn.nykaa.pdp.models.Product;

public interface PositionChangeListener {
    void onPositionChanged(int position, Product product);
}
