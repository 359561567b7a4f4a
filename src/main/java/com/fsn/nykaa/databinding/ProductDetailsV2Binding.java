/*
 * Holds direct references to the views of the fragment_product_details_v2 layout so code can reach
 * them without repeated lookups. Views that a subclass locates are passed into the constructor and
 * stored as given; the rest are found afterwards by resource id under the root, and the sticky
 * bars, toolbar, trade offers, cart and explore sections are wrapped in the bindings of their
 * included layouts. The static inflate methods create the layout through ViewDataBinding and
 * return the matching binding, whose fields stay fixed for its lifetime.
 */
package com.fsn.nykaa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.pdp.widgets.NykaaScrollViewExt;
import com.fsn.nykaa.pdp.widgets.viewpagerindicator.ViewPagerIndicator;
import com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddView;
import com.fsn.nykaa.widget.CustomViewPager;

/**
 * Abstract: instances come from inflate, which creates the concrete subclass for this layout, and
 * that subclass supplies every constructor argument.
 */
public abstract class ProductDetailsV2Binding extends ViewDataBinding {
  /**
   * Fields from here down to textView93 are filled only from constructor arguments, one per
   * parameter and in the same order; none of them is checked for null.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button actionButton2;

  @NonNull
  public final AppCompatImageView arAllIcon;

  @NonNull
  public final ImageView arAllImg;

  @NonNull
  public final Button arAllText;

  @NonNull
  public final ViewPagerIndicator arDotsIndicator;

  @NonNull
  public final ViewPagerIndicator arDotsIndicator2;

  @NonNull
  public final ConstraintLayout arWidget;

  @NonNull
  public final TextView arWidgetMessage;

  @NonNull
  public final TextView arWidgetMessage2;

  @NonNull
  public final ConstraintLayout arWidgetRoot;

  @NonNull
  public final CardView cardView2;

  /**
   * Typed as plain View, like headerTitle, productImage to productImage4 and view67, so only View
   * methods are available on them without a cast.
   */
  @NonNull
  public final View categoryDivider;

  @NonNull
  public final View categoryDivider2;

  @NonNull
  public final Button categoryText;

  @NonNull
  public final TextView categoryText2;

  @NonNull
  public final AppCompatImageView getItImage;

  @NonNull
  public final RatingBar ratingBar2;

  @NonNull
  public final TextView ratingMessage;

  @NonNull
  public final TextView reviewMessage;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayout14;

  /**
   * Not a view but the binding of an included layout; its own fields give access to the views
   * inside it, and its root is reached through getRoot.
   */
  @NonNull
  public final ProductDetailWebBinding bindingConnectionError;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  /**
   * linearAddToBag, linearAddToWishlist and includedExtra are bindings of included layouts of the
   * types shown, not views, whatever their names suggest.
   */
  @NonNull
  public final CustomButtonRowBinding linearAddToBag;

  @NonNull
  public final AddToWishBinding2 linearAddToWishlist;

  @NonNull
  public final SplitLayoutBinding includedExtra;

  @NonNull
  public final View headerTitle;

  @NonNull
  public final LinearLayout linearAddNewAddress;

  @NonNull
  public final LinearLayout linearLayoutProdwish;

  @NonNull
  public final LinearLayout linearLayoutWishlist;

  @NonNull
  public final LinearLayout verticalDividerContainer;

  @NonNull
  public final LinearLayout linearAddNewAddress5;

  @NonNull
  public final LinearLayout linearAddNewAddress6;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat3;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageText2;

  /**
   * Names here do not follow the types: productImage5 is a Button, so go by the declared type.
   */
  @NonNull
  public final CartRangeAddView cartRangeAddView;

  /**
   * mysListRating is a CustomViewPager, the same class as imagePager further down.
   */
  @NonNull
  public final CustomViewPager mysListRating;

  @NonNull
  public final LinearLayout exploreMoreContainer;

  @NonNull
  public final LinearLayout nextButton2;

