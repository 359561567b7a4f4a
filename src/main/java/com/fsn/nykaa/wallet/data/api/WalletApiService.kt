package com.fsn.nykaa.wallet.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdaptResponse
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.a
import retrofit2.http.f
import retrofit2.http.o
import retrofit2.http.u
import retrofit2.http.y

/**
 * Both calls return an untyped BaseResponse<Any>, so callers must convert the payload themselves.
 */
interface WalletApiService {

    @AdaptResponse
    @f
    suspend fun getRequest(@y url: String,
                           @u params: Map<String, String>?): BaseResponse<Any>

    @AdaptResponse
    @o
    suspend fun postRequest(@y url: String,
                            @a bodyParams: Map<String, String>): BaseResponse<Any>


    /**
     * param holds the literal key string; renaming a constant leaves it unchanged.
     */
    enum class QueryParam( val param: String) {
        PAGE("page"),
        COUNT("count"),
        DOMAIN("domain"),
        FROM("from"),
        SIZE("size"),
        IS_REWARD_REQUIRED("isRewardRequired")
    }
}
