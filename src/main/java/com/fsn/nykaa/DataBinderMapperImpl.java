/*
 * Maps layout resource ids to generated binding classes for the data binding runtime, and maps
 * binding-variable ids and root-view tags back to names and layout ids. A static SparseIntArray
 * turns each R.layout id into a dense local id from 1 to 270. getDataBinder looks up that local
 * id, requires a tag on the root view, and picks one of six helper switches by (localId - 1) / 50.
 * The chosen helper compares the tag with the single string "layout/<name>_0" it accepts for that
 * layout before constructing the binding. getLayoutId and convertBrIdToString read two nested
 * static tables, and collectDependencies returns three mappers from other packages. Every table is
 * filled in a static initializer and only read afterwards, so no lookup can see a half-built
 * table.
 */
package com.fsn.nykaa;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nykaa.databinding.FaqItemBinding;
import com.fsn.nykaa.databinding.ButtonIconTextBinding;
import com.fsn.nykaa.databinding.ActionBarButtonLayoutGoldenTextBinding;
import com.fsn.nykaa.databinding.DrawableItemBindingImpl;
import com.fsn.nykaa.databinding.CouponCodeBinding;
import com.fsn.nykaa.databinding.CreditApplyBinding;
import com.fsn.nykaa.databinding.HomeTabsBinding;
import com.fsn.nykaa.databinding.KycRegistrationActivityBinding;
import com.fsn.nykaa.databinding.ToolbarLoyaltyBinding;
import com.fsn.nykaa.databinding.EmailIdInputBindingImpl;
import com.fsn.nykaa.databinding.PlpFragmentBinding3;
import com.fsn.nykaa.databinding.PlpContainerBinding2;
import com.fsn.nykaa.databinding.PlpContainerBindingImpl;
import com.fsn.nykaa.databinding.SearchBinding;
import com.fsn.nykaa.databinding.SingleRelativeBinding;
import com.fsn.nykaa.databinding.ProductOptionsBinding;
import com.fsn.nykaa.databinding.SearchSuggestionBindingImpl;
import com.fsn.nykaa.databinding.SizeChartPlaceholderBindingImpl;
import com.fsn.nykaa.databinding.PlpFragmentBinding2;
import com.fsn.nykaa.databinding.ToolbarWalletBinding;
import com.fsn.nykaa.databinding.WelcomeLoginBinding2;
import com.fsn.nykaa.databinding.BagWishBinding;
import com.fsn.nykaa.databinding.AddToWishBindingImpl2;
import com.fsn.nykaa.databinding.SelectQtyBinding;
import com.fsn.nykaa.databinding.SelectQtyBinding2;
import com.fsn.nykaa.databinding.CategoryDeeplinkBindingImpl;
import com.fsn.nykaa.databinding.CartRangeItemBinding;
import com.fsn.nykaa.databinding.LooseListBinding;
import com.fsn.nykaa.databinding.CustomerDiscountFragmentBinding;
import com.fsn.nykaa.databinding.DummyFeatureInfoItemBindingImpl;
import com.fsn.nykaa.databinding.ProductCardBinding9;
import com.fsn.nykaa.databinding.ProductCardBindingImpl2;
import com.fsn.nykaa.databinding.DeleteAccountBinding;
import com.fsn.nykaa.databinding.BrandRecommendationWidgetBindingImpl;
import com.fsn.nykaa.databinding.FragmentCategoryChipsBinding;
import com.fsn.nykaa.databinding.BrandsSearchResultBinding;
import com.fsn.nykaa.databinding.FragmentBrandsTabBindingImpl;
import com.fsn.nykaa.databinding.BrandsFragmentBindingImpl;
import com.fsn.nykaa.databinding.CabLayoutBinding;
import com.fsn.nykaa.databinding.ProgressBarBinding;
import com.fsn.nykaa.databinding.CartHealthLayoutBindingImpl;
import com.fsn.nykaa.databinding.CartOffersWidgetBinding;
import com.fsn.nykaa.databinding.ShimmerOffersBindingImpl;
import com.fsn.nykaa.databinding.CartHealthBindingImpl;
import com.fsn.nykaa.databinding.ClearDuesBindingImpl;
import com.fsn.nykaa.databinding.NdnContainerBinding;
import com.fsn.nykaa.databinding.BottomSheetDialogBinding;
import com.fsn.nykaa.databinding.CouponsV2Binding;
import com.fsn.nykaa.databinding.CouponsWidgetBindingImpl;
import com.fsn.nykaa.databinding.DealsListWithErrorBinding;
import com.fsn.nykaa.databinding.DummyBinding;
import com.fsn.nykaa.databinding.PlpProductListBinding;
import com.fsn.nykaa.databinding.EmailShareOptionsBinding;
import com.fsn.nykaa.databinding.ImpersonationBinding;
import com.fsn.nykaa.databinding.FragmentLayoutCommonWebViewBinding;
import com.fsn.nykaa.databinding.OfferPopupBinding;
import com.fsn.nykaa.databinding.FlContainerBinding;
import com.fsn.nykaa.databinding.LoyaltyWidgetBindingImpl;
import com.fsn.nykaa.databinding.CommonErrorTargetsBinding;
import com.fsn.nykaa.databinding.LoyaltyNudgeBindingImpl;
import com.fsn.nykaa.databinding.FragmentLoyaltyWidgetBinding;
import com.fsn.nykaa.databinding.LoyaltyTargetWidgetV2BindingImpl;
import com.fsn.nykaa.databinding.LoginBindingImpl;
import com.fsn.nykaa.databinding.FragmentNykaaDBusinessProfileBindingImpl;
import com.fsn.nykaa.databinding.PlpFragmentBinding;
import com.fsn.nykaa.databinding.ProfileSectionBinding;
import com.fsn.nykaa.databinding.ProductShadesListBindingImpl;
import com.fsn.nykaa.databinding.OtpVerificationBinding2;
import com.fsn.nykaa.databinding.OutOfStockWidgetBindingImpl;
import com.fsn.nykaa.databinding.GotItDialogBindingImpl;
import com.fsn.nykaa.databinding.PriceDetailsBindingImpl;
import com.fsn.nykaa.databinding.ProductDetailLayoutBinding;
import com.fsn.nykaa.databinding.RecommendationWidgetBinding;
import com.fsn.nykaa.databinding.PasswordResetFormBinding;
import com.fsn.nykaa.databinding.ResetPasswordOtpBindingImpl;
import com.fsn.nykaa.databinding.ProductDetailBinding;
import com.fsn.nykaa.databinding.DiscountDialogBinding;
import com.fsn.nykaa.databinding.SuperCashBinding;
import com.fsn.nykaa.databinding.ShadeStoreAvailabilityBinding;
import com.fsn.nykaa.databinding.StoreItemBinding;
import com.fsn.nykaa.databinding.FragmentTermsBinding;
import com.fsn.nykaa.databinding.ProductTryOnBinding;
import com.fsn.nykaa.databinding.UpiAppsBinding;
import com.fsn.nykaa.databinding.AllProductsViewBindingImpl;
import com.fsn.nykaa.databinding.EmptyConstraintBinding;
import com.fsn.nykaa.databinding.SuperCashWidgetBindingImpl;
import com.fsn.nykaa.databinding.TransactionsBinding;
import com.fsn.nykaa.databinding.AccountMenuBinding;
import com.fsn.nykaa.databinding.ProductCategoryScrollBinding;
import com.fsn.nykaa.databinding.RadioButtonItemBindingImpl;
import com.fsn.nykaa.databinding.AlphabetBrandItemBinding;
import com.fsn.nykaa.databinding.OfferAppliedBinding;
import com.fsn.nykaa.databinding.OfferAppliedBindingImpl;
import com.fsn.nykaa.databinding.BestOfferBinding;
import com.fsn.nykaa.databinding.BestOfferBindingImpl;
import com.fsn.nykaa.databinding.MultiBrandLoyaltyBindingImpl;
import com.fsn.nykaa.databinding.BrandNameItemBindingImpl;
import com.fsn.nykaa.databinding.BrandTileBinding;
import com.fsn.nykaa.databinding.CertificateUploadBinding;
import com.fsn.nykaa.databinding.TradeSchemeItemBinding;
import com.fsn.nykaa.databinding.CouponItemBinding;
import com.fsn.nykaa.databinding.CouponWidgetBinding2;
import com.fsn.nykaa.databinding.CouponCardBinding;
import com.fsn.nykaa.databinding.OfferImageBinding;
import com.fsn.nykaa.databinding.BrandTabChipBinding;
import com.fsn.nykaa.databinding.GuidedSearchChipBinding;
import com.fsn.nykaa.databinding.ItemHeaderTitleBinding;
import com.fsn.nykaa.databinding.ProductItemBinding4;
import com.fsn.nykaa.databinding.MultiBrandBinding;
import com.fsn.nykaa.databinding.TargetProgressBindingImpl;
import com.fsn.nykaa.databinding.SupercashPercentageBinding;
import com.fsn.nykaa.databinding.SuperCashWidgetBinding;
import com.fsn.nykaa.databinding.TargetProgressBinding2;
import com.fsn.nykaa.databinding.MultiBrandImageBinding;
import com.fsn.nykaa.databinding.OfferItemBinding;
import com.fsn.nykaa.databinding.AddMoreOffersBindingImpl;
import com.fsn.nykaa.databinding.OfferDeltaBinding;
import com.fsn.nykaa.databinding.PlpItemBinding;
import com.fsn.nykaa.databinding.PlpProductCardBinding;
import com.fsn.nykaa.databinding.OfferNudgesBinding;
import com.fsn.nykaa.databinding.CouponBindingImpl;
import com.fsn.nykaa.databinding.PdpOfferBindingImpl;
import com.fsn.nykaa.databinding.ProductDetailsBindingImpl;
import com.fsn.nykaa.databinding.ProductDetailItemBinding;
import com.fsn.nykaa.databinding.ProductCardBinding3;
import com.fsn.nykaa.databinding.ProductCardBindingImpl;
import com.fsn.nykaa.databinding.ProductItemBinding2;
import com.fsn.nykaa.databinding.ProductCardBinding6;
import com.fsn.nykaa.databinding.ProductItemBinding3;
import com.fsn.nykaa.databinding.TagBinding;
import com.fsn.nykaa.databinding.ShadeItemBinding;
import com.fsn.nykaa.databinding.ProfitMarginBinding;
import com.fsn.nykaa.databinding.ItemSplitDiscountsBinding;
import com.fsn.nykaa.databinding.CoinBalanceItemBinding;
import com.fsn.nykaa.databinding.WalletTimelineBinding;
import com.fsn.nykaa.databinding.ProductItemBindingImpl;
import com.fsn.nykaa.databinding.ProductImageBinding2;
import com.fsn.nykaa.databinding.ProductImageBinding4;
import com.fsn.nykaa.databinding.ConstraintRootBinding;
import com.fsn.nykaa.databinding.ConstraintRootBinding2;
import com.fsn.nykaa.databinding.RegistrationDocumentBinding;
import com.fsn.nykaa.databinding.RegistrationFormBindingImpl;
import com.fsn.nykaa.databinding.KycGeneralInfoFormBindingImpl;
import com.fsn.nykaa.databinding.BusinessProofBinding;
import com.fsn.nykaa.databinding.AddressFormBinding;
import com.fsn.nykaa.databinding.ProductConfigBinding;
import com.fsn.nykaa.databinding.AddBagButtonBinding;
import com.fsn.nykaa.databinding.AddToWishBindingImpl;
import com.fsn.nykaa.databinding.AddRatingBindingImpl;
import com.fsn.nykaa.databinding.AddToBagWishlistBinding;
import com.fsn.nykaa.databinding.LogoutDialogBinding;
import com.fsn.nykaa.databinding.ToolbarBinding2;
import com.fsn.nykaa.databinding.OfferDetailsBindingImpl;
import com.fsn.nykaa.databinding.ProductDetailsBinding2;
import com.fsn.nykaa.databinding.ProductDetailsBinding3;
import com.fsn.nykaa.databinding.ItemTextBindingImpl;
import com.fsn.nykaa.databinding.ShadesDetailsBinding;
import com.fsn.nykaa.databinding.BrandRecommendationWidgetBinding;
import com.fsn.nykaa.databinding.ShimmerBrandBinding;
import com.fsn.nykaa.databinding.LayoutBuyAgainWidgetBinding;
import com.fsn.nykaa.databinding.ProceedToPayBarBinding;
import com.fsn.nykaa.databinding.ProductImageTabsBinding;
import com.fsn.nykaa.databinding.CartOfferBinding;
import com.fsn.nykaa.databinding.OfferProgressBinding;
import com.fsn.nykaa.databinding.CartItemBinding;
import com.fsn.nykaa.databinding.ShippingChargeWidgetBinding;
import com.fsn.nykaa.databinding.BrandShimmerBinding;
import com.fsn.nykaa.databinding.ProductCardBinding11;
import com.fsn.nykaa.databinding.ComboProductsBindingImpl;
import com.fsn.nykaa.databinding.ProductDetailsBinding;
import com.fsn.nykaa.databinding.NoInternetErrorBinding;
import com.fsn.nykaa.databinding.SavedAmountBinding;
import com.fsn.nykaa.databinding.ComboOffersShimmerBinding;
import com.fsn.nykaa.databinding.DeliveryOptionsBindingImpl;
import com.fsn.nykaa.databinding.OffersSheetBindingImpl;
import com.fsn.nykaa.databinding.EddMessageBinding;
import com.fsn.nykaa.databinding.FaqSearchItemBinding;
import com.fsn.nykaa.databinding.SortFilterBarBinding;
import com.fsn.nykaa.databinding.SortFilterBarBindingImpl;
import com.fsn.nykaa.databinding.ProgressFooterBinding;
import com.fsn.nykaa.databinding.RecentHistoryBinding;
import com.fsn.nykaa.databinding.RecentHistoryItemBindingImpl;
import com.fsn.nykaa.databinding.ProductCardBinding7;
import com.fsn.nykaa.databinding.HomeActionBarBinding;
import com.fsn.nykaa.databinding.NoInternetBinding;
import com.fsn.nykaa.databinding.OfferDetailsBottomSheetBindingImpl;
import com.fsn.nykaa.databinding.LoyaltyPastEarningsItemBinding;
import com.fsn.nykaa.databinding.PastEarningsBinding;
import com.fsn.nykaa.databinding.MultistoreBrandBinding2;
import com.fsn.nykaa.databinding.MultistoreChooserBinding2;
import com.fsn.nykaa.databinding.StoreSwitchBinding;
import com.fsn.nykaa.databinding.CartBinding;
import com.fsn.nykaa.databinding.CartItemBinding2;
import com.fsn.nykaa.databinding.TextInputBinding;
import com.fsn.nykaa.databinding.ErrorViewBindingImpl;
import com.fsn.nykaa.databinding.ApplyOfferBinding;
import com.fsn.nykaa.databinding.OfferApplyBinding;
import com.fsn.nykaa.databinding.OfferCriteriaBinding;
import com.fsn.nykaa.databinding.OtpInputBinding2;
import com.fsn.nykaa.databinding.ProductSummaryBindingImpl;
import com.fsn.nykaa.databinding.DotIndicatorBindingImpl;
import com.fsn.nykaa.databinding.ScrollingAddToBagBinding;
import com.fsn.nykaa.databinding.ReturnPolicySectionBinding;
import com.fsn.nykaa.databinding.CustomerBoughtBinding;
import com.fsn.nykaa.databinding.CustomerViewedBindingImpl;
import com.fsn.nykaa.databinding.StoreTabsBinding;
import com.fsn.nykaa.databinding.SubscriptionContainerBinding;
import com.fsn.nykaa.databinding.InsertPointBindingImpl;
import com.fsn.nykaa.databinding.FbtBinding;
import com.fsn.nykaa.databinding.SingleFrameBinding;
import com.fsn.nykaa.databinding.FrameBinding;
import com.fsn.nykaa.databinding.OffersCustomViewBindingImpl;
import com.fsn.nykaa.databinding.ProductDetailsSectionBinding;
import com.fsn.nykaa.databinding.SubscribeBinding;
import com.fsn.nykaa.databinding.ToolbarTitleBinding2;
import com.fsn.nykaa.databinding.TradeOffersBinding;
import com.fsn.nykaa.databinding.ProductOrderItemBinding;
import com.fsn.nykaa.databinding.PinkBoxBinding;
import com.fsn.nykaa.databinding.OfferImageBinding3;
import com.fsn.nykaa.databinding.WidgetBannerBinding;
import com.fsn.nykaa.databinding.PlpWidgetsBindingImpl;
import com.fsn.nykaa.databinding.ToolbarTitleBinding;
import com.fsn.nykaa.databinding.ProductInfoTabsBinding;
import com.fsn.nykaa.databinding.ProductItemBinding;
import com.fsn.nykaa.databinding.ProductShadesBinding;
import com.fsn.nykaa.databinding.RecentSearchBindingImpl;
import com.fsn.nykaa.databinding.RecommendationCardBindingImpl;
import com.fsn.nykaa.databinding.ReviewSectionBinding2;
import com.fsn.nykaa.databinding.ThankYouActivityBinding;
import com.fsn.nykaa.databinding.SearchSuggestionsBinding;
import com.fsn.nykaa.databinding.SearchShimmerBinding;
import com.fsn.nykaa.databinding.ThumbnailBinding;
import com.fsn.nykaa.databinding.ShadesOfferBinding;
import com.fsn.nykaa.databinding.SlidingProductItemBindingImpl;
import com.fsn.nykaa.databinding.CategoryScrollBinding;
import com.fsn.nykaa.databinding.CategoryScrollBinding2;
import com.fsn.nykaa.databinding.SubmitReviewBinding;
import com.fsn.nykaa.databinding.SuggestionItemBindingImpl;
import com.fsn.nykaa.databinding.CartToolbarBinding;
import com.fsn.nykaa.databinding.TradeSchemeBinding;
import com.fsn.nykaa.databinding.SimpleLinearBinding;
import com.fsn.nykaa.databinding.EarnSupercashWidgetBinding;
import com.fsn.nykaa.databinding.FooterProgressBinding;
import com.fsn.nykaa.databinding.OfferImageBinding2;
import com.fsn.nykaa.databinding.PermissionDialogBinding;
import com.fsn.nykaa.databinding.ShimmerBrandBinding2;
import com.fsn.nykaa.databinding.SingleLayoutBindingImpl;
import com.fsn.nykaa.databinding.ShimmerHomeBinding;
import com.fsn.nykaa.databinding.LoginOptionsBinding;
import com.fsn.nykaa.databinding.QuantityStepperBinding;
import com.fsn.nykaa.databinding.MobileMappingBinding;
import com.fsn.nykaa.databinding.FrameContainerBindingImpl;
import com.fsn.nykaa.databinding.HomeContentBindingImpl;
import com.fsn.nykaa.databinding.LinearContainerBinding;
import com.fsn.nykaa.databinding.LosePageBinding;
import com.fsn.nykaa.databinding.TitleFrameBinding;
import com.fsn.nykaa.databinding.RecommendationWidgetBinding2;
import com.fsn.nykaa.databinding.SearchFieldBinding;
import com.fsn.nykaa.databinding.SpecificationBinding;
import com.fsn.nykaa.databinding.OtpLoginBindingImpl;
import com.fsn.nykaa.databinding.ProductRatingUnitsBinding;
import com.fsn.nykaa.databinding.DialogBinding;
import com.fsn.nykaa.databinding.TabLayoutForBestPriceBottomSheetBinding;
import com.fsn.nykaa.databinding.StoreTabBindingImpl;
import com.fsn.nykaa.databinding.KycUploadBinding;
import com.fsn.nykaa.databinding.GotItDialogBinding2;
import com.fsn.nykaa.databinding.InfoDialogBinding;
import com.fsn.nykaa.databinding.GotItDialogBinding3;
import com.fsn.nykaa.databinding.CarouselItemBinding;
import com.fsn.nykaa.databinding.LoyaltyProgressBarTargetBindingImpl;
import com.fsn.nykaa.databinding.ProductItemBinding7;
import com.fsn.nykaa.superstore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The runtime passes a layout resource id and the inflated root view or views to the getDataBinder
 * overloads. Each LAYOUT_ constant is a private local id. The values run from 1 to 270 without
 * gaps and in the same order as the case arms of the six helpers, which getDataBinder depends on
 * when it chooses a helper by block. Binding class names here do not follow layout names, so trace
 * a layout to its binding through its case arm, not by guessing a class from the file name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local id 1, the first of block 0 (ids 1 to 50, handled by internalGetViewDataBinding0). Local
   * ids must stay above zero, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIONBARBUTTONLAYOUT = 1;

  private static final int LAYOUT_ACTIONBARBUTTONLAYOUTBLUETEXT = 2;

  private static final int LAYOUT_ACTIONBARBUTTONLAYOUTGOLDENTEXT = 3;

  private static final int LAYOUT_ACTIONBARIMAGEBUTTONLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYCOUPONS = 5;

  private static final int LAYOUT_ACTIVITYCREDIT = 6;

  private static final int LAYOUT_ACTIVITYHOMETABS = 7;

  private static final int LAYOUT_ACTIVITYKYCREGISTRATION = 8;

  private static final int LAYOUT_ACTIVITYLOYALTY = 9;

  private static final int LAYOUT_ACTIVITYNEWLOGIN = 10;

  private static final int LAYOUT_ACTIVITYNYKAADPLP = 11;

  private static final int LAYOUT_ACTIVITYNYKAAPLP = 12;

  private static final int LAYOUT_ACTIVITYOFFERLANDING = 13;

  private static final int LAYOUT_ACTIVITYPERSONALISEDSEARCH = 14;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAILSV2 = 15;

  private static final int LAYOUT_ACTIVITYPRODUCTOPTIONS = 16;

  private static final int LAYOUT_ACTIVITYSEARCHLISTING = 17;

  private static final int LAYOUT_ACTIVITYSIZECHART = 18;

  private static final int LAYOUT_ACTIVITYVIEWALL = 19;

  private static final int LAYOUT_ACTIVITYWALLET = 20;

  private static final int LAYOUT_ACTIVITYWELCOMELOGIN = 21;

  private static final int LAYOUT_ADDTOBAGLAYOUT = 22;

  private static final int LAYOUT_ADDTOWISHLAYOUT = 23;

  private static final int LAYOUT_CARTRANGEADDVIEW = 24;

  private static final int LAYOUT_CARTRANGEADDVIEWV2 = 25;

  private static final int LAYOUT_CATEGORYDEEPLINGNYKAAD = 26;

  private static final int LAYOUT_COMBINEDBULKLOOSELISTRANGEVIEW = 27;

  private static final int LAYOUT_COMBINEDPACKSCARTRANGEADDVIEW = 28;

  private static final int LAYOUT_CUSTOMERDISCOUNTFRAGMENT = 29;

  private static final int LAYOUT_DUMMYFEATUREINFOFRAGMENT = 30;

  private static final int LAYOUT_DYNAMICVITEMGRIDPLP = 31;

  private static final int LAYOUT_DYNAMICVITEMTIPTILEPLPGRID = 32;

  private static final int LAYOUT_FRAGMENTACCOUNTDELETE = 33;

  private static final int LAYOUT_FRAGMENTBRANDRECOMMENDATIONWIDGET = 34;

  private static final int LAYOUT_FRAGMENTBRANDSCATEGORYSELECTION = 35;

  private static final int LAYOUT_FRAGMENTBRANDSLIST = 36;

  private static final int LAYOUT_FRAGMENTBRANDSTAB = 37;

  private static final int LAYOUT_FRAGMENTBRANDSTILES = 38;

  private static final int LAYOUT_FRAGMENTCABWIDGET = 39;

  private static final int LAYOUT_FRAGMENTCARTHEALTHPROGRESS = 40;

  private static final int LAYOUT_FRAGMENTCARTHEALTHWIDGET = 41;

  private static final int LAYOUT_FRAGMENTCARTLEVELOFFERS = 42;

  private static final int LAYOUT_FRAGMENTCARTOFFERS = 43;

  private static final int LAYOUT_FRAGMENTCARTRECOMMENDATIONBOTTOMSHEET = 44;

  private static final int LAYOUT_FRAGMENTCLEARDUESDETAILS = 45;

  private static final int LAYOUT_FRAGMENTCOMMONNDNTAB = 46;

  private static final int LAYOUT_FRAGMENTCOMMONPOSITIVENEGATIVE = 47;

  private static final int LAYOUT_FRAGMENTCOUPONSV2 = 48;

  private static final int LAYOUT_FRAGMENTCOUPONSWIDGET = 49;

  private static final int LAYOUT_FRAGMENTDAYDEAL = 50;

  /**
   * Local id 51 opens block 1: (51 - 1) / 50 = 1, so internalGetViewDataBinding1 owns it. Id 50
   * just above gives 49 / 50 = 0 and stays in block 0.
   */
  private static final int LAYOUT_FRAGMENTDUMMYSPLASHSCREEN = 51;

  private static final int LAYOUT_FRAGMENTDYNAMICWISHLIST = 52;

  private static final int LAYOUT_FRAGMENTEMAILAPPSDIALOG = 53;

  private static final int LAYOUT_FRAGMENTIMPERSONATIONTOGGLE = 54;

  private static final int LAYOUT_FRAGMENTLAYOUTCOMMONWEBVIEW = 55;

  private static final int LAYOUT_FRAGMENTLAYOUTOFFERNUDGES = 56;

  private static final int LAYOUT_FRAGMENTLOGINLINKBOTTOM = 57;

  private static final int LAYOUT_FRAGMENTLOYALTYINFO = 58;

  private static final int LAYOUT_FRAGMENTLOYALTYLIST = 59;

  private static final int LAYOUT_FRAGMENTLOYALTYNUDGE = 60;

  private static final int LAYOUT_FRAGMENTLOYALTYTARGETWIDGET = 61;

  private static final int LAYOUT_FRAGMENTLOYALTYTARGETWIDGETV2 = 62;

  private static final int LAYOUT_FRAGMENTMOBILEEMAILIDSIGNUP2 = 63;

  private static final int LAYOUT_FRAGMENTNYKAADBUSINESSPROFILE = 64;

  private static final int LAYOUT_FRAGMENTNYKAADPLP = 65;

  private static final int LAYOUT_FRAGMENTNYKAADVIEWPROFILE = 66;

  private static final int LAYOUT_FRAGMENTOPTIONSVIEWPAGER = 67;

  private static final int LAYOUT_FRAGMENTOTPVERIFICATION = 68;

  private static final int LAYOUT_FRAGMENTOUTOFSTOCKWIDGET = 69;

  private static final int LAYOUT_FRAGMENTPASSWORDRESETSUCCESS = 70;

  private static final int LAYOUT_FRAGMENTPIECE = 71;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAILSV2 = 72;

  private static final int LAYOUT_FRAGMENTPRODUCTRECOMMENDATIONWIDGET = 73;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 74;

  private static final int LAYOUT_FRAGMENTRESETPASSWORDOTPVERITIFICATION = 75;

  private static final int LAYOUT_FRAGMENTSIZECHART = 76;

  private static final int LAYOUT_FRAGMENTSPLITDISCOUNT = 77;

  private static final int LAYOUT_FRAGMENTSPLITSUPERCASH = 78;

  private static final int LAYOUT_FRAGMENTSTORE = 79;

  private static final int LAYOUT_FRAGMENTSTOREITEM = 80;

  private static final int LAYOUT_FRAGMENTTERMS = 81;

  private static final int LAYOUT_FRAGMENTTRYITONLAYOUT = 82;

  private static final int LAYOUT_FRAGMENTUPILIST = 83;

  private static final int LAYOUT_FRAGMENTVIEWALLPRODUCTS = 84;

  private static final int LAYOUT_FRAGMENTWALLET = 85;

  private static final int LAYOUT_FRAGMENTWALLETINFO = 86;

  private static final int LAYOUT_FRAGMENTWALLETTRANSACTIONS = 87;

  private static final int LAYOUT_HOMEMENUPOPUP = 88;

  private static final int LAYOUT_HORIZONTALLAYOUTCATEGORIES = 89;

  private static final int LAYOUT_ITEMACCOUNTDELETE = 90;

  private static final int LAYOUT_ITEMALPHABET = 91;

  private static final int LAYOUT_ITEMAPPLIEDOFFERS = 92;

  private static final int LAYOUT_ITEMAPPLIEDOFFERSV2 = 93;

  private static final int LAYOUT_ITEMBESTCARTCOUPONSOFFER = 94;

  private static final int LAYOUT_ITEMBESTPRICESCHEMEBRANDOFFERS = 95;

  private static final int LAYOUT_ITEMBOTTOMSHEETMULTIBRANDLOYALTY = 96;

  private static final int LAYOUT_ITEMBRANDNAME = 97;

  private static final int LAYOUT_ITEMBRANDTILE = 98;

  private static final int LAYOUT_ITEMBUSINESSPROOF = 99;

  private static final int LAYOUT_ITEMCARTTSBOTTOMSHEET = 100;

  /**
   * Local id 101 opens block 2: (101 - 1) / 50 = 2, sending it to internalGetViewDataBinding2,
   * while id 100 gives 99 / 50 = 1.
   */
  private static final int LAYOUT_ITEMCOUPONCARDLAYOUT = 101;

  private static final int LAYOUT_ITEMCOUPONWIDGETLAYOUT = 102;

  private static final int LAYOUT_ITEMCOUPONSV2 = 103;

  private static final int LAYOUT_ITEMEXTRAOFFER = 104;

  private static final int LAYOUT_ITEMFILTERCHIPBRANDTAB = 105;

  private static final int LAYOUT_ITEMFILTERCHIPS = 106;

  private static final int LAYOUT_ITEMHEADERTITLE = 107;

  private static final int LAYOUT_ITEMLISTPLPPRODUCTWIDGET = 108;

  private static final int LAYOUT_ITEMLOYALTYBRANDIMAGES = 109;

  private static final int LAYOUT_ITEMLOYALTYFINALTARGETFORPROGRESSBAR = 110;

  private static final int LAYOUT_ITEMLOYALTYFINALTARGETFORPROGRESSBARV2 = 111;

  private static final int LAYOUT_ITEMLOYALTYTARGET = 112;

  private static final int LAYOUT_ITEMLOYALTYTARGETFORPROGRESSBAR = 113;

  private static final int LAYOUT_ITEMMULTIBRANDIMAGELOYALTY = 114;

  private static final int LAYOUT_ITEMNONAPPLICABLEOFFERS = 115;

  private static final int LAYOUT_ITEMNONAPPLIEDOFFERS = 116;

  private static final int LAYOUT_ITEMNONAPPLIEDOFFERSV2 = 117;

  private static final int LAYOUT_ITEMNYKAADPLP = 118;

  private static final int LAYOUT_ITEMNYKAADPLPREVAMP = 119;

  private static final int LAYOUT_ITEMOFFERNUDGES = 120;

  private static final int LAYOUT_ITEMORDERCOUPON = 121;

  private static final int LAYOUT_ITEMPDPTRADESCHEMEOFFERS = 122;

  private static final int LAYOUT_ITEMPLPBESTPRICESHADES = 123;

  private static final int LAYOUT_ITEMPLPBESTPRICESHADESREVAMP = 124;

  private static final int LAYOUT_ITEMPLPGRID = 125;

  private static final int LAYOUT_ITEMPLPGRIDV2 = 126;

  private static final int LAYOUT_ITEMPLPLIST = 127;

  private static final int LAYOUT_ITEMPLPLISTHORIZONTAL = 128;

  private static final int LAYOUT_ITEMPLPLISTNYKAAD = 129;

  private static final int LAYOUT_ITEMPLPPDTTAGS = 130;

  private static final int LAYOUT_ITEMPLPSHADESAVAILABLE = 131;

  private static final int LAYOUT_ITEMPLPTRADESCHEMEOFFERSV2 = 132;

  private static final int LAYOUT_ITEMSPLITDISCOUNTS = 133;

  private static final int LAYOUT_ITEMSPLITSUPERCASH = 134;

  private static final int LAYOUT_ITEMTIMELINENEW = 135;

  private static final int LAYOUT_ITEMTIPTILEPLPGRID = 136;

  private static final int LAYOUT_ITEMTIPTILEPLPGRIDV2 = 137;

  private static final int LAYOUT_ITEMTIPTILEPLPLIST = 138;

  private static final int LAYOUT_ITEMTIPTILEPLPLISTNYKAAD = 139;

  private static final int LAYOUT_ITEMTOPBRANDS = 140;

  private static final int LAYOUT_KYCBUSINESSPROOFFORM = 141;

  private static final int LAYOUT_KYCGENERALINFOFORM = 142;

  private static final int LAYOUT_KYCOTHERBUSINESSPROOFFORM = 143;

  private static final int LAYOUT_KYCSHOPADDRESSFORM = 144;

  private static final int LAYOUT_LAYOUTADAPTERSHIPPINGCHARGEWIDGET = 145;

  private static final int LAYOUT_LAYOUTADDTOBAG = 146;

  private static final int LAYOUT_LAYOUTADDTOWISH = 147;

  private static final int LAYOUT_LAYOUTADDRATING = 148;

  private static final int LAYOUT_LAYOUTADDTOBAGREVIEW = 149;

  private static final int LAYOUT_LAYOUTALLSESSIONLOGOUTDIALOG = 150;

  /**
   * Local id 151 opens block 3: (151 - 1) / 50 = 3, the first id served by
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_LAYOUTBASECONTAINERTOOLBAR = 151;

  private static final int LAYOUT_LAYOUTBESTPRICEFRAGMENT = 152;

  private static final int LAYOUT_LAYOUTBESTPRICESHADEDIALOG = 153;

  private static final int LAYOUT_LAYOUTBESTPRICESHEET = 154;

  private static final int LAYOUT_LAYOUTBOTTOMSHEETPAGERVIEW = 155;

  private static final int LAYOUT_LAYOUTBPSHADEFRAGMENT = 156;

  private static final int LAYOUT_LAYOUTBRANDRECOMMENDATIONWIDGETITEM = 157;

  private static final int LAYOUT_LAYOUTBRANDSFRAGMENTSHIMMER = 158;

  private static final int LAYOUT_LAYOUTBUYAGAINWIDGET = 159;

  private static final int LAYOUT_LAYOUTCARTBOTTOMBAR = 160;

  private static final int LAYOUT_LAYOUTCARTNLPBOTTOMSHEET = 161;

  private static final int LAYOUT_LAYOUTCARTOFFERWIDGETITEM = 162;

  private static final int LAYOUT_LAYOUTCARTREVAMPOFFERSTILE = 163;

  private static final int LAYOUT_LAYOUTCARTTSBOTTOMSHEET = 164;

  private static final int LAYOUT_LAYOUTCARTWIDGET = 165;

  private static final int LAYOUT_LAYOUTCATEGORYCHIPSFRAGMENTSHIMMER = 166;

  private static final int LAYOUT_LAYOUTCOMBOOFFERITEM = 167;

  private static final int LAYOUT_LAYOUTCOMBOPRODUCTS = 168;

  private static final int LAYOUT_LAYOUTCONFIGURABLETSV2 = 169;

  private static final int LAYOUT_LAYOUTCONNECTIONERROR = 170;

  private static final int LAYOUT_LAYOUTCOUPONCODEAPPLIED = 171;

  private static final int LAYOUT_LAYOUTCUSTOMCOMBOOFFERS = 172;

  private static final int LAYOUT_LAYOUTDELIVERYOPTIONS = 173;

  private static final int LAYOUT_LAYOUTDELTAOFFERSBOTTOMSHEET = 174;

  private static final int LAYOUT_LAYOUTEDD = 175;

  private static final int LAYOUT_LAYOUTEXPLOREITEMS = 176;

  private static final int LAYOUT_LAYOUTFILTERBAR = 177;

  private static final int LAYOUT_LAYOUTFILTERBARV2 = 178;

  private static final int LAYOUT_LAYOUTFOOTERVIEW = 179;

  private static final int LAYOUT_LAYOUTHISTORY = 180;

  private static final int LAYOUT_LAYOUTHISTORYV2 = 181;

  private static final int LAYOUT_LAYOUTHOMERECOMMENDATIONWIDGETITEM = 182;

  private static final int LAYOUT_LAYOUTHOMETABSACTIONBAR = 183;

  private static final int LAYOUT_LAYOUTINTERNETERRORMULTIPLE = 184;

  private static final int LAYOUT_LAYOUTLOYALTYBOTTOMSHEET = 185;

  private static final int LAYOUT_LAYOUTLOYALTYPASSEARNINGITEM = 186;

  private static final int LAYOUT_LAYOUTLOYALTYPASTEARNINGS = 187;

  private static final int LAYOUT_LAYOUTMULTISTOREBRAND = 188;

  private static final int LAYOUT_LAYOUTMULTISTORECHOOSER = 189;

  private static final int LAYOUT_LAYOUTMULTISTORESPLASH = 190;

  private static final int LAYOUT_LAYOUTNEWCART = 191;

  private static final int LAYOUT_LAYOUTNEWCARTITEMV2 = 192;

  private static final int LAYOUT_LAYOUTNYKAADEDITTEXTWIDGET = 193;

  private static final int LAYOUT_LAYOUTNYKAADCOMMONERROR = 194;

  private static final int LAYOUT_LAYOUTOFFERDELTA = 195;

  private static final int LAYOUT_LAYOUTOFFERITEM = 196;

  private static final int LAYOUT_LAYOUTOFFERSCRITERIA = 197;

  private static final int LAYOUT_LAYOUTOTP = 198;

  private static final int LAYOUT_LAYOUTOUTOFSTOCKPRODUCTSWIDGETITEM = 199;

  private static final int LAYOUT_LAYOUTPAGINATIONDOT = 200;

  /**
   * Local id 201 opens block 4: (201 - 1) / 50 = 4, the first id served by
   * internalGetViewDataBinding4.
   */
  private static final int LAYOUT_LAYOUTPDPADDTOBAG = 201;

  private static final int LAYOUT_LAYOUTPDPAUTHTICITY = 202;

  private static final int LAYOUT_LAYOUTPDPCAB = 203;

  private static final int LAYOUT_LAYOUTPDPCAV = 204;

  private static final int LAYOUT_LAYOUTPDPDELIVERYOPTION = 205;

  private static final int LAYOUT_LAYOUTPDPDYNAMICSECTIONSUBSCRIPTION = 206;

  private static final int LAYOUT_LAYOUTPDPEXPLOREMORE = 207;

  private static final int LAYOUT_LAYOUTPDPFREQUENTLYBOUGHTPRODUCT = 208;

  private static final int LAYOUT_LAYOUTPDPHOME = 209;

  private static final int LAYOUT_LAYOUTPDPHOMEBOTTOM = 210;

  private static final int LAYOUT_LAYOUTPDPOFFERS = 211;

  private static final int LAYOUT_LAYOUTPDPPRODUCTDETAILS = 212;

  private static final int LAYOUT_LAYOUTPDPSUBSCRIPTIONSECTION = 213;

  private static final int LAYOUT_LAYOUTPDPTOOLBAR = 214;

  private static final int LAYOUT_LAYOUTPDPTRADESCHEME = 215;

  private static final int LAYOUT_LAYOUTPICKEDITEM = 216;

  private static final int LAYOUT_LAYOUTPINKBOX = 217;

  private static final int LAYOUT_LAYOUTPLPIMAGEVIEW = 218;

  private static final int LAYOUT_LAYOUTPLPLISTHEADER = 219;

  private static final int LAYOUT_LAYOUTPLPLISTHEADERV2 = 220;

  private static final int LAYOUT_LAYOUTPLPTOOLBAR = 221;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILSDESCRIPTION = 222;

  private static final int LAYOUT_LAYOUTPRODUCTITEM = 223;

  private static final int LAYOUT_LAYOUTRATINGSREVIEWS = 224;

  private static final int LAYOUT_LAYOUTRECENTHISTORY = 225;

  private static final int LAYOUT_LAYOUTRECOMMENDATIONWIDGETITEM = 226;

  private static final int LAYOUT_LAYOUTREVIEWSECTIONV3 = 227;

  private static final int LAYOUT_LAYOUTREVIEWTY = 228;

  private static final int LAYOUT_LAYOUTSEARCHHISTORY = 229;

  private static final int LAYOUT_LAYOUTSEARCHSHIMMER = 230;

  private static final int LAYOUT_LAYOUTSEARCHSHIMMERITEM = 231;

  private static final int LAYOUT_LAYOUTSELECTSHADEV2 = 232;

  private static final int LAYOUT_LAYOUTSLIDINGCARD = 233;

  private static final int LAYOUT_LAYOUTSLIDINGONEROWWIDGET = 234;

  private static final int LAYOUT_LAYOUTSLIDINGTEXTWIDGET = 235;

  private static final int LAYOUT_LAYOUTSUBMITREVIEW = 236;

  private static final int LAYOUT_LAYOUTSUGGESTIONROW = 237;

  private static final int LAYOUT_LAYOUTTOOLBAR = 238;

  private static final int LAYOUT_LAYOUTTSOFFERSV2 = 239;

  private static final int LAYOUT_LAYOUTVERTICALDIVIDER = 240;

  private static final int LAYOUT_LAYOUTWALLETCARTWIDGET = 241;

  private static final int LAYOUT_LAYOUTWALLETFOOTERVIEW = 242;

  private static final int LAYOUT_LAYOUTWELCOMEVIEW = 243;

  private static final int LAYOUT_LAYOUTWHATSAPPMODALSHEET = 244;

  private static final int LAYOUT_LAYOUTWIDGETBRANDRECOMMENDATIONSHIMMER = 245;

  private static final int LAYOUT_LAYOUTWIDGETLOYALTYSHIMMER = 246;

  private static final int LAYOUT_LAYOUTWIDGETRECOMMENDATIONSHIMMER = 247;

  private static final int LAYOUT_LOGINBOTTOMSHEET = 248;

  private static final int LAYOUT_MINQTYADDEDVIEW = 249;

  private static final int LAYOUT_MOBILEMAPPINGFRAGMENT = 250;

  /**
   * Local id 251 opens block 5: (251 - 1) / 50 = 5. Block 5 is the only one not filled to 50 ids,
   * since the constants stop at 270.
   */
  private static final int LAYOUT_NATIVELANDINGPAGEACTIVITY = 251;

  private static final int LAYOUT_NDNWRAPPERFRAGLAYOUT = 252;

  private static final int LAYOUT_NYKAALAYOUTVERTICALDIVIDER = 253;

  private static final int LAYOUT_PACKSWARNINGPOPUP = 254;

  private static final int LAYOUT_PRODUCTDETAILSBOTTOMSHEET = 255;

  /**
   * Local id 256 is one of three ids that the View[] overload of getDataBinder also handles. Its
   * binding constructor takes an array of root views.
   */
  private static final int LAYOUT_PRODUCTRECOMMENDATIONWIDGETVIEW = 256;

  private static final int LAYOUT_PRODUCTSEARCHBAR = 257;

  private static final int LAYOUT_PRODUCTSPECIFICATIONS = 258;

  private static final int LAYOUT_PROTECTYOURACCOUNT = 259;

  private static final int LAYOUT_RATINGQUANTITYNYKAAD = 260;

  private static final int LAYOUT_REWARDEARNEDDIALOG = 261;

  private static final int LAYOUT_TABLAYOUTFORBESTPRICEBOTTOMSHEET = 262;

  private static final int LAYOUT_TABSTORENEARBY = 263;

  private static final int LAYOUT_UPLOADITEM = 264;

  private static final int LAYOUT_VERIFICATIONBLOCKDIALOG = 265;

  private static final int LAYOUT_VERIFICATIONERRORDIALOG = 266;

  private static final int LAYOUT_VERIFYLATERDIALOG = 267;

  /**
   * Local id 268, the second id cased in the View[] overload. There, its binding is still built
   * from the first root alone.
   */
  private static final int LAYOUT_VIEWITEMITEMWIDGET = 268;

  /**
   * Local id 269, the third id cased in the View[] overload. Like id 256, its constructor takes
   * the whole array of roots.
   */
  private static final int LAYOUT_VIEWLOYALTYPROGRESSWIDGET = 269;

  /**
   * Local id 270, the last one: (270 - 1) / 50 = 5. A constant of 301 or above would give a block
   * of 6, which getDataBinder has no case for, so that layout would quietly get null.
   */
  private static final int LAYOUT_WISHLISTLISTITEM = 270;

  /**
   * Keys are R.layout resource ids and values are the local ids above. The initial capacity of 270
   * equals the number of puts in the static block below. A layout missing from this table gets 0
   * from get, and both getDataBinder overloads then return null for it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(270);

  static {
    // The puts run in ascending local id. SparseIntArray keeps its keys sorted by resource id, so
    // this order does not affect lookups. A second put for the same resource id would replace the
    // earlier local id rather than add an entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_button_layout, LAYOUT_ACTIONBARBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_button_layout_blue_text, LAYOUT_ACTIONBARBUTTONLAYOUTBLUETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_button_layout_golden_text, LAYOUT_ACTIONBARBUTTONLAYOUTGOLDENTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_image_button_layout, LAYOUT_ACTIONBARIMAGEBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupons, LAYOUT_ACTIVITYCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit, LAYOUT_ACTIVITYCREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_tabs, LAYOUT_ACTIVITYHOMETABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kyc_registration, LAYOUT_ACTIVITYKYCREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loyalty, LAYOUT_ACTIVITYLOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_login, LAYOUT_ACTIVITYNEWLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nykaa_d_plp, LAYOUT_ACTIVITYNYKAADPLP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nykaa_plp, LAYOUT_ACTIVITYNYKAAPLP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offer_landing, LAYOUT_ACTIVITYOFFERLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personalised_search, LAYOUT_ACTIVITYPERSONALISEDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_details_v2, LAYOUT_ACTIVITYPRODUCTDETAILSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_options, LAYOUT_ACTIVITYPRODUCTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_listing, LAYOUT_ACTIVITYSEARCHLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sizechart, LAYOUT_ACTIVITYSIZECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_all, LAYOUT_ACTIVITYVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_login, LAYOUT_ACTIVITYWELCOMELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_to_bag_layout, LAYOUT_ADDTOBAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_to_wish_layout, LAYOUT_ADDTOWISHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_range_add_view, LAYOUT_CARTRANGEADDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_range_add_view_v2, LAYOUT_CARTRANGEADDVIEWV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_deepling_nykaa_d, LAYOUT_CATEGORYDEEPLINGNYKAAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.combined_bulk_loose_list_range_view, LAYOUT_COMBINEDBULKLOOSELISTRANGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.combined_packs_cart_range_add_view, LAYOUT_COMBINEDPACKSCARTRANGEADDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_discount_fragment, LAYOUT_CUSTOMERDISCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dummy_feature_info_fragment, LAYOUT_DUMMYFEATUREINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_v_item_grid_plp, LAYOUT_DYNAMICVITEMGRIDPLP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_v_item_tiptile_plp_grid, LAYOUT_DYNAMICVITEMTIPTILEPLPGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_delete, LAYOUT_FRAGMENTACCOUNTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brand_recommendation_widget, LAYOUT_FRAGMENTBRANDRECOMMENDATIONWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brands_category_selection, LAYOUT_FRAGMENTBRANDSCATEGORYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brands_list, LAYOUT_FRAGMENTBRANDSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brands_tab, LAYOUT_FRAGMENTBRANDSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brands_tiles, LAYOUT_FRAGMENTBRANDSTILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cab_widget, LAYOUT_FRAGMENTCABWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart_health_progress, LAYOUT_FRAGMENTCARTHEALTHPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart_health_widget, LAYOUT_FRAGMENTCARTHEALTHWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart_level_offers, LAYOUT_FRAGMENTCARTLEVELOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart_offers, LAYOUT_FRAGMENTCARTOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart_recommendation_bottom_sheet, LAYOUT_FRAGMENTCARTRECOMMENDATIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clear_dues_details, LAYOUT_FRAGMENTCLEARDUESDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_ndn_tab, LAYOUT_FRAGMENTCOMMONNDNTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_positive_negative, LAYOUT_FRAGMENTCOMMONPOSITIVENEGATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupons_v2, LAYOUT_FRAGMENTCOUPONSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupons_widget, LAYOUT_FRAGMENTCOUPONSWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day_deal, LAYOUT_FRAGMENTDAYDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dummy_splash_screen, LAYOUT_FRAGMENTDUMMYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_wishlist, LAYOUT_FRAGMENTDYNAMICWISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_apps_dialog, LAYOUT_FRAGMENTEMAILAPPSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_impersonation_toggle, LAYOUT_FRAGMENTIMPERSONATIONTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_layout_common_web_view, LAYOUT_FRAGMENTLAYOUTCOMMONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_layout_offer_nudges, LAYOUT_FRAGMENTLAYOUTOFFERNUDGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_link_bottom, LAYOUT_FRAGMENTLOGINLINKBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty_info, LAYOUT_FRAGMENTLOYALTYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty_list, LAYOUT_FRAGMENTLOYALTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty_nudge, LAYOUT_FRAGMENTLOYALTYNUDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty_target_widget, LAYOUT_FRAGMENTLOYALTYTARGETWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty_target_widget_v2, LAYOUT_FRAGMENTLOYALTYTARGETWIDGETV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_emailid_signup_2, LAYOUT_FRAGMENTMOBILEEMAILIDSIGNUP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nykaa_d_business_profile, LAYOUT_FRAGMENTNYKAADBUSINESSPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nykaa_d_plp, LAYOUT_FRAGMENTNYKAADPLP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nykaa_d_view_profile, LAYOUT_FRAGMENTNYKAADVIEWPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_options_viewpager, LAYOUT_FRAGMENTOPTIONSVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otpverification, LAYOUT_FRAGMENTOTPVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_out_of_stock_widget, LAYOUT_FRAGMENTOUTOFSTOCKWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_reset_success, LAYOUT_FRAGMENTPASSWORDRESETSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_piece, LAYOUT_FRAGMENTPIECE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_details_v2, LAYOUT_FRAGMENTPRODUCTDETAILSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_recommendation_widget, LAYOUT_FRAGMENTPRODUCTRECOMMENDATIONWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password_otpveritification, LAYOUT_FRAGMENTRESETPASSWORDOTPVERITIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sizechart, LAYOUT_FRAGMENTSIZECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_split_discount, LAYOUT_FRAGMENTSPLITDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_split_supercash, LAYOUT_FRAGMENTSPLITSUPERCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store, LAYOUT_FRAGMENTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_item, LAYOUT_FRAGMENTSTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms, LAYOUT_FRAGMENTTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tryiton_layout, LAYOUT_FRAGMENTTRYITONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upi_list, LAYOUT_FRAGMENTUPILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_all_products, LAYOUT_FRAGMENTVIEWALLPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_info, LAYOUT_FRAGMENTWALLETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_transactions, LAYOUT_FRAGMENTWALLETTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_menu_popup, LAYOUT_HOMEMENUPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horizontal_layout_categories, LAYOUT_HORIZONTALLAYOUTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_delete, LAYOUT_ITEMACCOUNTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alphabet, LAYOUT_ITEMALPHABET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_applied_offers, LAYOUT_ITEMAPPLIEDOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_applied_offers_v2, LAYOUT_ITEMAPPLIEDOFFERSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_best_cart_coupons_offer, LAYOUT_ITEMBESTCARTCOUPONSOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_best_price_scheme_brand_offers, LAYOUT_ITEMBESTPRICESCHEMEBRANDOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_sheet_multi_brand_loyalty, LAYOUT_ITEMBOTTOMSHEETMULTIBRANDLOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_name, LAYOUT_ITEMBRANDNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_tile, LAYOUT_ITEMBRANDTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_business_proof, LAYOUT_ITEMBUSINESSPROOF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart_ts_bottom_sheet, LAYOUT_ITEMCARTTSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_card_layout, LAYOUT_ITEMCOUPONCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_widget_layout, LAYOUT_ITEMCOUPONWIDGETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupons_v2, LAYOUT_ITEMCOUPONSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_extra_offer, LAYOUT_ITEMEXTRAOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_chip_brand_tab, LAYOUT_ITEMFILTERCHIPBRANDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_chips, LAYOUT_ITEMFILTERCHIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_title, LAYOUT_ITEMHEADERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_plp_product_widget, LAYOUT_ITEMLISTPLPPRODUCTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loyalty_brand_images, LAYOUT_ITEMLOYALTYBRANDIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loyalty_final_target_for_progress_bar, LAYOUT_ITEMLOYALTYFINALTARGETFORPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loyalty_final_target_for_progress_bar_v2, LAYOUT_ITEMLOYALTYFINALTARGETFORPROGRESSBARV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loyalty_target, LAYOUT_ITEMLOYALTYTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loyalty_target_for_progress_bar, LAYOUT_ITEMLOYALTYTARGETFORPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_brand_image_loyalty, LAYOUT_ITEMMULTIBRANDIMAGELOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_non_applicable_offers, LAYOUT_ITEMNONAPPLICABLEOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_non_applied_offers, LAYOUT_ITEMNONAPPLIEDOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_non_applied_offers_v2, LAYOUT_ITEMNONAPPLIEDOFFERSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nykaa_d_plp, LAYOUT_ITEMNYKAADPLP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nykaad_plp_revamp, LAYOUT_ITEMNYKAADPLPREVAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_offer_nudges, LAYOUT_ITEMOFFERNUDGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_coupon, LAYOUT_ITEMORDERCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdp_trade_scheme_offers, LAYOUT_ITEMPDPTRADESCHEMEOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plp_best_price_shades, LAYOUT_ITEMPLPBESTPRICESHADES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plp_best_price_shades_revamp, LAYOUT_ITEMPLPBESTPRICESHADESREVAMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plp_grid, LAYOUT_ITEMPLPGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plp_grid_v2, LAYOUT_ITEMPLPGRIDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plp_list, LAYOUT_ITEMPLPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plp_list_horizontal, LAYOUT_ITEMPLPLISTHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plp_list_nykaa_d, LAYOUT_ITEMPLPLISTNYKAAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plp_pdt_tags, LAYOUT_ITEMPLPPDTTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plp_shades_available, LAYOUT_ITEMPLPSHADESAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plp_trade_scheme_offers_v2, LAYOUT_ITEMPLPTRADESCHEMEOFFERSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_split_discounts, LAYOUT_ITEMSPLITDISCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_split_supercash, LAYOUT_ITEMSPLITSUPERCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeline_new, LAYOUT_ITEMTIMELINENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tiptile_plp_grid, LAYOUT_ITEMTIPTILEPLPGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tiptile_plp_grid_v2, LAYOUT_ITEMTIPTILEPLPGRIDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tiptile_plp_list, LAYOUT_ITEMTIPTILEPLPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tiptile_plp_list_nykaa_d, LAYOUT_ITEMTIPTILEPLPLISTNYKAAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_brands, LAYOUT_ITEMTOPBRANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kyc_business_proof_form, LAYOUT_KYCBUSINESSPROOFFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kyc_general_info_form, LAYOUT_KYCGENERALINFOFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kyc_other_business_proof_form, LAYOUT_KYCOTHERBUSINESSPROOFFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kyc_shop_address_form, LAYOUT_KYCSHOPADDRESSFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_adapter_shipping_charge_widget, LAYOUT_LAYOUTADAPTERSHIPPINGCHARGEWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_to_bag, LAYOUT_LAYOUTADDTOBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_to_wish, LAYOUT_LAYOUTADDTOWISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_addrating, LAYOUT_LAYOUTADDRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_addtobag_review, LAYOUT_LAYOUTADDTOBAGREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_all_session_logout_dialog, LAYOUT_LAYOUTALLSESSIONLOGOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_container_toolbar, LAYOUT_LAYOUTBASECONTAINERTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_best_price_fragment, LAYOUT_LAYOUTBESTPRICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_best_price_shade_dialog, LAYOUT_LAYOUTBESTPRICESHADEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_best_price_sheet, LAYOUT_LAYOUTBESTPRICESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_sheet_pager_view, LAYOUT_LAYOUTBOTTOMSHEETPAGERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bp_shade_fragment, LAYOUT_LAYOUTBPSHADEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_brand_recommendation_widget_item, LAYOUT_LAYOUTBRANDRECOMMENDATIONWIDGETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_brands_fragment_shimmer, LAYOUT_LAYOUTBRANDSFRAGMENTSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_buy_again_widget, LAYOUT_LAYOUTBUYAGAINWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cart_bottom_bar, LAYOUT_LAYOUTCARTBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cart_nlp_bottomsheet, LAYOUT_LAYOUTCARTNLPBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cart_offer_widget_item, LAYOUT_LAYOUTCARTOFFERWIDGETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cart_revamp_offers_tile, LAYOUT_LAYOUTCARTREVAMPOFFERSTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cart_ts_bottom_sheet, LAYOUT_LAYOUTCARTTSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cart_widget, LAYOUT_LAYOUTCARTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_category_chips_fragment_shimmer, LAYOUT_LAYOUTCATEGORYCHIPSFRAGMENTSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_combo_offer_item, LAYOUT_LAYOUTCOMBOOFFERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_combo_products, LAYOUT_LAYOUTCOMBOPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_configurable_ts_v2, LAYOUT_LAYOUTCONFIGURABLETSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_connection_error, LAYOUT_LAYOUTCONNECTIONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coupon_code_applied, LAYOUT_LAYOUTCOUPONCODEAPPLIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_combo_offers, LAYOUT_LAYOUTCUSTOMCOMBOOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_delivery_options, LAYOUT_LAYOUTDELIVERYOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_delta_offers_bottom_sheet, LAYOUT_LAYOUTDELTAOFFERSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edd, LAYOUT_LAYOUTEDD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_explore_items, LAYOUT_LAYOUTEXPLOREITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_bar, LAYOUT_LAYOUTFILTERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_bar_v2, LAYOUT_LAYOUTFILTERBARV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_footer_view, LAYOUT_LAYOUTFOOTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_history, LAYOUT_LAYOUTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_history_v2, LAYOUT_LAYOUTHISTORYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_recommendation_widget_item, LAYOUT_LAYOUTHOMERECOMMENDATIONWIDGETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_tabs_action_bar, LAYOUT_LAYOUTHOMETABSACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_internet_error_multiple, LAYOUT_LAYOUTINTERNETERRORMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loyalty_bottom_sheet, LAYOUT_LAYOUTLOYALTYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loyalty_pass_earning_item, LAYOUT_LAYOUTLOYALTYPASSEARNINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loyalty_past_earnings, LAYOUT_LAYOUTLOYALTYPASTEARNINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_multistore_brand, LAYOUT_LAYOUTMULTISTOREBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_multistore_chooser, LAYOUT_LAYOUTMULTISTORECHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_multistore_splash, LAYOUT_LAYOUTMULTISTORESPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_cart, LAYOUT_LAYOUTNEWCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_cart_item_v2, LAYOUT_LAYOUTNEWCARTITEMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nykaa_d_edittext_widget, LAYOUT_LAYOUTNYKAADEDITTEXTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nykaad_common_error, LAYOUT_LAYOUTNYKAADCOMMONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_offer_delta, LAYOUT_LAYOUTOFFERDELTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_offer_item, LAYOUT_LAYOUTOFFERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_offers_criteria, LAYOUT_LAYOUTOFFERSCRITERIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_otp, LAYOUT_LAYOUTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_out_of_stock_products_widget_item, LAYOUT_LAYOUTOUTOFSTOCKPRODUCTSWIDGETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pagination_dot, LAYOUT_LAYOUTPAGINATIONDOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_add_to_bag, LAYOUT_LAYOUTPDPADDTOBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_authticity, LAYOUT_LAYOUTPDPAUTHTICITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_cab, LAYOUT_LAYOUTPDPCAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_cav, LAYOUT_LAYOUTPDPCAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_delivery_option, LAYOUT_LAYOUTPDPDELIVERYOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_dynamic_section_subscription, LAYOUT_LAYOUTPDPDYNAMICSECTIONSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_explore_more, LAYOUT_LAYOUTPDPEXPLOREMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_frequently_bought_product, LAYOUT_LAYOUTPDPFREQUENTLYBOUGHTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_home, LAYOUT_LAYOUTPDPHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_home_bottom, LAYOUT_LAYOUTPDPHOMEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_offers, LAYOUT_LAYOUTPDPOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_product_details, LAYOUT_LAYOUTPDPPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_subscription_section, LAYOUT_LAYOUTPDPSUBSCRIPTIONSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_toolbar, LAYOUT_LAYOUTPDPTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_trade_scheme, LAYOUT_LAYOUTPDPTRADESCHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_picked_item, LAYOUT_LAYOUTPICKEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pink_box, LAYOUT_LAYOUTPINKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plp_image_view, LAYOUT_LAYOUTPLPIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plp_list_header, LAYOUT_LAYOUTPLPLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plp_list_header_v2, LAYOUT_LAYOUTPLPLISTHEADERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plp_toolbar, LAYOUT_LAYOUTPLPTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_details_description, LAYOUT_LAYOUTPRODUCTDETAILSDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_item, LAYOUT_LAYOUTPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ratings_reviews, LAYOUT_LAYOUTRATINGSREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recent_history, LAYOUT_LAYOUTRECENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recommendation_widget_item, LAYOUT_LAYOUTRECOMMENDATIONWIDGETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_review_section_v3, LAYOUT_LAYOUTREVIEWSECTIONV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_review_ty, LAYOUT_LAYOUTREVIEWTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_history, LAYOUT_LAYOUTSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_shimmer, LAYOUT_LAYOUTSEARCHSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_shimmer_item, LAYOUT_LAYOUTSEARCHSHIMMERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_select_shade_v2, LAYOUT_LAYOUTSELECTSHADEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sliding_card, LAYOUT_LAYOUTSLIDINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sliding_one_row_widget, LAYOUT_LAYOUTSLIDINGONEROWWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sliding_text_widget, LAYOUT_LAYOUTSLIDINGTEXTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_submit_review, LAYOUT_LAYOUTSUBMITREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_suggestion_row, LAYOUT_LAYOUTSUGGESTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ts_offers_v2, LAYOUT_LAYOUTTSOFFERSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vertical_divider, LAYOUT_LAYOUTVERTICALDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wallet_cart_widget, LAYOUT_LAYOUTWALLETCARTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wallet_footer_view, LAYOUT_LAYOUTWALLETFOOTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_welcome_view, LAYOUT_LAYOUTWELCOMEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_whatsapp_modal_sheet, LAYOUT_LAYOUTWHATSAPPMODALSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_brand_recommendation_shimmer, LAYOUT_LAYOUTWIDGETBRANDRECOMMENDATIONSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_loyalty_shimmer, LAYOUT_LAYOUTWIDGETLOYALTYSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_recommendation_shimmer, LAYOUT_LAYOUTWIDGETRECOMMENDATIONSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_bottomsheet, LAYOUT_LOGINBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.min_qty_added_view, LAYOUT_MINQTYADDEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_mapping_fragment, LAYOUT_MOBILEMAPPINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_landing_page_activity, LAYOUT_NATIVELANDINGPAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ndn_wrapper_frag_layout, LAYOUT_NDNWRAPPERFRAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nykaa_layout_vertical_divider, LAYOUT_NYKAALAYOUTVERTICALDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.packs_warning_popup, LAYOUT_PACKSWARNINGPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_details_bottom_sheet, LAYOUT_PRODUCTDETAILSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_recommendation_widget_view, LAYOUT_PRODUCTRECOMMENDATIONWIDGETVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_search_bar, LAYOUT_PRODUCTSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_specifications, LAYOUT_PRODUCTSPECIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.protect_your_account, LAYOUT_PROTECTYOURACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_quantity_nykaa_d, LAYOUT_RATINGQUANTITYNYKAAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_earned_dialog, LAYOUT_REWARDEARNEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_layout_for_best_price_bottom_sheet, LAYOUT_TABLAYOUTFORBESTPRICEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_store_nearby, LAYOUT_TABSTORENEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_item, LAYOUT_UPLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verification_block_dialog, LAYOUT_VERIFICATIONBLOCKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verification_error_dialog, LAYOUT_VERIFICATIONERRORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verify_later_dialog, LAYOUT_VERIFYLATERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_item_widget, LAYOUT_VIEWITEMITEMWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loyalty_progress_widget, LAYOUT_VIEWLOYALTYPROGRESSWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wishlist_list_item, LAYOUT_WISHLISTLISTITEM);
  }

  /**
   * Builds bindings for local ids 1 to 50. Each case accepts exactly one tag, the same string that
   * LayoutTagIds maps to that layout. Any other tag throws IllegalArgumentException, naming the
   * layout and the tag received. The tag arrives non-null because getDataBinder checks it first,
   * and the literal-first equals would return false for null in any case.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Local id 1, the lowest id, with its three siblings at 2 to 4. Each sibling has its own tag
      // and its own binding class, so the four are never interchangeable.
      case  LAYOUT_ACTIONBARBUTTONLAYOUT: {
        if ("layout/action_bar_button_layout_0".equals(tag)) {
          return new FaqItemBinding(component, view);
        }
        // Throwing here, instead of returning null, keeps a view from another layout file apart
        // from a layout this mapper does not know. Null is reserved for the unknown case.
        throw new IllegalArgumentException("The tag for action_bar_button_layout is invalid. Received: " + tag);
      }
      // Local id 2. Its tag differs from id 1's only by the "_blue_text" part before "_0", and
      // String.equals needs the full string to match exactly.
      case  LAYOUT_ACTIONBARBUTTONLAYOUTBLUETEXT: {
        if ("layout/action_bar_button_layout_blue_text_0".equals(tag)) {
          return new ButtonIconTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for action_bar_button_layout_blue_text is invalid. Received: " + tag);
      }
      // Local id 3. This is one of the few cases in block 0 whose binding class name follows the
      // layout name.
      case  LAYOUT_ACTIONBARBUTTONLAYOUTGOLDENTEXT: {
        if ("layout/action_bar_button_layout_golden_text_0".equals(tag)) {
          return new ActionBarButtonLayoutGoldenTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for action_bar_button_layout_golden_text is invalid. Received: " + tag);
      }
      // Local id 4, the last of the four action bar layouts. It is built as an Impl class, while
      // ids 1 to 3 use plain class names.
      case  LAYOUT_ACTIONBARIMAGEBUTTONLAYOUT: {
        if ("layout/action_bar_image_button_layout_0".equals(tag)) {
          return new DrawableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_bar_image_button_layout is invalid. Received: " + tag);
      }
      // Local id 5. Constants are ordered alphabetically by layout name, so the activity layouts
      // take ids 5 through 21 in one run.
      case  LAYOUT_ACTIVITYCOUPONS: {
        if ("layout/activity_coupons_0".equals(tag)) {
          return new CouponCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupons is invalid. Received: " + tag);
      }
      // Local id 6, (6 - 1) / 50 = 0. Only "layout/activity_credit_0" yields a CreditApplyBinding.
      case  LAYOUT_ACTIVITYCREDIT: {
        if ("layout/activity_credit_0".equals(tag)) {
          return new CreditApplyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit is invalid. Received: " + tag);
      }
      // Local id 7. The returned HomeTabsBinding is built straight from the tagged root view, with
      // no extra argument.
      case  LAYOUT_ACTIVITYHOMETABS: {
        if ("layout/activity_home_tabs_0".equals(tag)) {
          return new HomeTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_tabs is invalid. Received: " + tag);
      }
      // Local id 8. This is one of the activity layouts whose binding class name follows the
      // layout name.
      case  LAYOUT_ACTIVITYKYCREGISTRATION: {
        if ("layout/activity_kyc_registration_0".equals(tag)) {
          return new KycRegistrationActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_kyc_registration is invalid. Received: " + tag);
      }
      // Local id 9. Its binding class shares no name with the layout, so search by this case when
      // tracing the loyalty activity's binding.
      case  LAYOUT_ACTIVITYLOYALTY: {
        if ("layout/activity_loyalty_0".equals(tag)) {
          return new ToolbarLoyaltyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loyalty is invalid. Received: " + tag);
      }
      // Local id 10. An Impl class is constructed here. Callers receive it as the ViewDataBinding
      // return type and must cast it to use its fields.
      case  LAYOUT_ACTIVITYNEWLOGIN: {
        if ("layout/activity_new_login_0".equals(tag)) {
          return new EmailIdInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_login is invalid. Received: " + tag);
      }
      // Local id 11. PlpFragmentBinding3 is one of three similarly named classes, with
      // PlpFragmentBinding at id 65 and PlpFragmentBinding2 at id 19. The numeric suffixes do not
      // follow the id order.
      case  LAYOUT_ACTIVITYNYKAADPLP: {
        if ("layout/activity_nykaa_d_plp_0".equals(tag)) {
          return new PlpFragmentBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nykaa_d_plp is invalid. Received: " + tag);
      }
      // Local id 12. It uses PlpContainerBinding2, a different class from the
      // PlpContainerBindingImpl of id 13, even though both names share a stem.
      case  LAYOUT_ACTIVITYNYKAAPLP: {
        if ("layout/activity_nykaa_plp_0".equals(tag)) {
          return new PlpContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nykaa_plp is invalid. Received: " + tag);
      }
      // Local id 13. PlpContainerBindingImpl is built here, not the PlpContainerBinding2 of id 12.
      case  LAYOUT_ACTIVITYOFFERLANDING: {
        if ("layout/activity_offer_landing_0".equals(tag)) {
          return new PlpContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offer_landing is invalid. Received: " + tag);
      }
      // Local id 14. A tag with any other layout name throws, even when that name belongs to
      // another search layout such as id 17.
      case  LAYOUT_ACTIVITYPERSONALISEDSEARCH: {
        if ("layout/activity_personalised_search_0".equals(tag)) {
          return new SearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personalised_search is invalid. Received: " + tag);
      }
      // Local id 15. Its binding class is SingleRelativeBinding, distinct from the
      // ProductDetailLayoutBinding built for the fragment layout at id 72.
      case  LAYOUT_ACTIVITYPRODUCTDETAILSV2: {
        if ("layout/activity_product_details_v2_0".equals(tag)) {
          return new SingleRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_details_v2 is invalid. Received: " + tag);
      }
      // Local id 16. This is one of the activity layouts whose binding class name follows the
      // layout name.
      case  LAYOUT_ACTIVITYPRODUCTOPTIONS: {
        if ("layout/activity_product_options_0".equals(tag)) {
          return new ProductOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_options is invalid. Received: " + tag);
      }
      // Local id 17. It builds SearchSuggestionBindingImpl, which is not the
      // SearchSuggestionsBinding (plural) built at id 229.
      case  LAYOUT_ACTIVITYSEARCHLISTING: {
        if ("layout/activity_search_listing_0".equals(tag)) {
          return new SearchSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_listing is invalid. Received: " + tag);
      }
      // Local id 18. Its binding is SizeChartPlaceholderBindingImpl, while the size-chart fragment
      // at id 76 uses ProductDetailBinding.
      case  LAYOUT_ACTIVITYSIZECHART: {
        if ("layout/activity_sizechart_0".equals(tag)) {
          return new SizeChartPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sizechart is invalid. Received: " + tag);
      }
      // Local id 19. PlpFragmentBinding2 comes from here, the second of the three
      // PlpFragmentBinding classes (ids 65, 19 and 11).
      case  LAYOUT_ACTIVITYVIEWALL: {
        if ("layout/activity_view_all_0".equals(tag)) {
          return new PlpFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_all is invalid. Received: " + tag);
      }
      // Local id 20. Only "layout/activity_wallet_0" yields a ToolbarWalletBinding. The wallet
      // fragment at id 85 has a separate tag and class.
      case  LAYOUT_ACTIVITYWALLET: {
        if ("layout/activity_wallet_0".equals(tag)) {
          return new ToolbarWalletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      }
      // Local id 21, the last activity layout in the alphabetical run that began at id 5.
      case  LAYOUT_ACTIVITYWELCOMELOGIN: {
        if ("layout/activity_welcome_login_0".equals(tag)) {
          return new WelcomeLoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome_login is invalid. Received: " + tag);
      }
      // Local id 22. BagWishBinding is built here. The other add-to-bag layout, id 146, builds
      // AddBagButtonBinding.
      case  LAYOUT_ADDTOBAGLAYOUT: {
        if ("layout/add_to_bag_layout_0".equals(tag)) {
          return new BagWishBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_to_bag_layout is invalid. Received: " + tag);
      }
      // Local id 23. Its class AddToWishBindingImpl2 differs from the AddToWishBindingImpl of id
      // 147, so edits to one class do not reach the other layout.
      case  LAYOUT_ADDTOWISHLAYOUT: {
        if ("layout/add_to_wish_layout_0".equals(tag)) {
          return new AddToWishBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for add_to_wish_layout is invalid. Received: " + tag);
      }
      // Local id 24. The first version of this layout uses SelectQtyBinding, and its v2 at id 25
      // uses SelectQtyBinding2.
      case  LAYOUT_CARTRANGEADDVIEW: {
        if ("layout/cart_range_add_view_0".equals(tag)) {
          return new SelectQtyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_range_add_view is invalid. Received: " + tag);
      }
      // Local id 25, the v2 of id 24. Its tag ends "_v2_0", so a root inflated from the first
      // version throws here.
      case  LAYOUT_CARTRANGEADDVIEWV2: {
        if ("layout/cart_range_add_view_v2_0".equals(tag)) {
          return new SelectQtyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_range_add_view_v2 is invalid. Received: " + tag);
      }
      // Local id 26. Its tag uses the layout's name exactly as written, so any respelling of the
      // name fails the equals check.
      case  LAYOUT_CATEGORYDEEPLINGNYKAAD: {
        if ("layout/category_deepling_nykaa_d_0".equals(tag)) {
          return new CategoryDeeplinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_deepling_nykaa_d is invalid. Received: " + tag);
      }
      // Local id 27. CartRangeItemBinding is constructed for this combined range view.
      case  LAYOUT_COMBINEDBULKLOOSELISTRANGEVIEW: {
        if ("layout/combined_bulk_loose_list_range_view_0".equals(tag)) {
          return new CartRangeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for combined_bulk_loose_list_range_view is invalid. Received: " + tag);
      }
      // Local id 28. LooseListBinding is built here, although the layout name points to packs
      // rather than the loose list of id 27.
      case  LAYOUT_COMBINEDPACKSCARTRANGEADDVIEW: {
        if ("layout/combined_packs_cart_range_add_view_0".equals(tag)) {
          return new LooseListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for combined_packs_cart_range_add_view is invalid. Received: " + tag);
      }
      // Local id 29. This is one of the layouts whose binding class name follows the layout name.
      case  LAYOUT_CUSTOMERDISCOUNTFRAGMENT: {
        if ("layout/customer_discount_fragment_0".equals(tag)) {
          return new CustomerDiscountFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_discount_fragment is invalid. Received: " + tag);
      }
      // Local id 30. An Impl class is constructed from the single tagged root.
      case  LAYOUT_DUMMYFEATUREINFOFRAGMENT: {
        if ("layout/dummy_feature_info_fragment_0".equals(tag)) {
          return new DummyFeatureInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dummy_feature_info_fragment is invalid. Received: " + tag);
      }
      // Local id 31. It uses ProductCardBinding9, one of several numbered ProductCardBinding
      // classes (also ids 125, 128, 167 and 182), each tied to one layout.
      case  LAYOUT_DYNAMICVITEMGRIDPLP: {
        if ("layout/dynamic_v_item_grid_plp_0".equals(tag)) {
          return new ProductCardBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_v_item_grid_plp is invalid. Received: " + tag);
      }
      // Local id 32, the tiptile grid variant of id 31. It builds ProductCardBindingImpl2, not the
      // ProductCardBindingImpl of id 126.
      case  LAYOUT_DYNAMICVITEMTIPTILEPLPGRID: {
        if ("layout/dynamic_v_item_tiptile_plp_grid_0".equals(tag)) {
          return new ProductCardBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_v_item_tiptile_plp_grid is invalid. Received: " + tag);
      }
      // Local id 33. The delete-account fragment uses DeleteAccountBinding, while the
      // delete-reason row at id 90 uses RadioButtonItemBindingImpl.
      case  LAYOUT_FRAGMENTACCOUNTDELETE: {
        if ("layout/fragment_account_delete_0".equals(tag)) {
          return new DeleteAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_delete is invalid. Received: " + tag);
      }
      // Local id 34. BrandRecommendationWidgetBindingImpl belongs to this fragment, and the
      // similarly named BrandRecommendationWidgetBinding without Impl belongs to the item at id
      // 157.
      case  LAYOUT_FRAGMENTBRANDRECOMMENDATIONWIDGET: {
        if ("layout/fragment_brand_recommendation_widget_0".equals(tag)) {
          return new BrandRecommendationWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brand_recommendation_widget is invalid. Received: " + tag);
      }
      // Local id 35. FragmentCategoryChipsBinding is the binding for this brands category
      // selection layout.
      case  LAYOUT_FRAGMENTBRANDSCATEGORYSELECTION: {
        if ("layout/fragment_brands_category_selection_0".equals(tag)) {
          return new FragmentCategoryChipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brands_category_selection is invalid. Received: " + tag);
      }
      // Local id 36. BrandsSearchResultBinding is constructed for the brands list fragment.
      case  LAYOUT_FRAGMENTBRANDSLIST: {
        if ("layout/fragment_brands_list_0".equals(tag)) {
          return new BrandsSearchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brands_list is invalid. Received: " + tag);
      }
      // Local id 37. This is one of the layouts whose binding class name follows the layout name.
      case  LAYOUT_FRAGMENTBRANDSTAB: {
        if ("layout/fragment_brands_tab_0".equals(tag)) {
          return new FragmentBrandsTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brands_tab is invalid. Received: " + tag);
      }
      // Local id 38. BrandsFragmentBindingImpl serves the brand tiles fragment. The single tile
      // row at id 98 uses BrandTileBinding.
      case  LAYOUT_FRAGMENTBRANDSTILES: {
        if ("layout/fragment_brands_tiles_0".equals(tag)) {
          return new BrandsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brands_tiles is invalid. Received: " + tag);
      }
      // Local id 39. CabLayoutBinding is built here. The product page's cab layout at id 203 uses
      // CustomerBoughtBinding instead.
      case  LAYOUT_FRAGMENTCABWIDGET: {
        if ("layout/fragment_cab_widget_0".equals(tag)) {
          return new CabLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cab_widget is invalid. Received: " + tag);
      }
      // Local id 40. ProgressBarBinding is built for the cart health progress fragment.
      case  LAYOUT_FRAGMENTCARTHEALTHPROGRESS: {
        if ("layout/fragment_cart_health_progress_0".equals(tag)) {
          return new ProgressBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_health_progress is invalid. Received: " + tag);
      }
      // Local id 41. CartHealthLayoutBindingImpl is built here, distinct from the
      // CartHealthBindingImpl returned for id 44.
      case  LAYOUT_FRAGMENTCARTHEALTHWIDGET: {
        if ("layout/fragment_cart_health_widget_0".equals(tag)) {
          return new CartHealthLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_health_widget is invalid. Received: " + tag);
      }
      // Local id 42. This cart-level offers fragment uses CartOffersWidgetBinding, and the next
      // id, 43, uses a different class.
      case  LAYOUT_FRAGMENTCARTLEVELOFFERS: {
        if ("layout/fragment_cart_level_offers_0".equals(tag)) {
          return new CartOffersWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_level_offers is invalid. Received: " + tag);
      }
      // Local id 43. ShimmerOffersBindingImpl is the binding for the cart offers fragment.
      case  LAYOUT_FRAGMENTCARTOFFERS: {
        if ("layout/fragment_cart_offers_0".equals(tag)) {
          return new ShimmerOffersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_offers is invalid. Received: " + tag);
      }
      // Local id 44. CartHealthBindingImpl is returned for the cart recommendation bottom sheet,
      // not for the cart health widget at id 41.
      case  LAYOUT_FRAGMENTCARTRECOMMENDATIONBOTTOMSHEET: {
        if ("layout/fragment_cart_recommendation_bottom_sheet_0".equals(tag)) {
          return new CartHealthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_recommendation_bottom_sheet is invalid. Received: " + tag);
      }
      // Local id 45. An Impl class is built for the clear-dues details fragment.
      case  LAYOUT_FRAGMENTCLEARDUESDETAILS: {
        if ("layout/fragment_clear_dues_details_0".equals(tag)) {
          return new ClearDuesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clear_dues_details is invalid. Received: " + tag);
      }
      // Local id 46. NdnContainerBinding is built from this tab fragment's root. The wrapper
      // layout at id 252 uses HomeContentBindingImpl.
      case  LAYOUT_FRAGMENTCOMMONNDNTAB: {
        if ("layout/fragment_common_ndn_tab_0".equals(tag)) {
          return new NdnContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_ndn_tab is invalid. Received: " + tag);
      }
      // Local id 47. BottomSheetDialogBinding serves the positive/negative fragment.
      case  LAYOUT_FRAGMENTCOMMONPOSITIVENEGATIVE: {
        if ("layout/fragment_common_positive_negative_0".equals(tag)) {
          return new BottomSheetDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_positive_negative is invalid. Received: " + tag);
      }
      // Local id 48. CouponsV2Binding comes from the v2 coupons fragment, while the v2 coupon item
      // at id 103 uses CouponCardBinding.
      case  LAYOUT_FRAGMENTCOUPONSV2: {
        if ("layout/fragment_coupons_v2_0".equals(tag)) {
          return new CouponsV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupons_v2 is invalid. Received: " + tag);
      }
      // Local id 49. CouponsWidgetBindingImpl is built here. The widget item at id 102 uses
      // CouponWidgetBinding2.
      case  LAYOUT_FRAGMENTCOUPONSWIDGET: {
        if ("layout/fragment_coupons_widget_0".equals(tag)) {
          return new CouponsWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupons_widget is invalid. Received: " + tag);
      }
      // Local id 50, the last of block 0: (50 - 1) / 50 = 0. Id 51 moves to the next helper.
      case  LAYOUT_FRAGMENTDAYDEAL: {
        if ("layout/fragment_day_deal_0".equals(tag)) {
          return new DealsListWithErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_day_deal is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 1 to 50. getDataBinder calls this helper only when (id - 1) /
    // 50 is 0, so that cannot happen through it.
    return null;
  }

  /**
   * Builds bindings for local ids 51 to 100, in the same way as the block 0 helper. One tag is
   * accepted per id, any other tag throws, and an id from another block falls to null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Local id 51, the first of block 1. DummyBinding is built for the placeholder splash
      // fragment.
      case  LAYOUT_FRAGMENTDUMMYSPLASHSCREEN: {
        if ("layout/fragment_dummy_splash_screen_0".equals(tag)) {
          return new DummyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dummy_splash_screen is invalid. Received: " + tag);
      }
      // Local id 52. PlpProductListBinding is constructed for the dynamic wishlist fragment, so
      // the wishlist reuses no class name of its own here.
      case  LAYOUT_FRAGMENTDYNAMICWISHLIST: {
        if ("layout/fragment_dynamic_wishlist_0".equals(tag)) {
          return new PlpProductListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_wishlist is invalid. Received: " + tag);
      }
      // Local id 53. EmailShareOptionsBinding is built from the email apps dialog root.
      case  LAYOUT_FRAGMENTEMAILAPPSDIALOG: {
        if ("layout/fragment_email_apps_dialog_0".equals(tag)) {
          return new EmailShareOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_apps_dialog is invalid. Received: " + tag);
      }
      // Local id 54. ImpersonationBinding is returned for the impersonation toggle fragment.
      case  LAYOUT_FRAGMENTIMPERSONATIONTOGGLE: {
        if ("layout/fragment_impersonation_toggle_0".equals(tag)) {
          return new ImpersonationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_impersonation_toggle is invalid. Received: " + tag);
      }
      // Local id 55. This is one of the layouts in block 1 whose binding class name follows the
      // layout name.
      case  LAYOUT_FRAGMENTLAYOUTCOMMONWEBVIEW: {
        if ("layout/fragment_layout_common_web_view_0".equals(tag)) {
          return new FragmentLayoutCommonWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_layout_common_web_view is invalid. Received: " + tag);
      }
      // Local id 56. OfferPopupBinding belongs to the offer nudges fragment, while single nudge
      // rows at id 120 use OfferNudgesBinding.
      case  LAYOUT_FRAGMENTLAYOUTOFFERNUDGES: {
        if ("layout/fragment_layout_offer_nudges_0".equals(tag)) {
          return new OfferPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_layout_offer_nudges is invalid. Received: " + tag);
      }
      // Local id 57. FlContainerBinding is built for the login link bottom fragment.
      case  LAYOUT_FRAGMENTLOGINLINKBOTTOM: {
        if ("layout/fragment_login_link_bottom_0".equals(tag)) {
          return new FlContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_link_bottom is invalid. Received: " + tag);
      }
      // Local id 58. LoyaltyWidgetBindingImpl comes from here. It is not the
      // FragmentLoyaltyWidgetBinding of id 61.
      case  LAYOUT_FRAGMENTLOYALTYINFO: {
        if ("layout/fragment_loyalty_info_0".equals(tag)) {
          return new LoyaltyWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loyalty_info is invalid. Received: " + tag);
      }
      // Local id 59. CommonErrorTargetsBinding is the binding for the loyalty list fragment.
      case  LAYOUT_FRAGMENTLOYALTYLIST: {
        if ("layout/fragment_loyalty_list_0".equals(tag)) {
          return new CommonErrorTargetsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loyalty_list is invalid. Received: " + tag);
      }
      // Local id 60. An Impl class is built for the loyalty nudge fragment.
      case  LAYOUT_FRAGMENTLOYALTYNUDGE: {
        if ("layout/fragment_loyalty_nudge_0".equals(tag)) {
          return new LoyaltyNudgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loyalty_nudge is invalid. Received: " + tag);
      }
      // Local id 61. FragmentLoyaltyWidgetBinding is built for the first target widget, and its v2
      // at id 62 builds LoyaltyTargetWidgetV2BindingImpl.
      case  LAYOUT_FRAGMENTLOYALTYTARGETWIDGET: {
        if ("layout/fragment_loyalty_target_widget_0".equals(tag)) {
          return new FragmentLoyaltyWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loyalty_target_widget is invalid. Received: " + tag);
      }
      // Local id 62, the v2 of id 61. Only a tag ending "_v2_0" matches.
      case  LAYOUT_FRAGMENTLOYALTYTARGETWIDGETV2: {
        if ("layout/fragment_loyalty_target_widget_v2_0".equals(tag)) {
          return new LoyaltyTargetWidgetV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loyalty_target_widget_v2 is invalid. Received: " + tag);
      }
      // Local id 63. LoginBindingImpl is built for the mobile/email sign-up fragment. The digit 2
      // in the layout name is part of its tag.
      case  LAYOUT_FRAGMENTMOBILEEMAILIDSIGNUP2: {
        if ("layout/fragment_mobile_emailid_signup_2_0".equals(tag)) {
          return new LoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mobile_emailid_signup_2 is invalid. Received: " + tag);
      }
      // Local id 64. This is one of the layouts whose binding class name follows the layout name.
      case  LAYOUT_FRAGMENTNYKAADBUSINESSPROFILE: {
        if ("layout/fragment_nykaa_d_business_profile_0".equals(tag)) {
          return new FragmentNykaaDBusinessProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nykaa_d_business_profile is invalid. Received: " + tag);
      }
      // Local id 65. The plain PlpFragmentBinding is built here, not at id 11 or 19, which use the
      // numbered variants.
      case  LAYOUT_FRAGMENTNYKAADPLP: {
        if ("layout/fragment_nykaa_d_plp_0".equals(tag)) {
          return new PlpFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nykaa_d_plp is invalid. Received: " + tag);
      }
      // Local id 66. ProfileSectionBinding serves the view-profile fragment.
      case  LAYOUT_FRAGMENTNYKAADVIEWPROFILE: {
        if ("layout/fragment_nykaa_d_view_profile_0".equals(tag)) {
          return new ProfileSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nykaa_d_view_profile is invalid. Received: " + tag);
      }
      // Local id 67. ProductShadesListBindingImpl is built for the options view pager. The ratings
      // layout at id 224 builds ProductShadesBinding.
      case  LAYOUT_FRAGMENTOPTIONSVIEWPAGER: {
        if ("layout/fragment_options_viewpager_0".equals(tag)) {
          return new ProductShadesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_options_viewpager is invalid. Received: " + tag);
      }
      // Local id 68. OtpVerificationBinding2 is returned for this fragment. The reset-password OTP
      // fragment at id 75 has its own class.
      case  LAYOUT_FRAGMENTOTPVERIFICATION: {
        if ("layout/fragment_otpverification_0".equals(tag)) {
          return new OtpVerificationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otpverification is invalid. Received: " + tag);
      }
      // Local id 69. OutOfStockWidgetBindingImpl is built for the widget fragment, while its item
      // rows at id 199 use ProductSummaryBindingImpl.
      case  LAYOUT_FRAGMENTOUTOFSTOCKWIDGET: {
        if ("layout/fragment_out_of_stock_widget_0".equals(tag)) {
          return new OutOfStockWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_out_of_stock_widget is invalid. Received: " + tag);
      }
      // Local id 70. GotItDialogBindingImpl is built here, one of three GotItDialog classes (also
      // ids 265 and 267).
      case  LAYOUT_FRAGMENTPASSWORDRESETSUCCESS: {
        if ("layout/fragment_password_reset_success_0".equals(tag)) {
          return new GotItDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_password_reset_success is invalid. Received: " + tag);
      }
      // Local id 71. PriceDetailsBindingImpl is constructed from the piece fragment's root.
      case  LAYOUT_FRAGMENTPIECE: {
        if ("layout/fragment_piece_0".equals(tag)) {
          return new PriceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_piece is invalid. Received: " + tag);
      }
      // Local id 72. ProductDetailLayoutBinding serves the v2 product details fragment. The v2
      // activity at id 15 uses SingleRelativeBinding.
      case  LAYOUT_FRAGMENTPRODUCTDETAILSV2: {
        if ("layout/fragment_product_details_v2_0".equals(tag)) {
          return new ProductDetailLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_details_v2 is invalid. Received: " + tag);
      }
      // Local id 73. RecommendationWidgetBinding is built here with a single view. The widget view
      // at id 256 uses RecommendationWidgetBinding2 with an array.
      case  LAYOUT_FRAGMENTPRODUCTRECOMMENDATIONWIDGET: {
        if ("layout/fragment_product_recommendation_widget_0".equals(tag)) {
          return new RecommendationWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_recommendation_widget is invalid. Received: " + tag);
      }
      // Local id 74. PasswordResetFormBinding is built for the reset-password fragment.
      case  LAYOUT_FRAGMENTRESETPASSWORD: {
        if ("layout/fragment_reset_password_0".equals(tag)) {
          return new PasswordResetFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
      }
      // Local id 75. The tag spells the layout name exactly as the resource does, and any
      // correction of that spelling would stop matching.
      case  LAYOUT_FRAGMENTRESETPASSWORDOTPVERITIFICATION: {
        if ("layout/fragment_reset_password_otpveritification_0".equals(tag)) {
          return new ResetPasswordOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password_otpveritification is invalid. Received: " + tag);
      }
      // Local id 76. ProductDetailBinding (singular) is built for the size-chart fragment and is
      // unrelated to the ProductDetailsBinding classes of ids 153, 154 and 169.
      case  LAYOUT_FRAGMENTSIZECHART: {
        if ("layout/fragment_sizechart_0".equals(tag)) {
          return new ProductDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sizechart is invalid. Received: " + tag);
      }
      // Local id 77. DiscountDialogBinding is built for the split discount fragment, while its
      // rows at id 133 use ItemSplitDiscountsBinding.
      case  LAYOUT_FRAGMENTSPLITDISCOUNT: {
        if ("layout/fragment_split_discount_0".equals(tag)) {
          return new DiscountDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_split_discount is invalid. Received: " + tag);
      }
      // Local id 78. SuperCashBinding serves the split supercash fragment, and its rows at id 134
      // use CoinBalanceItemBinding.
      case  LAYOUT_FRAGMENTSPLITSUPERCASH: {
        if ("layout/fragment_split_supercash_0".equals(tag)) {
          return new SuperCashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_split_supercash is invalid. Received: " + tag);
      }
      // Local id 79. ShadeStoreAvailabilityBinding is built from the store fragment's root.
      case  LAYOUT_FRAGMENTSTORE: {
        if ("layout/fragment_store_0".equals(tag)) {
          return new ShadeStoreAvailabilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
      }
      // Local id 80. StoreItemBinding serves each store row. Id 79 covers the fragment that holds
      // them.
      case  LAYOUT_FRAGMENTSTOREITEM: {
        if ("layout/fragment_store_item_0".equals(tag)) {
          return new StoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_item is invalid. Received: " + tag);
      }
      // Local id 81, (81 - 1) / 50 = 1. This is one of the layouts whose binding class name
      // follows the layout name.
      case  LAYOUT_FRAGMENTTERMS: {
        if ("layout/fragment_terms_0".equals(tag)) {
          return new FragmentTermsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms is invalid. Received: " + tag);
      }
      // Local id 82. ProductTryOnBinding is returned for the try-it-on layout.
      case  LAYOUT_FRAGMENTTRYITONLAYOUT: {
        if ("layout/fragment_tryiton_layout_0".equals(tag)) {
          return new ProductTryOnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tryiton_layout is invalid. Received: " + tag);
      }
      // Local id 83. UpiAppsBinding is built for the payment app list fragment.
      case  LAYOUT_FRAGMENTUPILIST: {
        if ("layout/fragment_upi_list_0".equals(tag)) {
          return new UpiAppsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upi_list is invalid. Received: " + tag);
      }
      // Local id 84. AllProductsViewBindingImpl serves the view-all products fragment. The
      // view-all activity at id 19 uses PlpFragmentBinding2.
      case  LAYOUT_FRAGMENTVIEWALLPRODUCTS: {
        if ("layout/fragment_view_all_products_0".equals(tag)) {
          return new AllProductsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_all_products is invalid. Received: " + tag);
      }
      // Local id 85. EmptyConstraintBinding is built for the wallet fragment. Its info and
      // transactions screens at ids 86 and 87 use other classes.
      case  LAYOUT_FRAGMENTWALLET: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new EmptyConstraintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
      // Local id 86. SuperCashWidgetBindingImpl comes from here, not the SuperCashWidgetBinding
      // without Impl of id 112.
      case  LAYOUT_FRAGMENTWALLETINFO: {
        if ("layout/fragment_wallet_info_0".equals(tag)) {
          return new SuperCashWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_info is invalid. Received: " + tag);
      }
      // Local id 87. TransactionsBinding is built for the wallet transactions fragment, and the
      // timeline rows at id 135 use WalletTimelineBinding.
      case  LAYOUT_FRAGMENTWALLETTRANSACTIONS: {
        if ("layout/fragment_wallet_transactions_0".equals(tag)) {
          return new TransactionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_transactions is invalid. Received: " + tag);
      }
      // Local id 88. AccountMenuBinding is constructed for the home menu popup.
      case  LAYOUT_HOMEMENUPOPUP: {
        if ("layout/home_menu_popup_0".equals(tag)) {
          return new AccountMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_menu_popup is invalid. Received: " + tag);
      }
      // Local id 89. ProductCategoryScrollBinding is built for the horizontal categories layout.
      case  LAYOUT_HORIZONTALLAYOUTCATEGORIES: {
        if ("layout/horizontal_layout_categories_0".equals(tag)) {
          return new ProductCategoryScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_layout_categories is invalid. Received: " + tag);
      }
      // Local id 90. RadioButtonItemBindingImpl serves each delete-account row.
      case  LAYOUT_ITEMACCOUNTDELETE: {
        if ("layout/item_account_delete_0".equals(tag)) {
          return new RadioButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_delete is invalid. Received: " + tag);
      }
      // Local id 91. AlphabetBrandItemBinding is built for the alphabet item.
      case  LAYOUT_ITEMALPHABET: {
        if ("layout/item_alphabet_0".equals(tag)) {
          return new AlphabetBrandItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_alphabet is invalid. Received: " + tag);
      }
      // Local id 92. The first version of applied offers uses OfferAppliedBinding. Its v2 at id 93
      // builds the separate OfferAppliedBindingImpl.
      case  LAYOUT_ITEMAPPLIEDOFFERS: {
        if ("layout/item_applied_offers_0".equals(tag)) {
          return new OfferAppliedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_applied_offers is invalid. Received: " + tag);
      }
      // Local id 93. OfferAppliedBindingImpl is built here and also for id 94, the only class in
      // this mapper returned by two case arms. A change to its fields affects both layouts.
      case  LAYOUT_ITEMAPPLIEDOFFERSV2: {
        if ("layout/item_applied_offers_v2_0".equals(tag)) {
          return new OfferAppliedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_applied_offers_v2 is invalid. Received: " + tag);
      }
      // Local id 94, the second case arm that constructs OfferAppliedBindingImpl. Its tag check is
      // separate from id 93's, so each layout still needs its own tag.
      case  LAYOUT_ITEMBESTCARTCOUPONSOFFER: {
        if ("layout/item_best_cart_coupons_offer_0".equals(tag)) {
          // The best price's cart coupon row: an icon with title and subtitle texts, as the
          // offer-applied row (CouponOffersAdapter reads it as IconTextBinding).
          return new OfferAppliedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_best_cart_coupons_offer is invalid. Received: " + tag);
      }
      // Local id 95. BestOfferBindingImpl is built for the scheme brand offers item.
      case  LAYOUT_ITEMBESTPRICESCHEMEBRANDOFFERS: {
        if ("layout/item_best_price_scheme_brand_offers_0".equals(tag)) {
          return new BestOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_best_price_scheme_brand_offers is invalid. Received: " + tag);
      }
      // Local id 96. MultiBrandLoyaltyBindingImpl serves the multi-brand loyalty bottom sheet row.
      case  LAYOUT_ITEMBOTTOMSHEETMULTIBRANDLOYALTY: {
        if ("layout/item_bottom_sheet_multi_brand_loyalty_0".equals(tag)) {
          return new MultiBrandLoyaltyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_sheet_multi_brand_loyalty is invalid. Received: " + tag);
      }
      // Local id 97. BrandNameItemBindingImpl is returned for each brand name row.
      case  LAYOUT_ITEMBRANDNAME: {
        if ("layout/item_brand_name_0".equals(tag)) {
          return new BrandNameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_name is invalid. Received: " + tag);
      }
      // Local id 98. BrandTileBinding is built here, while the tile grid fragment at id 38 uses
      // BrandsFragmentBindingImpl.
      case  LAYOUT_ITEMBRANDTILE: {
        if ("layout/item_brand_tile_0".equals(tag)) {
          return new BrandTileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_tile is invalid. Received: " + tag);
      }
      // Local id 99. CertificateUploadBinding is built for the business proof item.
      case  LAYOUT_ITEMBUSINESSPROOF: {
        if ("layout/item_business_proof_0".equals(tag)) {
          return new CertificateUploadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_business_proof is invalid. Received: " + tag);
      }
      // Local id 100, the last of block 1: (100 - 1) / 50 = 1. It uses TradeSchemeItemBinding,
      // while the sheet layout at id 164 uses CartItemBinding.
      case  LAYOUT_ITEMCARTTSBOTTOMSHEET: {
        if ("layout/item_cart_ts_bottom_sheet_0".equals(tag)) {
          return new TradeSchemeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cart_ts_bottom_sheet is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 100, which getDataBinder never passes to this helper.
    return null;
  }

  /**
   * Builds bindings for local ids 101 to 150. Dispatch, tag checking and the null fallback work as
   * in the two helpers above.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Local id 101, the first of block 2: (101 - 1) / 50 = 2. CouponItemBinding is built for the
      // coupon card layout.
      case  LAYOUT_ITEMCOUPONCARDLAYOUT: {
        if ("layout/item_coupon_card_layout_0".equals(tag)) {
          return new CouponItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon_card_layout is invalid. Received: " + tag);
      }
      // Local id 102. CouponWidgetBinding2 serves the coupon widget item.
      case  LAYOUT_ITEMCOUPONWIDGETLAYOUT: {
        if ("layout/item_coupon_widget_layout_0".equals(tag)) {
          return new CouponWidgetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon_widget_layout is invalid. Received: " + tag);
      }
      // Local id 103. CouponCardBinding is built for the v2 coupon row, not for the coupon card
      // layout at id 101.
      case  LAYOUT_ITEMCOUPONSV2: {
        if ("layout/item_coupons_v2_0".equals(tag)) {
          return new CouponCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupons_v2 is invalid. Received: " + tag);
      }
      // Local id 104. OfferImageBinding is built here, one of three OfferImage classes (also ids
      // 218 and 243).
      case  LAYOUT_ITEMEXTRAOFFER: {
        if ("layout/item_extra_offer_0".equals(tag)) {
          return new OfferImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_extra_offer is invalid. Received: " + tag);
      }
      // Local id 105. BrandTabChipBinding is built for the brand tab chip. The general chips
      // layout at id 106 uses another class.
      case  LAYOUT_ITEMFILTERCHIPBRANDTAB: {
        if ("layout/item_filter_chip_brand_tab_0".equals(tag)) {
          return new BrandTabChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_chip_brand_tab is invalid. Received: " + tag);
      }
      // Local id 106. GuidedSearchChipBinding serves the filter chips item.
      case  LAYOUT_ITEMFILTERCHIPS: {
        if ("layout/item_filter_chips_0".equals(tag)) {
          return new GuidedSearchChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_chips is invalid. Received: " + tag);
      }
      // Local id 107. This is one of the layouts in block 2 whose binding class name follows the
      // layout name.
      case  LAYOUT_ITEMHEADERTITLE: {
        if ("layout/item_header_title_0".equals(tag)) {
          return new ItemHeaderTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header_title is invalid. Received: " + tag);
      }
      // Local id 108. ProductItemBinding4 is built here, one of several numbered
      // ProductItemBinding classes (ids 108, 127, 129, 136, 223 and 270), each tied to one layout.
      case  LAYOUT_ITEMLISTPLPPRODUCTWIDGET: {
        if ("layout/item_list_plp_product_widget_0".equals(tag)) {
          return new ProductItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_plp_product_widget is invalid. Received: " + tag);
      }
      // Local id 109. MultiBrandBinding is built for the loyalty brand images row, while the
      // single multi-brand image at id 114 uses MultiBrandImageBinding.
      case  LAYOUT_ITEMLOYALTYBRANDIMAGES: {
        if ("layout/item_loyalty_brand_images_0".equals(tag)) {
          return new MultiBrandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_loyalty_brand_images is invalid. Received: " + tag);
      }
      // Local id 110. TargetProgressBindingImpl serves the final target marker, and the ordinary
      // target marker at id 113 uses TargetProgressBinding2.
      case  LAYOUT_ITEMLOYALTYFINALTARGETFORPROGRESSBAR: {
        if ("layout/item_loyalty_final_target_for_progress_bar_0".equals(tag)) {
          return new TargetProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_loyalty_final_target_for_progress_bar is invalid. Received: " + tag);
      }
      // Local id 111, the v2 of id 110. SupercashPercentageBinding is built here, not any target
      // progress class.
      case  LAYOUT_ITEMLOYALTYFINALTARGETFORPROGRESSBARV2: {
        if ("layout/item_loyalty_final_target_for_progress_bar_v2_0".equals(tag)) {
          return new SupercashPercentageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_loyalty_final_target_for_progress_bar_v2 is invalid. Received: " + tag);
      }
      // Local id 112. SuperCashWidgetBinding is built for the loyalty target item, separate from
      // the SuperCashWidgetBindingImpl of id 86.
      case  LAYOUT_ITEMLOYALTYTARGET: {
        if ("layout/item_loyalty_target_0".equals(tag)) {
          return new SuperCashWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_loyalty_target is invalid. Received: " + tag);
      }
      // Local id 113. TargetProgressBinding2 is returned for the non-final progress bar target.
      case  LAYOUT_ITEMLOYALTYTARGETFORPROGRESSBAR: {
        if ("layout/item_loyalty_target_for_progress_bar_0".equals(tag)) {
          return new TargetProgressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_loyalty_target_for_progress_bar is invalid. Received: " + tag);
      }
      // Local id 114. MultiBrandImageBinding is built for each multi-brand loyalty image.
      case  LAYOUT_ITEMMULTIBRANDIMAGELOYALTY: {
        if ("layout/item_multi_brand_image_loyalty_0".equals(tag)) {
          return new MultiBrandImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_brand_image_loyalty is invalid. Received: " + tag);
      }
      // Local id 115. OfferItemBinding serves the non-applicable offers row.
      case  LAYOUT_ITEMNONAPPLICABLEOFFERS: {
        if ("layout/item_non_applicable_offers_0".equals(tag)) {
          return new OfferItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_non_applicable_offers is invalid. Received: " + tag);
      }
      // Local id 116. AddMoreOffersBindingImpl is built for the first non-applied offers row, and
      // its v2 at id 117 uses OfferDeltaBinding.
      case  LAYOUT_ITEMNONAPPLIEDOFFERS: {
        if ("layout/item_non_applied_offers_0".equals(tag)) {
          return new AddMoreOffersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_non_applied_offers is invalid. Received: " + tag);
      }
      // Local id 117. OfferDeltaBinding is built here, while the layout named offer delta at id
      // 195 uses ApplyOfferBinding.
      case  LAYOUT_ITEMNONAPPLIEDOFFERSV2: {
        if ("layout/item_non_applied_offers_v2_0".equals(tag)) {
          return new OfferDeltaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_non_applied_offers_v2 is invalid. Received: " + tag);
      }
      // Local id 118. PlpItemBinding is built for this listing item. Its revamp at id 119 uses
      // PlpProductCardBinding.
      case  LAYOUT_ITEMNYKAADPLP: {
        if ("layout/item_nykaa_d_plp_0".equals(tag)) {
          return new PlpItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nykaa_d_plp is invalid. Received: " + tag);
      }
      // Local id 119. The revamp tag spells the brand prefix without the underscore that id 118's
      // tag has, so the two tags cannot be swapped.
      case  LAYOUT_ITEMNYKAADPLPREVAMP: {
        if ("layout/item_nykaad_plp_revamp_0".equals(tag)) {
          return new PlpProductCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nykaad_plp_revamp is invalid. Received: " + tag);
      }
      // Local id 120. OfferNudgesBinding serves each nudge row shown by the fragment at id 56.
      case  LAYOUT_ITEMOFFERNUDGES: {
        if ("layout/item_offer_nudges_0".equals(tag)) {
          return new OfferNudgesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_offer_nudges is invalid. Received: " + tag);
      }
      // Local id 121. CouponBindingImpl is built for the order coupon item.
      case  LAYOUT_ITEMORDERCOUPON: {
        if ("layout/item_order_coupon_0".equals(tag)) {
          return new CouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_coupon is invalid. Received: " + tag);
      }
      // Local id 122. PdpOfferBindingImpl is built for the product page trade scheme offers row.
      // The listing v2 row at id 132 uses ProfitMarginBinding.
      case  LAYOUT_ITEMPDPTRADESCHEMEOFFERS: {
        if ("layout/item_pdp_trade_scheme_offers_0".equals(tag)) {
          return new PdpOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pdp_trade_scheme_offers is invalid. Received: " + tag);
      }
      // Local id 123. ProductDetailsBindingImpl is built for the best price shades item, and its
      // revamp at id 124 uses ProductDetailItemBinding.
      case  LAYOUT_ITEMPLPBESTPRICESHADES: {
        if ("layout/item_plp_best_price_shades_0".equals(tag)) {
          return new ProductDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plp_best_price_shades is invalid. Received: " + tag);
      }
      // Local id 124. ProductDetailItemBinding is returned for the revamped best price shades
      // item.
      case  LAYOUT_ITEMPLPBESTPRICESHADESREVAMP: {
        if ("layout/item_plp_best_price_shades_revamp_0".equals(tag)) {
          return new ProductDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plp_best_price_shades_revamp is invalid. Received: " + tag);
      }
      // Local id 125. ProductCardBinding3 serves the first grid item. The v2 grid at id 126 uses
      // ProductCardBindingImpl.
      case  LAYOUT_ITEMPLPGRID: {
        if ("layout/item_plp_grid_0".equals(tag)) {
          return new ProductCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plp_grid is invalid. Received: " + tag);
      }
      // Local id 126. ProductCardBindingImpl is built here, not ProductCardBindingImpl2, which
      // belongs to id 32.
      case  LAYOUT_ITEMPLPGRIDV2: {
        if ("layout/item_plp_grid_v2_0".equals(tag)) {
          return new ProductCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plp_grid_v2 is invalid. Received: " + tag);
      }
      // Local id 127. ProductItemBinding2 is built for the listing row, and the horizontal row at
      // id 128 uses ProductCardBinding6.
      case  LAYOUT_ITEMPLPLIST: {
        if ("layout/item_plp_list_0".equals(tag)) {
          return new ProductItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plp_list is invalid. Received: " + tag);
      }
      // Local id 128. ProductCardBinding6 is returned for the horizontal list item.
      case  LAYOUT_ITEMPLPLISTHORIZONTAL: {
        if ("layout/item_plp_list_horizontal_0".equals(tag)) {
          return new ProductCardBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plp_list_horizontal is invalid. Received: " + tag);
      }
      // Local id 129. ProductItemBinding3 serves this list item variant.
      case  LAYOUT_ITEMPLPLISTNYKAAD: {
        if ("layout/item_plp_list_nykaa_d_0".equals(tag)) {
          return new ProductItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plp_list_nykaa_d is invalid. Received: " + tag);
      }
      // Local id 130. TagBinding is built for the product tags item.
      case  LAYOUT_ITEMPLPPDTTAGS: {
        if ("layout/item_plp_pdt_tags_0".equals(tag)) {
          return new TagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plp_pdt_tags is invalid. Received: " + tag);
      }
      // Local id 131. ShadeItemBinding is built for the shades available item.
      case  LAYOUT_ITEMPLPSHADESAVAILABLE: {
        if ("layout/item_plp_shades_available_0".equals(tag)) {
          return new ShadeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plp_shades_available is invalid. Received: " + tag);
      }
      // Local id 132. ProfitMarginBinding is built for the v2 listing trade scheme offers row.
      case  LAYOUT_ITEMPLPTRADESCHEMEOFFERSV2: {
        if ("layout/item_plp_trade_scheme_offers_v2_0".equals(tag)) {
          return new ProfitMarginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plp_trade_scheme_offers_v2 is invalid. Received: " + tag);
      }
      // Local id 133. This is one of the layouts whose binding class name follows the layout name.
      case  LAYOUT_ITEMSPLITDISCOUNTS: {
        if ("layout/item_split_discounts_0".equals(tag)) {
          return new ItemSplitDiscountsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_split_discounts is invalid. Received: " + tag);
      }
      // Local id 134. CoinBalanceItemBinding is returned for each split supercash row.
      case  LAYOUT_ITEMSPLITSUPERCASH: {
        if ("layout/item_split_supercash_0".equals(tag)) {
          return new CoinBalanceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_split_supercash is invalid. Received: " + tag);
      }
      // Local id 135. WalletTimelineBinding serves the new timeline item.
      case  LAYOUT_ITEMTIMELINENEW: {
        if ("layout/item_timeline_new_0".equals(tag)) {
          return new WalletTimelineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timeline_new is invalid. Received: " + tag);
      }
      // Local id 136. ProductItemBindingImpl is built for the tiptile grid item. Its v2 at id 137
      // uses ProductImageBinding2.
      case  LAYOUT_ITEMTIPTILEPLPGRID: {
        if ("layout/item_tiptile_plp_grid_0".equals(tag)) {
          return new ProductItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tiptile_plp_grid is invalid. Received: " + tag);
      }
      // Local id 137. ProductImageBinding2 is built here, and ProductImageBinding4 goes to id 138.
      case  LAYOUT_ITEMTIPTILEPLPGRIDV2: {
        if ("layout/item_tiptile_plp_grid_v2_0".equals(tag)) {
          return new ProductImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tiptile_plp_grid_v2 is invalid. Received: " + tag);
      }
      // Local id 138. ProductImageBinding4 is returned for the tiptile list item.
      case  LAYOUT_ITEMTIPTILEPLPLIST: {
        if ("layout/item_tiptile_plp_list_0".equals(tag)) {
          return new ProductImageBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tiptile_plp_list is invalid. Received: " + tag);
      }
      // Local id 139. ConstraintRootBinding serves this tiptile list variant, and
      // ConstraintRootBinding2 goes to id 140.
      case  LAYOUT_ITEMTIPTILEPLPLISTNYKAAD: {
        if ("layout/item_tiptile_plp_list_nykaa_d_0".equals(tag)) {
          return new ConstraintRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tiptile_plp_list_nykaa_d is invalid. Received: " + tag);
      }
      // Local id 140. ConstraintRootBinding2 is built for the top brands item.
      case  LAYOUT_ITEMTOPBRANDS: {
        if ("layout/item_top_brands_0".equals(tag)) {
          return new ConstraintRootBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_brands is invalid. Received: " + tag);
      }
      // Local id 141. RegistrationDocumentBinding is built for the business proof form. The other
      // business proof form at id 143 uses BusinessProofBinding.
      case  LAYOUT_KYCBUSINESSPROOFFORM: {
        if ("layout/kyc_business_proof_form_0".equals(tag)) {
          return new RegistrationDocumentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kyc_business_proof_form is invalid. Received: " + tag);
      }
      // Local id 142. This is the only form among ids 141 to 144 whose binding class name follows
      // the layout name.
      case  LAYOUT_KYCGENERALINFOFORM: {
        if ("layout/kyc_general_info_form_0".equals(tag)) {
          return new KycGeneralInfoFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kyc_general_info_form is invalid. Received: " + tag);
      }
      // Local id 143. BusinessProofBinding is returned for the other business proof form.
      case  LAYOUT_KYCOTHERBUSINESSPROOFFORM: {
        if ("layout/kyc_other_business_proof_form_0".equals(tag)) {
          return new BusinessProofBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kyc_other_business_proof_form is invalid. Received: " + tag);
      }
      // Local id 144. AddressFormBinding serves the shop address form.
      case  LAYOUT_KYCSHOPADDRESSFORM: {
        if ("layout/kyc_shop_address_form_0".equals(tag)) {
          return new AddressFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kyc_shop_address_form is invalid. Received: " + tag);
      }
      // Local id 145. ProductConfigBinding is built for the adapter shipping charge widget, while
      // the cart widget at id 165 uses ShippingChargeWidgetBinding.
      case  LAYOUT_LAYOUTADAPTERSHIPPINGCHARGEWIDGET: {
        if ("layout/layout_adapter_shipping_charge_widget_0".equals(tag)) {
          return new ProductConfigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_adapter_shipping_charge_widget is invalid. Received: " + tag);
      }
      // Local id 146. AddBagButtonBinding is built here, not the BagWishBinding of id 22.
      case  LAYOUT_LAYOUTADDTOBAG: {
        if ("layout/layout_add_to_bag_0".equals(tag)) {
          return new AddBagButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_to_bag is invalid. Received: " + tag);
      }
      // Local id 147. AddToWishBindingImpl is built for this layout, separate from the
      // AddToWishBindingImpl2 of id 23.
      case  LAYOUT_LAYOUTADDTOWISH: {
        if ("layout/layout_add_to_wish_0".equals(tag)) {
          return new AddToWishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_to_wish is invalid. Received: " + tag);
      }
      // Local id 148. AddRatingBindingImpl is returned for the rating layout, whose tag has no
      // underscore between the two words.
      case  LAYOUT_LAYOUTADDRATING: {
        if ("layout/layout_addrating_0".equals(tag)) {
          return new AddRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_addrating is invalid. Received: " + tag);
      }
      // Local id 149. AddToBagWishlistBinding serves the review screen's add-to-bag layout.
      case  LAYOUT_LAYOUTADDTOBAGREVIEW: {
        if ("layout/layout_addtobag_review_0".equals(tag)) {
          return new AddToBagWishlistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_addtobag_review is invalid. Received: " + tag);
      }
      // Local id 150, the last of block 2: (150 - 1) / 50 = 2. LogoutDialogBinding is built for
      // the all-session logout dialog.
      case  LAYOUT_LAYOUTALLSESSIONLOGOUTDIALOG: {
        if ("layout/layout_all_session_logout_dialog_0".equals(tag)) {
          return new LogoutDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_all_session_logout_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 101 to 150, which getDataBinder never passes to this helper.
    return null;
  }

  /**
   * Builds bindings for local ids 151 to 200. Each id has one accepted tag and one binding class,
   * and unmatched ids fall to null.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Local id 151, the first of block 3: (151 - 1) / 50 = 3. ToolbarBinding2 is built for the
      // base container toolbar.
      case  LAYOUT_LAYOUTBASECONTAINERTOOLBAR: {
        if ("layout/layout_base_container_toolbar_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_base_container_toolbar is invalid. Received: " + tag);
      }
      // Local id 152. OfferDetailsBindingImpl serves the best price fragment. The loyalty bottom
      // sheet at id 185 uses OfferDetailsBottomSheetBindingImpl.
      case  LAYOUT_LAYOUTBESTPRICEFRAGMENT: {
        if ("layout/layout_best_price_fragment_0".equals(tag)) {
          return new OfferDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_best_price_fragment is invalid. Received: " + tag);
      }
      // Local id 153. ProductDetailsBinding2 is built for the shade dialog, and
      // ProductDetailsBinding3 goes to the best price sheet at id 154.
      case  LAYOUT_LAYOUTBESTPRICESHADEDIALOG: {
        if ("layout/layout_best_price_shade_dialog_0".equals(tag)) {
          return new ProductDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_best_price_shade_dialog is invalid. Received: " + tag);
      }
      // Local id 154. ProductDetailsBinding3 is returned here. The plain ProductDetailsBinding is
      // built at id 169.
      case  LAYOUT_LAYOUTBESTPRICESHEET: {
        if ("layout/layout_best_price_sheet_0".equals(tag)) {
          return new ProductDetailsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_best_price_sheet is invalid. Received: " + tag);
      }
      // Local id 155. ItemTextBindingImpl is built for the bottom sheet pager view.
      case  LAYOUT_LAYOUTBOTTOMSHEETPAGERVIEW: {
        if ("layout/layout_bottom_sheet_pager_view_0".equals(tag)) {
          return new ItemTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_sheet_pager_view is invalid. Received: " + tag);
      }
      // Local id 156. ShadesDetailsBinding serves the shade fragment.
      case  LAYOUT_LAYOUTBPSHADEFRAGMENT: {
        if ("layout/layout_bp_shade_fragment_0".equals(tag)) {
          return new ShadesDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bp_shade_fragment is invalid. Received: " + tag);
      }
      // Local id 157. BrandRecommendationWidgetBinding (without Impl) is built for this item. The
      // fragment at id 34 uses the Impl class.
      case  LAYOUT_LAYOUTBRANDRECOMMENDATIONWIDGETITEM: {
        if ("layout/layout_brand_recommendation_widget_item_0".equals(tag)) {
          return new BrandRecommendationWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_brand_recommendation_widget_item is invalid. Received: " + tag);
      }
      // Local id 158. ShimmerBrandBinding is built for the brands fragment shimmer, while the
      // brand recommendation shimmer at id 245 uses ShimmerBrandBinding2.
      case  LAYOUT_LAYOUTBRANDSFRAGMENTSHIMMER: {
        if ("layout/layout_brands_fragment_shimmer_0".equals(tag)) {
          return new ShimmerBrandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_brands_fragment_shimmer is invalid. Received: " + tag);
      }
      // Local id 159. This is one of the layouts whose binding class name follows the layout name
      // exactly.
      case  LAYOUT_LAYOUTBUYAGAINWIDGET: {
        if ("layout/layout_buy_again_widget_0".equals(tag)) {
          return new LayoutBuyAgainWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_buy_again_widget is invalid. Received: " + tag);
      }
      // Local id 160. ProceedToPayBarBinding is returned for the cart bottom bar.
      case  LAYOUT_LAYOUTCARTBOTTOMBAR: {
        if ("layout/layout_cart_bottom_bar_0".equals(tag)) {
          return new ProceedToPayBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_bottom_bar is invalid. Received: " + tag);
      }
      // Local id 161. ProductImageTabsBinding is built for the cart bottom sheet layout.
      case  LAYOUT_LAYOUTCARTNLPBOTTOMSHEET: {
        if ("layout/layout_cart_nlp_bottomsheet_0".equals(tag)) {
          return new ProductImageTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_nlp_bottomsheet is invalid. Received: " + tag);
      }
      // Local id 162. CartOfferBinding serves each cart offer widget item.
      case  LAYOUT_LAYOUTCARTOFFERWIDGETITEM: {
        if ("layout/layout_cart_offer_widget_item_0".equals(tag)) {
          return new CartOfferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_offer_widget_item is invalid. Received: " + tag);
      }
      // Local id 163. OfferProgressBinding is built for the revamp offers tile.
      case  LAYOUT_LAYOUTCARTREVAMPOFFERSTILE: {
        if ("layout/layout_cart_revamp_offers_tile_0".equals(tag)) {
          return new OfferProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_revamp_offers_tile is invalid. Received: " + tag);
      }
      // Local id 164. CartItemBinding is built here for the cart sheet, and CartItemBinding2 goes
      // to the v2 cart item at id 192.
      case  LAYOUT_LAYOUTCARTTSBOTTOMSHEET: {
        if ("layout/layout_cart_ts_bottom_sheet_0".equals(tag)) {
          return new CartItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_ts_bottom_sheet is invalid. Received: " + tag);
      }
      // Local id 165. ShippingChargeWidgetBinding is returned for the cart widget, not the adapter
      // widget at id 145.
      case  LAYOUT_LAYOUTCARTWIDGET: {
        if ("layout/layout_cart_widget_0".equals(tag)) {
          return new ShippingChargeWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_widget is invalid. Received: " + tag);
      }
      // Local id 166. BrandShimmerBinding is built for the category chips shimmer.
      case  LAYOUT_LAYOUTCATEGORYCHIPSFRAGMENTSHIMMER: {
        if ("layout/layout_category_chips_fragment_shimmer_0".equals(tag)) {
          return new BrandShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_category_chips_fragment_shimmer is invalid. Received: " + tag);
      }
      // Local id 167. ProductCardBinding11 serves the combo offer item.
      case  LAYOUT_LAYOUTCOMBOOFFERITEM: {
        if ("layout/layout_combo_offer_item_0".equals(tag)) {
          return new ProductCardBinding11(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_combo_offer_item is invalid. Received: " + tag);
      }
      // Local id 168. ComboProductsBindingImpl is built for the combo products layout. The custom
      // combo offers at id 172 use ComboOffersShimmerBinding.
      case  LAYOUT_LAYOUTCOMBOPRODUCTS: {
        if ("layout/layout_combo_products_0".equals(tag)) {
          return new ComboProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_combo_products is invalid. Received: " + tag);
      }
      // Local id 169. The plain ProductDetailsBinding is built for the configurable v2 layout,
      // while its numbered siblings belong to ids 153 and 154.
      case  LAYOUT_LAYOUTCONFIGURABLETSV2: {
        if ("layout/layout_configurable_ts_v2_0".equals(tag)) {
          return new ProductDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_configurable_ts_v2 is invalid. Received: " + tag);
      }
      // Local id 170. NoInternetErrorBinding is built for the connection error layout, and
      // NoInternetBinding goes to id 184.
      case  LAYOUT_LAYOUTCONNECTIONERROR: {
        if ("layout/layout_connection_error_0".equals(tag)) {
          return new NoInternetErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_connection_error is invalid. Received: " + tag);
      }
      // Local id 171. SavedAmountBinding is returned for the coupon-code-applied layout.
      case  LAYOUT_LAYOUTCOUPONCODEAPPLIED: {
        if ("layout/layout_coupon_code_applied_0".equals(tag)) {
          return new SavedAmountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coupon_code_applied is invalid. Received: " + tag);
      }
      // Local id 172. ComboOffersShimmerBinding serves the custom combo offers layout.
      case  LAYOUT_LAYOUTCUSTOMCOMBOOFFERS: {
        if ("layout/layout_custom_combo_offers_0".equals(tag)) {
          return new ComboOffersShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_combo_offers is invalid. Received: " + tag);
      }
      // Local id 173. DeliveryOptionsBindingImpl is built here. The product page's delivery option
      // at id 205 uses StoreTabsBinding.
      case  LAYOUT_LAYOUTDELIVERYOPTIONS: {
        if ("layout/layout_delivery_options_0".equals(tag)) {
          return new DeliveryOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_delivery_options is invalid. Received: " + tag);
      }
      // Local id 174. OffersSheetBindingImpl is built for the delta offers bottom sheet.
      case  LAYOUT_LAYOUTDELTAOFFERSBOTTOMSHEET: {
        if ("layout/layout_delta_offers_bottom_sheet_0".equals(tag)) {
          return new OffersSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_delta_offers_bottom_sheet is invalid. Received: " + tag);
      }
      // Local id 175. EddMessageBinding is returned for the layout_edd root.
      case  LAYOUT_LAYOUTEDD: {
        if ("layout/layout_edd_0".equals(tag)) {
          return new EddMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_edd is invalid. Received: " + tag);
      }
      // Local id 176. FaqSearchItemBinding serves the explore items layout.
      case  LAYOUT_LAYOUTEXPLOREITEMS: {
        if ("layout/layout_explore_items_0".equals(tag)) {
          return new FaqSearchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_explore_items is invalid. Received: " + tag);
      }
      // Local id 177. SortFilterBarBinding is built for the first filter bar, and its v2 at id 178
      // uses SortFilterBarBindingImpl.
      case  LAYOUT_LAYOUTFILTERBAR: {
        if ("layout/layout_filter_bar_0".equals(tag)) {
          return new SortFilterBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filter_bar is invalid. Received: " + tag);
      }
      // Local id 178, the v2 of id 177. Only a tag ending "_v2_0" reaches
      // SortFilterBarBindingImpl.
      case  LAYOUT_LAYOUTFILTERBARV2: {
        if ("layout/layout_filter_bar_v2_0".equals(tag)) {
          return new SortFilterBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filter_bar_v2 is invalid. Received: " + tag);
      }
      // Local id 179. ProgressFooterBinding is built for the footer view. The wallet footer at id
      // 242 uses FooterProgressBinding.
      case  LAYOUT_LAYOUTFOOTERVIEW: {
        if ("layout/layout_footer_view_0".equals(tag)) {
          return new ProgressFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_footer_view is invalid. Received: " + tag);
      }
      // Local id 180. RecentHistoryBinding serves the first history layout. The v2 at id 181 and
      // the recent history layout at id 225 each use other classes.
      case  LAYOUT_LAYOUTHISTORY: {
        if ("layout/layout_history_0".equals(tag)) {
          return new RecentHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_history is invalid. Received: " + tag);
      }
      // Local id 181. RecentHistoryItemBindingImpl is returned for the v2 history layout.
      case  LAYOUT_LAYOUTHISTORYV2: {
        if ("layout/layout_history_v2_0".equals(tag)) {
          return new RecentHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_history_v2 is invalid. Received: " + tag);
      }
      // Local id 182. ProductCardBinding7 is built for the home recommendation item, while the
      // general recommendation item at id 226 uses RecommendationCardBindingImpl.
      case  LAYOUT_LAYOUTHOMERECOMMENDATIONWIDGETITEM: {
        if ("layout/layout_home_recommendation_widget_item_0".equals(tag)) {
          return new ProductCardBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_recommendation_widget_item is invalid. Received: " + tag);
      }
      // Local id 183. HomeActionBarBinding serves the home tabs action bar.
      case  LAYOUT_LAYOUTHOMETABSACTIONBAR: {
        if ("layout/layout_home_tabs_action_bar_0".equals(tag)) {
          return new HomeActionBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_tabs_action_bar is invalid. Received: " + tag);
      }
      // Local id 184. NoInternetBinding is built for the multiple internet error layout, separate
      // from the NoInternetErrorBinding of id 170.
      case  LAYOUT_LAYOUTINTERNETERRORMULTIPLE: {
        if ("layout/layout_internet_error_multiple_0".equals(tag)) {
          return new NoInternetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_internet_error_multiple is invalid. Received: " + tag);
      }
      // Local id 185. OfferDetailsBottomSheetBindingImpl is built for the loyalty bottom sheet.
      case  LAYOUT_LAYOUTLOYALTYBOTTOMSHEET: {
        if ("layout/layout_loyalty_bottom_sheet_0".equals(tag)) {
          return new OfferDetailsBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loyalty_bottom_sheet is invalid. Received: " + tag);
      }
      // Local id 186. LoyaltyPastEarningsItemBinding is built for the earning item. The "pass" in
      // its tag is spelled as in the resource, and the list layout at id 187 spells it "past".
      case  LAYOUT_LAYOUTLOYALTYPASSEARNINGITEM: {
        if ("layout/layout_loyalty_pass_earning_item_0".equals(tag)) {
          return new LoyaltyPastEarningsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loyalty_pass_earning_item is invalid. Received: " + tag);
      }
      // Local id 187. PastEarningsBinding serves the past earnings layout.
      case  LAYOUT_LAYOUTLOYALTYPASTEARNINGS: {
        if ("layout/layout_loyalty_past_earnings_0".equals(tag)) {
          return new PastEarningsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loyalty_past_earnings is invalid. Received: " + tag);
      }
      // Local id 188. MultistoreBrandBinding2 is built for the multistore brand layout.
      case  LAYOUT_LAYOUTMULTISTOREBRAND: {
        if ("layout/layout_multistore_brand_0".equals(tag)) {
          return new MultistoreBrandBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_multistore_brand is invalid. Received: " + tag);
      }
      // Local id 189. MultistoreChooserBinding2 is returned for the multistore chooser.
      case  LAYOUT_LAYOUTMULTISTORECHOOSER: {
        if ("layout/layout_multistore_chooser_0".equals(tag)) {
          return new MultistoreChooserBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_multistore_chooser is invalid. Received: " + tag);
      }
      // Local id 190. StoreSwitchBinding is built for the multistore splash.
      case  LAYOUT_LAYOUTMULTISTORESPLASH: {
        if ("layout/layout_multistore_splash_0".equals(tag)) {
          return new StoreSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_multistore_splash is invalid. Received: " + tag);
      }
      // Local id 191. CartBinding serves the new cart layout, and its v2 item at id 192 uses
      // CartItemBinding2.
      case  LAYOUT_LAYOUTNEWCART: {
        if ("layout/layout_new_cart_0".equals(tag)) {
          return new CartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_cart is invalid. Received: " + tag);
      }
      // Local id 192. CartItemBinding2 is built here, not the CartItemBinding of id 164.
      case  LAYOUT_LAYOUTNEWCARTITEMV2: {
        if ("layout/layout_new_cart_item_v2_0".equals(tag)) {
          return new CartItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_cart_item_v2 is invalid. Received: " + tag);
      }
      // Local id 193. TextInputBinding is built for the edit text widget.
      case  LAYOUT_LAYOUTNYKAADEDITTEXTWIDGET: {
        if ("layout/layout_nykaa_d_edittext_widget_0".equals(tag)) {
          return new TextInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_nykaa_d_edittext_widget is invalid. Received: " + tag);
      }
      // Local id 194. ErrorViewBindingImpl is returned for the common error layout.
      case  LAYOUT_LAYOUTNYKAADCOMMONERROR: {
        if ("layout/layout_nykaad_common_error_0".equals(tag)) {
          return new ErrorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_nykaad_common_error is invalid. Received: " + tag);
      }
      // Local id 195. ApplyOfferBinding serves the offer delta layout, and the offer item at id
      // 196 uses OfferApplyBinding, a different class with the same words reversed.
      case  LAYOUT_LAYOUTOFFERDELTA: {
        if ("layout/layout_offer_delta_0".equals(tag)) {
          return new ApplyOfferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_offer_delta is invalid. Received: " + tag);
      }
      // Local id 196. OfferApplyBinding is built for the offer item layout.
      case  LAYOUT_LAYOUTOFFERITEM: {
        if ("layout/layout_offer_item_0".equals(tag)) {
          return new OfferApplyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_offer_item is invalid. Received: " + tag);
      }
      // Local id 197. OfferCriteriaBinding is built for the offers criteria layout.
      case  LAYOUT_LAYOUTOFFERSCRITERIA: {
        if ("layout/layout_offers_criteria_0".equals(tag)) {
          return new OfferCriteriaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_offers_criteria is invalid. Received: " + tag);
      }
      // Local id 198. OtpInputBinding2 is returned for the OTP layout. The OTP verification
      // fragment at id 68 uses OtpVerificationBinding2.
      case  LAYOUT_LAYOUTOTP: {
        if ("layout/layout_otp_0".equals(tag)) {
          return new OtpInputBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_otp is invalid. Received: " + tag);
      }
      // Local id 199. ProductSummaryBindingImpl serves each out-of-stock product item.
      case  LAYOUT_LAYOUTOUTOFSTOCKPRODUCTSWIDGETITEM: {
        if ("layout/layout_out_of_stock_products_widget_item_0".equals(tag)) {
          return new ProductSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_out_of_stock_products_widget_item is invalid. Received: " + tag);
      }
      // Local id 200, the last of block 3: (200 - 1) / 50 = 3. DotIndicatorBindingImpl is built
      // for the pagination dot.
      case  LAYOUT_LAYOUTPAGINATIONDOT: {
        if ("layout/layout_pagination_dot_0".equals(tag)) {
          return new DotIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pagination_dot is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 151 to 200, which getDataBinder never passes to this helper.
    return null;
  }

  /**
   * Builds bindings for local ids 201 to 250, mostly the product page sections and listing pieces.
   * It has the same one-tag-per-id rule and the same null fallback as the other helpers.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Local id 201, the first of block 4: (201 - 1) / 50 = 4. ScrollingAddToBagBinding is built
      // for the product page add-to-bag bar.
      case  LAYOUT_LAYOUTPDPADDTOBAG: {
        if ("layout/layout_pdp_add_to_bag_0".equals(tag)) {
          return new ScrollingAddToBagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pdp_add_to_bag is invalid. Received: " + tag);
      }
      // Local id 202. ReturnPolicySectionBinding is built for the product page authenticity
      // layout, whose tag keeps the resource's spelling.
      case  LAYOUT_LAYOUTPDPAUTHTICITY: {
        if ("layout/layout_pdp_authticity_0".equals(tag)) {
          return new ReturnPolicySectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pdp_authticity is invalid. Received: " + tag);
      }
      // Local id 203. CustomerBoughtBinding serves the product page cab layout, and the cav layout
      // at id 204 uses CustomerViewedBindingImpl.
      case  LAYOUT_LAYOUTPDPCAB: {
        if ("layout/layout_pdp_cab_0".equals(tag)) {
          return new CustomerBoughtBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pdp_cab is invalid. Received: " + tag);
      }
      // Local id 204. CustomerViewedBindingImpl is returned for the product page cav section.
      case  LAYOUT_LAYOUTPDPCAV: {
        if ("layout/layout_pdp_cav_0".equals(tag)) {
          return new CustomerViewedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pdp_cav is invalid. Received: " + tag);
      }
      // Local id 205. StoreTabsBinding is built here, distinct from the StoreTabBindingImpl of id
      // 263.
      case  LAYOUT_LAYOUTPDPDELIVERYOPTION: {
        if ("layout/layout_pdp_delivery_option_0".equals(tag)) {
          return new StoreTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pdp_delivery_option is invalid. Received: " + tag);
      }
      // Local id 206. SubscriptionContainerBinding serves the dynamic subscription section, and
      // the other subscription section at id 213 uses SubscribeBinding.
      case  LAYOUT_LAYOUTPDPDYNAMICSECTIONSUBSCRIPTION: {
        if ("layout/layout_pdp_dynamic_section_subscription_0".equals(tag)) {
          return new SubscriptionContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pdp_dynamic_section_subscription is invalid. Received: " + tag);
      }
      // Local id 207. InsertPointBindingImpl is built for the explore-more section.
      case  LAYOUT_LAYOUTPDPEXPLOREMORE: {
        if ("layout/layout_pdp_explore_more_0".equals(tag)) {
          return new InsertPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pdp_explore_more is invalid. Received: " + tag);
      }
      // Local id 208. FbtBinding is built for the frequently bought product section.
      case  LAYOUT_LAYOUTPDPFREQUENTLYBOUGHTPRODUCT: {
        if ("layout/layout_pdp_frequently_bought_product_0".equals(tag)) {
          return new FbtBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pdp_frequently_bought_product is invalid. Received: " + tag);
      }
      // Local id 209. SingleFrameBinding is returned for the product page home layout, while its
      // bottom part at id 210 uses FrameBinding.
      case  LAYOUT_LAYOUTPDPHOME: {
        if ("layout/layout_pdp_home_0".equals(tag)) {
          return new SingleFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pdp_home is invalid. Received: " + tag);
      }
      // Local id 210. FrameBinding serves the product page home bottom layout.
      case  LAYOUT_LAYOUTPDPHOMEBOTTOM: {
        if ("layout/layout_pdp_home_bottom_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pdp_home_bottom is invalid. Received: " + tag);
      }
      // Local id 211. OffersCustomViewBindingImpl is built for the product page offers section.
      case  LAYOUT_LAYOUTPDPOFFERS: {
        if ("layout/layout_pdp_offers_0".equals(tag)) {
          return new OffersCustomViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pdp_offers is invalid. Received: " + tag);
      }
      // Local id 212. ProductDetailsSectionBinding is built for the product page details section,
      // and the description layout at id 222 uses ProductInfoTabsBinding.
      case  LAYOUT_LAYOUTPDPPRODUCTDETAILS: {
        if ("layout/layout_pdp_product_details_0".equals(tag)) {
          return new ProductDetailsSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pdp_product_details is invalid. Received: " + tag);
      }
      // Local id 213. SubscribeBinding is returned for the subscription section.
      case  LAYOUT_LAYOUTPDPSUBSCRIPTIONSECTION: {
        if ("layout/layout_pdp_subscription_section_0".equals(tag)) {
          return new SubscribeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pdp_subscription_section is invalid. Received: " + tag);
      }
      // Local id 214. ToolbarTitleBinding2 serves the product page toolbar. The listing toolbar at
      // id 221 uses ToolbarTitleBinding.
      case  LAYOUT_LAYOUTPDPTOOLBAR: {
        if ("layout/layout_pdp_toolbar_0".equals(tag)) {
          return new ToolbarTitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pdp_toolbar is invalid. Received: " + tag);
      }
      // Local id 215. TradeOffersBinding is built for the product page trade scheme layout, and
      // the v2 trade scheme offers at id 239 use TradeSchemeBinding.
      case  LAYOUT_LAYOUTPDPTRADESCHEME: {
        if ("layout/layout_pdp_trade_scheme_0".equals(tag)) {
          return new TradeOffersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pdp_trade_scheme is invalid. Received: " + tag);
      }
      // Local id 216. ProductOrderItemBinding is built for the picked item layout.
      case  LAYOUT_LAYOUTPICKEDITEM: {
        if ("layout/layout_picked_item_0".equals(tag)) {
          return new ProductOrderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_picked_item is invalid. Received: " + tag);
      }
      // Local id 217. This is one of the layouts in block 4 whose binding class name follows the
      // layout name.
      case  LAYOUT_LAYOUTPINKBOX: {
        if ("layout/layout_pink_box_0".equals(tag)) {
          return new PinkBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pink_box is invalid. Received: " + tag);
      }
      // Local id 218. OfferImageBinding3 serves the listing image view, while OfferImageBinding2
      // belongs to id 243.
      case  LAYOUT_LAYOUTPLPIMAGEVIEW: {
        if ("layout/layout_plp_image_view_0".equals(tag)) {
          return new OfferImageBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plp_image_view is invalid. Received: " + tag);
      }
      // Local id 219. WidgetBannerBinding is built for the first list header, and its v2 at id 220
      // uses PlpWidgetsBindingImpl.
      case  LAYOUT_LAYOUTPLPLISTHEADER: {
        if ("layout/layout_plp_list_header_0".equals(tag)) {
          return new WidgetBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plp_list_header is invalid. Received: " + tag);
      }
      // Local id 220, the v2 of id 219. PlpWidgetsBindingImpl is returned only for the "_v2_0"
      // tag.
      case  LAYOUT_LAYOUTPLPLISTHEADERV2: {
        if ("layout/layout_plp_list_header_v2_0".equals(tag)) {
          return new PlpWidgetsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plp_list_header_v2 is invalid. Received: " + tag);
      }
      // Local id 221. ToolbarTitleBinding is built for the listing toolbar, not
      // ToolbarTitleBinding2 of id 214.
      case  LAYOUT_LAYOUTPLPTOOLBAR: {
        if ("layout/layout_plp_toolbar_0".equals(tag)) {
          return new ToolbarTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plp_toolbar is invalid. Received: " + tag);
      }
      // Local id 222. ProductInfoTabsBinding serves the product details description layout.
      case  LAYOUT_LAYOUTPRODUCTDETAILSDESCRIPTION: {
        if ("layout/layout_product_details_description_0".equals(tag)) {
          return new ProductInfoTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_details_description is invalid. Received: " + tag);
      }
      // Local id 223. The plain ProductItemBinding is built here, while its numbered siblings
      // belong to ids 108, 127, 129 and 270.
      case  LAYOUT_LAYOUTPRODUCTITEM: {
        if ("layout/layout_product_item_0".equals(tag)) {
          return new ProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_item is invalid. Received: " + tag);
      }
      // Local id 224. ProductShadesBinding is built for the ratings and reviews layout, separate
      // from the ProductShadesListBindingImpl of id 67.
      case  LAYOUT_LAYOUTRATINGSREVIEWS: {
        if ("layout/layout_ratings_reviews_0".equals(tag)) {
          return new ProductShadesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ratings_reviews is invalid. Received: " + tag);
      }
      // Local id 225. RecentSearchBindingImpl is returned for the recent history layout.
      case  LAYOUT_LAYOUTRECENTHISTORY: {
        if ("layout/layout_recent_history_0".equals(tag)) {
          return new RecentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recent_history is invalid. Received: " + tag);
      }
      // Local id 226. RecommendationCardBindingImpl serves the recommendation widget item.
      case  LAYOUT_LAYOUTRECOMMENDATIONWIDGETITEM: {
        if ("layout/layout_recommendation_widget_item_0".equals(tag)) {
          return new RecommendationCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recommendation_widget_item is invalid. Received: " + tag);
      }
      // Local id 227. ReviewSectionBinding2 is built for the v3 review section, whose tag ends
      // "_v3_0".
      case  LAYOUT_LAYOUTREVIEWSECTIONV3: {
        if ("layout/layout_review_section_v3_0".equals(tag)) {
          return new ReviewSectionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_review_section_v3 is invalid. Received: " + tag);
      }
      // Local id 228. ThankYouActivityBinding is built for the review thank-you layout.
      case  LAYOUT_LAYOUTREVIEWTY: {
        if ("layout/layout_review_ty_0".equals(tag)) {
          return new ThankYouActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_review_ty is invalid. Received: " + tag);
      }
      // Local id 229. SearchSuggestionsBinding (plural) is returned for the search history layout,
      // and the singular class belongs to id 17.
      case  LAYOUT_LAYOUTSEARCHHISTORY: {
        if ("layout/layout_search_history_0".equals(tag)) {
          return new SearchSuggestionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_history is invalid. Received: " + tag);
      }
      // Local id 230. SearchShimmerBinding serves the search shimmer, and each of its items at id
      // 231 uses ThumbnailBinding.
      case  LAYOUT_LAYOUTSEARCHSHIMMER: {
        if ("layout/layout_search_shimmer_0".equals(tag)) {
          return new SearchShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_shimmer is invalid. Received: " + tag);
      }
      // Local id 231. ThumbnailBinding is built for the search shimmer item.
      case  LAYOUT_LAYOUTSEARCHSHIMMERITEM: {
        if ("layout/layout_search_shimmer_item_0".equals(tag)) {
          return new ThumbnailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_shimmer_item is invalid. Received: " + tag);
      }
      // Local id 232. ShadesOfferBinding is built for the v2 shade selector.
      case  LAYOUT_LAYOUTSELECTSHADEV2: {
        if ("layout/layout_select_shade_v2_0".equals(tag)) {
          return new ShadesOfferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_select_shade_v2 is invalid. Received: " + tag);
      }
      // Local id 233. SlidingProductItemBindingImpl is returned for the sliding card.
      case  LAYOUT_LAYOUTSLIDINGCARD: {
        if ("layout/layout_sliding_card_0".equals(tag)) {
          return new SlidingProductItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sliding_card is invalid. Received: " + tag);
      }
      // Local id 234. CategoryScrollBinding serves the one-row sliding widget, and the text widget
      // at id 235 uses CategoryScrollBinding2.
      case  LAYOUT_LAYOUTSLIDINGONEROWWIDGET: {
        if ("layout/layout_sliding_one_row_widget_0".equals(tag)) {
          return new CategoryScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sliding_one_row_widget is invalid. Received: " + tag);
      }
      // Local id 235. CategoryScrollBinding2 is built for the sliding text widget.
      case  LAYOUT_LAYOUTSLIDINGTEXTWIDGET: {
        if ("layout/layout_sliding_text_widget_0".equals(tag)) {
          return new CategoryScrollBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sliding_text_widget is invalid. Received: " + tag);
      }
      // Local id 236. This is one of the layouts whose binding class name follows the layout name.
      case  LAYOUT_LAYOUTSUBMITREVIEW: {
        if ("layout/layout_submit_review_0".equals(tag)) {
          return new SubmitReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_submit_review is invalid. Received: " + tag);
      }
      // Local id 237. SuggestionItemBindingImpl is returned for each suggestion row.
      case  LAYOUT_LAYOUTSUGGESTIONROW: {
        if ("layout/layout_suggestion_row_0".equals(tag)) {
          return new SuggestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_suggestion_row is invalid. Received: " + tag);
      }
      // Local id 238. CartToolbarBinding serves the generic toolbar layout, and the base container
      // toolbar at id 151 uses ToolbarBinding2.
      case  LAYOUT_LAYOUTTOOLBAR: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new CartToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      // Local id 239. TradeSchemeBinding is built for the v2 trade scheme offers layout.
      case  LAYOUT_LAYOUTTSOFFERSV2: {
        if ("layout/layout_ts_offers_v2_0".equals(tag)) {
          return new TradeSchemeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ts_offers_v2 is invalid. Received: " + tag);
      }
      // Local id 240. SimpleLinearBinding is built for this vertical divider. A second divider
      // layout at id 253 uses LinearContainerBinding.
      case  LAYOUT_LAYOUTVERTICALDIVIDER: {
        if ("layout/layout_vertical_divider_0".equals(tag)) {
          return new SimpleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vertical_divider is invalid. Received: " + tag);
      }
      // Local id 241. EarnSupercashWidgetBinding is returned for the wallet cart widget.
      case  LAYOUT_LAYOUTWALLETCARTWIDGET: {
        if ("layout/layout_wallet_cart_widget_0".equals(tag)) {
          return new EarnSupercashWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wallet_cart_widget is invalid. Received: " + tag);
      }
      // Local id 242. FooterProgressBinding serves the wallet footer, which is not the footer view
      // at id 179.
      case  LAYOUT_LAYOUTWALLETFOOTERVIEW: {
        if ("layout/layout_wallet_footer_view_0".equals(tag)) {
          return new FooterProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wallet_footer_view is invalid. Received: " + tag);
      }
      // Local id 243. OfferImageBinding2 is built for the welcome view.
      case  LAYOUT_LAYOUTWELCOMEVIEW: {
        if ("layout/layout_welcome_view_0".equals(tag)) {
          return new OfferImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_welcome_view is invalid. Received: " + tag);
      }
      // Local id 244. PermissionDialogBinding is built for this modal sheet.
      case  LAYOUT_LAYOUTWHATSAPPMODALSHEET: {
        if ("layout/layout_whatsapp_modal_sheet_0".equals(tag)) {
          return new PermissionDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_whatsapp_modal_sheet is invalid. Received: " + tag);
      }
      // Local id 245. ShimmerBrandBinding2 is returned for the brand recommendation shimmer, not
      // the brands fragment shimmer at id 158.
      case  LAYOUT_LAYOUTWIDGETBRANDRECOMMENDATIONSHIMMER: {
        if ("layout/layout_widget_brand_recommendation_shimmer_0".equals(tag)) {
          return new ShimmerBrandBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_widget_brand_recommendation_shimmer is invalid. Received: " + tag);
      }
      // Local id 246. SingleLayoutBindingImpl serves the loyalty widget shimmer.
      case  LAYOUT_LAYOUTWIDGETLOYALTYSHIMMER: {
        if ("layout/layout_widget_loyalty_shimmer_0".equals(tag)) {
          return new SingleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_widget_loyalty_shimmer is invalid. Received: " + tag);
      }
      // Local id 247. ShimmerHomeBinding is built for the recommendation widget shimmer.
      case  LAYOUT_LAYOUTWIDGETRECOMMENDATIONSHIMMER: {
        if ("layout/layout_widget_recommendation_shimmer_0".equals(tag)) {
          return new ShimmerHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_widget_recommendation_shimmer is invalid. Received: " + tag);
      }
      // Local id 248. LoginOptionsBinding is built for the login bottom sheet.
      case  LAYOUT_LOGINBOTTOMSHEET: {
        if ("layout/login_bottomsheet_0".equals(tag)) {
          return new LoginOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_bottomsheet is invalid. Received: " + tag);
      }
      // Local id 249. QuantityStepperBinding is returned for the minimum quantity view.
      case  LAYOUT_MINQTYADDEDVIEW: {
        if ("layout/min_qty_added_view_0".equals(tag)) {
          return new QuantityStepperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for min_qty_added_view is invalid. Received: " + tag);
      }
      // Local id 250, the last of block 4: (250 - 1) / 50 = 4. This is one of the layouts whose
      // binding class name follows the layout name.
      case  LAYOUT_MOBILEMAPPINGFRAGMENT: {
        if ("layout/mobile_mapping_fragment_0".equals(tag)) {
          return new MobileMappingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mobile_mapping_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 201 to 250, which getDataBinder never passes to this helper.
    return null;
  }

  /**
   * Builds bindings for local ids 251 to 270, the final partial block. It is the only helper in
   * which some constructors take a View[], and it wraps the single root view in a one-element
   * array for them.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Local id 251, the first of block 5: (251 - 1) / 50 = 5. FrameContainerBindingImpl is built
      // for the native landing page.
      case  LAYOUT_NATIVELANDINGPAGEACTIVITY: {
        if ("layout/native_landing_page_activity_0".equals(tag)) {
          return new FrameContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for native_landing_page_activity is invalid. Received: " + tag);
      }
      // Local id 252. HomeContentBindingImpl serves the wrapper fragment layout.
      case  LAYOUT_NDNWRAPPERFRAGLAYOUT: {
        if ("layout/ndn_wrapper_frag_layout_0".equals(tag)) {
          return new HomeContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ndn_wrapper_frag_layout is invalid. Received: " + tag);
      }
      // Local id 253. LinearContainerBinding is built for this vertical divider, separate from the
      // SimpleLinearBinding of id 240.
      case  LAYOUT_NYKAALAYOUTVERTICALDIVIDER: {
        if ("layout/nykaa_layout_vertical_divider_0".equals(tag)) {
          return new LinearContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nykaa_layout_vertical_divider is invalid. Received: " + tag);
      }
      // Local id 254. LosePageBinding is returned for the packs warning popup.
      case  LAYOUT_PACKSWARNINGPOPUP: {
        if ("layout/packs_warning_popup_0".equals(tag)) {
          return new LosePageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for packs_warning_popup is invalid. Received: " + tag);
      }
      // Local id 255. TitleFrameBinding serves the product details bottom sheet.
      case  LAYOUT_PRODUCTDETAILSBOTTOMSHEET: {
        if ("layout/product_details_bottom_sheet_0".equals(tag)) {
          return new TitleFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_details_bottom_sheet is invalid. Received: " + tag);
      }
      // Local id 256. This constructor takes an array, so the single root is wrapped as new
      // View[]{view}, giving it an array of length 1.
      case  LAYOUT_PRODUCTRECOMMENDATIONWIDGETVIEW: {
        if ("layout/product_recommendation_widget_view_0".equals(tag)) {
          return new RecommendationWidgetBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for product_recommendation_widget_view is invalid. Received: " + tag);
      }
      // Local id 257. SearchFieldBinding is built for the product search bar.
      case  LAYOUT_PRODUCTSEARCHBAR: {
        if ("layout/product_search_bar_0".equals(tag)) {
          return new SearchFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_search_bar is invalid. Received: " + tag);
      }
      // Local id 258. SpecificationBinding is built for the product specifications layout.
      case  LAYOUT_PRODUCTSPECIFICATIONS: {
        if ("layout/product_specifications_0".equals(tag)) {
          return new SpecificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_specifications is invalid. Received: " + tag);
      }
      // Local id 259. OtpLoginBindingImpl is returned for the protect-your-account layout.
      case  LAYOUT_PROTECTYOURACCOUNT: {
        if ("layout/protect_your_account_0".equals(tag)) {
          return new OtpLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for protect_your_account is invalid. Received: " + tag);
      }
      // Local id 260. ProductRatingUnitsBinding serves the rating quantity layout.
      case  LAYOUT_RATINGQUANTITYNYKAAD: {
        if ("layout/rating_quantity_nykaa_d_0".equals(tag)) {
          return new ProductRatingUnitsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_quantity_nykaa_d is invalid. Received: " + tag);
      }
      // Local id 261. DialogBinding is built for the reward earned dialog.
      case  LAYOUT_REWARDEARNEDDIALOG: {
        if ("layout/reward_earned_dialog_0".equals(tag)) {
          return new DialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reward_earned_dialog is invalid. Received: " + tag);
      }
      // Local id 262. This is one of the layouts whose binding class name follows the layout name.
      case  LAYOUT_TABLAYOUTFORBESTPRICEBOTTOMSHEET: {
        if ("layout/tab_layout_for_best_price_bottom_sheet_0".equals(tag)) {
          return new TabLayoutForBestPriceBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_layout_for_best_price_bottom_sheet is invalid. Received: " + tag);
      }
      // Local id 263. StoreTabBindingImpl is returned for the nearby store tab. The product page
      // delivery option at id 205 uses StoreTabsBinding.
      case  LAYOUT_TABSTORENEARBY: {
        if ("layout/tab_store_nearby_0".equals(tag)) {
          return new StoreTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_store_nearby is invalid. Received: " + tag);
      }
      // Local id 264. KycUploadBinding serves each upload item.
      case  LAYOUT_UPLOADITEM: {
        if ("layout/upload_item_0".equals(tag)) {
          return new KycUploadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upload_item is invalid. Received: " + tag);
      }
      // Local id 265. GotItDialogBinding2 is built for the verification block dialog, and the
      // verify-later dialog at id 267 uses GotItDialogBinding3.
      case  LAYOUT_VERIFICATIONBLOCKDIALOG: {
        if ("layout/verification_block_dialog_0".equals(tag)) {
          return new GotItDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for verification_block_dialog is invalid. Received: " + tag);
      }
      // Local id 266. InfoDialogBinding is built for the verification error dialog.
      case  LAYOUT_VERIFICATIONERRORDIALOG: {
        if ("layout/verification_error_dialog_0".equals(tag)) {
          return new InfoDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for verification_error_dialog is invalid. Received: " + tag);
      }
      // Local id 267. GotItDialogBinding3 is the third GotItDialog class, after ids 70 and 265.
      case  LAYOUT_VERIFYLATERDIALOG: {
        if ("layout/verify_later_dialog_0".equals(tag)) {
          return new GotItDialogBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for verify_later_dialog is invalid. Received: " + tag);
      }
      // Local id 268. Unlike ids 256 and 269, this constructor takes a plain View, so no array is
      // built.
      case  LAYOUT_VIEWITEMITEMWIDGET: {
        if ("layout/view_item_item_widget_0".equals(tag)) {
          // This binding is built from its single root view; the View[] overload passes the
          // first root of the caller's array.
          return new CarouselItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_item_widget is invalid. Received: " + tag);
      }
      // Local id 269. As with id 256, the one root is wrapped in a one-element array for the array
      // constructor.
      case  LAYOUT_VIEWLOYALTYPROGRESSWIDGET: {
        if ("layout/view_loyalty_progress_widget_0".equals(tag)) {
          return new LoyaltyProgressBarTargetBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_loyalty_progress_widget is invalid. Received: " + tag);
      }
      // Local id 270, the highest id: (270 - 1) / 50 = 5. ProductItemBinding7 is built for the
      // wishlist list item.
      case  LAYOUT_WISHLISTLISTITEM: {
        if ("layout/wishlist_list_item_0".equals(tag)) {
          return new ProductItemBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for wishlist_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 251 to 270, which getDataBinder never passes to this helper.
    return null;
  }

  /**
   * Turns a layout id and its single root view into a binding. Worked example:
   * R.layout.fragment_terms maps to local id 81, (81 - 1) / 50 = 1 selects
   * internalGetViewDataBinding1, and a tag of "layout/fragment_terms_0" yields
   * FragmentTermsBinding. A layout absent from INTERNAL_LAYOUT_ID_LOOKUP returns null, while a
   * known layout with a missing or wrong tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An absent resource id yields 0, which is why the test below is "> 0" and why no LAYOUT_
    // constant uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, here, so every helper gets the same non-null value and none of them
      // needs its own null check.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag throws RuntimeException, while a wrong tag throws IllegalArgumentException
        // in the helpers. Both fail before any binding is constructed.
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are split into blocks of 50, one helper per block
      int modulusIDArg = (localizedLayoutId - 1) / 50;
      // Local ids 1 to 270 give blocks 0 to 5. Id 1 gives 0 / 50 = 0, and id 270 gives 269 / 50 =
      // 5. With no default case, a block of 6 or more would fall through to the null below.
      switch(modulusIDArg) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        case 5: {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null for a layout this mapper does not know. Known layouts either return a binding or throw.
    return null;
  }

  /**
   * Binding for a layout inflated with several root views. Only local ids 256, 268 and 269 are
   * cased here. Any other known layout, for example id 5, gets null from this overload even though
   * the single-view overload would bind it. The tag is read from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked, and tags on views[1] onward are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch is on the local id itself, because all three cases sit in block 5 and one
      // switch covers them.
      switch(localizedLayoutId) {
        // The whole array goes to RecommendationWidgetBinding2, so every root the caller passed
        // reaches the binding.
        case LAYOUT_PRODUCTRECOMMENDATIONWIDGETVIEW: {
          if ("layout/product_recommendation_widget_view_0".equals(tag)) {
            return new RecommendationWidgetBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for product_recommendation_widget_view is invalid. Received: " + tag);
        }
        // The tag check and the constructor both use views[0], so this arm gives the same result
        // as the single-view overload called with views[0].
        case LAYOUT_VIEWITEMITEMWIDGET: {
          if ("layout/view_item_item_widget_0".equals(tag)) {
            return new CarouselItemBinding(component, views[0]);
          }
          throw new IllegalArgumentException("The tag for view_item_item_widget is invalid. Received: " + tag);
        }
        // The full array is passed, as for id 256. The single-view overload reaches this same
        // constructor by wrapping its one view.
        case LAYOUT_VIEWLOYALTYPROGRESSWIDGET: {
          if ("layout/view_loyalty_progress_widget_0".equals(tag)) {
            return new LoyaltyProgressBarTargetBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_loyalty_progress_widget is invalid. Received: " + tag);
        }
      }
    }
    // Null covers both layouts unknown to this mapper and known layouts that have no multi-root
    // case here.
    return null;
  }

  /**
   * Turns a root tag back into its layout resource id. For example, "layout/fragment_terms_0"
   * gives R.layout.fragment_terms. A null tag, or a tag not in LayoutTagIds, gives 0, the same
   * "unknown" value the layout lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integers. Checking for null before returning avoids unboxing a missing
    // entry, which would throw NullPointerException.
    Integer tmpVal = LayoutTagIds.tagToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name for a BR id from BrIdNames. For example, 48 gives
   * "viewModel" and 49 gives "viewmodel". An id with no entry gives null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String localVal = BrIdNames.idToName.get(localId);
    return localVal;
  }

  /**
   * Builds a new list on every call, holding one mapper from the data binding base adapters
   * library and one each from the two other packages named below. The capacity of 3 equals the
   * three adds.
   */
  @Override
  public List collectDependencies() {
    ArrayList dependencies = new ArrayList(3);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.fsn.nykaa.swatch.DataBinderMapperImpl());
    dependencies.add(new com.evleno.ndn_sdk.DataBinderMapperImpl());
    return dependencies;
  }

  /**
   * Reverse table for BR ids 0 to 53, one name per id. The ids follow the ASCII order of the
   * names, so names that differ only in letter case stay separate. For example, "filterQuery" is
   * 18 and "filterquery" is 20, with "filterVisibility" at 19 between them because uppercase
   * letters sort before lowercase.
   */
  private static class BrIdNames {
    /**
     * The capacity of 54 equals the 54 entries put below, ids 0 through 53.
     */
    static final SparseArray<String> idToName = new SparseArray<>(54);

    static {
      // Id 0 holds "_all", the name the data binding library uses for its BR entry that stands for
      // every property.
      idToName.put(0, "_all");
      idToName.put(1, "activeOffer");
      idToName.put(2, "animateProgressBarUseCase");
      idToName.put(3, "bannerHeight");
      idToName.put(4, "bannerWidth");
      idToName.put(5, "bestPriceViewModel");
      idToName.put(6, "brand");
      idToName.put(7, "callback");
      idToName.put(8, "cartInfoVisibility");
      idToName.put(9, "cartTrackingCallback");
      idToName.put(10, "cartViewModel");
      idToName.put(11, "checkoutBtnVisibility");
      idToName.put(12, "clearAllValues");
      idToName.put(13, "clevertapViewModel");
      idToName.put(14, "clickAction");
      idToName.put(15, "couponData");
      idToName.put(16, "couponsViewModel");
      idToName.put(17, "filterChip");
      idToName.put(18, "filterQuery");
      idToName.put(19, "filterVisibility");
      idToName.put(20, "filterquery");
      idToName.put(21, "gst");
      idToName.put(22, "handlers");
      idToName.put(23, "iLottieAnimationCallBack");
      // Id 24 differs from id 23 only in the case of one letter ("Callback" against "CallBack").
      // They are two distinct names, and a lookup with the wrong one gets the other variable or
      // nothing.
      idToName.put(24, "iLottieAnimationCallback");
      idToName.put(25, "isHideAddToBag");
      idToName.put(26, "isWishlisted");
      idToName.put(27, "itemItemCallBack");
      idToName.put(28, "itemPositionCallBack");
      idToName.put(29, "lifecycleScope");
      idToName.put(30, "listener");
      idToName.put(31, "nykaaDMyProfile");
      idToName.put(32, "offer");
      idToName.put(33, "placeholderPosition");
      idToName.put(34, "plpCallback");
      idToName.put(35, "plpFragment");
      idToName.put(36, "plpViewModel");
      idToName.put(37, "position");
      idToName.put(38, "presenter");
      idToName.put(39, "product");
      idToName.put(40, "productParameter");
      idToName.put(41, "sectionPosition");
      idToName.put(42, "showFiltersCount");
      idToName.put(43, "showProfit");
      idToName.put(44, "storeItem");
      idToName.put(45, "storeModel");
      idToName.put(46, "tscallback");
      idToName.put(47, "user");
      idToName.put(48, "viewModel");
      // Ids 48, 49 and 50 are three different names ("viewModel", "viewmodel", "vm"). A lookup
      // must use the exact id for the name, since the names are not merged.
      idToName.put(49, "viewmodel");
      idToName.put(50, "vm");
      idToName.put(51, "widgetSource");
      idToName.put(52, "widgetSourceInt");
      idToName.put(53, "widgetToRender");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId. Each key is the exact string a helper case compares
   * the root tag with, and each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to
   * the matching local id. A new layout needs an entry in both tables, a LAYOUT_ constant and a
   * case in the helper for its block, or some lookups will miss it.
   */
  private static class LayoutTagIds {
    /**
     * Sized for the 270 entries put below, one per layout, the same count as
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> tagToId = new HashMap<>(270);

    static {
      // Keys follow the order of the LAYOUT_ constants. HashMap ignores insertion order, so this
      // order only eases comparison with the other tables.
      tagToId.put("layout/action_bar_button_layout_0", R.layout.action_bar_button_layout);
      tagToId.put("layout/action_bar_button_layout_blue_text_0", R.layout.action_bar_button_layout_blue_text);
      tagToId.put("layout/action_bar_button_layout_golden_text_0", R.layout.action_bar_button_layout_golden_text);
      tagToId.put("layout/action_bar_image_button_layout_0", R.layout.action_bar_image_button_layout);
      tagToId.put("layout/activity_coupons_0", R.layout.activity_coupons);
      tagToId.put("layout/activity_credit_0", R.layout.activity_credit);
      tagToId.put("layout/activity_home_tabs_0", R.layout.activity_home_tabs);
      tagToId.put("layout/activity_kyc_registration_0", R.layout.activity_kyc_registration);
      tagToId.put("layout/activity_loyalty_0", R.layout.activity_loyalty);
      tagToId.put("layout/activity_new_login_0", R.layout.activity_new_login);
      tagToId.put("layout/activity_nykaa_d_plp_0", R.layout.activity_nykaa_d_plp);
      tagToId.put("layout/activity_nykaa_plp_0", R.layout.activity_nykaa_plp);
      tagToId.put("layout/activity_offer_landing_0", R.layout.activity_offer_landing);
      tagToId.put("layout/activity_personalised_search_0", R.layout.activity_personalised_search);
      tagToId.put("layout/activity_product_details_v2_0", R.layout.activity_product_details_v2);
      tagToId.put("layout/activity_product_options_0", R.layout.activity_product_options);
      tagToId.put("layout/activity_search_listing_0", R.layout.activity_search_listing);
      tagToId.put("layout/activity_sizechart_0", R.layout.activity_sizechart);
      tagToId.put("layout/activity_view_all_0", R.layout.activity_view_all);
      tagToId.put("layout/activity_wallet_0", R.layout.activity_wallet);
      tagToId.put("layout/activity_welcome_login_0", R.layout.activity_welcome_login);
      tagToId.put("layout/add_to_bag_layout_0", R.layout.add_to_bag_layout);
      tagToId.put("layout/add_to_wish_layout_0", R.layout.add_to_wish_layout);
      tagToId.put("layout/cart_range_add_view_0", R.layout.cart_range_add_view);
      tagToId.put("layout/cart_range_add_view_v2_0", R.layout.cart_range_add_view_v2);
      tagToId.put("layout/category_deepling_nykaa_d_0", R.layout.category_deepling_nykaa_d);
      tagToId.put("layout/combined_bulk_loose_list_range_view_0", R.layout.combined_bulk_loose_list_range_view);
      tagToId.put("layout/combined_packs_cart_range_add_view_0", R.layout.combined_packs_cart_range_add_view);
      tagToId.put("layout/customer_discount_fragment_0", R.layout.customer_discount_fragment);
      tagToId.put("layout/dummy_feature_info_fragment_0", R.layout.dummy_feature_info_fragment);
      tagToId.put("layout/dynamic_v_item_grid_plp_0", R.layout.dynamic_v_item_grid_plp);
      tagToId.put("layout/dynamic_v_item_tiptile_plp_grid_0", R.layout.dynamic_v_item_tiptile_plp_grid);
      tagToId.put("layout/fragment_account_delete_0", R.layout.fragment_account_delete);
      tagToId.put("layout/fragment_brand_recommendation_widget_0", R.layout.fragment_brand_recommendation_widget);
      tagToId.put("layout/fragment_brands_category_selection_0", R.layout.fragment_brands_category_selection);
      tagToId.put("layout/fragment_brands_list_0", R.layout.fragment_brands_list);
      tagToId.put("layout/fragment_brands_tab_0", R.layout.fragment_brands_tab);
      tagToId.put("layout/fragment_brands_tiles_0", R.layout.fragment_brands_tiles);
      tagToId.put("layout/fragment_cab_widget_0", R.layout.fragment_cab_widget);
      tagToId.put("layout/fragment_cart_health_progress_0", R.layout.fragment_cart_health_progress);
      tagToId.put("layout/fragment_cart_health_widget_0", R.layout.fragment_cart_health_widget);
      tagToId.put("layout/fragment_cart_level_offers_0", R.layout.fragment_cart_level_offers);
      tagToId.put("layout/fragment_cart_offers_0", R.layout.fragment_cart_offers);
      tagToId.put("layout/fragment_cart_recommendation_bottom_sheet_0", R.layout.fragment_cart_recommendation_bottom_sheet);
      tagToId.put("layout/fragment_clear_dues_details_0", R.layout.fragment_clear_dues_details);
      tagToId.put("layout/fragment_common_ndn_tab_0", R.layout.fragment_common_ndn_tab);
      tagToId.put("layout/fragment_common_positive_negative_0", R.layout.fragment_common_positive_negative);
      tagToId.put("layout/fragment_coupons_v2_0", R.layout.fragment_coupons_v2);
      tagToId.put("layout/fragment_coupons_widget_0", R.layout.fragment_coupons_widget);
      tagToId.put("layout/fragment_day_deal_0", R.layout.fragment_day_deal);
      tagToId.put("layout/fragment_dummy_splash_screen_0", R.layout.fragment_dummy_splash_screen);
      tagToId.put("layout/fragment_dynamic_wishlist_0", R.layout.fragment_dynamic_wishlist);
      tagToId.put("layout/fragment_email_apps_dialog_0", R.layout.fragment_email_apps_dialog);
      tagToId.put("layout/fragment_impersonation_toggle_0", R.layout.fragment_impersonation_toggle);
      tagToId.put("layout/fragment_layout_common_web_view_0", R.layout.fragment_layout_common_web_view);
      tagToId.put("layout/fragment_layout_offer_nudges_0", R.layout.fragment_layout_offer_nudges);
      tagToId.put("layout/fragment_login_link_bottom_0", R.layout.fragment_login_link_bottom);
      tagToId.put("layout/fragment_loyalty_info_0", R.layout.fragment_loyalty_info);
      tagToId.put("layout/fragment_loyalty_list_0", R.layout.fragment_loyalty_list);
      tagToId.put("layout/fragment_loyalty_nudge_0", R.layout.fragment_loyalty_nudge);
      tagToId.put("layout/fragment_loyalty_target_widget_0", R.layout.fragment_loyalty_target_widget);
      tagToId.put("layout/fragment_loyalty_target_widget_v2_0", R.layout.fragment_loyalty_target_widget_v2);
      tagToId.put("layout/fragment_mobile_emailid_signup_2_0", R.layout.fragment_mobile_emailid_signup_2);
      tagToId.put("layout/fragment_nykaa_d_business_profile_0", R.layout.fragment_nykaa_d_business_profile);
      tagToId.put("layout/fragment_nykaa_d_plp_0", R.layout.fragment_nykaa_d_plp);
      tagToId.put("layout/fragment_nykaa_d_view_profile_0", R.layout.fragment_nykaa_d_view_profile);
      tagToId.put("layout/fragment_options_viewpager_0", R.layout.fragment_options_viewpager);
      tagToId.put("layout/fragment_otpverification_0", R.layout.fragment_otpverification);
      tagToId.put("layout/fragment_out_of_stock_widget_0", R.layout.fragment_out_of_stock_widget);
      tagToId.put("layout/fragment_password_reset_success_0", R.layout.fragment_password_reset_success);
      tagToId.put("layout/fragment_piece_0", R.layout.fragment_piece);
      tagToId.put("layout/fragment_product_details_v2_0", R.layout.fragment_product_details_v2);
      tagToId.put("layout/fragment_product_recommendation_widget_0", R.layout.fragment_product_recommendation_widget);
      tagToId.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      tagToId.put("layout/fragment_reset_password_otpveritification_0", R.layout.fragment_reset_password_otpveritification);
      tagToId.put("layout/fragment_sizechart_0", R.layout.fragment_sizechart);
      tagToId.put("layout/fragment_split_discount_0", R.layout.fragment_split_discount);
      tagToId.put("layout/fragment_split_supercash_0", R.layout.fragment_split_supercash);
      tagToId.put("layout/fragment_store_0", R.layout.fragment_store);
      tagToId.put("layout/fragment_store_item_0", R.layout.fragment_store_item);
      tagToId.put("layout/fragment_terms_0", R.layout.fragment_terms);
      tagToId.put("layout/fragment_tryiton_layout_0", R.layout.fragment_tryiton_layout);
      tagToId.put("layout/fragment_upi_list_0", R.layout.fragment_upi_list);
      tagToId.put("layout/fragment_view_all_products_0", R.layout.fragment_view_all_products);
      tagToId.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
      tagToId.put("layout/fragment_wallet_info_0", R.layout.fragment_wallet_info);
      tagToId.put("layout/fragment_wallet_transactions_0", R.layout.fragment_wallet_transactions);
      tagToId.put("layout/home_menu_popup_0", R.layout.home_menu_popup);
      tagToId.put("layout/horizontal_layout_categories_0", R.layout.horizontal_layout_categories);
      tagToId.put("layout/item_account_delete_0", R.layout.item_account_delete);
      tagToId.put("layout/item_alphabet_0", R.layout.item_alphabet);
      tagToId.put("layout/item_applied_offers_0", R.layout.item_applied_offers);
      tagToId.put("layout/item_applied_offers_v2_0", R.layout.item_applied_offers_v2);
      // Both this tag and id 93's lead to OfferAppliedBindingImpl in the helpers, but here they
      // map to two different layout ids.
      tagToId.put("layout/item_best_cart_coupons_offer_0", R.layout.item_best_cart_coupons_offer);
      tagToId.put("layout/item_best_price_scheme_brand_offers_0", R.layout.item_best_price_scheme_brand_offers);
      tagToId.put("layout/item_bottom_sheet_multi_brand_loyalty_0", R.layout.item_bottom_sheet_multi_brand_loyalty);
      tagToId.put("layout/item_brand_name_0", R.layout.item_brand_name);
      tagToId.put("layout/item_brand_tile_0", R.layout.item_brand_tile);
      tagToId.put("layout/item_business_proof_0", R.layout.item_business_proof);
      tagToId.put("layout/item_cart_ts_bottom_sheet_0", R.layout.item_cart_ts_bottom_sheet);
      tagToId.put("layout/item_coupon_card_layout_0", R.layout.item_coupon_card_layout);
      tagToId.put("layout/item_coupon_widget_layout_0", R.layout.item_coupon_widget_layout);
      tagToId.put("layout/item_coupons_v2_0", R.layout.item_coupons_v2);
      tagToId.put("layout/item_extra_offer_0", R.layout.item_extra_offer);
      tagToId.put("layout/item_filter_chip_brand_tab_0", R.layout.item_filter_chip_brand_tab);
      tagToId.put("layout/item_filter_chips_0", R.layout.item_filter_chips);
      tagToId.put("layout/item_header_title_0", R.layout.item_header_title);
      tagToId.put("layout/item_list_plp_product_widget_0", R.layout.item_list_plp_product_widget);
      tagToId.put("layout/item_loyalty_brand_images_0", R.layout.item_loyalty_brand_images);
      tagToId.put("layout/item_loyalty_final_target_for_progress_bar_0", R.layout.item_loyalty_final_target_for_progress_bar);
      tagToId.put("layout/item_loyalty_final_target_for_progress_bar_v2_0", R.layout.item_loyalty_final_target_for_progress_bar_v2);
      tagToId.put("layout/item_loyalty_target_0", R.layout.item_loyalty_target);
      tagToId.put("layout/item_loyalty_target_for_progress_bar_0", R.layout.item_loyalty_target_for_progress_bar);
      tagToId.put("layout/item_multi_brand_image_loyalty_0", R.layout.item_multi_brand_image_loyalty);
      tagToId.put("layout/item_non_applicable_offers_0", R.layout.item_non_applicable_offers);
      tagToId.put("layout/item_non_applied_offers_0", R.layout.item_non_applied_offers);
      tagToId.put("layout/item_non_applied_offers_v2_0", R.layout.item_non_applied_offers_v2);
      tagToId.put("layout/item_nykaa_d_plp_0", R.layout.item_nykaa_d_plp);
      tagToId.put("layout/item_nykaad_plp_revamp_0", R.layout.item_nykaad_plp_revamp);
      tagToId.put("layout/item_offer_nudges_0", R.layout.item_offer_nudges);
      tagToId.put("layout/item_order_coupon_0", R.layout.item_order_coupon);
      tagToId.put("layout/item_pdp_trade_scheme_offers_0", R.layout.item_pdp_trade_scheme_offers);
      tagToId.put("layout/item_plp_best_price_shades_0", R.layout.item_plp_best_price_shades);
      tagToId.put("layout/item_plp_best_price_shades_revamp_0", R.layout.item_plp_best_price_shades_revamp);
      tagToId.put("layout/item_plp_grid_0", R.layout.item_plp_grid);
      tagToId.put("layout/item_plp_grid_v2_0", R.layout.item_plp_grid_v2);
      tagToId.put("layout/item_plp_list_0", R.layout.item_plp_list);
      tagToId.put("layout/item_plp_list_horizontal_0", R.layout.item_plp_list_horizontal);
      tagToId.put("layout/item_plp_list_nykaa_d_0", R.layout.item_plp_list_nykaa_d);
      tagToId.put("layout/item_plp_pdt_tags_0", R.layout.item_plp_pdt_tags);
      tagToId.put("layout/item_plp_shades_available_0", R.layout.item_plp_shades_available);
      tagToId.put("layout/item_plp_trade_scheme_offers_v2_0", R.layout.item_plp_trade_scheme_offers_v2);
      tagToId.put("layout/item_split_discounts_0", R.layout.item_split_discounts);
      tagToId.put("layout/item_split_supercash_0", R.layout.item_split_supercash);
      tagToId.put("layout/item_timeline_new_0", R.layout.item_timeline_new);
      tagToId.put("layout/item_tiptile_plp_grid_0", R.layout.item_tiptile_plp_grid);
      tagToId.put("layout/item_tiptile_plp_grid_v2_0", R.layout.item_tiptile_plp_grid_v2);
      tagToId.put("layout/item_tiptile_plp_list_0", R.layout.item_tiptile_plp_list);
      tagToId.put("layout/item_tiptile_plp_list_nykaa_d_0", R.layout.item_tiptile_plp_list_nykaa_d);
      tagToId.put("layout/item_top_brands_0", R.layout.item_top_brands);
      tagToId.put("layout/kyc_business_proof_form_0", R.layout.kyc_business_proof_form);
      tagToId.put("layout/kyc_general_info_form_0", R.layout.kyc_general_info_form);
      tagToId.put("layout/kyc_other_business_proof_form_0", R.layout.kyc_other_business_proof_form);
      tagToId.put("layout/kyc_shop_address_form_0", R.layout.kyc_shop_address_form);
      tagToId.put("layout/layout_adapter_shipping_charge_widget_0", R.layout.layout_adapter_shipping_charge_widget);
      tagToId.put("layout/layout_add_to_bag_0", R.layout.layout_add_to_bag);
      tagToId.put("layout/layout_add_to_wish_0", R.layout.layout_add_to_wish);
      tagToId.put("layout/layout_addrating_0", R.layout.layout_addrating);
      tagToId.put("layout/layout_addtobag_review_0", R.layout.layout_addtobag_review);
      tagToId.put("layout/layout_all_session_logout_dialog_0", R.layout.layout_all_session_logout_dialog);
      tagToId.put("layout/layout_base_container_toolbar_0", R.layout.layout_base_container_toolbar);
      tagToId.put("layout/layout_best_price_fragment_0", R.layout.layout_best_price_fragment);
      tagToId.put("layout/layout_best_price_shade_dialog_0", R.layout.layout_best_price_shade_dialog);
      tagToId.put("layout/layout_best_price_sheet_0", R.layout.layout_best_price_sheet);
      tagToId.put("layout/layout_bottom_sheet_pager_view_0", R.layout.layout_bottom_sheet_pager_view);
      tagToId.put("layout/layout_bp_shade_fragment_0", R.layout.layout_bp_shade_fragment);
      tagToId.put("layout/layout_brand_recommendation_widget_item_0", R.layout.layout_brand_recommendation_widget_item);
      tagToId.put("layout/layout_brands_fragment_shimmer_0", R.layout.layout_brands_fragment_shimmer);
      tagToId.put("layout/layout_buy_again_widget_0", R.layout.layout_buy_again_widget);
      tagToId.put("layout/layout_cart_bottom_bar_0", R.layout.layout_cart_bottom_bar);
      tagToId.put("layout/layout_cart_nlp_bottomsheet_0", R.layout.layout_cart_nlp_bottomsheet);
      tagToId.put("layout/layout_cart_offer_widget_item_0", R.layout.layout_cart_offer_widget_item);
      tagToId.put("layout/layout_cart_revamp_offers_tile_0", R.layout.layout_cart_revamp_offers_tile);
      tagToId.put("layout/layout_cart_ts_bottom_sheet_0", R.layout.layout_cart_ts_bottom_sheet);
      tagToId.put("layout/layout_cart_widget_0", R.layout.layout_cart_widget);
      tagToId.put("layout/layout_category_chips_fragment_shimmer_0", R.layout.layout_category_chips_fragment_shimmer);
      tagToId.put("layout/layout_combo_offer_item_0", R.layout.layout_combo_offer_item);
      tagToId.put("layout/layout_combo_products_0", R.layout.layout_combo_products);
      tagToId.put("layout/layout_configurable_ts_v2_0", R.layout.layout_configurable_ts_v2);
      tagToId.put("layout/layout_connection_error_0", R.layout.layout_connection_error);
      tagToId.put("layout/layout_coupon_code_applied_0", R.layout.layout_coupon_code_applied);
      tagToId.put("layout/layout_custom_combo_offers_0", R.layout.layout_custom_combo_offers);
      tagToId.put("layout/layout_delivery_options_0", R.layout.layout_delivery_options);
      tagToId.put("layout/layout_delta_offers_bottom_sheet_0", R.layout.layout_delta_offers_bottom_sheet);
      tagToId.put("layout/layout_edd_0", R.layout.layout_edd);
      tagToId.put("layout/layout_explore_items_0", R.layout.layout_explore_items);
      tagToId.put("layout/layout_filter_bar_0", R.layout.layout_filter_bar);
      tagToId.put("layout/layout_filter_bar_v2_0", R.layout.layout_filter_bar_v2);
      tagToId.put("layout/layout_footer_view_0", R.layout.layout_footer_view);
      tagToId.put("layout/layout_history_0", R.layout.layout_history);
      tagToId.put("layout/layout_history_v2_0", R.layout.layout_history_v2);
      tagToId.put("layout/layout_home_recommendation_widget_item_0", R.layout.layout_home_recommendation_widget_item);
      tagToId.put("layout/layout_home_tabs_action_bar_0", R.layout.layout_home_tabs_action_bar);
      tagToId.put("layout/layout_internet_error_multiple_0", R.layout.layout_internet_error_multiple);
      tagToId.put("layout/layout_loyalty_bottom_sheet_0", R.layout.layout_loyalty_bottom_sheet);
      tagToId.put("layout/layout_loyalty_pass_earning_item_0", R.layout.layout_loyalty_pass_earning_item);
      tagToId.put("layout/layout_loyalty_past_earnings_0", R.layout.layout_loyalty_past_earnings);
      tagToId.put("layout/layout_multistore_brand_0", R.layout.layout_multistore_brand);
      tagToId.put("layout/layout_multistore_chooser_0", R.layout.layout_multistore_chooser);
      tagToId.put("layout/layout_multistore_splash_0", R.layout.layout_multistore_splash);
      tagToId.put("layout/layout_new_cart_0", R.layout.layout_new_cart);
      tagToId.put("layout/layout_new_cart_item_v2_0", R.layout.layout_new_cart_item_v2);
      tagToId.put("layout/layout_nykaa_d_edittext_widget_0", R.layout.layout_nykaa_d_edittext_widget);
      tagToId.put("layout/layout_nykaad_common_error_0", R.layout.layout_nykaad_common_error);
      tagToId.put("layout/layout_offer_delta_0", R.layout.layout_offer_delta);
      tagToId.put("layout/layout_offer_item_0", R.layout.layout_offer_item);
      tagToId.put("layout/layout_offers_criteria_0", R.layout.layout_offers_criteria);
      tagToId.put("layout/layout_otp_0", R.layout.layout_otp);
      tagToId.put("layout/layout_out_of_stock_products_widget_item_0", R.layout.layout_out_of_stock_products_widget_item);
      tagToId.put("layout/layout_pagination_dot_0", R.layout.layout_pagination_dot);
      tagToId.put("layout/layout_pdp_add_to_bag_0", R.layout.layout_pdp_add_to_bag);
      tagToId.put("layout/layout_pdp_authticity_0", R.layout.layout_pdp_authticity);
      tagToId.put("layout/layout_pdp_cab_0", R.layout.layout_pdp_cab);
      tagToId.put("layout/layout_pdp_cav_0", R.layout.layout_pdp_cav);
      tagToId.put("layout/layout_pdp_delivery_option_0", R.layout.layout_pdp_delivery_option);
      tagToId.put("layout/layout_pdp_dynamic_section_subscription_0", R.layout.layout_pdp_dynamic_section_subscription);
      tagToId.put("layout/layout_pdp_explore_more_0", R.layout.layout_pdp_explore_more);
      tagToId.put("layout/layout_pdp_frequently_bought_product_0", R.layout.layout_pdp_frequently_bought_product);
      tagToId.put("layout/layout_pdp_home_0", R.layout.layout_pdp_home);
      tagToId.put("layout/layout_pdp_home_bottom_0", R.layout.layout_pdp_home_bottom);
      tagToId.put("layout/layout_pdp_offers_0", R.layout.layout_pdp_offers);
      tagToId.put("layout/layout_pdp_product_details_0", R.layout.layout_pdp_product_details);
      tagToId.put("layout/layout_pdp_subscription_section_0", R.layout.layout_pdp_subscription_section);
      tagToId.put("layout/layout_pdp_toolbar_0", R.layout.layout_pdp_toolbar);
      tagToId.put("layout/layout_pdp_trade_scheme_0", R.layout.layout_pdp_trade_scheme);
      tagToId.put("layout/layout_picked_item_0", R.layout.layout_picked_item);
      tagToId.put("layout/layout_pink_box_0", R.layout.layout_pink_box);
      tagToId.put("layout/layout_plp_image_view_0", R.layout.layout_plp_image_view);
      tagToId.put("layout/layout_plp_list_header_0", R.layout.layout_plp_list_header);
      tagToId.put("layout/layout_plp_list_header_v2_0", R.layout.layout_plp_list_header_v2);
      tagToId.put("layout/layout_plp_toolbar_0", R.layout.layout_plp_toolbar);
      tagToId.put("layout/layout_product_details_description_0", R.layout.layout_product_details_description);
      tagToId.put("layout/layout_product_item_0", R.layout.layout_product_item);
      tagToId.put("layout/layout_ratings_reviews_0", R.layout.layout_ratings_reviews);
      tagToId.put("layout/layout_recent_history_0", R.layout.layout_recent_history);
      tagToId.put("layout/layout_recommendation_widget_item_0", R.layout.layout_recommendation_widget_item);
      tagToId.put("layout/layout_review_section_v3_0", R.layout.layout_review_section_v3);
      tagToId.put("layout/layout_review_ty_0", R.layout.layout_review_ty);
      tagToId.put("layout/layout_search_history_0", R.layout.layout_search_history);
      tagToId.put("layout/layout_search_shimmer_0", R.layout.layout_search_shimmer);
      tagToId.put("layout/layout_search_shimmer_item_0", R.layout.layout_search_shimmer_item);
      tagToId.put("layout/layout_select_shade_v2_0", R.layout.layout_select_shade_v2);
      tagToId.put("layout/layout_sliding_card_0", R.layout.layout_sliding_card);
      tagToId.put("layout/layout_sliding_one_row_widget_0", R.layout.layout_sliding_one_row_widget);
      tagToId.put("layout/layout_sliding_text_widget_0", R.layout.layout_sliding_text_widget);
      tagToId.put("layout/layout_submit_review_0", R.layout.layout_submit_review);
      tagToId.put("layout/layout_suggestion_row_0", R.layout.layout_suggestion_row);
      tagToId.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
      tagToId.put("layout/layout_ts_offers_v2_0", R.layout.layout_ts_offers_v2);
      tagToId.put("layout/layout_vertical_divider_0", R.layout.layout_vertical_divider);
      tagToId.put("layout/layout_wallet_cart_widget_0", R.layout.layout_wallet_cart_widget);
      tagToId.put("layout/layout_wallet_footer_view_0", R.layout.layout_wallet_footer_view);
      tagToId.put("layout/layout_welcome_view_0", R.layout.layout_welcome_view);
      tagToId.put("layout/layout_whatsapp_modal_sheet_0", R.layout.layout_whatsapp_modal_sheet);
      tagToId.put("layout/layout_widget_brand_recommendation_shimmer_0", R.layout.layout_widget_brand_recommendation_shimmer);
      tagToId.put("layout/layout_widget_loyalty_shimmer_0", R.layout.layout_widget_loyalty_shimmer);
      tagToId.put("layout/layout_widget_recommendation_shimmer_0", R.layout.layout_widget_recommendation_shimmer);
      tagToId.put("layout/login_bottomsheet_0", R.layout.login_bottomsheet);
      tagToId.put("layout/min_qty_added_view_0", R.layout.min_qty_added_view);
      tagToId.put("layout/mobile_mapping_fragment_0", R.layout.mobile_mapping_fragment);
      tagToId.put("layout/native_landing_page_activity_0", R.layout.native_landing_page_activity);
      tagToId.put("layout/ndn_wrapper_frag_layout_0", R.layout.ndn_wrapper_frag_layout);
      tagToId.put("layout/nykaa_layout_vertical_divider_0", R.layout.nykaa_layout_vertical_divider);
      tagToId.put("layout/packs_warning_popup_0", R.layout.packs_warning_popup);
      tagToId.put("layout/product_details_bottom_sheet_0", R.layout.product_details_bottom_sheet);
      // The tag of the first array-based layout, id 256. The View[] overload compares views[0]'s
      // tag with this same string.
      tagToId.put("layout/product_recommendation_widget_view_0", R.layout.product_recommendation_widget_view);
      tagToId.put("layout/product_search_bar_0", R.layout.product_search_bar);
      tagToId.put("layout/product_specifications_0", R.layout.product_specifications);
      tagToId.put("layout/protect_your_account_0", R.layout.protect_your_account);
      tagToId.put("layout/rating_quantity_nykaa_d_0", R.layout.rating_quantity_nykaa_d);
      tagToId.put("layout/reward_earned_dialog_0", R.layout.reward_earned_dialog);
      tagToId.put("layout/tab_layout_for_best_price_bottom_sheet_0", R.layout.tab_layout_for_best_price_bottom_sheet);
      tagToId.put("layout/tab_store_nearby_0", R.layout.tab_store_nearby);
      tagToId.put("layout/upload_item_0", R.layout.upload_item);
      tagToId.put("layout/verification_block_dialog_0", R.layout.verification_block_dialog);
      tagToId.put("layout/verification_error_dialog_0", R.layout.verification_error_dialog);
      tagToId.put("layout/verify_later_dialog_0", R.layout.verify_later_dialog);
      // Tag of id 268. Both getDataBinder overloads accept it, and both construct the binding from
      // one view.
      tagToId.put("layout/view_item_item_widget_0", R.layout.view_item_item_widget);
      tagToId.put("layout/view_loyalty_progress_widget_0", R.layout.view_loyalty_progress_widget);
      // The last entry, matching local id 270. After it the table holds one key for each of the
      // 270 layouts.
      tagToId.put("layout/wishlist_list_item_0", R.layout.wishlist_list_item);
    }
  }
}
