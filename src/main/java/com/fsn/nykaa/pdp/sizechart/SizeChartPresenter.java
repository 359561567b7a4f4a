/*
 * Presenter for the size chart screen. restoreArguments loads the product and its id, parses the
 * product's size data and picks the first unit set, then has the view draw the chart and the
 * product. selectOption and selectUnits change that shared state and redraw. The wishlist methods
 * only record tracking events with the product's stock state; they do not change the wishlist
 * here. selectOption needs a product, so it relies on restoreArguments having found one.
 */
package com.fsn.nykaa.pdp.sizechart;

import android.content.Context;
import android.os.Bundle;

import com.fsn.nykaa.AppConfig;
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager;
import com.fsn.nykaa.nykaabase.product.ProductActionHandler;
import com.fsn.nykaa.pdp.analytics.nykaaanalytics.NykaaAnalytics;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.sizechart.SizeData;
import com.fsn.nykaa.pdp.models.sizechart.Units;

import org.json.JSONObject;

public class SizeChartPresenter extends ProductActionHandler implements SizeChartContract
{

    public Product product;
    public String productId;
    private SizeData sizeData;
    private Context context;
    private SizeChartView view;
    private Units units;

    public SizeChartPresenter(Context context, SizeChartView view)
    {
        super(context, view);
        this.context = context;
        this.view = view;
    }

    @Override
    public void onRemoveFromWishlist()
    {
        // Logs a screen event with the id and name, then a removal tagged App:Sizechart and
        // INSTOCK or OOSTOCK from the product's stock flag.
        JSONObject productJson = new JSONObject();
        // Any exception, including one from a null product, skips the remaining tracking calls and
        // is ignored.
        try
        {
            productJson.put("Product_Id", productId);
            productJson.put("Product_Name", product.name);
            NykaaAnalytics.getInstance(context).trackScreenEvent(AnalyticsManager.ScreenName.ProductDetail, AnalyticsManager.UiEvent.RemovedFromWishlist, productJson);
            if(product.isInStock){
                NykaaAnalytics.getInstance(context).trackRemoveFromWishlist(context,product,"App:Sizechart","INSTOCK",getStoreId());
            } else {
                NykaaAnalytics.getInstance(context).trackRemoveFromWishlist(context,product,"App:Sizechart","OOSTOCK",getStoreId());
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onAddToWishlist()
    {
        JSONObject productJson = new JSONObject();
        try
        {
            productJson.put("Product_Id", productId);
            productJson.put("Product_Name", product.name);
            NykaaAnalytics.getInstance(context).trackScreenEvent(AnalyticsManager.ScreenName.ProductDetail, AnalyticsManager.UiEvent.AddToWishlist, productJson);

            if(product.isInStock){
                NykaaAnalytics.getInstance(context).trackAddToWishlist(context,product,"App:Sizechart","INSTOCK",getStoreId());
            } else {
                NykaaAnalytics.getInstance(context).trackAddToWishlist(context,product,"App:Sizechart","OOSTOCK",getStoreId());
            }
            // Besides the stock-tagged event, an add is also recorded as a wishlisted product and
            // as a wishlist addition with the app type.
            NykaaAnalytics.getInstance(this.context).trackWishlistedProduct(context.getApplicationContext(),product, getStoreId());
            NykaaAnalytics.getInstance(this.context).trackWishlistAddition(context,product, AppConfig.appType);
        }
        catch (Exception e)
        {
        }
    }


    @Override
    public void restoreArguments(Bundle bundle)
    {
        if(bundle!=null)
        {
            // Both values come from the nested bundle under pdpproductdata.
            this.product = bundle.getBundle("pdpproductdata").getParcelable("product");
            this.productId = bundle.getBundle("pdpproductdata").getString("pdpproductid");
        }
        if (product != null)
        {
            this.sizeData = new SizeData();
            sizeData.parseSizeData(product.sizeData);
            // The first unit set in the parsed data is the default selection until selectUnits
            // replaces it.
            units = sizeData.units.get(0);
            view.showSizeData(sizeData);
            view.showSizeChart(sizeData, units);
        }
        // These run even when no product was restored, so the view may get a null product, size
        // data and units.
        view.showProduct(product);
        view.refreshProductView(product, sizeData, units);

    }

    @Override
    public void selectOption(int pos)
    {
        // Only the position changes; the current size data and units are reused for the redraw.
        product.selectedPosition = pos;
        view.refreshProductView(product, sizeData, units);
        view.showProduct(product);

    }

    @Override
    public void selectUnits(Units units)
    {
        // Stored so later option changes redraw with these units too.
        this.units = units;
        view.showSizeChart(sizeData, units);
        view.refreshProductView(product, sizeData, units);
    }

}
