/*
 * Holds stand-alone helpers for file storage in the app's private files directory, impersonation
 * status kept in user preferences, snackbars, coach marks, tooltips, unit conversion and small
 * list and number formatting. saveImpersonationStatus writes JSON under a preference key, and
 * buildImpersonationIntent reads that same key back into a broadcast that openDishaApp sends. The
 * coach mark builders return lists of configs, while showCoachMark and showBlockingCoachMark build
 * and show a single popup. Apart from that key, the helpers keep no shared state, and each takes
 * its Context or View as an argument.
 */
@file:JvmName("UtilsKt")

package com.fsn.nykaa.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.api.errorhandling.ApiError2
import com.fsn.nykaa.checkout_v2.models.data.OrderDetailData
import com.fsn.nykaa.dishaDataSync.ImpersonationStatus
import com.fsn.nykaa.firebase.CrashlyticsLogger
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.swatch.widget.coachmark.CoachMark
import com.fsn.nykaa.swatch.widget.coachmark.CoachMarkConfig
import com.fsn.nykaa.swatch.widget.coachmark.CoachMarkPopup
import com.fsn.nykaa.swatch.widget.coachmark.Placement
import com.fsn.nykaa.swatch.widget.tooltip.Tooltip
import com.fsn.nykaa.util.Logger
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import org.json.JSONObject

/**
 * Only one exact trailing ".0" is removed: "10.0" becomes "10", while "1.50" and "5" come back
 * unchanged.
 */
fun stripDecimalSuffix(value: String): String {
    return value.removeSuffix(".0")
}

/**
 * Writing replaces any existing file of that name. A null content writes nothing and only logs a
 * trace, and an IOException is logged and not rethrown.
 */
fun writeFileText(context: Context, fileName: String, content: String?) {
    val file = File(context.filesDir, fileName)
    if (content != null) {
        try {
            file.writeText(content)
        } catch (e: IOException) {
            Logger.logError("Utils", "Error writing to file: $fileName", e)
        }
    } else {
        Logger.logTrace("Utils", "Content is null, not writing to file: $fileName")
    }
}

fun saveImpersonationStatus(
    context: Context?,
    isImpersonation: Boolean,
    cart: Cart?
) {
    // The status is written only when NKUtils reports an impersonated user; otherwise the
    // preferences are left untouched.
    if (NKUtils.isImpersonatedUser(context)) {
        val userPrefs = NKUtils.getUserPrefs(context)
        val sharedPreferencesEdit = userPrefs.edit()

        val gsonInstance = Gson()
        // Without a cart the default ImpersonationStatus is stored, so the isImpersonation
        // argument is ignored in that case.
        val ImpersonationStatusData = if (cart != null) {
            ImpersonationStatus(isImpersonation, cart)
        } else {
            ImpersonationStatus()
        }
        val userImpersonationStatusJson =
            gsonInstance.toJson(ImpersonationStatusData)
        // This key must match the one read by buildImpersonationIntent, which forwards the stored
        // JSON.
        sharedPreferencesEdit
            .putString("com.fsn.nykaa.user.impersonation.status", userImpersonationStatusJson)
        // apply() commits the edit asynchronously, so a read right after this call goes through
        // the in-memory preferences.
        sharedPreferencesEdit.apply()
    }

}

fun showCustomSnackbar(
    view: View,
    message: String,
    layoutResId: Int,
    textViewId: Int
) {
    // The snackbar text stays empty because the message is shown in the inflated custom layout
    // instead.
    val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT).setAnchorView(view)
    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    val customView: View =
        LayoutInflater.from(view.context).inflate(layoutResId, null)
    val tvText = customView.findViewById<AppCompatTextView>(textViewId)

    // The background is cleared and padding zeroed so that only the custom layout's own styling is
    // visible.
    snackbar.view.setBackgroundColor(Color.TRANSPARENT)
    snackbarLayout.setPadding(0, 0, 0, 0)
    // If textViewId is not found in the inflated layout, the message is silently dropped.
    tvText?.text = message
    // Index 0 places the custom view before the snackbar's default children inside its layout.
    snackbarLayout.addView(customView, 0)
    snackbar.show()
}

fun showToast(context: Context?, message: String?) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/**
 * The model is changed in place and the same instance is returned; an empty offer list returns at
 * once.
 */
