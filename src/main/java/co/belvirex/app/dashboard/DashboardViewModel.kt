/*
 * Supplies the dashboard with the configured multi-block list and two values mapped from it:
 * whether tabs should scroll, and optional icon-only tabs. Both mappings rerun each time the block
 * list emits. The scroll mapping reads screenLayout, which the fragment writes.
 */
package co.belvirex.app.dashboard

import android.content.res.Configuration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import co.belvirex.app.dashboard.utils.pokos.TabWithIcon
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.settings.MultiBlock
import co.belvirex.commonui.extensions.imageStringToRes

class DashboardViewModel(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository
) : ViewModel() {

    /**
     * Null makes the scroll mapping yield false.
     */
    var screenLayout: Int? = null

    val multiBlocksLiveData: MutableLiveData<List<MultiBlock>> by lazy {
        MutableLiveData<List<MultiBlock>>().apply {
            // The value is posted, so observers receive the list asynchronously on the main
            // thread, not at creation.
            postValue(belvirexConfiguration.multiBlocks)
        }
    }

    val isScrollableModeLiveEvent: LiveData<Boolean> =
        Transformations.map(multiBlocksLiveData) { tabs ->
            // only scroll tabs if the screen is not a tablet and there are more than 4 tabs with longer names.
            val hasLongName = tabs.any { it.name.length > 7 }
            // Five tabs with one name such as "Accessories" (11 characters) on a normal-size phone
            // give true. Four tabs, or a large screen, give false.
            this.screenLayout?.let {
                tabs.size > 4 && hasLongName && !isTablet(it)
            } ?: false
        }

    val setupTabsWithIconLiveEvent: LiveData<List<TabWithIcon>?> = Transformations.map(multiBlocksLiveData) { multiBlocks ->
        if (shopifyStoreRepository.isKirill()) {
            // Produces one untitled tab per block, in page order. The icon comes from the block's
            // icon string, or else from the name: "Collections" gets the browse icon and any other
            // name the about icon.
            multiBlocks.map { multiBlock ->
                TabWithIcon(
                    tabTitle = "",
                    tabIconRes = multiBlock.icon?.imageStringToRes()
                        ?: if (multiBlock.name == "Collections") co.belvirex.app.R.drawable.menu_icon_browse else co.belvirex.app.R.drawable.menu_icon_about
                )
            }
        } else {
            null
        }
    }

    private fun isTablet(value: Int): Boolean {
        // Masking keeps only the size bits, and both large and xlarge sizes pass the check.
        return (value and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
