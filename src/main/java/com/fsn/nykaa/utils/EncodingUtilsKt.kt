/*
 * decodeBase64 decodes with the default Base64 flags, and decryptFun decodes a fixed literal and
 * reads the bytes as UTF-16. It returns an empty string when an UnsupportedEncodingException is
 * caught.
 */
package com.fsn.nykaa.utils

import android.util.Base64
import com.fsn.nykaa.util.Logger
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets

fun String.decodeBase64(): ByteArray =
    Base64.decode(this, Base64.DEFAULT)

fun decryptFun(): String {
    var decryptedValue = ""
    try {
        val decodedBytes = "null".decodeBase64()
        Logger.logDebug("Decryption", "DecryptedValue")
        decryptedValue = String(decodedBytes, StandardCharsets.UTF_16)
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }
    return decryptedValue
}
