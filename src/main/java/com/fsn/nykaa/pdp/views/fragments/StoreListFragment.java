/*
 * Shows the stores that stock the current product variant. onCreateView reads the store list,
 * variant type, shade or size label and store id from the fragment arguments. It then calls
 * populateStores, which inflates one row per StoreItem and wires each row's icon to open a map at
 * that store's coordinates. The map intent is started through the context kept by onAttach. The
 * shade or size banner appears only when a store list was supplied.
 */
package com.fsn.nykaa.pdp.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.activities.NykaaStoreActivity;
import com.fsn.nykaa.databinding.FragmentStoreBinding;
import com.fsn.nykaa.databinding.StoreItemFragmentBinding;
import com.fsn.nykaa.model.StoreItem;
import com.fsn.nykaa.nykaabase.product.ProductFragment;
import com.fsn.nykaa.pdp.utils.enums.VariantOption;

import java.util.ArrayList;
import java.util.Locale;

public class StoreListFragment extends ProductFragment {

    View rootView10;
    FragmentStoreBinding binding;
    String productId;
    String optionType;
    String shadeName;
    String imageUrl;
    ArrayList storeList;
    String storeId;
    private Context activityContext;

    /**
     * Builds the rows for every element of the list in order, casting each to StoreItem. It also
     * points the "show stores" area at NykaaStoreActivity.
     */
    private void populateStores(ArrayList storeList2) {

        for (int i = 0; i < storeList2.size(); i++) {
            // Passing true as attachToRoot adds each new row to storeView straight away, so rows
            // appear in list order with no separate addView call.
            StoreItemFragmentBinding binding = StoreItemFragmentBinding.inflate(LayoutInflater.from(getContext()), this.binding.storeView, true);
            StoreItem storeItem = (StoreItem) storeList2.get(i);
            binding.setStoreItem(storeItem);
            // Coordinates are parsed once per row and captured by the click listener; a row with
            // a missing or non-numeric latitude or longitude gets no map link.
            try {
                final double latitude = Double.parseDouble(((StoreItem) storeList2.get(i)).getLatitude());
                final double longitude = Double.parseDouble(((StoreItem) storeList2.get(i)).getLongitude());
                binding.iconImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Locale.ENGLISH keeps a dot as the decimal separator, and %f prints six
                        // decimals. For example, 19.076 and 72.8777 give
                        // q=loc:19.076000,72.877700.
                        String encodedQuery = String.format(Locale.ENGLISH, "http://maps.google.com/maps?q=loc:%f,%f", latitude, longitude);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(encodedQuery));
                        activityContext.startActivity(intent);
                    }
                });
            } catch (NumberFormatException | NullPointerException e) {
                // Leave the row without a map link.
            }
            // Shows a divider only under the first row, and only when there are exactly two
            // stores. With one store or with three or more, no divider is shown.
            if (i == 0 && storeList2.size() == 2) {
                binding.divider.setVisibility(View.VISIBLE);
            }
        }
        // Opens the full store list screen, whatever this fragment was given.
        this.binding.showStoresLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreListFragment.this.getActivity(), NykaaStoreActivity.class);
                StoreListFragment.this.startActivity(intent);
            }
        });
    }

    @Override
    public String getStoreId() {
        return this.storeId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.activityContext = context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentStoreBinding.inflate(inflater);
        this.rootView10 = this.binding.getRoot();
        if (getArguments() != null) {
            this.storeList = getArguments().getParcelableArrayList("store_list");
            this.optionType = getArguments().getString("optionType");
            this.storeId = getArguments().getString("store");
            // optionType is matched case-insensitively against the VariantOption constant's string
            // form. The "ShadeName" argument holds the shade name for shades and the size value
            // for sizes.
            if (String.valueOf(VariantOption.ShadesOption).equalsIgnoreCase(this.optionType)) {
                this.shadeName = getArguments().getString("ShadeName");
                this.imageUrl = getArguments().getString("ImageUrl");
            } else if (String.valueOf(VariantOption.SizeOption).equalsIgnoreCase(this.optionType)) {
                this.shadeName = getArguments().getString("ShadeName");
            }
            this.productId = getArguments().getString("product_id");
        }
        // With no "store_list" argument, no rows are built, no banner is shown and the show-stores
        // click is not wired.
        if (this.storeList != null) {
            populateStores(this.storeList);
            if (String.valueOf(VariantOption.ShadesOption).equalsIgnoreCase(this.optionType)) {
                this.binding.shadeAvailable.setVisibility(View.VISIBLE);
                this.binding.shadeName.setText(this.shadeName);
                ImageLoader2.getInstance().loadImage(this.binding.shadeImage, this.imageUrl);
            } else if (String.valueOf(VariantOption.SizeOption).equalsIgnoreCase(this.optionType)) {
                this.binding.sizeAvailable.setVisibility(View.VISIBLE);
                // The label is prefixed with "Size ", so a "ShadeName" of "50ml" displays as "Size
                // 50ml".
                this.binding.sizeText.setText("Size " + this.shadeName);
            }
        }
        return this.rootView10;
    }
}
