/*
 * Copies three BuildConfig constants into properties when an instance is created.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.app.BuildConfig

class BuildConfigUtil {
    val appsFlyerOneLinkUrl: String = BuildConfig.APPSFLYER_ONELINK_URL
    val storeDomain: String = BuildConfig.STORE_DOMAIN
    val sailthruScheme: String = BuildConfig.SAILTHRU_SCHEME
}
