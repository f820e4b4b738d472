/*
 * Holds the five UTM campaign parameters, any of them absent.
 */
package co.belvirex.app.analytics.models

data class UTMParams(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val content: String?,
    val term: String?
)
