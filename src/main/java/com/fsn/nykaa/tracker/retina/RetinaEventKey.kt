/*
 * Maps the field names used in Retina event payloads to the snake_case keys sent to the tracker,
 * grouped by area: common event fields, banner and product fields, session, cart, listing and
 * search, payment and order, listing-page extras, and explore-page fields. Callers build a map or
 * JSON object from these keys. The map is handed to RetinaManager.track, which forwards it to the
 * Retina SDK. Several constants share a wire string, so two of them in one payload write the same
 * field. The key is a var and can be changed at runtime for every later user of the constant.
 */
package com.fsn.nykaa.tracker.retina

/**
 * Look up a key by its sent value only through the key property, because the constant names do not
 * follow one naming style.
 */
enum class RetinaEventKey(var key : String) {
    EventName("event_name"),
    EventType("event_type"),
    HitRecordedAt("hit_recorded_at"),

    //banner key
    BannerPageName("page_name"),
    DnPageType("dn_page_type"),
    BannerNamespace1("dn_page_section"),
    BannerNamespace2("dn_tile_id"),
    /**
     * Sends the same key as Dn_Inventory_Position.
     */
    BannerPosition1("dn_inventory_position"),
    BannerPosition2("dn_tile_position"),
    BannerTransactionId("dn_transaction_id"),
    BannerPageData1("dn_page_data"),
    BannerPageData2("dn_inventory_page_data"),
    BannerImpressionVersion("dn_impression_version"),
    BannerBrandId("dn_brand_id"),
    /**
     * Distinct from Tracking_Metadata ("tracking_metadata") and trackingMetaData
     * ("tracking_meta_data"), so these three go to three separate fields.
     */
    BannerTrackingMetaData("dn_tracking_metadata"),

    ProductId("product_id"),
    ChildProductId("child_product_id"),
    /**
     * Uses the same string as RetinaEvent.AddToCart's event name, but here it is a payload key,
     * not an event name.
     */
    ProductAddToCart("product_add_to_cart"),
    ProductBrand("product_brand"),
    ProductDp("product_dp"),
    ProductMrp("product_mrp"),
    ProductName("product_name"),
    ProductSku("product_sku"),
    ProductPosition("product_position"),
    ProductQuantity("product_quantity"),
    ProductCurrency("product_currency"),
    /**
     * Sends the same key as productTags in the listing group.
     */
    ProductTags("product_tags"),
    PageType("page_type"),
    PageProductName("page_product_name"),
    PageProductId("page_product_id"),
    PageName("page_name"),
    PageId("page_id"),
    PageUrl("page_url"),
    PageFrequency("page_frequency"),
    ProductInventory("product_inventory"),
    QuantitySelected("quantity_selected"),

    WidgetTitle("widget_title"),
    Dn_Inventory_Position("dn_inventory_position"),
    Tracking_Metadata("tracking_metadata"),
    Session_Id("session_id"),
    Session_Page_Id("session_page_id"),
    Session_Event_Id("session_event_id"),

    /**
     * The value under this key holds the list of product entries for events that cover several
     * products.
     */
    ProductArray("products"),

    CartId("cart_id"),
    CartDiscount("cart_discount"),
    CartSubtotal("cart_subtotal"),
    CartCouponDiscount("cart_coupon_discount"),
    CartShipping("cart_shipping"),
    CartValue("cart_value"),
    CartCurrency("cart_currency"),
    CartTotal("cart_total"),
    CartItemCount("cart_item_count"),
    CartProductCount("cart_product_count"),

    ResultCount("result_count"),
    SortType("sort"),
    Filters("filters"),
    PageUrlParams("page_url_params"),

    SearchTerm("search_term"),
    SearchType("search_type"),

    SelectPaymentMode("select_payment_mode"),
    AvailablePaymentMethods("available_payment_methods"),
    PaymentMode("payment_mode"),
    OrderCurrency("order_currency"),
    OrderId("order_id"),
    OrderDate("order_date"),
    IsFirstOrder("is_first_order"),
    OrderTotal("order_total"),
    OrderDiscount("order_discount"),
    OrderSubtotal("order_subtotal"),
    OrderCouponDiscount("order_coupon_discount"),
    OrderShipping("order_shipping"),
    OrderCity("order_city"),
    OrderState("order_state"),

    //Listing Page Exclusive events - START

    hybridPageType("hybrid_page_type"),
    listingPosition("listing_position"),
    pageBrandId("page_brand_id"),
    pageBrandName("page_brand_name"),
    pageCategoryName("page_category_name"),
    pageCategoryId("page_category_id"),
    pageSearchTerm("page_search_term"),
    pageOfferId("page_offer_id"),
    trackingMetaData("tracking_meta_data"),
    productTags("product_tags"),


    //Listing Page Exclusive events - END

    //Explore Page Exclusive events - START

    ExploreTagId("ex_tag_id"),
    ExploreTagValue("ex_tag_value"),
    ExploreInfluencerId("ex_influencer_id"),
    ExploreInfluncerName("ex_influencer_name"),
    ExploreProductId("ex_product_id"),
    ExploreProductName("ex_product_name"),
    ExploreProductPosition("ex_product_position"),
    ExploreProductVariantPageType("ex_product_variant_page_type"),
    ExploreBannerPostId("ex_banner_post_id"),
    ExploreBannerTagId("ex_banner_tag_id"),
    ExploreScrollPosition("ex_scroll_position"),
    ExploreItemPosition("ex_item_position"),
    ExplorePostIds("ex_post_ids"),
    ExplorePostId("ex_post_id"),
    ExplorePostType("ex_post_type"),
    ExplorePostInflucnerId("ex_post_influencer_id"),
    ExplorePostCreatedAt("ex_post_created_at"),
    ExplorePostWatchTimeElapsedDuration("ex_post_watch_time_elapsed_duration"),
    ExplorePostWatchTimeTotalDuration("ex_post_watch_time_total_duration"),
    ExplorePostInfluncerHandle("ex_post_influencer_handle"),
    ExplorePostLikeCount("ex_post_like_count"),
    ExplorePostLikeStatus("ex_post_user_like_status"),
    ExplorePostProductCount("ex_post_product_count"),
    ExplorePostTitle("ex_post_title"),
    ExplorePosHasDetailsPage("ex_post_has_details_page"),
    ExplorePostWatchTimePercentage("ex_post_watch_time_elapsed_percentage"),
    ExploreDirectToPostUserFlow("ex_direct_to_post_user_flow"),
    ExplorePostSavedStatus("ex_post_user_saved_post_status"),
    ExplorePostSaveCount("ex_post_save_count")

    //Explore Page Exclusive events - END
}
