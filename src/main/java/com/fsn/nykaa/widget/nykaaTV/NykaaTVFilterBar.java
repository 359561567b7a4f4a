/*
 * A flat card bar showing a filter title, a filter button and a selected-checkmark. It inflates
 * its layout into itself, binds the child views with ButterKnife and restyles the three texts
 * while keeping their original colors. The owner shows or hides the button and the checkmark and
 * receives button taps through FilterListener, which is set with setListener.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

public class NykaaTVFilterBar extends CardView {

    public interface FilterListener {
        void onFilterClicked();
    }

    @BindView(R.id.filter_image_view_checkmark)
    ImageView mIVFilterSelected;
    @BindView(R.id.tv_filter_title)
    TextView mFilterTitle;
    @BindView(R.id.filter_text_view)
    TextView mFilterTextView;
    @BindView(R.id.txt_filter_value)
    TextView mTextFilterValue;
    @BindView(R.id.filter_btn_layout)
    View mFilterBtn;

    /**
     * This is the only constructor and it takes attributes, so the bar is built from XML layouts.
     */
    public NykaaTVFilterBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }


    private void initView() {
        View inflate = inflate(getContext(), R.layout.nykaa_tv_filter_bar, this);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Binding precedes the styling calls; before it the fields are null and applyTextStyle
        // would skip them.
        ButterKnife.bind(this, inflate);

        setRadius(0);
        setUseCompatPadding(false);
        setPreventCornerOverlap(true);

        applyTextStyle(mFilterTitle, TypographyResolver.TextStyle2.SubtitleLarge);
        applyTextStyle(mFilterTextView, TypographyResolver.TextStyle2.BodyXSmall);
        applyTextStyle(mTextFilterValue, TypographyResolver.TextStyle2.BodyXSmall);
    }

    // Applies the typography style while keeping the view's original text colors.
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle) {
        // A missing view is skipped instead of throwing.
        if (textView == null) return;

        // The colors are saved before styling and restored afterwards so the style cannot change
        // them.
        final ColorStateList textColors = textView.getTextColors();

        TextStyler.Companion.applyTextStyle(textView, getContext(), textStyle);

        textView.setTextColor(textColors);
    }

    public void setFilterButtonVisible(boolean visible) {
        // GONE also removes the button from layout, so the bar's other content takes the freed
        // space.
        mFilterBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isFilterButtonVisible() {
        // Treats both INVISIBLE and GONE as hidden.
        return mFilterBtn.getVisibility() == View.VISIBLE;
    }

    public void setSelectedIndicatorVisible(boolean visible) {
        mIVFilterSelected.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.filter_btn_layout)
    public void openFilters() {
        // Taps are dropped until a listener has been set.
        if (filterListener != null) {
            filterListener.onFilterClicked();
        }
    }

    public void setFilterTitle(final String filterTitle) {
        // A null or empty title keeps the text already shown.
        if (!TextUtils.isEmpty(filterTitle)) {
            mFilterTitle.setText(filterTitle);
        }
    }

    private FilterListener filterListener;

    public void setListener(FilterListener mListener) {
        this.filterListener = mListener;
    }
}
