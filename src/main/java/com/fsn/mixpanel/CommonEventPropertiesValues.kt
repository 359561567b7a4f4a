/*
 * Fixed value sent under the source platform key.
 */
package com.fsn.mixpanel

enum class CommonEventPropertiesValues constructor(val value: String) {

    Platform("Android")
}
