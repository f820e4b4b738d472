/*
 * Serves the checkout data source interface from the Storefront Cart API, where a cart stands in
 * the place of a checkout. createCheckout turns the app's cart items into a CartInput, builds the
 * cartCreate mutation with CartQueries, runs it through ShopifyHelper and maps the returned cart
 * with asCheckout. fetchCheckout follows the same path with the cart query, keyed by an ID the
 * caller supplies. The object keeps no cart between calls, so the caller has to hold on to the ID.
 */
package co.belvirex.app.utils.dataSources.shopify.cart

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutAddress
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.utils.dataSources.checkout.CheckoutDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.extensions.shopify.asCheckout
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

object ShopifyCartDataSource : CheckoutDataSourceInterface {

    override val supportsFreeGift: Boolean = false
    override val thanksMessage: String = "thank_you"
    /**
     * Created with no initial value, so its value stays null until something sets it.
     */
    override val isCheckoutBeingThrottledLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    override suspend fun createCheckout(
            cartItems: List<CartItem>,
            userEmail: String?,
            buyerIdentityCountryIsoCode: String?,
            queueToken: String?,
            checkoutCustomAttributes: HashMap<String, String>?
    ): Checkout {
        // One cart line is made per item; see getCartInput for how selling plans and quantities
        // are filled in.
        val cartInput = getCartInput(cartItems)
        val query = CartQueries.createCartQuery(cartInput)
        val response = ShopifyHelper.performMutation(query)
        // A rejected cart comes back as null, with the reasons in the payload's user errors.
        val cart = response.cartCreate.cart
            ?: throw AsyncException.FetchFailedException(response.cartCreate.userErrors.joinToString { it.message })

        // The Storefront cart is turned into the app's Checkout model, so callers never see the
        // Storefront types.
        return cart.asCheckout()
    }

    override suspend fun fetchShippingRates(checkout: Checkout): Checkout {
        throw UnsupportedOperationException()
    }

    override suspend fun applyDiscount(
            discountCode: String?,
            id: String?
    ): Checkout {
        TODO("Not yet implemented: ANDROID-1150")
    }

    override suspend fun removeDiscount(
        codeToRemove: String?,
        checkout: Checkout
    ): Checkout {
        TODO("Not yet implemented: ANDROID-1150")
    }

    override suspend fun removeAllDiscountCodes(
        checkout: Checkout
    ): Checkout {
        TODO("Not yet implemented: ANDROID-1150")
    }

    override suspend fun updateCheckoutLineItems(
        id: String?,
        items: List<CartItem>,
        doOnRetry: () -> Unit
    ): Checkout {
        TODO("Not yet implemented: ANDROID-1145")
    }

    override suspend fun updateCheckout(id: String?, email: String?): Checkout {
        throw UnsupportedOperationException()
    }

    override suspend fun updateCheckout(id: String?, address: CheckoutAddress?): Checkout {
        throw UnsupportedOperationException()
    }

    override suspend fun updateCheckout(checkout: Checkout?, shippingRate: ShippingRate?): Checkout {
        throw UnsupportedOperationException()
    }

    override suspend fun updateCheckoutNote(id: String?, merchantNote: String?): Checkout {
        throw UnsupportedOperationException()
    }

    override suspend fun updateCheckoutCustomAttributesWithEDD(
            id: String?,
            eddNote: List<Map<String, String>>?,
            checkout: Checkout?
    ): Checkout {
        throw UnsupportedOperationException()
    }

    override suspend fun completeFreeCheckout(checkout: Checkout, cartProducts: List<CartItem>?): Checkout {
        throw UnsupportedOperationException()
    }

    override suspend fun completeCheckoutWithCreditCard(
            checkout: Checkout?,
            creditCard: CreditCard?,
            cartProducts: List<CartItem>,
            billingAddress: CheckoutAddress?,
            currencyCode: String?,
            showSecurePaymentChallenge: (url: String) -> Unit
    ): Checkout {
        throw UnsupportedOperationException()
    }

    override suspend fun fetchCheckout(id: String?): Checkout {
        // The ID is passed straight on as the cart's global ID for the cart query.
        val query = CartQueries.fetchCartQuery(id!!)
        val response = ShopifyHelper.performQuery(query)
        // No user errors are selected for this query, so unlike createCheckout no error message is
        // built here.
        val cart = response.cart

        return cart.asCheckout()
    }

    /**
     * Items map one to one onto lines, in order and without merging, so two items for the same
     * variant with counts 2 and 1 become two lines with quantities 2 and 1.
     */
    private fun getCartInput(cartItems: List<CartItem>): Storefront.CartInput {
        val lines = cartItems.map { item ->
            Storefront.CartLineInput(item.variant.id).apply {
                val subscriptionProduct = item.subscriptionProduct
                // A selling plan is attached only when the item's subscription product is a
                // ShopifySubscriptionProduct with a selected plan ID; in every other case the line
                // is sent without a selling plan.
                if (subscriptionProduct is ShopifySubscriptionProduct) {
                    val selectedSellingPlanId = subscriptionProduct.selectedSellingPlanId
                    if (selectedSellingPlanId != null) {
                        sellingPlanId = ID(selectedSellingPlanId)
                    }
                }
                // The count is copied as it stands, with no check on its value.
                quantity = item.count
            }
        }

        return Storefront.CartInput().apply {
            // The receiver is named because the local lines value shadows the CartInput property
            // inside apply; without this, the assignment would target the local val and fail to
            // compile.
            this.lines = lines
        }
    }
}
