/*
 * Compound view that shows an item's title, subtitle and description stacked, with spacers between
 * them. The constructor inflates the child views and applies the XML attributes once: alignment,
 * text sizes, container height, boldness, typography, and whether subtitle and description may
 * show. bindTexts is then called for each item. It hides empty texts, shows a spacer only between
 * two texts that are present, and reports whether any text was set.
 */
package com.fsn.nykaa.dynamichomepage.core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsn.nykaa.Styleables;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

/***
 * Represents UI for texts in an {@link WidgetItem}
 */
public class WidgetItemTextLayout extends LinearLayout {

    TextView titleTextView;
    TextView subtitleTextView;
    TextView descriptionTextView;
    View titleBottomSpacer;
    View subtitleBottomSpacer;
    private LinearLayout textContainer;
    /**
     * Set only from XML attributes, where they default to true; when false they hide a non-empty
     * subtitle or description.
     */
    private boolean showDescription, showSubtitle;

    public WidgetItemTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        final View view = View.inflate(getContext(), R.layout.dnmh_offer_text_layout, this);

        titleTextView = view.findViewById(R.id.titleView);
        subtitleTextView = view.findViewById(R.id.subtitleView);
        descriptionTextView = view.findViewById(R.id.descriptionView);
        titleBottomSpacer = view.findViewById(R.id.titleBottomSpacer);
        subtitleBottomSpacer = view.findViewById(R.id.subtitleBottomSpacer);
        textContainer = view.findViewById(R.id.layoutWidgetItemText);

        //Handle Attributes params
        if (attrs != null) {
            // With null attrs this block is skipped: showSubtitle and showDescription stay false,
            // and those views always hide.
            final TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.WidgetItemTextLayout);

            boolean leftAlignItems = a.getBoolean(R.styleable.WidgetItemTextLayout_witl_left_align_items, false);
            if (leftAlignItems) {
                titleTextView.setGravity(Gravity.LEFT);
                subtitleTextView.setGravity(Gravity.LEFT);
                descriptionTextView.setGravity(Gravity.LEFT);
            }

            // Sizes come in pixels; 0 means the attribute was absent, which later selects a dp
            // default.
            int titleTextSize = a.getDimensionPixelSize(R.styleable.WidgetItemTextLayout_witl_title_text_size, 0);
            int subtitleTextSize = a.getDimensionPixelSize(R.styleable.WidgetItemTextLayout_witl_subtitle_text_size, 0);
            int descriptionTextSize = a.getDimensionPixelSize(R.styleable.WidgetItemTextLayout_witl_description_text_size, 0);
            int itemTextHeight = a.getDimensionPixelSize(R.styleable.WidgetItemTextLayout_witl_item_text_height, 0);
            setLayoutHeight(textContainer, itemTextHeight);
            setTextSizeOrDefault(titleTextView, titleTextSize, 16);
            setTextSizeOrDefault(subtitleTextView, subtitleTextSize, 14);
            setTextSizeOrDefault(descriptionTextView, descriptionTextSize, 14);

            showDescription = a.getBoolean(R.styleable.WidgetItemTextLayout_witl_show_description, true);
            showSubtitle = a.getBoolean(R.styleable.WidgetItemTextLayout_witl_show_subtitle, true);
            // Only an explicit false changes the title, to a normal typeface; applyTextStyle runs
            // afterwards on the same view.
            if (!a.getBoolean(R.styleable.WidgetItemTextLayout_witl_title_bold, true)) {
                titleTextView.setTypeface(null, Typeface.NORMAL);
            }
            // Apply typography styles, keeping the existing text colors
            applyTextStyle(titleTextView, TypographyResolver.TextStyle2.BodyLarge);
            applyTextStyle(subtitleTextView, TypographyResolver.TextStyle2.BodyMedium);
            applyTextStyle(descriptionTextView, TypographyResolver.TextStyle2.BodyMedium);

        }

    }

    /**
     * A positive height fixes the container's height in pixels, and 0 or less makes it wrap its
     * content. The cast requires the container to carry LinearLayout params.
     */
    private void setLayoutHeight(LinearLayout linearLayout, int height) {
        final LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
        if (height > 0)
            layoutParams.height = height;
        else
            layoutParams.height = LayoutParams.WRAP_CONTENT;
        linearLayout.setLayoutParams(layoutParams);
    }

    /**
     * A positive size is applied in pixels; otherwise the dp default is used, so a missing title
     * size gives 16dp.
     */
    private void setTextSizeOrDefault(TextView textView, int textSize, float defaultValue) {
        if (textSize > 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        else
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultValue);
    }

    /**
     * Saves the colors before styling and restores them afterwards, so the style cannot replace
     * them.
     */
    private void applyTextStyle(TextView view, TypographyResolver.TextStyle2 style) {
        if (view == null) return;
        ColorStateList existingColors = view.getTextColors();
        TextStyler.Companion.applyTextStyle(view, getContext(), style);
        view.setTextColor(existingColors);
    }

    private boolean setSpannableText(TextView textView, Spannable text) {
        // Whitespace-only text counts as empty, so "  " hides the view and returns false.
        if (text != null && text.toString().trim().length() != 0) {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
            return true;
        } else {
            textView.setVisibility(GONE);
            return false;
        }
    }

    /**
     * Returns true for any non-blank text even when showOverride is false and the view stays
     * hidden; bindTexts uses that result for its spacers and its own return value.
     */
    private boolean setTextOrHide(TextView textView, String text, boolean showOverride) {
        if (text != null && text.trim().length() != 0) {
            textView.setText(text);
            if (showOverride) {
                textView.setVisibility(VISIBLE);
            } else {
                textView.setVisibility(GONE);
            }
            return true;
        } else {
            textView.setVisibility(GONE);
            return false;
        }
    }

    /**
     * Binds text data to UI and shows or hides text views based on data
     *
     * @return true if atleast one text is not empty. False if all texts are empty
     */
    public boolean bindTexts(Spannable title, String subtitle, String description) {
        // The title has no show flag; it is visible whenever it is non-blank.
        boolean isTitleShown = setSpannableText(titleTextView, title);
        boolean isSubtitleShown = setTextOrHide(subtitleTextView, subtitle, showSubtitle);
        boolean isDescriptionShown = setTextOrHide(descriptionTextView, description, showDescription);

        // Spacer rules use the setters' results. With showSubtitle false and subtitle "Sale", the
        // subtitle is hidden yet still counts, so a title plus that subtitle makes the title
        // spacer visible.
        if (isTitleShown && (isSubtitleShown || isDescriptionShown)) {
            titleBottomSpacer.setVisibility(VISIBLE);
        } else {
            titleBottomSpacer.setVisibility(GONE);
        }
        if (isSubtitleShown && isDescriptionShown) {
            subtitleBottomSpacer.setVisibility(VISIBLE);
        } else {
            subtitleBottomSpacer.setVisibility(GONE);
        }
        // False only when all three texts are null or blank.
        return isDescriptionShown || isSubtitleShown || isTitleShown;
    }

}
