package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.evleno.ndn_sdk.NdnSDK;
import com.evleno.ndn_sdk.server_response.WidgetDataItemParams;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A LinearLayout holding five alternative layouts: regular vertical, snap-to-grid full list,
 * snap-to-grid list only, left list and right list. Each layout has its own tag card and a left
 * and a right tag text view. Tag styling is applied only to whichever layout is currently visible.
 */
public class NdnBannerV2Widget extends LinearLayout implements MyLifecycleObserver {

    /**
     * Used by NdnUtils.setFontFamily when applying tag fonts.
     */
    Context context;

    /**
     * Tag cards, one per layout. tag_layout goes with regularVerticalLayout, and
     * snapToGridTagLayout goes with snapToGridListOnlyLayout. The rest pair with their layout by
     * name.
     */
    public CardView tag_layout, snapToGridTagLayout, snapToGridFullTagLayout, leftListTagLayout, rightListTagLayout;

    View regularVerticalLayout, snapToGridFullListLayout, snapToGridListOnlyLayout, leftListWidgetLayout, rightListWidgetLayout;

    TextView snapToGridFullTagLeftText, snapToGridFullTagRightText;

    /**
     * The left and right tag text views of each layout. tagLeftText and tagRightText belong to the
     * regular layout, and the snapToGridTag pair belongs to the list-only snap-to-grid layout.
     */
    public TextView tagLeftText, tagRightText, snapToGridTagLeftText, snapToGridTagRightText, leftListTagLeftText, leftListTagRightText, rightListTagLeftText, rightListTagRightText;

    /**
     * Sets the side of a timer tag that holds the timer. "left" puts the timer in the left view
     * and the text in the right one. Anything else keeps the text left and the timer right.
     */
    String tagTimerAlignment = "right";

    /**
     * Optional; every use is null-checked.
     */
    NdnSDK.NdnErrorLogger errorLogListener;

