/*
 * Builds the property maps that go with CleverTap analytics events. Each companion function takes
 * what a screen has at hand (a product, a cart, a search tracker or plain strings) and returns a
 * new HashMap keyed by CleverTapParam.getMapKeyString() values. Most builders first read
 * User.getInstance(context) for email and customer id, using empty strings when there is no user.
 * They then add the event's own fields and finish with app version, platform and, for some, the
 * store id. A null product, cart or tracker gives an empty map rather than an error, and nothing
 * here sends the map; the functions share no state, so call order does not matter.
 */
package com.fsn.nykaa.clevertap

import android.content.Context
import android.text.TextUtils
import com.fsn.nykaa.analytics.CleverTapHelper
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.Product
import com.fsn.nykaa.model.objects.SearchTracker
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.nykaa_networking.extensions.isNull
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager
import com.fsn.nykaa.pdp.utils.enums.VariantOption

/**
 * Holds only a companion object, so the builders are called on the class itself, as in
 * CleverTapEvents.cartUpdated(context, cart). Each call returns its own map, which the caller is
 * free to change.
 */
abstract class CleverTapEvents {
    companion object {
        /**
         * Returns a map for a product view from the listing-style Product model. For a null
         * product it returns an empty map and never looks up the user.
         */
        fun productViewed(
            context: Context?,
            product: Product?,
            viewedFrom: String,
            storeId: String
        ): HashMap<String, Any> {
            val eventProps: HashMap<String, Any> = hashMapOf()
            // Returning early keeps every later product getter call free of null checks on
            // product.
            if (product == null)
                return eventProps


            // When User.getInstance gives null, email and customer id are still added as empty
            // strings, so the keys are present for logged-out users too.
            val user = User.getInstance(context)
            if (user != null) {
                eventProps[CleverTapParam.EMAIL.getMapKeyString()] = user.getEmailAddress()
                eventProps[CleverTapParam.CUSTOMER_ID.getMapKeyString()] = CleverTapHelper.safeCustomerId(
                    user
                )
            } else {
                eventProps[CleverTapParam.EMAIL.getMapKeyString()] = ""
                eventProps[CleverTapParam.CUSTOMER_ID.getMapKeyString()] = ""
            }
            eventProps[CleverTapParam.PRODUCT_ID.getMapKeyString()] = product.getProductID()
            eventProps[CleverTapParam.PRODUCT_NAME.getMapKeyString()] = product.getProductName()
            eventProps[CleverTapParam.BRAND_NAME.getMapKeyString()] = product.getBrandName()

            //add sub product shade/size config too
            if (product.getOptionType() == Product.OptionType.ShadesOption && product.getSelectedOption() != null) {
                // This runs only for a shades product with a selected option; a size product with
                // one takes the next branch instead. Any other option type, or a null selection,
                // adds neither configuration key.
                eventProps[CleverTapParam.SHADE_CONFIGURATION.getMapKeyString()] = product.getSelectedOption().getName()
            } else if (product.getOptionType() == Product.OptionType.SizeOption && product.getSelectedOption() != null) {
                eventProps[CleverTapParam.SIZE_CONFIGURATION.getMapKeyString()] = product.getSelectedOption().getName()
            }
            eventProps[CleverTapParam.SP.getMapKeyString()] = product.getFinalPrice()
            eventProps[CleverTapParam.MRP.getMapKeyString()] = product.getPrice()
            eventProps[CleverTapParam.L1_CATEGORY.getMapKeyString()] = product.getL1Category()
            eventProps[CleverTapParam.L2_CATEGORY.getMapKeyString()] = product.getL2Category()
            eventProps[CleverTapParam.L3_CATEGORY.getMapKeyString()] = product.getL3Category()
            // A NaN rating is replaced by 0.0, so the map holds either the product's Float rating
            // or the Double 0.0.
            eventProps[CleverTapParam.RATING.getMapKeyString()] =
                if (!java.lang.Float.isNaN(product.getRating()) && product.getRating().isNotNull())
                    product.getRating()
                else
                    0.0
            eventProps[CleverTapParam.NUMBER_OF_REVIEWS.getMapKeyString()] =
                product.getReviewCount()
            eventProps[CleverTapParam.SOURCE.getMapKeyString()] = viewedFrom
            // The same version literal is repeated in every builder, so changing it means editing
            // each occurrence.
            eventProps[CleverTapParam.APP_VERSION.getMapKeyString()] = "3.8.3"
            // The value stored for PLATFORM is the key string of the ANDROID constant, not a
            // separate literal.
            eventProps[CleverTapParam.PLATFORM.getMapKeyString()] = CleverTapParam.ANDROID.getMapKeyString()
            eventProps[CleverTapParam.STORE.getMapKeyString()] = storeId

            return eventProps
        }

        /**
         * Builds a brand-view map. It needs no object that can be null, so it always returns the
         * user fields, brand, source, version, platform and store.
         */
        fun brandViewed(
            context: Context?,
            name: String,
            source: String,
            storeId: String
        ): HashMap<String, Any> {
            val user = User.getInstance(context)
            val eventProps = HashMap<String, Any>()
            if (user != null) {
                eventProps[CleverTapParam.EMAIL.getMapKeyString()] = user
                    .getEmailAddress()
                eventProps[CleverTapParam.CUSTOMER_ID.getMapKeyString()] = CleverTapHelper
                    .safeCustomerId(user)
            } else {
                eventProps[CleverTapParam.EMAIL.getMapKeyString()] = ""
                eventProps[CleverTapParam.CUSTOMER_ID.getMapKeyString()] = ""
            }
            eventProps[CleverTapParam.BRAND_NAME.getMapKeyString()] = name
            eventProps[CleverTapParam.SOURCE.getMapKeyString()] = source
            eventProps[CleverTapParam.APP_VERSION.getMapKeyString()] = "3.8.3"
            eventProps[CleverTapParam.PLATFORM.getMapKeyString()] = CleverTapParam.ANDROID.getMapKeyString()
            eventProps[CleverTapParam.STORE.getMapKeyString()] = storeId

            return eventProps
        }

        /**
         * Builds the cart-update map: user fields, cart totals, one numbered group of keys per
         * cart item, and a sample flag. A null cart returns an empty map before the user lookup.
         */
        fun cartUpdated(context: Context?, cart: Cart?): HashMap<String, Any> {
            val eventProps: HashMap<String, Any> = hashMapOf()

            if (cart == null)
                return eventProps

            val user = User.getInstance(context)
            if (user != null) {
                // The elvis defaults turn a null email or customer id into an empty string, so a
                // logged-in user with missing data still yields string values.
                eventProps[CleverTapParam.EMAIL.getMapKeyString()] =
                    user.getEmailAddress() ?: ""
                eventProps[CleverTapParam.CUSTOMER_ID.getMapKeyString()] =
                    CleverTapHelper.safeCustomerId(user) ?: ""
            } else {
                eventProps[CleverTapParam.EMAIL.getMapKeyString()] = ""
                eventProps[CleverTapParam.CUSTOMER_ID.getMapKeyString()] = ""
            }
            eventProps[CleverTapParam.CART_TOTAL_ITEMS.getMapKeyString()] = cart.getItemCount()
            // Each money field below follows the same rule: a NaN value is swapped for 0.0,
            // otherwise the cart's own value is stored unchanged.
            eventProps[CleverTapParam.CART_SUBTOTAL.getMapKeyString()] =
                if (!java.lang.Float.isNaN(cart.getSubtotal()) && cart.getSubtotal().isNotNull())
                    cart.getSubtotal()
                else
                    0.0
            eventProps[CleverTapParam.CART_HEALTH.getMapKeyString()] = cart.getCartHealth() ?: ""
            // The grand total is checked with the Double form of isNaN, unlike the Float checks
            // around it.
            eventProps[CleverTapParam.CART_GRAND_TOTAL.getMapKeyString()] =
                if (!java.lang.Double.isNaN(cart.getGrandTotal()) && cart.getGrandTotal().isNotNull())
                    cart.getGrandTotal()
                else
                    0.0
            eventProps[CleverTapParam.NET_SAVINGS.getMapKeyString()] =
                if (!java.lang.Float.isNaN(cart.getsavedtotal()) && cart.getsavedtotal().isNotNull())
                    cart.getsavedtotal()
                else 0.0

            eventProps[CleverTapParam.SHIP_CHARGE.getMapKeyString()] =
                if (!java.lang.Float.isNaN(cart.getShipping()) && cart.getShipping().isNotNull())
                    cart.getShipping()
                else
                    0.0

            eventProps[CleverTapParam.COUPON_APPLIED.getMapKeyString()] =
                cart.getCouponCode() ?: ""
            eventProps[CleverTapParam.COUPON_DISCOUNT.getMapKeyString()] =
                if (!java.lang.Float.isNaN(cart.getDiscount()) && cart.getDiscount().isNotNull())
                    cart.getDiscount()
                else
                    0.0
            // Reward points are stored as text, for example 25.0f becomes "25.0", and NaN becomes
            // "0". The other amounts stay numeric.
            eventProps[CleverTapParam.REWARD_POINTS_DISCOUNT.getMapKeyString()] =
                if (!java.lang.Float.isNaN(cart.getRewardPointsApplied()) && cart.getRewardPointsApplied().isNotNull())
                    cart.getRewardPointsApplied().toString()
                else "0"
            // Separate 1-based counters number free items (j), free samples (k) and paid items
            // (l), so each category's keys run 1, 2, 3 on their own.
            var j = 1
            var k = 1
            var l = 1
            // A null or empty item list skips the loop. The counters stay at 1, and only the
            // cart-level keys and the flag below are added.
            if (cart.getItemList() != null && !cart.getItemList().isEmpty()) {
                for (product in cart.getItemList()) {
                    if (product.isFree()) {
                        // Post-increment means the first free item uses suffix 1. For items [paid,
                        // free, paid], the keys built are PRODUCT+1, FREE_PRODUCT+1 and PRODUCT+2,
                        // each followed by a field name such as NAME or QTY.
                        val tag = CleverTapParam.FREE_PRODUCT.getMapKeyString() + j++
                        eventProps[tag + CleverTapParam.NAME.getMapKeyString()] = product.getName() ?: ""
                        eventProps[tag + CleverTapParam.ID.getMapKeyString()] = product.getProductId() ?: ""
                        // Per-item prices use the same rule as the cart totals: NaN becomes 0.0,
                        // and any other value is stored as is.
                        eventProps[tag + CleverTapParam.SP.getMapKeyString()] =
                            if (!java.lang.Double.isNaN(product.getPrice()) && product.getPrice().isNotNull())
                                product.getPrice()
                            else
                                0.0
                        eventProps[tag + CleverTapParam.MRP.getMapKeyString()] =
                            if (!java.lang.Double.isNaN(product.getActualPrice()) && product.getActualPrice().isNotNull())
                                product.getActualPrice()
                            else 0.0
                        eventProps[tag + CleverTapParam.DISCOUNT.getMapKeyString()] =
                            if (!java.lang.Double.isNaN(product.getProductDiscount()) &&
                                product.getProductDiscount().isNotNull()
                            )
                                product.getProductDiscount()
                            else
                                0.0
                        eventProps[tag + CleverTapParam.BRAND.getMapKeyString()] = product.getBrandName() ?: ""
                        eventProps[tag + CleverTapParam.QTY.getMapKeyString()] = product.getQty()
                    } else if (product.isFreeSample()) {
                        // The isFree branch is tested first, so an item reporting both isFree and
                        // isFreeSample is recorded here as a free item, not as a sample.
                        val tag = CleverTapParam.SAMPLE_PRODUCT.getMapKeyString() + k++
                        eventProps[tag + CleverTapParam.NAME.getMapKeyString()] = product.getName() ?: ""
                        eventProps[tag + CleverTapParam.ID.getMapKeyString()] = product.getProductId() ?: ""
                        eventProps[tag + CleverTapParam.SP.getMapKeyString()] =
                            if (!java.lang.Double.isNaN(product.getPrice()) && product.getPrice().isNotNull())
                                product.getPrice()
                            else
                                0.0
                        eventProps[tag + CleverTapParam.MRP.getMapKeyString()] =
                            if (!java.lang.Double.isNaN(product.getActualPrice()) && product.getActualPrice().isNotNull())
                                product.getActualPrice()
                            else
                                0.0
                        eventProps[tag + CleverTapParam.DISCOUNT.getMapKeyString()] =
                            if (!java.lang.Double.isNaN(product.getProductDiscount()) &&
                                product.getProductDiscount().isNotNull()
                            )
                                product.getProductDiscount()
                            else
                                0.0
                        eventProps[tag + CleverTapParam.BRAND.getMapKeyString()] = product.getBrandName() ?: ""
                        eventProps[tag + CleverTapParam.QTY.getMapKeyString()] = product.getQty()
                    } else {
                        // Items that are neither free nor free samples count as paid products and
                        // use the PRODUCT prefix with their own counter l.
                        val tag = CleverTapParam.PRODUCT.getMapKeyString() + l++
                        eventProps[tag + CleverTapParam.NAME.getMapKeyString()] = product.getName() ?: ""
                        eventProps[tag + CleverTapParam.ID.getMapKeyString()] = product.getProductId() ?: ""
                        eventProps[tag + CleverTapParam.SP.getMapKeyString()] =
                            if (!java.lang.Double.isNaN(product.getPrice()) && product.getPrice().isNotNull())
                                product.getPrice()
                            else
                                0.0
                        eventProps[tag + CleverTapParam.MRP.getMapKeyString()] =
                            if (!java.lang.Double.isNaN(product.getActualPrice()) && product.getActualPrice().isNotNull())
                                product.getActualPrice()
                            else
                                0.0
                        eventProps[tag + CleverTapParam.DISCOUNT.getMapKeyString()] =
                            if (!java.lang.Double.isNaN(product.getProductDiscount()) &&
                                product.getProductDiscount().isNotNull()
                            )
                                product.getProductDiscount()
                            else
                                0.0
                        eventProps[tag + CleverTapParam.BRAND.getMapKeyString()] = product.getBrandName() ?: ""
                        eventProps[tag + CleverTapParam.QTY.getMapKeyString()] = product.getQty()
                    }
                }
            }
            // j ends one past the number of items that took the isFree branch. YES is therefore
            // stored when at least one such item was seen, and NO otherwise, including for a null
            // or empty item list.
            if (j > 1)
                eventProps[CleverTapParam.SAMPLE_SELECTED.getMapKeyString()] =
                    CleverTapParam.YES.getMapKeyString()
            else
                eventProps[CleverTapParam.SAMPLE_SELECTED.getMapKeyString()] =
                    CleverTapParam.NO.getMapKeyString()

            // Unlike productViewed and brandViewed, this map has no STORE key.
            eventProps[CleverTapParam.APP_VERSION.getMapKeyString()] = "3.8.3"
            eventProps[CleverTapParam.PLATFORM.getMapKeyString()] = CleverTapParam.ANDROID.getMapKeyString()
            return eventProps
        }

        /**
         * Builds a checkout map with the same keys and numbering as cartUpdated, but it stores the
         * cart and item values as they come, with no NaN-to-0.0 or null-to-empty defaults. A null
         * cart gives an empty map.
         */
        fun cartCheckout(context: Context?, cart: Cart?): HashMap<String, Any> {
            val eventProps = HashMap<String, Any>()
            if (cart != null) {
                val user = User.getInstance(context)
                if (user != null) {
                    eventProps[CleverTapParam.EMAIL.getMapKeyString()] =
                        user.getEmailAddress()
                    eventProps[CleverTapParam.CUSTOMER_ID.getMapKeyString()] =
                        CleverTapHelper.safeCustomerId(user)
                } else {
                    eventProps[CleverTapParam.EMAIL.getMapKeyString()] = ""
                    eventProps[CleverTapParam.CUSTOMER_ID.getMapKeyString()] = ""
                }
                eventProps[CleverTapParam.CART_TOTAL_ITEMS.getMapKeyString()] = cart.getItemCount()
                // NaN totals pass straight into the map here, where cartUpdated would write 0.0.
                eventProps[CleverTapParam.CART_SUBTOTAL.getMapKeyString()] = cart.getSubtotal()
                eventProps[CleverTapParam.CART_GRAND_TOTAL.getMapKeyString()] =
                    cart.getGrandTotal()
                eventProps[CleverTapParam.NET_SAVINGS.getMapKeyString()] = cart.getsavedtotal()
                eventProps[CleverTapParam.SHIP_CHARGE.getMapKeyString()] = cart.getShipping()
                eventProps[CleverTapParam.COUPON_APPLIED.getMapKeyString()] = cart.getCouponCode()
                eventProps[CleverTapParam.COUPON_DISCOUNT.getMapKeyString()] = cart.getDiscount()
                eventProps[CleverTapParam.REWARD_POINTS_DISCOUNT.getMapKeyString()] =
                    cart.getRewardPointsApplied().toString()
                // freeSampleSelected counts items that took the isFree branch, and
                // freeSampleCounter counts isFreeSample items. Both start at 1 so the first key
                // suffix is 1.
                var freeSampleSelected = 1
                var prodCounter = 1
                var freeSampleCounter = 1
                // The list size is read once into l, and each item is reached by index through
                // repeated getItemList() calls. The loop therefore assumes the list does not
                // change size while it runs.
                if (cart.getItemList() != null && cart.getItemList().size > 0) {
                    var i = 0
                    val l = cart.getItemList().size
                    while (i < l) {
                        val key: String
                        // Branch order matches cartUpdated: isFree, then isFreeSample, then paid.
                        // An item is therefore counted in exactly one category.
                        if (cart.getItemList()[i].isFree()) {
                            key = CleverTapParam.FREE_PRODUCT.getMapKeyString() + freeSampleSelected++
                            eventProps[key + CleverTapParam.NAME.getMapKeyString()] = cart.getItemList()[i].getName()
                            eventProps[key + CleverTapParam.ID.getMapKeyString()] = cart.getItemList()[i].getProductId()
                            eventProps[key + CleverTapParam.SP.getMapKeyString()] = cart.getItemList()[i].getPrice()
                            eventProps[key + CleverTapParam.MRP.getMapKeyString()] = cart.getItemList()[i].getActualPrice()
                            eventProps[key + CleverTapParam.DISCOUNT.getMapKeyString()] = cart.getItemList()[i].getProductDiscount()
                            eventProps[key + CleverTapParam.BRAND.getMapKeyString()] = cart.getItemList()[i].getBrandName()
                            eventProps[key + CleverTapParam.QTY.getMapKeyString()] = cart.getItemList()[i].getQty()
                        } else if (cart.getItemList()[i].isFreeSample()) {
                            key = CleverTapParam.SAMPLE_PRODUCT.getMapKeyString() + freeSampleCounter++
                            eventProps.put(key + CleverTapParam.NAME.getMapKeyString(), cart.getItemList()[i].getName())
                            eventProps.put(key + CleverTapParam.ID.getMapKeyString(), cart.getItemList()[i].getProductId())
                            eventProps.put(key + CleverTapParam.SP.getMapKeyString(), cart.getItemList()[i].getPrice())
                            eventProps.put(key + CleverTapParam.MRP.getMapKeyString(), cart.getItemList()[i].getActualPrice())
                            eventProps.put(key + CleverTapParam.DISCOUNT.getMapKeyString(), cart.getItemList()[i].getProductDiscount())
                            eventProps.put(key + CleverTapParam.BRAND.getMapKeyString(), cart.getItemList()[i].getBrandName())
                            eventProps.put(key + CleverTapParam.QTY.getMapKeyString(), cart.getItemList()[i].getQty())
                        } else {
                            key = CleverTapParam.PRODUCT.getMapKeyString() + prodCounter++
                            eventProps.put(key + CleverTapParam.NAME.getMapKeyString(), cart.getItemList()[i].getName())
                            eventProps.put(key + CleverTapParam.ID.getMapKeyString(), cart.getItemList()[i].getProductId())
                            eventProps.put(key + CleverTapParam.SP.getMapKeyString(), cart.getItemList()[i].getPrice())
                            eventProps.put(key + CleverTapParam.MRP.getMapKeyString(), cart.getItemList()[i].getActualPrice())
                            eventProps.put(key + CleverTapParam.DISCOUNT.getMapKeyString(), cart.getItemList()[i].getProductDiscount())
                            eventProps.put(key + CleverTapParam.BRAND.getMapKeyString(), cart.getItemList()[i].getBrandName())
                            eventProps.put(key + CleverTapParam.QTY.getMapKeyString(), cart.getItemList()[i].getQty())
                        }
                        i++
                    }
                }
                // As in cartUpdated, YES means at least one isFree item was recorded. With no
                // items, the flag is NO.
                if (freeSampleSelected > 1)
                    eventProps.put(CleverTapParam.SAMPLE_SELECTED.getMapKeyString(), CleverTapParam.YES.getMapKeyString())
                else
                    eventProps.put(CleverTapParam.SAMPLE_SELECTED.getMapKeyString(), CleverTapParam.NO.getMapKeyString())
                eventProps.put(CleverTapParam.APP_VERSION.getMapKeyString(), "3.8.3")
                eventProps.put(CleverTapParam.PLATFORM.getMapKeyString(), CleverTapParam.ANDROID.getMapKeyString())
            }
            return eventProps
        }

        /**
         * Records a card click. Every argument is stored as given under its own key, alongside the
         * user fields, version and platform.
         */
        fun cardClicked(
            context: Context?, cardName: String, cardId: String, cardType: String,
            deeplink: String
        ): HashMap<String, Any> {
            val user = User.getInstance(context)
            val eventProps = HashMap<String, Any>()

            if (user != null) {
                eventProps.put(CleverTapParam.EMAIL.getMapKeyString(), user.getEmailAddress())
                eventProps.put(CleverTapParam.CUSTOMER_ID.getMapKeyString(), CleverTapHelper.safeCustomerId(user))
            } else {
                eventProps.put(CleverTapParam.EMAIL.getMapKeyString(), "")
                eventProps.put(CleverTapParam.CUSTOMER_ID.getMapKeyString(), "")
            }
            eventProps.put(CleverTapParam.CARD_NAME.getMapKeyString(), cardName)
            eventProps.put(CleverTapParam.CARD_ID.getMapKeyString(), cardId)
            eventProps.put(CleverTapParam.CARD_TYPE.getMapKeyString(), cardType)
            eventProps.put(CleverTapParam.DEEPLINK.getMapKeyString(), deeplink)
            eventProps.put(CleverTapParam.APP_VERSION.getMapKeyString(), "3.8.3")
            eventProps.put(CleverTapParam.PLATFORM.getMapKeyString(), CleverTapParam.ANDROID.getMapKeyString())
            return eventProps
        }

        /**
         * Returns only identity, version, platform and store, with no event-specific fields. It
         * can be used when an event needs just the user context.
         */
        fun userDetails(context: Context?, storeId: String): HashMap<String, Any> {
            val user = User.getInstance(context)
            val eventProps = HashMap<String, Any>()

            if (user != null) {
                eventProps.put(CleverTapParam.EMAIL.getMapKeyString(), user.getEmailAddress())
                eventProps.put(CleverTapParam.CUSTOMER_ID.getMapKeyString(), CleverTapHelper.safeCustomerId(user))
            } else {
                eventProps.put(CleverTapParam.EMAIL.getMapKeyString(), "")
                eventProps.put(CleverTapParam.CUSTOMER_ID.getMapKeyString(), "")
            }
            eventProps.put(CleverTapParam.APP_VERSION.getMapKeyString(), "3.8.3")
            eventProps.put(CleverTapParam.PLATFORM.getMapKeyString(), CleverTapParam.ANDROID.getMapKeyString())
            eventProps.put(CleverTapParam.STORE.getMapKeyString(), storeId)
            return eventProps
        }

        /**
         * Returns a one-key map holding the name of the user's registration-status value. It
         * returns an empty map when there is no user, unlike the other builders, which fill empty
         * strings.
         */
        fun kycStatus(context: Context?): HashMap<String, Any> {
            val user = User.getInstance(context)
            val eventProps = HashMap<String, Any>()
            if (user != null) {
                eventProps.put(CleverTapParam.KYC_STATUS.getMapKeyString(), user.getNykaaDRegistrationStatus().name)
            }
            return eventProps
        }

        /**
         * Works like productViewed but for the pdp Product model. It adds product type, stock
         * status and child product id, and it stores the ScreenName value itself as the source. A
         * null product gives an empty map.
         */
        fun pdpProductViewed(
            context: Context?,
            product: com.fsn.nykaa.pdp.models.Product?,
            viewedFrom: AnalyticsManager.ScreenName,
            productType: String
        ): HashMap<String, Any> {
            val eventProps = HashMap<String, Any>()
            if (product != null) {
                val user = User.getInstance(context)
                if (user != null) {
                    eventProps.put(CleverTapParam.EMAIL.getMapKeyString(), user.getEmailAddress())
                    eventProps.put(CleverTapParam.CUSTOMER_ID.getMapKeyString(), CleverTapHelper.safeCustomerId(user))
                } else {
                    eventProps.put(CleverTapParam.EMAIL.getMapKeyString(), "")
                    eventProps.put(CleverTapParam.CUSTOMER_ID.getMapKeyString(), "")
                }
                eventProps.put(CleverTapParam.PRODUCT_TYPE.getMapKeyString(), productType)
                eventProps.put(CleverTapParam.PRODUCT_ID.getMapKeyString(), product.id)
                eventProps.put(CleverTapParam.PRODUCT_NAME.getMapKeyString(), product.name)
                // For a shades or size product, the product's own id is also stored as the child
                // product id. Other option types add no configuration or child id.
                if (product.getOptionType() == VariantOption.ShadesOption) {
                    eventProps.put(CleverTapParam.SHADE_CONFIGURATION.getMapKeyString(), product.childOptionSelected)
                    eventProps.put(CleverTapParam.CHILD_PRODUCT_ID.getMapKeyString(), product.id)
                } else if (product.getOptionType() == VariantOption.SizeOption) {
                    eventProps.put(CleverTapParam.SIZE_CONFIGURATION.getMapKeyString(), product.qty)
                    eventProps.put(CleverTapParam.CHILD_PRODUCT_ID.getMapKeyString(), product.id)
                }
                eventProps.put(CleverTapParam.SP.getMapKeyString(), product.finalPrice)
                eventProps.put(CleverTapParam.MRP.getMapKeyString(), product.price)

                // Stock status is always present for a non-null product and holds one of two fixed
                // key strings.
                if (product.isInStock)
                    eventProps.put(CleverTapParam.STOCK_STATUS.getMapKeyString(), CleverTapParam.IN_STOCK.getMapKeyString())
                else
                    eventProps.put(CleverTapParam.STOCK_STATUS.getMapKeyString(), CleverTapParam.OUT_OF_STOCK.getMapKeyString())

                // Indexing requires categoryIds to have at least three entries. A shorter list
                // makes this call throw instead of returning a map.
                eventProps.put(CleverTapParam.L1_CATEGORY.getMapKeyString(), product.categoryIds[0])
                eventProps.put(CleverTapParam.L2_CATEGORY.getMapKeyString(), product.categoryIds[1])
                eventProps.put(CleverTapParam.L3_CATEGORY.getMapKeyString(), product.categoryIds[2])


                // The rating is a Double here and becomes 0.0 when NaN.
                eventProps.put(CleverTapParam.RATING.getMapKeyString(), if (!java.lang.Double.isNaN(product.rating) && product.rating.isNotNull()) product.rating else 0.0)
                eventProps.put(CleverTapParam.NUMBER_OF_REVIEWS.getMapKeyString(), product.reviewCount)
                eventProps.put(CleverTapParam.SOURCE.getMapKeyString(), viewedFrom)
                eventProps.put(CleverTapParam.APP_VERSION.getMapKeyString(), "3.8.3")
                eventProps.put(CleverTapParam.PLATFORM.getMapKeyString(), CleverTapParam.ANDROID.getMapKeyString())
            }
            return eventProps
        }

        /**
         * The only builder that takes a plain count. It stores the count under CART_COUNT and the
         * version under APP_VERSION_CODE, with no user lookup.
         */
        fun cartCount(cartCount: Int): HashMap<String, Any> {
            val eventProps = HashMap<String, Any>()
            eventProps.put(CleverTapParam.CART_COUNT.getMapKeyString(), cartCount)
            eventProps.put(CleverTapParam.APP_VERSION_CODE.getMapKeyString(), "3.8.3")
            return eventProps
        }

        /**
         * Builds one text entry per paid cart item plus the bag total. Free items and free samples
         * are skipped, and they do not advance the numbering.
         */
        fun cartProducts(cart: Cart?): HashMap<String, Any> {
            val eventProps = HashMap<String, Any>()
            if (cart != null) {
                if (cart.getItemList() != null && cart.getItemList().size > 0) {
                    var prodCounter = 1
                    var i = 0
                    val l = cart.getItemList().size
                    while (i < l) {
                        // paid items only, fields joined with ";#$;"
                        if (!cart.getItemList().get(i).isFree() && !cart.getItemList()
                                .get(i).isFreeSample()
                        )
                            // The entry joins id, name, image URL, price and actual price. For
                            // example, id 42, name Lipstick, empty image, price 100.0 and actual
                            // price 120.0 give
                            // "42;#$;Lipstick;#$;PRODUCTIMAGE_URL;#$;100.0;#$;120.0". An empty or
                            // null image URL is replaced by the fixed text PRODUCTIMAGE_URL.
                            eventProps.put(
                                CleverTapParam.CART_PRODUCT.getMapKeyString() + prodCounter++,
                                StringBuilder().append(cart.getItemList().get(i).getProductId())
                                    .append(";#$;")
                                    .append(cart.getItemList().get(i).getName()).append(";#$;")
                                    .append(
                                        if (TextUtils.isEmpty(cart.getItemList().get(i).getImageUrl()))
                                            "PRODUCTIMAGE_URL"
                                        else
                                            cart.getItemList().get(i).getImageUrl()
                                    )
                                    .append(";#$;").append(cart.getItemList().get(i).getPrice())
                                    .append(";#$;").append(cart.getItemList().get(i).getActualPrice())
                                    .toString()
                            )
                        i++
                    }
                }
                // The bag total and version are added for any non-null cart, even one with no
                // items. A null cart leaves the map empty.
                eventProps.put(CleverTapParam.CART_TOTAL.getMapKeyString(), cart.getBagtotal())
                eventProps.put(CleverTapParam.APP_VERSION_CODE.getMapKeyString(), "3.8.3")
            }
            return eventProps
        }

        /**
         * Builds a search-results map from the tracker's keyword, result count and source. A null
         * tracker returns an empty map before the user lookup.
         */
        fun searchResults(context: Context?, tracker: SearchTracker?, storeId: String): HashMap<String, Any> {
            val eventProps = HashMap<String, Any>()
            if (tracker == null)
                return eventProps

            val user = User.getInstance(context)
            if (user != null) {
                eventProps.put(CleverTapParam.EMAIL.getMapKeyString(), user.getEmailAddress())
                eventProps.put(CleverTapParam.CUSTOMER_ID.getMapKeyString(), CleverTapHelper.safeCustomerId(user))
            } else {
                eventProps.put(CleverTapParam.EMAIL.getMapKeyString(), "")
                eventProps.put(CleverTapParam.CUSTOMER_ID.getMapKeyString(), "")
            }

            eventProps.put(CleverTapParam.KEYWORD.getMapKeyString(), tracker.getSearchWord())
            eventProps.put(CleverTapParam.NUMBER_OF_RESULTS.getMapKeyString(), tracker.getSearchResultCount())
            eventProps.put(CleverTapParam.SOURCE.getMapKeyString(), tracker.getFrom())
            eventProps.put(CleverTapParam.APP_VERSION.getMapKeyString(), "3.8.3")
            eventProps.put(CleverTapParam.PLATFORM.getMapKeyString(), CleverTapParam.ANDROID.getMapKeyString())
            eventProps.put(CleverTapParam.STORE.getMapKeyString(), storeId)

            // STATUS is TRUE only for a positive result count. Zero, or any negative count, stores
            // FALSE.
            if (tracker.getSearchResultCount() > 0)
                eventProps.put(CleverTapParam.STATUS.getMapKeyString(), CleverTapParam.TRUE.getMapKeyString())
            else
                eventProps.put(CleverTapParam.STATUS.getMapKeyString(), CleverTapParam.FALSE.getMapKeyString())
            return eventProps
        }

        /**
         * Stores only the chosen store and the version, with no user or platform fields.
         */
        fun storeSelected(store: String): HashMap<String, Any> {
            val eventProps = HashMap<String, Any>()
            eventProps.put(CleverTapParam.STORE_TYPE.getMapKeyString(), store)
            eventProps.put(CleverTapParam.APP_VERSION.getMapKeyString(), "3.8.3")
            return eventProps
        }
    }
}
