/*
 * Holds a mutable navigation entry: title, destination string and image value.
 */
package co.belvirex.commonuicompose.ui

data class NavItem(
    var title: String,
    var destination: String,
    var image: Int
)
