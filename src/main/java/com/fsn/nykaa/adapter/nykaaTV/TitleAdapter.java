package com.fsn.nykaa.adapter.nykaaTV;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.adapter.ProductListAdapter;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.fragments.ProductListFragment;
import com.fsn.nykaa.superstore.R;

/**
 * A product list with a single title row as its header and a footer that exists only while
 * pageIndex is non-negative.
 */
public class TitleAdapter extends ProductListAdapter {

    private String title;
    private ProductListFragment.ProductClickListener clickListener;
    /**
     * Returned as the header count, so 0 shows no title row and 1 shows one.
     */
    private int headerCount = 0;

    public TitleAdapter(Context context, ProductListFragment.ProductClickListener productListener, FilterQuery filterQuery, RelativeLayout errorView,
                        ProductViewType productViewType, ProductListFragment.OnGuestLoginClickListener listener) {
        super(context, productListener, filterQuery, errorView, productViewType, listener, "");
        this.clickListener = productListener;
    }

    public void setViewType(int viewType) {
        this.headerCount = viewType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getFooterCount() {
        // There is one footer row while pageIndex is zero or more, and none once it goes negative.
        return pageIndex >= 0 ? 1 : 0;
    }

    @Override
    public int getHeaderCount() {
        return headerCount;
    }

    @Override
    public TitleViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.layout_list_title, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        // An empty or null title leaves whatever text the layout or a reused holder already shows.
        if(!TextUtils.isEmpty(title)){
            titleViewHolder.titleView.setText(title);
        }
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        // The footer row is counted while pageIndex is non-negative; it is a blank, zero-size row.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        // No need to set anything here
    }

    @Override
    public void bindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        // The base adapter always counts one empty-slot row; here it is a blank, zero-size row.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        TitleViewHolder(View itemView) {
            super(itemView);
            // R.id.header_text must exist in layout_list_title, or titleView is null and binding a
            // title fails.
            titleView = (TextView) itemView.findViewById(R.id.header_text);
        }
    }
}
