/*
 * Lists the event types the app reports to the Retina tracker, each mapped to the snake_case name
 * sent as the event name.
 */
package com.fsn.nykaa.tracker.retina

/**
 * The Kotlin constant names differ from the sent strings, so the sent value is always read from
 * eventName; eventName is a var, so a change to it applies to every later use of that constant.
 */
enum class RetinaEvent(var eventName : String){
    BannerImpression("banner_impression"),
    ProductImpression("product_impression"),
    PageLoad("page_load"),
    System("system"),
    SearchComplete("search_complete"),
    ListingComplete("listing_complete"),
    BannerClick("banner_click"),
    ProductCardClicked("product_card_clicked"),
    OrderCreated("order_created"),
    AddToWishlist("product_add_to_wishlist"),
    AddToCart("product_add_to_cart"),
    BuyItAgainAddToCart("buy_it_again_product_add_to_cart"),
    BuyItAgainProductCardClicked("buy_it_again_product_card_clicked"),
    BuyItAgainProductSelectQuantity("buy_it_again_product_select_quantity"),
    BuyItAgainProductImpression("buy_it_again_product_impression"),
    RemoveFromCart("product_remove_from_cart"),
    ProductSelectShades("product_select_shades"),
    ProductSelectSizes("product_select_sizes"),
}
