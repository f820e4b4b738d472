/*
 * Plain JVM tests that Gson fills the cart and checkout models from JSON, including the nested
 * premium object, an empty object and REST-style snake_case keys.
 */
package co.belvirex.app.models

import co.belvirex.app.models.cart.responses.RouteProtectionQuoteResult
import co.belvirex.app.models.cart.responses.RouteProtectionQuoteResult.PremiumResult
import co.belvirex.app.models.checkout.LineItem
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class CartModelsJsonTest {
    private val gson = Gson()

    @Test
    fun routeProtectionQuoteReadsItsJsonAndAbsentKeysAsNull() {
        val json = """{"id":"rq_1","premium":{"currency":"USD","amount":"1.15"}}"""
        assertEquals(RouteProtectionQuoteResult(PremiumResult("USD", "1.15"), "rq_1"),
            gson.fromJson(json, RouteProtectionQuoteResult::class.java))
        // An empty object must equal the no-argument instance, so absent keys keep their defaults.
        assertEquals(RouteProtectionQuoteResult(), gson.fromJson("{}", RouteProtectionQuoteResult::class.java))
    }

    @Test
    fun lineItemReadsRestFieldNames() {
        val json = """{"title":"Cold Brew Coffee","quantity":2,"price":"4.50","compare_at_price":"5.00","variant_id":2001,"currency":"USD"}"""
        // BigDecimal equality also compares scale, so "4.50" must stay 4.50; the numeric
        // variant_id 2001 is expected as the string "2001".
        assertEquals(LineItem("Cold Brew Coffee", 2, BigDecimal("4.50"), BigDecimal("5.00"), "2001", "USD"),
            gson.fromJson(json, LineItem::class.java))
    }
}
