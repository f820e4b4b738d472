package co.belvirex.app.models.settings.integrations

import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.integrations.Integration
import com.google.gson.Gson

object IntegrationHelper {

    /** The settings' integrations, each as the class its "name" stands for (a plain Integration if none). */
    fun getIntegrationsFromSettings(): List<Integration> = BelvirexConfiguration.settings.integrations.map {
        val type = if (it.get("name")?.asString == "algolia") AlgoliaIntegration::class.java else Integration::class.java
        Gson().fromJson(it, type)
    }
}
