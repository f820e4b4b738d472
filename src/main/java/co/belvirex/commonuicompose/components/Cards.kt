/*
 * Compose cards for reward and checkout screens, all drawn through the private KitCard frame.
 * KitCard applies the outer gutter, full width, the theme's main background in the field shape, an
 * optional click and inner padding. It then draws an optional title as a Heading above the
 * caller's content. Heading, Line and LabelValue are the shared text pieces, and every colour,
 * size and style comes from BelvirexTheme. Prices and points arrive as preformatted strings and
 * are shown as given.
 */
package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * One row of WaysToEarnCard; points is shown verbatim on the right in the positive state colour.
 */
data class RewardOption(val title: String, val subtitle: String, val points: String)

/**
 * Only the title is used, as one line per item at the top of OrderSummary.
 */
data class Product(val title: String)

/** The frame of every card here: full width on the theme's background, clickable when onClick is given. */
@Composable
private fun KitCard(title: String? = null, onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) {
    val spacing = BelvirexTheme.spacing
    /**
     * Modifier order matters. The gutter padding comes before the background and the click, so it
     * stays outside the card and its tap area. The medium padding comes after them, so it insets
     * the content inside the coloured, clickable area.
     */
    Column(
        modifier = Modifier
            .padding(horizontal = spacing.gutter)
            .fillMaxWidth()
            .background(BelvirexTheme.colors.fixedColors.mainBackground, BelvirexTheme.shapes.field)
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(spacing.grid.medium),
        verticalArrangement = Arrangement.spacedBy(spacing.grid.small)
    ) {
        title?.let { Heading(it) }
        content()
    }
}

@Composable
private fun Heading(text: String, modifier: Modifier = Modifier) =
    Text(text, modifier, color = BelvirexTheme.colors.textColors.primaryText, style = BelvirexTheme.typography.mainText)

/**
 * The colour is the secondary text colour by default. Because color comes before modifier, a
 * caller that passes a modifier positionally must also pass a colour, as the See all link does.
 */
@Composable
private fun Line(text: String, color: Color = BelvirexTheme.colors.textColors.secondaryText, modifier: Modifier = Modifier) =
    Text(text, modifier, color = color, style = BelvirexTheme.typography.supportingText)

/**
 * SpaceBetween pins the label to the start and the value to the end of the row.
 */
@Composable
private fun LabelValue(label: String, value: String) =
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Line(label)
        Line(value, BelvirexTheme.colors.textColors.primaryText)
    }

/**
 * There is no KitCard title here; the heading is built inline so that the info button can share
 * its row, with weight(1f) pushing the button to the end.
 */
@Composable
fun WaysToEarnCard(list: List<RewardOption>, onClickIcon: () -> Unit, onClickTxt: () -> Unit) = KitCard {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Heading("Ways to earn", Modifier.weight(1f))
        IconButton(onClick = onClickIcon) { Icon(MaterialIcons.Outlined.Info, contentDescription = "Info") }
    }
    // Draws one row per option in list order; an empty list leaves just the heading row and See
    // all.
    list.forEach {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Line(it.title, BelvirexTheme.colors.textColors.primaryText)
                Line(it.subtitle)
            }
            Line(it.points, BelvirexTheme.colors.stateColors.positive)
        }
    }
    Line("See all", BelvirexTheme.colors.themeColors.accentColor, Modifier.clickable(onClick = onClickTxt))
}

@Composable
private fun RewardsHeader(@DrawableRes image: Int, points: String, tierTitle: String) =
    Row(horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.gutter), verticalAlignment = Alignment.CenterVertically) {
        // The image is decorative, with no content description, and is drawn at the medium icon
        // size; the points get a " pts" suffix, so "1200" shows as "1200 pts".
        Image(painterResource(image), null, Modifier.size(BelvirexTheme.dimensions.icons.medium))
        Column {
            Heading("$points pts")
            Line(tierTitle)
        }
    }

@Composable
fun RewardsOverviewCard(@DrawableRes image: Int, points: String, tierTitle: String) = KitCard {
    RewardsHeader(image, points, tierTitle)
}

