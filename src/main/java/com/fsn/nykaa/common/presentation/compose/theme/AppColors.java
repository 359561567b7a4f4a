package com.fsn.nykaa.common.presentation.compose.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Colors are packed 0xAARRGGBB longs for Compose's Color(Long); getters return that raw long.
 */
public abstract class AppColors {
    private static final long white = ColorKt.Color(4294967295L);
    private static final long background = ColorKt.Color(4293720558L);
    private static final long primary = ColorKt.Color(4278617923L);
    private static final long secondary = ColorKt.Color(3942650661L);
    private static final long tertiary = ColorKt.Color(2734691109L);
    private static final long textPrimary = ColorKt.Color(4284832470L);
    /**
     * An int literal widened to long, where the other colors use long literals.
     */
    private static final long shadow = ColorKt.Color(335549221);

    public static final long getWhite() {
        return white;
    }

    public static final long getPrimary() {
        return primary;
    }

    public static final long getSecondary() {
        return secondary;
    }

    public static final long getTertiary() {
        return tertiary;
    }

    public static final long getShadow() {
        return shadow;
    }

    public static final long getBackground() {
        return background;
    }

    public static final long getTextPrimary() {
        return textPrimary;
    }
}
