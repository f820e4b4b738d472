package co.belvirex.app.utils.repositories.shopifystore

import co.belvirex.commondomain.global.BelvirexConfiguration

object ShopifyStoreRepository : ShopifyStoreRepositoryInterface {
    private const val KIRILL_STORE_NAME = "Kirill"

    /** True when the settings name the Kirill store. */
    override fun isKirill() = BelvirexConfiguration.settings.storeName.equals(KIRILL_STORE_NAME, ignoreCase = true)
}
