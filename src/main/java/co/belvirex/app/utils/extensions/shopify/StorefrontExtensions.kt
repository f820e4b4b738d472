/*
 * Builds Storefront GraphQL query fragments and maps a fetched cart onto the app's Checkout model.
 * The variant fragment asks for the price and compare-at price through the money fragment, and for
 * the product title, which are the variant fields that asCheckout reads for each line.
 */
package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.LineItem
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront
import java.math.BigDecimal

fun Storefront.MoneyV2Query.fragmentForMoney(): Storefront.MoneyV2Query = amount().currencyCode()

fun Storefront.ProductVariantQuery.fragmentForStandardProductVariant(): Storefront.ProductVariantQuery =
    price { it.fragmentForMoney() }
        .compareAtPrice { it.fragmentForMoney() }
        .product { it.title() }

/** Line items carry the product's title and the variant's raw (numeric) id, as the REST line items do. */
fun Storefront.Cart.asCheckout(): Checkout = Checkout(
    id = id.toString(),
    lineItems = lines.edges.map { edge ->
        val variant = edge.node.merchandise
        // compareAtPrice stays null when the variant has none; each line takes its currency from
        // its own price, while the checkout's currency comes from the cart's total.
        LineItem(
            title = variant.product.title,
            quantity = edge.node.quantity,
            price = BigDecimal(variant.price.amount),
            compareAtPrice = variant.compareAtPrice?.let { BigDecimal(it.amount) },
            variantId = RawIdHelper.rawId(variant),
            currency = variant.price.currencyCode
        )
    },
    subtotalPrice = BigDecimal(cost.subtotalAmount.amount),
    totalPrice = BigDecimal(cost.totalAmount.amount),
    currency = cost.totalAmount.currencyCode,
    note = note,
    webUrl = checkoutUrl
)
