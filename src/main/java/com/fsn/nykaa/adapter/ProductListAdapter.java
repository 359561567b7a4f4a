/*
 * Base RecyclerView adapter that shows products between the headers and footers kept by
 * HeaderFooterAdapter, in a card layout chosen by viewType. Callers append or replace pages of
 * products through the public setters, and each setter calls notifyDataSetChanged. On bind, a new
 * ProductItemPresenter is built for the product and fills the holder through the ProductItemView
 * getters; that presenter is kept, and the row click handler uses it to open product details. A
 * content index is a layout position minus the header count, and the context's class and the
 * container's id decide which screen flag is set.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.listeners.ProductItemView;
import com.fsn.nykaa.model.RecentHistory;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver.TextStyle2;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.widget.NykaaImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base adapter that renders product cards as a list, a grid or a horizontal row.
 */
public abstract class ProductListAdapter extends HeaderFooterAdapter {
    /**
     * Set at construction or through setViewType; createContentViewHolder reads it to pick the row
     * layout.
     */
    public enum ProductViewType {
        Grid,
        List,
        Horizontal,
        HorizontalCustomerBought;
    }

    public interface ProductClickListener {
        void onProductBagClicked(Product product);

        void onProductOpened(Product product);

        void onProductWishClicked(Product product);
    }

