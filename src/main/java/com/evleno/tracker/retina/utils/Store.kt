/*
 * Maps each store constant to its type string.
 */
package com.evleno.tracker.retina.utils

enum class Store(val store: String) {
    FASHION("fashion"),
    NYKAA("beauty"),
    MAN("man"),
    SUPER_STORE("superstore");

    val storeType: String
        get() = store
}
