/*
 * Draws one dot per real item, centred horizontally, with the dot for the current page filled and
 * the rest outlined. It listens to the attached ViewPager's page selections and stores the raw
 * page number, which is reduced modulo the real count only when drawing. A looping adapter that
 * reports more pages than items therefore still lands on the right dot. The real count comes from
 * the adapter's ItemCounter count when it is one, and from getCount otherwise.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a pager, one per real item, with the current item's dot filled. For an
 * endlessly looping adapter (an {@link ItemCounter}) the page number is wrapped onto its real
 * items.
 */
public class LoopingCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private ViewPager viewPager;
    private int currentPage;

    public LoopingCirclePageIndicator(Context context) {
        this(context, null);
    }

    public LoopingCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 6 * density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // Stops the previous pager from driving this indicator before the new one is attached.
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    private int getRealCount() {
        if (viewPager == null) return 0;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) return 0;
        return adapter instanceof ItemCounter ? ((ItemCounter) adapter).getItemCount() : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one dot's diameter plus the stroke width and vertical padding: at
        // density 2, radius 6 and stroke 2 give 14 px plus padding.
        int height = (int) Math.ceil(2 * radius + strokePaint.getStrokeWidth() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getRealCount();
        // With zero or one real item, no dots are drawn.
        if (count <= 1) return;
        float step = 2 * radius + spacing;
        // For 3 dots at density 2 (radius 6, spacing 12), the row is 3*12 + 2*12 = 60 px wide, and
        // dot centres are step = 24 px apart.
        float totalWidth = count * 2 * radius + (count - 1) * spacing;
        float startX = (getWidth() - totalWidth) / 2f + radius;
        // The centre sits the radius plus half the stroke below the top padding, so the outline is
        // not cut off at the top edge.
        float cy = getPaddingTop() + radius + strokePaint.getStrokeWidth() / 2f;
        // Page 7 of a looping adapter with 3 real items selects dot 1.
        int selected = currentPage % count;
        for (int i = 0; i < count; i++) {
            float cx = startX + i * step;
            canvas.drawCircle(cx, cy, radius, i == selected ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
