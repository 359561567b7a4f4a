package com.fsn.nykaa.firebase.firestore.model

import com.fsn.nykaa.firebase.firestore.FirestoreManager
import com.fsn.nykaa.util.Logger

/**
 * Only a holder for the companion extension and tag; never instantiated.
 */
abstract class LottieFileModel {
    companion object {
        private val TAG = LottieFileModel::class.java.simpleName

        /**
         * The callback runs once per fetch. It gets (null, null) when the document is missing,
         * either key is absent, or the fetch fails.
         */
        fun FirestoreManager.fetchLottieFiles(
            fileName: String,
            colorFileName: String,
            callback: (fileUrl: String?, colorHex: String?) -> Unit
        ) {
            splashLottieDocument.get()
                .addOnSuccessListener { snapshot ->
                    // Check if both the file and its color entry exist in the Firestore document
                    if (snapshot.exists() && snapshot.contains(fileName) && snapshot.contains(colorFileName)) {
                        Logger.logDebug(TAG, "file exists with fileName $fileName: ${snapshot.get(fileName) as? String}")
                        //If it exists
                        val fileUrl = snapshot.get(fileName) as? String
                        val colorHex = snapshot.get(colorFileName) as? String
                        // Pass the file URL back to the callback function
                        callback(fileUrl, colorHex)
                    } else {
                        Logger.logDebug(TAG, "file does not exist with fileName: ${fileName}")
                        // If the file does not exist, pass null back to the callback function
                        callback(null, null)
                    }
                }
                .addOnFailureListener { exception ->
                    // Handle failure to fetch the document
                    Logger.logError(TAG, "Error fetching file with fileName: ${fileName}", exception)
                    // Pass null back to the callback function
                    callback(null, null)
                }
        }

        fun getTag(): String {
            return TAG
        }
    }
}
