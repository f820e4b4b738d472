/*
 * Lists what a cell or section can open, and its companion turns a MenuDestination into a fragment
 * and its FragmentType. The two lookups are separate: getFragment(CART) returns null, yet
 * getFragmentType(CART) gives FragmentType.CART.
 */
package co.belvirex.app.utils.enums

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode
import co.belvirex.commonui.enums.FragmentType

/**
 * The enum contains the name
 * of the possible view models that a Cell or a Section can open.
 */
enum class ViewType {
    CART,
    COLLECTION,
    FRAGMENT,
    INSTALL,
    REFERRAL,
    WEBVIEW,
    WISH_LIST,
    SMS_OPTIN;

    companion object {
        /**
         * These feature handles are read once, when the enum class is first initialized, which any
         * use of a constant triggers.
         */
        private val app = BelvirexBaseApplication.getInstance()
        private val accountFeature = app.getAccountFeature()
        private val collectionListFeature = app.getCollectionListFeature()
        private val dashboardFeature = app.getDashboardFeature()
        private val notificationsFeature = app.getNotificationsFeature()
        private val orderFeature = app.getOrderFeature()
        private val storeLocatorFeature = app.getStoreLocatorFeature()

        /**
         * Destinations not listed, such as CART or REFERRAL, return null, so callers must handle a
         * missing fragment.
         */
        fun getFragment(menuDestination: MenuDestination): BaseFragment? {
            return when(menuDestination) {
                MenuDestination.ORDERS -> orderFeature.getMyOrdersFragment()
                MenuDestination.NOTIFICATIONS -> notificationsFeature.getNotificationsFragment()
                MenuDestination.MY_ACCOUNT -> accountFeature.getAccountFragment()
                MenuDestination.COLLECTIONS -> collectionListFeature.getCollectionListFragment()
                // The store locator always opens in ALL_STORES mode from the menu.
                MenuDestination.LOCATIONS -> storeLocatorFeature.getStoreLocatorFragment(StoreSelectionMode.ALL_STORES)
                MenuDestination.SIDE_MENU -> dashboardFeature.getDashboardFragment()
                else -> null
            }
        }

        /**
         * ORDERS, NOTIFICATIONS and LOCATIONS fall to DEFAULT here, although getFragment builds a
         * fragment for each.
         */
        fun getFragmentType(menuDestination: MenuDestination): FragmentType {
            return when (menuDestination) {
                MenuDestination.MY_ACCOUNT -> FragmentType.ACCOUNT
                MenuDestination.REFERRAL -> FragmentType.REFERRAL
                MenuDestination.COLLECTIONS -> FragmentType.COLLECTIONS
                MenuDestination.CART -> FragmentType.CART
                MenuDestination.SIDE_MENU -> FragmentType.DASHBOARD
                MenuDestination.SMS_OPTIN -> FragmentType.SMS_OPTIN
                else -> FragmentType.DEFAULT
            }
        }

    }

}
