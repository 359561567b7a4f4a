package com.evleno.tracker.retina.api

import com.google.gson.JsonElement
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface RetinaApiCallInterface {

    /**
     * Posts one batch body ({"common_fields": {...}, "events": [...]}) to the full events URL.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun postSpImpression(@Url url: String, @Body requestBody: String): Flowable<JsonElement>
}
