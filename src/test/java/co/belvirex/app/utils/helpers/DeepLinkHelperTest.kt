/*
 * Exercises DeepLinkHelper on intents, URIs and resolved links. Its Sailthru and preferences
 * collaborators are replaced by anonymous objects that record each link handed to Sailthru and
 * each UTMParams saved, and Robolectric supplies the Android Uri and Intent classes.
 */
package co.belvirex.app.utils.helpers

import android.content.Intent
import android.net.Uri
import co.belvirex.app.analytics.models.UTMParams
import co.belvirex.app.models.ResolvedDeepLink
import co.belvirex.app.utils.sailthru.Sailthru
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkHelperTest {

    private val sailthruLinks = mutableListOf<Uri>()
    private val savedUtm = mutableListOf<UTMParams>()
    private val helper = DeepLinkHelper(
        UrlUtilWrapper,
        BuildConfigUtil(),
        object : Sailthru() {
            // Returns the link unchanged, so the helper gets a non-null result back while the list
            // records the call.
            override fun handleSailthruLink(uri: Uri): Uri? = uri.also { sailthruLinks += it }
        },
        object : PreferencesHelperInterface {
            override fun setUtmParams(utmParams: UTMParams) { savedUtm += utmParams }
        }
    )

    private fun view(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    @Test
    fun thirdPartyLinksGoToTheirOwnHandling() {
        assertEquals(ResolvedDeepLink.AppsFlyerOneLink, helper.validateDeepLink(view("https://belvirex.onelink.me/abc")))

        // A click link on the tracking domain goes to Sailthru alone: it is recorded once, the
        // helper returns null, and no UTM parameters are saved.
        assertNull(helper.validateDeepLink(view("https://link.belvirex.co/click/1/aHR0cHM6Ly9leGFtcGxlLm9yZw")))
        assertEquals(1, sailthruLinks.size)
        assertTrue(savedUtm.isEmpty())

        // Uri.encode keeps the nested link's colon and slashes from splitting the outer query, so
        // deep_link_value arrives whole and its collections path yields the handle.
        val fallback = view("https://shop.belvirex.co/?af_deeplink=true&deep_link_value=" +
            Uri.encode("https://shop.belvirex.co/collections/summer"))
        assertEquals(ResolvedDeepLink.CollectionWithHandle("summer"), helper.validateDeepLink(fallback))
        assertNull(helper.validateDeepLink(view("https://shop.belvirex.co/?af_deeplink=true")))

        // Intent(iterable) copies the intent, so variant_id stays off iterable. The later extras
        // go onto iterable itself, and when both product_id and collection_id are set, the
        // collection wins.
        val iterable = view("https://shop.belvirex.co/x").putExtra("itbl", "1")
        assertEquals(ResolvedDeepLink.ProductWithHandle(null, "7"), helper.validateDeepLink(Intent(iterable).putExtra("variant_id", "7")))
        assertEquals(ResolvedDeepLink.CollectionWithId("9"),
            helper.validateDeepLink(iterable.putExtra("product_id", "8").putExtra("collection_id", "9")))
    }

    @Test
    fun pathsResolveToPagesOrNothing() {
        assertEquals(ResolvedDeepLink.CollectionWithId("5"), helper.resolveDeepLink(Uri.parse("https://shop.belvirex.co/collections/collection_id/5")))
        assertEquals(ResolvedDeepLink.Url("https://example.org/a"), helper.resolveDeepLink(Uri.parse("https://example.org/a")))
        assertNull(helper.resolveDeepLink(Uri.parse("ftp://example.org/a")))
    }

    @Test
    fun notificationsResolveByTypeAndDestination() {
        // The intent carries no data URI, only the type and destination extras, so these links
        // resolve from the url in the destination JSON.
        fun resolve(type: String, url: String) = helper.validateDeepLink(
            Intent().putExtra("type", type).putExtra("destination", """{"type":"internal","url":"$url"}"""))

        // For type product, the id query parameter becomes a Product gid.
        assertEquals(ResolvedDeepLink.ProductWithId("gid://shopify/Product/12"), resolve("product", "https://s.co/x?id=12"))
        assertEquals(ResolvedDeepLink.CollectionWithHandle("tees"), resolve("other", "https://s.co/collections?handle=tees"))
        assertEquals(ResolvedDeepLink.DashboardTab(""), resolve("custom", "https://s.co/home"))
        assertEquals(ResolvedDeepLink.Home, resolve("custom", "https://s.co/about"))
        assertEquals(ResolvedDeepLink.Home, resolve("other", "https://s.co/about"))
    }

    @Test
    fun intentDataUsesTheKeysOfEachLinkKind() {
        val expected = mapOf(
            ResolvedDeepLink.ProductWithId("p") to mapOf("product_id" to "p"),
            ResolvedDeepLink.CollectionWithId("c") to mapOf("collection_id" to "c"),
            ResolvedDeepLink.DashboardTab("Sale") to mapOf("tab" to "Sale"),
            ResolvedDeepLink.AppsFlyerOneLink to emptyMap(),
            null to emptyMap()
        )
        // Links with no keys to pass, and a null link, both give an empty map.
        expected.forEach { (link, data) -> assertEquals(data, helper.buildIntentDataFromResolvedDeepLink(link)) }
    }
}
