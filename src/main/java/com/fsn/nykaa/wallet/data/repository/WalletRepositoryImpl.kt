/*
 * Fetches wallet data from the API gateway on the IO dispatcher, choosing endpoint paths from
 * remote-config switches and turning any exception caught here into an ApiResult through
 * ErrorMapper. Each call resolves a full URL, lets the inherited prepareParamsWithBaseUrl work on
 * a query map, then sends a GET through WalletApiService. The two calls differ in whether the raw
 * response goes through getResult.
 */
package com.fsn.nykaa.wallet.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.wallet.data.api.WalletApiService
import com.fsn.nykaa.wallet.domain.repository.WalletRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WalletRepositoryImpl(
    private val walletApi: WalletApiService,
    private val networkHelper: UrlParamsProvider,
    sharedPreferences: SharedPreferences
) : BaseRepository(networkHelper, sharedPreferences), WalletRepository {

    /**
     * A dispatcher rather than a scope; withContext moves each call's network work onto the IO
     * pool.
     */
    private val coroutineScope = Dispatchers.IO

    // Builds the full gateway URL for the given API path.
    private fun resolveGatewayUrl(path: String): String {
        return networkHelper.buildBaseUrl(path, "api_gateway_url").build().toString()
    }

    /**
     * Requests vault parameters with user details. The map given to prepareParamsWithBaseUrl is
     * the caller's own, so anything it adds is written into the caller's map. The inner catch
     * covers getResult and logging, and the outer catch covers the request itself.
     */
    override suspend fun submitPayment(map: HashMap<String, String>): ApiResult<Any?> {
        return withContext(coroutineScope) {
            // The aggregator endpoint is used when the remote-config switch is on.
            val str = if (RemoteConfigHelper.isEnabled("ss_wallet_apis_aggregator_switch")) {
                resolveGatewayUrl("/superstore-aggregator/vault/system/info/getVaultParamsWithUserDetails")
            } else {
                resolveGatewayUrl("/vault/system/info/getVaultParamsWithUserDetails")
            }
            prepareParamsWithBaseUrl(str, "api_gateway_url", map)
            try {
                val vaultParams2 = walletApi.getRequest(str, map)
                try {
                    val apiResult = vaultParams2.getResult()
                    ResultLogger.log(apiResult)
                    apiResult
                } catch (e: Exception) {
                    ErrorMapper.map(e)
                }
            } catch (e2: Exception) {
                ErrorMapper.map(e2)
            }
        }
    }

    override suspend fun updateWallet(map: HashMap<String, String>): ApiResult<Any?> {
        return withContext(coroutineScope) {
            val str = if (RemoteConfigHelper.isEnabled("ss_wallet_apis_aggregator_switch")) {
                // There are four possible paths; for example, aggregator switch on and transaction
                // switch off gives the aggregator's plain transaction info path.
                if (!RemoteConfigHelper.isEnabled("ss_wallet_transaction_api_switch")) resolveGatewayUrl("/superstore-aggregator/vault/transaction/info") else resolveGatewayUrl("/superstore-aggregator/vault/transaction/info/getTransactionsForNykaaD")
            } else if (!RemoteConfigHelper.isEnabled("ss_wallet_transaction_api_switch")) resolveGatewayUrl("/vault/transaction/info") else resolveGatewayUrl("/vault/transaction/info/getTransactionsForNykaaD")

            // The caller's own values (its "nykaaD" domain among them) win over the gateway's.
            val hashMap2 = HashMap<String, String>()
            prepareParamsWithBaseUrl(str, "api_gateway_url", hashMap2)
            hashMap2.putAll(map)

            try {
                val walletApi = walletApi
                // Unlike submitPayment, the raw response is wrapped in Success without getResult
                // or logging.
                ApiResult.Success(walletApi.getRequest(str, hashMap2))
            } catch (e: Exception) {
                ErrorMapper.map(e)
            }
        }
    }
}
