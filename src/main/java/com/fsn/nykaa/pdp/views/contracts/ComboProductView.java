package com.fsn.nykaa.pdp.views.contracts;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.nykaabase.product.ProductUiCallbacks;
import com.fsn.nykaa.nykaanetwork.error.NetworkError;
import com.fsn.nykaa.pdp.models.ComboDto;
import com.fsn.nykaa.pdp.models.Product;

import java.util.ArrayList;

/**
 * The product details page as its presenter drives it: the product callbacks plus each section's
 * answer (offers, stock, store list, reviews, options, combo), request failures and progress.
 */
public interface ComboProductView extends ProductUiCallbacks {

    /**
     * Receives the product's offers list.
     */
    void showImages(ArrayList imageData);

    void onStockChecked(Object data);

    void onRequestError(NetworkError error, String tag);

    void showOptions(Object data);

    void showCombo(ComboDto combo);

    void addFragment(Boolean addToBackStack, Fragment fragment);

    /**
     * Re-reads the stored wishlist and updates the wishlist views.
     */
    void hideProgress();

    void showStoreList(Object data);

    void showLoading();

    void hideLoading();

    void launchIntent(Intent intent);

    void showReviews(Object data);

    void showProduct(Product product, String sourceType);
}
