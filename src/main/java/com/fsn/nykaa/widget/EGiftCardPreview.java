/*
 * Abstract LinearLayout type that EGiftCardPreview_ViewBinding takes as its binding target.
 */
package com.fsn.nykaa.widget;

import android.widget.LinearLayout;

public abstract class EGiftCardPreview extends LinearLayout {

    protected EGiftCardPreview() {
        super(null);
    }
}