  /**
   * bindingRatingQuantity is a PriceSummaryBinding and bindingTradeScheme a TradeOffersBinding;
   * these differ from the PdpRatingQuantityBinding and PdpTradeOffersBinding types used by the
   * lookups further down.
   */
  @NonNull
  public final PriceSummaryBinding bindingRatingQuantity;

  @NonNull
  public final TradeOffersBinding bindingTradeScheme;

  @NonNull
  public final View productImage;

  @NonNull
  public final View productImage2;

  @NonNull
  public final View productImage3;

  @NonNull
  public final View productImage4;

  @NonNull
  public final Button productImage5;

  @NonNull
  public final ProgressBar progressBar9;

  @NonNull
  public final RelativeLayout rLAlsoBrough;

  @NonNull
  public final FrameLayout rLProductStore;

  @NonNull
  public final ConstraintLayout rlBackToNormalSizeV2Icon;

  @NonNull
  public final RelativeLayout rlSignupSuccess;

  @NonNull
  public final CoordinatorLayout productDetailsCoordinatorLayout;

  @NonNull
  public final RelativeLayout rlSignupSuccess3;

  @NonNull
  public final RelativeLayout connectionErrorContainer;

  @NonNull
  public final RelativeLayout rlSignupSuccess5;

  @NonNull
  public final TextView shortDescriptionText;

  @NonNull
  public final TextView shortDescriptionText2;

  @NonNull
  public final Button textView75;

  @NonNull
  public final RelativeLayout variantAlbumLayout;

  @NonNull
  public final RelativeLayout variantBigImageLayout;

  /**
   * Written fully qualified, but the same RecyclerView class as the imported one used in the
   * constructor parameters.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView variantImageRv;

  /**
   * view9 and the later scrollView field are both NykaaScrollViewExt; view9 comes from the
   * subclass, while scrollView is found by id.
   */
  @NonNull
  public final NykaaScrollViewExt view9;

  @NonNull
  public final RelativeLayout view66;

  @NonNull
  public final View view67;

  /**
   * toolbarBind is the PdpToolbarBinding of an included layout, not a View.
   */
  @NonNull
  public final PdpToolbarBinding toolbarBind;

  @NonNull
  public final ImageView videoIndicator;

  /**
   * textView81 to textView93 are thirteen TextViews taken from the constructor in this order.
   */
  @NonNull
  public final TextView textView81;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final TextView textView83;

  @NonNull
  public final TextView textView84;

  @NonNull
  public final TextView textView85;

  @NonNull
  public final TextView textView86;

  @NonNull
  public final TextView textView87;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final TextView textView89;

  @NonNull
  public final TextView textView90;

  @NonNull
  public final TextView textView91;

  @NonNull
  public final TextView textView92;

  @NonNull
  public final TextView textView93;


  // The product page's views and sections, looked up by id in the inflated layout.
  @NonNull
  public final android.widget.LinearLayout actionsLayout;

  @NonNull
  public final android.widget.LinearLayout addToBagFooter;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final android.widget.LinearLayout bottomActionLayout;

  @NonNull
  public final android.widget.LinearLayout bottomLayout;

  @NonNull
  public final android.widget.ImageView btnDisha;

  @NonNull
  public final android.widget.Button btnShadeSize;

  @NonNull
  public final android.widget.Button btnViewSimilar;

  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clStockAlert;

  @NonNull
  public final android.widget.TextView colorText;

  @NonNull
  public final android.widget.LinearLayout compatLayout;

  /**
   * deliveryDivider, firstDivider, notifyDivider, optionsDivider, photoTitleDivider, spacerView
   * and viewSimilarDivider are plain Views, so only View methods apply to them without a cast.
   */
  @NonNull
  public final android.view.View deliveryDivider;

  @NonNull
  public final android.widget.LinearLayout deliveryLayout;

  @NonNull
  public final android.widget.LinearLayout discountLayout;

  @NonNull
  public final android.view.View firstDivider;

  @NonNull
  public final android.widget.ImageView iconImage;

  /**
   * imageIndicator and similarIndicator are the same ViewPagerIndicator class as arDotsIndicator,
   * written fully qualified.
   */
  @NonNull
  public final com.fsn.nykaa.pdp.widgets.viewpagerindicator.ViewPagerIndicator imageIndicator;

