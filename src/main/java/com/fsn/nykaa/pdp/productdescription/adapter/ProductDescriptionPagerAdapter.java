/*
 * Supplies the product-information pager with one page per tab kind in the given list, and builds
 * each page as a ProductInfoFragment that renders an HTML string. The list order sets both the
 * page order and the titles. getCount, getPageTitle and getItem all index into that list, so it
 * must hold only ProductInfoTab values. For the description page, when the host is
 * NykaaPDPDescriptionActivity, the product description is followed by an HTML paragraph of expiry
 * and manufacturer details from the selected child product. The activity calls createTabView to
 * give each tab a custom title view.
 */
package com.fsn.nykaa.pdp.productdescription.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fsn.nykaa.firebase.CrashlyticsLogger;
import com.fsn.nykaa.pdp.models.Manufacture;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.productdescription.enums.ProductInfoTab;
import com.fsn.nykaa.pdp.productdescription.views.NykaaPDPDescriptionActivity;
import com.fsn.nykaa.pdp.productdescription.views.ProductInfoFragment;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

public class ProductDescriptionPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    /**
     * A raw list of ProductInfoTab values; every read casts the element, so any other type fails
     * with a ClassCastException.
     */
    private ArrayList tabs;
    /**
     * The same product backs every page; only its description, ingredients and use texts and its
     * selected child product are read.
     */
    private Product product;

    public ProductDescriptionPagerAdapter(Context context, FragmentManager fm, ArrayList tabs, Product product) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
        this.product = product;
    }

    /**
     * Inflates a standalone title view for the tab at this position. A null parent means the
     * layout root's params are not applied; the caller attaches the view through
     * TabLayout.Tab.setCustomView.
     */
    public View createTabView(int position, Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_tab_title_view, null);
        TextView title = (TextView) view.findViewById(R.id.tab_title);

        switch (position) {
            case 0:
                title.setText(getPageTitle(position));
                // Only the first tab's view starts selected, matching the pager's default first
                // page; both branches set the same title.
                view.setSelected(true);
                break;
            default:
                title.setText(getPageTitle(position));
                break;
        }
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the tab kind's fixed text, so position must be below getCount or the list
        // lookup throws.
        return ((ProductInfoTab) tabs.get(position)).getTabTitle();

    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        switch ((ProductInfoTab) tabs.get(position)) {
            case DESCRIPTION:
                // The expiry and manufacturer block is added only inside
                // NykaaPDPDescriptionActivity; any other context gets the bare description.
                if (context instanceof NykaaPDPDescriptionActivity) {
                    StringBuilder str = new StringBuilder();
                    str.append("<p>");
                    // The selected variant comes from ProductModelHelper. When none is found, the
                    // product id and selectedPosition are logged to Crashlytics, any failure while
                    // logging is swallowed, and the bare description is shown.
                    Product selectedChildProduct = ProductModelHelper.getInstance(context).getSelectedChildProduct(product);
                    if (selectedChildProduct == null) {
                        try {
                            CrashlyticsLogger.log("Product id: " + product.id + " Position: " + product.selectedPosition );
                        } catch (Exception ignored) {
                        }
                        return ProductInfoFragment.newInstance(product.description);


                    }
                    // Expiry shows only when expdt is non-empty and not "0". The server label is
                    // used unless it is empty or the literal text "null"; otherwise a fixed
                    // "Expiry Date: " label is used. Example: expdt "X" with an empty label
                    // appends ' <b>Expiry Date: </b>X<br/>'.
                    if (!TextUtils.isEmpty(selectedChildProduct.expdt) && !selectedChildProduct.expdt.equalsIgnoreCase("0")) {
                        if (!TextUtils.isEmpty(selectedChildProduct.expdt_label) && !selectedChildProduct.expdt_label.equalsIgnoreCase("null")) {
                            str.append(" <b>");
                            str.append(selectedChildProduct.expdt_label);
                            str.append(" </b>");
                            str.append(selectedChildProduct.expdt);
                            str.append("<br/>");
                        } else {
                            str.append(" <b>Expiry Date: </b>");
                            str.append(selectedChildProduct.expdt);
                            str.append("<br/>");
                        }
                    }
                    // Each manufacturer entry starts with a line break, then adds up to three
                    // label/value lines for country, name and address. Each line is skipped when
                    // its value is empty and falls back to a fixed label when its own label is
                    // empty; here a label reading "null" is shown as is.
                    if (selectedChildProduct.manufactureList != null) {
                        for (int k = 0; k < selectedChildProduct.manufactureList.size(); k++) {
                            str.append("<br/>");
                            Manufacture manufacture = selectedChildProduct.manufactureList.get(k);
                            if (!TextUtils.isEmpty(manufacture.getCountry_of_origin())) {
                                if (!TextUtils.isEmpty(manufacture.getCountry_of_origin_label())) {
                                    str.append(" <b>");
                                    str.append(manufacture.getCountry_of_origin_label());
                                    str.append(" </b>");
                                    str.append(manufacture.getCountry_of_origin());
                                    str.append("<br/>");
                                } else {
                                    str.append(" <b>Country of Origin : </b>");
                                    str.append(manufacture.getCountry_of_origin());
                                    str.append("<br/>");
                                }
                            }
                            if (!TextUtils.isEmpty(manufacture.getManufacturer_name())) {

                                if (!TextUtils.isEmpty(manufacture.getManufacturer_name_label())) {
                                    str.append(" <b>");
                                    str.append(manufacture.getManufacturer_name_label());
                                    str.append(" </b>");
                                    str.append(manufacture.getManufacturer_name());
                                    str.append("<br/>");
                                } else {
                                    str.append(" <b>Name of Mfg./Importer/Brand : </b>");
                                    str.append(manufacture.getManufacturer_name());
                                    str.append("<br/>");
                                }

                            }

                            if (!TextUtils.isEmpty(manufacture.getManufacturer_address())) {


                                if (!TextUtils.isEmpty(manufacture.getManufacturer_address_label())) {
                                    str.append(" <b>");
                                    str.append(manufacture.getManufacturer_address_label());
                                    str.append(" </b>");
                                    str.append(manufacture.getManufacturer_address());
                                    str.append("<br/>");
                                } else {
                                    str.append(" <b>Address of Mfg./Importer/Brand : </b>");
                                    str.append(manufacture.getManufacturer_address());
                                    str.append("<br/>");
                                }

                            }
                        }
                    }
                    // Closes the paragraph opened at the start. With no expiry and no
                    // manufacturers the block is just '<p></p>', and concatenation turns the
                    // builder into its text after the description.
                    str.append("</p>");
                    return ProductInfoFragment.newInstance(product.description+str);
                } else {
                    return ProductInfoFragment.newInstance(product.description);
                }

            // Ingredients and how-to-use pages show their raw product fields with nothing
            // appended.
            case INGREDIENTS:
                return ProductInfoFragment.newInstance(product.ingredients);
            case HOWTOUSE:
                return ProductInfoFragment.newInstance(product.use);
            default:
                // Reached only for a tab kind not handled above; an empty fragment still gives the
                // pager a page.
                return new Fragment();
        }
    }
}
