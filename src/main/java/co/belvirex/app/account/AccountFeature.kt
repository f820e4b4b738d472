/*
 * Hands out a new, empty account fragment on every call.
 */
package co.belvirex.app.account

import co.belvirex.app.modules.base.BaseFragment

class AccountFeature {
    fun getAccountFragment(): BaseFragment = AccountFragment()
}

class AccountFragment : BaseFragment()
