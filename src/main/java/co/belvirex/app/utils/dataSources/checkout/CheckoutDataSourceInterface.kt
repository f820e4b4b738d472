/*
 * Every suspending call here returns a Checkout holding the state after the operation.
 * createCheckout starts from cart items. The other calls then work on an existing checkout,
 * reached by its id or by the Checkout itself: line items, email, address, shipping rates and
 * rate, notes, custom attributes and discount codes. Either the free-checkout call or the
 * credit-card call completes it.
 */
package co.belvirex.app.utils.dataSources.checkout

import androidx.lifecycle.LiveData
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.checkout.CheckoutAddress
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.utils.pokos.CreditCard

/** A backend that creates a checkout from the cart and takes it through shipping, discounts and payment. */
interface CheckoutDataSourceInterface {
    val supportsFreeGift: Boolean
    val thanksMessage: String
    val isCheckoutBeingThrottledLiveData: LiveData<Boolean>

    suspend fun createCheckout(
            cartItems: List<CartItem>,
            userEmail: String?,
            buyerIdentityCountryIsoCode: String?,
            queueToken: String?,
            checkoutCustomAttributes: HashMap<String, String>?
    ): Checkout
    suspend fun fetchShippingRates(checkout: Checkout): Checkout
    suspend fun applyDiscount(discountCode: String?, id: String?): Checkout
    suspend fun removeDiscount(codeToRemove: String?, checkout: Checkout): Checkout
    suspend fun removeAllDiscountCodes(checkout: Checkout): Checkout
    suspend fun updateCheckoutLineItems(id: String?, items: List<CartItem>, doOnRetry: () -> Unit): Checkout
    /**
     * The three updateCheckout overloads differ in their second parameter's type, and the first
     * two share a String? first parameter, so updateCheckout(id, null) is ambiguous and needs a
     * typed null.
     */
    suspend fun updateCheckout(id: String?, email: String?): Checkout
    suspend fun updateCheckout(id: String?, address: CheckoutAddress?): Checkout
    suspend fun updateCheckout(checkout: Checkout?, shippingRate: ShippingRate?): Checkout
    suspend fun updateCheckoutNote(id: String?, merchantNote: String?): Checkout
    suspend fun updateCheckoutCustomAttributesWithEDD(
            id: String?,
            eddNote: List<Map<String, String>>?,
            checkout: Checkout?
    ): Checkout
    suspend fun completeFreeCheckout(checkout: Checkout, cartProducts: List<CartItem>?): Checkout
    /**
     * The only call that takes a callback for a URL; the caller decides how to show it during
     * payment.
     */
    suspend fun completeCheckoutWithCreditCard(
            checkout: Checkout?,
            creditCard: CreditCard?,
            cartProducts: List<CartItem>,
            billingAddress: CheckoutAddress?,
            currencyCode: String?,
            showSecurePaymentChallenge: (url: String) -> Unit
    ): Checkout
    suspend fun fetchCheckout(id: String?): Checkout
}
