package com.fsn.nykaa.mixpanel.utils

class NavigationVariables {
    /**
     * Fields start as empty strings, never null.
     */
    var previousPage: String = ""
    var currentPage: String = ""
    var sourceUrl: String = ""
    var destinationUrl: String = ""

    /** The listing's site navigation (its page) and sub-navigation (the page detail). */
    var siteNavigation: String = ""
    var siteSubNavigation: String = ""

    fun setPage(page: String) {
        siteNavigation = page
    }

    fun setPageDetail(pageDetail: String) {
        siteSubNavigation = pageDetail
    }

    /** The category breadcrumb is the category reached (the destination url). */
    fun updateCategoryBreadcrumb(breadcrumb: String) {
        destinationUrl = breadcrumb
    }

    companion object {
        // Shared instance, created on first access.
        private lateinit var navigationVariables: NavigationVariables

        @JvmStatic
        @get:JvmName("sharedInstance")
        val instance: NavigationVariables
            get() {
                // The instance is created on first read and reused after that, so every caller
                // shares the same page and URL fields.
                if (!::navigationVariables.isInitialized) {
                    navigationVariables = NavigationVariables()
                }
                return navigationVariables
            }

        @JvmStatic
        fun getInstance(): NavigationVariables = instance
    }
}