fun sortSuperstoreOffersFirst(loyaltyModel: LoyaltyModel): LoyaltyModel {
    if (loyaltyModel.activeOffers.isEmpty()) {
        return loyaltyModel
    }

    // partition keeps the original order inside each group, so [A brand, B superstore, C brand, D
    // superstore] becomes [B, D, A, C].
    val (superstoreOffers, nonSuperstoreOffers) = loyaltyModel.activeOffers.partition {
        it.offerLevel == "SUPERSTORE"
    }

    loyaltyModel.activeOffers = superstoreOffers + nonSuperstoreOffers
    return loyaltyModel
}

/**
 * The timestamp is read as milliseconds since the epoch and formatted in the device's default time
 * zone, with two-digit day, English month abbreviation and four-digit year.
 */
fun formatDate(timestamp: Long): String {
    val date = Date(timestamp)
    val formatter = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
    return formatter.format(date)
}

fun parseCart(CartProceedData: String): Cart {
    val gson = Gson()
    val type = object : TypeToken<Cart>() {}.type
    // An empty string yields a fresh Cart instead of being handed to Gson; malformed JSON makes
    // Gson throw.
    return if (CartProceedData == "") Cart() else gson.fromJson(CartProceedData, type)

}

fun showCoachMark(
    view: View,
    title: String,
    description: String
) {

    // Declared before the listener so the listener's callbacks can reach the popup, which is
    // assigned only after the builder runs.
    var coachMark: CoachMark? = null

    val coachMarkModel = CoachMarkConfig().apply {
        this.title = title
        body = description
        yOffset = ContextCompat.getColor(view.context, R.color.color_coachmark_bg)
        height = ContextCompat.getColor(view.context, R.color.color_white_72)
        width = ContextCompat.getColor(view.context, R.color.white)
        setDismissOnTouch(false)
        visible = true

    }

    val listener = object : CoachMark.StepChangeListener {
        override fun onStepShown() {
            coachMark?.dismiss()
        }

        override fun onStepChanged(nykaaCoachMarkModel: CoachMarkConfig) {
            coachMark?.dismiss()
        }

        override fun onStepDismissed() {
            // Do nothing
        }

    }

    // The pointer points toward the bottom, and the tint uses the same coach mark background color
    // as the config.
    coachMark = CoachMarkPopup.Builder(view.context, view, coachMarkModel, listener)
        .setTintColor(
            ContextCompat.getColor(
                view.context, R.color.color_coachmark_bg
            )
        ).setPointerDirection(Placement.BOTTOM).build()

    coachMark?.show()
}

fun showBlockingCoachMark(
    viewToBlock: View,
    view: View,
    title: String,
    description: String,
    activity: Activity,
    lifecycle: Lifecycle
) {

    var coachMark: CoachMark? = null

    val coachMarkModel = CoachMarkConfig().apply {
        this.title = title
        body = description
        yOffset = ContextCompat.getColor(view.context, R.color.color_coachmark_bg)
        height = ContextCompat.getColor(view.context, R.color.color_white_72)
        width = ContextCompat.getColor(view.context, R.color.white)
        setDismissOnTouch(false)
        visible = true

    }

    // Unlike showCoachMark, a step change also calls hide() on viewToBlock before dismissing the
    // popup.
    val listener = object : CoachMark.StepChangeListener {
        override fun onStepShown() {
            coachMark?.dismiss()
        }

        override fun onStepChanged(nykaaCoachMarkModel: CoachMarkConfig) {
            viewToBlock.hide()
            coachMark?.dismiss()
        }

        override fun onStepDismissed() {
            // Do nothing
        }

    }

    coachMark = CoachMarkPopup.Builder(view.context, view, coachMarkModel, listener)
        .setTintColor(
            ContextCompat.getColor(
                view.context, R.color.color_coachmark_bg
            )
        ).setPointerDirection(Placement.BOTTOM).build()

    // Show only once the window is laid out and the screen is still started
    activity.window?.decorView?.rootView?.post {
        // The lifecycle check stops the popup from opening if the screen stopped before the posted
        // block ran. If the window or decor view is null, nothing is posted and the popup is never
        // shown.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            coachMark?.show()
        }
    }

}

/**
 * The result is truncated, not rounded: 10 dp at density 2.625 gives 26.25 and returns 26 pixels.
 */
fun dpToPixels(dp: Float, context: Context): Int {
    return context.resources.dpToPixelsWithResources(dp)
}

