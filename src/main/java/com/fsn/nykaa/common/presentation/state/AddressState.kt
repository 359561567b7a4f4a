package com.fsn.nykaa.common.presentation.state

import com.fsn.nykaa.authentication.mobile_mapping.model.AddressInfo
import com.fsn.nykaa.common.network.errorhandling.ApiError2

/**
 * Sealed, so a when over Idle, Loading, BulkUserResponseState and Error is exhaustive.
 */
sealed class AddressState {
    object Idle : AddressState() {
        override fun equals(other: Any?): Boolean {
            // An object has one instance, so this matches any Idle reference.
            return this === other || other is Idle
        }

        override fun hashCode(): Int {
            // A fixed constant keeps hashCode consistent with equals for the single instance.
            return -1863074376
        }

        override fun toString(): String {
            return "Idle"
        }
    }

    object Loading : AddressState() {
        override fun equals(other: Any?): Boolean {
            return this === other || other is Loading
        }

        override fun hashCode(): Int {
            return -313988904
        }

        override fun toString(): String {
            return "Loading"
        }
    }
    /**
     * addressInfo may be null; a null still counts as a response state.
     */
    data class BulkUserResponseState(val addressInfo: AddressInfo?) : AddressState()
    data class Error(val error: ApiError2) : AddressState()
}
