package com.fsn.nykaa.cart2.main.presentation

import com.fsn.nykaa.model.objects.Cart

/**
 * What the cart friction view model is asked to work out for a cart: whether it has offers that
 * raise friction, or which available offer is the best one to show.
 */
sealed class CartFrictionAction {
    data class OfferAction(val cart: Cart) : CartFrictionAction()

    data class LineCutAction(val cart: Cart) : CartFrictionAction()
}
