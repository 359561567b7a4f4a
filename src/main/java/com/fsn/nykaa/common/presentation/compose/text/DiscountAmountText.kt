/*
 * Renders a compact reward amount whose decoration depends on a type string. "SUPERCASH" puts a
 * coin icon before the number. "DISCOUNT" shows a rupee sign, the value and "OFF". Any other
 * string shows just the number. Every part uses the secondary color in one left-aligned row.
 */
package com.fsn.nykaa.common.presentation.compose.text

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import com.fsn.nykaa.common.presentation.compose.theme.AppColors
import com.fsn.nykaa.common.presentation.compose.theme.AppDimens
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.swatch.compose.util.text.TextStyleSpec

@Composable
fun DiscountAmountText(value: Int,type:String){
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The match is exact and case-sensitive, so "supercash" gets no coin.
        if(type == "SUPERCASH") {
            Image(
                painter = painterResource(R.drawable.icon_supercash_coin),
                contentDescription = "Brand Image",
                modifier = Modifier
                    .size(AppDimens.spacing16)
                    .padding(end = AppDimens.strokeThin)
            )
        }
        if(type == "DISCOUNT"){
            // Pinned to the row's top in the extra-small font, the rupee sign sits raised beside
            // the larger number.
            Text(
                text = "\u20b9",
                modifier = Modifier.align(Alignment.Top),
                color = AppColors.secondary,
                fontSize = AppDimens.fontXSmall,
                style = TextStyleSpec.BodyStyle().toTextStyle(LocalDensity.current)
            )
        }

        // The trailing space separates the number from "OFF"; value 50 with DISCOUNT reads "₹50
        // OFF".
        Text(text = "$value ", color = AppColors.secondary, style = TextStyleSpec.OverlineStyle().toTextStyle(LocalDensity.current))
        if(type == "DISCOUNT"){
            // Bottom alignment drops "OFF" to the number's baseline area, opposite the raised
            // rupee sign.
            Text(
                text = "OFF",
                modifier = Modifier.align(Alignment.Bottom),
                color = AppColors.secondary,
                fontSize = AppDimens.fontXSmall,
                style = TextStyleSpec.BodyStyle().toTextStyle(LocalDensity.current)
            )
        }

    }
}
