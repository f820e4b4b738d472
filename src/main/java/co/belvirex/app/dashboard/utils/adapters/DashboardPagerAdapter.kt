/*
 * Pager adapter whose page count follows the number of blocks it is given, while every page is
 * created as a plain BaseFragment whatever its position.
 */
package co.belvirex.app.dashboard.utils.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.commondomain.settings.MultiBlock

/** One page for each dashboard block. */
class DashboardPagerAdapter(fragment: Fragment, private val multiBlocks: List<MultiBlock>) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = multiBlocks.size

    override fun createFragment(position: Int): Fragment = BaseFragment()
}
