/*
 * Shade version of the configurable options screen. It fills the inherited options list with a
 * grid ShadeAdapter over the product's option list and registers itself as that adapter's
 * listener. On each pick it stores the new position, rebinds the product to the selected option
 * and shows the shade's name. The product, the label and bindProduct come from the base class.
 */
package com.fsn.nykaa.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.adapter.AdapterLayoutType;
import com.fsn.nykaa.adapter.ShadeAdapter;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;

/**
 * Shade picker: the product's shades in a grid; picking one shows that shade's details, and the
 * base screen hands the choice back to the caller.
 */
public class PickAShadeActivity extends ConfigurableOptionsActivity implements ShadeAdapter.ShadeSelectListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupOptionsList();
        // With no options the label is left as it is; otherwise it shows the product's type name
        // until a shade is picked.
        if (product.getOptionCount() > 0) {
            txtOptionName.setText(product.getTypeName());
        }
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.pick_a_shade);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        ShadeAdapter adapter = new ShadeAdapter(this, AdapterLayoutType.GRID);
        adapter.setShadeListener(this);
        adapter.setShades(product.getSizeOptionList(), product.getSelectedPosition());
        return adapter;
    }

    @Override
    protected int getItemSpacing() {
        return 12;
    }

    @Override
    protected int getSpanCount() {
        // Four shades per row here, against three on the size picker.
        return 4;
    }

    @Override
    public AnalyticsTracker.ScreenName getAnalyticsPage() {
        return AnalyticsTracker.ScreenName.PickShade;
    }

    @Override
    public void onShadeSelected(Product.ShadeOption shadeOption, int pos) {
        // Set before getSelectedOption is read on the next line, so these two steps must keep this
        // order.
        product.setSelectedPosition(pos);
        bindProduct(product.getSelectedOption());
        txtOptionName.setText(shadeOption.getOptionName());
    }
}
