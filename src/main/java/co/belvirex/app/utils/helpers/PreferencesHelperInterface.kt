/*
 * Declares one operation that persists a set of UTM campaign parameters.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.app.analytics.models.UTMParams

interface PreferencesHelperInterface {
    fun setUtmParams(utmParams: UTMParams)
}
