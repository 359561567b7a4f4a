/*
 * Helpers that attach the stored auth token to image requests and copy nullable text into an
 * edit-text widget. The JvmName annotation exposes these top-level functions to Java under the
 * class name ProfileUtils.
 */
@file:JvmName("ProfileUtils")

package com.fsn.nykaa.profile_section

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatImageView
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.R
import com.fsn.nykaa.widget.LayoutNykaaDEdittextWidget
import java.net.URLEncoder
import java.util.LinkedHashMap

private fun buildAuthHeaders(context: Context): Map<String, String> {
    val userPrefs = NKUtils.getUserPrefs(context)
    return LinkedHashMap<String, String>().apply {
        // The stored token falls back to an empty string when absent and is URL-encoded as UTF-8
        // before being placed after the "token " prefix.
        put(
            "Authorization", "token ${
                URLEncoder.encode(
                    userPrefs.getString(
                        "com.fsn.nykaa.model.objects.User.authToken",
                        ""
                    ), "UTF-8"
                )
            }"
        )
        put("Content-Type", "application/x-www-form-urlencoded")
    }
}

fun loadImage(imageView: AppCompatImageView, url: String?) {
    // Headers are built even when the url is empty, though they are only used when a load is
    // started.
    val headers = buildAuthHeaders(context = imageView.context)
    // A null or empty url starts no load, so the view keeps whatever image it already shows. The
    // default avatar is given for both drawable slots, and WEBP at quality 100 is requested with
    // no scaling.
    if (!url.isNullOrEmpty()) ImageLoader2.getInstance().loadImage(
        imageView,
        url,
        R.drawable.default_avatar,
        R.drawable.default_avatar,
        Bitmap.CompressFormat.WEBP,
        100,
        ImageScaleType.None,
        headers
    )
}
fun setWidgetText(widget: LayoutNykaaDEdittextWidget,value:String?) {
    // A null value leaves the widget's current text untouched rather than clearing it.
    if(value!=null)
    widget.binding.editText.setText(value)

}
