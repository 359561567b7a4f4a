/*
 * Size version of the configurable options screen. It fills the inherited options list with a grid
 * SizeAdapter over the product's option list and registers itself as that adapter's listener. On
 * each pick it stores the new position, rebinds the product to the selected option and shows the
 * size's name. The product, the label and bindProduct come from the base class.
 */
package com.fsn.nykaa.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.adapter.AdapterLayoutType;
import com.fsn.nykaa.adapter.SizeAdapter;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;

/**
 * Size picker: the product's sizes in a grid; picking one shows that size's details, and the base
 * screen hands the choice back to the caller.
 */
public class PickASizeActivity extends ConfigurableOptionsActivity implements SizeAdapter.SizeSelectListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupOptionsList();
        // With no options the label is left as it is; otherwise it shows the product's type name
        // until a size is picked.
        if (product.getOptionCount() > 0) {
            txtOptionName.setText(product.getTypeName());
        }
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.pick_a_size);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        SizeAdapter adapter = new SizeAdapter(this, AdapterLayoutType.GRID);
        adapter.setSizeListener(this);
        adapter.setSizes(product.getSizeOptionList(), product.getSelectedPosition());
        return adapter;
    }

    @Override
    protected int getItemSpacing() {
        return 12;
    }

    @Override
    protected int getSpanCount() {
        // Three sizes per row here, against four on the shade picker.
        return 3;
    }

    @Override
    public AnalyticsTracker.ScreenName getAnalyticsPage() {
        return AnalyticsTracker.ScreenName.PickSize;
    }

    @Override
    public void onSizeSelected(int position, Product.ProductOption productOption) {
        // Set before getSelectedOption is read on the next line, so these two steps must keep this
        // order.
        product.setSelectedPosition(position);
        bindProduct(product.getSelectedOption());
        txtOptionName.setText(productOption.getOptionName());
    }
}
