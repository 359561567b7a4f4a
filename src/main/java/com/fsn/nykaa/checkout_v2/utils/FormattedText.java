package com.fsn.nykaa.checkout_v2.utils;

/**
 * A label of up to three parts, each with its font resource and colour, as built by
 * PaymentConfigBuilder and rendered by NKUtils.setTextWithStyles / setStyledTextWithSize.
 * The builder hands its values over in order: title, subtitle and icon URL are the three texts,
 * width, height and left padding the three fonts, top, right and bottom padding the three colours.
 */
public class FormattedText {
    private final String msg1;
    private final String msg2;
    private final String msg3;
    private final int font1;
    private final int font2;
    private final int font3;
    private final int color1;
    private final int color2;
    private final int color3;

    public FormattedText(String msg1, String msg2, String msg3, int font1, int font2, int font3,
                         int color1, int color2, int color3) {
        this.msg1 = msg1;
        this.msg2 = msg2;
        this.msg3 = msg3;
        this.font1 = font1;
        this.font2 = font2;
        this.font3 = font3;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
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

    public int getFont1() {
        return font1;
    }

    public int getFont2() {
        return font2;
    }

    public int getFont3() {
        return font3;
    }

    public int getColor1() {
        return color1;
    }

    public int getColor2() {
        return color2;
    }

    public int getColor3() {
        return color3;
    }
}
