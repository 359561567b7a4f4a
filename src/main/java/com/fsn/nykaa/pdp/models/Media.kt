/*
 * Gson model whose single url is read from the JSON key "0".
 */
package com.fsn.nykaa.pdp.models

import com.google.gson.annotations.SerializedName

data class Media(
    @SerializedName("0")
    val url: String?= null
)
