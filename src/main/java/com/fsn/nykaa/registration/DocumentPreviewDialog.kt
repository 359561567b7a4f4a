/*
 * Bottom sheet that previews a single document image, taken from a URL passed in through
 * newInstance. onCreateView reads the "url" and "requireHeader" arguments and loads the image into
 * the big image view only when the URL is non-empty. When headers are requested, it adds auth
 * headers built from the saved user prefs. onStart then sets the window to full width with wrapped
 * height.
 */
package com.fsn.nykaa.registration

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import com.fsn.imageloader.ImageLoader2
import com.fsn.imageloader.ImageScaleType
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.superstore.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.net.URLEncoder

class DocumentPreviewDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * The arguments bundle is the fragment's only input, so create the fragment here for
         * onCreateView to find both keys.
         */
        fun newInstance(imageUrl: String, isHeaderRequired: Boolean): DocumentPreviewDialog {
            val fragment = DocumentPreviewDialog()
            val args = Bundle()
            args.putString("url", imageUrl)
            args.putBoolean("requireHeader", isHeaderRequired)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTheme(): Int = R.style.CustomCABDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.preview_layout, container, false)

        // The title bar is dropped here, before the fragment's view becomes the dialog's content.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val imageUrl = arguments?.getString("url", "")?:""
        val isHeaderRequired = arguments?.getBoolean("requireHeader", false)?:false
        // An empty URL leaves the image view as it is laid out, and no load starts.
        if (imageUrl.isNotEmpty()) {
            val image: AppCompatImageView = view.findViewById(R.id.bigImageView) as AppCompatImageView
            val commonHeadersMap: Map<String, String>? = if(isHeaderRequired) getHeaders() else null
            loadImage(imageUrl, image, commonHeadersMap)
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, so the dialog window exists; the width fills the screen and
        // the height wraps the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Authorization is "token " followed by the URL-encoded saved auth token; a missing token
     * falls back to an empty string before encoding. The content type is set to form-encoded.
     */
    private fun getHeaders(): Map<String, String> {
        val commonHeadersMap = mutableMapOf<String, String>()
        val encodedAuth = URLEncoder.encode(NKUtils.getUserPrefs(requireContext()).getString("com.fsn.nykaa.model.objects.User.authToken", ""), "UTF-8")
        val authData = "token $encodedAuth"
        commonHeadersMap["Authorization"] = authData
        commonHeadersMap.set("Content-Type", "application/x-www-form-urlencoded")
        return commonHeadersMap
    }

    private fun loadImage(imageUrl: String, image: AppCompatImageView, commonHeadersMap: Map<String, String>?) {
        // A null or empty map takes the overload without headers. Both calls pass the splash icon
        // in both drawable slots, WEBP and 90.
        if(commonHeadersMap.isNullOrEmpty()){
            ImageLoader2.getInstance().loadImage(image, imageUrl, R.drawable.ic_splash_icon, R.drawable.ic_splash_icon, Bitmap.CompressFormat.WEBP, 90, ImageScaleType.None)
        }else{
            ImageLoader2.getInstance().loadImage(image, imageUrl, R.drawable.ic_splash_icon, R.drawable.ic_splash_icon, Bitmap.CompressFormat.WEBP, 90, ImageScaleType.None, commonHeadersMap)
        }
    }
}
