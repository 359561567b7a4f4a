/*
 * Process-wide holder for one nullable Product, read and replaced through static accessors. Every
 * caller shares the same value until it is set again, and setting null clears it.
 */
package com.fsn.nykaa.plp2.presentation.ui;

import com.fsn.nykaa.pdp.models.Product;

public final class SelectedProduct {
    public static final int MAX_ITEMS = 8;
    @org.jetbrains.annotations.Nullable
    private static Product selectedProduct;
    @org.jetbrains.annotations.NotNull
    public static final SelectedProduct INSTANCE = new SelectedProduct();
    
    private SelectedProduct() {
        super();
    }
    
    @org.jetbrains.annotations.Nullable
    public static final Product getSelectedProduct() {
        return selectedProduct;
    }
    
    public static final void setSelectedProduct(@org.jetbrains.annotations.Nullable
    Product product) {
        selectedProduct = product;
    }
}
