/*
 * Bundles up to three text pieces, each with its own font span and color span, plus one underline
 * span, for later styling. Instances are built with CustomSpannableBuilder.createSpannable. This
 * class only stores and returns the values and never applies spans to text itself. It has no
 * setters, so the references it holds are fixed after construction.
 */
package com.fsn.nykaa.model.objects;

import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import com.fsn.nykaa.widget.CustomFontSpan;

public class CustomSpannable {
    private CustomFontSpan typefaceSpan1;
    private CustomFontSpan typefaceSpan2;
    private CustomFontSpan typefaceSpan3;

    private ForegroundColorSpan colorSpan1;
    private ForegroundColorSpan colorSpan2;
    private ForegroundColorSpan colorSpan3;

    /**
     * A single underline span, not tied here to any one of the three messages.
     */
    private UnderlineSpan underlineSpan;
    private String msg1;
    private String msg2;
    private String msg3;

    /**
     * Parameters come in this order: the three messages, then the three font spans, then the three
     * color spans, then the underline span. The builder passes them in the same order and passes
     * null for anything it was not given.
     */
    public CustomSpannable(String msg1, String msg2, String msg3, CustomFontSpan styleSpan1, CustomFontSpan styleSpan2, CustomFontSpan styleSpan3,
                           ForegroundColorSpan colorSpan1, ForegroundColorSpan colorSpan2, ForegroundColorSpan colorSpan3,
                           UnderlineSpan underlineSpan) {
        this.msg1 = msg1;
        this.msg2 = msg2;
        this.msg3 = msg3;
        this.typefaceSpan1 = styleSpan1;
        this.typefaceSpan2 = styleSpan2;
        this.typefaceSpan3 = styleSpan3;
        this.colorSpan1 = colorSpan1;
        this.colorSpan2 = colorSpan2;
        this.colorSpan3 = colorSpan3;
        this.underlineSpan = underlineSpan;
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

    /**
     * Spelled getUnderLineSpan here, unlike the builder's getUnderlineSpan.
     */
    public UnderlineSpan getUnderLineSpan() {
        return underlineSpan;
    }
}
