/*
 * Pairs a tab's title with the resource id of its icon.
 */
package co.belvirex.app.dashboard.utils.pokos

data class TabWithIcon(val tabTitle: String, val tabIconRes: Int)
