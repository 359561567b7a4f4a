/*
 * Reports a click on a view together with its item position.
 */
package com.fsn.nykaa.checkout_v2.utils.listeners;

import android.view.View;

public interface ItemClickListener {
    void onViewClicked(int position, View view);
}
