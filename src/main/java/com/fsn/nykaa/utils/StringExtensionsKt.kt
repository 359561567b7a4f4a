package com.fsn.nykaa.utils

/**
 * Capitalise the first letter of each new word
 */
fun capitalizeWords(str: String?): String? {
    // Null input gives null; splitting on single spaces keeps empty words between repeated spaces.
    if (str != null) {
        return str.split(" ").map {
            it.capitalize()
        }.joinToString(" ")
    }
    return null
}
