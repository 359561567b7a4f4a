/*
 * Sends a list of product ids to the repository's fetchOffers and maps the reply to a Cart through
 * parseCartResponse. The ids are collected into a JSON array under "productIds" and flattened by
 * Gson into the parameter map, and the impersonation flag is added last.
 */
package com.fsn.nykaa.cart2.main.domain.usecase

import com.fsn.nykaa.cart2.main.domain.repository.CheckoutRepository
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.util.Logger
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

class FetchProductsUseCase(
    private val cartRepository: CheckoutRepository
) : BaseCartUseCase() {

    private val tag = FetchProductsUseCase::class.java.simpleName

    suspend fun fetchProducts(
        productIds: ArrayList<String>?,
        isRefresh: Boolean,
        impersonation: Boolean
    ): ApiResult<Cart> {
        val parameters = HashMap<String, String>()
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()

        try {
            // A null productIds is treated as an empty list, so the impersonation key is still
            // sent.
            for (id in productIds.orEmpty()) {
                jsonArray.put(id)
            }
            jsonObject.put("productIds", jsonArray)
            // The target is the raw HashMap class, so the productIds value comes back as a Gson
            // list, not a String.
            val paramsObject: HashMap<String, String> = Gson().fromJson(jsonObject.toString(), parameters.javaClass)
            parameters.putAll(paramsObject)
            // This is set after putAll, so no JSON key can replace it. Because it sits inside the
            // try, an exception earlier in the block sends the request without this key.
            parameters["impersonation"] = impersonation.toString()
        } catch (e: Exception) {
            Logger.logDebug(tag, "exception while creating jsonObject:- " + e.localizedMessage)
        }
        Logger.logDebug(tag, "invoke called with parameters:- $parameters")

        // isRefresh is passed on as the repository's isRetry flag.
        val response = cartRepository.fetchOffers(
            isRetry = isRefresh,
            responseParams = parameters
        )

        return parseCartResponse(response)
    }
}
