/*
 * Network image view that fades each bitmap passed to setImageBitmap in over 500 ms from a
 * transparent_white color layer; images set other ways, such as by resource id, appear at once.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;
import com.fsn.nykaa.superstore.R;

public class FadeInNetworkImageView extends NetworkImageView {

    public FadeInNetworkImageView(Context context) {
        super(context);
    }

    public FadeInNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A new TransitionDrawable is built per bitmap, so each load restarts the fade from the
        // color layer.
        final TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                new ColorDrawable(getResources().getColor(R.color.transparent_white)),
                new BitmapDrawable(getContext().getResources(), bitmap)
        });
        setImageDrawable(td);
        td.startTransition(500);
    }
}
