/*
 * Checks which fragment or fragment type ViewType gives for several menu destinations, under
 * Robolectric so that fragments can be built. LOCATIONS must open the store locator over all
 * stores, CART gives no fragment, and ORDERS falls back to the default type. The first assertion
 * pins the name of the configuration's second multi-block before any destination is resolved.
 */
package co.belvirex.app.utils.enums

import co.belvirex.app.dashboard.DashboardFragment
import co.belvirex.app.storelocator.StoreLocatorFragment
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commonui.enums.FragmentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewTypeTest {
    @Test
    fun menuDestinationsOpenTheirFeaturesFromTheAppsStart() {
        assertEquals("Collections", BelvirexConfiguration.multiBlocks[1].name)
        assertTrue(ViewType.getFragment(MenuDestination.SIDE_MENU) is DashboardFragment)
        val storeLocator = ViewType.getFragment(MenuDestination.LOCATIONS) as StoreLocatorFragment
        assertEquals(StoreSelectionMode.ALL_STORES, storeLocator.storeSelectionMode)
        assertNull(ViewType.getFragment(MenuDestination.CART))
        assertEquals(FragmentType.ACCOUNT, ViewType.getFragmentType(MenuDestination.MY_ACCOUNT))
        assertEquals(FragmentType.DEFAULT, ViewType.getFragmentType(MenuDestination.ORDERS))
    }
}
