/*
 * Runs the ShopifyCartDataSource object against StorefrontServer from com.shopify.buy3, which runs
 * in the test's own process, prices each created cart from the catalog named in the class comment
 * and keeps that cart in memory under its id. The helpers below turn bare numeric ids into cart
 * items, and the tests cover pricing, fetching a cart back, a server user error reaching the
 * caller, and the operations that only throw.
 */
package co.belvirex.app.utils.dataSources.shopify.cart

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import com.shopify.buy3.Storefront
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

/** Prices from stubs/resources/shopify/catalog.json: 2001 at 4.50, 2003 at 16.00 with plan 3001 at 10 % off, 8 % tax. */
class ShopifyCartDataSourceTest {
    private val source = ShopifyCartDataSource

    /**
     * Only the variant's id is set, in the gid form the server's catalog is keyed by; a null plan
     * still builds a subscription product, with null passed as its plan id.
     */
    private fun item(variant: String, count: Int, plan: String? = null) = CartItem(
        Storefront.ProductVariant(mapOf("id" to "gid://shopify/ProductVariant/$variant")), count,
        ShopifySubscriptionProduct(plan?.let { "gid://shopify/SellingPlan/$it" }))

    private suspend fun create(vararg items: CartItem) = source.createCheckout(items.toList(), null, null, null, null)

    /**
     * Gives the class of whatever the block throws, or null if it returns; it catches Throwable so
     * that NotImplementedError, which is an Error rather than an Exception, is caught too.
     */
    private suspend fun thrown(block: suspend () -> Unit) = try { block(); null } catch (e: Throwable) { e::class }

    @Test
    fun createdCheckoutIsPricedFromTheCatalogAndFetchedBackById() = runBlocking {
        val checkout = create(item("2001", 2), item("2003", 1, plan = "3001"))

        // Variant ids come back without the gid prefix that item adds.
        assertEquals(listOf("2001" to 2, "2003" to 1), checkout.lineItems.map { it.variantId to it.quantity })
        assertEquals(listOf("Cold Brew Coffee", "House Blend Beans"), checkout.lineItems.map { it.title })
        // Line prices are the catalog unit prices; the plan's 10 % shows only in the subtotal.
        assertEquals(listOf(BigDecimal("4.50"), BigDecimal("16.00")), checkout.lineItems.map { it.price })
        assertEquals(BigDecimal("23.40"), checkout.subtotalPrice) // 2 x 4.50 + 16.00 - 10 %
        // Tax is rounded half up before it is added: 23.40 × 0.08 = 1.872 → 1.87, so the total is
        // 25.27.
        assertEquals(BigDecimal("25.27"), checkout.totalPrice)
        // The server keeps each created cart in a map by id, so this read returns the cart just
        // made.
        assertEquals(checkout, source.fetchCheckout(checkout.id))
    }

    @Test
    fun subscriptionWithoutSelectedPlanIsBoughtAtFullPrice() = runBlocking {
        assertEquals(BigDecimal("16.00"), create(item("2003", 1, plan = null)).subtotalPrice)
    }

    @Test
    fun rejectedCartReportsTheServersUserErrors() = runBlocking {
        val error = try { create(item("9999", 1)); null } catch (e: AsyncException.FetchFailedException) { e }
        // This is the server's user error for an unknown merchandise id; if nothing were thrown,
        // error would be null and the comparison would fail.
        assertEquals("The merchandise with id gid://shopify/ProductVariant/9999 does not exist.", error?.message)
    }

    @Test
    fun fetchWithoutIdAndUnsupportedOperationsThrow() = runBlocking {
        val checkout = Checkout(id = "gid://shopify/Cart/1")
        assertEquals(NullPointerException::class, thrown { source.fetchCheckout(null) })
        val unsupported = listOf<suspend () -> Unit>(
            { source.fetchShippingRates(checkout) },
            { source.updateCheckout("id", "shopper@example.com") },
            { source.updateCheckout("id", address = null) },
            { source.updateCheckout(checkout, shippingRate = null) },
            { source.updateCheckoutNote("id", "note") },
            { source.updateCheckoutCustomAttributesWithEDD("id", null, checkout) },
            { source.completeFreeCheckout(checkout, null) },
            { source.completeCheckoutWithCreditCard(checkout, null, emptyList(), null, "USD") {} })
        unsupported.forEach { assertEquals(UnsupportedOperationException::class, thrown(it)) }
        val notYet = listOf<suspend () -> Unit>(
            { source.applyDiscount("SAVE", "id") },
            { source.removeDiscount("SAVE", checkout) },
            { source.removeAllDiscountCodes(checkout) },
            { source.updateCheckoutLineItems("id", emptyList()) {} })
        notYet.forEach { assertEquals(NotImplementedError::class, thrown(it)) }
    }
}
