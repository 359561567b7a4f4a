/*
 * A factory with no state: each call returns a new ClevertapApiClient or a new
 * ClevertapEventRepoImpl.
 */
package com.fsn.nykaa.clevertap

import android.content.Context

object ClevertapProvider {

    fun createApiClient(context: Context): ClevertapApiClient {
        return ClevertapApiClient(context)
    }

    fun createRepository(clevertapApiClient: ClevertapApiClient):CleverTapEventSender{
        return ClevertapEventRepoImpl(clevertapApiClient)
    }
}
