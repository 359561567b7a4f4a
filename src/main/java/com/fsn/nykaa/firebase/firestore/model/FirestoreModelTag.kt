/*
 * Exposes this class's simple name as a logging tag through its companion.
 */
package com.fsn.nykaa.firebase.firestore.model

abstract class FirestoreModelTag {
    companion object {
        private val TAG = FirestoreModelTag::class.java.simpleName
        fun getTag(): String {
            return TAG
        }
    }
}
