/*
 * Robolectric tests of how HomeActivity reads its starting intent. Store links fill deepLinkData
 * with product, variant or collection keys and store UTM parameters in the app's preferences.
 * Custom notifications carry a JSON destination that opens a web page or selects a dashboard tab,
 * and a plain launch leaves the data empty and shows DashboardFragment. One case checks through
 * the package manager that only the store host resolves to HomeActivity for a browsable tap.
 */
package co.belvirex.app.modules.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import co.belvirex.app.R
import co.belvirex.app.dashboard.DashboardFragment
import co.belvirex.app.utils.helpers.PreferencesHelper
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityDeepLinkTest {

    /**
     * setup runs create, start and resume, so the intent has been handled by the time the activity
     * is returned.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

    private fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /**
     * The destination extra is itself a JSON string with a type and a url.
     */
    private fun notification(destination: String) =
        Intent().putExtra("type", "custom").putExtra("destination", destination)

    @Test
    fun productLinkOpensTheProductAndKeepsTheCampaign() {
        val home = open(link("https://shop.belvirex.co/products/blue-shirt?variant=42&utm_source=news&utm_campaign=winter"))

        assertEquals("blue-shirt", home.deepLinkData["product_handle"])
        assertEquals("42", home.deepLinkData["variant_id"])
        val prefs = home.getSharedPreferences(PreferencesHelper.PREFERENCES_NAME, Context.MODE_PRIVATE)
        assertEquals("news", prefs.getString("utm_source", null))
        assertEquals("winter", prefs.getString("utm_campaign", null))
        // The link has no utm_medium, so none is stored.
        assertNull(prefs.getString("utm_medium", null))
    }

    @Test
    fun variantLinkOpensTheProduct() {
        // The map must hold variant_id with a null value, because a map without that key would not
        // be equal.
        assertEquals(mapOf("product_handle" to "555", "variant_id" to null), open(link("https://shop.belvirex.co/products/variant/555")).deepLinkData)
    }

    @Test
    fun storeLinksOpenCollectionOrHome() {
        val packageManager = RuntimeEnvironment.getApplication().packageManager
        // The BROWSABLE category makes the resolution match a tapped link.
        fun tapped(url: String) = packageManager.resolveActivity(link(url).addCategory(Intent.CATEGORY_BROWSABLE), 0)?.activityInfo?.name
        assertEquals(HomeActivity::class.java.name, tapped("https://shop.belvirex.co/collections/summer"))
        assertNull(tapped("https://other.example.org/x"))

        assertEquals(mapOf("collectionHandle" to "summer"), open(link("https://shop.belvirex.co/collections/summer")).deepLinkData)
        // The bare store host yields an empty map.
        assertEquals(emptyMap<String, String?>(), open(link("https://shop.belvirex.co")).deepLinkData)
    }

    @Test
    fun customNotificationsOpenTheirPageOrDashboardTab() {
        val web = open(notification("""{"type":"web","url":"https://example.org/sale"}"""))
        assertEquals(mapOf("url" to "https://example.org/sale"), web.deepLinkData)

        val home = open(notification("""{"type":"internal","url":"https://shop.belvirex.co/?tab=Sale"}"""))
        // Idling lets the work posted during setup run before the tabs are read.
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals("Sale", tabs.getTabAt(tabs.selectedTabPosition)?.text)
    }

    @Test
    fun plainLaunchShowsTheDashboard() {
        val home = open(Intent(Intent.ACTION_MAIN))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(home.deepLinkData.isEmpty())
        assertEquals(34, home.applicationInfo.targetSdkVersion)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.container) is DashboardFragment)
    }
}
