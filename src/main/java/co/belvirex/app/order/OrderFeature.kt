/*
 * Creates a new, empty my-orders fragment on every call.
 */
package co.belvirex.app.order

import co.belvirex.app.modules.base.BaseFragment

class OrderFeature {
    fun getMyOrdersFragment(): BaseFragment = MyOrdersFragment()
}

class MyOrdersFragment : BaseFragment()
