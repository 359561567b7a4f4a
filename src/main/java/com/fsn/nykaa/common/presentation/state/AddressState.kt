/*
 * Models the stages of an address fetch: idle, loading, loaded with possibly null AddressInfo, or
 * failed with an ApiError2.
 */
package com.fsn.nykaa.common.presentation.state

import com.fsn.nykaa.authentication.mobile_mapping.model.AddressInfo
import com.fsn.nykaa.common.network.errorhandling.ApiError2

/**
 * Sealed, so a when over AddressIdle, AddressLoading, AddressLoaded and AddressError is exhaustive.
 */
sealed class AddressState {
    object AddressIdle : AddressState() {
        /**
         * Matches any AddressIdle instance, not only this reference, so equality does not depend
         * on object identity.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is AddressIdle
        }

        /**
         * A fixed value that stays consistent with equals, since every equal AddressIdle gets the
         * same hash.
         */
        override fun hashCode(): Int {
            return -1863074376
        }

        override fun toString(): String {
            return "AddressIdle"
        }
    }

    object AddressLoading : AddressState() {
        /**
         * Matches any AddressLoading instance, like AddressIdle.equals.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is AddressLoading
        }

        /**
         * A fixed hash that agrees with the type-based equals above.
         */
        override fun hashCode(): Int {
            return -313988904
        }

        override fun toString(): String {
            return "AddressLoading"
        }
    }
    data class AddressLoaded(val addressInfo: AddressInfo?) : AddressState()
    data class AddressError(val error: ApiError2) : AddressState()
}
