package com.evleno.tracker.retina.api

/**
 * The event server a client app sends to; each environment carries its own base URL, which ends
 * with "/" so endpoint paths can be appended to it.
 */
enum class RetinaEnvironmentConfig(val baseUrlForImpression: String) {
    Prod("https://retina.store.example/"),
    PreProd("https://retina-preprod.store.example/")
}
