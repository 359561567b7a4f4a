/*
 * Reports which free product was chosen and its list position.
 */
package com.fsn.nykaa.checkout_v2.utils.listeners;

import com.fsn.nykaa.checkout_v2.models.data.FreeProductData;

public interface FreeProductListener {
    void onFreeProductSelected(int position, FreeProductData product);
}
