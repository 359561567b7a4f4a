/*
 * Applies a coupon code for a coupon screen. It checks the input, shows a loader, asks
 * CartController to apply the code under the "apply_remove_coupon" tag, and receives the result as
 * the ApiResponseListener. On success it hands the updated Cart and its success message back
 * through setResultAndFinish with code 104; on failure it shows either a dialog or an inline
 * error. detachView clears the view so that callbacks arriving later are dropped.
 */
package com.fsn.nykaa.checkout_v2.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.errorhandling.ApiError2;
import com.fsn.nykaa.checkout_v2.models.controllers.CartController;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.superstore.R;

import org.json.JSONObject;

public class CouponPresenter implements ApiResponseListener {

    private Context context;
    private CouponView view;

    public interface CouponView {
        void showLoader();
        void hideLoader();
        void showError(String message);
        void showProgressMessage(String message);
        void setResultAndFinish(int code, Intent intent);
        void setLoading(boolean isLoading);
    }

    public CouponPresenter(Context context, CouponView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The analytics event is logged before the input is checked, so an empty code is counted as an
     * apply attempt too. couponCode must not be null.
     */
    public void submitCoupon(String couponCode) {
        AnalyticsTracker.logUiAction(AnalyticsTracker.ScreenName.Cart,AnalyticsTracker.UiAction.ApplyPromoCode);
        if (0 == couponCode.length()) {
            Toast.makeText(context, context.getString(R.string.enter_valid_coupon), Toast.LENGTH_SHORT).show();
        } else {
            applyCoupon(couponCode);
            // setLoading(false) runs right after the request is issued, not in the callbacks.
            view.setLoading(false);
        }
    }

    public void applyCoupon(String coupon) {
        view.showLoader();
        view.showProgressMessage(context.getString(R.string.applying_coupon));
        CartController cartController = new CartController(context, this);
        cartController.applyCoupon(coupon,"apply_remove_coupon");
    }

    public void detachView() {
        view = null;
    }

    @Override
    public void onError(String errorCode, String message, JSONObject jsonObject, String tag, String extra, ApiError2 apiError2) {
        if(view == null)
            return;

        view.hideLoader();
        switch (tag) {
            case "apply_remove_coupon":
                // An error code that parses to 1003 gets a full error dialog that includes the
                // extra payload; any other code shows message inline.
                if (1003 == NKUtils.stringToInt(errorCode)) {
                    NKUtils.showErrorDialog(context, errorCode, message, extra, null);
                } else {
                    view.showError(message);
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object response, String tag) {
        if(view == null) {
            return;
        }

        view.hideLoader();

        switch (tag) {
            case "apply_remove_coupon":
                Intent result = new Intent();
                // The response for this tag is taken to be a Cart; the cast throws
                // ClassCastException on any other type.
                Cart cartData = (Cart) response;
                String couponSuccessMsg = cartData.getCouponSuccessMessage();
                result.putExtra("cart_data", cartData);
                result.putExtra("coupon_success_msg", couponSuccessMsg);
                view.setResultAndFinish(104,result);
                break;
        }
    }
}
