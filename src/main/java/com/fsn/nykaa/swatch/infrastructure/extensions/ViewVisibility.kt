/*
 * Show a view, or hide it so it takes no layout space.
 */
package com.fsn.nykaa.swatch.infrastructure.extensions

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
