/*
 * Converts Shopify Storefront global ids to raw ids and back. Every raw conversion goes through
 * the private rawId(String, prefix): it first base64-decodes the id if the id starts with the
 * encoded marker, then deletes the type prefix. The to*Id builders only prepend a prefix. The
 * object holds no state, so its calls can be made in any order.
 */
package co.belvirex.datamodel.helpers

import co.belvirex.commonandroid.extensions.strings.asBase64
import co.belvirex.commonandroid.extensions.strings.getFromBase64
import co.belvirex.datamodel.helpers.ShopifyIdConstants.BASE_64_ENCODED_GLOBAL_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.CHECKOUT_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.COLLECTION_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.CUSTOMER_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.PRODUCT_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.PRODUCT_VARIANT_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.SELLING_PLAN_PREFIX
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

object RawIdHelper: RawIdHelperInterface {
    override fun rawId(product: Storefront.Product): String =
        rawId(product.id, PRODUCT_PREFIX)

    override fun rawId(productVariant: Storefront.ProductVariant): String =
        rawId(productVariant.id, PRODUCT_VARIANT_PREFIX)

    override fun rawId(customer: Storefront.Customer): String =
        rawId(customer.id, CUSTOMER_PREFIX)

    override fun rawId(collection: Storefront.Collection): String =
        rawId(collection.id, COLLECTION_PREFIX)

    /**
     * Checkout ids go through toRawCheckoutId so that their query suffix is also removed.
     */
    override fun rawId(checkout: Storefront.Checkout): String =
        toRawCheckoutId(checkout.id.toString())

    override fun rawId(sellingPlan: Storefront.SellingPlan): String =
        rawId(sellingPlan.id, SELLING_PLAN_PREFIX)

    override fun toRawSellingPlanId(id: String): String =
        rawId(id, SELLING_PLAN_PREFIX)

    override fun toRawCollectionId(id: String): String =
        rawId(id, COLLECTION_PREFIX)

    override fun toRawCheckoutId(id: String): String =
        rawId(id, CHECKOUT_PREFIX).split("?").first()

    override fun toVariantId(id: Long): String =
        PRODUCT_VARIANT_PREFIX + id

    override fun toVariantId(id: String): String =
        PRODUCT_VARIANT_PREFIX + id

    override fun toSellingPlanId(id: String): String =
        SELLING_PLAN_PREFIX + id

    override fun toProductId(id: String): String =
        PRODUCT_PREFIX + id

    override fun toCollectionId(id: Long): String =
        COLLECTION_PREFIX + id

    override fun toCollectionId(id: String): String =
        COLLECTION_PREFIX + id

    /**
     * Only ids that begin with the encoded marker are decoded. Any other id, including a plain
     * gid, is returned unchanged.
     */
    override fun decodedGlobalId(globalId: String): String =
        if (globalId.startsWith(BASE_64_ENCODED_GLOBAL_PREFIX)) globalId.getFromBase64() else globalId

    override fun encodedGlobalId(globalId: String): String =
        if (!globalId.startsWith(BASE_64_ENCODED_GLOBAL_PREFIX)) globalId.asBase64() else globalId

    private fun rawId(id: ID, prefix: String): String = rawId(id.toString(), prefix)
    /**
     * replace removes every occurrence of the prefix, not just a leading one. An id without the
     * prefix comes back decoded but otherwise untouched.
     */
    private fun rawId(id: String, prefix: String): String {
        return decodedGlobalId(id).replace(prefix, "")
    }
}
