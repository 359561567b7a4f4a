package com.fsn.nykaa.pdp.models;

import com.fsn.nykaa.pdp.utils.enums.ProductSection;

/**
 * EventBus message posted to open the shade picker of a combo's product: the product, its
 * selected option, the combo tab and list positions it was opened from, and the page section.
 */
public class ComboOptionPicker {
    private final Product product;
    private final int selectedPosition;
    private final int tabSelection;
    private final int listSelection;
    private final ProductSection optionSelectedFrom;

    public ComboOptionPicker(Product product, int selectedPosition, int tabSelection, int listSelection,
                             ProductSection optionSelectedFrom) {
        this.product = product;
        this.selectedPosition = selectedPosition;
        this.tabSelection = tabSelection;
        this.listSelection = listSelection;
        this.optionSelectedFrom = optionSelectedFrom;
    }
}