    /**
     * Looks up every card view once and exposes each through ProductItemView so the presenter can
     * fill it; a view missing from the inflated layout stays null and styling skips it.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements ProductItemView {
        private ImageView imgAddToWish;
        private ImageView imgOptionType;
        private ImageView imgPro;
        private ImageView imgWish;
        private TextView optionTextView;
        private TextView priceTextView;
        private TextView productNameTextView;
        private NykaaImageView productView;
        private RatingBar ratingBar;
        private TextView ratingCountTextView;
        private TextView quantityTextView;
        private TextView txtAddToWish;
        private TextView txtDiscount;

        private Button btnAddToBag;
        private View layoutDiscount;
        private View layoutOption;
        private View layoutRating;
        private View optionSeparatorView;
        private TextView txtOfferCount;
        private View llAddToBag;
        private View llOffer;
        private View btnWishListLayout;
        private View tiptileLaoutView;
        private View productItemLayout;
        private NykaaImageView productTipTileImageView;
        private TextView txtOutOfStock;

        public ProductViewHolder(Context context, View itemLaoutView) {
            super(itemLaoutView);
            productView = (NykaaImageView) itemLaoutView.findViewById(R.id.img_product);
            productNameTextView = (TextView) itemLaoutView.findViewById(R.id.txt_product_name);
            optionTextView =  (TextView) itemLaoutView.findViewById(R.id.txt_option_name);
            priceTextView = (TextView) itemLaoutView.findViewById(R.id.txt_price);
            quantityTextView = (TextView) itemLaoutView.findViewById(R.id.txt_quantity);
            ratingCountTextView =  (TextView) itemLaoutView.findViewById(R.id.txt_rating_count);
            txtDiscount =  (TextView) itemLaoutView.findViewById(R.id.txt_discount);
            llAddToBag =  itemLaoutView.findViewById(R.id.layout_add_to_bag);
            btnAddToBag =  (Button) itemLaoutView.findViewById(R.id.btn_add_to_bag);
            layoutDiscount =  itemLaoutView.findViewById(R.id.layout_discount);
            layoutOption =  itemLaoutView.findViewById(R.id.layout_option);
            layoutRating =  itemLaoutView.findViewById(R.id.layout_rating);
            imgOptionType =  (ImageView) itemLaoutView.findViewById(R.id.img_option_type);
            ratingBar =  (RatingBar) itemLaoutView.findViewById(R.id.rating_bar);
            optionSeparatorView =  itemLaoutView.findViewById(R.id.option_divider);
            llOffer =  itemLaoutView.findViewById(R.id.layout_offer);
            txtOfferCount =  (TextView) itemLaoutView.findViewById(R.id.txt_offer_count);
            imgWish =  (ImageView) itemLaoutView.findViewById(R.id.wish_img);
            tiptileLaoutView =  itemLaoutView.findViewById(R.id.layout_tip_tile);
            productItemLayout =  itemLaoutView.findViewById(R.id.layout_product);
            btnWishListLayout =  itemLaoutView.findViewById(R.id.btn_add_wish_list);
            txtAddToWish =  (TextView) itemLaoutView.findViewById(R.id.txt_add_to_wish);
            imgAddToWish =  (ImageView) itemLaoutView.findViewById(R.id.img_add_to_wish);
            productTipTileImageView =  (NykaaImageView) itemLaoutView.findViewById(R.id.img_grid_tiptile);
            txtOutOfStock =  (TextView) itemLaoutView.findViewById(R.id.txt_out_of_stock);
            imgPro = (ImageView) itemLaoutView.findViewById(R.id.img_pro);
            // Styling runs once per holder, not per bind; applyTextStyle ignores nulls, so layouts
            // without some of these views still work.
            applyTextStyle(productNameTextView, TextStyle2.BodySmall);
            applyTextStyle(quantityTextView, TextStyle2.BodySmall);
            applyTextStyle(ratingCountTextView, TextStyle2.BodySmall);
            applyTextStyle(txtDiscount, TextStyle2.SubtitleSmall);
            applyTextStyle(priceTextView, TextStyle2.SubtitleSmall);
            applyTextStyle(optionTextView, TextStyle2.BodySmall);
            applyTextStyle(btnAddToBag, TextStyle2.ButtonMedium);
            applyTextStyle(txtOfferCount, TextStyle2.BodyXSmall);
            applyTextStyle(txtAddToWish, TextStyle2.LabelMedium);
            applyTextStyle(txtOutOfStock, TextStyle2.LabelMedium);
            // A click opens the product at this row through the most recently bound presenter.
            itemLaoutView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Nothing happens until some row has been bound and at least one product is
                    // loaded.
                    if (ProductListAdapter.this.itemPresenter != null && !ProductListAdapter.this.products.isEmpty() && ProductListAdapter.this.products.size() > 0) {
                        // The content index is the layout position minus the headers: with one
                        // header, position 3 maps to products[2]; positions past the end, such as
                        // footers, do nothing.
                        if (ProductViewHolder.this.getLayoutPosition() - ProductListAdapter.this.getHeaderCount() < ProductListAdapter.this.products.size()) {
                            ProductListAdapter.this.itemPresenter.setClickedFromId(ProductListAdapter.this.trackingSource);
                            Product product = (Product) ProductListAdapter.this.products.get(ProductViewHolder.this.getLayoutPosition() - ProductListAdapter.this.getHeaderCount());
                            // The stored position is 1-based, so products[2] is recorded as 3.
                            product.setPositionInList(ProductViewHolder.this.getLayoutPosition() - ProductListAdapter.this.getHeaderCount() + 1);
                            ProductListAdapter.this.itemPresenter.openProductDetail(product);
                        }
                    }

                }
            });
        }

        @Override
        public Button getAddToBagButtonView() {
            return this.btnAddToBag;
        }

        @Override
        public View getAddToBagLayoutView() {
            return this.llAddToBag;
        }

        /**
         * Always false here, whatever the layout holds.
         */
        @Override
        public boolean isAddToBagEnabled() {
            return false;
        }

        @Override
        public ImageView getAddToWishImageView() {
            return this.imgAddToWish;
        }

        @Override
        public View getAddToWishListButtonView() {
            return this.btnWishListLayout;
        }

        @Override
        public TextView getAddToWishTextView() {
            return this.txtAddToWish;
        }

        @Override
        public View getDiscountLayoutView() {
            return this.layoutDiscount;
        }

        @Override
        public TextView getDiscountTextView() {
            return this.txtDiscount;
        }

        @Override
        public TextView getOfferCountTextView() {
            return this.txtOfferCount;
        }

        @Override
        public View getOfferLayoutView() {
            return this.llOffer;
        }

        @Override
        public TextView getOosTextView() {
            return this.txtOutOfStock;
        }

        @Override
        public View getOptionDividerView() {
            return this.optionSeparatorView;
        }

        @Override
        public View getOptionLayoutView() {
            return this.layoutOption;
        }