@Composable
fun RewardsOverviewWithBarCard(
    @DrawableRes image: Int, points: String, tierTitle: String, currentTier: Int, nextTierLevel: Int, pointsToNextTier: Int
) = KitCard {
    RewardsHeader(image, points, tierTitle)
    // Progress is currentTier divided by nextTierLevel as a float, so 2 and 4 give 0.5; passing it
    // as a lambda lets the indicator read it when drawing.
    LinearProgressIndicator(
        progress = { currentTier.toFloat() / nextTierLevel },
        modifier = Modifier.fillMaxWidth(),
        color = BelvirexTheme.colors.themeColors.accentColor,
        trackColor = BelvirexTheme.colors.fixedColors.deactivated
    )
    // For example, pointsToNextTier 300 and nextTierLevel 3 read "300 pts to tier 3".
    Line("$pointsToNextTier pts to tier $nextTierLevel")
}

/**
 * This card is not clickable, and all five lines are always drawn, so an empty address2 or note
 * still takes a row.
 */
@Composable
fun CheckoutShippingCard(fullName: String, address1: String, address2: String, shippingLineName: String, customNote: String) =
    KitCard("Shipping") {
        Line(fullName, BelvirexTheme.colors.textColors.primaryText)
        Line(address1)
        Line(address2)
        Line(shippingLineName, BelvirexTheme.colors.stateColors.positive)
        Line(customNote)
    }

@Composable
fun CheckoutShippingEmptyCard(onClick: () -> Unit) = KitCard("Shipping") {
    // The empty state puts the click on the button, not on the card.
    BelvirexTextButton(Modifier.fillMaxWidth(), text = "Add shipping address", onClick = onClick)
}

@Composable
fun CheckoutShipToStoreCard(fullName: String, @StringRes shippingLabelText: Int, shippingLabelTextColor: Color, onClick: () -> Unit) =
    KitCard("Pickup", onClick) {
        Line(fullName, BelvirexTheme.colors.textColors.primaryText)
        BelvirexTag(shippingLabelText, shippingLabelTextColor)
    }

@Composable
fun CheckoutPaymentCard(@DrawableRes paymentMethodLogo: Int, last4: String, expDate: String, expired: Boolean, onClick: () -> Unit) =
    KitCard("Payment", onClick) {
        MaskedCardOption(paymentMethodLogo, last4, expDate)
        if (expired) Line("Expired", BelvirexTheme.colors.stateColors.alert)
    }

@Composable
fun PaymentProviderCard(@DrawableRes paymentMethodLogo: Int) = KitCard("Payment") {
    Image(painterResource(paymentMethodLogo), null, Modifier.size(BelvirexTheme.dimensions.icons.medium))
}

@Composable
fun CheckoutSubscriptionFrequencyCard(subscriptionFrequencyCount: Int, subscriptionFrequencyUnit: String, onClick: () -> Unit) =
    KitCard("Delivery frequency", onClick) {
        Line("Every $subscriptionFrequencyCount $subscriptionFrequencyUnit", BelvirexTheme.colors.textColors.primaryText)
    }

@Composable
fun CheckoutShippingChargeSelectionCard(chargeNote: String, price: String) = KitCard("Shipping charges") {
    LabelValue(chargeNote, price)
}

@Composable
fun OrderSummary(
    subtotal: String, shipping: String, tax: String, discount: String, discountCode: String,
    totalItems: Int, total: String, items: List<Product>, onClick: () -> Unit
) = KitCard("Order summary") {
    // Item titles come first, then the five totals in a fixed order.
    items.forEach { Line(it.title, BelvirexTheme.colors.textColors.primaryText) }
    LabelValue("Subtotal ($totalItems items)", subtotal)
    LabelValue("Shipping", shipping)
    LabelValue("Tax", tax)
    // The discount row is always shown, so an empty code reads "Discount ()".
    LabelValue("Discount ($discountCode)", discount)
    LabelValue("Total", total)
    // The card has no onClick, so only this button triggers onClick.
    BelvirexTextButton(Modifier.fillMaxWidth(), text = "Place order", onClick = onClick)
}
