/*
 * Sealed intent with one case, a request to load earning data.
 */
package com.fsn.nykaa.loyalty.presentation

sealed class EarningDataIntent {
    data object GetEarningDataIntent : EarningDataIntent()
}
