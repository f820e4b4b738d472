/*
 * Holds the Shopify global id prefix for each entity type, plus the marker RawIdHelper uses to
 * detect base64-encoded ids.
 */
package co.belvirex.datamodel.helpers

object ShopifyIdConstants {
    const val PRODUCT_PREFIX = "gid://shopify/Product/"
    const val PRODUCT_VARIANT_PREFIX = "gid://shopify/ProductVariant/"
    const val CUSTOMER_PREFIX = "gid://shopify/Customer/"
    const val COLLECTION_PREFIX = "gid://shopify/Collection/"
    const val CHECKOUT_PREFIX = "gid://shopify/Checkout/"
    const val BASE_64_ENCODED_GLOBAL_PREFIX = "Z2lkOi8v"
    const val SELLING_PLAN_PREFIX = "gid://shopify/SellingPlan/"
}