private fun Resources.dpToPixelsWithResources(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        displayMetrics
    ).toInt()
}

/**
 * Only names directly in the app's private files directory are matched, and the match is exact.
 */
fun fileExists(context: Context, fileName: String): Boolean {
    return context.fileList().contains(fileName)
}

/**
 * Each item's brandIds is a comma-separated string; entries are trimmed and blanks dropped, so
 * "12, 15,,12" adds 12 and 15 once each. The HashSet makes the order of the returned list
 * unspecified.
 */
fun getDistinctBrandIds(orderDetailData: OrderDetailData): ArrayList<String> {
    val brandIds = HashSet<String>()
    for (item in orderDetailData.orderItemList) {
        val itemBrandIds =
            item.brandIds.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        brandIds.addAll(itemBrandIds)
    }
    return ArrayList(brandIds)
}

fun getOfferBrandIds(activeBrandOffer: LoyaltyModel.ActiveOffer): ArrayList<String> {
    val brandIds = HashSet<String>()
    // The ids are joined and then split again, so a single brandId holding "3,4" adds two ids, 3
    // and 4; duplicates collapse in the set.
    val offerBrandIds = activeBrandOffer.brandData
        .map { it.brandId }
        .joinToString(",")
        .split(",").map { it.trim() }.filter { it.isNotEmpty() }
    brandIds.addAll(offerBrandIds)
    return ArrayList(brandIds)
}

/**
 * Below 1000 the raw number is used: 999 gives "999", 1500 gives "1.5k", 9999 rounds to "10.0k",
 * and 12345 gives "12k". Negative counts take the first branch.
 */
fun formatCount(count: Int): String {
    return when {
        count < 1000 -> count.toString()
        count < 10000 -> String.format("%.1fk", count / 1000.0)
        else -> String.format("%.0fk", count / 1000.0)
    }
}

/**
 * A null context returns an empty Intent with no action or extras.
 */
fun buildImpersonationIntent(context: Context?): Intent {
    context?.let {
        val sharedPreferences =
            NKUtils.getUserPrefs(it)

        val storedStatus = sharedPreferences.getString(
            "com.fsn.nykaa.user.impersonation.status",
            null
        )
        // When nothing has been saved yet, the default ImpersonationStatus is converted to JSON so
        // the broadcast always carries a status.
        val impersonationStatusJson: JSONObject =
            if (storedStatus != null)
                JSONObject(storedStatus)
            else
                JSONObject(ImpersonationStatus().toJsonString())


        val impersonationStatus = Intent().apply {
            // The status travels as a JSON string extra under the same key used in preferences.
            action = "com.fsn.nykaa.superstore.DataSync"
            putExtra(
                "com.fsn.nykaa.user.impersonation.status",
                impersonationStatusJson.toJsonString()
            )
        }
        return impersonationStatus
    } ?: return Intent()
}

/**
 * Returns 0 when the file is missing, otherwise the last-modified time in milliseconds since the
 * epoch.
 */
fun getFileLastModified(context: Context, fileName: String): Long {
    val file = File(context.filesDir, fileName)
    return if (file.exists()) {
        file.lastModified()
    } else {
        0L
    }
}

/**
 * Values 0 to 4 map to fixed names; any other value yields an empty string.
 */
fun milestoneName(milestone: Int) = when (milestone) {
    0 -> "notAchieved"
    1 -> "milestone1"
    2 -> "milestone2"
    3 -> "milestone3"
    4 -> "milestone4"
    else -> ""
}

fun findProductById(
    products: ArrayList<Product>?,
    selectedVariantId: String
): Product? {
    // Returns the first product whose id equals selectedVariantId, or null when the list is null
    // or has no match.
    return products?.find { it.id.equals(selectedVariantId) }
}

/**
 * The tooltip is built but not shown here; it ignores outside touches and hides itself after 5000
 * ms.
 */
fun buildTooltip(context: Context, view: View, text: String, placement: Int, margin: Int): Tooltip =
    Tooltip.TooltipBuilder(context)
        .anchor(view)
        .text(text)
        .setTextColor(ContextCompat.getColor(context, R.color.white))
        .setBackgroundColor(ContextCompat.getColor(context, R.color.color_coachmark_bg))
        .setBorderColor(ContextCompat.getColor(context, R.color.color_coachmark_bg))
        .placement(placement)
        .cancelable(false)
        .autoHide(true)
        .duration(5000L)
        .margin(margin)
        .build()

