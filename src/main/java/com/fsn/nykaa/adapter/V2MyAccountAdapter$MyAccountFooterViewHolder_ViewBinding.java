/*
 * Wires the logout view's clicks to the footer holder's onLogoutClicked. The view is kept in a
 * field so unbind can detach the listener. unbind may run only once; a second call throws.
 */
package com.fsn.nykaa.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class V2MyAccountAdapter$MyAccountFooterViewHolder_ViewBinding implements Unbinder {
    private V2MyAccountAdapter.MyAccountFooterViewHolder target;

    private View logoutView;

    @UiThread
    public V2MyAccountAdapter$MyAccountFooterViewHolder_ViewBinding(final V2MyAccountAdapter.MyAccountFooterViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cvLogout, "method 'onLogoutClicked'");
        logoutView = view;
        // Butter Knife's debouncing listener drops a repeat click that follows another too
        // quickly, so a double tap triggers one logout request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogoutClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener stops later taps from calling into a holder that is no longer
        // bound.
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
