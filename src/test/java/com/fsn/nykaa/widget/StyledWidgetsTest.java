/*
 * Builds custom widgets under Robolectric from attribute sets made in code and checks how they
 * read those attributes: the fixed-aspect layout's measured size with both or one ratio attribute,
 * and the expandable text view's collapsed line count with and without its attribute.
 */
package com.fsn.nykaa.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.AttributeSet;
import android.view.View;

import com.fsn.nykaa.superstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StyledWidgetsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds an EXACTLY measure spec, which gives the view this exact size.
     */
    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void fixedAspectLayoutTakesItsRatioFromItsAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspect_ratio_x, "4")
                .addAttribute(R.attr.aspect_ratio_y, "3")
                .build();
        FixedAspectLayout layout = new FixedAspectLayout(app, attrs);

        // Width is exactly 300 and height is unspecified. With x 4 and y 3 the expected height is
        // 400, which is 300 × 4 / 3, so the height is derived from the width times x over y.
        layout.measure(exactly(300), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals(300, layout.getMeasuredWidth());
        assertEquals(400, layout.getMeasuredHeight());
    }

    @Test
    public void fixedAspectLayoutWithoutBothAttributesMeasuresAsAFrame() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.aspect_ratio_x, "4").build();
        FixedAspectLayout layout = new FixedAspectLayout(app, attrs);

        // With only aspect_ratio_x set, no ratio applies and the exact height of 120 is kept, as a
        // plain frame would keep it.
        layout.measure(exactly(300), exactly(120));

        assertEquals(120, layout.getMeasuredHeight());
    }

    @Test
    public void expandableTextViewReadsItsCollapsedLineCount() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.maxCollapsedLines, "3").build();
        assertEquals(3, new ExpandableTextView(app, attrs).maxCollapsedLines);
        // Without the attribute the count falls back to 2.
        assertEquals(2, new ExpandableTextView(app, Robolectric.buildAttributeSet().build()).maxCollapsedLines);
    }
}
