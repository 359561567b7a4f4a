/*
 * Exercises the text-styling helpers on a bare Application: caching and applying fonts,
 * highlighting a search match, striking through a differing MRP, and formatting rupee amounts.
 * Each test builds its own views and checks the spans, typefaces or strings the helpers produce.
 */
package com.fsn.nykaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.widget.CustomFontSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextStyleUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void applyFontGivesTheViewsTheCachedFont() {
        TextView first = new TextView(app);
        TextView second = new TextView(app);

        // The null in the middle of the array must be skipped without an exception, while both
        // real views still get the font.
        TextStyleUtils.applyFontToAll(app, new TextView[] {first, null, second}, R.font.inter_semibold);

        Typeface semibold = TextStyleUtils.getCachedFont(app, R.font.inter_semibold);
        assertNotNull(semibold);
        assertSame(semibold, first.getTypeface());
        assertSame(semibold, second.getTypeface());
        // A second lookup returns the very same Typeface, which shows the font is cached rather
        // than loaded again.
        assertSame(semibold, TextStyleUtils.getCachedFont(app, R.font.inter_semibold));
    }

    @Test
    public void highlightMatchColoursAndFontsTheFirstCaseInsensitiveMatch() {
        // "LIP" matches "Lip" at 0 to 3, ignoring case. The later "lip" at 13 to 16 must stay
        // unmarked, since only the first match is styled.
        Spannable text = TextStyleUtils.highlightMatch(app, "Lip Balm and lip gloss", "LIP", R.color.color_91979C, R.font.inter_medium);

        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, colours.length);
        // The colour resource arrives as an opaque ARGB int.
        assertEquals(0xFF91979C, colours[0].getForegroundColor());
        assertEquals(0, text.getSpanStart(colours[0]));
        assertEquals(3, text.getSpanEnd(colours[0]));
        assertEquals(1, text.getSpans(0, text.length(), CustomFontSpan.class).length);

        Spannable none = TextStyleUtils.highlightMatch(app, "Lip Balm", "kajal", R.color.color_91979C, R.font.inter_medium);
        // With no match, the result carries no spans of any kind.
        assertEquals(0, none.getSpans(0, none.length(), Object.class).length);
    }

    @Test
    public void strikethroughMarksTheMrpOnlyWhenThePricesDiffer() {
        TextView price = new TextView(app);

        // The MRP of 500 and price of 450 differ, so the struck-through span must cover exactly
        // the formatted MRP.
        TextStyleUtils.showStrikethroughPrice(500, 450, price);
        Spanned shown = (Spanned) price.getText();
        StrikethroughSpan[] struck = shown.getSpans(0, shown.length(), StrikethroughSpan.class);
        assertEquals(1, struck.length);
        String mrp = TextStyleUtils.formatRupees(500);
        assertEquals(mrp, shown.subSequence(shown.getSpanStart(struck[0]), shown.getSpanEnd(struck[0])).toString());

        // A price of 0 shows the pay-now string filled with the formatted MRP instead.
        TextStyleUtils.showStrikethroughPrice(500, 0, price);
        assertEquals(app.getString(R.string.pay_amount_now_all_caps, mrp), price.getText().toString());
    }

    @Test
    public void rupeeAmountsCarryTheSymbolAndNoGrouping() {
        // The rupee sign, no thousands separator, and 1234.5 keeps a single decimal; formatAmount
        // gives two decimals and no symbol.
        assertEquals("\u20B91234.5", TextStyleUtils.formatRupees(1234.5));
        assertEquals("1234.50", TextStyleUtils.formatAmount(1234.5));
    }
}
