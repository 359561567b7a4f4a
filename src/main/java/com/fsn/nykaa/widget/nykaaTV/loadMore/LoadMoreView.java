/*
 * Footer view that inflates a layout holding a load-more button, a message and a progress bar, and
 * on each setState shows exactly one of them. A button click reaches onLoadMore through the
 * generated binding, which then calls whichever listener the latest setState stored.
 */
package com.fsn.nykaa.widget.nykaaTV.loadMore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.superstore.R;

public class LoadMoreView extends FrameLayout {

    public interface LoadMoreListener {
        void onLoadMoreRequested();
    }

    @BindView(R.id.btn_load_more)
    Button mBtnLoadMore;
    @BindView(R.id.tv_message)
    TextView mMessage;
    @BindView(R.id.pb_more)
    ProgressBar mPBMore;

    private LoadMoreListener listener;

    public LoadMoreView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // With this as the root, the layout is attached and this view itself is returned, so these
        // params make the footer full width and as tall as its content.
        View view = inflate(getContext(), R.layout.nykaa_tv_load_more_content_view, this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);

        // This has to run after bind, because the bound fields are null until then.
        TextStyleUtils.applyFontToAll(getContext(), new TextView[]{mMessage}, R.font.inter_regular);
        TextStyleUtils.applyFontToAll(getContext(), new TextView[]{mBtnLoadMore}, R.font.inter_semibold);
    }

    public void setState(LoadMoreState state, LoadMoreListener listener) {
        this.listener = listener;
        if (state.isLoading()) {
            mPBMore.setVisibility(VISIBLE);
            mBtnLoadMore.setVisibility(GONE);
            mMessage.setVisibility(GONE);
        } else {
            mPBMore.setVisibility(GONE);
            // Example: when getTotalCount() returns 0 the footer shows "No comments found."; when
            // it is nonzero and getLoadedCount() returns 0 it shows "You have seen all the
            // comments."; when both are nonzero it shows the button.
            if (state.getTotalCount() == 0 || state.getLoadedCount() == 0) {
                mMessage.setText(state.getTotalCount() == 0 ? "No comments found." : "You have seen all the comments.");
                mMessage.setVisibility(VISIBLE);
                mBtnLoadMore.setVisibility(GONE);
            } else {
                mBtnLoadMore.setVisibility(VISIBLE);
                mMessage.setVisibility(GONE);
            }
        }
    }

    @OnClick(R.id.btn_load_more)
    protected void onLoadMore() {
        // The listener is null if setState was never called or was passed null, and a click then
        // does nothing.
        if (listener != null)
            listener.onLoadMoreRequested();
    }


}
