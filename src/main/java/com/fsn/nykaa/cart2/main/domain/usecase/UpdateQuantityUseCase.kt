/*
 * Sends one product's new quantity to the repository's applyOffer and maps the reply to a Cart
 * through parseCartResponse. The request is built like the add-to-cart one but without
 * trackingParam: a JSON items array is flattened by Gson into the string map, with impersonation
 * put in first.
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

class UpdateQuantityUseCase(
    private val cartRepository: CheckoutRepository
) : BaseCartUseCase() {

    private val tag = UpdateQuantityUseCase::class.java.simpleName

    suspend fun updateQuantity(
        productId: String?,
        qty: String?,
        isRefresh: Boolean,
        impersonation: Boolean
    ): ApiResult<Cart> {
        val parameters = HashMap<String, String>()
        val itemsArray = JSONArray()
        val item = JSONObject()
        val jsonObject = JSONObject()
        // Any exception in this block is only logged, and the request is sent with whatever
        // parameters holds so far, possibly without impersonation.
        try {
            item.put("productId", productId)
            // The key here is "qty", not "quantity", and a null qty is left out because org.json's
            // put removes null values.
            item.put("qty", qty)
            itemsArray.put(item)
            jsonObject.put("items", itemsArray)

            parameters["impersonation"] = impersonation.toString()
            // The target is the raw HashMap class, so the items value comes back as a Gson list,
            // not a String.
            val paramsObject: HashMap<String, String> = Gson().fromJson(jsonObject.toString(), parameters.javaClass)

            parameters.putAll(paramsObject)
        } catch (e: Exception) {
            Logger.logDebug(tag, "exception while creating jsonObject:- " + e.localizedMessage)
        }

        Logger.logDebug(tag, "invoke called with parameters:- " + parameters)

        // isRefresh is passed on as the repository's isRetry flag.
        val response = cartRepository.applyOffer(
            isRetry = isRefresh,
            responseParams = parameters
        )

        return parseCartResponse(response)
    }
}
