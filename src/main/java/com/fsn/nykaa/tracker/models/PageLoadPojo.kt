/*
 * A Gson page descriptor whose four nullable fields map to snake_case JSON keys.
 */
package com.fsn.nykaa.tracker.models

import com.google.gson.annotations.SerializedName

data class PageLoadPojo(
    @SerializedName(value = "page_type")
    var pageType: String? = null,
    @SerializedName(value = "page_name")
    var pageName: String? = null,
    @SerializedName(value = "page_id")
    var pageId: String? = null,
    @SerializedName(value = "page_url")
    var pageUrl: String? = null
)
