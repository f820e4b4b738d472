/*
 * Hands back a new DashboardFragment on every call.
 */
package co.belvirex.app.dashboard

class DashboardFeature {
    fun getDashboardFragment() = DashboardFragment()
}
