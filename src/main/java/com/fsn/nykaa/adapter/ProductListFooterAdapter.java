/*
 * Extends the product list adapter with a title header, a zero-size empty-slot row and a single
 * footer that shows the loading state at the bottom of the list. The header count comes from
 * setHeaderCount, and the footer exists whenever pageIndex is non-negative. bindFooterViewHolder
 * chooses between a spinner, an empty-list image and a "no more products" text, based on the
 * paging state the base class keeps.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.fragments.ProductListFragment.OnGuestLoginClickListener;
import com.fsn.nykaa.fragments.ProductListFragment;
import com.fsn.nykaa.fragments.ProductListFragment.ProductClickListener;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;

import java.util.List;

public class ProductListFooterAdapter extends ProductListAdapter {

    /**
     * Number of title rows above the products. It is set by the host and read by the base layout
     * through getHeaderCount.
     */
    public int headerCount = 0;
    private String title;
    private ProductListFragment.ProductClickListener productClickListener;
    private int stopFurtherCall;
    private List exploreMoreItems;

    public ProductListFooterAdapter(Context context, ProductListFragment.ProductClickListener productClickListener, FilterQuery filterQuery, RelativeLayout container, ProductViewType productViewType, OnGuestLoginClickListener guestLoginClickListener, String brandOrCategoryName) {
        super(context, productClickListener, filterQuery, container, productViewType, guestLoginClickListener, brandOrCategoryName);
        this.productClickListener = productClickListener;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductListTitleViewHolder titleViewHolder = (ProductListTitleViewHolder) holder;
        // An empty title leaves whatever text the layout or a previous bind put there.
        if (!TextUtils.isEmpty(this.title)) {
            titleViewHolder.headerText.setText(this.title);
        }
    }

    @Override
    public void bindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        View headerView = layoutInflater.inflate(R.layout.layout_list_title, parent, false);
        return new ProductListTitleViewHolder(headerView);
    }

    @Override
    public RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        // The base adapter always counts one empty-slot row; here it is a blank, zero-size row,
        // and bindEmptyViewHolder draws nothing.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View footerView = layoutInflater.inflate(R.layout.product_list_footer, parent, false);
        return new ProductListFooterViewHolder(footerView);
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Keeps the listing's stop flag and the explore-more entries its last page brought. */
    public void setExploreMore(int stopFurtherCall, List exploreMoreItems) {
        this.stopFurtherCall = stopFurtherCall;
        this.exploreMoreItems = exploreMoreItems;
    }

    @Override
    public int getFooterCount() {
        // A negative pageIndex removes the footer. With a pageIndex of 0 or more, exactly one
        // footer row follows the empty slot.
        return pageIndex >= 0 ? 1 : 0;
    }

    @Override
    public int getHeaderCount() {
        return headerCount;
    }

    // Applies the typography but keeps the view's original text colors
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 style){
        if (textView == null) return;
        // The colors are read before the style is applied and set back afterwards, which is why
        // this order is needed.
        ColorStateList colorStateList = textView.getTextColors();
        TextStyler.applyTextStyle(textView, context, style);
        textView.setTextColor(colorStateList);
    }

    class ProductListFooterViewHolder extends RecyclerView.ViewHolder {

        private TextView footerText;
        private ProgressBar progressBar;
        private ImageView footerImage;
        private LinearLayout exploreMoreLayout;
        private TextView titleView;
        private RecyclerView recyclerView;

        public ProductListFooterViewHolder(View view) {
            super(view);
            footerText = (TextView) view.findViewById(R.id.footerText);
            progressBar = (ProgressBar) view.findViewById(com.razorpay.R.id.progressBar);
            footerImage = (ImageView) view.findViewById(R.id.img_footer);
            exploreMoreLayout = view.findViewById(R.id.layoutExploreMore);
            titleView = view.findViewById(R.id.titleView);
            recyclerView = view.findViewById(R.id.recyclerView);
            // Styles are applied once when the holder is created, not on every bind.
            applyTextStyle(footerText, TypographyResolver.TextStyle2.BodyMedium);
            applyTextStyle(titleView, TypographyResolver.TextStyle2.SubtitleLarge);
        }
    }

    class ProductListTitleViewHolder extends RecyclerView.ViewHolder {

        private TextView headerText;

        public ProductListTitleViewHolder(View view) {
            super(view);
            headerText = (TextView) view.findViewById(R.id.header_text);
        }
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductListFooterViewHolder footerHolder = (ProductListFooterViewHolder) holder;
        // The explore-more block is hidden on every bind, and none of the branches below shows it
        // again.
        footerHolder.exploreMoreLayout.setVisibility(View.GONE);
        // While more pages are expected, the footer shows only the spinner.
        if (this.hasMorePages) {
            footerHolder.footerText.setVisibility(View.GONE);
            footerHolder.progressBar.setVisibility(View.VISIBLE);
            footerHolder.footerImage.setVisibility(View.GONE);
        } else {
            // With no products on the first page, the empty-list image is shown instead of the
            // text and the spinner.
            if (this.products.size() == 0 && this.pageIndex == 0) {
                footerHolder.footerText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.GONE);
                footerHolder.footerImage.setVisibility(View.VISIBLE);
            } else if (this.products.size() >= this.pageIndex) {
                showNoMoreProducts(footerHolder);
            } else {
                // Reached when there are fewer products than the page index. The spinner stays
                // unless the total count is exactly 1, which switches to the end-of-list text.
                footerHolder.footerText.setVisibility(View.GONE);
                footerHolder.progressBar.setVisibility(View.VISIBLE);
                footerHolder.footerImage.setVisibility(View.GONE);
                if (this.totalCount == 1) {
                    showNoMoreProducts(footerHolder);
                }
            }
        }
    }

    /**
     * Hides the spinner, the image and the explore-more block and shows the end-of-list message. A
     * null holder is ignored.
     */
    private void showNoMoreProducts(ProductListFooterViewHolder footerHolder) {
        if (footerHolder != null) {
            footerHolder.progressBar.setVisibility(View.GONE);
            footerHolder.footerImage.setVisibility(View.GONE);
            footerHolder.exploreMoreLayout.setVisibility(View.GONE);
            footerHolder.footerText.setVisibility(View.VISIBLE);
            footerHolder.footerText.setText(R.string.no_more_products);
        }
    }
}
