/*
 * Key names for the common properties added to tracked events.
 */
package com.fsn.mixpanel

enum class CommonEventPropertiesConstant (val value: String) {
    IsLoggedIn("is_logged_in"),
    NykaaStore("store_id"),
    UserLanguage("user_language"),
    SourcePlatform("source_platform")

}
