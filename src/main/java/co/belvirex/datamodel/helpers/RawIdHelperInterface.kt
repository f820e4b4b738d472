/*
 * Declares the id conversions a helper must offer: extracting raw ids from Storefront entities or
 * strings, building full global ids from raw Long or String values, and switching ids between
 * base64-encoded and plain form. RawIdHelper implements it.
 */
package co.belvirex.datamodel.helpers

import com.shopify.buy3.Storefront

interface RawIdHelperInterface {

    fun rawId(product: Storefront.Product): String
    fun rawId(productVariant: Storefront.ProductVariant): String
    fun rawId(customer: Storefront.Customer): String
    fun rawId(collection: Storefront.Collection): String
    fun rawId(checkout: Storefront.Checkout): String
    fun rawId(sellingPlan: Storefront.SellingPlan): String

    fun toRawSellingPlanId(id: String): String
    fun toRawCollectionId(id: String): String
    fun toRawCheckoutId(id: String): String

    fun toVariantId(id: Long): String
    fun toVariantId(id: String): String
    fun toSellingPlanId(id: String): String

    fun toProductId(id: String): String

    fun toCollectionId(id: Long): String
    fun toCollectionId(id: String): String

    fun decodedGlobalId(globalId: String): String
    fun encodedGlobalId(globalId: String): String
}
