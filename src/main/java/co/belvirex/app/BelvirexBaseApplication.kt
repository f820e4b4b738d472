/*
 * Application subclass that builds one instance of each feature when the application object is
 * created and hands them out through getters. On start it records itself as the shared instance,
 * then parses the bundled settings.json asset into BelvirexConfiguration.settings, so code that
 * runs after onCreate finds the settings filled in.
 */
package co.belvirex.app

import android.app.Application
import co.belvirex.app.account.AccountFeature
import co.belvirex.app.collectionlist.CollectionListFeature
import co.belvirex.app.dashboard.DashboardFeature
import co.belvirex.app.notifications.NotificationsFeature
import co.belvirex.app.order.OrderFeature
import co.belvirex.app.storelocator.StoreLocatorFeature
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.settings.Settings
import com.google.gson.Gson

class BelvirexBaseApplication : Application() {

    private val accountFeature = AccountFeature()
    private val collectionListFeature = CollectionListFeature()
    private val dashboardFeature = DashboardFeature()
    private val notificationsFeature = NotificationsFeature()
    private val orderFeature = OrderFeature()
    private val storeLocatorFeature = StoreLocatorFeature()

    override fun onCreate() {
        super.onCreate()
        // getInstance throws UninitializedPropertyAccessException if called before this assignment
        // runs.
        instance = this
        // Reads the asset as UTF-8 and closes the reader through use; a missing asset or malformed
        // JSON throws out of onCreate and stops the app starting.
        BelvirexConfiguration.settings = assets.open("settings.json").reader().use { Gson().fromJson(it, Settings::class.java) }
    }

    fun getAccountFeature() = accountFeature
    fun getCollectionListFeature() = collectionListFeature
    fun getDashboardFeature() = dashboardFeature
    fun getNotificationsFeature() = notificationsFeature
    fun getOrderFeature() = orderFeature
    fun getStoreLocatorFeature() = storeLocatorFeature

    companion object {
        private lateinit var instance: BelvirexBaseApplication

        @JvmStatic
        fun getInstance() = instance
    }
}
