/*
 * The WithCountryContext methods build an operation from a lambda that fills it in and return it;
 * performMutation and performQuery send a built operation and suspend for its typed result.
 */
package co.belvirex.app.utils.dataSources.shopify.helper

import com.shopify.buy3.Storefront

/** Builds Storefront operations and performs them. */
interface ShopifyHelperInterface {
    fun performMutationWithCountryContext(query: (Storefront.MutationQuery) -> Unit): Storefront.MutationQuery
    fun performQueryWithCountryContext(query: (Storefront.QueryRootQuery) -> Unit): Storefront.QueryRootQuery
    suspend fun performMutation(query: Storefront.MutationQuery): Storefront.Mutation
    suspend fun performQuery(query: Storefront.QueryRootQuery): Storefront.QueryRoot
}
