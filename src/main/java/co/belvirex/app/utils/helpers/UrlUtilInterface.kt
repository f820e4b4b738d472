/*
 * Declares one check of whether a string is a valid URL.
 */
package co.belvirex.app.utils.helpers

interface UrlUtilInterface {
    fun isValidUrl(url: String): Boolean
}