  @NonNull
  public final com.fsn.nykaa.widget.CustomViewPager imagePager;

  @NonNull
  public final android.widget.LinearLayout innerLayout4;

  @NonNull
  public final android.widget.LinearLayout innerLayout5;

  @NonNull
  public final android.widget.ImageView ivPhotoInfo;

  @NonNull
  public final android.widget.TextView margin;

  @NonNull
  public final android.widget.TextView marginPrice;

  @NonNull
  public final android.widget.LinearLayout middleContainer;

  @NonNull
  public final android.widget.TextView mrpText;

  @NonNull
  public final android.widget.LinearLayout noOptionLayout;

  @NonNull
  public final android.view.View notifyDivider;

  @NonNull
  public final android.widget.LinearLayout notifyLayout;

  @NonNull
  public final android.widget.LinearLayout offerMessageLayout;

  @NonNull
  public final android.widget.TextView offerMessageText;

  @NonNull
  public final android.view.View optionsDivider;

  @NonNull
  public final android.widget.LinearLayout optionsLayout;

  @NonNull
  public final android.view.View photoTitleDivider;

  @NonNull
  public final android.widget.LinearLayout photoTitleLayout;

  @NonNull
  public final android.widget.TextView priceText;

  @NonNull
  public final android.widget.Button primaryButton;

  @NonNull
  public final android.widget.LinearLayout proLayout;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.RatingBar ratingBar;

  @NonNull
  public final android.widget.LinearLayout ratingLayout;

  @NonNull
  public final android.widget.TextView returnText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOptions;

  @NonNull
  public final com.fsn.nykaa.pdp.widgets.NykaaScrollViewExt scrollView;

  @NonNull
  public final android.widget.Button secondaryButton;

  @NonNull
  public final android.widget.LinearLayout sectionsContainer;

  @NonNull
  public final android.widget.LinearLayout sellerLayout;

  @NonNull
  public final com.fsn.nykaa.pdp.widgets.viewpagerindicator.ViewPagerIndicator similarIndicator;

  @NonNull
  public final android.view.View spacerView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView storeImage;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.LinearLayout tradeSchemeContainer;

  @NonNull
  public final android.widget.Button tryItOnButton;

  @NonNull
  public final android.widget.TextView tvDiscount;

  @NonNull
  public final android.widget.TextView tvOutOfStock;

  @NonNull
  public final android.widget.TextView tvPhotoTitle;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvPriceDesc;

  @NonNull
  public final android.widget.TextView tvProductName;

  @NonNull
  public final android.widget.TextView tvQuantityLeft;

  @NonNull
  public final android.widget.TextView tvRating;

  @NonNull
  public final android.widget.TextView tvRatingCount;

  @NonNull
  public final android.widget.TextView tvSelectedOption;

  @NonNull
  public final android.widget.TextView tvSellerName;

  @NonNull
  public final android.widget.TextView tvTradeScheme;

  @NonNull
  public final android.view.View viewSimilarDivider;

  @NonNull
  public final android.widget.LinearLayout viewSimilarLayout;

  @NonNull
  public final android.widget.TextView warrantyText;

  @NonNull
  public final android.widget.LinearLayout wishlistFooter;

  /**
   * stickyBar and wishlistBar share the class PdpStickyBarBinding but wrap views found under
   * different ids, so they are separate binding objects.
   */
  @NonNull
  public final PdpStickyBarBinding stickyBar;

  @NonNull
  public final PdpStickyBarBinding wishlistBar;

  @NonNull
  public final PdpToolbarLayoutBinding toolbarLayout;

  /**
   * tradeOffersBinding and tradeSchemeLayout likewise share PdpTradeOffersBinding but each wraps
   * its own view.
   */
  @NonNull
  public final PdpTradeOffersBinding tradeOffersBinding;

  @NonNull
  public final PdpTradeOffersBinding tradeSchemeLayout;

