/*
 * Exception with no message or fields, told apart only by its class.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

class NykaaDMyAccountAPIFailResponse: Exception()
