/*
 * Asks the best-price view model for one product's best price by sending a single
 * GetBestPriceWithProductDetails action, tagged with the PLP page type and the list position, on
 * its event channel.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import com.fsn.nykaa.bestprice.presentation.BestPriceAction
import com.fsn.nykaa.bestprice.presentation.BestPriceViewModel
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp2.presentation.ui.PlpPageType

suspend fun AddBestPriceItemCoroutine(bestPriceViewModel: BestPriceViewModel,product: Product,position:Int){
    bestPriceViewModel.eventChannel.send(BestPriceAction.GetBestPriceWithProductDetails(
        PlpPageType.PLP,
        product.id ,
        false,
        "",
       position,true))
}
