/*
 * Builds an Algolia product search index from the settings' integrations, or returns null when no
 * usable integration is found.
 */
package co.belvirex.app.utils.helpers.algolia.algoliaclient

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import com.algolia.search.client.ClientSearch
import com.algolia.search.client.Index
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.IndexName

object AlgoliaClientHelper {

    /** A new client's product search index, from the enabled Algolia integration; null without one. */
    fun getNewProductSearchIndex(): Index? {
        // Only the first enabled Algolia integration counts, and any later ones are ignored.
        val algolia = IntegrationHelper.getIntegrationsFromSettings().filterIsInstance<AlgoliaIntegration>()
            .firstOrNull { it.enabled } ?: return null
        // Each ?: return null gives up when an id, a key or an index name is missing, and each
        // call builds a new client.
        val client = ClientSearch(ApplicationID(algolia.applicationId ?: return null), APIKey(algolia.searchApiKey ?: return null))
        return client.initIndex(IndexName(algolia.generalSearchIndexName ?: return null))
    }
}
