package com.fsn.nykaa.pdp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fsn.nykaa.pdp.views.activities.ProductDetailsActivity;

/**
 * The product page's header: a tap shares the product through the page's share callback.
 */
public class PdpHeaderView extends TextView {

    public PdpHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(ProductDetailsActivity.ShareListener callback) {
        setOnClickListener(v -> callback.onShareClick());
    }
}
