package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner widget that applies server-sent JSON style objects to its text area, title and
 * description, call-out and card. Only one of the four layouts (regular vertical, snap-to-grid
 * full list, left list, right list) is meant to be visible, and the call-out styling follows
 * whichever one is.
 */
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {
    Context context;
    TextView snapToGridFullCallOutText;
    public TextView leftListCallOutText, rightListCallOutText;
    LinearLayout snapToGridFullCallOutLayout;
    public LinearLayout leftListCallOutLayout, rightListCallOutLayout;
    public TextView call_out_text;
    public LinearLayout call_out_layout;
    View regularVerticalLayout, snapToGridFullListLayout, leftListWidgetLayout, rightListWidgetLayout;

    NdnSDK.NdnErrorLogger errorLogListener;

    /**
     * Applies the background, margin and padding of the banner text area. Any exception, such as a
     * missing "bkg" or a missing margin side, is logged and skips every later step.
     */
    private void setBannerTextAreaStyle(LinearLayout bannerTextAreaLayout, JSONObject styleJsonObject) {
        if (styleJsonObject == null) {
            return;
        }
        try {
            JSONObject bkgJsonObject = styleJsonObject.getJSONObject("bkg");
            String type = bkgJsonObject.optString("type");
            String colorStart = bkgJsonObject.optString("colorStart");
            String colorEnd = bkgJsonObject.optString("colorEnd");
            String degree = bkgJsonObject.optString("degree");
            float alpha;
            // When "alpha" is blank the background is fully opaque. Otherwise it is read as a 0–1
            // fraction.
            if (TextUtils.isEmpty(bkgJsonObject.optString("alpha").trim())) {
                alpha = 1; //Default alpha will be 1
            } else {
                alpha = NdnUtils.getFloatFromString(bkgJsonObject.optString("alpha"));
            }
            if ("color".equalsIgnoreCase(type)) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                if (!"".equalsIgnoreCase(colorStart.trim())) {
                    try {
                        gradientDrawable.setColor(Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(colorStart.trim())));
                        // Scales the fraction to 0–255 and truncates. For example, 0.5 gives 127.
                        // Alpha is only applied when the colour parses.
                        gradientDrawable.setAlpha((int) (alpha * 255));
                    } catch (Exception e) {
                        gradientDrawable.setColor(Color.TRANSPARENT);
                    }
                } else {
                    gradientDrawable.setColor(Color.TRANSPARENT);
                }
                bannerTextAreaLayout.setBackground(gradientDrawable);
            } else if ("color_gradient".equalsIgnoreCase(type)) {
                // A gradient needs both colours. With either one missing, the background is left
                // as it was.
                if (!TextUtils.isEmpty(colorStart) && !"".equalsIgnoreCase(colorStart.trim())
                        && !TextUtils.isEmpty(colorEnd) && !"".equalsIgnoreCase(colorEnd.trim())) {
                    NdnUtils.setGradientDrawable(bannerTextAreaLayout, colorStart, colorEnd, degree);
                }
            }
            if (styleJsonObject.has("margin")) {
                // All four sides must be present. A missing side throws, so neither the margins
                // nor the padding are applied.
                JSONObject marginJsonObject = styleJsonObject.getJSONObject("margin");
                String left = marginJsonObject.getJSONObject("left").optString("app");
                String right = marginJsonObject.getJSONObject("right").optString("app");
                String top = marginJsonObject.getJSONObject("top").optString("app");
                String bottom = marginJsonObject.getJSONObject("bottom").optString("app");

                int leftMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(left));
                int rightMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(right));
                int topMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(top));
                int bottomMargin = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(bottom));

                // The layout must already carry MarginLayoutParams. The existing params object is
                // changed in place.
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bannerTextAreaLayout.getLayoutParams();
                marginParams.leftMargin = leftMargin;
                marginParams.topMargin = topMargin;
                marginParams.rightMargin = rightMargin;
                marginParams.bottomMargin = bottomMargin;
            }
            if (styleJsonObject.has("padding")) {
                JSONObject paddingJsonObject = styleJsonObject.optJSONObject("padding");
                // When "padding" is present but is not an object, all four paddings are reset to 0
                // rather than left alone.
                int left = 0, right = 0, top = 0, bottom = 0;
                if (paddingJsonObject != null) {
                    int leftPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("left").optString("app"));
                    int rightPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("right").optString("app"));
                    int topPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("top").optString("app"));
                    int bottonPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("bottom").optString("app"));

                    left = NdnUtils.convertDpToPx(leftPadding);
                    right = NdnUtils.convertDpToPx(rightPadding);
                    top = NdnUtils.convertDpToPx(topPadding);
                    bottom = NdnUtils.convertDpToPx(bottonPadding);
                }
                if (bannerTextAreaLayout != null) {
                    bannerTextAreaLayout.setPadding(left, top, right, bottom);
                }
            }

        } catch (Exception e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }
    }

    /**
     * Styles a title or description TextView. Only JSONException is caught, so other exceptions
     * reach the caller.
     */
    private void setBannerTitleDescStyle(TextView view, JSONObject styleJsonObject) {
        if (styleJsonObject == null) {
            return;
        }
        try {
            JSONObject textJsonObject = styleJsonObject.optJSONObject("text");
            if (textJsonObject != null) {
                String fontWeight = null;
                if (textJsonObject.has("fontWeight")) {
                    fontWeight = textJsonObject.optString("fontWeight");
                }
                NdnUtils.setTextViewAlignment(view, textJsonObject.optString("alignment"));
                NdnUtils.setTextColor(view, textJsonObject.optString("color"));
                String fontFamily = textJsonObject.optString("fontFamily");
                NdnUtils.setFontFamily(context, view, fontFamily, NdnUtils.getIntFromString(fontWeight));
                // "size", "lineSpacing", "letterSpacing" and "maxLines" are required once "text"
                // exists. A missing one stops here, keeping the alignment, colour and font already
                // set and skipping the padding.
                JSONObject sizeInJsonObject = textJsonObject.getJSONObject("size");
                String size = sizeInJsonObject.optString("app");
                NdnUtils.setTextSize(view, size);
                JSONObject lineSpacingInJsonObject = textJsonObject.getJSONObject("lineSpacing");
                String lineSpacing = lineSpacingInJsonObject.optString("app");
                NdnUtils.setTextLineSpacing(view, lineSpacing);
                JSONObject letterSpacingInJsonObject = textJsonObject.getJSONObject("letterSpacing");
                String letterSpacing = letterSpacingInJsonObject.optString("app");
                // Letter spacing is given the size string as well as its own value.
                NdnUtils.setTextLetterSpacing(view, letterSpacing, size);
                JSONObject maxLinesInJsonObject = textJsonObject.getJSONObject("maxLines");
                String maxLines = maxLinesInJsonObject.optString("app");
                NdnUtils.setTextMaxLine(view, maxLines);
            }
            if (styleJsonObject.has("padding")) {
                JSONObject paddingJsonObject = styleJsonObject.optJSONObject("padding");
                // As in the text area, a non-object "padding" resets the view's padding to 0.
                int left = 0, right = 0, top = 0, bottom = 0;
                if (paddingJsonObject != null) {
                    int leftPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("left").optString("app"));
                    int rightPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("right").optString("app"));
                    int topPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("top").optString("app"));
                    int bottonPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("bottom").optString("app"));

                    left = NdnUtils.convertDpToPx(leftPadding);
                    right = NdnUtils.convertDpToPx(rightPadding);
                    top = NdnUtils.convertDpToPx(topPadding);
                    bottom = NdnUtils.convertDpToPx(bottonPadding);
                }
                view.setPadding(left, top, right, bottom);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }
    }

    /**
     * Styles the call-out of the first visible layout, checked in the order regular, snap-to-grid,
     * left list, right list. If none is visible, nothing is styled. All four layout fields must be
     * bound before this runs, because a null one throws a NullPointerException that is not caught
     * here.
     */
    private void setCallOutStyle(JSONObject styleJsonObject) {
        if (styleJsonObject == null) {
            return;
        }
        // Unlike the title method, "bkg", "text", each text sub-key and "padding" are all required
        // here. A missing one throws a JSONException that is logged, and every step before it
        // stays applied.
        try {
            JSONObject bkgJsonObject = styleJsonObject.getJSONObject("bkg");
            String type = bkgJsonObject.optString("type");
            String colorStart = bkgJsonObject.optString("colorStart");
            String colorEnd = bkgJsonObject.optString("colorEnd");
            String degree = bkgJsonObject.optString("degree");
            float alpha;
            if (TextUtils.isEmpty(bkgJsonObject.optString("alpha").trim())) {
                alpha = 1; //Default alpha will be 1
            } else {
                alpha = NdnUtils.getFloatFromString(bkgJsonObject.optString("alpha"));
            }
            if ("color".equalsIgnoreCase(type)) {
                if (!"".equalsIgnoreCase(colorStart.trim())) {
                    // A colour that fails to parse is logged and leaves the call-out background
                    // unchanged. The text area uses transparent instead.
                    try {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        colorStart = colorStart.trim();
                        colorStart = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(colorStart);
                        gradientDrawable.setColor(Color.parseColor(colorStart));
                        gradientDrawable.setAlpha((int) (alpha * 255));
                        if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                            call_out_layout.setBackground(gradientDrawable);
                        } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                            snapToGridFullCallOutLayout.setBackground(gradientDrawable);
                        } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                            leftListCallOutLayout.setBackground(gradientDrawable);
                        } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                            rightListCallOutLayout.setBackground(gradientDrawable);
                        }
                    } catch (Exception e) {
                        if (errorLogListener != null) {
                            errorLogListener.ndnErrorLog(e);
                        }
                    }
                }
            } else if ("color_gradient".equalsIgnoreCase(type)) {
                if (!TextUtils.isEmpty(colorStart) && !"".equalsIgnoreCase(colorStart.trim())
                        && !TextUtils.isEmpty(colorEnd) && !"".equalsIgnoreCase(colorEnd.trim())) {
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setGradientDrawable(call_out_layout, colorStart, colorEnd, degree);
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setGradientDrawable(snapToGridFullCallOutLayout, colorStart, colorEnd, degree);
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setGradientDrawable(leftListCallOutLayout, colorStart, colorEnd, degree);
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setGradientDrawable(rightListCallOutLayout, colorStart, colorEnd, degree);
                    }
                }
            }
            JSONObject textJsonObject = styleJsonObject.getJSONObject("text");
            String fontWeight = null;
            if (textJsonObject.has("fontWeight")) {
                fontWeight = textJsonObject.optString("fontWeight");
            }
            String alignment = textJsonObject.optString("alignment");
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextViewAlignment(call_out_text, alignment);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextViewAlignment(snapToGridFullCallOutText, alignment);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextViewAlignment(leftListCallOutText, alignment);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextViewAlignment(rightListCallOutText, alignment);
            }
            String color = textJsonObject.optString("color");
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextColor(call_out_text, color);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextColor(snapToGridFullCallOutText, color);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextColor(leftListCallOutText, color);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextColor(rightListCallOutText, color);
            }
            String fontFamily = textJsonObject.optString("fontFamily");
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setFontFamily(context, call_out_text, fontFamily, NdnUtils.getIntFromString(fontWeight));
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setFontFamily(context, snapToGridFullCallOutText, fontFamily, NdnUtils.getIntFromString(fontWeight));
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setFontFamily(context, leftListCallOutText, fontFamily, NdnUtils.getIntFromString(fontWeight));
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setFontFamily(context, rightListCallOutText, fontFamily, NdnUtils.getIntFromString(fontWeight));
            }
            JSONObject sizeInJsonObject = textJsonObject.getJSONObject("size");
            String size = sizeInJsonObject.optString("app");
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextSize(call_out_text, size);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextSize(snapToGridFullCallOutText, size);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextSize(leftListCallOutText, size);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextSize(rightListCallOutText, size);
            }
            JSONObject lineSpacingInJsonObject = textJsonObject.getJSONObject("lineSpacing");
            String lineSpacing = lineSpacingInJsonObject.optString("app");
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLineSpacing(call_out_text, lineSpacing);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLineSpacing(snapToGridFullCallOutText, lineSpacing);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLineSpacing(leftListCallOutText, lineSpacing);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLineSpacing(rightListCallOutText, lineSpacing);
            }
            JSONObject letterSpacingInJsonObject = textJsonObject.getJSONObject("letterSpacing");
            String letterSpacing = letterSpacingInJsonObject.optString("app");
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLetterSpacing(call_out_text, letterSpacing, size);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLetterSpacing(snapToGridFullCallOutText, letterSpacing, size);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLetterSpacing(leftListCallOutText, letterSpacing, size);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextLetterSpacing(rightListCallOutText, letterSpacing, size);
            }
            JSONObject maxLinesInJsonObject = textJsonObject.getJSONObject("maxLines");
            String maxLines = maxLinesInJsonObject.optString("app");
            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextMaxLine(call_out_text, maxLines);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextMaxLine(snapToGridFullCallOutText, maxLines);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextMaxLine(leftListCallOutText, maxLines);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                NdnUtils.setTextMaxLine(rightListCallOutText, maxLines);
            }
            // Padding is mandatory for the call-out. If it is absent, the text styles above are
            // already applied but the padding is not.
            JSONObject paddingJsonObject = styleJsonObject.getJSONObject("padding");
            int leftPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("left").optString("app"));
            int rightPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("right").optString("app"));
            int topPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("top").optString("app"));
            int bottonPadding = NdnUtils.getIntFromString(paddingJsonObject.getJSONObject("bottom").optString("app"));
            leftPadding = NdnUtils.convertDpToPx(leftPadding);
            rightPadding = NdnUtils.convertDpToPx(rightPadding);
            topPadding = NdnUtils.convertDpToPx(topPadding);
            bottonPadding = NdnUtils.convertDpToPx(bottonPadding);

            if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                call_out_text.setPadding(leftPadding, topPadding, rightPadding, bottonPadding);
            } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                snapToGridFullCallOutText.setPadding(leftPadding, topPadding, rightPadding, bottonPadding);
            } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                leftListCallOutText.setPadding(leftPadding, topPadding, rightPadding, bottonPadding);
            } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                rightListCallOutText.setPadding(leftPadding, topPadding, rightPadding, bottonPadding);
            }
        } catch (JSONException e) {
            if (errorLogListener != null) {
                errorLogListener.ndnErrorLog(e);
            }
        }
    }


    /**
     * Builds the card's rectangular background with a corner radius. A missing "bkg" throws a
     * JSONException to the caller.
     */
    private void setCardBackgroundColorAndRadius(JSONObject styleJsonObject, CardView cardView) throws JSONException {
        JSONObject bkgJsonObject = styleJsonObject.getJSONObject("bkg");
        String type = bkgJsonObject.optString("type");
        String colorStart = bkgJsonObject.optString("colorStart");
        String colorEnd = bkgJsonObject.optString("colorEnd");
        String degree = bkgJsonObject.optString("degree");
        float alpha;
        if (TextUtils.isEmpty(bkgJsonObject.optString("alpha").trim())) {
            alpha = 1; //Default alpha will be 1
        } else {
            alpha = NdnUtils.getFloatFromString(bkgJsonObject.optString("alpha"));
        }
        // Alpha is scaled once here. For example, 0.4 gives 102.0, which is cast to 102 when
        // applied. It is only used in "color" mode.
        alpha = alpha * 255;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        if ("color".equalsIgnoreCase(type)) {
            if (!"".equalsIgnoreCase(colorStart.trim())) {
                try {
                    // colorStart is parsed as given, without the prefix check used elsewhere, so
                    // Color.parseColor must accept it directly. If it does not, the background is
                    // transparent and the error is logged.
                    gradientDrawable.setColor(Color.parseColor(colorStart));
                    gradientDrawable.setAlpha((int) alpha);
                } catch (Exception e) {
                    gradientDrawable.setColor(Color.TRANSPARENT);
                    if (errorLogListener != null) {
                        errorLogListener.ndnErrorLog(e);
                    }
                }
            } else {
                gradientDrawable.setColor(Color.TRANSPARENT);
            }
        } else if ("color_gradient".equalsIgnoreCase(type)) {
            if (!TextUtils.isEmpty(colorStart) && !"".equalsIgnoreCase(colorStart.trim())
                    && !TextUtils.isEmpty(colorEnd) && !"".equalsIgnoreCase(colorEnd.trim())) {
                NdnUtils.setGradientDrawable(cardView, colorStart, colorEnd, degree);
            } else if (!"".equalsIgnoreCase(colorStart.trim())) {
                try {
                    gradientDrawable.setColor(Color.parseColor(colorStart));
                } catch (Exception e) {
                    gradientDrawable.setColor(Color.TRANSPARENT);
                    if (errorLogListener != null) {
                        errorLogListener.ndnErrorLog(e);
                    }
                }
            } else if (!"".equalsIgnoreCase(colorEnd.trim())) {
                try {
                    gradientDrawable.setColor(Color.parseColor(colorEnd));
                } catch (Exception e) {
                    gradientDrawable.setColor(Color.TRANSPARENT);
                    if (errorLogListener != null) {
                        errorLogListener.ndnErrorLog(e);
                    }
                }
            } else {
                gradientDrawable.setColor(Color.TRANSPARENT);
            }
        }
        // No "cornerRadius", or one that is not an object, gives square corners.
        int radius = 0;
        if (styleJsonObject.has("cornerRadius")) {
            JSONObject cornerRadiusJsonObject = styleJsonObject.optJSONObject("cornerRadius");
            if (cornerRadiusJsonObject != null) {
                radius = NdnUtils.getIntFromString(cornerRadiusJsonObject.optString("app"));
            }
            radius = NdnUtils.convertDpToPx(radius);
        }
        // This drawable always becomes the card background, whichever branch ran above.
        gradientDrawable.setCornerRadius(radius);
        cardView.setBackground(gradientDrawable);
    }

    /**
     * Draws a border by tinting the card background and insetting the content by borderwidth dp.
     * The tinted background shows around the content as the border. It tints whatever background
     * is current, so calling setCardBackgroundColorAndRadius afterwards replaces the background
     * and loses the tint.
     */
    private void setCardViewBorderColorAndWidth(CardView cardView, String color, int borderwidth) {
        if (cardView != null) {
            // With corner-overlap prevention off, CardView adds no extra inset of its own, so the
            // border width comes only from the content padding below.
            cardView.setPreventCornerOverlap(false);
            try {
                // Zero elevation removes the shadow, which would otherwise surround the border.
                cardView.setCardElevation(0);
                int padding = NdnUtils.convertDpToPx(borderwidth);
                cardView.setContentPadding(padding, padding, padding, padding);
                try {
                    cardView.getBackground().setTint(Color.parseColor(color));
                } catch (Exception e) {
                    // An unparseable colour gives an invisible border instead of failing.
                    cardView.getBackground().setTint(Color.TRANSPARENT);
                }
            } catch (Exception e) {
            }
        }
    }
}
