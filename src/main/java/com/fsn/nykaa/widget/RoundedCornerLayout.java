/*
 * Clips all child drawing to a rounded rectangle the size of the canvas, with the radius read from
 * the cornerRadius XML attribute. The constructor reads the radius and switches to a software
 * layer; dispatchDraw then applies the clip around the children's drawing on every draw pass.
 */
package com.fsn.nykaa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.fsn.nykaa.Styleables;
import com.fsn.nykaa.superstore.R;

public class RoundedCornerLayout extends FrameLayout {

	private float cornerRadius;
	

	public RoundedCornerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		if (attrs != null) {
			// Fallback radius of 2dp in pixels when the attribute is unset; with no attrs at all
			// the radius stays 0 and the corners are square.
			int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f , metrics);
			TypedArray a = context.obtainStyledAttributes(attrs , Styleables.RoundedCornerLayout);
			cornerRadius = a.getDimensionPixelSize(R.styleable.RoundedCornerLayout_cornerRadius, px);
			a.recycle();
		}
		
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The save count lets restoreToCount drop the clip once children are drawn, so it does not
		// affect later drawing on this canvas.
		int save = canvas.save();
		Path p = new Path();
		RectF r = new RectF(0,0,canvas.getWidth(),canvas.getHeight());
		p.addRoundRect(r, cornerRadius, cornerRadius, Path.Direction.CW);
		canvas.clipPath(p);
	    super.dispatchDraw(canvas);
	    canvas.restoreToCount(save);
	}
}
