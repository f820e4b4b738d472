/*
 * Menu targets; HomeActivity opens SIDE_MENU in its container on first start.
 */
package co.belvirex.app.utils.enums

enum class MenuDestination {
    ORDERS,
    NOTIFICATIONS,
    MY_ACCOUNT,
    COLLECTIONS,
    LOCATIONS,
    SIDE_MENU,
    REFERRAL,
    CART,
    SMS_OPTIN
}
