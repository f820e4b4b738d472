package co.belvirex.app.utils.helpers

import android.content.Intent
import android.net.Uri
import co.belvirex.app.analytics.models.UTMParams
import co.belvirex.app.models.ResolvedDeepLink
import co.belvirex.app.models.customnotifications.Destination
import co.belvirex.app.models.customnotifications.Type
import co.belvirex.app.utils.sailthru.Sailthru
import co.belvirex.datamodel.helpers.RawIdHelper
import com.google.gson.Gson

/**
 * Helper class for resolving deep links from intents and URIs.
 *
 * @property urlUtil Utility for URL related operations.
 * @property buildConfigUtil Utility for fetching build configurations related to deep links.
 * @property sailthru Instance of the Sailthru class. It can be null.
 * @property preferencesHelper Interface to interact with preferences.
 */
class DeepLinkHelper(
    private val urlUtil: UrlUtilInterface = UrlUtilWrapper,
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
    private val sailthru: Sailthru? = Sailthru.getInstance(),
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    ) {

    /**
     * Validates and resolves a deep link from a given intent.
     *
     * @param intent The intent from which the deep link will be validated and resolved.
     * @return A resolved deep link or null if the provided intent does not contain a valid deep link.
     */
    fun validateDeepLink(intent: Intent): ResolvedDeepLink? {
        var deepLink: ResolvedDeepLink? = null
        val uri = intent.data

        uri?.let {
            // Check if the URI is an AppsFlyer One Link URL
            if (isAppsFlyerOneLink(it)) return ResolvedDeepLink.AppsFlyerOneLink
            // Check if the intent is from a Sailthru link
            else if (isSailthruLinkIntent(intent)) sailthru?.handleSailthruLink(it)
            // Check if the intent is an AppsFlyer fallback intent
            else if (isAppsFlyerFallbackIntent(intent)) deepLink =
                resolveDeepLink(uri.getQueryParameter(APPSFLYER_DEEPLINK_VALUE)?.let(Uri::parse))
            // Check if the intent is an Iterable intent
            else if (isIterableIntent(intent)) {
                when {
                    // If the intent contains a collection id, return its resolved deep link
                    intent.hasExtra(DEEPLINK_COLLECTION_ID) -> deepLink =
                        ResolvedDeepLink.CollectionWithId(intent.extras?.getString(DEEPLINK_COLLECTION_ID))
                    // If the intent contains a product id, return its resolved deep link
                    intent.hasExtra(DEEPLINK_PRODUCT_ID) -> deepLink =
                        ResolvedDeepLink.ProductWithId(intent.extras?.getString(DEEPLINK_PRODUCT_ID))
                    // If the intent contains a variant id, return its resolved deep link
                    intent.hasExtra("variant_id") -> deepLink =
                        ResolvedDeepLink.ProductWithHandle(null, intent.extras?.getString("variant_id"))
                    // If none of the conditions match, resolve the deep link from the URI
                    else -> deepLink = resolveDeepLink(it)
                }
            } else deepLink = resolveDeepLink(it)
            // If a deep link has been resolved, return it
            deepLink?.let { return it }
        }
        // Finally, check for any custom notifications in the intent
        return resolveCustomNotification(intent)
    }

    /**
     * Resolves a deep link from a given URI.
     *
     * @param uri The URI from which the deep link will be resolved.
     * @return A resolved deep link or null if the provided URI does not contain a valid deep link.
     */
    fun resolveDeepLink(uri: Uri?): ResolvedDeepLink? {
        var deepLink: ResolvedDeepLink? = null
        uri?.let {
            val path = uri.path ?: ""
            val lastSegment = uri.lastPathSegment

            // Check if the path contains "product"
            val isProduct = path.lowercase().contains(DEEPLINK_PRODUCT)
            // Check if the path contains "collection" but not "product"
            val isCollection = path.lowercase().contains(DEEPLINK_COLLECTION) && !isProduct

            // Capture UTM parameters from the URI
            captureUTMParams(uri)

            // If the path contains "product":
            if (isProduct) {
                // Check if the path contains "product_id", and if so, recursively resolve the deep link
                if (path.lowercase().contains(DEEPLINK_PRODUCT_ID)) {
                    deepLink = resolveDeepLink(Uri.parse(RawIdHelper.toProductId(lastSegment.orEmpty())))
                }
                // Check if the path as written contains "variant", and if so, recursively resolve the deep link
                else if (path.contains(DEEPLINK_VARIANT)) {
                    deepLink = resolveDeepLink(Uri.parse(RawIdHelper.toVariantId(lastSegment.orEmpty())))
                }
                // Otherwise, build a product link from the handle and the optional variant query parameter
                else {
                    val variantId = uri.getQueryParameter("variant")
                    deepLink = ResolvedDeepLink.ProductWithHandle(lastSegment, variantId)
                }
            }
            // If the path contains "collection" but not "product":
            else if (isCollection) {
                deepLink = if (path.lowercase().contains(DEEPLINK_COLLECTION_ID)) ResolvedDeepLink.CollectionWithId(lastSegment)
                else ResolvedDeepLink.CollectionWithHandle(lastSegment)
            }
            // If the URI points to the home path:
            else if (isHome(uri)) deepLink = ResolvedDeepLink.Home
            // If the URI should be opened in a web view:
            else if (shouldOpenWebView(uri)) deepLink = ResolvedDeepLink.Url(uri.toString())
        }
        return deepLink
    }

    /**
     * Builds an intent data hashmap from a given resolved deep link.
     *
     * @param resolvedDeepLink The resolved deep link from which the intent data will be built.
     * @return A hashmap containing the intent data based on the given resolved deep link.
     */
    fun buildIntentDataFromResolvedDeepLink(resolvedDeepLink: ResolvedDeepLink?): HashMap<String, String?> {
        val linkData: HashMap<String, String?> = hashMapOf()

        // If the provided resolved deep link is null or represents an AppsFlyerOneLink or Home, return the empty hashmap
        if (resolvedDeepLink == null || resolvedDeepLink is ResolvedDeepLink.AppsFlyerOneLink || resolvedDeepLink is ResolvedDeepLink.Home) {
            return linkData
        }

        // If the resolved deep link is a product with handle, populate the hashmap with product handle and variant id
        if (resolvedDeepLink is ResolvedDeepLink.ProductWithHandle) {
            linkData["product_handle"] = resolvedDeepLink.productHandle
            linkData["variant_id"] = resolvedDeepLink.productVariant
        }
        // If the resolved deep link is a collection with handle, populate the hashmap with the collection handle
        else if (resolvedDeepLink is ResolvedDeepLink.CollectionWithHandle) {
            linkData["collectionHandle"] = resolvedDeepLink.collectionHandle
        }
        // If the resolved deep link is a URL, populate the hashmap with the URL
        else if (resolvedDeepLink is ResolvedDeepLink.Url) {
            linkData["url"] = resolvedDeepLink.url
        }
        // If the resolved deep link is a collection with ID, populate the hashmap with the collection id
        else if (resolvedDeepLink is ResolvedDeepLink.CollectionWithId) {
            linkData[DEEPLINK_COLLECTION_ID] = resolvedDeepLink.collectionId
        }
        // If the resolved deep link is a product with ID, populate the hashmap with the product id
        else if (resolvedDeepLink is ResolvedDeepLink.ProductWithId) {
            linkData[DEEPLINK_PRODUCT_ID] = resolvedDeepLink.productId
        }
        // If the resolved deep link is a dashboard tab, populate the hashmap with the tab name
        else if (resolvedDeepLink is ResolvedDeepLink.DashboardTab) {
            linkData[CUSTOM_NOTIFICATION_TAB] = resolvedDeepLink.tab
        }

        return linkData
    }

    /**
     * Validates if a URI corresponds to an AppsFlyer One Link.
     *
     * @param uri The URI to validate.
     * @return True if the URI is a valid AppsFlyer One Link; false otherwise.
     */
    private fun isAppsFlyerOneLink(uri: Uri) = uri.host == buildConfigUtil.appsFlyerOneLinkUrl

    /**
     * Validates if a URI should be opened in a web view.
     *
     * @param uri The URI to validate.
     * @return True if the URI should be opened in a web view; false otherwise.
     */
    private fun shouldOpenWebView(uri: Uri): Boolean = urlUtil.isValidUrl(uri.toString()) && !isHome(uri)

    /**
     * Validates if a URI corresponds to the home path.
     *
     * @param uri The URI to validate.
     * @return True if the URI corresponds to the home path; false otherwise.
     */
    private fun isHome(uri: Uri): Boolean = uri.host == buildConfigUtil.storeDomain && uri.pathSegments.isEmpty()

    /**
     * Validates if an intent is a Sailthru link intent.
     *
     * @param intent The intent to validate.
     * @return True if the intent is a Sailthru link intent; false otherwise.
     */
    fun isSailthruLinkIntent(intent: Intent): Boolean {
        return intent.action == Intent.ACTION_VIEW &&
                intent.scheme != null &&
                intent.scheme == "https" &&
                intent.data?.host.isNullOrBlank().not() &&
                intent.data?.host == buildConfigUtil.sailthruScheme
    }

    /**
     * Validates if an intent is an Iterable intent.
     *
     * @param intent The intent to validate.
     * @return True if the intent is an Iterable intent; false otherwise.
     */
    fun isIterableIntent(intent: Intent): Boolean = intent.hasExtra(ITERABLE_DEEP_LINK)

    /**
     * Validates if an intent is an AppsFlyer fallback intent.
     *
     * @param intent The intent to validate.
     * @return True if the intent is an AppsFlyer fallback intent; false otherwise.
     */
    fun isAppsFlyerFallbackIntent(intent: Intent): Boolean =
        intent.action == Intent.ACTION_VIEW && intent.data?.toString()?.contains(APPSFLYER_DEEPLINK) == true

    /**
     * Captures UTM parameters from a given URI and saves them.
     *
     * @param uri The URI from which the UTM parameters will be captured.
     */
    private fun captureUTMParams(uri: Uri) {
        // Save all possible UTM parameters to the PreferencesHelper
        preferencesHelper.setUtmParams(
            UTMParams(
                uri.getQueryParameter(UTM_SOURCE),
                uri.getQueryParameter(UTM_MEDIUM),
                uri.getQueryParameter(UTM_CAMPAIGN),
                uri.getQueryParameter(UTM_CONTENT),
                uri.getQueryParameter(UTM_TERM)
            )
        )
    }

    /**
     * Resolves custom notification links from a given intent.
     *
     * @param intent The intent from which the custom notification link will be resolved.
     * @return A resolved deep link based on the custom notification intent, or null if not a custom notification.
     */
    private fun resolveCustomNotification(intent: Intent): ResolvedDeepLink? {
        var deepLink: ResolvedDeepLink? = null

        val type = intent.getStringExtra(CUSTOM_NOTIFICATION_TYPE)

        if (type != null) {  // If type is not null, then further processing
            val gson = Gson()
            val destination = gson.fromJson<Destination>(
                intent.getStringExtra(CUSTOM_NOTIFICATION_DESTINATION).orEmpty(), Destination::class.java
            )  // Parse destination JSON string into a Destination object

            val uri = Uri.parse(destination?.url.orEmpty())
            val idFromQuery = uri.getQueryParameter(CUSTOM_NOTIFICATION_ID)

            val id = idFromQuery ?: if (uri.pathSegments.size > 1) {
                uri.pathSegments.lastOrNull()  // Get ID from path if it exists
            } else null

            val handle = uri.getQueryParameter(CUSTOM_NOTIFICATION_HANDLE)
            val tab = uri.getQueryParameter(CUSTOM_NOTIFICATION_TAB)
            val pathProductCollection = uri.pathSegments.getOrNull(0)  // Get the first path segment
            val notificationType = destination?.type

            if (type == DEEPLINK_PRODUCT || pathProductCollection == CUSTOM_NOTIFICATION_PRODUCTS) {
                // If there's an id, create a resolved deep link with ProductWithId, otherwise with ProductWithHandle
                deepLink = if (!id.isNullOrEmpty()) ResolvedDeepLink.ProductWithId(RawIdHelper.toProductId(id))
                else ResolvedDeepLink.ProductWithHandle(handle, null)
            } else if (type == DEEPLINK_COLLECTION || pathProductCollection == CUSTOM_NOTIFICATION_COLLECTIONS) {
                // Similar to the Product case but for Collection
                deepLink = if (!id.isNullOrEmpty()) ResolvedDeepLink.CollectionWithId(RawIdHelper.toCollectionId(id))
                else ResolvedDeepLink.CollectionWithHandle(handle)
            } else if (type == DEEPLINK_CUSTOM) {
                // If there's a tab, use DashboardTab, or else use Url
                deepLink = when {
                    tab != null -> ResolvedDeepLink.DashboardTab(tab)
                    pathProductCollection == CUSTOM_NOTIFICATION_HOME -> ResolvedDeepLink.DashboardTab("")
                    notificationType == Type.WEB && destination?.url != null -> ResolvedDeepLink.Url(destination.url)
                    else -> ResolvedDeepLink.Home
                }
            } else {
                // If not matching any known type, go to Home
                deepLink = ResolvedDeepLink.Home
            }
        }

        return deepLink
    }

    companion object {
        // Deep Link Query Parameters
        private const val UTM_SOURCE: String = "utm_source"
        private const val UTM_MEDIUM: String = "utm_medium"
        private const val UTM_CAMPAIGN: String = "utm_campaign"
        private const val UTM_CONTENT: String = "utm_content"
        private const val UTM_TERM: String = "utm_term"

        // Third-party Deeplink Keys
        const val ITERABLE_DEEP_LINK: String = "itbl"
        const val APPSFLYER_DEEPLINK: String = "af_deeplink"
        const val APPSFLYER_DEEPLINK_VALUE: String = "deep_link_value"

        // Deeplink Endpoints
        const val DEEPLINK_PRODUCT_ID = "product_id"
        const val DEEPLINK_COLLECTION_ID = "collection_id"
        const val DEEPLINK_PRODUCT = "product"
        const val DEEPLINK_COLLECTION = "collection"
        const val DEEPLINK_VARIANT = "variant"
        const val DEEPLINK_CUSTOM = "custom"

        // Custom Notification Keys
        const val CUSTOM_NOTIFICATION_TYPE = "type"
        const val CUSTOM_NOTIFICATION_DESTINATION = "destination"
        const val CUSTOM_NOTIFICATION_HANDLE = "handle"
        const val CUSTOM_NOTIFICATION_TAB = "tab"
        const val CUSTOM_NOTIFICATION_PRODUCTS = "products"
        const val CUSTOM_NOTIFICATION_COLLECTIONS = "collections"
        const val CUSTOM_NOTIFICATION_HOME = "home"
        const val CUSTOM_NOTIFICATION_ID = "id"
    }
}
