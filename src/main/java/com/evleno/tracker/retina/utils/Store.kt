package com.evleno.tracker.retina.utils

internal enum class Store(val store: String) {
    FASHION("fashion"),
    NYKAA("beauty"),
    MAN("man"),
    SUPER_STORE("superstore");

    /**
     * Java callers see this as getStoreType().
     */
    @JvmName("getStoreType")
    fun getStoreType(): String = store
}
