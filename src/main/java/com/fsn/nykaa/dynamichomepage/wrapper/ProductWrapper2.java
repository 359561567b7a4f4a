/*
 * Adapts a product list to ComponentModel: getItem and count read straight from the list set
 * through setProducts, the image source is empty, and the height-to-width ratio is fixed at 1, so
 * height equals width.
 */
package com.fsn.nykaa.dynamichomepage.wrapper;

import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.fsn.nykaa.dynamichomepage.model.Product;

import java.util.List;

public class ProductWrapper2 extends ComponentModel {
    private List<Product> products;

    @Override
    public String getComponentImageSource() {
        return "";
    }

    @Override
    public Product getItem(int position) {
        // position must lie in 0..count()-1, and setProducts must have been called first.
        return this.products.get(position);
    }

    @Override
    public int count() {
        return this.products.size();
    }

    @Override
    public float getComponentImageHeightToWidthRatio() {
        return 1.0f;
    }

    public List<Product> getProducts() {
        return this.products;
    }

    public ProductWrapper2 setProducts(List<Product> list) {
        this.products = list;
        return this;
    }
}
