/*
 * Builds the terms screen directly and checks it in one pass: the action bar shows the terms title
 * in colours that read against the bar, the web view has loaded the terms page, and tapping the up
 * arrow finishes the activity. Contrast is measured from pixels the bar actually draws.
 */
package com.fsn.nykaa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import androidx.core.graphics.ColorUtils;

import com.fsn.nykaa.Touch;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The terms screen the sign-up form's terms link opens: the terms page under its title, and the up
 * arrow leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsConditionsTest {

    /**
     * Native graphics mode is needed so that drawing the bar into a bitmap renders real pixels for
     * the contrast check.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void termsLinkShowsTheTermsPageAndUpLeavesIt() {
        TermsConditionsActivity terms = Robolectric.buildActivity(TermsConditionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TermsConditionsActivity.class)).setup().get();

        assertEquals(terms.getString(R.string.tnc_title), terms.getSupportActionBar().getTitle().toString());
        // the title's ink reads on the bar behind it, as drawn (at least 4.5:1)
        View bar = terms.findViewById(R.id.action_bar_container);
        ArrayList<View> titles = new ArrayList<>();
        bar.findViewsWithText(titles, terms.getString(R.string.tnc_title), View.FIND_VIEWS_WITH_TEXT);
        View title = Touch.assertShown(titles.get(0));
        // The bar is drawn into a bitmap of its own size, so bitmap coordinates are the bar's;
        // subtracting the bar's window position from the title's maps each title pixel into the
        // bitmap.
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        int[] at = new int[2], barAt = new int[2];
        title.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        // Starts at 1 (two equal colours) and keeps the highest ratio seen, so a single pixel of
        // title ink far enough from the background passes and lighter anti-aliased edges cannot
        // pull the result down; black on white, for example, scores 21. The background is sampled
        // at the bar's top-right pixel.
        double contrast = 1;
        for (int x = 0; x < title.getWidth(); x++) {
            for (int y = 0; y < title.getHeight(); y++) {
                contrast = Math.max(contrast, ColorUtils.calculateContrast(drawn.getPixel(at[0] - barAt[0] + x, at[1] - barAt[1] + y),
                        drawn.getPixel(bar.getWidth() - 1, 0)));
            }
        }
        assertTrue("title contrast " + contrast, contrast >= 4.5);
        WebView page = terms.findViewById(R.id.webView1);
        assertEquals("https://www.shop.example/app-api/index.php/pages/terms", shadowOf(page).getLastLoadedUrl());

        ArrayList<View> up = new ArrayList<>();
        terms.getWindow().getDecorView().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The up arrow has no text, so it is found by its content description.
        Touch.tap(up.get(0));
        assertTrue(terms.isFinishing());
    }
}
