/*
 * Creates a new, empty notifications fragment each time it is called.
 */
package co.belvirex.app.notifications

import co.belvirex.app.modules.base.BaseFragment

class NotificationsFeature {
    fun getNotificationsFragment(): BaseFragment = NotificationsFragment()
}

class NotificationsFragment : BaseFragment()
