package com.fsn.nykaa.registration.data;

import kotlin.coroutines.Continuation;

/**
 * Both methods are compiled suspending calls; $completion receives the result whenever the call
 * suspends.
 */
public interface ShopAddressRepository {
    Object fetchShopAddress(Continuation $completion);

    Object saveShopAddress(ShopAddressRequest shopAddressRequest, Continuation $completion);
}
