/*
 * Gson model of one checkout line item; price and compare-at price parse as BigDecimal, and every
 * field is null when missing from the JSON.
 */
package co.belvirex.app.models.checkout

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class LineItem(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("quantity")
    val quantity: Int? = null,
    @SerializedName("price")
    val price: BigDecimal? = null,
    @SerializedName("compare_at_price")
    val compareAtPrice: BigDecimal? = null,
    @SerializedName("variant_id")
    val variantId: String? = null,
    val currency: String? = null
)
