/*
 * Binds a product, parsed by Gson from JSON, to the fashion product card, then checks which of the
 * out-of-stock message, struck-through price and discount percent are shown, hidden or kept as
 * blank space.
 */
package com.evleno.ndn_sdk.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.server_response.WidgetDataItems;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NdnFashionProductBindingTest {

    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.NdnSdkFashionTheme));

    /**
     * Inflates under the fashion theme, sets the product and runs the pending bindings at once, so
     * the views hold the bound values before the caller reads them instead of after the next
     * frame.
     */
    private NdnBannerV2FashionProductWidgetVerticalLayoutBinding bind(String productJson) {
        NdnBannerV2FashionProductWidgetVerticalLayoutBinding binding =
                NdnBannerV2FashionProductWidgetVerticalLayoutBinding.inflate(inflater);
        binding.setProduct(new Gson().fromJson(productJson, WidgetDataItems.class));
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void unsaleableProductShowsOutOfStockAndHidesAnEqualPriceDiscount() {
        NdnBannerV2FashionProductWidgetVerticalLayoutBinding binding =
                bind("{\"price\":\"500\",\"discountedPrice\":\"500\",\"discountPercent\":0,\"is_saleable\":false}");

        assertEquals(inflater.getContext().getString(R.string.ndn_out_of_stock), binding.productMessage.getText().toString());
        assertEquals(View.VISIBLE, binding.productMessage.getVisibility());
        assertEquals(View.GONE, binding.strikeThroughPrice.getVisibility());
        assertEquals(View.GONE, binding.discountedPercent.getVisibility());
    }

    @Test
    public void discountedSaleableProductShowsStrikeThroughPriceAndKeepsMessageSpace() {
        NdnBannerV2FashionProductWidgetVerticalLayoutBinding binding =
                bind("{\"price\":\"500\",\"discountedPrice\":\"450\",\"discountPercent\":10,\"is_saleable\":true}");

        assertEquals(View.VISIBLE, binding.strikeThroughPrice.getVisibility());
        assertEquals(View.VISIBLE, binding.discountedPercent.getVisibility());
        // A discountPercent of 10 is shown with a percent sign.
        assertEquals("10%", binding.discountedPercent.getText().toString());
        // INVISIBLE rather than GONE: the message view keeps its space in the layout while showing
        // nothing.
        assertEquals(View.INVISIBLE, binding.productMessage.getVisibility());
    }
}
