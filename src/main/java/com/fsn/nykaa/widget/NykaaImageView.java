/*
 * A DynamicImageView that adds nothing beyond the constructor used for XML inflation.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NykaaImageView extends DynamicImageView {

    public NykaaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
