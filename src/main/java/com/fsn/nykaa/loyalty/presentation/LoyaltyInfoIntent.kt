/*
 * Intents for loading loyalty info, resetting it, or loading it narrowed to given brands.
 */
package com.fsn.nykaa.loyalty.presentation

sealed class LoyaltyInfoIntent {
    data object GetLoyaltyInfoIntent : LoyaltyInfoIntent()
    data object SendResetLoyaltyInfoIntent : LoyaltyInfoIntent()

    /**
     * Fields match the parameters of FilteredLoyaltyInfoUseCase.invoke.
     */
    data class GetFilteredLoyaltyInfoIntent(
        val brandIds: ArrayList<String>,
        val filterActiveOffers: Boolean
    ) : LoyaltyInfoIntent()
}
