/*
 * Turns one product and quantity into the flat string map the cart repository takes, sends it
 * through refreshCart, and converts the reply into a Cart with the shared parseCartResponse. The
 * request is first built as nested JSON and then flattened by Gson into the parameter map.
 */
package com.fsn.nykaa.cart2.main.domain.usecase

import com.fsn.nykaa.cart2.main.domain.repository.CheckoutRepository
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.util.Logger
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

class AddToCartUseCase(
    private val cartRepository: CheckoutRepository
) : BaseCartUseCase() {

    private val tag = AddToCartUseCase::class.java.simpleName

    suspend fun addToCart(
        productId: String?,
        quantity: String?,
        isRefresh: Boolean,
        trackingParam: JSONObject?,
        impersonation: Boolean
    ): ApiResult<Cart> {
        val parameters = HashMap<String, String>()
        val itemsArray = JSONArray()
        val item = JSONObject()
        val jsonObject = JSONObject()
        // Any exception in this block, including from Gson, is only logged, and the request is
        // still sent with whatever parameters holds at that point.
        try {
            // org.json's put with a null value removes the key, so a null productId, quantity or
            // trackingParam is left out of the request.
            item.put("productId", productId)
            item.put("quantity", quantity)
            itemsArray.put(item)
            jsonObject.put("items", itemsArray)
            jsonObject.put("trackingParam", trackingParam)

            // Set before putAll, so a JSON key of the same name would replace it; the JSON here
            // holds only items and trackingParam.
            parameters["impersonation"] = impersonation.toString()
            // The target is the raw HashMap class, so nested values such as the items array come
            // back as Gson list and map objects, not as Strings.
            val paramsObject: HashMap<String, String> = Gson().fromJson(jsonObject.toString(), parameters.javaClass)

            parameters.putAll(paramsObject)
        } catch (e: Exception) {
            Logger.logDebug(tag, "exception while creating jsonObject:- " + e.localizedMessage)
        }

        Logger.logDebug(tag, "invoke called with parameters:- " + parameters)

        // isRefresh is passed on as the repository's isRetry flag.
        val response = cartRepository.refreshCart(
            isRetry = isRefresh,
            responseParams = parameters
        )

        return parseCartResponse(response)
    }
}
