/*
 * Builds the loyalty earnings detail screen in Jetpack Compose. TargetEarningDetailView reads the
 * earning state from LoyaltyViewModel's flow and draws only once that state carries loaded data.
 * It then shows a banner, then a bordered summary card that holds two HeaderTextEarnings cells
 * (Supercash total and offer count), then hands the active offers to EarningsList.
 * EarningsItemGrid draws one Offer as a tappable card and passes the tapped Offer to the
 * OfferSelectionListener, so selection handling stays with the caller.
 */
package com.fsn.nykaa.loyalty.presentation.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.rememberAsyncImagePainter
import com.fsn.nykaa.common.presentation.compose.text.DiscountAmountText
import com.fsn.nykaa.common.presentation.compose.theme.AppColors
import com.fsn.nykaa.common.presentation.compose.theme.AppDimens
import com.fsn.nykaa.loyalty.data.api.model.Offer
import com.fsn.nykaa.loyalty.presentation.TargetEarningUiState
import com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel
import com.fsn.nykaa.loyalty.presentation.ui.fragment.OfferSelectionListener
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.swatch.compose.util.text.TextStyleSpec

/**
 * Draws one summary cell: the title above a row of an optional icon and the number. The type
 * string picks the icon, and only the exact, case-sensitive values "Supercash" and "discount" add
 * one. Any other type shows the number alone.
 */
@Composable
fun HeaderTextEarnings(
    title: String,
    value: Int,
    type: String
) {
    // fillMaxHeight takes the height of the parent Row, which the summary card limits with
    // IntrinsicSize.Min. Without that limit the column would have no bounded height to fill.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .wrapContentWidth()
            .padding(start = AppDimens.headerHorizontalPadding, end = AppDimens.headerHorizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = AppColors.tertiary,
            style = TextStyleSpec.TitleStyle().toTextStyle(LocalDensity.current),
            modifier = Modifier.padding(bottom = AppDimens.spacing4)
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Show Supercash icon only for "Supercash" type
            if (type == "Supercash") {
                Image(
                    painter = painterResource(R.drawable.icon_supercash_coin),
                    contentDescription = "Supercash Image",
                    modifier = Modifier
                        .size(AppDimens.size20)
                        .padding(end = AppDimens.strokeThin)
                )
            }
            // Show offer icon only for "discount" type
            if (type == "discount") {
                Image(
                    painter = painterResource(R.drawable.icon_offer_earning),
                    contentDescription = "Supercash Image",
                    modifier = Modifier
                        .size(AppDimens.size20)
                        .padding(end = AppDimens.strokeThin)
                )
            }
            // The Int is shown as plain digits, with no grouping or currency, so 1500 appears as
            // "1500".
            Text(
                text = value.toString(),
                color = AppColors.secondary,
                style = TextStyleSpec.OverlineStyle().toTextStyle(LocalDensity.current)
            )
        }
    }
}

/**
 * Draws one offer card. A tap anywhere on it sends this same Offer to
 * earningCallback.onOfferSelected, and this composable keeps no state of its own.
 */
@Composable
fun EarningsItemGrid(
    earning: Offer,
    earningCallback: OfferSelectionListener
) {
    // Modifier order matters here. Padding comes first, so the margin lies outside the border and
    // outside the touch area. Because clip comes before clickable, the press ripple is cut to the
    // rounded corners.
    Box(
        modifier = Modifier
            .padding(
                end = AppDimens.spacing8,
                bottom = AppDimens.spacing12
            )
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppDimens.spacing8))
            .background(Color.Transparent)
            .border(
                width = AppDimens.strokeWidth,
                color = AppColors.shadow,
                shape = RoundedCornerShape(AppDimens.spacing8)
            )
            .clickable { earningCallback.onOfferSelected(earning) },
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize sizes the background to the Box only after the Column is measured. The
        // Column's content therefore sets the card height, and the cropped image just fills it.
        Image(
            painter = painterResource(R.drawable.background_target_earning),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(AppDimens.spacing8)),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = AppDimens.spacing8,
                    top = AppDimens.spacing8
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top Image (Brand Image)
            val bImg = earning.brandImage
            // Coil loads brandImage asynchronously. The superstore drawable is drawn whenever the
            // load fails, so the 90×36 slot is never left blank after an error.
            Image(
                painter = rememberAsyncImagePainter(
                    model = bImg,
                    error = painterResource(R.drawable.icon_superstore_padding)
                ),
                contentDescription = "Brand Image",
                modifier = Modifier
                    .width(AppDimens.size90)
                    .height(AppDimens.size36)
                    .padding(bottom = AppDimens.spacing4),
                alignment = Alignment.TopStart
            )
            val discountType = earning.type
            // The discount is converted to an Int before being passed to DiscountAmountText
            // together with the offer type.
            val discountValue = earning.discount.toInt()
            DiscountAmountText(discountValue, discountType)
            // Setting both minLines and maxLines to 3 reserves three lines in every card, so cards
            // keep the same height however long the reward message is. Text longer than three
            // lines ends in an ellipsis.
            Text(
                text = earning.rewardMessage,
                color = AppColors.tertiary,
                style = TextStyleSpec.DisplayStyle().toTextStyle(LocalDensity.current),
                maxLines = 3,
                minLines = 3,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = AppDimens.spacing4, end = AppDimens.spacing8)
            )
            Text(
                text = earning.expiryMessage,
                color = AppColors.tertiary,
                style = TextStyleSpec.LabelStyle().toTextStyle(LocalDensity.current),
                fontSize = AppDimens.fontSmall,
                modifier = Modifier.padding(
                    end = AppDimens.size26,
                    top = AppDimens.spacing12,
                    bottom = AppDimens.spacing16
                )
            )
        }
        // A Box draws later children on top, so this status label sits over the top-right corner
        // of the card, aligned with TopEnd. It is not part of the Column's flow.
        Text(
            text = earning.status,
            color = AppColors.primary,
            style = TextStyleSpec.BodyStyle().toTextStyle(LocalDensity.current),
            fontSize = AppDimens.fontXSmall,
            modifier = Modifier
                .padding(end = AppDimens.spacing4, top = AppDimens.spacing4)
                .align(Alignment.TopEnd),
        )
    }
}

