/*
 * One row of a filter option list: a label with a tick that shows whether the option is selected.
 * It inflates its layout into itself, binds the two views with ButterKnife and styles the label
 * while keeping its colors. setData then copies one FilterOption into the row.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.model.objects.nykaaTV.FilterOption;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

public class NykaaTVFilterOptionItemView extends RelativeLayout {

    public interface OptionSelectedListener {
        void onOptionSelected(FilterOption filterOption, int position);
    }

    @BindView(R.id.text_view)
    TextView mTitle;
    @BindView(R.id.iv_tick)
    ImageView mTick;

    /**
     * This is the only constructor and it takes no attributes, so rows are created in code.
     */
    public NykaaTVFilterOptionItemView(Context context) {
        super(context);

        initView();
    }

    private void initView() {
        View inflate = inflate(getContext(), R.layout.nykaa_tv_filter_option_view, this);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this, inflate);

        // Apply the typography style but keep the original text colors.
        final ColorStateList textColors = mTitle.getTextColors();
        TextStyler.Companion.applyTextStyle(mTitle, getContext(), TypographyResolver.TextStyle2.BodyLarge);
        mTitle.setTextColor(textColors);
    }

    public void setData(FilterOption data) {
        // A null or empty label leaves the previous text, so a reused row keeps its old label.
        if (!TextUtils.isEmpty(data.getLabel())) {
            mTitle.setText(data.getLabel());
        }

        // Hidden ticks use GONE, so an unselected row reserves no space for the tick.
        mTick.setVisibility((data.isSelected())? View.VISIBLE : View.GONE);
    }

}
