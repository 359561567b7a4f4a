/*
 * Binds one Product to a ProductItemView row and wires up its taps, for product lists, the
 * wishlist, recently viewed, video and home screens. The constructors work out which screen hosts
 * the row from the Context's class name and the parent layout id, and load a snapshot of
 * wishlisted product ids. bindView must run before any tap: it fills the row, computes
 * trackingSource and installs click handlers. Those handlers call toggleWishlist,
 * toggleWishlistWithStock, addProductToBag, notifyMe or handleTipTileClick, which read that shared
 * state. Navigation goes to either a ProductListFragment.ProductClickListener or a ProductActions,
 * depending on which constructor built the presenter.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fsn.imageloader.ImageLoader2;
import com.fsn.imageloader.ImageScaleType;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.TextStyleUtils;
import com.fsn.nykaa.activities.VideoStreamActivity;
import com.fsn.nykaa.activities.ViewProductsActivity;
import com.fsn.nykaa.activities.nykaaTV.NykaaTVVideoDetailActivity;
import com.fsn.nykaa.analytics.AnalyticsTracker;
import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.dynamichomepage.core.PlaceholderPicker;
import com.fsn.nykaa.fragments.ProductListFragment;
import com.fsn.nykaa.listeners.ProductItemView;
import com.fsn.nykaa.model.RecentHistory;
import com.fsn.nykaa.model.objects.Brand;
import com.fsn.nykaa.model.objects.Category;
import com.fsn.nykaa.model.objects.Offer;
import com.fsn.nykaa.model.objects.Product;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.superstore.R;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance presents exactly one product: the product field is set only in the constructors,
 * so showing a different product needs a new presenter.
 */
public class ProductItemPresenter {
    /**
     * Event passed to trackConversionProduct whenever openProductDetail opens a detail page.
     */
    private static AnalyticsTracker.ProductEvent PRODUCT_VIEWED_EVENT = AnalyticsTracker.ProductEvent.Product_Viewed;
    /**
     * Event passed to conversion tracking after addProductToBag has asked the product to add
     * itself.
     */
    private static AnalyticsTracker.ProductEvent ADD_TO_CART_EVENT = AnalyticsTracker.ProductEvent.Product_Added_To_Cart;
    private static AnalyticsTracker.ProductEvent viewEvent= PRODUCT_VIEWED_EVENT;

    protected Context context;
    protected LayoutInflater inflater;
    private Product product;
    protected RelativeLayout parentLayout;
    protected int position = -1;
    protected int offset = 0;
    protected boolean visible = true;

    /**
     * May be null; the code checks it for null before reading from it, and with no query the
     * option add-to-cart paths report FilterSource.Default's name as the source tag.
     */
    protected FilterQuery filterQuery;
    /**
     * Set only by the second constructor; it receives detail-page, configurable add-to-cart,
     * offer-list and tip-tile navigation.
     */
    protected ProductListFragment.ProductClickListener fragmentCallback;
    /**
     * Set only by the first constructor; used for detail navigation and for option products when
     * fragmentCallback is null.
     */
    protected ProductActions nykaaProductListener;
    /**
     * Optional observer told about bag, wishlist-add and wishlist-remove actions; every call to it
     * is guarded by a null check.
     */
    private ProductListAdapter.ProductClickListener listener;

    private RecentHistory recentHistory;
    /**
     * Raw set of wishlisted product ids, loaded from User in the constructors and in
     * refreshWishlist, and never null after construction. This class never adds or removes ids
     * itself, so bound rows show the snapshot until refreshWishlist runs and the row is bound
     * again.
     */
    private Set wishlistProductIds;
    /**
     * Id of the list the row came from, set through setClickedFromId and forwarded to navigation
     * callbacks and view-all tracking sources. If it is never set it stays null, and string
     * concatenation then writes "null" into the source.
     */
    private String clickedFromId;
    /**
     * At most one of these page flags ends up true, chosen by the first matching branch in the
     * constructor; they steer tracking labels and button states.
     */
    private boolean isHomePage = false;
    private boolean isWishlistPage = false;
    private boolean isRecentlyViewedPage = false;
    private boolean isVideoStreamPage = false;
    /**
     * Analytics source label. bindView rebuilds it on every bind, the add-to-bag tap may overwrite
     * it, and the wishlist toggles read whatever value was stored last.
     */
    private String trackingSource = "";
    private String videoId = "";
    private boolean isNykaaTvDetailPage = false;

    private ProductListFragment.OnGuestLoginClickListener loginClickListener;
    private boolean isViewProductsPage;
    private ProductListAdapter.ProductViewType viewType;
    /**
     * Supplies per-position image sizes when useDynamicImageSize is true; see getImageSize.
     */
    private PlaceholderPicker imageSizeCalculator;
    private boolean useDynamicImageSize;
    /**
     * Forwarded to every analytics call that takes a store id and to the offers built for tip
     * tiles.
     */
    private String storeId;

    /**
     * Builds a presenter that routes navigation to a ProductActions and leaves fragmentCallback
     * null. The screen flags and the wishlist snapshot are derived here, so context and
     * relativeLayout must be non-null.
     */
    public ProductItemPresenter(Context context, ProductActions nykaaProductListener, FilterQuery filterQuery, RelativeLayout relativeLayout, ProductListAdapter.ProductViewType viewType, Product product, boolean useDynamicImageSize, ProductListFragment.OnGuestLoginClickListener loginClickListener,String videoId,String storeId) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.nykaaProductListener = nykaaProductListener;
        this.loginClickListener = loginClickListener;
        this.filterQuery = filterQuery;
        this.parentLayout = relativeLayout;
        // Only openProductDetail's fragment path writes to this history.
        this.recentHistory = new RecentHistory(context);
        
