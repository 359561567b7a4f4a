/*
 * Supplies the product page's info tabs to a view pager. The tabs list, holding ProductInfoTab
 * values, fixes the page count, order and titles. getItem turns each tab into a
 * ProductInfoFragment filled from the shared Product, and createTabView builds a matching custom
 * tab label from the same titles. Because the base is a state pager adapter, getItem is called
 * when a page's fragment has to be created, so the product's fields are read at that moment.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fsn.nykaa.pdp.productdescription.enums.ProductInfoTab;
import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.fragments.ProductInfoFragment;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.TextStyler;

import java.util.ArrayList;

public class ProductDescriptionPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Raw list; every element must be a ProductInfoTab, since both getItem and getPageTitle cast
     * it.
     */
    private ArrayList tabs;
    private Context context;
    private Product product;


    public ProductDescriptionPagerAdapter(Context context, FragmentManager fragmentManager,
                                          ArrayList tabs, Product product) {
        super(fragmentManager);
        this.context = context;
        this.tabs = tabs;
        this.product = product;
    }

    @Override
    public Fragment getItem(int position) {

        ProductInfoTab tab = (ProductInfoTab) tabs.get(position);
        switch (tab) {
            case DESCRIPTION:
                // Record which product reached this tab without a selected option
                try {
                    if (product.getSelectedOption() == null) {
                        CrashlyticsLogger.log("Product id: " + product.getProductID() + " Position: " + product.getSelectedPosition());
                    }
                } catch (Exception e) {
                }

                // Only the description tab gets the expiry line, appended as an HTML paragraph;
                // expiry text of "0" or "null", in any letter case, counts as no expiry. Example:
                // expiry "X" appends "<p> <b>Expiry Date : </b>X</p>" after the description.
                String expiryDate = "";
                if (product.getSelectedOption() != null && !product.getSelectedOption().getExpiry_Date().equalsIgnoreCase("0") && !product.getSelectedOption().getExpiry_Date().equalsIgnoreCase(("null"))) {
                    expiryDate = "<p> <b>Expiry Date : </b>" + product.getSelectedOption().getExpiry_Date() + "</p>";
                }

                return ProductInfoFragment.newInstance(product.getProductDescription() + expiryDate);
            case INGREDIENTS:
                return ProductInfoFragment.newInstance(product.getProductIngredients());
            case HOWTOUSE:
                return ProductInfoFragment.newInstance(product.getProductUse());
            default:
                // Tabs not handled above get a blank fragment rather than an error.
                return new Fragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ProductInfoTab tab = (ProductInfoTab) tabs.get(position);
        return tab.getTabTitle();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    public View createTabView(int position, Context context) {
        // Inflated without a parent, so the caller attaches the view to its tab; inflation uses
        // the context passed in, while the styling below uses the adapter's own context.
        View customTab = LayoutInflater.from(context)
                .inflate(R.layout.layout_tab_view, null);

        TextView textView = customTab.findViewById(R.id.tab_title);
        // Apply the typography but keep the tab's own color state list
        ColorStateList defaultTextAppearance = textView.getTextColors();
        TextStyler.applyTextStyle(textView, this.context, TypographyResolver.TextStyle2.SubtitleMedium);
        textView.setTextColor(defaultTextAppearance);
        textView.setText(getPageTitle(position));
        // Only the first tab starts out selected; later selection changes are not handled by this
        // method.
        if (position == 0) customTab.setSelected(true);
        return customTab;
    }
}
