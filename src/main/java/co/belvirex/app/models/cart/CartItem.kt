package co.belvirex.app.models.cart

import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import com.shopify.buy3.Storefront

/** [count] units of [variant], bought once or on the subscription chosen in [subscriptionProduct]. */
data class CartItem(
    val variant: Storefront.ProductVariant,
    val count: Int,
    val subscriptionProduct: ShopifySubscriptionProduct? = null
)
