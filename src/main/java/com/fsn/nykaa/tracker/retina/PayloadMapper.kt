/*
 * Turns screen, product, cart, order, banner and try-on models into flat HashMap payloads for
 * Retina analytics events. Each public convertPayLoadIntoMap overload starts an empty map, stamps
 * event name, event type and usually a hit timestamp, then copies model fields under
 * RetinaEventKey keys. Product-impression payloads also take page context from a FilterQuery
 * through processFilterQuery and banner context through addDnProductClickDataIntoSpEventPojo. Both
 * helpers write into the caller's map, so later writes replace earlier ones under the same key.
 * Nothing is kept between calls: every call returns a new map.
 */
package com.fsn.nykaa.tracker.retina

import android.text.TextUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.tracker.ImpressionTracker
import com.fsn.nykaa.tracker.models.BannerImpression
import com.fsn.nykaa.tracker.models.ProductImpression
import com.fsn.nykaa.tracker.models.RetinaShadeAndSizeVtoEvent
import com.fsn.nykaa.tracker.models.PageLoadPojo
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.google.gson.JsonParser
import com.evleno.ndn_sdk.utility.NdnUtils

class PayloadMapper {
    companion object {
        /**
         * These four names are compared with filterQuery.queryType.name in processFilterQuery, so
         * they must match the enum constant names exactly, case included.
         */
        private const val CATEGORY = "Category"
        private const val SEARCH = "Search"
        private const val BRAND = "Brand"
        private const val OFFER = "Offer"
        private const val INR = "INR"
        private const val SYSTEM = "system"
        /**
         * Page-type values that processFilterQuery returns and callers store under PageType;
         * PRODUCT is used when the filter query carries a landing page.
         */
        private const val CATEGORY_LISTING = "category_listing"
        private const val SEARCH_LISTING = "search_listing"
        private const val BRAND_LISTING = "brand_listing"
        private const val OFFER_LISTING = "offer_listing"
        private const val PRODUCT = "product"

        /**
         * Works out the listing page type from the query type and writes extra page keys into
         * payLoadMap as a side effect. For example, a Brand query whose brands list is [A, B]
         * writes A's name and id and returns "brand_listing". It returns "" when queryType is null
         * or its name matches none of the four constants, and callers then leave PageType unset.
         */
        private fun processFilterQuery(filterQuery: FilterQuery, payLoadMap: HashMap<String, Any?>): String {
            if (filterQuery.queryType != null) {
                when (filterQuery.queryType.name) {
                    CATEGORY -> {
                        if (filterQuery.category != null) {
                            // Category name and id are written only when a category is attached,
                            // but "category_listing" is returned either way.
                            payLoadMap[RetinaEventKey.pageCategoryName.key] = filterQuery.category.name
                            payLoadMap[RetinaEventKey.pageCategoryId.key] = filterQuery.category.categoryId.toString()
                        }
                        return CATEGORY_LISTING
                    }

                    SEARCH -> {
                        // The search term is written even if searchQuery is null, which leaves the
                        // key present with a null value.
                        payLoadMap[RetinaEventKey.pageSearchTerm.key] = filterQuery.searchQuery
                        return SEARCH_LISTING
                    }

                    BRAND -> {
                        // Only the first brand is reported; any further brands in the list are
                        // ignored.
                        if (filterQuery.brands != null && filterQuery.brands.size > 0) {
                            payLoadMap[RetinaEventKey.pageBrandName.key] = filterQuery.brands[0].name
                            payLoadMap[RetinaEventKey.pageBrandId.key] = filterQuery.brands[0].brandId.toString()
                        }
                        return BRAND_LISTING
                    }

                    OFFER -> {
                        if (filterQuery.offer != null) {
                            // The offer id goes out as a string, like the category and brand ids
                            // above.
                            payLoadMap[RetinaEventKey.pageOfferId.key] = filterQuery.offer.id.toString()
                        }
                        return OFFER_LISTING
                    }

                    else -> {

                    }
                }
            }
            // Reached for a null queryType and for any unmatched name, because the else branch
            // does not return.
            return ""
        }

        /**
         * Builds the page-load event. Either pojo may be null: page keys are added only with a
         * PageLoadPojo and product keys only with a Product. Frequency, quantity 1 and INR
         * currency are always present.
         */
        fun convertPayLoadIntoMap(
            retinaPageLoadEventPojo: PageLoadPojo?,
            retinaProductEventPojo: Product?,
            frequency: Int
        ): HashMap<String, Any?> {
            val retinaEventMap = HashMap<String, Any?>()
            // The timestamp comes from ImpressionTracker.getTimestampInSeconds, while the banner,
            // try-on and impression builders below use NdnUtils.getTimeStampInMilliSecond.
            retinaEventMap[RetinaEventKey.HitRecordedAt.key] = ImpressionTracker.getTimestampInSeconds()
            retinaEventMap[RetinaEventKey.EventName.key] = RetinaEvent.PageLoad.eventName
            retinaEventMap[RetinaEventKey.EventType.key] = RetinaEventType.load
            if (retinaPageLoadEventPojo != null) {
                // PageId and PageUrl are left out when null, but PageName and PageType below are
                // written even when null.
                retinaPageLoadEventPojo.pageId?.let { retinaEventMap[RetinaEventKey.PageId.key] = it }
                retinaPageLoadEventPojo.pageUrl?.let { retinaEventMap[RetinaEventKey.PageUrl.key] = it }
                retinaEventMap[RetinaEventKey.PageName.key] = retinaPageLoadEventPojo.pageName
                retinaEventMap[RetinaEventKey.PageType.key] = retinaPageLoadEventPojo.pageType
            }
            if (retinaProductEventPojo != null) {
                // Null text fields become "" here. The numeric fields (quantity, discount, price)
                // are copied as they are.
                retinaEventMap[RetinaEventKey.ProductId.key] = retinaProductEventPojo.id ?: ""
                retinaEventMap[RetinaEventKey.ProductInventory.key] = retinaProductEventPojo.quantity
                retinaEventMap[RetinaEventKey.ProductBrand.key] = retinaProductEventPojo.brandName ?: ""
                retinaEventMap[RetinaEventKey.ProductDp.key] = retinaProductEventPojo.discount
                retinaEventMap[RetinaEventKey.ProductMrp.key] = retinaProductEventPojo.price
                retinaEventMap[RetinaEventKey.ProductName.key] = retinaProductEventPojo.name ?: ""
                retinaEventMap[RetinaEventKey.ProductSku.key] = retinaProductEventPojo.sku ?: ""
            }
            retinaEventMap[RetinaEventKey.PageFrequency.key] = frequency
            // Quantity is fixed at 1 for a page load, unlike the cart builders, which take qty or
            // tradeSchemeOrderQty.
            retinaEventMap[RetinaEventKey.ProductQuantity.key] = 1
            retinaEventMap[RetinaEventKey.ProductCurrency.key] = INR

            return retinaEventMap
        }

        /**
         * Builds a Buy it Again widget event. When the product is null, the map comes back empty,
         * with no event type or timestamp. Session, inventory position, timestamp, tracking
         * metadata and page URL are always sent as empty strings. The quantity key appears only
         * when isAddToCart is true.
         */
        fun convertPayLoadIntoMapBuyItAgain(
            retinaProductEventPojo: Product?,
            isAddToCart: Boolean,
            isImpression: Boolean,
            filterQuery: FilterQuery?
        ): HashMap<String, Any?> {
            val retinaEventMap = HashMap<String, Any?>()
            if (retinaProductEventPojo != null) {
                // These values are copied with no "" fallback, so nulls stay in the map as nulls.
                retinaEventMap[RetinaEventKey.ProductId.key] = retinaProductEventPojo.id
                retinaEventMap[RetinaEventKey.ProductSku.key] = retinaProductEventPojo.sku
                retinaEventMap[RetinaEventKey.ProductName.key] = retinaProductEventPojo.name
                retinaEventMap[RetinaEventKey.ProductBrand.key] = retinaProductEventPojo.brandName
                if (isAddToCart) {
                    // On add to cart, tradeSchemeOrderQty is reported as the quantity the user
                    // selected.
                    retinaEventMap[RetinaEventKey.QuantitySelected.key] = retinaProductEventPojo.tradeSchemeOrderQty
                }
                if (isImpression) {
                    // EventType is a literal string here, whereas the other builders use
                    // RetinaEventType values.
                    retinaEventMap[RetinaEventKey.EventType.key] = "impression"
                } else {
                    retinaEventMap[RetinaEventKey.EventType.key] = "click"
                }
                retinaEventMap[RetinaEventKey.PageType.key] = CATEGORY_LISTING
                retinaEventMap[RetinaEventKey.BannerNamespace1.key] = "buy it again"
                retinaEventMap[RetinaEventKey.WidgetTitle.key] = "Buy it Again"
                if (filterQuery != null) {
                    // With no filterQuery, PageName is simply absent from the map.
                    retinaEventMap[RetinaEventKey.PageName.key] = filterQuery.title
                }
                retinaEventMap[RetinaEventKey.Session_Id.key] = ""
                retinaEventMap[RetinaEventKey.Session_Page_Id.key] = ""
                retinaEventMap[RetinaEventKey.Session_Event_Id.key] = ""
                retinaEventMap[RetinaEventKey.Dn_Inventory_Position.key] = ""
                retinaEventMap[RetinaEventKey.HitRecordedAt.key] = ""
                // MRP here comes from mrpFreeze, not from price as in the other product builders.
                retinaEventMap[RetinaEventKey.ProductMrp.key] = retinaProductEventPojo.mrpFreeze
                retinaEventMap[RetinaEventKey.Tracking_Metadata.key] = ""

                // The reported price defaults to the parent product's finalPrice and is replaced
                // by the selected child's price when the selection is valid.
                var productPrice = retinaProductEventPojo.finalPrice

                val selectedPosition = retinaProductEventPojo.selectedPosition
                // The selected child is used only when selectedPosition is inside
                // childProductList. For example, position 1 with 3 children reports
                // childProductList[1].finalPrice. Position -1, or position 3 with 3 children,
                // keeps the parent's finalPrice.
                if (selectedPosition >= 0 &&
                    retinaProductEventPojo.childProductList != null &&
                    retinaProductEventPojo.childProductList.size > selectedPosition
                ) {
                    productPrice = retinaProductEventPojo.childProductList[selectedPosition].finalPrice
                }

                retinaEventMap[RetinaEventKey.ProductDp.key] = productPrice
                // dynamicTags is written even when null or empty, unlike the try-on and impression
                // builders, which add tags only when non-empty.
                retinaEventMap[RetinaEventKey.ProductTags.key] = retinaProductEventPojo.dynamicTags
                retinaEventMap[RetinaEventKey.ProductPosition.key] = retinaProductEventPojo.positionInList
                retinaEventMap[RetinaEventKey.PageUrl.key] = ""
            }
            return retinaEventMap
        }

        /**
         * Cart click event from a CartItem. Quantity comes from qty and the discounted price from
         * productDiscount. Timestamp, name, click type and INR are present even when the item is
         * null.
         */
        fun convertPayLoadIntoMapCart(
            eventName: String?,
            retinaProductEventPojo: CartItem?
        )
                : HashMap<String, Any?> {
            val retinaEventMap = HashMap<String, Any?>()
            retinaEventMap[RetinaEventKey.HitRecordedAt.key] = ImpressionTracker.getTimestampInSeconds()
            retinaEventMap[RetinaEventKey.EventName.key] = eventName
            retinaEventMap[RetinaEventKey.EventType.key] = RetinaEventType.click
            if (retinaProductEventPojo != null) {
                // Text fields fall back to "", as in the page-load builder.
                retinaEventMap[RetinaEventKey.ProductId.key] = retinaProductEventPojo.productId ?: ""
                retinaEventMap[RetinaEventKey.ProductQuantity.key] = retinaProductEventPojo.qty
                retinaEventMap[RetinaEventKey.ProductBrand.key] = retinaProductEventPojo.brandName ?: ""
                retinaEventMap[RetinaEventKey.ProductDp.key] = retinaProductEventPojo.productDiscount
                retinaEventMap[RetinaEventKey.ProductMrp.key] = retinaProductEventPojo.price
                retinaEventMap[RetinaEventKey.ProductName.key] = retinaProductEventPojo.name ?: ""
                retinaEventMap[RetinaEventKey.ProductSku.key] = retinaProductEventPojo.sku ?: ""
            }
            retinaEventMap[RetinaEventKey.ProductCurrency.key] = INR
            return retinaEventMap
        }

        /**
         * Same payload shape as the CartItem overload, built from a Product. Quantity comes from
         * tradeSchemeOrderQty and the discounted price from discount.
         */
        fun convertPayLoadIntoMapCart(
            eventName: String?,
            retinaProductEventPojo: Product?
        )
                : HashMap<String, Any?> {
            val retinaEventMap = HashMap<String, Any?>()
            retinaEventMap[RetinaEventKey.HitRecordedAt.key] = ImpressionTracker.getTimestampInSeconds()
            retinaEventMap[RetinaEventKey.EventName.key] = eventName
            retinaEventMap[RetinaEventKey.EventType.key] = RetinaEventType.click
            if (retinaProductEventPojo != null) {
                retinaEventMap[RetinaEventKey.ProductId.key] = retinaProductEventPojo.id ?: ""
                retinaEventMap[RetinaEventKey.ProductQuantity.key] = retinaProductEventPojo.tradeSchemeOrderQty
                retinaEventMap[RetinaEventKey.ProductBrand.key] = retinaProductEventPojo.brandName ?: ""
                retinaEventMap[RetinaEventKey.ProductDp.key] = retinaProductEventPojo.discount
                retinaEventMap[RetinaEventKey.ProductMrp.key] = retinaProductEventPojo.price
                retinaEventMap[RetinaEventKey.ProductName.key] = retinaProductEventPojo.name ?: ""
                retinaEventMap[RetinaEventKey.ProductSku.key] = retinaProductEventPojo.sku ?: ""
            }
            retinaEventMap[RetinaEventKey.ProductCurrency.key] = INR
            return retinaEventMap
        }

        /**
         * Generic product click. It differs from the Product cart overload only in that null id,
         * brand, name and sku stay null instead of becoming "", and currency is set before the
         * product fields.
         */
        fun convertPayLoadIntoMap(eventName: String?, retinaProductEventPojo: Product?)
                : HashMap<String, Any?> {
            val retinaEventMap = HashMap<String, Any?>()
            retinaEventMap[RetinaEventKey.HitRecordedAt.key] = ImpressionTracker.getTimestampInSeconds()
            retinaEventMap[RetinaEventKey.EventName.key] = eventName
            retinaEventMap[RetinaEventKey.EventType.key] = RetinaEventType.click
            retinaEventMap[RetinaEventKey.ProductCurrency.key] = INR
            if (retinaProductEventPojo != null) {
                retinaEventMap[RetinaEventKey.ProductId.key] = retinaProductEventPojo.id
                retinaEventMap[RetinaEventKey.ProductBrand.key] = retinaProductEventPojo.brandName
                retinaEventMap[RetinaEventKey.ProductDp.key] = retinaProductEventPojo.discount
                retinaEventMap[RetinaEventKey.ProductMrp.key] = retinaProductEventPojo.price
                retinaEventMap[RetinaEventKey.ProductName.key] = retinaProductEventPojo.name
                retinaEventMap[RetinaEventKey.ProductSku.key] = retinaProductEventPojo.sku
                retinaEventMap[RetinaEventKey.ProductQuantity.key] = retinaProductEventPojo.tradeSchemeOrderQty
            }
            return retinaEventMap
        }

        /**
         * Order event with the system event type. OrderId is added only when the response and its
         * orderId are both non-null, so a null response gives just timestamp, name and type.
         */
        fun convertPayLoadIntoMap(eventName: String, retinaProductEventPojo: OrderResponse?)
                : HashMap<String, Any?> {
            val retinaEventMap = HashMap<String, Any?>()
            retinaEventMap[RetinaEventKey.HitRecordedAt.key] = ImpressionTracker.getTimestampInSeconds()
            retinaEventMap[RetinaEventKey.EventName.key] = eventName
            retinaEventMap[RetinaEventKey.EventType.key] = SYSTEM
            // The safe call lets the null check cover both the response and its orderId at once.
            if (retinaProductEventPojo?.orderId != null) {
                retinaEventMap[RetinaEventKey.OrderId.key] = retinaProductEventPojo.orderId
            }
            return retinaEventMap
        }

        /**
         * Banner event payload. The event type depends only on the name, and every banner field
         * depends on bannerImpression.
         */
        fun convertPayLoadIntoMap(eventName: String, bannerImpression: BannerImpression?):
                HashMap<String, Any?> {
            val retinaEventMap = HashMap<String, Any?>()
            retinaEventMap[RetinaEventKey.EventName.key] = eventName
            // Impression type is chosen only when eventName equals the BannerImpression event name
            // exactly. Any other name, including other banner events, is sent as a click.
            if (RetinaEvent.BannerImpression.eventName == eventName) {
                retinaEventMap[RetinaEventKey.EventType.key] = RetinaEventType.impression
            } else {
                retinaEventMap[RetinaEventKey.EventType.key] = RetinaEventType.click
            }

            if (bannerImpression != null) {
                // The hit time is the banner's own timeStampInMilli, with no fallback. A null
                // bannerImpression means the payload carries no HitRecordedAt at all.
                retinaEventMap[RetinaEventKey.HitRecordedAt.key] = bannerImpression.timeStampInMilli
                // The page name goes under BannerPageName here, while the product-click helper
                // below writes it under PageName.
                retinaEventMap[RetinaEventKey.BannerPageName.key] = bannerImpression.pageName
                // bannerNamespace0 is reported as the DN page type, and the same mapping is used
                // in the product-click helper.
                retinaEventMap[RetinaEventKey.DnPageType.key] = bannerImpression.bannerNamespace0
                retinaEventMap[RetinaEventKey.BannerNamespace1.key] = bannerImpression.bannerNamespace1
                retinaEventMap[RetinaEventKey.BannerNamespace2.key] = bannerImpression.bannerNamespace2
                retinaEventMap[RetinaEventKey.BannerPosition1.key] = bannerImpression.bannerPosition1
                retinaEventMap[RetinaEventKey.BannerPosition2.key] = bannerImpression.bannerPosition2
                retinaEventMap[RetinaEventKey.BannerTransactionId.key] = bannerImpression.bannerTransactionId
                // The optional page data, version and brand id are added only when non-null, so
                // missing keys, not nulls, mark absent values.
                if (bannerImpression.bannerPageData1 != null) {
                    retinaEventMap[RetinaEventKey.BannerPageData1.key] = bannerImpression.bannerPageData1
                }
                if (bannerImpression.bannerPageData2 != null) {
                    retinaEventMap[RetinaEventKey.BannerPageData2.key] = bannerImpression.bannerPageData2
                }
                if (bannerImpression.bannerImpressionVersion != null) {
                    retinaEventMap[RetinaEventKey.BannerImpressionVersion.key] =
                        bannerImpression.bannerImpressionVersion
                }
                val brandId = bannerImpression.dnBrandId
                if (brandId != null) {
                    retinaEventMap[RetinaEventKey.BannerBrandId.key] = brandId
                }
                // Prefer the JSON object metadata, fall back to the string form
                if (bannerImpression.trackingMetaData != null) {
                    retinaEventMap[RetinaEventKey.BannerTrackingMetaData.key] = bannerImpression.trackingMetaData
                } else {
                    // This fallback writes the key even if trackingMeta is also null.
                    retinaEventMap[RetinaEventKey.BannerTrackingMetaData.key] = bannerImpression.trackingMeta
                }
            }
            return retinaEventMap
        }

        /**
         * Virtual try-on shade and size click. Product keys appear only when the event and its
         * product are both present. The click type and a fresh millisecond timestamp are always
         * written.
         */
        fun convertPayLoadIntoMap(eventName: String, event: RetinaShadeAndSizeVtoEvent?): HashMap<String, Any?> {
            val retinaEventMap = HashMap<String, Any?>()

            retinaEventMap[RetinaEventKey.EventName.key] = eventName
            retinaEventMap[RetinaEventKey.EventType.key] = RetinaEventType.click
            retinaEventMap[RetinaEventKey.HitRecordedAt.key] = NdnUtils.getTimeStampInMilliSecond()

            if (event != null && event.product != null) {
                // The null check above has already excluded a null product, and the !! converts
                // the mutable property to a non-null local for the reads below.
                val product = event.product!!
                // The child product id comes from the event itself, not from the product, and is
                // written even if null.
                retinaEventMap[RetinaEventKey.ChildProductId.key] = event.childProductId
                retinaEventMap[RetinaEventKey.ProductId.key] = product.id
                retinaEventMap[RetinaEventKey.ProductSku.key] = product.sku
                retinaEventMap[RetinaEventKey.ProductName.key] = product.name
                retinaEventMap[RetinaEventKey.ProductBrand.key] = product.brandName
                retinaEventMap[RetinaEventKey.ProductInventory.key] = product.quantity

                // The same selected-child price rule as the Buy it Again builder: the child price
                // is used only when 0 <= selectedPosition < childProductList.size.
                var productPrice: Double = product.finalPrice

                val selectedPosition = product.selectedPosition
                if (selectedPosition >= 0 && product.childProductList != null && product.childProductList.size > selectedPosition) {
                    productPrice = product.childProductList[selectedPosition].finalPrice
                }

                retinaEventMap[RetinaEventKey.ProductDp.key] = productPrice
                retinaEventMap[RetinaEventKey.ProductMrp.key] = product.price

                // Tags are added only when the list is non-null and has at least one entry, so the
                // key is absent otherwise.
                if (product.dynamicTags?.isNotEmpty() == true) {
                    val dynamicTags = product.dynamicTags
                    retinaEventMap[RetinaEventKey.ProductTags.key] = dynamicTags
                }
            }
            return retinaEventMap
        }

        /**
         * Copies a product card's banner context into a map that the product-impression builder
         * already filled. It runs after the PageType and PageName writes there, so its PageName
         * wins, and it is also what sets HitRecordedAt for that path.
         */
        private fun addDnProductClickDataIntoSpEventPojo(
            retinaEventMap: HashMap<String, Any?>,
            bannerImpression: BannerImpression,
        ) {
            // This uses PageName, unlike the banner builder, which uses BannerPageName for the
            // same field.
            retinaEventMap[RetinaEventKey.PageName.key] = bannerImpression.pageName
            retinaEventMap[RetinaEventKey.DnPageType.key] = bannerImpression.bannerNamespace0
            retinaEventMap[RetinaEventKey.BannerNamespace1.key] = bannerImpression.bannerNamespace1
            retinaEventMap[RetinaEventKey.BannerNamespace2.key] = bannerImpression.bannerNamespace2
            retinaEventMap[RetinaEventKey.BannerPosition1.key] = bannerImpression.bannerPosition1
            retinaEventMap[RetinaEventKey.BannerPosition2.key] = bannerImpression.bannerPosition2
            retinaEventMap[RetinaEventKey.BannerTransactionId.key] = bannerImpression.bannerTransactionId
            // The metadata string is parsed with Gson and kept only when it is a JSON object.
            // Arrays and primitives are dropped, and an empty or null string skips parsing.
            // Malformed text makes JsonParser.parseString throw JsonSyntaxException, and nothing
            // in this class catches it.
            if (!TextUtils.isEmpty(bannerImpression.trackingMeta)) {
                val jsonElement = JsonParser.parseString(bannerImpression.trackingMeta)
                if (jsonElement.isJsonObject) {
                    val jsonObject = jsonElement.asJsonObject
                    retinaEventMap[RetinaEventKey.BannerTrackingMetaData.key] = jsonObject
                }
            }
            // The banner's stored time is preferred. When it is null or "", the current
            // millisecond timestamp is used, so this path always writes HitRecordedAt.
            var timeStampInMilli: String? = bannerImpression.timeStampInMilli
            if (TextUtils.isEmpty(timeStampInMilli)) {
                timeStampInMilli = NdnUtils.getTimeStampInMilliSecond()
            }
            retinaEventMap[RetinaEventKey.HitRecordedAt.key] = timeStampInMilli

            // Optional banner fields are added only when non-null, as in the banner builder.
            if (bannerImpression.bannerImpressionVersion != null) {
                retinaEventMap[RetinaEventKey.BannerImpressionVersion.key] =
                    bannerImpression.bannerImpressionVersion
            }
            if (bannerImpression.bannerPageData1 != null) {
                retinaEventMap[RetinaEventKey.BannerPageData1.key] = bannerImpression.bannerPageData1
            }
            if (bannerImpression.bannerPageData2 != null) {
                retinaEventMap[RetinaEventKey.BannerPageData2.key] = bannerImpression.bannerPageData2
            }
        }

        /**
         * Product card impression or click. Only the ProductCardClicked event name makes a click,
         * and every other name counts as an impression. The product data comes from
         * pdpProductModel when present, and otherwise from product.
         */
        fun convertPayLoadIntoMap(
            retinaEventName: String,
            retinaProductEventPojo: ProductImpression?
        ) : HashMap<String, Any?> {
            val retinaEventMap = HashMap<String, Any?>()
            retinaEventMap[RetinaEventKey.EventName.key] = retinaEventName
            if (RetinaEvent.ProductCardClicked.eventName == retinaEventName) {
                retinaEventMap[RetinaEventKey.EventType.key] = RetinaEventType.click
            } else {
                retinaEventMap[RetinaEventKey.EventType.key] = RetinaEventType.impression
            }
            // A null ProductImpression gives only the event name and type, with no timestamp.
            if (retinaProductEventPojo != null) {
                retinaEventMap[RetinaEventKey.ProductPosition.key] = retinaProductEventPojo.productPosition
                // The filter query is read once and used by whichever product branch runs.
                val filterQuery = retinaProductEventPojo.filterQuery
                // The PDP model takes priority. The product branch runs only when pdpProductModel
                // is null.
                if (retinaProductEventPojo.pdpProductModel != null) {
                    val productModel = retinaProductEventPojo.pdpProductModel!!
                    retinaEventMap[RetinaEventKey.ProductId.key] = productModel.id
                    retinaEventMap[RetinaEventKey.ProductSku.key] = productModel.sku
                    retinaEventMap[RetinaEventKey.ProductName.key] = productModel.name
                    retinaEventMap[RetinaEventKey.ProductBrand.key] = productModel.brandName
                    retinaEventMap[RetinaEventKey.ProductInventory.key] = productModel.quantity

                    // Price uses the same bounds rule: selectedPosition 0 with a non-empty
                    // childProductList reports child 0's finalPrice.
                    var productPrice = productModel.finalPrice

                    val selectedPosition = productModel.selectedPosition
                    if (selectedPosition >= 0 && productModel.childProductList != null && productModel.childProductList.size > selectedPosition) {
                        productPrice = productModel.childProductList[selectedPosition].finalPrice
                    }

                    retinaEventMap[RetinaEventKey.ProductDp.key] = productPrice
                    retinaEventMap[RetinaEventKey.ProductMrp.key] = productModel.price

                    if ((productModel.dynamicTags?.isNotEmpty() == true)) {
                        val dynamicTags = productModel.dynamicTags
                        retinaEventMap[RetinaEventKey.ProductTags.key] = dynamicTags
                    }
                    if (filterQuery != null) {
                        // With no landing page, the page type comes from the query type. With a
                        // landing page, the card counts as sitting on a product page, keyed by the
                        // parent id.
                        if (filterQuery.landingPage == null) {
                            val pageType = processFilterQuery(filterQuery, retinaEventMap)
                            // processFilterQuery returns either one of the listing constants or
                            // "", so this check in effect skips the unmatched case and leaves
                            // PageType unset.
                            if (pageType.trim { it <= ' ' }.length > 0)
                                retinaEventMap[RetinaEventKey.PageType.key] = pageType
                        } else {
                            retinaEventMap[RetinaEventKey.PageType.key] = PRODUCT
                            retinaEventMap[RetinaEventKey.PageProductId.key] = productModel.parentId
                            retinaEventMap[RetinaEventKey.PageProductName.key] = productModel.name
                        }
                    }
                } else if (retinaProductEventPojo.product != null) {
                    val product = retinaProductEventPojo.product!!
                    retinaEventMap[RetinaEventKey.ProductId.key] = product.id
                    retinaEventMap[RetinaEventKey.ProductBrand.key] = product.brandName
                    val productPrice: Double?
                    if (product.selectedOption != null) {
                        productPrice = product.selectedOption.finalPrice
                    } else {
                        productPrice = product.finalPrice
                    }
                    retinaEventMap[RetinaEventKey.ProductDp.key] = productPrice
                    retinaEventMap[RetinaEventKey.ProductMrp.key] = product.price
                    retinaEventMap[RetinaEventKey.ProductName.key] = product.name
                    retinaEventMap[RetinaEventKey.ProductSku.key] = product.sku

                    if (filterQuery != null) {
                        if (filterQuery.landingPage == null) {
                            val pageType = processFilterQuery(filterQuery, retinaEventMap)
                            if (pageType.trim { it <= ' ' }.length > 0)
                                retinaEventMap[RetinaEventKey.PageType.key] = pageType
                        } else {
                            retinaEventMap[RetinaEventKey.PageType.key] = PRODUCT
                            // This model's parent id property is parentID, not parentId as on the
                            // PDP model.
                            retinaEventMap[RetinaEventKey.PageProductId.key] = product.parentID
                            retinaEventMap[RetinaEventKey.PageProductName.key] = product.name
                        }
                    }
                }

                // Page-load context, when present, runs after the filter-query step and so
                // overwrites its PageType. It also sets PageName, which the banner helper below
                // may replace again.
                if (retinaProductEventPojo.pageLoadEventPojo != null) {
                    val pageLoadEventPojo = retinaProductEventPojo.pageLoadEventPojo
                    if (pageLoadEventPojo != null) {
                        retinaEventMap[RetinaEventKey.PageName.key] =
                            pageLoadEventPojo.pageName
                        retinaEventMap[RetinaEventKey.PageType.key] = pageLoadEventPojo.pageType
                    }
                }

                val productBannerImpression = retinaProductEventPojo.productBannerImpression
                if (productBannerImpression != null) {
                    // With banner context, the helper supplies the timestamp, using the banner
                    // time or the current time.
                    addDnProductClickDataIntoSpEventPojo(
                        retinaEventMap,
                        productBannerImpression
                    )
                } else {
                    // Without banner context, the hit time is the current millisecond timestamp.
                    retinaEventMap[RetinaEventKey.HitRecordedAt.key] = NdnUtils.getTimeStampInMilliSecond()
                }
            }
            return retinaEventMap
        }
    }
}
