/*
 * Binds the products of a component model into horizontal product cards and hands most of the card
 * rendering to a ProductItemPresenter built on each bind. onCreateViewHolder inflates the
 * horizontal product layout into a ProductViewHolder. The holder looks up its views, restyles
 * their text and exposes each view through the ProductItemView getters that the presenter fills.
 * onBindViewHolder calls bindProductItem, which records an impression, builds a FilterQuery from
 * the product's category and the component title, then creates a new presenter that binds the
 * holder. The listAdapter field keeps the presenter from the most recent bind, and both the card
 * click listener and refresh use it.
 */
package com.fsn.nykaa.dynamichomepage.core.adapter;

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

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.adapter.ProductItemPresenter;
import com.fsn.nykaa.adapter.ProductListAdapter;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.dynamichomepage.core.model.ActionableItem;
import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel;
import com.fsn.nykaa.dynamichomepage.impression_tracking.ImpressionSink;
import com.fsn.nykaa.dynamichomepage.model.WidgetItem;
import com.fsn.nykaa.fragments.ProductListFragment;
import com.fsn.nykaa.listeners.ProductItemView;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.NykaaImageView;
import in.pellalor.dynamicwidgets.adapter.ComponentAdapter;
import in.pellalor.dynamicwidgets.listener.ItemClickListener;

public class HorizontalProductAdapter extends BaseComponentRecyclerViewAdapter {

    /**
     * Assigned through setImpressionTracker. bindProductItem calls it for every component type
     * that it does not exclude.
     */
    private ImpressionSink impressionTracker;

    /**
     * Card view holder that looks up its child views once and returns them through the
     * ProductItemView getters, so the presenter can fill and show or hide them.
     */
    public class ProductViewHolder extends BaseComponentViewHolder implements ProductItemView {

        private NykaaImageView productImageView;
        private TextView productNameText;
        private TextView optionNameText;
        private TextView priceText;
        private TextView quantityText;
        private TextView ratingCountText;
        private TextView discountText;
        private View addToBagLayout;
        private Button addToBagButton;
        private View discountLayout;
        private View optionLayout;
        private View ratingLayout;
        private ImageView optionTypeImage;
        private RatingBar ratingBar;
        private View optionDivider;
        private View offerLayout;
        private TextView offerCountText;
        private ImageView wishImage;
        private View tipTileLayout;
        private View productItemLayout;
        private View addToWishListButton;
        private TextView addToWishText;
        private ImageView addToWishImage;
        private NykaaImageView tipTileImage;
        private TextView oosText;
        private ImageView proImage;

