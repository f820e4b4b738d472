package co.belvirex.app.models.settings.integrations.algolia

import co.belvirex.commondomain.integrations.Integration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents an Algolia integration used for search.
 */
open class AlgoliaIntegration(
    @Expose @SerializedName("search-api-key")
    val searchApiKey: String?,
    @Expose @SerializedName("application-id")
    val applicationId: String?,
    @Expose @SerializedName("general-merchandising-index")
    val generalMerchandisingIndex: String?,
    @Expose @SerializedName("general-search-index")
    val generalSearchIndexName: String?,
    @Expose @SerializedName("popular-search-index")
    val popularIndexName: String?,
    @Expose @SerializedName("popular-collections-index")
    val popularCollectionsIndexName: String?,
    @Expose @SerializedName("sort-options")
    val sortOptions: List<AlgoliaFacet> = listOf(),
    @Expose @SerializedName("filter-options")
    val filterOptions: List<AlgoliaFacet> = listOf()
): Integration()