        // getAllWishlistProducts is called once for the null check and again for the value. A null
        // result becomes an empty set, so later contains calls never meet null.
        if (User.getAllWishlistProducts(context) == null) {
            wishlistProductIds = new HashSet();
        } else {
            wishlistProductIds = User.getAllWishlistProducts(context);
        }
        // Branch order decides the single page flag. A HomeActivity context wins unless the parent
        // is the wishlist layout, and the two layout ids are tested before the remaining activity
        // names. Simple class names are compared case-insensitively. For example, a
        // ViewProductsActivity context whose parent is history_parent_layout sets only
        // isRecentlyViewedPage.
        if (context.getClass().getSimpleName().equalsIgnoreCase("HomeActivity") && this.parentLayout.getId() != R.id.wishlist_parent_layout) {
            isHomePage = true;
        } else if (this.parentLayout.getId() == R.id.wishlist_parent_layout) {
            isWishlistPage = true;
        } else if (this.parentLayout.getId() == R.id.history_parent_layout) {
            isRecentlyViewedPage = true;
        }else if (context.getClass().getSimpleName().equalsIgnoreCase(VideoStreamActivity.class.getSimpleName())) {
            isVideoStreamPage = true;
        }else if (context.getClass().getSimpleName().equalsIgnoreCase(ViewProductsActivity.class.getSimpleName())){
            isViewProductsPage = true;
        }else if (context.getClass().getSimpleName().equalsIgnoreCase(NykaaTVVideoDetailActivity.class.getSimpleName())){
            isNykaaTvDetailPage = true;
        }

