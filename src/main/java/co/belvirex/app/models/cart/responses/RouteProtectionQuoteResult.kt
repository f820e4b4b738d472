/*
 * Gson model of a route protection quote: an optional id and a premium whose amount stays a
 * string.
 */
package co.belvirex.app.models.cart.responses

import com.google.gson.annotations.Expose

data class RouteProtectionQuoteResult(
    @Expose val premium: PremiumResult? = null,
    @Expose val id: String? = null,
) {
    data class PremiumResult(
        @Expose val currency: String? = null,
        @Expose val amount: String? = null,
    )
}
