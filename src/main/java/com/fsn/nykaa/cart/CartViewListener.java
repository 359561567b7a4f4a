/*
 * Callbacks for binding a cart view and requesting a refresh.
 */
package com.fsn.nykaa.cart;

import android.view.View;

public interface CartViewListener {
    void bindView(View view);

    void onRefresh();

}
