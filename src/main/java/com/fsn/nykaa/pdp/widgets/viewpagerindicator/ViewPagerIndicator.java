/*
 * Draws one dot per page of the attached pager's adapter, with the selected dot dark gray and the
 * rest light gray. setViewPager moves the listener off any earlier pager, onto the new one, and
 * reads its current item. From then on onPageSelected keeps currentPosition in step and asks for a
 * redraw. Measuring and drawing both read the page count from the pager's adapter, so with no
 * pager or adapter the view measures to its padding and draws nothing.
 */
package com.fsn.nykaa.pdp.widgets.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under the product image pager, one per page, with the current page's dot
 * filled; it follows the pager it is given.
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    private int currentPosition;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp, turned into pixels; at density 2 the radius is 6px and the gap is 16px.
        radius = 3 * density;
        gap = 8 * density;
        selectedPaint.setColor(Color.DKGRAY);
        unselectedPaint.setColor(Color.LTGRAY);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Unhooking the old pager keeps its page changes from moving this indicator after it
            // is replaced.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        // Starting from the pager's current item fills the right dot before any page change
        // arrives.
        currentPosition = pager.getCurrentItem();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    private int pageCount() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // Row width is each dot's diameter plus a gap between neighbours. For 3 pages at density 2
        // that is 3*12 + 2*16 = 68px plus padding, and max(0, …) keeps zero pages from giving a
        // negative gap.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        float total = count * 2 * radius + Math.max(0, count - 1) * gap;
        // Centres the row across the whole view width and places the first dot's centre one radius
        // in from the row's left edge.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A currentPosition outside 0..count-1 fills no dot.
            canvas.drawCircle(x, y, radius, i == currentPosition ? selectedPaint : unselectedPaint);
            x += 2 * radius + gap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a settled selection moves the fill; scroll callbacks do nothing, so the fill jumps
        // rather than slides.
        setCurrentPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
