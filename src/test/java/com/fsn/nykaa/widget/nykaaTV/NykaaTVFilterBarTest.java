/*
 * Builds the filter bar after initializing the style factory, then checks three things: that its
 * fields point at the inflated views, that the title's text size equals 18sp converted to pixels,
 * and that an empty title leaves the previous one in place.
 */
package com.fsn.nykaa.widget.nykaaTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.util.TypedValue;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.Swatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NykaaTVFilterBarTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void filterBarInflatesItsLayoutBindsItsViewsAndStylesTheTitle() {
        // as the application does at start
        Swatch.factory.initialize(app, Swatch.Platform.BEAUTY);
        // Built with null attributes; the bar inflates its own layout in the constructor.
        NykaaTVFilterBar bar = new NykaaTVFilterBar(app, null);

        assertSame(bar.findViewById(R.id.tv_filter_title), bar.mFilterTitle);
        assertSame(bar.findViewById(R.id.filter_btn_layout), bar.mFilterBtn);
        // SubtitleLarge of the type scale: 18sp
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, app.getResources().getDisplayMetrics());
        assertEquals(px, bar.mFilterTitle.getTextSize(), 0.01f);

        bar.setFilterTitle("Brands");
        // An empty title set after "Brands" is expected to be ignored, leaving "Brands" shown.
        bar.setFilterTitle("");
        assertEquals("Brands", bar.mFilterTitle.getText().toString());
    }
}
