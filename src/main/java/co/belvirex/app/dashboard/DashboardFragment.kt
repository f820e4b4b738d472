/*
 * Shows the dashboard as a pager of pages built from the view model's multi-block list, with a tab
 * strip only when there is more than one block. The screen layout is handed to the view model
 * before the observers are registered, and the scrollable-mode mapping reads it when blocks
 * arrive. The block observer builds the adapter and named tabs, the icon observer restyles tabs
 * that already exist, and a fragment result under "changeTabKey" selects a tab by name. The
 * adapter is dropped when the view is destroyed.
 */
package co.belvirex.app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import co.belvirex.app.dashboard.databinding.FragmentDashboardBinding
import co.belvirex.app.dashboard.utils.adapters.DashboardPagerAdapter
import co.belvirex.app.dashboard.utils.pokos.TabWithIcon
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.commonandroid.extensions.strings.asTransparentColor
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonandroid.setupObserver
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.settings.MultiBlock
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DashboardFragment : BaseFragmentBinding<FragmentDashboardBinding>() {

    /**
     * Created on first access, which happens in setupView.
     */
    private val viewModel by lazy { createViewModel<DashboardViewModel>() }

    /**
     * Keeps one page on each side of the current page alive.
     */
    private val defaultOffscreenPageLimit = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        registerObservers()
    }

    override fun onDestroyView() {
        // Detaches the adapter, which was built with this fragment, so the destroyed view no
        // longer holds it.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    private fun setupView() {
        binding.viewPager.offscreenPageLimit = defaultOffscreenPageLimit

        // Stays null when the fragment has no context; the view model then never turns on
        // scrollable tabs.
        viewModel.screenLayout = this.context?.resources?.configuration?.screenLayout
    }

    private fun registerObservers() {
        viewModel.apply {
            setupObserver(multiBlocksLiveData to this@DashboardFragment::multiBlocksObserver)
            setupObserver(isScrollableModeLiveEvent to this@DashboardFragment::tabModeObserver)
            setupObserver(setupTabsWithIconLiveEvent to this@DashboardFragment::setupTabsWithIconLiveEventObserver)
        }
    }

    /**
     * Each emission replaces the adapter with a new one and registers the tab-change listener
     * again under the same key.
     */
    internal fun multiBlocksObserver(multiBlocks: List<MultiBlock>) {
        binding.viewPager.adapter = DashboardPagerAdapter(this, multiBlocks)

        // With one block only its page is shown and no tabs are attached.
        if (multiBlocks.size > 1) {
            binding.tabLayout.visible()
            // setup dashboard tabs
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = multiBlocks.getOrNull(position)?.name
            }.attach()

            // setup tab text color with selected tab styling
            val unselectedTabColor =
                BelvirexConfiguration.merchantThemeAccent?.asTransparentColor("70")
            // A missing accent keeps the default tab colors; the tab-change listener below is
            // still registered.
            val selectedTabColor = BelvirexConfiguration.merchantThemeAccent?.getAsColor()

            if (unselectedTabColor != null && selectedTabColor != null) {
                binding.tabLayout.setTabTextColors(unselectedTabColor, selectedTabColor)
                binding.tabLayout.setSelectedTabIndicatorColor(selectedTabColor)
            }
        }

        // An empty "destinationTab" selects tab 0, and a missing one does nothing. A name such as
        // "Shop" selects every tab whose block matches, so with duplicate names the last match
        // stays selected.
        setFragmentResultListener("changeTabKey") { _, bundle ->
            val destinationTabName = bundle.getString("destinationTab")

            // an empty tab name selects the first tab, otherwise the tab with the matching name
            destinationTabName?.let {
                if (destinationTabName.isEmpty()) {
                    binding.tabLayout.getTabAt(0)?.select()
                } else {
                    multiBlocks.forEachIndexed { index, multiBlock ->
                        if (multiBlock.name == destinationTabName) {
                            binding.tabLayout.getTabAt(index)?.select()
                        }
                    }
                }
            }
        }
    }

    /**
     * Icons and titles are set by position, so the list needs at least as many entries as there
     * are tabs. A null list, as for non-matching stores, leaves the tabs unchanged.
     */
    internal fun setupTabsWithIconLiveEventObserver(tabsWithIcons: List<TabWithIcon>?) {
        activity?.baseContext?.let { baseContext ->
            tabsWithIcons?.let {
                binding.tabLayout.apply {
                    for (position in 0 until tabCount) {
                        getTabAt(position)?.let {
                            it.icon = ContextCompat.getDrawable(
                                baseContext,
                                tabsWithIcons[position].tabIconRes
                            )

                            it.text = tabsWithIcons[position].tabTitle
                        }
                    }
                }
            }
        }
    }

    /**
     * A false value never switches back to fixed mode, so the layout's own mode is kept.
     */
    internal fun tabModeObserver(isScrollableMode: Boolean) {
        if (isScrollableMode) {
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }
}
