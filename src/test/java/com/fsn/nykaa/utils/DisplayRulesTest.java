/*
 * Checks formatting helpers used by listing and landing screens, under the xxhdpi qualifier.
 * Templates are filled with their values, or returned unchanged when the values don't fit. Setting
 * strike-through toggles only its own paint flag. Words are capitalised, and dp is converted to
 * whole pixels.
 */
package com.fsn.nykaa.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Paint;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The display rules the listing and landing screens format prices, margins and titles by. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "+xxhdpi")
public class DisplayRulesTest {

    /**
     * The Robolectric application, which supplies the context for TextViews and the xxhdpi display
     * metrics.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTemplateIsFilledWithItsValuesOrShownAsItIsWhenTheyDoNotFit() {
        // The positional %1$s takes the integer as text: "MRP 499".
        assertEquals("MRP 499", ExtensionCallsKt.formatSafely("MRP %1$s", 499));
        // %% gives a literal percent sign; 12.5 and 40.0 print with two decimals each.
        assertEquals("Margin 12.50% (40.00)", ViewUtils.formatProfitMargin("Margin %.2f%% (%.2f)", 12.5, 40.0));
        // a number template given text, or missing its value, stays as written
        assertEquals("Added %d to cart", ExtensionCallsKt.formatSafely("Added %d to cart", "two"));
        // With no values given, the template comes back exactly as written.
        assertEquals("Margin %.2f%%", ViewUtils.formatProfitMargin("Margin %.2f%%"));
    }

    @Test
    public void aStruckPriceTogglesOnlyTheStrikeThroughFlag() {
        TextView mrp = new TextView(app);
        // Underline is set first so the test can show that it survives both toggles.
        mrp.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        ExtensionCallsKt.setStrikeThrough(mrp, true);
        // Masking with both flags ignores any other paint flags the TextView sets on its own.
        assertEquals(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG, mrp.getPaintFlags() & (Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
        ExtensionCallsKt.setStrikeThrough(mrp, false);
        assertEquals(Paint.UNDERLINE_TEXT_FLAG, mrp.getPaintFlags() & (Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
    }

    @Test
    public void pageTitlesCapitaliseEachWordAndDpRoundsToPixels() {
        assertEquals("Summer Sale Offers", StringExtensionsKtKt.capitalizeWords("summer sale offers"));
        // The double space is kept, so empty words between spaces pass through.
        assertEquals("Lip  Care", StringExtensionsKtKt.capitalizeWords("lip  care"));
        // Null in gives null out.
        assertNull(StringExtensionsKtKt.capitalizeWords(null));

        // xxhdpi: 3 px a dp; negative sizes pass through
        assertEquals(30, ExtensionCallsKt.dpToPx(app, 10));
        assertEquals(-4, ExtensionCallsKt.dpToPx(app, -4));
    }
}
