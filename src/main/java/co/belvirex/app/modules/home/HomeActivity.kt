/*
 * Hosts the home screen. onCreate inflates the layout, installs the toolbar as the action bar,
 * puts the side-menu fragment into the container on a fresh start if ViewType yields one, and
 * resolves the launching intent. onNewIntent resolves each later intent the same way. A
 * dashboard-tab link is passed on as the changeTabKey fragment result, and every resolved link's
 * intent data replaces deepLinkData.
 */
package co.belvirex.app.modules.home

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import co.belvirex.app.databinding.ActivityHomeBinding
import co.belvirex.app.models.ResolvedDeepLink
import co.belvirex.app.utils.enums.MenuDestination
import co.belvirex.app.utils.enums.ViewType
import co.belvirex.app.utils.helpers.DeepLinkHelper

/** The app's start: the toolbar over the dashboard; the launch intent's deep link is resolved here. */
class HomeActivity : AppCompatActivity() {

    lateinit var binding: ActivityHomeBinding

    /** The intent data of the last resolved deep link. */
    var deepLinkData: HashMap<String, String?> = hashMapOf()

    private val deepLinkHelper by lazy { DeepLinkHelper() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and replacing it again would drop that restored instance.
        if (savedInstanceState == null) {
            ViewType.getFragment(MenuDestination.SIDE_MENU)?.let {
                supportFragmentManager.beginTransaction().replace(binding.container.id, it).commitNow()
            }
        }
        handleDeepLink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent) {
        val deepLink = deepLinkHelper.validateDeepLink(intent)
        // The tab may be null and is passed on as it is under destinationTab.
        if (deepLink is ResolvedDeepLink.DashboardTab) {
            supportFragmentManager.setFragmentResult("changeTabKey", bundleOf("destinationTab" to deepLink.tab))
        }
        deepLinkData = deepLinkHelper.buildIntentDataFromResolvedDeepLink(deepLink)
    }
}
