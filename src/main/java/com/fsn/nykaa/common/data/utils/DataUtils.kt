/*
 * Declares an abstract class whose only member is an empty companion object.
 */
package com.fsn.nykaa.common.data.utils

abstract class DataUtils {
    companion object
}