/**
 * Same styling and timing as buildTooltip, but the listener objects forward dismiss and show
 * events to the given lambdas.
 */
fun showTooltip(
    context: Context,
    view: View,
    text: String,
    placement: Int,
    margin: Int,
    onDismiss: () -> Unit,
    onShow: () -> Unit
): Tooltip =
    Tooltip.TooltipBuilder(context).apply {
        setAnchor(view)
        setText(text)
        setPlacement(placement)
        setMargin(margin)
        setCancelable(false)
        setAutoHide(true)
        setDuration(5000L)

        setTextColor(ContextCompat.getColor(context, R.color.white))
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_coachmark_bg))
        setBorderColor(ContextCompat.getColor(context, R.color.color_coachmark_bg))

        setOnDismiss(object : Tooltip.TooltipDismissListener {
            override fun onDismiss(tooltip: Tooltip) {
                onDismiss()
            }
        })

        setOnShow(object : Tooltip.TooltipShowListener {
            override fun onShow(tooltip: Tooltip) {
                onShow()
            }
        })
    }.build()

fun percentOfScreenWidth(context: Context, percent: Int): Int {
    val widthPx = context.resources.displayMetrics.widthPixels // full screen width
    // For a 1080 px wide display and 30 percent this is 324; fractions are truncated.
    return (widthPx * percent * 0.01).toInt()
}

fun <T> hasIntersection(array1: ArrayList<T>, array2: ArrayList<T>): Boolean {
    // Elements are compared with equals, and duplicates make no difference because both sides end
    // up as sets.
    return array1.intersect(array2.toSet()).isNotEmpty()
}

fun logErrorIfNull(
    eventName: String?,
    requestId: String?,
    context: JSONObject?,
    params: String?,
    error: ApiError2?
) {
    // A single fixed message is logged if any one of the five arguments is null; nothing happens
    // when all are present.
    if (eventName == null || requestId == null || params == null || context == null || error == null) {
        CrashlyticsLogger.log("CartProductGroupedAdapterRevamp.onError: ")
    }
}

fun openDishaApp(context: Context?, activity: Activity?) {
    val sharedPreferences = NKUtils.getUserPrefs(context)
    val impersonationTaskId = NKUtils
        .getImpersonationPrefs(context)
        .getInt("com.fsn.nykaa.user.impersonated.task.id", 0)
    // The disha flag defaults to true when missing, and a stored task id of 0 means no task is
    // remembered, which falls through to launching the app.
    var launchClientApp =
        sharedPreferences.getBoolean("com.fsn.nykaa.disha.active", true) && impersonationTaskId != 0
    if (launchClientApp) {
        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val intent = Intent().apply {
            action = "com.fsn.nykaa.disha.ACTION_SEND_DATA"
            // The current activity's task id is sent so the receiver can return to this task.
            putExtra("taskID", activity?.taskId)
        }
        activity?.sendBroadcast(intent)

        am.moveTaskToFront(impersonationTaskId, 0, null)
    } else {
        // If the package is not installed, getLaunchIntentForPackage returns null and nothing is
        // started.
        val launchIntent = context?.packageManager?.getLaunchIntentForPackage(
            "com.fsn.nykaa.disha"
        )
        launchIntent?.let {
            if (context != null) {
                ContextCompat.startActivity(context, launchIntent, null)
            }
        }
    }
    // In both branches the current impersonation status is broadcast afterwards, provided the
    // activity is not null.
    activity?.sendBroadcast(buildImpersonationIntent(context))
}

fun openHomeTab(activity: Activity?, context: Context?, pageNumber: Int) {
    // Nothing happens unless both activity and context are non-null.
    activity?.let {
        context?.let {
            // Inside HomeTabsActivity the tab is switched in place; from any other activity a new
            // home screen is started with the target page and the current activity is finished.
            if (activity is HomeTabsActivity) {
                activity.setSelectedTab(pageNumber)
            } else {
                val homeTabsIntent = NKUtils.getHomeTabsIntent(context)
                homeTabsIntent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK
                val extras = Bundle()
                extras.putInt(
                    "target_fragment",
                    pageNumber
                )
                homeTabsIntent.putExtras(extras)
                activity.finish()
                context.startActivity(homeTabsIntent)
            }
        }
    }
}

