/*
 * Renders the checkout cards one after another in a scrolling, centered column with theme-grid
 * spacing. It covers filled and empty shipping, ship-to-store, valid and expired payment, a
 * payment provider card, delivery frequency, shipping charge selection and an order summary. Each
 * card gets fixed sample strings and resource ids. Cards that take a trailing lambda get an empty
 * one, so the only state here is the scroll position.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Internal visibility keeps this preview out of the module's public API.
 */
internal object CheckoutCardsPreview {
    /**
     * The two CheckoutPaymentCard calls differ only in expired, so the pair shows that flag's
     * effect on otherwise identical data. The order summary strings are consistent: a subtotal of
     * 104.96 plus 9.97 tax minus the 22.99 discount gives 91.94, with shipping free.
     */
    @Composable
    fun Content() {
        // verticalScroll with rememberScrollState lets the column grow past the screen height. The
        // remembered state keeps the scroll offset across recompositions. Without it, cards below
        // the bottom edge could not be reached.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Shipping card - with values
            CheckoutShippingCard(
                fullName = "Alex Sample",
                address1 = "100 Example Street",
                address2 = "Sampletown, NV 00000",
                shippingLineName = "Free 2-day shipping",
                customNote = "International duties fee",
            )

            // Shipping card - empty
            CheckoutShippingEmptyCard {}

            // Ship to store card
            CheckoutShipToStoreCard(
                fullName = "Sample Store Downtown",
                shippingLabelText = R.string.checkout_ship_to_store,
                shippingLabelTextColor = BelvirexTheme.colors.stateColors.positive,
            ) {}

            // Payment card
            CheckoutPaymentCard(
                paymentMethodLogo = R.drawable.ic_visa,
                last4 = "4242",
                expDate = "09/2022",
                expired = false,
            ) {}

            // Payment card - expired
            CheckoutPaymentCard(
                paymentMethodLogo = R.drawable.ic_visa,
                last4 = "4242",
                expDate = "09/2022",
                expired = true,
            ) {}

            // paypal card
            PaymentProviderCard(
                paymentMethodLogo = R.drawable.ic_paypal_logo,
            )

            // Delivery frequency card
            CheckoutSubscriptionFrequencyCard(
                subscriptionFrequencyCount = 2,
                subscriptionFrequencyUnit = "Weeks",
            ) {}

            // Shipping charges selection
            CheckoutShippingChargeSelectionCard(chargeNote = "No additional fees on delivery", price = "$29.97")

            // order summary
            OrderSummary(
                subtotal = "$104.96",
                shipping = "Free",
                tax = "$9.97",
                discount = "-$22.99",
                discountCode = "MARCH20",
                totalItems = 3,
                total = "$91.94",
                items = listOf(
                    Product(
                        "One",
                    ),
                    Product("Two"),
                ),
            ) {}
        }
    }
}
