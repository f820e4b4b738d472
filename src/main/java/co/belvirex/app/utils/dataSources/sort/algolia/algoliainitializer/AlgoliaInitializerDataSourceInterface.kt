package co.belvirex.app.utils.dataSources.sort.algolia.algoliainitializer

import com.algolia.search.model.Attribute
import com.algolia.search.model.search.Facet

/**
 * Reports whether search and sort are switched on, and suspends to fetch facet lists grouped by
 * attribute for a collections key.
 */
interface AlgoliaInitializerDataSourceInterface {
    fun isAlgoliaEnabled(): Boolean
    fun isAlgoliaSortEnabled(): Boolean
    suspend fun attemptToFetchCollectionsFacets(collectionIdsKey: String): Map<Attribute, List<Facet>>
}
