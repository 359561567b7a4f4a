package com.fsn.nykaa.util.extension

/**
 * Returns `true` if there are any elements in this list that are not present in the given `compareList`.
 *
 * @param compareList The list to compare with.
 * @return `true` if there are any elements in this list that are not present in `compareList`, `false` otherwise.
 */
fun <T> List<T>.hasElementsNotIn(compareList: List<T>): Boolean {
    for (element in this) {
        // contains is a linear scan, so this costs O(n*m); an empty receiver always returns false.
        if (!compareList.contains(element)) {
            return true
        }
    }
    return false
}
