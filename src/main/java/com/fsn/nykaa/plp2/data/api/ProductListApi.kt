package com.fsn.nykaa.plp2.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * PLP API for product listing.
 */
interface ProductListApi {

    /**
     * The leading slash resolves against the Retrofit base host, dropping any base path. The map
     * entries become query-string parameters.
     */
    @AdapterAnnotationB
    @GET("/app-api/index.php/products/list/v2")
    suspend fun getProductList(@QueryMap queryParams: Map<String, String>): BaseResponse<Any>

    /**
     * Fetches products from a fully resolved URL.
     *
     * @param pathUrl the resolved URL
     * @param queryParams query params passed alongside the URL
     */
    @AdapterAnnotationB
    @GET
    suspend fun getProductListByUrl(
        @Url pathUrl: String,
        @QueryMap queryParams: Map<String, String>
    ): BaseResponse<Any>

    /**
     * Same query-map shape as getProductList, but on the offer listing path.
     */
    @AdapterAnnotationB
    @GET("/app-api/index.php/products/list/offer/v2")
    suspend fun getOfferProductList(@QueryMap queryParams: Map<String, String>): BaseResponse<Any>

}
