/*
 * Builds Facebook App Events for add-to-cart, product view, purchase, search and completed KYC,
 * each from a common parameter bundle. Every tracking call starts from buildBaseBundle, adds its
 * own event parameters, then creates a new AppEventsLogger, logs one event and flushes it. The
 * calls keep no state between them; the only shared input is the user preferences read for the
 * customer id and device token.
 */
package com.fsn.nykaa.analytics

import android.content.Context
import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.checkout_v2.models.data.OrderDetailData
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.util.AppPreferences
import com.fsn.nykaa.util.Logger
import org.json.JSONArray
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

abstract class FacebookEventHelper {

    companion object {
        /**
         * Returns a new Bundle on each call, so the keys a tracking method adds never leak into
         * another event; a missing stored customer id is sent as an empty value.
         */
        private fun buildBaseBundle(context: Context): Bundle {
            val userPrefs = NKUtils.getUserPrefs(context)
            val customerId = userPrefs.getString(
                "com.fsn.nykaa.model.objects.User.customerId", ""
            )
            return Bundle().apply {
                putString("event_param_app_version", "3.8.3")
                putString("event_param_customer_id", customerId)
            }
        }

        fun trackAddToCart(
            context: Context,
            product: Product,
            storeId: String?,
        ) {
            Logger.logVerbose("FBStoreDHelper", "trackAddToCartEvent - $product")

            // The product's final price goes to logEvent as the value to sum, so the event carries
            // the cart amount as well as the product id.
            val fbBundle = buildBaseBundle(context)
            fbBundle.apply {
                putString("fb_content_type", "product")
                putString("fb_content_id", product.id)
                putString("fb_currency", "INR")
                putString("event_param_store_id", storeId)
            }

            // Adds APP_EVENTS to the SDK's logging behaviours before every event, so SDK logging
            // of app events is on whichever tracker runs first.
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
            val loggers = AppEventsLogger.newLogger(context)
            loggers.logEvent(
                "fb_mobile_add_to_cart",
                product.finalPrice,
                fbBundle
            )
            // Flushing sends the queued event right away instead of leaving it for the SDK's later
            // batched upload.
            loggers.flush()
        }

        fun trackProductView(context: Context, product: Product) {
            Logger.logVerbose("FBStoreDHelper", "trackProductViewEvent - $product")

            val fbBundle = buildBaseBundle(context)
            fbBundle.apply {
                putString("fb_content_type", "product")
                putString("fb_content_id", product.id)
                putString("fb_currency", "INR")
            }

            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
            val logger = AppEventsLogger.newLogger(context)
            logger.logEvent(
                "fb_mobile_content_view",
                product.finalPrice,
                fbBundle
            )
            logger.flush()
        }

        fun trackPurchase(context: Context, order: OrderDetailData) {
            Logger.logVerbose("FBStoreDHelper", "trackPurchaseEvent")

            // The kept product ids are sent as one JSON array string, for example ["12","40"], in
            // fb_content_id.
            val orderProductIds = JSONArray()
            val fbBundle = buildBaseBundle(context)

            // Safely process order items
            order.orderItemList?.forEach { orderItem ->
                // Skip free items and samples
                if (orderItem.isFreeItem || orderItem.isFreeSample) return@forEach
                orderProductIds.put(orderItem.parentProductIdForTracking)
            }

            fbBundle.apply {
                putString("fb_content_type", "product")
                putString("fb_content_id", orderProductIds.toString())
                // This counts every entry in the list, including the free items skipped above:
                // three items with one free sample give two content ids but fb_num_items 3.
                putInt("fb_num_items", order.orderItemList.size)
                putString("fb_order_id", order.orderId)
            }

            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
            val logger = AppEventsLogger.newLogger(context)
            // The order's grand total is the purchase amount, and the currency comes from the
            // device's default locale.
            logger.logPurchase(
                BigDecimal.valueOf(order.grandTotal),
                Currency.getInstance(Locale.getDefault()),
                fbBundle
            )
            logger.flush()
        }

        fun trackSearch(context: Context, queryString: String?) {
            Logger.logVerbose("FBStoreDHelper", "trackSearchEvent - $queryString")

            val fbBundle = buildBaseBundle(context)
            fbBundle.apply {
                // A null query is sent as an empty search string, so the parameter is always
                // present.
                putString("fb_search_string", queryString ?: "")
            }

            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
            val logger = AppEventsLogger.newLogger(context)
            logger.logEvent(
                "fb_mobile_search",
                fbBundle
            )
            logger.flush()
        }


        fun trackKycComplete(context: Context) {
            Logger.logVerbose("FBStoreDHelper", "trackKycComplete")
            // The KYC event also carries the stored advertising id and device token, on top of the
            // base parameters.
            val androidAdvertisementId = AppPreferences.getGoogleAdvId(context)
            val userPrefs = NKUtils.getUserPrefs(context)
            val fBBundle = buildBaseBundle(context).apply {
                putString("event_param_device_token", userPrefs.getString("DEVICETOKEN", ""))
                putString("event_param_android_id", androidAdvertisementId)
            }
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
            val logger = AppEventsLogger.newLogger(context)
            logger.logEvent(
                "fb_mobile_kyc_submitted",
                fBBundle
            )
            logger.flush()

        }

    }
}
