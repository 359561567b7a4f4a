/*
 * A LinearLayout that inflates a title, a subtitle and a RecyclerView into itself and binds them
 * with ButterKnife in its constructor. The setters pass the adapter, layout manager and
 * decorations straight to the RecyclerView. The title and subtitle are shown only when given
 * non-empty text. Only the two-argument constructor exists, so this is built from XML.
 */
package com.fsn.nykaa.checkout_v2.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nykaa.checkout_v2.views.adapters.GenericAdapter;
import com.fsn.nykaa.superstore.R;

public class HorizontalScrollingWidget<T> extends LinearLayout {
    @BindView(R.id.tvTitle)
    protected TextView mTvTitle;
    @BindView(R.id.tvSubTitle)
    protected TextView mTvSubTitle;
    @BindView(R.id.rvItems)
    protected RecyclerView mRvItems;

    public HorizontalScrollingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, the layout's views become children of this widget.
        // ButterKnife.bind must follow, since the annotated fields stay null until it runs.
        View view = inflater.inflate(R.layout.layout_horizontal_scrolling_widget, this, true);
        ButterKnife.bind(this, view);

    }

    public RecyclerView getRecyclerView() {
        return mRvItems;
    }

    public void setAdapter(GenericAdapter genericAdapter) {
        mRvItems.setAdapter(genericAdapter);
    }

    /**
     * addItemDecoration appends, so each call adds another decoration on top of any earlier ones.
     */
    public void setItemDecorator(RecyclerView.ItemDecoration itemDecorator) {
        mRvItems.addItemDecoration(itemDecorator);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRvItems.setLayoutManager(layoutManager);
    }

    public void setSubTitle(String subTitle) {
        // Null or empty text hides the view with GONE, so it takes no space. Otherwise it is made
        // visible, undoing any earlier hide.
        mTvSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        mTvSubTitle.setText(subTitle);
    }

    public void setTitle(String title) {
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        mTvTitle.setText(title);
    }
}
