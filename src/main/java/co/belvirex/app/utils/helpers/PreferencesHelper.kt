package co.belvirex.app.utils.helpers

import android.content.Context
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.analytics.models.UTMParams

class PreferencesHelper private constructor() : PreferencesHelperInterface {

    // Looked up on each use, so it always writes to the running application's preferences.
    private val preferences
        get() = BelvirexBaseApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** A missing (null) value removes the one stored before. */
    override fun setUtmParams(utmParams: UTMParams) {
        preferences.edit()
            .putString("utm_source", utmParams.source)
            .putString("utm_medium", utmParams.medium)
            .putString("utm_campaign", utmParams.campaign)
            .putString("utm_content", utmParams.content)
            .putString("utm_term", utmParams.term)
            .apply()
    }

    companion object {
        const val PREFERENCES_NAME = "belvirex_preferences"
        private val instance = PreferencesHelper()

        fun getInstance(): PreferencesHelper = instance
    }
}
