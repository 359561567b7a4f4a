package com.fsn.nykaa.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.activities.OfferLandingActivity
import com.fsn.nykaa.superstore.R
import kotlinx.coroutines.delay

/**
 * repeatWithDelay launches on the given lifecycleScope
 * and triggers an action intermittently for given count with specified delay
 */
fun repeatWithDelay(
    lifecycleScope: LifecycleCoroutineScope,
    repeatCount: Int,
    updateProgressBar: (count: Int) -> Unit,
    delayMillis: Long = 15
) {
    // launchWhenStarted suspends below STARTED and cancels on destroy, so updates pause while in
    // the background.
    lifecycleScope.launchWhenStarted {
        repeat(repeatCount) {
            // The delay comes before each update: repeatCount 10 at 15 ms calls back with 0 at 15
            // ms and with 9 at about 150 ms.
            delay(delayMillis)
            updateProgressBar(it)
        }
    }
}

/**
 * dpToPx is extension function for context
 * it will convert the dp into pixels
 */
fun Context.dpToPx(dp: Int): Int {
    val displayMetrics = resources.displayMetrics
    // Negative values are returned unchanged; 10 dp at density 2.75 rounds 27.5 up to 28 px.
    return if (dp >= 0) Math.round(dp * displayMetrics.density) else dp
}

/**
 * formatSafely is extension function for string format
 * it will prevent exception on format issues
 */
fun String.formatSafely(vararg args: Any?): String {
    return try {
        // On a bad pattern or argument mismatch the template is returned as-is; formatting uses
        // the default locale.
        String.format(this, *args)
    } catch (e:Exception){
        this
    }
}

fun Fragment.getFragmentColor(@ColorRes colorRes: Int) = requireContext().getColor(colorRes)

fun View.hide() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}
val Activity.isActivityAlive: Boolean
    get() = !isFinishing && !isDestroyed

val Fragment.isFragmentAlive: Boolean
    get() = requireActivity()?.isActivityAlive == true && isAdded

fun Context.openOfferLanding(url: String,
                             cartButtonVisibility: Boolean,
                             impersonationButtonVisibility: Boolean) {
    // When offline, only a toast is shown and nothing is opened.
    if (!NKUtils.isNetworkConnected(this)) {
        showToast(getString(R.string.connect_to_internet))
        return
    }

    val bundle = Bundle()
    bundle.putString("offer_url",url);
    bundle.putBoolean("cart_action_bar_button_visibility", cartButtonVisibility)
    bundle.putBoolean("impersonation_button_visibility", impersonationButtonVisibility)

    val intent = Intent(this, OfferLandingActivity::class.java)
    intent.putExtras(bundle)
    startActivity(intent)
}

/**
 * This method is to prevent app crash when user navigates twice
 * and Android Navigation Library throws an exception because of
 * mismatching in action and destination
 */
fun NavController.navigateSafely(direction: NavDirections) {
    // Navigates only if the current destination defines this action; otherwise, including a null
    // destination, the call does nothing.
    val action = currentDestination?.getAction(direction.actionId)
    if (action != null) {
        navigate(direction)
    }
}

/**
 * Applies the given text appearance style to this TextView
 */
fun TextView.setTextAppearanceCompat(context: Context, @StyleRes resourceId: Int) {
    // The single-argument setTextAppearance requires API 23.
    this.setTextAppearance(resourceId)
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * strike through the textview
 */
fun TextView.setStrikeThrough(doStrike: Boolean) {
    paintFlags = when (doStrike) {
        // Sets or clears only the strike-through bit, leaving other paint flags intact.
        true -> paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        false -> paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}

/**
 * Toast message on context
 */
fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
