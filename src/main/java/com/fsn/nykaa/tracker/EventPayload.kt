/*
 * Turns the data gathered by the nested builder into a string-keyed map for one tracking event. A
 * caller creates EventPayloadBuilder with an event name, calls any of its setters, then calls
 * build(), which passes the builder to the constructor. The init block then picks one
 * PayloadMapper conversion, based on which fields are non-null and on the event name. Only the
 * resulting payloadMap is kept, not the builder, and its setter is private, so nothing outside can
 * replace it.
 */
package com.fsn.nykaa.tracker

import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.tracker.models.BannerImpression
import com.fsn.nykaa.tracker.models.PageLoadPojo
import com.fsn.nykaa.tracker.models.ProductImpression
import com.fsn.nykaa.tracker.models.RetinaShadeAndSizeVtoEvent
import com.fsn.nykaa.tracker.retina.PayloadMapper
import com.fsn.nykaa.tracker.retina.RetinaEvent
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import java.util.HashMap

class EventPayload(eventBuilder: EventPayloadBuilder) {

    /**
     * Starts empty and stays empty when no branch below assigns it. Examples are a PageLoad event
     * without a product, or a product event whose name matches none of the checked events.
     */
    var payloadMap: HashMap<String, Any?> = HashMap()
        private set


    // The first payload set on the builder decides how the map is built.
    init {
        // Branches are tested top to bottom and only the first true one runs, so details win over
        // extras, attributes and orderResponse whatever order the setters were called in. For
        // example, a builder with both extras and a product converts only the extras.
        when {
            eventBuilder.details != null -> {
                payloadMap = PayloadMapper.convertPayLoadIntoMap(eventBuilder.eventName, eventBuilder.details!!)
            }
            eventBuilder.extras != null -> {
                payloadMap = PayloadMapper.convertPayLoadIntoMap(eventBuilder.eventName, eventBuilder.extras!!)
            }
            eventBuilder.attributes != null -> {
                payloadMap = PayloadMapper.convertPayLoadIntoMap(eventBuilder.eventName, eventBuilder.attributes!!)
            }
            eventBuilder.orderResponse != null -> {
                payloadMap = PayloadMapper.convertPayLoadIntoMap(eventBuilder.eventName, eventBuilder.orderResponse!!)
            }
            // A PageLoad event is caught here before the product branch, so it never reaches the
            // cart mappings. It is mapped only when a product is set, passing pageLoadPojo, which
            // may be null, and quantity, which is 0 unless setQuantity was called.
            RetinaEvent.PageLoad.eventName == eventBuilder.eventName -> {
                if (eventBuilder.product != null) {
                    payloadMap = PayloadMapper.convertPayLoadIntoMap(eventBuilder.pageLoadPojo, eventBuilder.product!!, eventBuilder.quantity)
                }
            }
            // The name checks inside are separate ifs, not a chain: each one that matches
            // reassigns the map, so a later match would replace an earlier one. A name that
            // matches none leaves the map empty.
            eventBuilder.product != null -> {
                if (RetinaEvent.AddToCart.eventName == eventBuilder.eventName) {
                    payloadMap = PayloadMapper.convertPayLoadIntoMap(eventBuilder.eventName, eventBuilder.product!!)
                }
                if (RetinaEvent.RemoveFromCart.eventName == eventBuilder.eventName) {
                    payloadMap = PayloadMapper.convertPayLoadIntoMapCart(eventBuilder.eventName, eventBuilder.product!!)
                }
                if (RetinaEvent.BuyItAgainAddToCart.eventName == eventBuilder.eventName) {
                    // The four buy-it-again events share one mapper and differ only in the
                    // isAddToCart and isImpression flags. filterQuery is passed as set, or null if
                    // setFilterQuery was never called.
                    payloadMap = PayloadMapper.convertPayLoadIntoMapBuyItAgain(eventBuilder.product!!, isAddToCart = true, isImpression = false, filterQuery = eventBuilder.filterQuery)
                }
                if (RetinaEvent.BuyItAgainProductCardClicked.eventName == eventBuilder.eventName) {
                    payloadMap = PayloadMapper.convertPayLoadIntoMapBuyItAgain(eventBuilder.product!!, isAddToCart = false, isImpression = false, filterQuery = eventBuilder.filterQuery)
                }
                if (RetinaEvent.BuyItAgainProductSelectQuantity.eventName == eventBuilder.eventName) {
                    payloadMap = PayloadMapper.convertPayLoadIntoMapBuyItAgain(eventBuilder.product!!, isAddToCart = false, isImpression = false, filterQuery = eventBuilder.filterQuery)
                }
                if (RetinaEvent.BuyItAgainProductImpression.eventName == eventBuilder.eventName) {
                    payloadMap = PayloadMapper.convertPayLoadIntoMapBuyItAgain(eventBuilder.product!!, isAddToCart = false, isImpression = true, filterQuery = eventBuilder.filterQuery)
                }
            }
            // Reached only when no product is set, so a RemoveFromCart with both a product and a
            // cart item is mapped from the product. A cart item with any other event name leaves
            // the map empty.
            eventBuilder.cartItem != null -> {
                if (RetinaEvent.RemoveFromCart.eventName == eventBuilder.eventName) {
                    payloadMap = PayloadMapper.convertPayLoadIntoMapCart(eventBuilder.eventName, eventBuilder.cartItem!!)
                }
            }
        }
    }

