/*
 * Event object carrying a selected option's position and product; only the product can be read
 * back.
 */
package com.fsn.nykaa.pdp.productoption.events;

import com.fsn.nykaa.pdp.models.Product;

public class OptionSelectedEvent {
    private Product product;
    private int position;

    public OptionSelectedEvent(int position, Product product) {
        this.position = position;
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }
}
