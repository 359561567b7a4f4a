package com.fsn.nykaa.tracker.provider.common

import android.content.Context
import com.fsn.nykaa.NykaaApplication
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.tracker.EventPayload.EventPayloadBuilder
import com.fsn.nykaa.tracker.models.BannerImpression
import com.fsn.nykaa.tracker.models.PageLoadPojo
import com.fsn.nykaa.tracker.models.ProductImpression
import com.fsn.nykaa.tracker.models.RetinaShadeAndSizeVtoEvent
import com.fsn.nykaa.tracker.retina.RetinaEvent
import com.fsn.nykaa.tracker.retina.RetinaManager
import com.fsn.payments.infrastructure.api.response.order.OrderResponse

class CommerceTrackerImpl : AnalyticsTracker {

    /**
     * Events are sent only while the remote flag "personalization_tracking" is on. When it is off,
     * the map is dropped and the manager is never initialised here.
     */
    private fun trackEvent(map: HashMap<String, Any?>) {
        if(RemoteConfigHelper.reader.isEnabled("personalization_tracking")) {
            // The manager is initialised lazily on first use. If the application context is null,
            // initialise is skipped, and the safe call below sends nothing while no instance
            // exists.
            if (RetinaManager.getInstance() == null) {
                NykaaApplication.getAppContext()?.let {
                    RetinaManager.initialise(it)
                }
            }
            RetinaManager.getInstance()?.track(map)
        }
    }

    override fun trackProductImpression(context: Context?, item: Product, feedFilters: FilterQuery?) {
        // Nothing is built or sent when feedFilters is null, because the payload needs a filter
        // query. The click, share and compare methods follow the same rule.
        feedFilters?.let {
            EventPayloadBuilder(RetinaEvent.BuyItAgainProductSelectQuantity.eventName)
                .setProduct(item)
                .setFilterQuery(it)
                .build()
        }?.payloadMap?.let {
            trackEvent(it)
        }

    }

    override fun trackProductClick(context: Context, item: Product, filters: FilterQuery?) {
        filters?.let {
            EventPayloadBuilder(RetinaEvent.BuyItAgainProductImpression.eventName)
                .setProduct(item)
                .setFilterQuery(it)
                .build()
        }?.payloadMap?.let {
            trackEvent(it)
        }
    }


    override fun trackWishlistAdd(product: Product) {
        trackEvent(
            EventPayloadBuilder(RetinaEvent.RemoveFromCart.eventName)
                .setProduct(product)
                .build()
                .payloadMap
        )
    }

    /**
     * The event name comes from the banner itself, not from a fixed RetinaEvent.
     */
    override fun trackPromotion(bannerImpression: BannerImpression) {
        trackEvent(
            EventPayloadBuilder(bannerImpression.eventName)
                .setDetails(bannerImpression)
                .build()
                .payloadMap
        )
    }

    override fun trackProductShare(context: Context?, item: Product, FilterQuery: FilterQuery?) {
        FilterQuery?.let {
            EventPayloadBuilder(RetinaEvent.BuyItAgainProductCardClicked.eventName)
                .setProduct(item)
                .setFilterQuery(it)
                .build()
        }?.payloadMap?.let {
            trackEvent(it)
        }
    }


    /**
     * eventType is used as the event name exactly as the caller passes it.
     */
    override fun trackProductListImpression(eventType: String, item: Product, position: Int) {
        // position is the picked child's place in childProductList, and that child's id goes
        // into childProductId. For example, position 1 with children 22, 23 and 24 gives 23.
        val retinaShadeAndSizeVtoEvent = RetinaShadeAndSizeVtoEvent(item.childProductList?.getOrNull(position)?.id?.toIntOrNull(), item)
        trackEvent(
            EventPayloadBuilder(eventType)
                .setAttributes(retinaShadeAndSizeVtoEvent)
                .build()
                .payloadMap
        )

    }

    override fun trackProductCompare(context: Context, item: Product, filter: FilterQuery?) {
        filter?.let {
            EventPayloadBuilder(RetinaEvent.BuyItAgainAddToCart.eventName)
                .setProduct(item)
                .setFilterQuery(it)
                .build()
        }?.payloadMap?.let {
            trackEvent(it)
        }
    }

    override fun trackPageLoad(
        pojo: PageLoadPojo?,
        pageType: String,
        item: Product,
        productBanner: BannerImpression?,
        itemPosition: Int,
        feedFilters: FilterQuery?
    ) {

        // Only these five fields are set. Everything else keeps the ProductImpression defaults.
        val productImpression = ProductImpression()
        productImpression.productBannerImpression = productBanner
        productImpression.pdpProductModel = item
        productImpression.pageLoadEventPojo = pojo
        productImpression.productPosition = itemPosition
        productImpression.filterQuery = feedFilters

        trackEvent(
            EventPayloadBuilder(pageType)
                .setExtras(productImpression)
                .build()
                .payloadMap
        )
    }

    override fun trackProductDetail(item: Product) {
        trackEvent(
            EventPayloadBuilder(RetinaEvent.AddToCart.eventName)
                .setProductItem(item)
                .build()
                .payloadMap
        )
    }

    /**
     * The name is a fixed literal, not a RetinaEvent entry.
     */
    override fun trackOrderCreated(orderResponse: OrderResponse) {
        trackEvent(
            EventPayloadBuilder("order_created")
                .setOrderResponse(orderResponse)
                .build()
                .payloadMap
        )
    }

    override fun trackAddToCart(cartItem: CartItem) {
        trackEvent(
            EventPayloadBuilder(RetinaEvent.RemoveFromCart.eventName)
                .setCartItem(cartItem)
                .build()
                .payloadMap
        )
    }

    /**
     * pdp page load
     */
    override fun trackProductPageLoad(
        pageLoadPojo: PageLoadPojo,
        item: Product,
        quantity: Int
    ) {
        // quantity is forwarded as given, with no range check here.
        trackEvent(
            EventPayloadBuilder(RetinaEvent.PageLoad.eventName)
                .setProductItem(item)
                .setPageLoadPojo(pageLoadPojo)
                .setQuantity(quantity)
                .build()
                .payloadMap
        )
    }
}