    /**
     * Payload builder class
     */
    class EventPayloadBuilder constructor(val eventName: String) {

        /**
         * Written by both setProduct and setProductItem, which do the same thing, so the later
         * call wins.
         */
        var product: Product? = null
            private set

        var cartItem: CartItem? = null
            private set

        var filterQuery: FilterQuery? = null
            private set

        var pageLoadPojo: PageLoadPojo? = null
            private set

        /**
         * Read only by the PageLoad mapping; it stays 0 when setQuantity is not called.
         */
        var quantity: Int = 0
            private set
        var details: BannerImpression? = null
            private set
        var extras: ProductImpression? = null
            private set
        var attributes: RetinaShadeAndSizeVtoEvent? = null
            private set
        var orderResponse: OrderResponse? = null
            private set

        /**
         * Each call builds a new payload from the builder's current fields, so the builder can be
         * changed and built again.
         */
        fun build(): EventPayload {
            return EventPayload(this)
        }

        /**
         * @param details payload  object
         */
        fun setDetails(details: BannerImpression?): EventPayloadBuilder {
            this.details = details
            return this
        }


        /**
         * Unlike setDetails, setExtras, setAttributes and setPageLoadPojo, this setter and the
         * ones after it take non-null arguments, so they cannot clear a field once it is set.
         */
        fun setCartItem(cartItem: CartItem): EventPayloadBuilder {
            this.cartItem = cartItem
            return this
        }

        fun setProduct(product: Product): EventPayloadBuilder {
            this.product = product
            return this
        }

        fun setFilterQuery(filterQuery: FilterQuery): EventPayloadBuilder {
            this.filterQuery = filterQuery
            return this
        }

        fun setOrderResponse(orderResponse: OrderResponse): EventPayloadBuilder {
            this.orderResponse = orderResponse
            return this
        }

        fun setQuantity(quantity: Int): EventPayloadBuilder {
            this.quantity = quantity
            return this
        }

        /**
         * @param pageLoadPojo payload  object
         */
        fun setPageLoadPojo(pageLoadPojo: PageLoadPojo?): EventPayloadBuilder {
            this.pageLoadPojo = pageLoadPojo
            return this
        }


        /**
         * @param product payload  object
         */
        fun setProductItem(product: Product): EventPayloadBuilder {
            this.product = product
            return this
        }

        /**
         * @param extras payload object
         */
        fun setExtras(extras: ProductImpression?): EventPayloadBuilder {
            this.extras = extras
            return this
        }

        /**
         * @param attributes payload object
         */
        fun setAttributes(attributes: RetinaShadeAndSizeVtoEvent?): EventPayloadBuilder {
            this.attributes = attributes
            return this
        }


    }


}
