/*
 * A bottom sheet that lists the shade variants (child products) of one product and lets the user
 * act on them through a ShadesAdapter. A single shared instance lives in a static field:
 * newInstance reuses it and replaces its arguments. The field is cleared on dismiss outside the
 * product page, or when the host activity is destroyed. setListener must be called before the view
 * is created, because onViewCreated binds nothing without a listener. onOptionChosen then routes
 * option choices back to the adapter row of the chosen shade.
 */
package com.fsn.nykaa.pdp.views.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp.callbacks.ProductListCallbacks;
import com.fsn.nykaa.plp.configurable.callbacks.ConfigurableOptionCallback;
import com.fsn.nykaa.plp.view.ShadesAdapter;
import com.fsn.nykaa.plp.view.ui.NavigationBarBottomSheet;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.tracker.retina.RetinaEvent;
import com.fsn.nykaa.widget.DynamicImageView;

import java.util.ArrayList;

public class ShadeSelectSheet extends NavigationBarBottomSheet implements ConfigurableOptionCallback {
    /**
     * The shared instance; getInstance creates it lazily, and clearInstance and hostObserver reset
     * it to null.
     */
    private static ShadeSelectSheet instance;
    private Context context;

    private Product product;
    private int productPosition;
    private boolean isProductDetail;

    private DynamicImageView productImage;
    private TextView productNameText;
    private TextView profitMarginText;
    private TextView quantityText;
    private TextView shadesCountText;

    private ShadesAdapter shadesAdapter;
    private ArrayList shades = new ArrayList();

    private ProductListCallbacks listener;

    private int selectedPosition = 0;

