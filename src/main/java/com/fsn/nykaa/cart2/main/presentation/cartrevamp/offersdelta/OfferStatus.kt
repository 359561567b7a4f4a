/*
 * Three offer states, each carrying a fixed integer code from 1 to 3.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta

enum class OfferStatus(val value: Int) {
    Applied(value = 1),
    Available(value = 2),
    NotApplicable(value = 3);

    companion object
}