        this.viewType = viewType;
        this.product = product;
        // Each presenter gets its own PlaceholderPicker, which getImageSize asks for a size per
        // list position.
        imageSizeCalculator = new PlaceholderPicker();
        this.useDynamicImageSize = useDynamicImageSize;
        this.videoId=videoId;
        this.storeId=storeId;
    }

    /**
     * Same setup as the first constructor, but navigation goes to a
     * ProductListFragment.ProductClickListener and nykaaProductListener stays null. Rows built
     * this way are the ones whose tip-tile taps and configurable add-to-cart reach the fragment.
     */
    public ProductItemPresenter(Context context, ProductListFragment.ProductClickListener fragmentCallback, FilterQuery filterQuery, RelativeLayout relativeLayout, ProductListAdapter.ProductViewType viewType, Product product, boolean useDynamicImageSize, ProductListFragment.OnGuestLoginClickListener loginClickListener,String videoId,String storeId) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragmentCallback = fragmentCallback;
        this.loginClickListener = loginClickListener;
        this.filterQuery = filterQuery;
        this.parentLayout = relativeLayout;
        this.recentHistory = new RecentHistory(context);
        if (User.getAllWishlistProducts(context) == null) {
            wishlistProductIds = new HashSet();
        } else {
            wishlistProductIds = User.getAllWishlistProducts(context);
        }
        // Same flag selection as the first constructor; the two chains have to list the same
        // screens in the same order.
        if (context.getClass().getSimpleName().equalsIgnoreCase("HomeActivity") && this.parentLayout.getId() != R.id.wishlist_parent_layout) {
            isHomePage = true;
        } else if (this.parentLayout.getId() == R.id.wishlist_parent_layout) {
            isWishlistPage = true;
        } else if (this.parentLayout.getId() == R.id.history_parent_layout) {
            isRecentlyViewedPage = true;
        } else if (context.getClass().getSimpleName().equalsIgnoreCase(VideoStreamActivity.class.getSimpleName())) {
            isVideoStreamPage = true;
        } else if (context.getClass().getSimpleName().equalsIgnoreCase(ViewProductsActivity.class.getSimpleName())){
            isViewProductsPage = true;
        } else if (context.getClass().getSimpleName().equalsIgnoreCase(NykaaTVVideoDetailActivity.class.getSimpleName())){
            isNykaaTvDetailPage = true;
        }

        this.viewType = viewType;
        this.product = product;
        imageSizeCalculator = new PlaceholderPicker();
        this.useDynamicImageSize = useDynamicImageSize;
        this.videoId=videoId;
        this.storeId=storeId;
    }

    /**
     * Must be called before bindView for the id to appear in tracking sources and navigation
     * callbacks.
     */
    public void setClickedFromId(String clickedFromId) {
        this.clickedFromId = clickedFromId;
    }

    /**
     * Reloads the wishlist snapshot from User, falling back to an empty set; the row must be bound
     * again for its icons to reflect the new state.
     */
    public void refreshWishlist() {
        if ((wishlistProductIds = User.getAllWishlistProducts(context)) == null) {
            wishlistProductIds = new HashSet();
        }
    }

    /**
     * Fills the row for the product. An objType of "product" shows the product layout, "tiptile"
     * shows the tip tile, and any other objType leaves the view untouched. position is the adapter
     * position: it picks the image size, becomes the 1-based position in tracking sources and is
     * captured by the click handlers. Optional sub-views are null-checked, but the name text view
     * and the pro image view are used without a check, so every product layout must provide them.
     */
    public void bindView(final ProductItemView productItemView, final int position) {
        // inStock is false for any non-product object; for products it is the product's status. It
        // is final so that the click handlers below keep the value from this bind.
        final boolean inStock = this.product.getObjType().equalsIgnoreCase("product") ? this.product.getStatus() : false;

        String productName;

        if (this.product.getObjType().equalsIgnoreCase("product")) {
            if (productItemView.getProductItemLayoutView() != null) productItemView.getProductItemLayoutView().setVisibility(View.VISIBLE);
            if (productItemView.getTipTileLayoutView() != null) productItemView.getTipTileLayoutView().setVisibility(View.GONE);
            productName = this.product.getName();
            productItemView.getProductNameTextView().setText(productName);
            if (productItemView.getProductImageView() != null) {
                try {
                    // A height ratio of 1.0 keeps the image square. The same getImageSize value is
                    // passed as both width and height. An OutOfMemoryError during loading is
                    // caught here, so the remaining fields of the row are still bound.
                    productItemView.getProductImageView().setHeightRatio(1.00);
                    String url = this.product.getImageUrl();
                    ImageLoader2.getInstance().loadImage(productItemView.getProductImageView(), url, getImageSize(position), getImageSize(position), Bitmap.CompressFormat.WEBP, 50, ImageScaleType.None);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }

            if (productItemView.getOosTextView()!= null) {
                // The out-of-stock label hides for items whose wishlist-button flag is "1".
                // Otherwise it shows exactly when the product is not in stock.
                if(this.product.getshow_wishlist_button().equals("1")){
                    productItemView.getOosTextView().setVisibility(View.GONE);
                }
                else if(inStock) {
                    productItemView.getOosTextView().setVisibility(View.GONE);
                } else {
                    productItemView.getOosTextView().setVisibility(View.VISIBLE);
                }
            }

            if (productItemView.getOfferLayoutView() != null) {
                // The featured badge takes priority over the offer count. With 3 offers, the
                // plural resource gets 3 both as the quantity and as the format argument.
                if (this.product.isFeaturedProduct()) {
                    productItemView.getOfferLayoutView().setVisibility(View.VISIBLE);
                    productItemView.getOfferCountTextView().setText(context.getString(R.string.featured));
                    productItemView.getOfferCountTextView().setBackgroundResource(R.drawable.draw_rounded_featured_bg_gradient);
                } else if (this.product.getOffers() > 0) {
                    productItemView.getOfferLayoutView().setVisibility(View.VISIBLE);
                    productItemView.getOfferCountTextView().setBackgroundResource(R.drawable.draw_rounded_offers_green_filled);
                    productItemView.getOfferCountTextView().setText(context.getResources().getQuantityString(R.plurals.offer_caps, this.product.getOffers(), this.product.getOffers()));
                } else {
                    productItemView.getOfferLayoutView().setVisibility(View.GONE);
                }
            }

            if (productItemView.getDiscountLayoutView() != null) {
                // With no discount, only the final price is shown. With a discount, the text
                // becomes the total price, a space, then the final price, and the spans style only
                // the first formattedTotalPrice.length() characters. For a total formatted as five
                // characters, the strike-through, steel colour, regular font and 90% size cover
                // indexes 0 to 5. The label uses Math.round, so a discount of 23.5 shows "24%
                // Off".
                String formattedDiscountPrice = TextStyleUtils.formatRupees(this.product.getFinalPrice());
                double discount = this.product.getDiscounts();
                if (discount <= 0) {
                    productItemView.getDiscountLayoutView().setVisibility(View.GONE);
                    productItemView.getPriceTextView().setText(formattedDiscountPrice, TextView.BufferType.SPANNABLE);
                } else {
                    String formattedTotalPrice = TextStyleUtils.formatRupees(this.product.getPrice());
                    productName = formattedTotalPrice + " " + formattedDiscountPrice;
                    productItemView.getDiscountLayoutView().setVisibility(View.VISIBLE);
                    productItemView.getDiscountTextView().setText(Math.round(discount) + "% Off");
                    productItemView.getPriceTextView().setText(productName, TextView.BufferType.SPANNABLE);

                    // The cast relies on the text having been set with BufferType.SPANNABLE just
                    // above; plain text here would not be a Spannable.
                    Spannable spannable = (Spannable) productItemView.getPriceTextView().getText();
                    spannable.setSpan(new StrikethroughSpan(), 0, formattedTotalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int steelColor = context.getResources().getColor(R.color.steel);
                    spannable.setSpan(new ForegroundColorSpan(steelColor), 0, formattedTotalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(TextStyleUtils.getCachedFont(context, R.font.inter_regular), 0, formattedTotalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new RelativeSizeSpan(0.90f), 0, formattedTotalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // An empty pack size hides both the quantity text and the divider beside it.
            // getPackSize must not return null, since its length is read directly.
            if (this.product.getPackSize().length() > 0) {
                if (productItemView.getQuantityTextView() != null) {
                    productItemView.getQuantityTextView().setVisibility(View.VISIBLE);
                    productItemView.getQuantityTextView().setText(this.product.getPackSize());
                }
                if (productItemView.getOptionDividerView() != null) {
                    productItemView.getOptionDividerView().setVisibility(View.VISIBLE);
                }
            } else {
                if (productItemView.getQuantityTextView() != null) {
                    productItemView.getQuantityTextView().setVisibility(View.GONE);
                }
                if (productItemView.getOptionDividerView() != null) {
                    productItemView.getOptionDividerView().setVisibility(View.GONE);
                }
            }

            if (productItemView.getOptionLayoutView() != null) {
                // NoOption, or an option count of zero, hides the option label. Shade products
                // show the shades icon and count; every other option type shows the sizes icon.
                // For example, SizeOption with 4 gives the num_sizes text for 4.
                if (this.product.getOptionType() == Product.OptionType.NoOption) {
                    productItemView.getOptionLayoutView().setVisibility(View.GONE);
                } else if (this.product.getOptionTypeCount() > 0) {
                    productItemView.getOptionLayoutView().setVisibility(View.VISIBLE);
                    if (this.product.getOptionType() == Product.OptionType.ShadesOption) {
                        productItemView.getOptionTypeImageView().setImageResource(R.drawable.ic_product_shades);
                        productItemView.getOptionNameTextView().setText(context.getString(R.string.num_shades, this.product.getOptionTypeCount()));
                    } else {
                        productItemView.getOptionTypeImageView().setImageResource(R.drawable.ic_product_size);
                        productItemView.getOptionNameTextView().setText(context.getString(R.string.num_sizes, this.product.getOptionTypeCount()));
                    }
                } else {
                    productItemView.getOptionLayoutView().setVisibility(View.GONE);
                }
            }

            if (productItemView.getRatingLayoutView() != null) {
                // Ratings show only with both a positive review count and a positive rating. The
                // bar displays roundRating's half-star value, so 4.3 shows as 4.5.
                if (this.product.getProductCount() > 0 && this.product.getRating() > 0) {
                    productItemView.getRatingLayoutView().setVisibility(View.VISIBLE);
                    productItemView.getProductRatingCountTextView().setText("(" + this.product.getProductCount() + ")");
                    productItemView.getRatingBarView().setRating(roundRating(this.product.getRating()) );
                    // Returning true consumes every touch, so users can't change the shown rating.
                    productItemView.getRatingBarView().setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                } else {
                    productItemView.getRatingLayoutView().setVisibility(View.GONE);
                }
            }

            if (productItemView.getWishImageView()!= null) {
                // The filled heart depends on the selected option's product id, while the
                // add-to-wishlist button further down checks the product's own getProductID.
                if (this.wishlistProductIds.isEmpty()) {
                    productItemView.getWishImageView().setImageResource(R.drawable.ic_pdp_wish_unselected);
                } else if (this.wishlistProductIds.contains(this.product.getSelectedOption().getProductID())) {
                    productItemView.getWishImageView().setImageResource(R.drawable.ic_pdp_wished);
                } else {
                    productItemView.getWishImageView().setImageResource(R.drawable.ic_pdp_wish_unselected);
                }

                // Logged-in users toggle with this bind's stock state and position. Guests go to
                // the login listener, and with no listener set the tap does nothing.
                productItemView.getWishImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
                            toggleWishlistWithStock(inStock, position);
                        } else if (loginClickListener != null) {
                            loginClickListener.onGuestLoginClick(view);
                        }
                    }
                });
            }

            // Tracking source rules, first match wins. On the view-products screen the label
            // depends on the query title: "U2P" gives the short view-all form, and any other title
            // gives the long form with clickedFromId, product id and 1-based position. For
            // example, category "Lips", clickedFromId "w1", product id 55 and position 2 give
            // "App:ProductListPage:Lips:ViewAll:w1:55:3". getTitle must be non-null on this
            // screen.
            if(filterQuery != null && isViewProductsPage){
                if (filterQuery.getTitle().equalsIgnoreCase("U2P")) {
                    if (filterQuery.getCategory() != null)
                        this.trackingSource = "App:ProductListPage:ViewAll:" + filterQuery.getCategory().getName();
                    else this.trackingSource = "App:ProductListPage:ViewAll:";
                }
                else {
                    if (filterQuery.getCategory() != null)
                        this.trackingSource = "App:ProductListPage:" + filterQuery.getCategory().getName() + ":ViewAll:" + clickedFromId + ":" + this.product.getId() + ":" + (position+1);
                    else
                        this.trackingSource = "App:ProductListPage::ViewAll:" + clickedFromId + ":" + this.product.getId() + ":" + (position+1);
                }
            }
            else if (filterQuery != null && (filterQuery.getQueryType() == FilterQuery.FilterType.Search ||
                    filterQuery.getQueryType() == FilterQuery.FilterType.Brand ||
                    filterQuery.getQueryType() == FilterQuery.FilterType.Category ||
                    filterQuery.getQueryType() == FilterQuery.FilterType.Offer)) {
                // Search, brand, category and offer queries label by the query tag, with a
                // category-name variant when the tag is "U2P". A null tag falls to the else branch
                // and is concatenated as "null".
                if (filterQuery.getTag() != null && filterQuery.getTag().equalsIgnoreCase("U2P")) {
                    if (filterQuery.getCategory() != null)
                        this.trackingSource = "App:ProductListPage:" + filterQuery.getCategory().getName();
                    else this.trackingSource = "App:ProductListPage:";
                } else {
                    this.trackingSource = "App:ProductListPage:" + filterQuery.getTag();
                }
            } else if (filterQuery != null && filterQuery.getCategory() != null) {
                // Other queries that have a category use its name. Without a query or category,
                // the screen flags pick a fixed label, and "ProductList" is the fallback, which
                // also applies on the home page.
                this.trackingSource = "App:ProductListPage:" + filterQuery.getCategory().getName();
            } else if (isWishlistPage) {
                this.trackingSource = "MyWishList";
            } else if (isRecentlyViewedPage) {
                this.trackingSource = "RecentlyViewed";
            }else if(isVideoStreamPage){
                this.trackingSource = "App:VideoStreaming:"+videoId;
            }else if(isNykaaTvDetailPage){
                this.trackingSource = "App:NykaaTVVideoDetail";
            } else {
                this.trackingSource = "ProductList";
            }

            // There are three button states. On the wishlist page, an item flagged "1" shows a
            // disabled coming-soon button with the bag and wishlist layouts hidden. Elsewhere, a
            // flagged item shows the add-to-wishlist button instead of the bag, but only if the
            // row has the wishlist image view. Every other case shows an enabled bag button
            // labelled by stock and option type.
            if (isWishlistPage && this.product.getshow_wishlist_button().equalsIgnoreCase("1")) {
                if (productItemView.getAddToBagLayoutView() != null) {
                    productItemView.getAddToBagLayoutView().setVisibility(View.GONE);
                }
                if (productItemView.getAddToWishListButtonView() != null) {
                    productItemView.getAddToWishListButtonView().setVisibility(View.GONE);
                }
                if (productItemView.getAddToBagButtonView() != null) {
                    productItemView.getAddToBagButtonView().setEnabled(false);
                }
                updateAddToBagButton(productItemView,  context.getString(R.string.coming_soon), R.drawable.draw_btn_pink_selectors, false);
            } else if (this.product.getshow_wishlist_button().equalsIgnoreCase("1") && productItemView.getAddToWishImageView()!=null) {
                if (productItemView.getAddToBagLayoutView() != null) {
                    productItemView.getAddToBagLayoutView().setVisibility(View.GONE);
                }
                if (productItemView.getAddToWishListButtonView() != null) {
                    productItemView.getAddToWishListButtonView().setVisibility(View.VISIBLE);
                }
                if (productItemView.getAddToWishImageView()!=null){
                    productItemView.getAddToWishImageView().setVisibility(View.VISIBLE);
                }
                // The wishlisted state here is keyed on getProductID, and the label switches
                // between the added and add-to-wishlist strings to match the icon.
                if (wishlistProductIds.contains(product.getProductID())) {
                    if (productItemView.getAddToWishImageView()!=null){
                        productItemView.getAddToWishImageView().setImageResource(R.drawable.ic_pdp_wished);
                        }
                    if(productItemView.getAddToWishTextView()!=null){
                            productItemView.getAddToWishTextView().setText(context.getString(R.string.added_to_wishlist));
                        }
                    } else {
                    if(productItemView.getAddToWishImageView()!=null){
                    productItemView.getAddToWishImageView().setImageResource(R.drawable.ic_pdp_wish_unselected);}
                    if(productItemView.getAddToWishTextView()!=null){
                        productItemView.getAddToWishTextView().setText(context.getString(R.string.add_to_wishlist));}
                }
            } else {
                if (productItemView.getAddToBagLayoutView() != null) {
                    productItemView.getAddToBagLayoutView().setVisibility(View.VISIBLE);
                }
                if (productItemView.getAddToWishListButtonView() != null) {
                    productItemView.getAddToWishListButtonView().setVisibility(View.GONE);
                }
                if (productItemView.getAddToBagButtonView() != null) {
                    productItemView.getAddToBagButtonView().setEnabled(true);
                }
                // In-stock shade and size products get a preview label. This matches the click
                // handler, which sends any product with options to the option callbacks instead of
                // addProductToBag. Simple in-stock products use the product's own add-to-bag text,
                // and out-of-stock ones get the yellow notify-me button.
                if (inStock) {
                    if (this.product.getOptionType() == Product.OptionType.ShadesOption) {
                        updateAddToBagButton(productItemView, context.getString(R.string.preview_shades), R.drawable.draw_btn_pink_selectors, false);
                    } else if (this.product.getOptionType() == Product.OptionType.SizeOption) {
                        updateAddToBagButton(productItemView, context.getString(R.string.preview_sizes), R.drawable.draw_btn_pink_selectors, false);
                    } else {
                        updateAddToBagButton(productItemView, this.product.getAddToBagText(), R.drawable.draw_btn_pink_selectors, false);
                    }
                } else {
                    updateAddToBagButton(productItemView, context.getString(R.string.notify_me), R.drawable.draw_btn_yellow_selector, false);
                }
            }

            if (productItemView.getAddToBagButtonView() != null) {
                // The handler combines values captured at bind time (inStock, position,
                // productItemView) with current field values such as filterQuery, clickedFromId
                // and trackingSource.
                productItemView.getAddToBagButtonView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Added_From records the query tag or the category name. When neither
                        // applies, the handler rewrites trackingSource instead, marking
                        // video-stream taps as highlightarea or listingarea according to
                        // isAddToBagEnabled. So on those screens the stored source changes after
                        // the first tap and stays changed until the next bind.
                        JSONObject jsonObj = new JSONObject();
                        try {
                            if (filterQuery != null && (filterQuery.getQueryType() == FilterQuery.FilterType.Search || filterQuery.getQueryType() == FilterQuery.FilterType.Brand || filterQuery.getQueryType() == FilterQuery.FilterType.Category || filterQuery.getQueryType() == FilterQuery.FilterType.Offer)) {
                                jsonObj.put("Added_From", filterQuery.getTag());
                            } else if (filterQuery != null && filterQuery.getCategory() != null) {
                                jsonObj.put("Added_From", filterQuery.getCategory().getName());
                            } else if(isVideoStreamPage){
                                trackingSource = "App:VideoStreaming:"+videoId + (productItemView.isAddToBagEnabled() ? ":highlightarea":":listingarea");
                            }else if(isNykaaTvDetailPage){
                                trackingSource = "App:NykaaTVVideoDetail";
                            } else {
                                trackingSource = "ProductList";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // For simple products in stock, the handler logs browse, meta, action and
                        // UI events under the page's screen name, then adds the product to the
                        // bag. For out-of-stock products, logged-in users are tracked and
                        // subscribed through notifyMe, and guests are sent to the login listener.
                        if (product.getOptionType() == Product.OptionType.NoOption) {
                            if (inStock) {
                                try {
                                    jsonObj.put("extra", "Simple");
                                    jsonObj.put("Product_Name", product.getName());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (isWishlistPage) {
                                    AnalyticsTracker.trackProductBrowse(context, product, "WishListPage");
                                    AnalyticsTracker.trackProductMeta(context, product, "WishListPage",storeId);
                                    AnalyticsTracker.trackProductAction(context,product,storeId);
                                    AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.MyWishList, AnalyticsTracker.UiAction.AddToCart, jsonObj);
                                } else if (isRecentlyViewedPage) {
                                    AnalyticsTracker.trackProductBrowse(context, product, "RecentlyViewedPage");
                                    AnalyticsTracker.trackProductMeta(context, product, "RecentlyViewedPage",storeId);
                                    AnalyticsTracker.trackProductAction(context,product,storeId);
                                    AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.RecentlyViewed, AnalyticsTracker.UiAction.AddToCart, jsonObj);
                                } else {
                                    AnalyticsTracker.trackProductBrowse(context, product, trackingSource);
                                    AnalyticsTracker.trackProductMeta(context, product, trackingSource, storeId);
                                    AnalyticsTracker.trackProductAction(context,product,storeId);
                                    AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.ProductList, AnalyticsTracker.UiAction.AddToCart, jsonObj);
                                }
                                addProductToBag(product);
                            } else {
                                if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
                                    if (isWishlistPage) {
                                        AnalyticsTracker.trackProductDetails(context, product, "WishListPage",storeId);
                                        AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.MyWishList, AnalyticsTracker.UiAction.NotifyMe, jsonObj);
                                    } else if (isRecentlyViewedPage) {
                                        AnalyticsTracker.trackProductDetails(context, product, "RecentlyViewedPage",storeId);
                                        AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.RecentlyViewed, AnalyticsTracker.UiAction.NotifyMe, jsonObj);
                                    } else {
                                        AnalyticsTracker.trackProductDetails(context, product, trackingSource,storeId);
                                        AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.ProductList, AnalyticsTracker.UiAction.NotifyMe, jsonObj);
                                    }
                                    AnalyticsTracker.trackProductSelected(context, product.getSelectedOption(),storeId);
                                    notifyMe(product);
                                } else if (loginClickListener != null) {
                                    loginClickListener.onGuestLoginClick(view);
                                }
                            }
                        } else {
                            // Option products never reach addProductToBag. Featured ones go to the
                            // overload that takes the product, and others go to the
                            // id-and-position overload. fragmentCallback is used in preference to
                            // nykaaProductListener, and the source tag defaults to
                            // FilterSource.Default's name when there is no query.
                            if (fragmentCallback != null) {
                                if(product.isFeaturedProduct()){
                                    fragmentCallback.addConfigurableProductToCart(product, parentLayout, filterQuery != null ? filterQuery.getTag() : FilterQuery.FilterSource.Default.name());
                                }else
                                fragmentCallback.addConfigurableProductToCart( clickedFromId,position,product.getProductID(),parentLayout, filterQuery != null ? filterQuery.getTag() : FilterQuery.FilterSource.Default.name());
                            }else if(nykaaProductListener!=null) {
                                nykaaProductListener.showMessage(clickedFromId,position,product.getProductID(),filterQuery != null ? filterQuery.getTag() : FilterQuery.FilterSource.Default.name());
                            }
                            try {
                                jsonObj.put("extra", "Configurable-ShowOptions");
                                jsonObj.put("Product_Name", product.getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Product action tracking is skipped only when the product type is
                            // exactly "configurable"; the add-to-cart UI event is logged in every
                            // case under the page's screen name.
                            if (isWishlistPage) {
                                if(!product.getProductType().equals("configurable")){
                                    AnalyticsTracker.trackProductAction(context, product, storeId);}
                                AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.MyWishList, AnalyticsTracker.UiAction.AddToCart, jsonObj);
                            } else if (isRecentlyViewedPage) {
                                if(!product.getProductType().equals("configurable")){
                                    AnalyticsTracker.trackProductAction(context, product, storeId);}
                                AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.RecentlyViewed, AnalyticsTracker.UiAction.AddToCart, jsonObj);
                            } else {
                                if(!product.getProductType().equals("configurable")){
                                    AnalyticsTracker.trackProductAction(context, product, storeId);}
                                AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.ProductList, AnalyticsTracker.UiAction.AddToCart, jsonObj);
                            }
                        }
                    }
                });
            }

            if (productItemView.getAddToWishListButtonView() != null) {
                // This button calls toggleWishlist, which always records the INSTOCK label, unlike
                // the heart icon's toggleWishlistWithStock.
                productItemView.getAddToWishListButtonView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (User.getUserStatus(context) == User.UserStatus.LoggedIn) {
                            toggleWishlist();
                        } else {
                            if (loginClickListener != null) {
                                loginClickListener.onGuestLoginClick(view);
                            }
                        }
                    }
                });
            }

            // The pro badge shows only for a pro customer viewing a product with pro flag 1 or 2;
            // see isProCustomer.
            if(isProCustomer()){
                productItemView.getProImageView().setVisibility(View.VISIBLE);
            }else productItemView.getProImageView().setVisibility(View.GONE);
        } else if (this.product.getObjType().equalsIgnoreCase("tiptile")) {
            if (productItemView.getTipTileLayoutView() != null) productItemView.getTipTileLayoutView().setVisibility(View.VISIBLE);
            if (productItemView.getProductItemLayoutView() != null) productItemView.getProductItemLayoutView().setVisibility(View.GONE);

            try {
                // The height ratio depends on the view type. Grid and any other type use 2.0 when
                // a grid image URL is set, and List uses its own ratio when a list image URL is
                // set. A URL that is null, "0" or "null" (any case) gives 0. The image itself is
                // always loaded from getImageUrl, not from these URLs.
                double productTipBarDimension = 0.000d;
                if (this.viewType == ProductListAdapter.ProductViewType.Grid) {
                    if (this.product.getProductGridImageUrl() != null && !this.product.getProductGridImageUrl().equalsIgnoreCase("0") && !this.product.getProductGridImageUrl().equalsIgnoreCase("null")) {
                        String productUrl = this.product.getProductGridImageUrl();
                        productTipBarDimension = 2.00d;
                    } else {
                        productTipBarDimension = 0.000d;
                    }
                } else if (this.viewType == ProductListAdapter.ProductViewType.List) {
                    if (this.product.getProductListImageUrl() != null && !this.product.getProductListImageUrl().equalsIgnoreCase("0") && !this.product.getProductListImageUrl().equalsIgnoreCase("null")) {
                        String productUrl = this.product.getProductListImageUrl();
                        productTipBarDimension = 0.3280086594286089d;
                    } else {
                        productTipBarDimension = 0.000d;
                    }
                } else {
                    if (this.product.getProductGridImageUrl() != null && !this.product.getProductGridImageUrl().equalsIgnoreCase("0") && !this.product.getProductGridImageUrl().equalsIgnoreCase("null")) {
                        String productUrl = this.product.getProductGridImageUrl();
                        productTipBarDimension = 2.00d;
                    } else {
                        productTipBarDimension = 0.000d;
                    }
                }

                if (productItemView.getTipTileLayoutView() != null){
                    productItemView.getTipTileLayoutView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the adapter position captured at bind time.
                            handleTipTileClick(product, position);
                        }
                    });
                }
                if (productItemView.getTipTileImageView() != null) {
                    productItemView.getTipTileImageView().setHeightRatio(productTipBarDimension);
                    ImageLoader2.getInstance().loadImage(productItemView.getTipTileImageView(), this.product.getImageUrl(), getImageSize(position), getImageSize(position), Bitmap.CompressFormat.WEBP, 50, ImageScaleType.None);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a product's detail screen. With fragmentCallback, it first records the product in
     * recent history and stamps clickedFromId, then shows the swipe detail page. With only
     * nykaaProductListener, it converts the product to the pdp model and calls
     * handleWishlistAction with true. Both paths record a Product_Viewed conversion and catch and
     * print any exception from it. A null product, or neither listener set, does nothing.
     */
    public void openProductDetail(Product productToAdd) {

        if (productToAdd != null && fragmentCallback != null) {
            this.recentHistory.addProductAsync(productToAdd.getProduct());
            productToAdd.setProductClickedFromId(clickedFromId);
            fragmentCallback.showSwipeProductDetailsPage(productToAdd, productToAdd.getId(), filterQuery);

            try {
                AnalyticsTracker.trackConversionProduct(context, context.getResources().getString(R.string.conversion_id), PRODUCT_VIEWED_EVENT, productToAdd, storeId);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (productToAdd != null && nykaaProductListener!=null) {
            nykaaProductListener.handleWishlistAction(true, toPdpProduct(productToAdd),clickedFromId,filterQuery);

            try {
                AnalyticsTracker.trackConversionProduct(context, context.getResources().getString(R.string.conversion_id), PRODUCT_VIEWED_EVENT, productToAdd, storeId);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Delegates removal to the product together with parentLayout, then reports the product to
     * listener through onProductOpened when a listener is set.
     */
    private void removeProductFromWishlist(Product product2) {
        product2.removeFromWishList(context, "com.fsn.nykaa.adapter.removeFromWishList", parentLayout);

        if(listener!=null){
            listener.onProductOpened(product2);
        }
    }

    // Rounds a rating to the nearest half star
    private float roundRating(float number) {
        int wholePart = (int) Math.floor(number);
        float decimalPart =(float) wholePart;
        // The fractional part picks the result: above 0 and up to 0.5 rounds up to the half, above
        // 0.5 and up to 0.99 rounds up to the next whole, and exactly 0 stays whole. For example,
        // 3.2 gives 3.5, 3.5 stays 3.5, 3.7 gives 4.0 and 3.0 stays 3.0.
        double number2 = number - decimalPart;
        if (number2 > 0 && number2<= 0.5) {
            return (float) (wholePart + 0.5);
        }
        else if(number2 > 0.5 && number2<= 0.99){
            return (float) (wholePart +1);
        } else {
            return (float) (wholePart);
        }
    }

    /**
     * Sets the text and background drawable of the bag button when the row has one; rows without a
     * bag button are left unchanged.
     */
    private void updateAddToBagButton(ProductItemView productItemView, String text, int drawable, boolean z) {
        if (productItemView.getAddToBagButtonView() != null) {
            productItemView.getAddToBagButtonView().setText(text);
            productItemView.getAddToBagButtonView().setBackgroundResource(drawable);
        }
    }

    /**
     * True only when the stored proCustomer preference is the string "1" and the product's pro
     * flag is 1 or 2. A missing preference reads as an empty string and gives false.
     */
    private boolean isProCustomer(){
        if("1".equalsIgnoreCase(NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.proCustomer", ""))){
           if(this.product.getProFlag() == 1 || this.product.getProFlag() == 2) return true;
        }
        return false;
    }

    /**
     * Asks the product to add itself with a fixed source label, notifies listener, then logs an
     * add-to-cart conversion and a detail-view event. Tracking exceptions are caught so they don't
     * escape the click handler.
     */
    private void addProductToBag(Product product) {
        product.addToBag(context, "com.fsn.nykaa.adapter.addToBag", parentLayout, "App:ListingPage:ViewBag");
        if(listener!=null){
            listener.onProductBagClicked(product);
        }
        try {
            AnalyticsTracker.trackConversionProduct(this.context, context.getResources().getString(R.string.conversion_id), ADD_TO_CART_EVENT, product, storeId);
            AnalyticsTracker.trackProductDetailView(this.context, product, "ProductListPage",storeId);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * from and onlyLocal are passed straight to Product.addToWishList. toggleWishlist passes "1"
     * for from and toggleWishlistWithStock passes "0"; both pass "0" for onlyLocal.
     */
    private void addProductToWishlist(Product product3, String from, String onlyLocal) {
        product3.addToWishList(context, "com.fsn.nykaa.adapter.addToWishList", false, parentLayout, from, onlyLocal);

        if(listener!=null){
            listener.onProductWishClicked(product3);
        }

    }

    /**
     * Builds the pdp model from the list product's underlying data and copies over the position
     * stored on the list product.
     */
    private com.fsn.nykaa.pdp.models.Product toPdpProduct(Product productToAdd) {
        com.fsn.nykaa.pdp.models.Product product=new com.fsn.nykaa.pdp.models.Product();
        int position=productToAdd.getPositionInList();
        product.parseProduct(productToAdd.getProduct());
        product.positionInList=position;
        return product;
    }

    /**
     * Chooses the tile's target by first match. A product id other than "0" opens its detail page
     * with a 1-based position; after that come an offer id, a brand id, a category id and finally
     * an offer page URL. Absent ids are marked by "0" or 0, and a tile with none set does nothing.
     * Every branch calls fragmentCallback, which only the second constructor sets.
     */
    private void handleTipTileClick(Product mProduct, int position) {

        if (!mProduct.getTipTile_ProductID().equalsIgnoreCase("0")) {
            String productid = mProduct.getTipTile_ProductID();
            fragmentCallback.showProductDetailsPage(productid,position + 1, null);
        } else if (!mProduct.getOffer_ID().equalsIgnoreCase("0")) {
            Offer offerObj = new Offer();
            String offerid = mProduct.getOffer_ID();
            String offerTitle = mProduct.getOffer_Title();

            // If offer generation throws, the empty Offer created above is passed on without a
            // store id.
            try {
                offerObj = Offer.generateOffer(offerid, offerTitle);
                offerObj.setStoreId(storeId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fragmentCallback.showOfferProductList(offerObj, FilterQuery.FilterSource.TipTilesListing);
        } else if (mProduct.getOffer_BrandID() != 0) {
            Brand brand = Brand.generateBrand(mProduct.getOffer_BrandID(), mProduct.getOffer_Title());
            // Brand and category tiles open a listing whose query is tagged TipTilesListing, with
            // search id "plp".
            FilterQuery tQuery = new FilterQuery(brand,FilterQuery.FilterSource.TipTilesListing);
            tQuery.setSearchId("plp");
            fragmentCallback.showProductPage(tQuery);
        } else if (mProduct.getCategory_ID() != 0) {
            Category category = Category.generateCategory(mProduct.getCategory_ID(), mProduct.getOffer_Title());
            FilterQuery tQuery = new FilterQuery(category,FilterQuery.FilterSource.TipTilesListing);
            tQuery.setSearchId("plp");
            fragmentCallback.showProductPage(tQuery);
        } else if (!mProduct.getOffer_PageUrl().equalsIgnoreCase("0")) {
            Offer offerObj = new Offer();
            String offerTitle = mProduct.getOffer_Title();
            String offerPageUrl = mProduct.getOffer_PageUrl();
            try {
                offerObj = Offer.generateOfferWithUrl(null, offerTitle, offerPageUrl);
                offerObj.setStoreId(storeId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fragmentCallback.showOfferProductList(offerObj, FilterQuery.FilterSource.TipTilesListing);
        }
    }

    /**
     * With useDynamicImageSize, the PlaceholderPicker supplies a value for the position; otherwise
     * the placeholder drawable's resource id is returned. bindView passes the result as both width
     * and height to the image loader.
     */
    private int getImageSize(int position) {
        if (useDynamicImageSize) {
            return imageSizeCalculator.getPlaceholder(position);
        } else {
            return R.drawable.ic_placeholder_search_default;
        }
    }

    /**
     * Toggle used by the add-to-wishlist button; membership in the snapshot decides the direction.
     * A listed product is removed and tracked with the INSTOCK label. An extra label is added when
     * the query's display name equals the customers-also-viewed or customers-also-bought title.
     * Otherwise the product is added with from "1" and tracked as opened.
     */
    private void toggleWishlist() {
        JSONObject trackingData = new JSONObject();
        try {
            trackingData.put("Product_Id", product.getProductID());
            trackingData.put("Product_Name", product.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(!wishlistProductIds.isEmpty() && wishlistProductIds.contains(product.getProductID())){
            if (wishlistProductIds.contains(product.getProductID()))
            {
                if (isWishlistPage) {
                    AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.MyWishList, AnalyticsTracker.UiAction.RemovedFromWishlist, trackingData);
                }
                if (isRecentlyViewedPage) {
                AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.RecentlyViewed, AnalyticsTracker.UiAction.RemovedFromWishlist, trackingData);
            } else {
                AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.ProductList, AnalyticsTracker.UiAction.RemovedFromWishlist, trackingData);
            }
                removeProductFromWishlist(product);
                AnalyticsTracker.trackProductWithLabels(context, product, trackingSource, "INSTOCK", storeId);

                // The extra labels apply only when the display name equals one of the two title
                // resources exactly.
                if (filterQuery != null && filterQuery.getDisplayName() != null) {
                    if (filterQuery.getDisplayName().equals(context.getResources().getString(R.string.title_CustomerAlsoViewed)))
                        AnalyticsTracker.trackProductWithLabels(context, product, "Customers Also Viewed", "INSTOCK", storeId);
                    else if (filterQuery.getDisplayName().equals(context.getResources().getString(R.string.title_CustomerAlsoBought))) {
                        AnalyticsTracker.trackProductWithLabels(context, product, "Customers Also Bought", "INSTOCK", storeId);
                    }
                }
            }
        }
        else {
            if (isRecentlyViewedPage) {
                AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.RecentlyViewed, AnalyticsTracker.UiAction.AddToWishlist, trackingData);
                AnalyticsTracker.trackProductOpen(context, product, storeId);
            } else {
                AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.ProductList, AnalyticsTracker.UiAction.AddToWishlist, trackingData);
            }
            // The add and the tracking calls after it use the trackingSource stored by the last
            // bind or add-to-bag tap.
            addProductToWishlist(product, "1", "0");
            AnalyticsTracker.trackProductDetailsClick(context, product, trackingSource, "INSTOCK", storeId);
            AnalyticsTracker.trackProductOpen(context, product, storeId);
        }
    }

    /**
     * Toggle used by the heart icon. Like toggleWishlist, it decides by the snapshot, but it
     * labels tracking INSTOCK or OOSTOCK from the stock state captured at bind time and passes "0"
     * as from.
     */
    private void toggleWishlistWithStock(boolean inStock, int position) {
        JSONObject trackingData = new JSONObject();
        try {
            trackingData.put("Product_Id", product.getProductID());
            trackingData.put("Product_Name", product.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (filterQuery!= null && filterQuery.getTag() != null && filterQuery.getTag().equalsIgnoreCase("U2P")) {
            product.getId();
        }
        if (wishlistProductIds.contains(product.getProductID())) {


            if (isWishlistPage) {
                AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.MyWishList, AnalyticsTracker.UiAction.RemovedFromWishlist, trackingData);
            }
            if (isRecentlyViewedPage) {
                AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.RecentlyViewed, AnalyticsTracker.UiAction.RemovedFromWishlist, trackingData);
            } else {
                AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.ProductList, AnalyticsTracker.UiAction.RemovedFromWishlist, trackingData);
            }
            if (inStock)
                AnalyticsTracker.trackProductWithLabels(context, product, trackingSource, "INSTOCK", storeId);
            else
                AnalyticsTracker.trackProductWithLabels(context, product, trackingSource, "OOSTOCK", storeId);
            removeProductFromWishlist(product);
        } else {
            if (isRecentlyViewedPage) {
                AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.RecentlyViewed, AnalyticsTracker.UiAction.AddToWishlist, trackingData);
                AnalyticsTracker.trackProductOpen(context, product, storeId);
            } else {
                AnalyticsTracker.logUiActionJson(AnalyticsTracker.ScreenName.ProductList, AnalyticsTracker.UiAction.AddToWishlist, trackingData);
            }
            if (inStock)
                AnalyticsTracker.trackProductDetailsClick(context, product, trackingSource, "INSTOCK", storeId);
            else
                AnalyticsTracker.trackProductDetailsClick(context, product, trackingSource, "OOSTOCK", storeId);

            AnalyticsTracker.trackProductOpen(context, product, storeId);
            addProductToWishlist(product, "0", "0");
        }
    }

    /**
     * Delegates the notify-me request to the product, passing this row's parent layout.
     */
    private void notifyMe(Product product) {
        product.notifyMe(context, "com.fsn.nykaa.adapter.notifyMe", parentLayout);
    }
}
