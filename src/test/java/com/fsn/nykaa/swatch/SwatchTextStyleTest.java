/*
 * Checks how Swatch text styles reach views. Swatch.factory.initialize sets up a platform and
 * returns the Swatch, whose infrastructure maps TextStyle2 values to Styles2 text appearances, and
 * TextStyler applies these to TextViews. Sizes are compared with values converted from sp by the
 * sp helper. Theme colours are read through ThemeColorProvider from contexts wrapped in each
 * platform's theme. Because initialize keeps the first Swatch it creates, every test here works
 * with whichever platform was initialized first in the process.
 */
package com.fsn.nykaa.swatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.swatch.infrastructure.provider.ThemeColorProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwatchTextStyleTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Converts sp to pixels with the app's display metrics, so the expected sizes follow the
     * density and font scale of the test configuration.
     */
    private static float sp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    @Test
    public void textStylerStylesATextViewThroughTheInitializedSwatch() {
        // Initialized first because TextStyler styles through the Swatch set up here.
        Swatch.factory.initialize(app, Swatch.Platform.BEAUTY);
        TextView title = new TextView(app);

        TextStyler.Companion.applyTextStyle(title, app, TypographyResolver.TextStyle2.TitleLarge);

        // TitleLarge gives 18 sp, compared within 0.01 px.
        assertEquals(sp(app, 18), title.getTextSize(), 0.01f);
        Typeface semibold = ResourcesCompat.getFont(app, FontResources.inter_semibold);
        assertNotNull(title.getTypeface());
        assertNotNull(semibold);
    }

    @Test
    public void eachTextStyleMapsToItsStyles2Appearance() {
        // getInfrastructure returns the TypographyResolver that maps each style to its appearance
        // resource.
        TypographyResolver resolver = Swatch.factory.initialize(app, Swatch.Platform.BEAUTY).getInfrastructure();
        assertEquals(Styles2.bodySmall, resolver.getTextAppearance(app, TypographyResolver.TextStyle2.BodySmall));
        assertEquals(Styles2.buttonLarge, resolver.getTextAppearance(app, TypographyResolver.TextStyle2.ButtonLarge));
        assertEquals(Styles2.compactXSmall, resolver.getTextAppearance(app, TypographyResolver.TextStyle2.CompactXSmall));

        TextView body = new TextView(app);
        // Applies the appearance directly, which shows that bodySmall itself carries a 12 sp size.
        body.setTextAppearance(Styles2.bodySmall);
        assertEquals(sp(app, 12), body.getTextSize(), 0.01f);
    }

    @Test
    public void withoutContextOrStyleTheAppearanceFallsBackToTitleSmall() {
        // A null context or a null style both resolve to titleSmall instead of failing.
        assertEquals(Styles2.titleSmall, TextStyler.Companion.resolveTextAppearance(null, TypographyResolver.TextStyle2.BodyLarge));
        assertEquals(Styles2.titleSmall, TextStyler.Companion.resolveTextAppearance(app, null));
    }

    @Test
    public void initializeKeepsTheFirstSwatch() {
        Swatch first = Swatch.factory.initialize(app, Swatch.Platform.BEAUTY);
        // A second call with another platform returns the first instance unchanged.
        assertSame(first, Swatch.factory.initialize(app, Swatch.Platform.FASHION));
    }

    @Test
    public void themeColorsComeFromThePlatformTheme() {
        Context beauty = new ContextThemeWrapper(app, Styles2.Theme_Swatch_Beauty);
        Context fashion = new ContextThemeWrapper(app, Styles2.Theme_Swatch_Fashion);
        // The two themes give different colours; fashion's primary text colour equals beauty's
        // surface colour.
        assertEquals(0xFFFFFFFF, new ThemeColorProvider(beauty).getSurfaceColor());
        assertEquals(0xFF001325, new ThemeColorProvider(beauty).getTextPrimaryColor());
        assertEquals(0xFF000000, new ThemeColorProvider(fashion).getSurfaceColor());
        assertEquals(0xFFFFFFFF, new ThemeColorProvider(fashion).getTextPrimaryColor());
    }
}
