/*
 * A parcelable, titled group of attributes with a slug; every field defaults to null.
 */
package com.fsn.nykaa.pdp.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductAttribute (
    var attributes: List<Attribute>?=null,
    var slug: String?=null,
    var title: String?=null
) : Parcelable
