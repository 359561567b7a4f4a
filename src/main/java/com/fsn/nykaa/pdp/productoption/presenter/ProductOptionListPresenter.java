/*
 * Backs a list of one product's options. bindArguments unpacks the root Product and launch details
 * from a Bundle and asks the view to show either shades or swatches. After that, clicks and tab
 * changes update the product's selected position and announce the resulting child product on
 * EventBus as an OptionSelectedEvent. Depending on where the selection started, a click also posts
 * a CountEvent or updates a count on the view. The grid helpers use two columns for shades, or as
 * many size items as fit the screen width. refreshView detaches the view, after which
 * bindArguments, onShadeSelected and onOptionClicked return early.
 */
package com.fsn.nykaa.pdp.productoption.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.fsn.nykaa.events.CountEvent;
import com.fsn.nykaa.nykaabase.product.ProductActionHandler;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.productoption.events.OptionSelectedEvent;
import com.fsn.nykaa.pdp.productoption.views.contracts.ProductOptionListView;
import com.fsn.nykaa.pdp.utils.enums.ProductSection;
import com.fsn.nykaa.pdp.utils.enums.VariantOption;
import com.fsn.nykaa.superstore.R;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class ProductOptionListPresenter extends ProductActionHandler implements ProductActions {
    public boolean isShadesOption;
    public ProductSection selectionSource;
    public VariantOption optionType;
    /**
     * Compared case-insensitively with the tab text in onTabSelected to decide whether a tab
     * change belongs to this list.
     */
    String fromScreen;
    Product product;
    ProductOptionListView view;
    private String selectedProductId;
    /**
     * Last position chosen in this list; onTabSelected writes it back onto the product when the
     * matching tab is selected again.
     */
    private int selectedPosition;

    Context context;
    private int listPosition;
    private String clickedFromId;

    public ProductOptionListPresenter(Context context, ProductOptionListView view) {
        super(context, view);
        this.context = context;
        this.view = view;
    }

    /**
     * Sets the product's selection, then posts the resolved child product. When the helper gives
     * no child, the previous selectedProductId is kept and the posted event carries null.
     */
    public void onShadeSelected(int pos) {
        if (view == null) return;
        selectedPosition = pos;
        product.setSelectedPosition(pos);
        final Product selectedProduct = ProductModelHelper.getInstance(context).getSelectedChildProduct(product);
        if (selectedProduct != null) selectedProductId = selectedProduct.id;
        EventBus.getDefault().post(new OptionSelectedEvent(pos, selectedProduct));
    }

    /**
     * Does the same as onShadeSelected, plus a count signal chosen by selectionSource: a
     * CountEvent for the main PDP product, view.showCount for review submission, and nothing for
     * other sources. Example: position 4 from the main PDP posts CountEvent(4), then
     * OptionSelectedEvent(4, child).
     */
    public void onOptionClicked(int pos) {
        if (view == null) return;
        selectedPosition = pos;
        product.setSelectedPosition(pos);
        final Product selectedProduct = ProductModelHelper.getInstance(context).getSelectedChildProduct(product);
        if (selectedProduct != null) selectedProductId = selectedProduct.id;
        if (selectionSource == ProductSection.PDP_MAIN_PRODUCT) {
            EventBus.getDefault().post(new CountEvent(pos));
        }else if(selectionSource == ProductSection.SUBMIT_REVIEW){
            view.showCount(pos);
        }
        EventBus.getDefault().post(new OptionSelectedEvent(pos, selectedProduct));
    }

    /**
     * Only a tab whose text matches fromScreen re-applies the remembered position to the product
     * and re-announces the child; the main PDP source also gets a CountEvent.
     */
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getText().toString().equalsIgnoreCase(fromScreen)) {
            product.setSelectedPosition(selectedPosition);
            if (selectionSource == ProductSection.PDP_MAIN_PRODUCT) {
                EventBus.getDefault().post(new CountEvent(product.selectedPosition));
            }
            EventBus.getDefault().post(new OptionSelectedEvent(product.selectedPosition, ProductModelHelper.getInstance(context).getSelectedChildProduct(product)));
        }
    }

    /**
     * A null Bundle clears the product and shows nothing. Any read failure is printed and the
     * catch returns before the show calls below, so the view is left untouched.
     */
    public void bindArguments(Bundle arguments) {
        if (view == null) return;

        product = null;
        try {
            if (arguments != null) {
                product = arguments.getBundle("pdpproductdata").getParcelable("product");
                // The field keeps the incoming product's own selected position before the argument
                // below overrides the product's value; onTabSelected can later restore it.
                if (product != null)
                    selectedPosition = product.selectedPosition;
                selectedProductId = product.id;
                fromScreen = arguments.getString("bundle_from", "");
                optionType = ProductModelHelper.getInstance(context).getOptionType(product);
                isShadesOption = optionType == VariantOption.ShadesOption;

                // This local shadows the field. A missing or negative value selects option 0: -1
                // becomes 0, while 3 stays 3.
                int selectedPosition = arguments.getInt("selected_option_position", -1);
                int selectedShade = selectedPosition < 0 ? 0 : selectedPosition;
                product.setSelectedPosition(selectedShade);

                // The enum form sets only the source. The string form also reads the clicked-from
                // id, the list position and the combo selections, and a name that matches no
                // constant makes valueOf throw into the catch.
                if (arguments.get("option_selected_from") instanceof ProductSection) {
                    selectionSource = (ProductSection) arguments.get("option_selected_from");
                } else if (arguments.get("option_selected_from") instanceof String) {
                    selectionSource = ProductSection.valueOf(arguments.getString("option_selected_from", ""));
                    this.clickedFromId = arguments.getString("product_clicked_from_id", "");
                    this.listPosition = arguments.getInt("position-in-list", 0);

                    int comboTabSelectedPosition = arguments.getInt("combo_tab_position", -1);
                    if (comboTabSelectedPosition >= 0)
                        product.productComboTabselection = comboTabSelectedPosition;

                    int comboProductSelectedPosition = arguments.getInt("combo_list_position", -1);
                    if (comboProductSelectedPosition >= 0)
                        product.productComboListselection = comboProductSelectedPosition;
                }
                view.showProgress(arguments.getBoolean("showFooterOnViewAllShades", true));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (arguments != null) {
            // Shade products go to showOptionProduct and every other option type goes to
            // showSwatchProduct.
            if (isShadesOption) {
                view.showOptionProduct(product, fromScreen);
            } else {
                view.showSwatchProduct(product, fromScreen);
            }
        }
    }

    @Override
    public void refreshView() {
        view = null;
    }

    /**
     * Shade lists use a fixed two-column grid; other option types are sized by measuring one size
     * item.
     */
    public int getColumnCount() {
        if (isShadesOption)
            return 2;
        return calculateColumnCount();
    }

    public int getSpacing() {
        if (isShadesOption)
            return 10;
        return 0;
    }

    // number of size items that fit across the screen width
    public int calculateColumnCount() {
        View item = View.inflate(context, R.layout.list_item_size, null);
        // A measure spec of 0 is UNSPECIFIED, so the item reports its natural width. Example: a
        // 1080 px wide screen and a 250 px item give 4 columns after integer division.
        item.measure(0, 0);
        int columnWidth = item.getMeasuredWidth();
        return getDisplayMetrics().widthPixels / columnWidth;
    }

    public DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }
}
