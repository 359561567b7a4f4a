/*
 * Loads wallet transactions page by page, builds query parameters for whichever transaction API
 * the remote-config switch selects, and parses the reply into WalletTransactionsModel. The use
 * case keeps a page counter across calls, so one instance follows one list, and reset restarts it.
 */
package com.fsn.nykaa.wallet.domain.usecase

import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.wallet.data.api.WalletApiService
import com.fsn.nykaa.wallet.data.model.WalletTransactionsModel
import com.fsn.nykaa.wallet.domain.repository.WalletRepository
import com.google.gson.Gson
import org.json.JSONObject

class GetTransactionsUseCase(private val repository: WalletRepository) {

    companion object

    /**
     * Starts at -1 so the first increment yields page 0: a reset call asks for page 0, and the
     * next non-reset call asks for page 1.
     */
    private var page = -1

    suspend fun getTransactions(from: String, reset: Boolean): ApiResult<Any?> {
        val map = HashMap<String, String>()
        if (reset) page = -1

        page++
        if (!RemoteConfigHelper.isEnabled("ss_wallet_transaction_api_switch")) {
            map[WalletApiService.QueryParam.PAGE.param] = page.toString()
            map[WalletApiService.QueryParam.COUNT.param] = "20"
        } else {
            // With the switch on, only a size is sent; the page counter still advances but is not
            // sent.
            map[WalletApiService.QueryParam.SIZE.param] = "20"
        }
        if (from.isNotEmpty()) {
            map[WalletApiService.QueryParam.FROM.param] = from
        }
        map[WalletApiService.QueryParam.DOMAIN.param] = "nykaaD"
        val result = repository.updateWallet(map)
        return when (result) {
            is ApiResult.Success<*> -> {
                val jsonString = result.data.toJsonString()
                val gson = Gson()
                // A payload that is not a JSON object makes this constructor throw, and nothing
                // here catches it.
                val jsonObject = JSONObject(jsonString)
                // The transactions may be wrapped in a "data" object.
                val walletModel: WalletTransactionsModel = if (!jsonObject.has("data") || jsonObject.opt("data") == null) {
                    gson.fromJson(jsonString, WalletTransactionsModel::class.java)
                } else {
                    val internalJson = jsonObject.opt("data").toJsonString()
                    gson.fromJson(internalJson, WalletTransactionsModel::class.java)
                }

                // A full page means more transactions may follow.
                if (!RemoteConfigHelper.isEnabled("ss_wallet_transaction_api_switch")) {
                    // Set true only when exactly 20 items came back; for example, 13 items means
                    // the last page was reached.
                    walletModel.loadMore = !(walletModel.dataList.size != 20)
                } else {
                    walletModel.loadMore = !(walletModel.transactionDTOList.size != 20)
                }
                ApiResult.Success(walletModel)
            }
            is ApiResult.Failure -> result
        }

    }
}
