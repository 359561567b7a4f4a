package com.fsn.nykaa.whatsappmodel.presentation.ui

import android.content.Context

/**
 * What the WhatsApp opt-in screens ask the view model for: the shopper's current opt-in status,
 * or a new opt-in choice.
 */
sealed class WhatsappIntent {
    data class FetchStatusIntent(val mobile: String?, val context: Context?) : WhatsappIntent()

    data class UpdateStatusIntent(val optIn: Boolean) : WhatsappIntent()
}
