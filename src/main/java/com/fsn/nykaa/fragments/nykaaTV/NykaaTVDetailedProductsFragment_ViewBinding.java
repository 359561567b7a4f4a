/*
 * Connects the fragment's annotated fields to views in its inflated layout and sends clicks on the
 * blank overlay to onClick. unbind later undoes both. The constructor looks up each required view
 * by id and fails if one is missing or of the wrong type. unbind clears the target, the three
 * fields and the overlay listener, and can run only once.
 */
package com.fsn.nykaa.fragments.nykaaTV;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nykaa.superstore.R;

public class NykaaTVDetailedProductsFragment_ViewBinding implements Unbinder {
    private NykaaTVDetailedProductsFragment target;

    private View blankOverlayView;

    @UiThread
    public NykaaTVDetailedProductsFragment_ViewBinding(final NykaaTVDetailedProductsFragment target, View source) {
        this.target = target;

        target.mRVProducts = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'mRVProducts'", RecyclerView.class);
        target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", RelativeLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", TextView.class);

        // The overlay uses a debouncing listener, so rapid repeated taps call onClick only once.
        blankOverlayView = Utils.findRequiredView(source, R.id.blank_overlay, "method 'onClick'");
        blankOverlayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        NykaaTVDetailedProductsFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRVProducts = null;
        target.mParentLayout = null;
        target.mHeader = null;

        this.blankOverlayView.setOnClickListener(null);
        this.blankOverlayView = null;

    }
}
