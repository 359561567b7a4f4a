/*
 * State holder for a title, counter, button label, enabled and loading flags.
 */
package com.fsn.nykaa.registration.data

data class ActivityUpdater(
    var title: String = "",
    var counter: String = "",
    val isButtonEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val buttonText: String = ""
)
