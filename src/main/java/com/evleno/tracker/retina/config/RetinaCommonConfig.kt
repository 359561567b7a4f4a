/*
 * Groups store, app, environment and SDK version strings into one mutable record.
 */
package com.evleno.tracker.retina.config

/**
 * Fields are nullable vars that default to empty strings, so an instance can be built bare and
 * filled in later.
 */
data class RetinaCommonConfig(
    var store:String? = "",
    var appName:String? = "",
    var currency:String? = "",
    var appVersion:String? = "",
    var appBuildNo:String? = "",
    var environment:String? = "",
    var nykaaVertical:String? = "",
    var appPackageName:String? = "",
    var nykaaNdnSdkVersion:String? = "",
    var nykaaExploreSdkVersion:String? = "",
    var retinaSdkVersion:String? = ""
)
