/*
 * Presenter operations for the size chart screen: wishlist tracking, argument restore, and
 * changing the selected option or measurement units.
 */
package com.fsn.nykaa.pdp.sizechart;

import android.os.Bundle;

import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.sizechart.Units;

public interface SizeChartContract extends ProductActions
{
    void onRemoveFromWishlist();

    void onAddToWishlist();

    void restoreArguments(Bundle bundle);

    void selectOption(int pos);

    void selectUnits(Units units);

}
