/*
 * Draws a full-width "view all" call to action: a localized label followed by a small arrow icon,
 * both pushed to the right edge. The whole row is tappable and passes each tap to the caller's
 * onClick lambda.
 */
package com.fsn.nykaa.common.presentation.compose.cta

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fsn.nykaa.common.presentation.compose.theme.AppColors
import com.fsn.nykaa.common.presentation.compose.theme.AppDimens
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.swatch.compose.util.text.TextStyleSpec

@Composable
fun ViewAllText(onClick: () -> Unit){
    // Arrangement.End can only push the label and arrow right because fillMaxWidth makes the row
    // span the parent. The clickable sits on the row, so taps on the empty left area also fire
    // onClick.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(R.string.view_all),
            modifier = Modifier
                .padding(end = AppDimens.spacing4),
            color = AppColors.textPrimary,
            style = TextStyleSpec.SubtitleStyle().toTextStyle(LocalDensity.current)
        )
        // Padding applied after size is taken from inside the 16-unit box, so it shrinks the drawn
        // arrow slightly instead of widening the row.
        Image(
            painter = painterResource(R.drawable.image_arrow_right),
            contentDescription = "Brand Image",
            modifier = Modifier
                .size(AppDimens.spacing16)
                .padding(end = AppDimens.strokeThin)
        )
    }
}
