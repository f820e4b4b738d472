package co.belvirex.app.models

/** Where a deep link, an App Link or a notification leads inside the app. */
sealed class ResolvedDeepLink {
    object AppsFlyerOneLink : ResolvedDeepLink()
    object Home : ResolvedDeepLink()
    data class ProductWithId(val productId: String?) : ResolvedDeepLink()
    data class ProductWithHandle(val productHandle: String?, val productVariant: String?) : ResolvedDeepLink()
    data class CollectionWithId(val collectionId: String?) : ResolvedDeepLink()
    data class CollectionWithHandle(val collectionHandle: String?) : ResolvedDeepLink()
    data class Url(val url: String?) : ResolvedDeepLink()
    data class DashboardTab(val tab: String?) : ResolvedDeepLink()
}
