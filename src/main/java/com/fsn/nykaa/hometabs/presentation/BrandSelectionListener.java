/*
 * Callback that passes a selected brand together with its position.
 */
package com.fsn.nykaa.hometabs.presentation;

import com.fsn.nykaa.hometabs.data.model.BrandMenuResponse;

public interface BrandSelectionListener {
    public void onBrandSelected(int position, BrandMenuResponse.Brand brand);
}
