package co.belvirex.app.models.settings.integrations.algolia

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A sort option (value: the replica index) or a filter option (value: the attribute), shown under its name. */
data class AlgoliaFacet(
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("value") val value: String?
)
