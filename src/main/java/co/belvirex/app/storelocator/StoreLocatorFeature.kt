/*
 * Passes the selection mode to a new store-locator fragment through its arguments bundle under one
 * private key, and the fragment reads it back from there.
 */
package co.belvirex.app.storelocator

import androidx.core.os.bundleOf
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode

class StoreLocatorFeature {
    fun getStoreLocatorFragment(storeSelectionMode: StoreSelectionMode): BaseFragment =
        StoreLocatorFragment().apply { arguments = bundleOf(STORE_SELECTION_MODE to storeSelectionMode) }
}

class StoreLocatorFragment : BaseFragment() {
    /**
     * The cast to a non-null type throws when there are no arguments or no stored mode.
     */
    val storeSelectionMode get() = arguments?.getSerializable(STORE_SELECTION_MODE) as StoreSelectionMode
}

private const val STORE_SELECTION_MODE = "storeSelectionMode"
