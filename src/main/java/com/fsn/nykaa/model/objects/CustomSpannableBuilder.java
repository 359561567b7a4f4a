/*
 * Builds CustomSpannable objects fluently. Each setter stores one message or span and returns this
 * so calls can be chained. createSpannable passes the current values to a new CustomSpannable. The
 * builder can be reused after that. Setting a field later does not change objects already built,
 * though they share the same span instances. The getters read back what has been set so far, with
 * null for anything unset.
 */
package com.fsn.nykaa.model.objects;

import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import com.fsn.nykaa.widget.CustomFontSpan;

public class CustomSpannableBuilder {
    private CustomFontSpan typefaceSpan1;
    private CustomFontSpan typefaceSpan2;
    private CustomFontSpan typefaceSpan3;

    private ForegroundColorSpan colorSpan1;
    private ForegroundColorSpan colorSpan2;
    private ForegroundColorSpan colorSpan3;

    private UnderlineSpan underlineSpan;
    private String msg1;
    private String msg2;
    private String msg3;

    /**
     * Fields that were never set reach the constructor as null. For example, new
     * CustomSpannableBuilder().setMsg1("Sale").setColorSpan1(span).createSpannable() gives msg1
     * "Sale" and colorSpan1 span, and the other eight values are null.
     */
    public CustomSpannable createSpannable() {
        return new CustomSpannable(msg1, msg2, msg3, typefaceSpan1, typefaceSpan2, typefaceSpan3, colorSpan1, colorSpan2, colorSpan3, underlineSpan);
    }

    public ForegroundColorSpan getColorSpan1() {
        return colorSpan1;
    }

    public ForegroundColorSpan getColorSpan2() {
        return colorSpan2;
    }

    public ForegroundColorSpan getColorSpan3() {
        return colorSpan3;
    }

    public String getMsg1() {
        return msg1;
    }

    public String getMsg2() {
        return msg2;
    }

    public String getMsg3() {
        return msg3;
    }

    public CustomFontSpan getTypefaceSpan1() {
        return typefaceSpan1;
    }

    public CustomFontSpan getTypefaceSpan2() {
        return typefaceSpan2;
    }

    public CustomFontSpan getTypefaceSpan3() {
        return typefaceSpan3;
    }

    public UnderlineSpan getUnderlineSpan() {
        return underlineSpan;
    }

    /**
     * Each setter overwrites any earlier value for its field and returns the same builder, so the
     * last call for a field wins.
     */
    public CustomSpannableBuilder setColorSpan1(ForegroundColorSpan colorSpan1) {
        this.colorSpan1 = colorSpan1;
        return this;
    }

    public CustomSpannableBuilder setColorSpan2(ForegroundColorSpan colorSpan2) {
        this.colorSpan2 = colorSpan2;
        return this;
    }

    public CustomSpannableBuilder setColorSpan3(ForegroundColorSpan colorSpan3) {
        this.colorSpan3 = colorSpan3;
        return this;
    }

    public CustomSpannableBuilder setMsg1(String msg1) {
        this.msg1 = msg1;
        return this;
    }

    public CustomSpannableBuilder setMsg2(String msg2) {
        this.msg2 = msg2;
        return this;
    }

    public CustomSpannableBuilder setMsg3(String msg3) {
        this.msg3 = msg3;
        return this;
    }

    public CustomSpannableBuilder setTypefaceSpan1(CustomFontSpan typefaceSpan1) {
        this.typefaceSpan1 = typefaceSpan1;
        return this;
    }

    public CustomSpannableBuilder setTypefaceSpan2(CustomFontSpan typefaceSpan2) {
        this.typefaceSpan2 = typefaceSpan2;
        return this;
    }

    public CustomSpannableBuilder setTypefaceSpan3(CustomFontSpan typefaceSpan3) {
        this.typefaceSpan3 = typefaceSpan3;
        return this;
    }

    public CustomSpannableBuilder setUnderlineSpan(UnderlineSpan underlineSpan) {
        this.underlineSpan = underlineSpan;
        return this;
    }
}
