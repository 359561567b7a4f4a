/*
 * Suspending calls that load and save a shop address; each result is wrapped in ApiResult and
 * returned through the Kotlin Continuation.
 */
package com.fsn.nykaa.registration.data;

import com.fsn.nykaa.nykaa_networking.dto.ApiResult;
import com.fsn.nykaa.registration.network.Response;

import kotlin.coroutines.Continuation;

public interface ShopAddressRepository {
    Object fetchShopAddress(Continuation<? super ApiResult<Response>> $completion);

    Object saveShopAddress(ShopAddressRequest shopAddressRequest, Continuation<? super ApiResult<Object>> $completion);
}
