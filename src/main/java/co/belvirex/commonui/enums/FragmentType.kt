/*
 * Names seven fragment kinds, from ACCOUNT through SMS_OPTIN, plus DEFAULT.
 */
package co.belvirex.commonui.enums

enum class FragmentType {
    ACCOUNT,
    REFERRAL,
    COLLECTIONS,
    CART,
    DASHBOARD,
    SMS_OPTIN,
    DEFAULT
}