        @Override
        public TextView getOptionNameTextView() {
            return this.optionTextView;
        }

        @Override
        public ImageView getOptionTypeImageView() {
            return this.imgOptionType;
        }

        @Override
        public TextView getPriceTextView() {
            return this.priceTextView;
        }

        @Override
        public ImageView getProImageView() {
            return this.imgPro;
        }

        @Override
        public NykaaImageView getProductImageView() {
            return this.productView;
        }

        @Override
        public View getProductItemLayoutView() {
            return this.productItemLayout;
        }

        @Override
        public TextView getProductNameTextView() {
            return this.productNameTextView;
        }

        @Override
        public TextView getProductRatingCountTextView() {
            return this.ratingCountTextView;
        }

        @Override
        public TextView getQuantityTextView() {
            return this.quantityTextView;
        }

        @Override
        public RatingBar getRatingBarView() {
            return this.ratingBar;
        }

        @Override
        public View getRatingLayoutView() {
            return this.layoutRating;
        }

        @Override
        public NykaaImageView getTipTileImageView() {
            return this.productTipTileImageView;
        }

        @Override
        public View getTipTileLayoutView() {
            return this.tiptileLaoutView;
        }

        @Override
        public ImageView getWishImageView() {
            return this.imgWish;
        }
    }

    /**
     * Screen flags set once in the constructor from the context and container; the if/else chain
     * leaves at most one of them true.
     */
    protected boolean isHistoryLayout = false;
    protected boolean isHomeLayout = false;
    protected boolean isWishlistLayout = false;

    protected LayoutInflater layoutInflater;
    /**
     * Passed to each presenter as the clicked-from id, both on bind and again just before a
     * product is opened.
     */
    private String trackingSource;
    protected ArrayList products;
    /**
     * -1 until a page is appended; appendPage stores the index it is given, and clearProducts
     * resets it to 0.
     */
    protected int pageIndex = -1;
    protected int totalCount = 0;
    /**
     * Overwritten on every bind, so it belongs to whichever row was bound last; null until the
     * first bind.
     */
    private ProductItemPresenter itemPresenter;
    protected Context context3;
    /**
     * Cleared by both append methods and set again only by clearProducts.
     */
    protected boolean hasMorePages = true;
    protected RelativeLayout containerLayout;

    private String searchQuery = "";
    protected com.fsn.nykaa.fragments.ProductListFragment.ProductClickListener clickListener;
    protected FilterQuery filterQuery;
    protected RecentHistory recentHistory; // Available Product History
    protected ProductViewType viewType;
    /**
     * Set by setPendingItems; clearProducts clears it in place, which also empties the list the
     * caller passed in.
     */
    protected List pendingItems = new ArrayList();
    private final com.fsn.nykaa.fragments.ProductListFragment.OnGuestLoginClickListener loginClickListener;
    private String sourceTag;

    /**
     * The container layout must not be null, since its id is read here.
     */
    public ProductListAdapter(Context context, com.fsn.nykaa.fragments.ProductListFragment.ProductClickListener clickListener, FilterQuery query, RelativeLayout layout, ProductViewType type,
        com.fsn.nykaa.fragments.ProductListFragment.OnGuestLoginClickListener loginListener, String sourceTag) {
        super(context);
        context3 = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        products = new ArrayList();
        this.clickListener = clickListener;
        loginClickListener = loginListener;
        filterQuery = query;
        containerLayout = layout;
        recentHistory = new RecentHistory(context);
        // Order matters: a home context with the wishlist container counts as a wishlist screen,
        // while a home context with the history container counts as home, because the home check
        // runs first.
        if (context.getClass().getSimpleName().equalsIgnoreCase("HomeActivity") && containerLayout.getId() != R.id.wishlist_parent_layout) {
            isHomeLayout = true;
        } else if (containerLayout.getId() == R.id.wishlist_parent_layout) {
            isWishlistLayout = true;
        } else if (containerLayout.getId() == R.id.history_parent_layout) {
            isHistoryLayout = true;
        }
        viewType = type;
        this.sourceTag = sourceTag;
    }

    private void applyTextStyle(TextView view, TextStyle2 style) {
        if (view == null) return;
        ColorStateList savedColors = view.getTextColors();
        TextStyler.applyTextStyle(view, context3, style);
        view.setTextColor(savedColors);
    }

    /**
     * Only holders created afterwards get the new layout; holders that already exist keep theirs
     * until they are recreated.
     */
    public void setViewType(ProductViewType type) {
        viewType = type;
    }

    public void setTrackingSource(String source) {
        trackingSource = source;
    }

    /**
     * Adds to the current list rather than replacing it, and leaves pageIndex as it is, unlike
     * appendPage.
     */
    public void appendProducts(ArrayList page) {
        hasMorePages = false;
        products.addAll(page);
        notifyDataSetChanged();
    }

    /**
     * Stores the total count and the pending list without touching products.
     */
    public void setPendingItems(int count, List pending) {
        totalCount = count;
        pendingItems = pending;
        notifyDataSetChanged();
    }

    /**
     * Same as appendProducts, but also records the given page index.
     */
    public void appendPage(ArrayList page, int nextPageIndex) {
        hasMorePages = false;
        products.addAll(page);
        pageIndex = nextPageIndex;
        notifyDataSetChanged();
    }

    public void setSearchQuery(String query) {
        searchQuery = query;
    }

    /**
     * Asks the last bound presenter, if any, to refresh wishlist state, then redraws every row.
     */
    public void refreshPending() {
        if (itemPresenter != null) itemPresenter.refreshWishlist();
        notifyDataSetChanged();
    }

    /**
     * Only products count as content; the base class adds headers and footers around them.
     */
    @Override
    public int getContentCount() {
        return products.size();
    }

    // Binds each product row through a new presenter; the latest one also handles row clicks.
    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int contentPosition) {
        itemPresenter = new ProductItemPresenter(context, clickListener, filterQuery, containerLayout, viewType, (Product) products.get(contentPosition), false, loginClickListener, searchQuery, sourceTag);
        // The presenter receives the element cast to Product, so every content position must hold
        // a Product.
        itemPresenter.setClickedFromId(trackingSource);
        itemPresenter.bindView((ProductItemView) holder, contentPosition);
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        // The layout follows the adapter's viewType field, not the viewType parameter, which this
        // method does not read; List, Grid and Horizontal each map to their own layout.
        ProductViewType productViewType = this.viewType;
        View grid;
        if (productViewType == ProductViewType.List) {
            grid = layoutInflater.inflate(R.layout.layout_product_linear_list, parent, false);
        } else if (productViewType == ProductViewType.Grid) {
            grid = layoutInflater.inflate(R.layout.layout_product_list, parent, false);
        } else if (productViewType == ProductViewType.Horizontal) {
            grid = layoutInflater.inflate(R.layout.list_item_product_horizontal, parent, false);
        } else {
            grid = null;
        }
        return new ProductViewHolder(context, grid);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).getProductImageView();
        }
    }

    public ProductViewType getViewType() {
        return viewType;
    }

    /**
     * Scans the list in order and compares each product's string id with the decimal form of
     * productId, so 123 matches "123"; returns the first match, or null if none matches.
     */
    public Product findProductById(Long productId) {
        Iterator it = products.iterator();

        while (it.hasNext()) {
            Product product = (Product) it.next();
            if (product.getId().equals(String.valueOf(productId))) {
                return product;
            }
        }

        return null;
    }

    /**
     * Returns the live list, so changes the caller makes appear in the adapter without a notify.
     */
    public ArrayList getProducts() {
        return products;
    }

    /**
     * Resets paging to its start state: pageIndex 0, no total, more pages expected.
     */
    public void clearProducts() {
        hasMorePages = true;
        pageIndex = 0;
        totalCount = 0;
        pendingItems.clear();
        products.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps the reference to the caller's list, so later appends, removals and clears change that
     * same list.
     */
    public void setProducts(ArrayList p) {
        products = p;
        notifyDataSetChanged();
    }

    public void removeProduct(Product p) {
        products.remove(p);
        notifyDataSetChanged();
    }

    /**
     * Ids are positions, so a row's id changes when products are added or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }
}
