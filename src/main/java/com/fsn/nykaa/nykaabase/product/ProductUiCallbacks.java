/*
 * Defines the UI operations that product logic calls on its screen. They cover progress,
 * navigation by screen key, login, cart and wishlist feedback, error dialogs and API errors, and
 * snackbars. ProductFragment implements them with string keys such as request tags, screen names
 * and snackbar action names.
 */
package com.fsn.nykaa.nykaabase.product;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.pdp.models.Product;

public interface ProductUiCallbacks {

    void showProgress(boolean show, String message, String requestTag);

    /**
     * screen is a key such as "pdp_activity" or "deeplink_activity"; some keys need a non-null
     * bundle in ProductFragment.
     */
    void navigateToScreen(String screen, Bundle bundle);

    String getStoreId();

    void finishScreen();

    void showRemovedFromWishlist(Object data);

    void navigateToLogin(Product productData, boolean isFromAddToBagButton, String fromWhere, Context context, float starRating, String screenName);

    void showAddedToCart(Object data);

    void showErrorDialog(boolean show, String title, String message, int status, String action);

    void handleApiError(NykaaNetworkRequest.ApiError2 apiError2, String requestTag);

    void showUnimplementedFragment(Boolean addToBackStack, Fragment fragment);

    void showAddedToWishlist(Object data);

    /**
     * The second argument is the action key in ProductFragment, such as "snackbar.success",
     * "snackbar.failure", "snackbar.opencart" or "snackbar.close".
     */
    void showSnackbar(String message, String status, String requestTag);
}
