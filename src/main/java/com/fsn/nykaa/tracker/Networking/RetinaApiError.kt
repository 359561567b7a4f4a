/*
 * An exception that carries an optional id and numeric code with its message.
 */
package com.fsn.nykaa.tracker.Networking

data class RetinaApiError(
    private var id: String? = null,
    private var code: Int = 0,
    override var message: String,
    override var cause: Throwable? = null,
) : Exception()
