package com.fsn.nykaa.hometabs.domain.model

/**
 * The letter (or "#" group) that heads a run of brands in the sectioned brand list.
 */
data class AlphabeticHeader(
    val text: String
)
