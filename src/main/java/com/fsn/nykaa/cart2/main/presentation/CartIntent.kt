/*
 * Lists the cart requests as a sealed hierarchy, so a `when` over CartIntent can cover all six
 * cases without an else branch. Each request holds only values: product ids and quantities as
 * strings, an aggregatorNeeded flag, a list position and an impersonation flag. Add, update and
 * delete also carry a recommendation widget source.
 */
package com.fsn.nykaa.cart2.main.presentation

import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import org.json.JSONObject

sealed class CartIntent {
    /**
     * Only this request gives defaults for widget source (Unknown) and positionOfItemItem (-1),
     * and only it carries a JSONObject. Delete and update must pass both values explicitly.
     */
    data class AddProductAndRefreshCartIntent(
        val productId: String,
        val productQty:String,
        val aggregatorNeeded: Boolean,
        val position:Int,
        val siteNavigationJsonObject: JSONObject,
        val impersonation: Boolean = false,
        val widgetSource: RecommendationWidgetType = RecommendationWidgetType.Unknown,
        val positionOfItemItem: Int = -1,
        ): CartIntent()

    data class DeleteProductCartIntent(
        val productIdString: String,
        val aggregatorNeeded: Boolean,
        val position: Int,
        val widgetSource: RecommendationWidgetType,
        val positionOfItemItem: Int,
        val impersonation: Boolean,

    ): CartIntent()

    data class UpdateProductCartIntent(
        val productId: String,
        val productQty:String,
        val aggregatorNeeded: Boolean,
        val position: Int,
        val widgetSource: RecommendationWidgetType,
        val positionOfItemItem: Int,
        val impersonation: Boolean
    ): CartIntent()

    data class RefreshCartIntent(
        val aggregatorNeeded: Boolean,
        val position:Int,
        val impersonation: Boolean = false,
    ):CartIntent()

    /**
     * Takes an ArrayList of ids rather than a single id. As a data class, its equality compares
     * the list contents.
     */
    data class ClearCartIntent(val productIds: ArrayList<String>,
        val aggregatorNeeded: Boolean,
        val impersonation: Boolean,): CartIntent()

    /**
     * A singleton with no fields, so every use compares equal.
     */
    object EmptyCartIntent:CartIntent()
}
