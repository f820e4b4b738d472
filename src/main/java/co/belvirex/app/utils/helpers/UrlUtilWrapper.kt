package co.belvirex.app.utils.helpers

import android.util.Patterns
import android.webkit.URLUtil

/** A valid url is an http or https address with a host. */
object UrlUtilWrapper : UrlUtilInterface {
    override fun isValidUrl(url: String): Boolean =
        (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) && Patterns.WEB_URL.matcher(url).matches()
}
