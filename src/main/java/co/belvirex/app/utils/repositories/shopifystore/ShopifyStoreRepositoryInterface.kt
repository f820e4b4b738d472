/*
 * Declares one Boolean query, isKirill, that store-dependent code can call.
 */
package co.belvirex.app.utils.repositories.shopifystore

interface ShopifyStoreRepositoryInterface {
    fun isKirill(): Boolean
}
