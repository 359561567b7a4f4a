/*
 * Declares two suspending wallet calls that each take a map of string fields and return an
 * ApiResult.
 */
package com.fsn.nykaa.wallet.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface WalletRepository {
    suspend fun updateWallet(map: HashMap<String, String>): ApiResult<Any?>

    suspend fun submitPayment(map: HashMap<String, String>): ApiResult<Any?>
}
