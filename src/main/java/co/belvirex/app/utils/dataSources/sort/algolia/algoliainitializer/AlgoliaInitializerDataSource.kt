package co.belvirex.app.utils.dataSources.sort.algolia.algoliainitializer

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.algolia.search.model.Attribute
import com.algolia.search.model.search.Facet
import com.algolia.search.model.search.Query

/**
 * For anything that needs to check the state or status of the Algolia integration.
 */
@Deprecated(
    message = "Will move to search module",
    replaceWith = ReplaceWith("co.belvirex.search.<someSubPackage>.<nameOfThisFile>")
)
object AlgoliaInitializerDataSource : AlgoliaInitializerDataSourceInterface {

    /**
     * @return true if the Algolia integration is enabled in the settings.
     */
    override fun isAlgoliaEnabled(): Boolean {
        return getIntegration()?.enabled.orFalse()
    }

    /**
     * @return true if the Algolia integration is enabled in the settings AND there's at least 1 sort option.
     */
    override fun isAlgoliaSortEnabled():Boolean {
        // Reads the settings twice. Sort counts as enabled only when an enabled integration has a
        // non-empty sortOptions list.
        return (getIntegration()?.enabled.orFalse() && getIntegration()?.sortOptions?.isNotEmpty()?:false)
    }

    /**
     * Only an enabled Algolia integration is returned, so a disabled one is skipped even if it is
     * listed first. Null means none is enabled.
     */
    private fun getIntegration() = IntegrationHelper.getIntegrationsFromSettings().filterIsInstance<AlgoliaIntegration>().firstOrNull { it.enabled }

    override suspend fun attemptToFetchCollectionsFacets(collectionIdsKey: String): Map<Attribute, List<Facet>> {
        val facetHits: Map<Attribute, List<Facet>>

        val searchIndex = AlgoliaClientHelper.getNewProductSearchIndex()

        if (searchIndex != null) {
            // Asks only for facet counts on the collection ids attribute, so the result map is
            // keyed by that attribute.
            val searchResults = searchIndex.search(
                Query(facets = setOf(Attribute(collectionIdsKey))) // Set with Attribute of collectionKey to search collection ids
            )

            facetHits = searchResults.facets
        } else {
           // A missing index throws rather than returning an empty map.
           throw AsyncException.FetchFailedException("Failed to fetch collection facets: Index cannot be null")
        }

        return facetHits
    }
}
