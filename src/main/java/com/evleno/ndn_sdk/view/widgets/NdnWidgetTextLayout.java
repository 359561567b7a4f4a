/*
 * Shows a title, a subtitle and a description, plus an optional likes/views row, inflating one of
 * two layouts chosen by the global store type. Text setters show a TextView when given non-empty
 * text and hide it otherwise, returning whether it became visible; hasText reads those
 * visibilities back. When XML attributes are present, they set left alignment, pixel text sizes
 * and a fixed height for the inner text container, and the dp size setters called later override
 * them. Colours come from ints, from resources, or from setDefaultColor, which picks a palette
 * with the same store-type test.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.config.NdnEnvironment;
import com.evleno.ndn_sdk.config.Store;

public class NdnWidgetTextLayout extends LinearLayout {
    TextView txtTitle;
    TextView txtDescription;
    TextView txtSubTitle;
    TextView txtViewsCount, txtLikesCount;
    LinearLayout youtubeLikesAndViewsLayout, youtube_like_layout, youtube_view_layout;

    public NdnWidgetTextLayout(Context context) {
        super(context);
        initialize(null);
    }

    public NdnWidgetTextLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public NdnWidgetTextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    /**
     * Called from each constructor; the no-attribute constructor passes null, so only inflation
     * and view lookup happen then.
     */
    private void initialize(AttributeSet attrs) {
        // Fashion and international fashion share one layout, and every other store type, unknown
        // ones included, gets the beauty layout. Both layouts must define every id looked up
        // below.
        if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
            inflate(getContext(), R.layout.ndn_text_layout_fashion, this);
        } else {
            inflate(getContext(), R.layout.ndn_text_layout_beauty, this);
        }
        txtTitle = findViewById(R.id.txt_title);
        txtSubTitle = findViewById(R.id.txt_sub_title);
        txtDescription = findViewById(R.id.txt_description);
        youtubeLikesAndViewsLayout = findViewById(R.id.youtube_likes_and_views);
        youtube_like_layout = findViewById(R.id.youtube_like_layout);
        youtube_view_layout = findViewById(R.id.youtube_view_layout);
        txtViewsCount = findViewById(R.id.txt_views_count);
        txtLikesCount = findViewById(R.id.txt_likes_count);
        // Without attributes, text sizes and container height stay as the inflated layout defines
        // them.
        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NdnWidgetTextLayout);
        // This goes through the overridden setGravity, so only the three text views align to
        // START, not this layout's children.
        if (a.getBoolean(R.styleable.NdnWidgetTextLayout_shouldLeftAlign, false)) {
            setGravity(Gravity.START);
        }

        // Defaults are converted from sp to pixels to match the pixel result of getDimension. For
        // example, at a scaled density of 2.0, 16sp becomes 32px, and setSize then applies it as
        // px so it is not scaled twice.
        float titleTextSize = a.getDimension(R.styleable.NdnWidgetTextLayout_titleTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, getResources().getDisplayMetrics()));
        float subtitleTextSize = a.getDimension(R.styleable.NdnWidgetTextLayout_subtitleTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics()));
        float descriptionTextSize = a.getDimension(R.styleable.NdnWidgetTextLayout_descriptionTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics()));
        // Defaults to 0, which setLayoutHeight turns into WRAP_CONTENT.
        int layoutHeight = a.getDimensionPixelSize(R.styleable.NdnWidgetTextLayout_layoutSize, 0);
        setLayoutHeight(layoutHeight);
        setSize(txtTitle, titleTextSize);
        setSize(txtSubTitle, subtitleTextSize);
        setSize(txtDescription, descriptionTextSize);
        // Returns the TypedArray for reuse; nothing may be read from a after this.
        a.recycle();
    }

    /**
     * Resizes the inner container layout_widget_item_text, not this view; the cast requires that
     * container's parent to be a LinearLayout. Any value of 0 or less means wrap content: 120 sets
     * 120px, while 0 or -1 wraps.
     */
    private void setLayoutHeight(int layoutHeightInPX) {
        ViewGroup layout = findViewById(R.id.layout_widget_item_text);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        if (layoutHeightInPX > 0) {
            layoutParams.height = layoutHeightInPX;
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        layout.setLayoutParams(layoutParams);
    }

    /**
     * Applies one colour to all three text views.
     */
    public void setColor(@ColorInt int color) {
        setColor(color, color, color);
    }

    public void setColor(@ColorInt int titleColor, @ColorInt int subTitleColor, @ColorInt int descriptionColor) {
        txtTitle.setTextColor(titleColor);
        txtSubTitle.setTextColor(subTitleColor);
        txtDescription.setTextColor(descriptionColor);
    }

    public void setColorFromResource(@ColorRes int colorId) {
        setColorFromResource(colorId, colorId, colorId);
    }

    /**
     * Each id is resolved through ContextCompat.getColor, so an unknown id throws
     * Resources.NotFoundException before any colour is applied.
     */
    public void setColorFromResource(@ColorRes int titleColorId, @ColorRes int subTitleColorId, @ColorRes int descriptionColorId) {
        setColor(
                ContextCompat.getColor(getContext(), titleColorId),
                ContextCompat.getColor(getContext(), subTitleColorId),
                ContextCompat.getColor(getContext(), descriptionColorId)
        );
    }

    /**
     * Uses the same store-type test as initialize, so the palette matches the inflated layout.
     */
    public void setDefaultColor() {
        if (NdnEnvironment.STORE_TYPE.equals(Store.FASHION.getStoreType()) || NdnEnvironment.STORE_TYPE.equals(Store.INTERNATIONAL_FASHION.getStoreType())) {
            setColorFromResource(R.color.ndn_black, R.color.ndn_steel, R.color.ndn_black);
        } else {
            setColorFromResource(R.color.ndn_beauty_titles, R.color.ndn_beauty_subtitle, R.color.ndn_beauty_description);
        }

    }

    /**
     * Takes pixels, matching what TypedArray.getDimension returns in initialize.
     */
    private void setSize(TextView textView, float sizeInPx) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPx);
    }

    /**
     * Unlike setSize, this reads the value as dp, so 16 here renders larger than 16px on any
     * density above 1.
     */
    public void setTitleSize(float sizeInDp) {
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeInDp);
    }

    public void setSubTitleSize(float sizeInDp) {
        txtSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeInDp);
    }

    public void setDescriptionSize(float sizeInDp) {
        txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeInDp);
    }

    /**
     * Returns true only when the text was non-empty and the title is now visible.
     */
    public boolean setTitle(String text) {
        return setTextView(txtTitle, text);
    }

    public boolean setSubTitle(String text) {
        return setTextView(txtSubTitle, text);
    }

    public boolean setDescription(String text) {
        return setTextView(txtDescription, text);
    }

    /**
     * Uses |= rather than ||, so all three views are set even after one succeeds; the result is
     * true if at least one became visible.
     */
    public boolean setText(Spannable title, String subTitle, String description) {
        boolean status = setTextView(txtTitle, title);
        status |= setTextView(txtSubTitle, subTitle);
        status |= setTextView(txtDescription, description);
        return status;
    }

    public boolean setTitle(Spannable text) {
        return setTextView(txtTitle, text);
    }

    public boolean setSubTitle(Spannable text) {
        return setTextView(txtSubTitle, text);
    }

    /**
     * Each branch shows the outer row and only the sub-rows that have text, showing the Spannables
     * as given. When both are empty, only the outer row is hidden, and the sub-rows keep their
     * earlier visibility and text.
     */
    public void setYouTubeLikeAndView(Spannable likes, Spannable views) {
        if (!TextUtils.isEmpty(likes) && !TextUtils.isEmpty(views)) {
            youtubeLikesAndViewsLayout.setVisibility(VISIBLE);
            youtube_like_layout.setVisibility(VISIBLE);
            youtube_view_layout.setVisibility(VISIBLE);
            txtViewsCount.setText(views);
            txtLikesCount.setText(likes);
        } else if (!TextUtils.isEmpty(likes)) {
            youtubeLikesAndViewsLayout.setVisibility(VISIBLE);
            youtube_like_layout.setVisibility(VISIBLE);
            txtLikesCount.setText(likes);
            youtube_view_layout.setVisibility(GONE);
        } else if (!TextUtils.isEmpty(views)) {
            youtubeLikesAndViewsLayout.setVisibility(VISIBLE);
            youtube_like_layout.setVisibility(GONE);
            youtube_view_layout.setVisibility(VISIBLE);
            txtViewsCount.setText(views);
        } else {
            youtubeLikesAndViewsLayout.setVisibility(GONE);
        }
    }

    /**
     * Uses the same branching as the Spannable version but appends a fixed English suffix; for
     * example, likes "12" becomes "12 likes".
     */
    public void setYouTubeLikeAndView(String likes, String views) {
        if (!TextUtils.isEmpty(likes) && !TextUtils.isEmpty(views)) {
            youtubeLikesAndViewsLayout.setVisibility(VISIBLE);
            youtube_like_layout.setVisibility(VISIBLE);
            youtube_view_layout.setVisibility(VISIBLE);
            txtViewsCount.setText(views + " views");
            txtLikesCount.setText(likes + " likes");
        } else if (!TextUtils.isEmpty(likes)) {
            youtubeLikesAndViewsLayout.setVisibility(VISIBLE);
            youtube_like_layout.setVisibility(VISIBLE);
            txtLikesCount.setText(likes + " likes");
            youtube_view_layout.setVisibility(GONE);
        } else if (!TextUtils.isEmpty(views)) {
            youtubeLikesAndViewsLayout.setVisibility(VISIBLE);
            youtube_like_layout.setVisibility(GONE);
            youtube_view_layout.setVisibility(VISIBLE);
            txtViewsCount.setText(views + " views");
        } else {
            youtubeLikesAndViewsLayout.setVisibility(GONE);
        }
    }

    public void setYouTubeLikeAndViewInvisible() {
        youtubeLikesAndViewsLayout.setVisibility(GONE);
    }

    public boolean setDescription(Spannable text) {
        return setTextView(txtDescription, text);
    }

    /**
     * Does not call super, so this LinearLayout's own child gravity never changes and gravity
     * applies only to the text inside each view. The null check skips calls that arrive before
     * initialize has bound the views.
     */
    @Override
    public void setGravity(int gravity) {
        if (txtTitle == null) {
            return;
        }
        txtTitle.setGravity(gravity);
        txtSubTitle.setGravity(gravity);
        txtDescription.setGravity(gravity);
    }

    public void setSubTitleMaxLine(int maxLine) {
        txtSubTitle.setMaxLines(maxLine);
    }

    /**
     * TextView.setLineHeight exists only from API 28, so callers must check the version; the value
     * is in pixels and goes to all three views.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void setLineHeight(final int lineHeight) {
        txtTitle.setLineHeight(lineHeight);
        txtSubTitle.setLineHeight(lineHeight);
        txtDescription.setLineHeight(lineHeight);
    }

    /**
     * TextUtils.isEmpty treats null and "" as empty but not whitespace, so " " is shown; the
     * Spannable overload below trims first.
     */
    private boolean setTextView(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
            return false;
        }
        textView.setText(text);
        textView.setVisibility(VISIBLE);
        return true;
    }

    /**
     * Trims before testing, so a Spannable made only of spaces hides the view and returns false.
     */
    private boolean setTextView(TextView textView, Spannable text) {
        if (text == null || text.toString().trim().length() == 0) {
            textView.setVisibility(GONE);
            return false;
        }
        textView.setText(text);
        textView.setVisibility(VISIBLE);
        return true;
    }

    /**
     * Empty strings make each setter hide its view, so hasText returns false afterwards.
     */
    public void clearText() {
        setTitle("");
        setSubTitle("");
        setDescription("");
    }

    /**
     * Reflects only the visibility set by the text setters, not the text the views hold.
     */
    public boolean hasText() {
        return txtTitle.getVisibility() == VISIBLE ||
                txtSubTitle.getVisibility() == VISIBLE ||
                txtDescription.getVisibility() == VISIBLE;
    }
}
