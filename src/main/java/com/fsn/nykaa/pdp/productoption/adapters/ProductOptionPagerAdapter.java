/*
 * Supplies the pages of a fragment pager from a list of tab titles. A title of exactly
 * "BESTSELLERS" or "ALL SHADES" gets a ProductOptionListFragment. Its arguments hold a copy of the
 * constructor bundle plus a "bundle_from" key naming that tab. Any other title gets a plain empty
 * Fragment. The same title list drives the page count and page titles, and createTabView builds a
 * custom tab view from them.
 */
package com.fsn.nykaa.pdp.productoption.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.productoption.views.ProductOptionListFragment;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class ProductOptionPagerAdapter extends FragmentStatePagerAdapter
{

    /**
     * Elements are read as String for the switch and as CharSequence for page titles.
     */
    private ArrayList        titles;
    private Context          context;
    private Product          product;
    private Bundle           bundle;

    public ProductOptionPagerAdapter(final Context context, final FragmentManager fragmentManager, final ArrayList tittles,
            final Product product, final Bundle bundle)
    {
        super(fragmentManager);

        this.context = context;
        this.titles = tittles;
        this.product = product;
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(final int position)
    {
        // Matching is exact and case-sensitive, so a title such as "Bestsellers" falls to the
        // default branch.
        final String tabTitle = (String) this.titles.get(position);
        Fragment f = null;
        switch (tabTitle)
        {
            case "BESTSELLERS":
            {
                f = new ProductOptionListFragment();
                // Each page gets its own Bundle so the shared constructor bundle is never changed.
                // putAll copies its entries before the tab-specific key is added.
                final Bundle bundle = new Bundle();
                bundle.putAll(this.bundle);
                // Tells the list fragment which tab it was created for.
                bundle.putString("bundle_from", "BESTSELLERS");
                f.setArguments(bundle);

                break;

            }
            case "ALL SHADES":
            {
                f = new ProductOptionListFragment();
                final Bundle bundle = new Bundle();
                bundle.putAll(this.bundle);
                bundle.putString("bundle_from", "ALL SHADES");
                f.setArguments(bundle);
                break;
            }
            default:
                // An unrecognised title still yields a page, so the page count stays equal to the
                // title count.
                f = new Fragment();
                break;
        }
        return f;
    }

    @Override
    public CharSequence getPageTitle(final int position)
    {
        return (CharSequence) this.titles.get(position);
    }

    @Override
    public int getCount()
    {
        // The title list must not be null; it sets both the page count and the positions getItem
        // and getPageTitle accept.
        return this.titles.size();
    }

    /**
     * Inflates the tab layout without a parent and sets its text from getPageTitle. Only position
     * 0 starts in the selected state, so the first tab looks selected before any selection change.
     */
    public View createTabView(final int position, final Context context)
    {
        final View v = LayoutInflater.from(context).inflate(R.layout.layout_tab_title_view, null);
        final TextView txt_title = (TextView) v.findViewById(R.id.tab_title);
        txt_title.setText(this.getPageTitle(position));

        if (position == 0)
        {
            v.setSelected(true);
        }
        return v;
    }
}
