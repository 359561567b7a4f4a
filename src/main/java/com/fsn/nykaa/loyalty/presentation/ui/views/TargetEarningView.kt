/*
 * Renders the loyalty target-earnings widget in Compose. TargetEarningView collects
 * LoyaltyViewModel.earningStateFlow and draws content only when it holds a TargetEarningState,
 * passing that state's active offers to EarningsList with the source "homePage", which lays them
 * out as a horizontal row of EarningsItem cards. Tapping any card hands its Offer to the shared
 * OfferSelectionListener. The header's view-all action opens LoyaltyActivity with the balance and
 * a source extra, and a Mixpanel view event is recorded when a non-empty list appears.
 */
package com.fsn.nykaa.loyalty.presentation.ui.views

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import com.fsn.nykaa.common.presentation.compose.cta.ViewAllText
import com.fsn.nykaa.common.presentation.compose.text.DiscountAmountText
import com.fsn.nykaa.common.presentation.compose.theme.AppColors
import com.fsn.nykaa.common.presentation.compose.theme.AppDimens
import com.fsn.nykaa.loyalty.data.api.model.Offer
import com.fsn.nykaa.loyalty.presentation.TargetEarningUiState
import com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel
import com.fsn.nykaa.loyalty.presentation.ui.LoyaltyActivity
import com.fsn.nykaa.loyalty.presentation.ui.fragment.OfferSelectionListener
import com.fsn.nykaa.mixpanel.helper.LoyaltyMixpanelTracker
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.swatch.compose.util.text.TextStyleSpec

@Composable
fun EarningsList(
    earnings: List<Offer>,
    sourceString: String,
    earningCallback: OfferSelectionListener
) {
    // The match is exact and case-sensitive, so any other string, including an empty one, falls
    // through to the two-column grid.
    if (sourceString == "homePage") {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.spacing8)
        ) {
            items(earnings) { earning ->
                EarningsItem(earning, earningCallback)
            }
        }
    } else {
        // Each of the two fixed columns gets half the width left after the 16 padding and the 8
        // gap; rows get no added vertical spacing.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(AppDimens.spacing16),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing8)
        ) {
            items(earnings) { earning ->
                EarningsItemGrid(earning, earningCallback)
            }
        }
    }
}

@Composable
fun EarningsItem(offer: Offer, earningCallback: OfferSelectionListener) {
    // A Box is used so the status label can be overlaid on the top-right corner of the
    // image-and-text row. The gradient's infinite offsets are resolved to the box bounds, so it
    // runs diagonally from white at the bottom-left to AppColors.background at the top-right.
    // Clipping before the background keeps the fill inside the same rounded shape the border
    // draws.
    Box(
        modifier = Modifier
            .padding(end = AppDimens.spacing8)
            .wrapContentSize()
            .clip(RoundedCornerShape(AppDimens.spacing8))
            .background(
                Brush.linearGradient(
                    colors = listOf(Color.White, AppColors.background),
                    start = Offset(0f, Float.POSITIVE_INFINITY),
                    end =Offset(Float.POSITIVE_INFINITY, 0f)
                )
            )
            .border(
                AppDimens.strokeWidth,
                AppColors.shadow,
                shape = RoundedCornerShape(AppDimens.spacing8)
            )
            .clickable {
                // The click target is the whole box, so a tap anywhere, including on the status
                // label, reports this offer.
                earningCallback.onOfferSelected(offer)
            },
        contentAlignment = Alignment.TopStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Coil loads brandImage asynchronously and shows the superstore drawable if loading
            // fails. Because padding follows size, the picture is drawn in 52 minus 4 on each
            // side, that is 44.
            Image(
                painter = rememberAsyncImagePainter(
                    model = offer.brandImage,
                    error = painterResource(id = R.drawable.icon_superstore_padding)
                ),
                contentDescription = "Brand Image",
                modifier = Modifier
                    .size(AppDimens.size52)
                    .padding(
                        top = AppDimens.spacing4,
                        start = AppDimens.spacing4,
                        bottom = AppDimens.spacing4,
                        end = AppDimens.spacing4
                    )
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The discount goes through toInt before it reaches the shared text component,
                // which also receives the offer type.
                DiscountAmountText(offer.discount.toInt(), offer.type)
                // The size26 end padding adds space after the expiry text, which in this Box sits
                // beneath the status label at the top end.
                Text(
                    text = offer.expiryMessage,
                    modifier = Modifier.padding(
                        top = AppDimens.strokeThin,
                        end = AppDimens.size26
                    ),
                    color = colorResource(id = R.color.text_primary),
                    fontSize = AppDimens.fontSmall,
                    style = TextStyleSpec.HeadlineStyle().toTextStyle(LocalDensity.current)
                )
            }
        }
        // Declared after the Row, so it is drawn on top of it, pinned to the box's top-right
        // corner.
        Text(
            text = offer.status,
            modifier = Modifier
                .padding(
                    top = AppDimens.spacing4,
                    end = AppDimens.spacing4
                )
                .align(Alignment.TopEnd),
            color = AppColors.primary,
            fontSize = AppDimens.fontXSmall,
            style = TextStyleSpec.BodyStyle().toTextStyle(LocalDensity.current)
        )

    }
}

@Composable
fun TargetEarningView(
    superCashBalance: String? = "",
    earningCallback: OfferSelectionListener,
) {
    // The flow is read through the class name rather than a passed-in instance; each new emission
    // recomposes this function.
    val state = LoyaltyViewModel.earningStateFlow.collectAsState()
    val context = LocalContext.current
    // Every state other than TargetEarningState renders nothing, so loading or failure leaves the
    // widget empty.
    when (val earningState = state.value) {
        is TargetEarningUiState.TargetEarningState -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(AppColors.white)
                    .padding(dimensionResource(id = R.dimen.dp20)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                val earnings = earningState.data.offerRuleEarningDetailsMap.activeOffers
                // The header and view-all action appear only when there is at least one active
                // offer; the list below is still composed and shows nothing when empty.
                if (earnings.isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(id = R.string.target_earnings),
                            style = TextStyleSpec.OverlineStyle().toTextStyle(LocalDensity.current),
                        )
                        // superCashBalance may be null, in which case the extra is stored as null.
                        // The click is tracked before the activity starts, and the "source" extra
                        // tells LoyaltyActivity where it was opened from.
                        ViewAllText(
                            onClick = {
                                val intent = Intent(context, LoyaltyActivity::class.java)
                                intent.putExtra("SUPER_CASH_BALANCE", superCashBalance)
                                LoyaltyMixpanelTracker.trackTargetEarningViewAllClicked(context)
                                intent.putExtra("source", "TargetEarnings")
                                context.startActivity(intent)
                            }
                        )
                    }
                }
                // The source is fixed to "homePage" here, so this widget always uses the
                // horizontal row layout.
                EarningsList(
                    earnings = earnings,
                    sourceString = "homePage",
                    earningCallback = earningCallback
                )
                // The view is tracked once when earnings are shown, not on every recomposition
                // of this Column.
                if (earnings.isNotEmpty()) {
                    // Keyed on Unit, the effect runs once for as long as it stays in composition.
                    // If earnings become empty and later non-empty again, the effect leaves and
                    // re-enters composition and the event is sent again.
                    LaunchedEffect(Unit) {
                        LoyaltyMixpanelTracker.trackTargetEarningWidgetView(context)
                    }
                }
            }
        }

        else -> {}
    }

}