        /**
         * Any lookup can yield null if the layout lacks that id. applyTextStyle skips null views,
         * but the getters return them as they are.
         */
        public ProductViewHolder(final Context context, View convertView) {
            super(convertView);
            productImageView = (NykaaImageView) convertView.findViewById(R.id.img_product);
            productNameText = (TextView) convertView.findViewById(R.id.txt_product_name);
            optionNameText = (TextView) convertView.findViewById(R.id.txt_option_name);
            priceText = (TextView) convertView.findViewById(R.id.txt_price);
            quantityText = (TextView) convertView.findViewById(R.id.txt_quantity);
            ratingCountText = (TextView) convertView.findViewById(R.id.txt_rating_count);
            discountText = (TextView) convertView.findViewById(R.id.txt_discount);
            addToBagLayout = convertView.findViewById(R.id.layout_add_to_bag);
            addToBagButton = (Button) convertView.findViewById(R.id.btn_add_to_bag);
            discountLayout = convertView.findViewById(R.id.layout_discount);
            optionLayout = convertView.findViewById(R.id.layout_option);
            ratingLayout = convertView.findViewById(R.id.layout_rating);
            optionTypeImage = (ImageView) convertView.findViewById(R.id.img_option_type);
            ratingBar = (RatingBar) convertView.findViewById(R.id.rating_bar);
            optionDivider = convertView.findViewById(R.id.option_divider);
            offerLayout = convertView.findViewById(R.id.layout_offer);
            offerCountText = (TextView) convertView.findViewById(R.id.txt_offer_count);
            wishImage = (ImageView) convertView.findViewById(R.id.wish_img);
            tipTileLayout = convertView.findViewById(R.id.layout_tip_tile);
            productItemLayout = convertView.findViewById(R.id.layout_product);
            addToWishListButton = convertView.findViewById(R.id.btn_add_wish_list);
            addToWishText = (TextView) convertView.findViewById(R.id.txt_add_to_wish);
            addToWishImage = (ImageView) convertView.findViewById(R.id.img_add_to_wish);
            tipTileImage = (NykaaImageView) convertView.findViewById(R.id.img_grid_tiptile);
            oosText = (TextView) convertView.findViewById(R.id.txt_out_of_stock);
            proImage = (ImageView) convertView.findViewById(R.id.img_pro);

            applyTextStyle(productNameText, TypographyResolver.TextStyle2.BodySmall);
            applyTextStyle(quantityText, TypographyResolver.TextStyle2.BodySmall);
            applyTextStyle(ratingCountText, TypographyResolver.TextStyle2.BodySmall);

            applyTextStyle(discountText, TypographyResolver.TextStyle2.SubtitleSmall);
            applyTextStyle(priceText, TypographyResolver.TextStyle2.SubtitleSmall);
            applyTextStyle(optionNameText, TypographyResolver.TextStyle2.BodySmall);
            applyTextStyle(addToBagButton, TypographyResolver.TextStyle2.ButtonMedium);

            applyTextStyle(offerCountText, TypographyResolver.TextStyle2.LabelMedium);
            applyTextStyle(addToWishText, TypographyResolver.TextStyle2.LabelMedium);
            applyTextStyle(oosText, TypographyResolver.TextStyle2.LabelMedium);

            // Until a bind has created listAdapter, a click does nothing. After that it uses the
            // presenter from the most recent bind of any row, because the field is shared by all
            // holders.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listAdapter != null) {
                        int position = getLayoutPosition();
                        // The item at the clicked layout position must be a Product for this cast
                        // to succeed.
                        Product product = (Product) ((ComponentModel) getComponent()).getItem(position);
                        // Stores a 1-based position on the product before the detail screen opens,
                        // so the first card records 1.
                        product.setPositionInList((position + 1));
                        listAdapter.openProductDetail(product);
                    }
                }
            });

        }

        /**
         * Always false, so the presenter is told that add-to-bag is off for these cards.
         */
        @Override
        public boolean isAddToBagEnabled() {
            return false;
        }

        /**
         * Replaces the click listener set in the constructor with the one the presenter supplies.
         */
        @Override
        public void bindClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }

        @Override
        public void bindItem(ComponentAdapter.ItemTag itemTag) {
            // Keeps the presenter's tag on the row's root view.
            itemView.setTag(itemTag);
        }

        @Override
        public Button getAddToBagButtonView() {
            return addToBagButton;
        }

        @Override
        public View getAddToBagLayoutView() {
            return addToBagLayout;
        }

        @Override
        public ImageView getAddToWishImageView() {
            return addToWishImage;
        }

        @Override
        public View getAddToWishListButtonView() {
            return addToWishListButton;
        }

        @Override
        public TextView getAddToWishTextView() {
            return addToWishText;
        }

        @Override
        public View getDiscountLayoutView() {
            return discountLayout;
        }

        @Override
        public TextView getDiscountTextView() {
            return discountText;
        }

        @Override
        public TextView getOfferCountTextView() {
            return offerCountText;
        }

        @Override
        public View getOfferLayoutView() {
            return offerLayout;
        }

        @Override
        public TextView getOosTextView() {
            return oosText;
        }

        @Override
        public View getOptionDividerView() {
            return optionDivider;
        }

        @Override
        public View getOptionLayoutView() {
            return optionLayout;
        }

        @Override
        public TextView getOptionNameTextView() {
            return optionNameText;
        }

        @Override
        public ImageView getOptionTypeImageView() {
            return optionTypeImage;
        }

        @Override
        public TextView getPriceTextView() {
            return priceText;
        }

        @Override
        public ImageView getProImageView() {
            return proImage;
        }

        @Override
        public NykaaImageView getProductImageView() {
            return productImageView;
        }

        @Override
        public View getProductItemLayoutView() {
            return productItemLayout;
        }

        @Override
        public TextView getProductNameTextView() {
            return productNameText;
        }

        @Override
        public TextView getProductRatingCountTextView() {
            return ratingCountText;
        }

        @Override
        public TextView getQuantityTextView() {
            return quantityText;
        }

        @Override
        public RatingBar getRatingBarView() {
            return ratingBar;
        }

        @Override
        public View getRatingLayoutView() {
            return ratingLayout;
        }

        @Override
        public NykaaImageView getTipTileImageView() {
            return tipTileImage;

        }

        @Override
        public View getTipTileLayoutView() {
            return tipTileLayout;
        }

        @Override
        public ImageView getWishImageView() {
            return wishImage;
        }
    }


    /**
     * Display style passed to every presenter this adapter creates.
     */
    ProductListAdapter.ProductViewType displayStyle = ProductListAdapter.ProductViewType.Horizontal;
    /**
     * Presenter from the latest bindProductItem call; null before the first bind.
     */
    private ProductItemPresenter listAdapter;
    /**
     * Product of the latest bind, overwritten on each bind.
     */
    private Product selectedProduct;
    private RelativeLayout container;
    /**
     * Chooses which callback each new presenter gets; fixed by the constructor used.
     */
    private boolean useProductListener = false;
    private String pageSource;

    /**
     * Filter source for the queries built in bindProductItem; a change through setFilterType
     * applies from the next bind.
     */
    private FilterQuery.FilterSource filterType = FilterQuery.FilterSource.HomePageBanners;

    private ProductListFragment.ProductClickListener listener2;
    private final ProductListFragment.OnGuestLoginClickListener dataCallback;
    private ProductActions productListener;

    LayoutInflater layoutInflater;

    /**
     * Constructor for ProductClickListener callers. productListener stays null and
     * useProductListener is false.
     */
    public HorizontalProductAdapter(Context context, ItemClickListener itemClickListener,
                                    RelativeLayout container, ProductListFragment.ProductClickListener listener2, ProductListFragment.OnGuestLoginClickListener dataCallback, String pageSource) {
        super(context, itemClickListener);
        // Inflater used by onCreateViewHolder for every card.
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.container = container;
        this.listener2 = listener2;
        this.dataCallback = dataCallback;
        this.useProductListener = false;
        this.pageSource = pageSource;
    }

    /**
     * Constructor for ProductActions callers, which sets useProductListener so presenters receive
     * productListener.
     */
    public HorizontalProductAdapter(Context context, ItemClickListener itemClickListener,
                                    RelativeLayout container, ProductActions listener2, ProductListFragment.OnGuestLoginClickListener dataCallback, String pageSource) {
        super(context, itemClickListener);
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.container = container;
        this.productListener = listener2;
        this.dataCallback = dataCallback;
        this.useProductListener = true;
        this.pageSource = pageSource;
    }

    /**
     * Applies a typography style to a view. Null views are ignored, so layouts without some of
     * these views still bind.
     */
    private void applyTextStyle(TextView textView, TypographyResolver.TextStyle2 textStyle2) {
        if (textView == null) {
            return;
        }
        ColorStateList currentTextColors = textView.getTextColors();
        TextStyler.Companion.applyTextStyle(textView, this.getContext(), textStyle2);
        textView.setTextColor(currentTextColors); // Restore the text color that was lost because of setting the text style
    }

    /**
     * Renders one card. It records the impression, builds the product's category query, then
     * creates a presenter for this product and binds it to the holder.
     */
    public void bindProductItem(ProductViewHolder holder, int position) {

        // The item at this position must be a Product for this cast to succeed.
        selectedProduct = (Product) ((ComponentModel) getComponent()).getItem(position);
        ComponentModel component = (ComponentModel) getComponent();

        // CustomHeader and Banner components and a child position of -1 record no impression.
        if (component.getComponentType() != ComponentModel.ComponentType.CustomHeader &&
                component.getComponentType() != ComponentModel.ComponentType.Banner &&
                component.getChildPosition() != -1) {

            if (component.count() > 0 && component.getItem(position) instanceof WidgetItem) {
                String transactionId = ((ActionableItem) component.getItem(position)).getTransactionId();

                // The product id fills both the asset and tile slots, and the position is sent
                // 1-based, so position 2 is reported as "3".
                impressionTracker.record("home:impressions", ((ComponentModel) getComponent()).getComponentId(), selectedProduct.getId(), selectedProduct.getId(),
                        ((ComponentModel) getComponent()).getPageSection(), ((ComponentModel) getComponent()).getOriginalParentPosition(), String.valueOf(position + 1), transactionId);
            } else if (component.count() > 0 && component.getItem(position) instanceof Product) {
                String transactionId = ((ActionableItem) component.getItem(position)).getTransactionId();
                impressionTracker.record("home:impressions", ((ComponentModel) getComponent()).getComponentId(), selectedProduct.getId(), selectedProduct.getId(),
                        ((ComponentModel) getComponent()).getPageSection(),((ComponentModel) getComponent()).getOriginalParentPosition(), String.valueOf(position + 1), transactionId);

            } else {
                // For any other child a record goes out with empty ids and a null transaction id.
                impressionTracker.record("home:impressions", ((ComponentModel) getComponent()).getComponentId(), "", ((ComponentModel) getComponent()).getPageSection(),
                        "", ((ComponentModel) getComponent()).getOriginalParentPosition(), "", null);

            }

        }
        FilterQuery query;
        // A component whose type is fetch_product_list, compared without case, also gets the title
        // "U2P" on its query. Otherwise the query is built the same way.
        if (getComponent() != null && ((ComponentModel) getComponent()).getType().equalsIgnoreCase("fetch_product_list")) {
            query = new FilterQuery(Category.generateCategory(selectedProduct.getCategory_ID(), ((ComponentModel) getComponent()).getTitle()), filterType);
            query.setTitle("U2P");
        } else {
            query = new FilterQuery(Category.generateCategory(selectedProduct.getCategory_ID(), ((ComponentModel) getComponent()).getTitle()), filterType);
        }

        // Source type "home" and the component's transaction id are copied onto the query before
        // the presenter receives it.
        NKUtils.applySourceType(((ComponentModel) getComponent()), query, "home");
        NKUtils.applyTransactionId(((ComponentModel) getComponent()), query);

        // A new presenter is built on every bind and replaces listAdapter. It gets productListener
        // or listener2 as the constructor chose.
        if (useProductListener)
            listAdapter = new ProductItemPresenter(getContext(), productListener, query, container, displayStyle, selectedProduct, true, dataCallback, "", pageSource);
        else
            listAdapter = new ProductItemPresenter(getContext(), listener2, query, container, displayStyle, selectedProduct, true, dataCallback, "", pageSource);
        // The presenter fills the holder's views through the ProductItemView getters.
        listAdapter.bindView(holder, position);

    }

    @Override
    public long getItemId(int position) {
        try {
            return Long.parseLong(((ActionableItem) ((ComponentModel) getComponent()).getItem(position)).getAssetId());
        } catch (Exception e) {
            return super.getItemId(position);
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is not attached to the parent here; the RecyclerView attaches it itself.
        View view = this.layoutInflater.inflate(R.layout.list_item_product_horizontal, viewGroup, false);

        ProductViewHolder viewHolder = new ProductViewHolder(getContext(), view);
        return viewHolder;
    }

    public void setFilterType(FilterQuery.FilterSource filterType) {
        this.filterType = filterType;
    }

    public void setImpressionTracker(ImpressionSink tracker) {
        this.impressionTracker = tracker;
    }

    /**
     * Refreshes the wishlist state of the latest presenter, then rebinds every row. Each rebind
     * builds a new presenter.
     */
    public void refresh() {
        if (listAdapter != null)
            listAdapter.refreshWishlist();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(in.pellalor.dynamicwidgets.adapter.ComponentAdapter.ComponentViewHolder holder, int position) {
        // The cast requires the holder to come from this adapter's onCreateViewHolder.
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        bindProductItem(viewHolder, position);
    }
}
