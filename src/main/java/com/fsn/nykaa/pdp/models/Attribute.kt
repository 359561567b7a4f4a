/*
 * Nullable key/value pair, made Parcelable through Parcelize for Bundle passing.
 */
package com.fsn.nykaa.pdp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Attribute(
    var key: String? = null,
    var value: String? = null
) : Parcelable
