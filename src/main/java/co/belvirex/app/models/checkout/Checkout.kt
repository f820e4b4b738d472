/*
 * Checkout snapshot whose fields all default to null or an empty list, so Checkout() is valid.
 */
package co.belvirex.app.models.checkout

import java.math.BigDecimal

data class Checkout(
    val id: String? = null,
    val lineItems: List<LineItem> = emptyList(),
    val subtotalPrice: BigDecimal? = null,
    val totalPrice: BigDecimal? = null,
    val currency: String? = null,
    val note: String? = null,
    val webUrl: String? = null
)
