/*
 * Models the entries of a product list as a sealed set of variants. Each variant passes an id and
 * one of the companion's viewType strings to the base class. The base equals first compares
 * viewType and then a key chosen for each variant.
 */
package com.fsn.nykaa.plp.model

import com.fsn.nykaa.dynamichomepage.core.model.ComponentModel
import com.fsn.nykaa.pdp.models.Product

sealed class PLPListModel(val id: String, val viewType: String) {

    override fun hashCode(): Int {
        return super.hashCode()
    }

    companion object {
        const val PRODUCT_TYPE = "product_type"
        const val IMAGE_TYPE = "image_type"
        const val SLIDING_TYPE = "sliding_type"
        const val BUY_AGAIN_TYPE = "buy_again"
        const val LOADING_TYPE = "loading"
    }

    data class ProductWidgetType(val product: Product) : PLPListModel(product.id, PRODUCT_TYPE)

    /**
     * When url is null the id becomes empty, so every such image shares the same id.
     */
    data class ImageWidgetType(val welcomeImageModel: WelcomeImageModel) : PLPListModel(welcomeImageModel.url.orEmpty(), IMAGE_TYPE)

    data class SlidingWidgetType(val component: ComponentModel) : PLPListModel(component.componentId, SLIDING_TYPE)

    class BuyAgainWidgetType : PLPListModel("", BUY_AGAIN_TYPE)

    /**
     * Every loader gets the fixed id "LOADER", whatever its string holds.
     */
    data class LoaderWidgetType(val loader: String) : PLPListModel("LOADER", LOADING_TYPE)

    override fun equals(other: Any?): Boolean {
        /**
         * The unchecked cast throws for a null argument or one that is not a PLPListModel, instead
         * of returning false.
         */
        if ((other as PLPListModel).viewType == viewType) {
            if (other is ProductWidgetType) {
                with(this as ProductWidgetType) {
                    // A matching "product" objectType compares ids, and "tiptile" compares list
                    // positions. For example, two tiptiles at position 3 are equal even if their
                    // ids differ. Any other shared objectType falls back to identity.
                    return if (product.objectType.equals(other.product.objectType, ignoreCase = true)) {
                        if (product.objectType.equals("product", ignoreCase = true)) {
                            product.id == other.product.id
                        } else if (product.objectType.equals("tiptile", ignoreCase = true)) {
                            product.positionInList == other.product.positionInList
                        } else {
                            super.equals(other)
                        }
                    } else {
                        false
                    }
                }
            } else if (other is ImageWidgetType) {
                with(this as ImageWidgetType) {
                    // The urls are compared directly, so two null urls count as equal.
                    return other.welcomeImageModel.url == welcomeImageModel.url
                }
            } else if (other is SlidingWidgetType) {
                with(this as SlidingWidgetType) {
                    return other.component.componentId == component.componentId
                }
            } else {
                // Entries of the remaining viewTypes, buy_again and loading, compare by identity
                // here.
                return super.equals(other)
            }
        } else {
            return false
        }
    }

}
