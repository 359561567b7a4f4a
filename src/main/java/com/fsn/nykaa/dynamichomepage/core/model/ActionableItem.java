/*
 * Defines the read-only contract for a clickable item in a dynamic widget: its display texts,
 * identifiers, video counts, widget type and what a tap does. A tap is described by an ActionType
 * together with an action data string. ActionType.parseServerKey turns the key the server sends
 * into an enum constant, and turns anything it does not recognise into None. ComponentModel uses
 * None to mean a top-right button is not clickable.
 */
package com.fsn.nykaa.dynamichomepage.core.model;

import com.fsn.nykaa.dynamichomepage.model.WidgetItem;
import in.pellalor.dynamicwidgets.model.Item;

public interface ActionableItem extends Item {

    /**
     * Payload that is read together with getActionType, such as a brand key when the type is
     * Brand; ItemHelper.brandId returns it only in that case and returns an empty string
     * otherwise.
     */
    String getActionData();

    ActionableItem.ActionType getActionType();

    String getAssetId();

    String getBrandId();

    String getItemDescription();

    String getSourceType();

    String getSubtitle();

    String getTileId();

    String getTitle();

    String getTitleDiscount();


    String getTitleOrder();

    String getTitlePlain();

    String getTransactionId();

    WidgetItem.ChildType getWidgetType();

    int getYoutubeVideoLikes();

    int getYoutubeVideoViews();

    /**
     * Each constant carries the key used for it in server data; the key is private with no getter,
     * so mapping from server keys goes through parseServerKey.
     */
    enum ActionType {

        Product("product_id"),
        Offer("offer_id"),
        Brand("brand"),
        Category("category"),
        DynamicWishlist("dynamicWishlist"),
        AllOffers("all-offers"),
        None("non_clickable"),
        LandingPage("landing_page"),
        FilteredProducts("filtered_products"),
        VideoStream("video_stream"),
        DefaultSorting("default_sorting"),
        NykaaNetwork("authenticated_web_page"),
        OpenBrowser("open_in_browser"),
        NykaaTV("nykaa_tv"),
        DealsOfTheDay("deals_of_the_day"),
        Store("store"),
        Deeplink("deeplink"),
        GiftCard("giftcard"),
        SearchQuery("search_query"),
        Recommendations("reco");

        private String serverKey;

        ActionType(String key) {
            this.serverKey = key;
        }

        /**
         * Exact, case-sensitive match on the server key: "product_id" gives Product while
         * "Product_ID" gives None, and null or any key without a case also returns None.
         */
        public static ActionType parseServerKey(String actionTypeKey) {
            if (actionTypeKey != null)
                switch (actionTypeKey) {
                    case "product_id":
                        return Product;
                    case "brand":
                        return Brand;
                    case "reco":
                        return Recommendations;
                    case "dynamicWishlist":
                        return DynamicWishlist;
                    case "search_query":
                        return SearchQuery;
                    case "video_stream":
                        return VideoStream;
                    case "open_in_browser":
                        return OpenBrowser;
                    case "nykaa_tv":
                        return NykaaTV;
                    case "authenticated_web_page":
                        return NykaaNetwork;
                    case "giftcard":
                        return GiftCard;
                    case "deeplink":
                        return Deeplink;
                    case "deals_of_the_day":
                        return DealsOfTheDay;
                    case "landing_page":
                        return LandingPage;
                    case "store":
                        return Store;
                    case "offer_id":
                        return Offer;
                    case "category":
                        return Category;
                }
            return None;
        }
    }
}
