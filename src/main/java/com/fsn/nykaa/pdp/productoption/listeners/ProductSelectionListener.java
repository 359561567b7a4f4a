/*
 * Callback receiving a selected product and the position it was selected at.
 */
package com.fsn.nykaa.pdp.productoption.listeners;

import com.fsn.nykaa.pdp.models.Product;

public interface ProductSelectionListener {
    void onProductSelected(Product product, int selectedPosition);
}
