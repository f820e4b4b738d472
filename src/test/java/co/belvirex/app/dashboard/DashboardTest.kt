/*
 * Robolectric tests of how the home screen turns the settings' multi-blocks into dashboard tabs.
 * Each launch first assigns BelvirexConfiguration.settings, a process-wide global, so the activity
 * reads that test's settings during setup. It then idles the main looper so posted work finishes
 * before the tabs are checked. The cases cover titles, visibility, scroll mode, accent colours,
 * icon-only tabs for the Kirill store, selection through a fragment result, and the
 * IsVisibleReference accessors.
 */
package co.belvirex.app.dashboard

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import co.belvirex.app.R
import co.belvirex.app.modules.home.HomeActivity
import co.belvirex.app.search.modules.search.IsVisibleReference5
import co.belvirex.app.search.modules.search.IsVisibleReference7
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.settings.MultiBlock
import co.belvirex.commondomain.settings.Settings
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * Five blocks without icons; the longest name, "Collections", has 11 characters.
     */
    private val fiveBlocks = listOf("Home", "Collections", "Sale", "New", "About").map { MultiBlock(it) }

    private fun launch(settings: Settings): HomeActivity {
        BelvirexConfiguration.settings = settings
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private val HomeActivity.tabs get() = findViewById<TabLayout>(R.id.tabLayout)
    /**
     * The !! makes a missing tab fail the test at once.
     */
    private fun TabLayout.titles() = (0 until tabCount).map { getTabAt(it)!!.text }

    @Test
    fun settingsBlocksBecomeAccentColouredScrollableTabs() {
        val tabs = launch(Settings(merchantThemeAccent = "#1E6FD9", multiBlocks = fiveBlocks)).tabs
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(fiveBlocks.map { it.name }, tabs.titles())
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs.tabMode)
        assertEquals(0xFF1E6FD9.toInt(), tabs.tabTextColors!!.getColorForState(intArrayOf(android.R.attr.state_selected), 0))
        // The selected text is the opaque accent 0xFF1E6FD9. The unselected text puts alpha 0x70
        // before the same RGB, as asTransparentColor("70") gives for "#1E6FD9".
        assertEquals(0x701E6FD9, tabs.tabTextColors!!.defaultColor)
    }

    @Test
    @Config(qualifiers = "large")
    fun tabsStayFixedOnATablet() {
        // The large qualifier gives a tablet-size screen, where the same five blocks stay fixed.
        assertEquals(TabLayout.MODE_FIXED, launch(Settings(multiBlocks = fiveBlocks)).tabs.tabMode)
    }

    @Test
    fun fourTabsOrShortNamesStayFixed() {
        assertEquals(TabLayout.MODE_FIXED, launch(Settings(multiBlocks = fiveBlocks.take(4))).tabs.tabMode)
        val short = fiveBlocks.map { MultiBlock(it.name.take(5)) }
        // With names cut to five characters ("Colle", "Sale" and so on), five tabs also stay
        // fixed, so fewer tabs and shorter names each keep the strip fixed on their own.
        assertEquals(TabLayout.MODE_FIXED, launch(Settings(multiBlocks = short)).tabs.tabMode)
    }

    @Test
    fun oneBlockShowsNoTabStrip() {
        val tabs = launch(Settings(multiBlocks = fiveBlocks.take(1))).tabs
        // A single block hides the strip and creates no tabs.
        assertEquals(View.GONE, tabs.visibility)
        assertEquals(0, tabs.tabCount)
    }

    @Test
    fun kirillTabsShowIconsWithoutTitles() {
        // One block names an existing drawable, one has no icon and one names a drawable that does
        // not exist.
        val blocks = listOf(MultiBlock("Home", "menu_icon_about"), MultiBlock("Collections"), MultiBlock("Sale", "no_such_icon"))
        val tabs = launch(Settings(storeName = "Kirill", multiBlocks = blocks)).tabs
        assertEquals(listOf("", "", ""), tabs.titles())
        (0 until 3).forEach { assertNotNull(tabs.getTabAt(it)!!.icon) }
        // observeForever makes the live event active, and idling lets its posted value arrive
        // before it is read.
        val icons = DashboardViewModel().setupTabsWithIconLiveEvent.run {
            observeForever {}
            shadowOf(Looper.getMainLooper()).idle()
            value!!.map { it.tabIconRes }
        }
        // The block without an icon expects menu_icon_browse, and the unknown name expects
        // menu_icon_about.
        assertEquals(listOf(R.drawable.menu_icon_about, R.drawable.menu_icon_browse, R.drawable.menu_icon_about), icons)
        assertNull(launch(Settings(storeName = "Other", multiBlocks = blocks)).tabs.getTabAt(0)!!.icon)
    }

    @Test
    fun changeTabResultSelectsTheNamedTabAndAnEmptyNameTheFirst() {
        // with no merchant accent too, only the tab colors are skipped
        val activity = launch(Settings(multiBlocks = fiveBlocks))
        activity.supportFragmentManager.setFragmentResult("changeTabKey", bundleOf("destinationTab" to "Sale"))
        shadowOf(Looper.getMainLooper()).idle()
        // "Sale" is the third of the five blocks, so its index is 2; the empty name then returns
        // the selection to index 0.
        assertEquals(2, activity.tabs.selectedTabPosition)
        activity.supportFragmentManager.setFragmentResult("changeTabKey", bundleOf("destinationTab" to ""))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.tabs.selectedTabPosition)
    }

    @Test
    fun isVisibleReferencesReadAndSetVisibility() {
        val view = View(RuntimeEnvironment.getApplication())
        IsVisibleReference5(view).set(false)
        // set(false) hides the view with GONE, and get returns a Boolean read back from the view.
        assertEquals(View.GONE, view.visibility)
        assertFalse(IsVisibleReference7(view).get() as Boolean)
        IsVisibleReference7(view).set(true)
        assertTrue(IsVisibleReference5(view).get() as Boolean)
    }
}
