/*
 * Pairs a reason's text with a selected flag that can be changed in place.
 */
package com.fsn.nykaa.profile.delete.data.model

data class DeleteAccountReason (
    val reasonText: String,
    var isSelected: Boolean
    )
