package com.fsn.nykaa.common.presentation.compose.theme;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AppDimens {
    /**
     * Each Dp is held as its unboxed float, so the getters return a plain float.
     */
    private static final float strokeWidth = Dp.constructor_impl(1);
    /**
     * strokeThin is 2dp, twice strokeWidth's 1dp.
     */
    private static final float strokeThin = Dp.constructor_impl(2);
    private static final float spacing4 = Dp.constructor_impl(4);
    private static final float spacing8 = Dp.constructor_impl(8);
    private static final float spacing12 = Dp.constructor_impl(12);
    private static final float spacing16 = Dp.constructor_impl(16);
    private static final float size18 = Dp.constructor_impl(18);
    private static final float size20 = Dp.constructor_impl(20);
    private static final float size24 = Dp.constructor_impl(24);
    private static final float size26 = Dp.constructor_impl(26);
    private static final float size36 = Dp.constructor_impl(36);
    private static final float size40 = Dp.constructor_impl(40);
    private static final float size52 = Dp.constructor_impl(52);
    private static final float size90 = Dp.constructor_impl(90);
    private static final float size112 = Dp.constructor_impl(112);
    /**
     * Sp values are packed TextUnit longs, not numbers; treat them only as TextUnit, never as raw
     * sizes.
     */
    private static final long fontSmall = TextUnitKt.getSp(10);
    /**
     * fontXSmall is 8sp, below fontSmall at 10sp.
     */
    private static final long fontXSmall = TextUnitKt.getSp(8);
    private static final long fontMedium = TextUnitKt.getSp(16);

    public static final float getStrokeWidth() {
        return strokeWidth;
    }

    public static final float getStrokeThin() {
        return strokeThin;
    }

    public static final float getSpacing4() {
        return spacing4;
    }

    public static final float getSpacing8() {
        return spacing8;
    }

    public static final float getSpacing12() {
        return spacing12;
    }

    public static final float getSpacing16() {
        return spacing16;
    }

    public static final float getSize18() {
        return size18;
    }

    public static final float getSize20() {
        return size20;
    }

    public static final float getSize24() {
        return size24;
    }

    public static final float getSize26() {
        return size26;
    }

    public static final float getSize36() {
        return size36;
    }

    public static final float getSize40() {
        return size40;
    }

    public static final float getSize52() {
        return size52;
    }

    public static final float getSize90() {
        return size90;
    }

    public static final float getSize112() {
        return size112;
    }

    public static final long getFontSmall() {
        return fontSmall;
    }

    public static final long getFontXSmall() {
        return fontXSmall;
    }
}
