/*
 * Creates a new, empty collection-list fragment each time it is asked.
 */
package co.belvirex.app.collectionlist

import co.belvirex.app.modules.base.BaseFragment

class CollectionListFeature {
    fun getCollectionListFragment(): BaseFragment = CollectionListFragment()
}

class CollectionListFragment : BaseFragment()