  /**
   * includedCartBinding is a PdpRatingQuantityBinding, not the PriceSummaryBinding held by
   * bindingRatingQuantity.
   */
  @NonNull
  public final PdpRatingQuantityBinding includedCartBinding;

  @NonNull
  public final PdpExploreMoreBinding exploreMore;

  @NonNull
  public final android.widget.LinearLayout infoLayout;

  @NonNull
  public final android.widget.LinearLayout footerLayout;

  /**
   * headerView is a PdpHeaderView found by id, like the plain views above.
   */
  @NonNull
  public final com.fsn.nykaa.pdp.widgets.PdpHeaderView headerView;

  /**
   * Stores all argument views first, then performs the id lookups. The lookups read only _root, so
   * their order among themselves does not matter, but all of them need _root to already contain
   * the inflated hierarchy.
   */
  protected ProductDetailsV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, Button actionButton2, AppCompatImageView arAllIcon,
      ImageView arAllImg, Button arAllText, ViewPagerIndicator arDotsIndicator,
      ViewPagerIndicator arDotsIndicator2, ConstraintLayout arWidget, TextView arWidgetMessage,
      TextView arWidgetMessage2, ConstraintLayout arWidgetRoot, CardView cardView2,
      View categoryDivider, View categoryDivider2, Button categoryText, TextView categoryText2,
      AppCompatImageView getItImage, RatingBar ratingBar2, TextView ratingMessage,
      TextView reviewMessage, LinearLayout linearLayout13, LinearLayout linearLayout14,
      ProductDetailWebBinding bindingConnectionError, ImageView ivIcon1, ImageView ivIcon2,
      CustomButtonRowBinding linearAddToBag, AddToWishBinding2 linearAddToWishlist,
      SplitLayoutBinding includedExtra, View headerTitle, LinearLayout linearAddNewAddress,
      LinearLayout linearLayoutProdwish, LinearLayout linearLayoutWishlist,
      LinearLayout verticalDividerContainer, LinearLayout linearAddNewAddress5,
      LinearLayout linearAddNewAddress6, LinearLayoutCompat linearLayoutCompat3,
      TextView messageText, TextView messageText2, CartRangeAddView cartRangeAddView,
      CustomViewPager mysListRating, LinearLayout exploreMoreContainer, LinearLayout nextButton2,
      PriceSummaryBinding bindingRatingQuantity, TradeOffersBinding bindingTradeScheme, View productImage,
      View productImage2, View productImage3, View productImage4, Button productImage5,
      ProgressBar progressBar9, RelativeLayout rLAlsoBrough, FrameLayout rLProductStore,
      ConstraintLayout rlBackToNormalSizeV2Icon, RelativeLayout rlSignupSuccess,
      CoordinatorLayout productDetailsCoordinatorLayout, RelativeLayout rlSignupSuccess3,
      RelativeLayout connectionErrorContainer, RelativeLayout rlSignupSuccess5,
      TextView shortDescriptionText, TextView shortDescriptionText2, Button textView75,
      RelativeLayout variantAlbumLayout, RelativeLayout variantBigImageLayout,
      RecyclerView variantImageRv, NykaaScrollViewExt view9, RelativeLayout view66, View view67,
      PdpToolbarBinding toolbarBind, ImageView videoIndicator, TextView textView81,
      TextView textView82, TextView textView83, TextView textView84, TextView textView85,
      TextView textView86, TextView textView87, TextView textView88, TextView textView89,
      TextView textView90, TextView textView91, TextView textView92, TextView textView93) {
    // Must come first, as Java requires; _localFieldCount tells ViewDataBinding how many
    // observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as the same reference it was passed as, with no copy or check.
    this.actionButton = actionButton;
    this.actionButton2 = actionButton2;
    this.arAllIcon = arAllIcon;
    this.arAllImg = arAllImg;
    this.arAllText = arAllText;
    this.arDotsIndicator = arDotsIndicator;
    this.arDotsIndicator2 = arDotsIndicator2;
    this.arWidget = arWidget;
    this.arWidgetMessage = arWidgetMessage;
    this.arWidgetMessage2 = arWidgetMessage2;
    this.arWidgetRoot = arWidgetRoot;
    this.cardView2 = cardView2;
    this.categoryDivider = categoryDivider;
    this.categoryDivider2 = categoryDivider2;
    this.categoryText = categoryText;
    this.categoryText2 = categoryText2;
    this.getItImage = getItImage;
    this.ratingBar2 = ratingBar2;
    this.ratingMessage = ratingMessage;
    this.reviewMessage = reviewMessage;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.bindingConnectionError = bindingConnectionError;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.linearAddToBag = linearAddToBag;
    this.linearAddToWishlist = linearAddToWishlist;
    this.includedExtra = includedExtra;
    this.headerTitle = headerTitle;
    this.linearAddNewAddress = linearAddNewAddress;
    this.linearLayoutProdwish = linearLayoutProdwish;
    this.linearLayoutWishlist = linearLayoutWishlist;
    this.verticalDividerContainer = verticalDividerContainer;
    this.linearAddNewAddress5 = linearAddNewAddress5;
    this.linearAddNewAddress6 = linearAddNewAddress6;
    this.linearLayoutCompat3 = linearLayoutCompat3;
    this.messageText = messageText;
    this.messageText2 = messageText2;
    this.cartRangeAddView = cartRangeAddView;
    this.mysListRating = mysListRating;
    this.exploreMoreContainer = exploreMoreContainer;
    this.nextButton2 = nextButton2;
    this.bindingRatingQuantity = bindingRatingQuantity;
    this.bindingTradeScheme = bindingTradeScheme;
    this.productImage = productImage;
    this.productImage2 = productImage2;
    this.productImage3 = productImage3;
    this.productImage4 = productImage4;
    this.productImage5 = productImage5;
    this.progressBar9 = progressBar9;
    this.rLAlsoBrough = rLAlsoBrough;
    this.rLProductStore = rLProductStore;
    this.rlBackToNormalSizeV2Icon = rlBackToNormalSizeV2Icon;
    this.rlSignupSuccess = rlSignupSuccess;
    this.productDetailsCoordinatorLayout = productDetailsCoordinatorLayout;
    this.rlSignupSuccess3 = rlSignupSuccess3;
    this.connectionErrorContainer = connectionErrorContainer;
    this.rlSignupSuccess5 = rlSignupSuccess5;
    this.shortDescriptionText = shortDescriptionText;
    this.shortDescriptionText2 = shortDescriptionText2;
    this.textView75 = textView75;
    this.variantAlbumLayout = variantAlbumLayout;
    this.variantBigImageLayout = variantBigImageLayout;
    this.variantImageRv = variantImageRv;
    this.view9 = view9;
    this.view66 = view66;
    this.view67 = view67;
    this.toolbarBind = toolbarBind;
    this.videoIndicator = videoIndicator;
    this.textView81 = textView81;
    this.textView82 = textView82;
    this.textView83 = textView83;
    this.textView84 = textView84;
    this.textView85 = textView85;
    this.textView86 = textView86;
    this.textView87 = textView87;
    this.textView88 = textView88;
    this.textView89 = textView89;
    this.textView90 = textView90;
    this.textView91 = textView91;
    this.textView92 = textView92;
    this.textView93 = textView93;
    // findViewById searches _root and its descendants and returns the first view with the id, or
    // null when none has it. Its generic result is cast to the field type on assignment, so a view
    // of another class under that id throws ClassCastException while the binding is built.
    this.actionsLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.actionsLayout);
    this.addToBagFooter = _root.findViewById(com.fsn.nykaa.superstore.R.id.addToBagFooter);
    this.appBarLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.appBarLayout);
    this.bottomActionLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.bottomActionLayout);
    this.bottomLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.bottomLayout);
    this.btnDisha = _root.findViewById(com.fsn.nykaa.superstore.R.id.btnDisha);
    this.btnShadeSize = _root.findViewById(com.fsn.nykaa.superstore.R.id.btnShadeSize);
    this.btnViewSimilar = _root.findViewById(com.fsn.nykaa.superstore.R.id.btnViewSimilar);
    // cardView is found by id here, separately from cardView2, which comes from the constructor.
    this.cardView = _root.findViewById(com.fsn.nykaa.superstore.R.id.cardView);
    this.clStockAlert = _root.findViewById(com.fsn.nykaa.superstore.R.id.clStockAlert);
    this.colorText = _root.findViewById(com.fsn.nykaa.superstore.R.id.colorText);
    this.compatLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.compatLayout);
    this.deliveryDivider = _root.findViewById(com.fsn.nykaa.superstore.R.id.deliveryDivider);
    this.deliveryLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.deliveryLayout);
    this.discountLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.discountLayout);
    this.firstDivider = _root.findViewById(com.fsn.nykaa.superstore.R.id.firstDivider);
    this.iconImage = _root.findViewById(com.fsn.nykaa.superstore.R.id.iconImage);
    this.imageIndicator = _root.findViewById(com.fsn.nykaa.superstore.R.id.imageIndicator);
    this.imagePager = _root.findViewById(com.fsn.nykaa.superstore.R.id.imagePager);
    this.innerLayout4 = _root.findViewById(com.fsn.nykaa.superstore.R.id.innerLayout4);
    this.innerLayout5 = _root.findViewById(com.fsn.nykaa.superstore.R.id.innerLayout5);
    this.ivPhotoInfo = _root.findViewById(com.fsn.nykaa.superstore.R.id.ivPhotoInfo);
    this.margin = _root.findViewById(com.fsn.nykaa.superstore.R.id.margin);
    this.marginPrice = _root.findViewById(com.fsn.nykaa.superstore.R.id.marginPrice);
    this.middleContainer = _root.findViewById(com.fsn.nykaa.superstore.R.id.middleContainer);
    this.mrpText = _root.findViewById(com.fsn.nykaa.superstore.R.id.mrpText);
    this.noOptionLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.noOptionLayout);
    this.notifyDivider = _root.findViewById(com.fsn.nykaa.superstore.R.id.notifyDivider);
    this.notifyLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.notifyLayout);
    this.offerMessageLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.offerMessageLayout);
    this.offerMessageText = _root.findViewById(com.fsn.nykaa.superstore.R.id.offerMessageText);
    this.optionsDivider = _root.findViewById(com.fsn.nykaa.superstore.R.id.optionsDivider);
    this.optionsLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.optionsLayout);
    this.photoTitleDivider = _root.findViewById(com.fsn.nykaa.superstore.R.id.photoTitleDivider);
    this.photoTitleLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.photoTitleLayout);
    this.priceText = _root.findViewById(com.fsn.nykaa.superstore.R.id.priceText);
    this.primaryButton = _root.findViewById(com.fsn.nykaa.superstore.R.id.primaryButton);
    this.proLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.proLayout);
    // progressBar and ratingBar are found by id, while progressBar9 and ratingBar2 come from the
    // constructor.
    this.progressBar = _root.findViewById(com.fsn.nykaa.superstore.R.id.progressBar);
    this.ratingBar = _root.findViewById(com.fsn.nykaa.superstore.R.id.ratingBar);
    this.ratingLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.ratingLayout);
    this.returnText = _root.findViewById(com.fsn.nykaa.superstore.R.id.returnText);
    this.rvOptions = _root.findViewById(com.fsn.nykaa.superstore.R.id.rvOptions);
    this.scrollView = _root.findViewById(com.fsn.nykaa.superstore.R.id.scrollView);
    this.secondaryButton = _root.findViewById(com.fsn.nykaa.superstore.R.id.secondaryButton);
    this.sectionsContainer = _root.findViewById(com.fsn.nykaa.superstore.R.id.sectionsContainer);
    this.sellerLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.sellerLayout);
    this.similarIndicator = _root.findViewById(com.fsn.nykaa.superstore.R.id.similarIndicator);
    this.spacerView = _root.findViewById(com.fsn.nykaa.superstore.R.id.spacerView);
    this.storeImage = _root.findViewById(com.fsn.nykaa.superstore.R.id.storeImage);
    this.subtitleText = _root.findViewById(com.fsn.nykaa.superstore.R.id.subtitleText);
    this.titleText = _root.findViewById(com.fsn.nykaa.superstore.R.id.titleText);
    this.tradeSchemeContainer = _root.findViewById(com.fsn.nykaa.superstore.R.id.tradeSchemeContainer);
    this.tryItOnButton = _root.findViewById(com.fsn.nykaa.superstore.R.id.tryItOnButton);
    this.tvDiscount = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvDiscount);
    this.tvOutOfStock = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvOutOfStock);
    this.tvPhotoTitle = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvPhotoTitle);
    this.tvPrice = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvPrice);
    this.tvPriceDesc = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvPriceDesc);
    this.tvProductName = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvProductName);
    this.tvQuantityLeft = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvQuantityLeft);
    this.tvRating = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvRating);
    this.tvRatingCount = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvRatingCount);
    this.tvSelectedOption = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvSelectedOption);
    this.tvSellerName = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvSellerName);
    this.tvTradeScheme = _root.findViewById(com.fsn.nykaa.superstore.R.id.tvTradeScheme);
    this.viewSimilarDivider = _root.findViewById(com.fsn.nykaa.superstore.R.id.viewSimilarDivider);
    this.viewSimilarLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.viewSimilarLayout);
    this.warrantyText = _root.findViewById(com.fsn.nykaa.superstore.R.id.warrantyText);
    this.wishlistFooter = _root.findViewById(com.fsn.nykaa.superstore.R.id.wishlistFooter);
    // bind wraps the view found under the stickyBar id in a PdpStickyBarBinding, so views inside
    // that included layout are reached through this binding object rather than as fields of this
    // class.
    this.stickyBar = PdpStickyBarBinding.bind(_root.findViewById(com.fsn.nykaa.superstore.R.id.stickyBar));
    this.wishlistBar = PdpStickyBarBinding.bind(_root.findViewById(com.fsn.nykaa.superstore.R.id.wishlistBar));
    // toolbarLayout is a PdpToolbarLayoutBinding bound from a found view, separate from
    // toolbarBind, the PdpToolbarBinding supplied by the constructor.
    this.toolbarLayout = PdpToolbarLayoutBinding.bind(_root.findViewById(com.fsn.nykaa.superstore.R.id.toolbarLayout));
    this.tradeOffersBinding = PdpTradeOffersBinding.bind(_root.findViewById(com.fsn.nykaa.superstore.R.id.tradeOffersBinding));
    this.tradeSchemeLayout = PdpTradeOffersBinding.bind(_root.findViewById(com.fsn.nykaa.superstore.R.id.tradeSchemeLayout));
    this.includedCartBinding = PdpRatingQuantityBinding.bind(_root.findViewById(com.fsn.nykaa.superstore.R.id.includedCartBinding));
    // exploreMore wraps the view with the exploreMore id, while exploreMoreContainer is a
    // LinearLayout supplied by the constructor.
    this.exploreMore = PdpExploreMoreBinding.bind(_root.findViewById(com.fsn.nykaa.superstore.R.id.exploreMore));
    // infoLayout, footerLayout and headerView are looked up after the included-layout bindings;
    // since every lookup only reads _root, moving them would not change the result.
    this.infoLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.infoLayout);
    this.footerLayout = _root.findViewById(com.fsn.nykaa.superstore.R.id.footerLayout);
    this.headerView = _root.findViewById(com.fsn.nykaa.superstore.R.id.headerView);
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil, which is null unless one has been
   * set with setDefaultComponent.
   */
  @NonNull
  public static ProductDetailsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed through to the created binding and may be null.
   */
  @NonNull
  public static ProductDetailsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the root is not added to any
    // container and gets no layout params from one; the caller places getRoot() in the view
    // hierarchy itself. The type argument fixes the result type.
    return ViewDataBinding.<ProductDetailsV2Binding>inflateInternal(inflater, com.fsn.nykaa.superstore.R.layout.fragment_product_details_v2, null, false, component);
  }
}
