/*
 * Decides what a WebView shows for an API error. With no handler, it loads a fixed remote error
 * page. With a handler that has a page URL, it loads that URL. Otherwise it fills a bundled HTML
 * template with the handler's title, image URL and message, each with a default, and loads the
 * result from the asset folder.
 */
package com.fsn.nykaa.common.network.errorhandling

import android.content.Context
import android.text.TextUtils
import android.webkit.WebView
import java.io.IOException

object ErrorPageLoader {
    /**
     * A present handler's code wins over the argument: statusCode 107 with a handler holding 500
     * gives false.
     */
    fun isStatusCode107(statusCode: Int, errorHandler: ErrorHandler?): Boolean {
        return if (errorHandler != null) {
            errorHandler.getErrorCode() == 107
        } else statusCode == 107
    }

    fun loadErrorPage(context: Context, webView: WebView, errorHandler: ErrorHandler?) {
        if (errorHandler != null) {
            // The local template is used only when the handler's page URL is empty.
            if (TextUtils.isEmpty(errorHandler.getPageUrl())) {
                val webPageTitle =
                    if (TextUtils.isEmpty(errorHandler.getTitle())) "Error" else errorHandler.getTitle()
                val webPageUrl =
                    if (TextUtils.isEmpty(errorHandler.getImageUrl())) "https://images.shop.example/media/ErrorLanding/PageNotFound.jpg" else errorHandler.getImageUrl()
                val webPageMessage =
                    if (TextUtils.isEmpty(errorHandler.getMessage())) "Something went wrong" else errorHandler.getMessage()
                var finalText = ""
                try {
                    val inputStream = context.assets.open("ApiErrorWebPage.html")
                    val buffer = ByteArray(inputStream.available())
                    inputStream.read(buffer)
                    inputStream.close()
                    finalText = String(buffer)
                    // Each replace swaps every occurrence of the placeholder word anywhere in the
                    // template text.
                    finalText = finalText.replace("WebPageTitle", webPageTitle)
                    finalText = finalText.replace("WebPageImageUrl", webPageUrl)
                    finalText = finalText.replace("WebPageMessage", webPageMessage)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Using the asset folder as the base URL lets relative links in the template
                // resolve to other bundled assets.
                webView.loadDataWithBaseURL(
                    "file:///android_asset/",
                    finalText,
                    "text/html",
                    "UTF-8",
                    null
                )
            } else {
                webView.loadUrl(errorHandler.getPageUrl())
            }
        } else {
            webView.loadUrl("https://images.shop.example/media/ErrorLanding/errorlandingpage.html")
        }
    }
}