/**
 * Shows the earnings summary header, totals and the active offers list from the shared
 * `LoyaltyViewModel.earningStateFlow`. It recomposes on every emitted state.
 */
@Composable
fun TargetEarningDetailView(earningCallback: OfferSelectionListener) {
    // The flow is read through the class name rather than an instance, so each screen that uses
    // this composable sees the same stream. Every new value triggers recomposition.
    val state by LoyaltyViewModel.earningStateFlow.collectAsState()
    // The reset, error and initial states emit nothing at all: no background and no placeholder.
    if (state is TargetEarningUiState.TargetEarningResetState ||
        state is TargetEarningUiState.TargetEarningErrorState || state is TargetEarningUiState.TargetEarningInitialState
    ) {
        return
    }
    // This also catches any other state subtype that the check above does not list.
    if (state !is TargetEarningUiState.TargetEarningState) return
    // An explicit cast is needed because `state` is a delegated local (`by`), and Kotlin does not
    // smart-cast delegated properties even after the `is` check.
    val s = state as TargetEarningUiState.TargetEarningState
    val data = s.data

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // A fixed-height banner of size112. ContentScale.Crop fills the width and trims whatever
        // overflows.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(AppDimens.size112),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.background_image_earning_detail),
                contentDescription = "Background Image",
                modifier = Modifier
                    .matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }
        // IntrinsicSize.Min sets the card height to the tallest header cell. This bounded height
        // lets the cells and the divider use fillMaxHeight, so the divider runs the full height of
        // the card.
        Box(
            modifier = Modifier
                .padding(
                    start = AppDimens.size40,
                    top = AppDimens.spacing16,
                    end = AppDimens.size40,
                    bottom = AppDimens.spacing16
                )
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(Color.White)
                .border(
                    width = AppDimens.strokeWidth,
                    color = AppColors.shadow,
                    shape = RoundedCornerShape(AppDimens.spacing8)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // SpaceEvenly places equal gaps around the two cells and the divider, so the pair
            // stays centred whatever the width of each number.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = AppDimens.size20,
                        bottom = AppDimens.size20
                    ),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically

            ) {
                HeaderTextEarnings(
                    title = stringResource(R.string.supercash_rewards),
                    value = data.totalSuperCashAchieved,
                    type = "Supercash"
                )
                // Used as a vertical separator: its width is one stroke and it fills the height of
                // the Row.
                HorizontalDivider(
                    modifier = Modifier
                        .background(AppColors.shadow)
                        .fillMaxHeight()
                        .width(AppDimens.strokeWidth),
                )
                // Shows data.totalOffers, the count reported by the response. It is not computed
                // from the active offers list below.
                HeaderTextEarnings(
                    title = stringResource(R.string.total_offers),
                    value = data.totalOffers,
                    type = "discount"
                )
            }
        }
        Text(
            text = stringResource(R.string.active_offers),
            color = AppColors.secondary,
            style = TextStyleSpec.CaptionStyle().toTextStyle(LocalDensity.current),
            modifier = Modifier.padding(
                start = AppDimens.size24,
                top = AppDimens.size24
            )
        )
        val tag = ""
        // Only activeOffers is passed on. The same earningCallback is threaded through, so a tap
        // on any card reaches the caller of TargetEarningDetailView.
        EarningsList(
            earnings = (data.offerRuleEarningDetailsMap.activeOffers),
            sourceString = tag,
            earningCallback = earningCallback
        )
    }
}
