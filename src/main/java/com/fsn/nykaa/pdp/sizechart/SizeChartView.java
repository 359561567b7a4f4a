/*
 * Screen side of the size chart: draws the chart for the chosen units, lists the size data, and
 * shows or refreshes the product with its current size selection.
 */
package com.fsn.nykaa.pdp.sizechart;

import com.fsn.nykaa.nykaabase.product.ProductUiCallbacks;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.sizechart.SizeData;
import com.fsn.nykaa.pdp.models.sizechart.Units;

public interface SizeChartView extends ProductUiCallbacks
{
    void showSizeChart(SizeData sizeData, Units units);

    void showProduct(Product product);

    void showSizeData(SizeData sizeData);

    void refreshProductView(Product product, SizeData sizeData, Units units);

}
