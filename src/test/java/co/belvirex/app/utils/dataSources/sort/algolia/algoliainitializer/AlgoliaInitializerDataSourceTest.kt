/*
 * Tests AlgoliaInitializerDataSource through the global BelvirexConfiguration.settings, which each
 * test overwrites with integrations parsed from JSON. Facet counts come from the records served by
 * the Ktor engine in co.belvirex.stubs.algolia.
 */
package co.belvirex.app.utils.dataSources.sort.algolia.algoliainitializer

import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.settings.Settings
import com.algolia.search.model.Attribute
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class AlgoliaInitializerDataSourceTest {
    /**
     * JUnit makes a new instance for each test, so this holds the settings from before that test,
     * and restore puts them back so no test sees another test's integrations.
     */
    private val saved = BelvirexConfiguration.settings

    @After
    fun restore() { BelvirexConfiguration.settings = saved }

    /**
     * Builds one Algolia integration entry; extra defaults to a single sort option, and passing an
     * empty string leaves sort-options out.
     */
    private fun algolia(enabled: Boolean, extra: String = ""","sort-options":[{"name":"Price","value":"products_price_asc"}]""") =
        """{"name":"algolia","enabled":$enabled,"application-id":"DEMOAPP","search-api-key":"key","general-search-index":"products"$extra}"""

    private fun settings(vararg integrations: String) {
        // joinToString separates the entries with ", ", which gives a valid JSON array.
        BelvirexConfiguration.settings = Gson().fromJson("""{"integrations":[${integrations.joinToString()}]}""", Settings::class.java)
    }

    private fun checks() = AlgoliaInitializerDataSource.isAlgoliaEnabled() to AlgoliaInitializerDataSource.isAlgoliaSortEnabled()

    @Test
    fun countsTheRecordsOfEachCollection() = runBlocking {
        settings(algolia(true))
        val facets = AlgoliaInitializerDataSource.attemptToFetchCollectionsFacets("collection_ids")
        // For each collection id, the engine counts how many records of the queried index list it.
        assertEquals(mapOf("101" to 3, "102" to 2, "103" to 1), facets.getValue(Attribute("collection_ids")).associate { it.value to it.count })
    }

    @Test
    fun sortNeedsAnEnabledIntegrationWithSortOptions() {
        settings(algolia(true))
        assertEquals(true to true, checks())
        settings(algolia(true, extra = ""))
        assertEquals(true to false, checks())
        settings(algolia(false))
        assertEquals(false to false, checks())
        settings("""{"name":"other","enabled":true}""")
        assertEquals(false to false, checks())
        // a disabled Algolia entry listed first does not hide an enabled one
        settings(algolia(false), algolia(true))
        assertEquals(true to true, checks())
    }

    @Test(expected = AsyncException.FetchFailedException::class)
    fun fetchWithoutAnIndexFails(): Unit = runBlocking {
        settings(algolia(false))
        AlgoliaInitializerDataSource.attemptToFetchCollectionsFacets("collection_ids")
    }
}
