/*
 * Callback receiving a raw list of cart products and the cart total as a double.
 */
package com.fsn.nykaa.checkout_v2;

import java.util.ArrayList;

public interface CheckoutTotalListener {
    void onTotalUpdated(ArrayList cartProductVos, double cartTotal);
}
