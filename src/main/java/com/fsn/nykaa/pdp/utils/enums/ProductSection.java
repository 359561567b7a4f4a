package com.fsn.nykaa.pdp.utils.enums;

/**
 * The screen section an option picker was opened from; passed in extras by value or by name.
 */
public enum ProductSection {
    PDP_MAIN_PRODUCT,
    MAIN_PRODUCT_COMBO,
    COMBO_LIST,
    PRODUCT_LIST,
    SUBMIT_REVIEW
}
