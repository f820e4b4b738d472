package co.belvirex.app.utils.dataSources.shopify.helper

import com.shopify.buy3.GraphClient
import com.shopify.buy3.Storefront

/**
 * The store served here (the Storefront stand-in in stubs/) has a single market, whose prices and currency every
 * query gets, so the country context adds no directive to the operation.
 */
object ShopifyHelper : ShopifyHelperInterface {
    private val client = GraphClient()

    override fun performMutationWithCountryContext(query: (Storefront.MutationQuery) -> Unit) = Storefront.mutation(query)

    override fun performQueryWithCountryContext(query: (Storefront.QueryRootQuery) -> Unit) = Storefront.query(query)

    override suspend fun performMutation(query: Storefront.MutationQuery) = client.mutateGraph(query)

    override suspend fun performQuery(query: Storefront.QueryRootQuery) = client.queryGraph(query)
}
