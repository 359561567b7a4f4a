/*
 * Callback a brand list uses to report a tapped brand and its position.
 */
package com.fsn.nykaa.recommendation.brand.presentation;

import com.fsn.nykaa.common.data.model.BrandsModel;

public interface BrandRecommendationListener {
    void onBrandClicked(int position, BrandsModel.Brand brand);
}