    /**
     * Registered on the host in onAttach. On destroy it unregisters itself and clears the static
     * field only if the field still points at this sheet, so a newer sheet is left alone.
     */
    private final LifecycleEventObserver hostObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.getLifecycle().removeObserver(this);
                if (instance == ShadeSelectSheet.this) {
                    instance = null;
                }
            }
        }
    };

    public static ShadeSelectSheet getInstance() {
        if (instance == null) {
            instance = new ShadeSelectSheet();
        }
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A host that is not a lifecycle owner gets no observer, so the instance is then cleared
        // only by onDismiss.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(hostObserver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.layout_select_shade_sheet, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // On the product page the shared instance is kept after dismiss and reused until the host
        // is destroyed.
        if (!isProductDetail) {
            clearInstance();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stops before binding when the host activity is gone or finishing.
        if (getActivity() == null || requireActivity().isFinishing()) {
            return;
        }

        productImage = view.findViewById(R.id.imgProduct);
        productNameText = view.findViewById(R.id.tvProductName);
        profitMarginText = view.findViewById(R.id.tvProfitMargin);
        quantityText = view.findViewById(R.id.tvQuantity);
        shadesCountText = view.findViewById(R.id.tvShadesAvailable);

        RecyclerView shadesRecyclerView = view.findViewById(R.id.rvShadesDetails);

        Bundle argument = getArguments();

        if (argument!= null && argument.containsKey("productDetails")) {
            product = argument.getParcelable("productDetails");
            // newInstance does not store this key, so the value read here is 0.
            productPosition = argument.getInt("productPosition");
            isProductDetail = argument.getBoolean("is_product_detail", false);
        }

        // Without a product, or without a listener from setListener, the sheet shows an unbound
        // layout.
        if (product == null || listener == null) {
            return;
        }

        ArrayList<Product> relatedProductList = product.childProductList;
        if (relatedProductList != null && !relatedProductList.isEmpty()) {
            // A fresh copy, so later changes to shades leave the product's own child list
            // untouched.
            shades = new ArrayList();
            shades.addAll(product.childProductList);

            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
            shadesRecyclerView.setLayoutManager(layoutManager);
            shadesRecyclerView.addItemDecoration(new DividerItemDecoration2(getContext(), R.drawable.rv_item_decorator));

            // Tags every shade with PDP_Shade or PLP_Shade, depending on the is_product_detail
            // argument.
            shades = setSourceLocations(shades);
            shadesAdapter = new ShadesAdapter(requireActivity().getBaseContext(), product, shades, listener);
            shadesRecyclerView.setAdapter(shadesAdapter);

            bindProduct(product);
            trackShadeSelection(context, product);
        }
    }

    private void trackShadeSelection(Context context, Product parent) {
        ArrayList<Product> relatedProductList = parent.childProductList;
        if (relatedProductList != null && !relatedProductList.isEmpty()) {
            // Records a select-shades view event with the parent's selected child position.
            AnalyticsTracker.trackProductListView(RetinaEvent.ProductSelectShades.getEventName(), parent.getSelectedChildPosition(), parent);
        }
    }

    private void bindProduct(Product product) {
        if (product != null) {
            ImageLoader2.getInstance().loadImage(productImage, product.imageUrl,
                    R.drawable.pd_img_storm, R.drawable.pd_img_storm,
                    Bitmap.CompressFormat.WEBP, 50, ImageScaleType.None);
            productNameText.setText(product.name);
            // The profit value is turned into a string with String.valueOf before formatting.
            profitMarginText.setText(getProfitMarginText(context, String.valueOf(product.profit)));
            quantityText.setText(getMinQuantityText(context, product.minOrderQty));
            shadesCountText.setText(getShadesAvailableText(context, product.optionCount));
        }
    }

    /**
     * Changes each product in place and returns the shades field, which is the same list
     * onViewCreated passes in.
     */
    private ArrayList setSourceLocations(ArrayList sourceProducts) {
        for (Product product : (ArrayList<Product>) sourceProducts) {
            if (isProductDetail) {
                product.setSourceLocation(AnalyticsTracker.EventPrefix.PDP_Shade.name());
            } else {
                product.setSourceLocation(AnalyticsTracker.EventPrefix.PLP_Shade.name());
            }
        }
        return shades;
    }

    private void clearInstance() {
        instance = null;
    }

    private String getMinQuantityText(Context context, int quantity) {
        // Each text helper returns an empty string when the sheet has no context; otherwise it
        // formats the number into the string resource, so a minimum quantity of 12 fills the
        // placeholder with "12".
        if (context != null) {
            return String.format(this.getString(R.string.min_quantity_with_separator), "" + quantity);
        }
        return "";
    }

    private String getProfitMarginText(Context context, String profitMargin) {
        if (context != null) {
            return String.format(this.getString(R.string.ts_profit_margin), profitMargin);
        }
        return "";
    }

    private String getShadesAvailableText(Context context, int shadesAvailable) {
        if (context != null) {
            return String.format(this.getString(R.string.d_shades_available), "" + shadesAvailable);
        }
        return "";
    }

    /**
     * Each call replaces the arguments of the shared instance rather than creating a new sheet.
     */
    public static ShadeSelectSheet newInstance(Product product, boolean isProductDetail) {
        ShadeSelectSheet shadeSelectSheet = ShadeSelectSheet.getInstance();
        Bundle args = new Bundle();
        args.putParcelable("productDetails", product);
        args.putBoolean("is_product_detail", isProductDetail);
        shadeSelectSheet.setArguments(args);
        return shadeSelectSheet;
    }

    /**
     * Exposes this sheet as the callback that reports option choices.
     */
    public ConfigurableOptionCallback asCallback() {
        return this;
    }

    public void setListener(ProductListCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public void onOptionChosen(Product selected, String initialSelectedNumber) {
        // The row is found with indexOf, so it depends on Product equality; the row is redrawn and
        // the cart action is passed the chosen product, its index and initialSelectedNumber.
        int index = shades.indexOf(selected);
        shadesAdapter.notifyItemChanged(index);
        shadesAdapter.applyCartAction(selected, index, initialSelectedNumber);
    }
}
