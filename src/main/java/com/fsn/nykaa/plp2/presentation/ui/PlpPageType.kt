/*
 * Page types for the listing screen, each carrying a fixed integer value.
 */
package com.fsn.nykaa.plp2.presentation.ui

enum class PlpPageType(val value: Int) {
    Unknown(1),
    PLP(2),
    BUY_AGAIN(3);

    companion object
}