    /**
     * Applies the tag's style (background, corners, border, text formatting and margins)
     * to the tag views of the visible layout, then passes the padding on to the tag text setup.
     */
    private void setTagStyleAndValues(JSONObject tagObject, WidgetDataItemParams widgetDataItemParams, int snapToGridColumnCount) {
        // A new drawable is built on every call and given to a single card, so no two cards share
        // one. snapToGridColumnCount is only forwarded to setTagText.
        GradientDrawable tag_layout_gradient = null;
        String tag_layout_stroke_color = "";
        // A null tag object skips all styling. Backgrounds, text styles and margins set by an
        // earlier call stay as they were.
        if (tagObject != null) {
            try {
                JSONObject bkgJsonObject = tagObject.optJSONObject("bkg");
                if (bkgJsonObject != null) {
                    String bkgType = bkgJsonObject.optString("type");
                    String bkgColorStart = bkgJsonObject.optString("colorStart");
                    String bkgColorEnd = bkgJsonObject.optString("colorEnd");
                    String bkgDegree = bkgJsonObject.optString("degree");
                    float bkgAlpha = 1f;
                    // A missing or blank "alpha" keeps the background fully opaque.
                    if (!TextUtils.isEmpty(bkgJsonObject.optString("alpha").trim())) {
                        bkgAlpha = NdnUtils.getFloatFromString(bkgJsonObject.optString("alpha"));
                    }

                    // Alpha is a 0 to 1 fraction scaled to the 0 to 255 range, and the cast
                    // truncates it. So 1 gives 255, 0.8 gives 204, and 0.5 gives 127 (from 127.5).
                    int alphaInt = (int) (bkgAlpha * 255);

                    if ("color".equalsIgnoreCase(bkgType)) {
                        tag_layout_gradient = new GradientDrawable();
                        tag_layout_gradient.setShape(GradientDrawable.RECTANGLE);
                        if (!"".equalsIgnoreCase(bkgColorStart.trim())) {
                            try {
                                tag_layout_gradient.setColor(Color.parseColor(NdnUtils.checkAndAppendIfColorIsWithoutPrefix(bkgColorStart.trim())));
                                // Alpha is applied only for the "color" type, and only when the
                                // start color parses. This method applies no alpha to a gradient
                                // background. GradientDrawable applies its alpha to both fill and
                                // stroke, so a border added below is faded by the same amount.
                                tag_layout_gradient.setAlpha(alphaInt);
                            } catch (Exception e) {
                                tag_layout_gradient.setColor(Color.TRANSPARENT);
                                if (errorLogListener != null) {
                                    errorLogListener.ndnErrorLog(e);
                                }
                            }
                        } else {
                            // A blank start color gives a transparent fill without reporting
                            // anything.
                            tag_layout_gradient.setColor(Color.TRANSPARENT);
                        }
                    } else if ("color_gradient".equalsIgnoreCase(bkgType)) {
                        // Both gradient colors must be non-blank, otherwise the background is
                        // transparent. The untrimmed color strings and the degree are handed to
                        // NdnUtils.getGradientDrawable as they are.
                        if (!TextUtils.isEmpty(bkgColorStart) && !"".equalsIgnoreCase(bkgColorStart.trim()) && !TextUtils.isEmpty(bkgColorEnd) && !"".equalsIgnoreCase(bkgColorEnd.trim())) {
                            tag_layout_gradient = NdnUtils.getGradientDrawable(bkgColorStart, bkgColorEnd, bkgDegree);
                        } else {
                            tag_layout_gradient = new GradientDrawable();
                            tag_layout_gradient.setColor(Color.TRANSPARENT);
                        }
                        // The shape is set after both branches, so the built gradient and the
                        // transparent fallback are both rectangles.
                        tag_layout_gradient.setShape(GradientDrawable.RECTANGLE);
                    }
                } else {
                    // Without a "bkg" object, a transparent rectangle still gives the corner
                    // radius and border below a drawable to draw on.
                    tag_layout_gradient = new GradientDrawable();
                    tag_layout_gradient.setColor(Color.TRANSPARENT);
                    tag_layout_gradient.setShape(GradientDrawable.RECTANGLE);
                }

                int tag_layout_cornerRadius = 0, tag_layout_cornerRadiusTopLeft = 0, tag_layout_cornerRadiusTopRight = 0, tag_layout_cornerRadiusBottomLeft = 0, tag_layout_cornerRadiusBottomRight = 0;
                // A "cornerRadius" key whose value is not an object leaves all five radii at 0.
                if (tagObject.has("cornerRadius")) {
                    JSONObject tagCornerRadius = tagObject.optJSONObject("cornerRadius");
                    if (tagCornerRadius != null) {
                        tag_layout_cornerRadius = NdnUtils.getIntFromString(tagCornerRadius.optString("app"));
                    }
                    // Per-corner radii are nested inside the "cornerRadius" object, each as its
                    // own object with an "app" value. A corner that is missing stays at 0.
                    JSONObject cornerRadiusTopLeft = tagCornerRadius != null ? tagCornerRadius.optJSONObject("topLeft") : null;
                    if (cornerRadiusTopLeft != null) {
                        tag_layout_cornerRadiusTopLeft = NdnUtils.getIntFromString(cornerRadiusTopLeft.optString("app"));
                    }
                    JSONObject cornerRadiusTopRight = tagCornerRadius != null ? tagCornerRadius.optJSONObject("topRight") : null;
                    if (cornerRadiusTopRight != null) {
                        tag_layout_cornerRadiusTopRight = NdnUtils.getIntFromString(cornerRadiusTopRight.optString("app"));
                    }
                    JSONObject cornerRadiusBottomLeft = tagCornerRadius != null ? tagCornerRadius.optJSONObject("bottomLeft") : null;
                    if (cornerRadiusBottomLeft != null) {
                        tag_layout_cornerRadiusBottomLeft = NdnUtils.getIntFromString(cornerRadiusBottomLeft.optString("app"));
                    }
                    JSONObject cornerRadiusBottomRight = tagCornerRadius != null ? tagCornerRadius.optJSONObject("bottomRight") : null;
                    if (cornerRadiusBottomRight != null) {
                        tag_layout_cornerRadiusBottomRight = NdnUtils.getIntFromString(cornerRadiusBottomRight.optString("app"));
                    }

                    // When the uniform radius is positive, all five values are converted from dp
                    // to pixels together.
                    if (tag_layout_cornerRadius > 0) {
                        tag_layout_cornerRadius = NdnUtils.convertDpToPx(tag_layout_cornerRadius);
                        tag_layout_cornerRadiusTopLeft = NdnUtils.convertDpToPx(tag_layout_cornerRadiusTopLeft);
                        tag_layout_cornerRadiusTopRight = NdnUtils.convertDpToPx(tag_layout_cornerRadiusTopRight);
                        tag_layout_cornerRadiusBottomLeft = NdnUtils.convertDpToPx(tag_layout_cornerRadiusBottomLeft);
                        tag_layout_cornerRadiusBottomRight = NdnUtils.convertDpToPx(tag_layout_cornerRadiusBottomRight);
                    }
                }
                // The drawable is still null here only when "bkg" has a type other than "color" or
                // "color_gradient" (compared ignoring case). It then gets the same transparent
                // rectangle.
                if (tag_layout_gradient == null) {
                    tag_layout_gradient = new GradientDrawable();
                    tag_layout_gradient.setColor(Color.TRANSPARENT);
                    tag_layout_gradient.setShape(GradientDrawable.RECTANGLE);
                }
                // When all four corner values are zero, the single radius applies to every corner.
                // Once any corner is non-zero, the single radius is ignored, and corners left at
                // zero are drawn square. For example, topLeft 8 with the others at 0 rounds only
                // the top-left corner.
                if (tag_layout_cornerRadiusTopLeft == 0 && tag_layout_cornerRadiusTopRight == 0 && tag_layout_cornerRadiusBottomRight == 0 && tag_layout_cornerRadiusBottomLeft == 0) {
                    tag_layout_gradient.setCornerRadius(tag_layout_cornerRadius);
                } else {
                    // setCornerRadii takes an x and a y radius for each corner, in the order
                    // top-left, top-right, bottom-right, bottom-left. That is why each value
                    // appears twice.
                    tag_layout_gradient.setCornerRadii(new float[]{tag_layout_cornerRadiusTopLeft, tag_layout_cornerRadiusTopLeft, tag_layout_cornerRadiusTopRight, tag_layout_cornerRadiusTopRight, tag_layout_cornerRadiusBottomRight, tag_layout_cornerRadiusBottomRight, tag_layout_cornerRadiusBottomLeft, tag_layout_cornerRadiusBottomLeft});
                }
                JSONObject tagBorderObject = tagObject.optJSONObject("border");
                int tag_layout_stroke_width = 0;
                if (tagBorderObject != null) {
                    tag_layout_stroke_color = tagBorderObject.optString("color");
                    // The border width is nested as border.width.app. Without it, the width stays
                    // 0 and no border is drawn.
                    JSONObject tagBorderWidth = tagBorderObject.optJSONObject("width");
                    if (tagBorderWidth != null) {
                        tag_layout_stroke_width = NdnUtils.getIntFromString(tagBorderWidth.optString("app"));
                    }
                    // The border color is passed through NdnUtils only when it is non-blank.
                    if (!"".equalsIgnoreCase(tag_layout_stroke_color.trim())) {
                        tag_layout_stroke_color = NdnUtils.checkAndAppendIfColorIsWithoutPrefix(tag_layout_stroke_color.trim());
                    }
                }
                // A width of zero or less draws no border, whatever the color. A color that
                // Color.parseColor rejects still draws a border of the given width, in
                // transparent.
                if (tag_layout_stroke_width > 0) {
                    tag_layout_stroke_width = NdnUtils.convertDpToPx(tag_layout_stroke_width);
                    try {
                        tag_layout_gradient.setStroke(tag_layout_stroke_width, Color.parseColor(tag_layout_stroke_color));
                    } catch (Exception e) {
                        tag_layout_gradient.setStroke(tag_layout_stroke_width, Color.TRANSPARENT);
                    }
                }

                // Only one card gets the background: the first visible layout in the order regular
                // vertical, snap-to-grid full list, left list, right list, snap-to-grid list only.
                // Every block below repeats this same order. If two layouts were visible at once,
                // changing the order in only one place would put the card style on one layout and
                // the text style on another. If none is visible, nothing is styled, but setTagText
                // still runs. All five layout views are dereferenced without a null check, so they
                // must be set before a non-null tag object arrives.
                if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                    tag_layout.setBackground(tag_layout_gradient);
                } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                    snapToGridFullTagLayout.setBackground(tag_layout_gradient);
                } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                    leftListTagLayout.setBackground(tag_layout_gradient);
                } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                    rightListTagLayout.setBackground(tag_layout_gradient);
                } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                    snapToGridTagLayout.setBackground(tag_layout_gradient);
                }

                // Without item params, the tag is treated as plain text. Only "timer", compared
                // ignoring case, switches to the two-view arrangement. Any other type, including a
                // null one, styles only the left text view.
                String tagType = "text";
                if (widgetDataItemParams != null) {
                    tagType = widgetDataItemParams.getTagType();
                }

                // Reset on every call so that an alignment from a previously bound tag does not
                // carry over when the new tag has no "timerAlignment". Any value other than
                // "left", compared ignoring case, keeps the timer on the right.
                tagTimerAlignment = "right";
                if (!TextUtils.isEmpty(tagObject.optString("timerAlignment"))) {
                    tagTimerAlignment = tagObject.optString("timerAlignment");
                }

                // The "text" style goes to the plain tag text. For a timer tag, that is the view
                // opposite the timer: the right view when timerAlignment is "left", otherwise the
                // left view. Any other tag type uses only the left view. For example, a "timer"
                // tag with timerAlignment "Left" styles tagRightText here and tagLeftText in the
                // textTimer block, because both comparisons ignore case.
                JSONObject tagTextObject = tagObject.optJSONObject("text");
                if (tagTextObject != null) {
                    String alignment = tagTextObject.optString("alignment");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, alignment);
                        } else {
                            NdnUtils.setTextViewAlignment(tagLeftText, alignment);
                        }
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagRightText : snapToGridFullTagLeftText, alignment);
                        } else {
                            NdnUtils.setTextViewAlignment(snapToGridFullTagLeftText, alignment);
                        }
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagRightText : leftListTagLeftText, alignment);
                        } else {
                            NdnUtils.setTextViewAlignment(leftListTagLeftText, alignment);
                        }
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagRightText : rightListTagLeftText, alignment);
                        } else {
                            NdnUtils.setTextViewAlignment(rightListTagLeftText, alignment);
                        }
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagRightText : snapToGridTagLeftText, alignment);
                        } else {
                            NdnUtils.setTextViewAlignment(snapToGridTagLeftText, alignment);
                        }
                    }
                    String textColor = tagTextObject.optString("color");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, textColor);
                        } else {
                            NdnUtils.setTextColor(tagLeftText, textColor);
                        }
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagRightText : snapToGridFullTagLeftText, textColor);
                        } else {
                            NdnUtils.setTextColor(snapToGridFullTagLeftText, textColor);
                        }
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagRightText : leftListTagLeftText, textColor);
                        } else {
                            NdnUtils.setTextColor(leftListTagLeftText, textColor);
                        }
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagRightText : rightListTagLeftText, textColor);
                        } else {
                            NdnUtils.setTextColor(rightListTagLeftText, textColor);
                        }
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagRightText : snapToGridTagLeftText, textColor);
                        } else {
                            NdnUtils.setTextColor(snapToGridTagLeftText, textColor);
                        }
                    }
                    // fontWeight stays null when the key is absent, and it is then handed to
                    // NdnUtils.getIntFromString as null.
                    String fontWeight = null;
                    if (tagTextObject.has("fontWeight")) {
                        fontWeight = tagTextObject.optString("fontWeight");
                    }
                    String fontFamily = tagTextObject.optString("fontFamily");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        } else {
                            NdnUtils.setFontFamily(context, tagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        }
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagRightText : snapToGridFullTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        } else {
                            NdnUtils.setFontFamily(context, snapToGridFullTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        }
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagRightText : leftListTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        } else {
                            NdnUtils.setFontFamily(context, leftListTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        }
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagRightText : rightListTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        } else {
                            NdnUtils.setFontFamily(context, rightListTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        }
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagRightText : snapToGridTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        } else {
                            NdnUtils.setFontFamily(context, snapToGridTagLeftText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                        }
                    }
                    // "size", "lineSpacing", "letterSpacing" and "maxLines" are read with
                    // getJSONObject, so each must be present inside "text". If one is missing, a
                    // JSONException jumps to the catch below. The background, alignment, color and
                    // font already applied stay in place. The remaining text properties, all timer
                    // styling and the margins are skipped, and the padding is dropped.
                    JSONObject tagTextSizeObject = tagTextObject.getJSONObject("size");
                    String textSize = tagTextSizeObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, textSize);
                        } else {
                            NdnUtils.setTextSize(tagLeftText, textSize);
                        }
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagRightText : snapToGridFullTagLeftText, textSize);
                        } else {
                            NdnUtils.setTextSize(snapToGridFullTagLeftText, textSize);
                        }
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagRightText : leftListTagLeftText, textSize);
                        } else {
                            NdnUtils.setTextSize(leftListTagLeftText, textSize);
                        }
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagRightText : rightListTagLeftText, textSize);
                        } else {
                            NdnUtils.setTextSize(rightListTagLeftText, textSize);
                        }
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagRightText : snapToGridTagLeftText, textSize);
                        } else {
                            NdnUtils.setTextSize(snapToGridTagLeftText, textSize);
                        }
                    }
                    JSONObject tagTextLineSpacingObject = tagTextObject.getJSONObject("lineSpacing");
                    String lineSpacing = tagTextLineSpacingObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, lineSpacing);
                        } else {
                            NdnUtils.setTextLineSpacing(tagLeftText, lineSpacing);
                        }
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagRightText : snapToGridFullTagLeftText, lineSpacing);
                        } else {
                            NdnUtils.setTextLineSpacing(snapToGridFullTagLeftText, lineSpacing);
                        }
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagRightText : leftListTagLeftText, lineSpacing);
                        } else {
                            NdnUtils.setTextLineSpacing(leftListTagLeftText, lineSpacing);
                        }
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagRightText : rightListTagLeftText, lineSpacing);
                        } else {
                            NdnUtils.setTextLineSpacing(rightListTagLeftText, lineSpacing);
                        }
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagRightText : snapToGridTagLeftText, lineSpacing);
                        } else {
                            NdnUtils.setTextLineSpacing(snapToGridTagLeftText, lineSpacing);
                        }
                    }
                    JSONObject tagTextLetterSpacingObject = tagTextObject.getJSONObject("letterSpacing");
                    String letterSpacing = tagTextLetterSpacingObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            // The text size read above is passed along with the letter spacing to
                            // NdnUtils.setTextLetterSpacing.
                            NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, letterSpacing, textSize);
                        } else {
                            NdnUtils.setTextLetterSpacing(tagLeftText, letterSpacing, textSize);
                        }
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagRightText : snapToGridFullTagLeftText, letterSpacing, textSize);
                        } else {
                            NdnUtils.setTextLetterSpacing(snapToGridFullTagLeftText, letterSpacing, textSize);
                        }
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagRightText : leftListTagLeftText, letterSpacing, textSize);
                        } else {
                            NdnUtils.setTextLetterSpacing(leftListTagLeftText, letterSpacing, textSize);
                        }
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagRightText : rightListTagLeftText, letterSpacing, textSize);
                        } else {
                            NdnUtils.setTextLetterSpacing(rightListTagLeftText, letterSpacing, textSize);
                        }
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagRightText : snapToGridTagLeftText, letterSpacing, textSize);
                        } else {
                            NdnUtils.setTextLetterSpacing(snapToGridTagLeftText, letterSpacing, textSize);
                        }
                    }
                    JSONObject tagTextMaxLinesObject = tagTextObject.getJSONObject("maxLines");
                    String maxLines = tagTextMaxLinesObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? tagRightText : tagLeftText, maxLines);
                        } else {
                            NdnUtils.setTextMaxLine(tagLeftText, maxLines);
                        }
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagRightText : snapToGridFullTagLeftText, maxLines);
                        } else {
                            NdnUtils.setTextMaxLine(snapToGridFullTagLeftText, maxLines);
                        }
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagRightText : leftListTagLeftText, maxLines);
                        } else {
                            NdnUtils.setTextMaxLine(leftListTagLeftText, maxLines);
                        }
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagRightText : rightListTagLeftText, maxLines);
                        } else {
                            NdnUtils.setTextMaxLine(rightListTagLeftText, maxLines);
                        }
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        if ("timer".equalsIgnoreCase(tagType)) {
                            NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagRightText : snapToGridTagLeftText, maxLines);
                        } else {
                            NdnUtils.setTextMaxLine(snapToGridTagLeftText, maxLines);
                        }
                    }
                }

                // Timer styling runs only for a "timer" tag that also has a "textTimer" object. It
                // always picks the mirror view of the one the "text" block chose, so the two
                // blocks never style the same view.
                JSONObject tagTextTimerObject = tagObject.optJSONObject("textTimer");
                if ("timer".equalsIgnoreCase(tagType) && tagTextTimerObject != null) {
                    String alignment = tagTextTimerObject.optString("alignment");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, alignment);
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagLeftText : snapToGridFullTagRightText, alignment);
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagLeftText : leftListTagRightText, alignment);
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagLeftText : rightListTagRightText, alignment);
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextViewAlignment("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagLeftText : snapToGridTagRightText, alignment);
                    }

                    String textColor = tagTextTimerObject.optString("color");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, textColor);
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagLeftText : snapToGridFullTagRightText, textColor);
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagLeftText : leftListTagRightText, textColor);
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagLeftText : rightListTagRightText, textColor);
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextColor("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagLeftText : snapToGridTagRightText, textColor);
                    }

                    String fontWeight = null;
                    if (tagTextTimerObject.has("fontWeight")) {
                        fontWeight = tagTextTimerObject.optString("fontWeight");
                    }
                    String fontFamily = tagTextTimerObject.optString("fontFamily");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagLeftText : snapToGridFullTagRightText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagLeftText : leftListTagRightText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagLeftText : rightListTagRightText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setFontFamily(context, "left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagLeftText : snapToGridTagRightText, fontFamily, NdnUtils.getIntFromString(fontWeight));
                    }

                    // As in "text", the keys "size", "lineSpacing", "letterSpacing" and "maxLines"
                    // are required inside "textTimer". A missing one throws after the timer's
                    // alignment, color and font are set, and it skips the margins and padding.
                    JSONObject tagTextSizeObject = tagTextTimerObject.getJSONObject("size");
                    String textSize = tagTextSizeObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, textSize);
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagLeftText : snapToGridFullTagRightText, textSize);
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagLeftText : leftListTagRightText, textSize);
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagLeftText : rightListTagRightText, textSize);
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextSize("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagLeftText : snapToGridTagRightText, textSize);
                    }

                    JSONObject tagTextLineSpacingObject = tagTextTimerObject.getJSONObject("lineSpacing");
                    String lineSpacing = tagTextLineSpacingObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, lineSpacing);
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagLeftText : snapToGridFullTagRightText, lineSpacing);
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagLeftText : leftListTagRightText, lineSpacing);
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagLeftText : rightListTagRightText, lineSpacing);
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLineSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagLeftText : snapToGridTagRightText, lineSpacing);
                    }

                    JSONObject tagTextLetterSpacingObject = tagTextTimerObject.getJSONObject("letterSpacing");
                    String letterSpacing = tagTextLetterSpacingObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        // Here textSize is the timer's own size from "textTimer", not the plain
                        // text's size, because each block declares its own.
                        NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, letterSpacing, textSize);
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagLeftText : snapToGridFullTagRightText, letterSpacing, textSize);
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagLeftText : leftListTagRightText, letterSpacing, textSize);
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagLeftText : rightListTagRightText, letterSpacing, textSize);
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextLetterSpacing("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagLeftText : snapToGridTagRightText, letterSpacing, textSize);
                    }

                    JSONObject tagTextMaxLinesObject = tagTextTimerObject.getJSONObject("maxLines");
                    String maxLines = tagTextMaxLinesObject.optString("app");
                    if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? tagLeftText : tagRightText, maxLines);
                    } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridFullTagLeftText : snapToGridFullTagRightText, maxLines);
                    } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? leftListTagLeftText : leftListTagRightText, maxLines);
                    } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? rightListTagLeftText : rightListTagRightText, maxLines);
                    } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                        NdnUtils.setTextMaxLine("left".equalsIgnoreCase(tagTimerAlignment) ? snapToGridTagLeftText : snapToGridTagRightText, maxLines);
                    }
                }

                // A "margin" value that is not an object is ignored. When it is an object, the
                // four sides "left", "right", "top" and "bottom" are all required. A missing side
                // throws before any margin is applied and skips the padding as well. Each side's
                // "app" value is treated as dp and converted to pixels.
                if (tagObject.has("margin")) {
                    JSONObject marginObject = tagObject.optJSONObject("margin");
                    if (marginObject != null) {
                        JSONObject marginLeftObject = marginObject.getJSONObject("left");
                        int marginLeft = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(marginLeftObject.optString("app")));
                        JSONObject marginRightObject = marginObject.getJSONObject("right");
                        int marginRight = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(marginRightObject.optString("app")));
                        JSONObject marginTopObject = marginObject.getJSONObject("top");
                        int marginTop = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(marginTopObject.optString("app")));
                        JSONObject marginBottomObject = marginObject.getJSONObject("bottom");
                        int marginBottom = NdnUtils.convertDpToPx(NdnUtils.getIntFromString(marginBottomObject.optString("app")));

                        if (regularVerticalLayout.getVisibility() == View.VISIBLE) {
                            // Each tag card's layout params are cast to
                            // RelativeLayout.LayoutParams, so every tag card must sit directly
                            // inside a RelativeLayout. Otherwise a ClassCastException escapes,
                            // since only JSONException is caught, and setTagText is not reached.
                            // Passing the params back through setLayoutParams makes the changed
                            // margins take effect.
                            RelativeLayout.LayoutParams tagLayoutParams = (RelativeLayout.LayoutParams) tag_layout.getLayoutParams();
                            tagLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                            tag_layout.setLayoutParams(tagLayoutParams);
                        } else if (snapToGridFullListLayout.getVisibility() == View.VISIBLE) {
                            RelativeLayout.LayoutParams tagLayoutParams = (RelativeLayout.LayoutParams) snapToGridFullTagLayout.getLayoutParams();
                            tagLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                            snapToGridFullTagLayout.setLayoutParams(tagLayoutParams);
                        } else if (leftListWidgetLayout.getVisibility() == View.VISIBLE) {
                            RelativeLayout.LayoutParams tagLayoutParams = (RelativeLayout.LayoutParams) leftListTagLayout.getLayoutParams();
                            tagLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                            leftListTagLayout.setLayoutParams(tagLayoutParams);
                        } else if (rightListWidgetLayout.getVisibility() == View.VISIBLE) {
                            RelativeLayout.LayoutParams tagLayoutParams = (RelativeLayout.LayoutParams) rightListTagLayout.getLayoutParams();
                            tagLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                            rightListTagLayout.setLayoutParams(tagLayoutParams);
                        } else if (snapToGridListOnlyLayout.getVisibility() == View.VISIBLE) {
                            RelativeLayout.LayoutParams tagLayoutParams = (RelativeLayout.LayoutParams) snapToGridTagLayout.getLayoutParams();
                            tagLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                            snapToGridTagLayout.setLayoutParams(tagLayoutParams);
                        }
                    }
                }

                // Padding is forwarded only when "padding" is an object. Otherwise setTagText
                // receives null.
                JSONObject tagPaddingObject = null;
                if (tagObject.has("padding")) {
                    tagPaddingObject = tagObject.optJSONObject("padding");
                }

                setTagText(widgetDataItemParams, tagPaddingObject, snapToGridColumnCount);
            } catch (JSONException e) {
                setTagText(widgetDataItemParams, null, snapToGridColumnCount);
                e.printStackTrace();
                if (errorLogListener != null) {
                    errorLogListener.ndnErrorLog(e);
                }
            }
        } else {
            // Even without a tag object, the text is still set, with null padding.
            setTagText(widgetDataItemParams, null, snapToGridColumnCount);
        }
    }
}