/**
 * Always returns two configs: the first for best price and the second for achieving an offer.
 */
fun buildWelcomeCoachMarks(context: Context): ArrayList<CoachMarkConfig> {
    val coachMarkConfigs = ArrayList<CoachMarkConfig>()
    for (i in 1..2) {
        val config = CoachMarkConfig()
        if (i == 1) {
            config.setTitle(context.getString(R.string.best_price_for_this_product))
            config.setBody(context.getString(R.string.best_price_for_this_product_desc))
        } else {
            config.setTitle(context.getString(R.string.achieve_offer))
            config.setBody(context.getString(R.string.achieve_offer_desc))
        }
        config.setYOffset(ContextCompat.getColor(context, R.color.color_coachmark_bg))
        config.setHeight(ContextCompat.getColor(context, R.color.color_white_72))
        config.setDuration(R.drawable.ic_dismiss_action_new)
        config.setWidth(ContextCompat.getColor(context, R.color.white))
        config.setDismissOnTouch(false)
        config.setVisible(true)
        config.setCornerRadius(i)
        config.setPadding(2)
        config.setArrowOffset(ContextCompat.getColor(context, R.color.color_white_44))
        coachMarkConfigs.add(config)
    }
    return coachMarkConfigs
}

fun buildCoachMarks(
    context: Context,
    isSaveMore: Boolean,
    isAppliedCartOffer: Boolean
): ArrayList<CoachMarkConfig> {
    val coachMarkConfigs = ArrayList<CoachMarkConfig>()
    // With save-more there are three steps: cart offers, brand grouping, then save more. Otherwise
    // there are two steps: cart offers then brand grouping when a cart offer is applied, or brand
    // grouping then save more when it is not.
    var count = if (isSaveMore) 3 else 2
    for (i in 1..count) {
        val config = CoachMarkConfig()
        // isSaveMore is checked first, so isAppliedCartOffer has no effect when isSaveMore is
        // true.
        if (isSaveMore) {
            when (i) {
                1 -> {
                    config.setTitle(context.getString(R.string.coachmark_cart_offers))
                    config.setBody(context.getString(R.string.coachmark_cart_offers_desc))
                }

                2 -> {
                    config.setTitle(context.getString(R.string.coachmark_brand_grouping))
                    config.setBody(context.getString(R.string.coachmark_brand_grouping_desc))
                }

                else -> {
                    config.setTitle(context.getString(R.string.coachmark_save_more))
                    config.setBody(context.getString(R.string.coachmark_save_more_desc))
                }
            }
        } else if (isAppliedCartOffer) {
            if (i == 1) {
                config.setTitle(context.getString(R.string.coachmark_cart_offers))
                config.setBody(context.getString(R.string.coachmark_cart_offers_desc))
            } else {
                config.setTitle(context.getString(R.string.coachmark_brand_grouping))
                config.setBody(context.getString(R.string.coachmark_brand_grouping_desc))
            }
        } else {
            if (i == 1) {
                config.setTitle(context.getString(R.string.coachmark_brand_grouping))
                config.setBody(context.getString(R.string.coachmark_brand_grouping_desc))
            } else {
                config.setTitle(context.getString(R.string.coachmark_save_more))
                config.setBody(context.getString(R.string.coachmark_save_more_desc))
            }
        }
        config.setYOffset(ContextCompat.getColor(context, R.color.color_coachmark_bg))
        config.setHeight(ContextCompat.getColor(context, R.color.color_white_72))
        config.setDuration(R.drawable.ic_dismiss_action_new)
        config.setWidth(ContextCompat.getColor(context, R.color.white))
        config.setDismissOnTouch(false)
        config.setVisible(true)
        config.setCornerRadius(i)
        config.setPadding(
            if (isSaveMore) {
                3
            } else {
                2
            }
        )
        config.setArrowOffset(ContextCompat.getColor(context, R.color.color_white_44))
        coachMarkConfigs.add(config)
    }
    return coachMarkConfigs
}

/**
 * Returns null both for a missing file and after a logged IOException, so callers cannot tell
 * these cases apart.
 */
fun readFileText(context: Context, fileName: String): String? {
    val file = File(context.filesDir, fileName)
    return try {
        if (file.exists()) {
            file.readText()
        } else {
            null
        }
    } catch (e: java.io.IOException) {
        Logger.logError("FileReadError", "Error reading from file: $fileName", e)
        null
    }
}
