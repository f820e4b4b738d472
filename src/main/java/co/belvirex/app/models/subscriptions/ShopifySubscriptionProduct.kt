package co.belvirex.app.models.subscriptions

/** The selling plan (its global id) that the shopper chose, or null for a one-time purchase. */
data class ShopifySubscriptionProduct(val selectedSellingPlanId: String? = null)
