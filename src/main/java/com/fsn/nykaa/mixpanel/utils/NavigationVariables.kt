package com.fsn.nykaa.mixpanel.utils

class NavigationVariables {
    /**
     * Fields start as empty strings, never null.
     */
    var previousPage: String = ""
    var currentPage: String = ""
    var sourceUrl: String = ""
    var destinationUrl: String = ""

    companion object {
        // Shared instance, created on first access.
        private lateinit var navigationVariables: NavigationVariables

        @JvmStatic
        val instance: NavigationVariables
            get() {
                // The instance is created on first read and reused after that, so every caller
                // shares the same page and URL fields.
                if (!::navigationVariables.isInitialized) {
                    navigationVariables = NavigationVariables()
                }
                return navigationVariables
            }
    }
}
