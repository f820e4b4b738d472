/*
 * Checks RawIdHelper on each kind of Shopify global id. The raw id must come out of both the plain
 * and the encoded form, encoding an already encoded id must change nothing, and decoding must give
 * the plain id back.
 */
package co.belvirex.datamodel.helpers

import com.shopify.buy3.Storefront
import org.junit.Assert.assertEquals
import org.junit.Test

class RawIdHelperTest {
    private val helper = RawIdHelper
    private fun node(id: String) = mapOf("id" to id)

    @Test
    fun rawIdsComeBackFromPlainAndBase64GlobalIds() {
        val cases = listOf<Pair<String, (String) -> String>>(
            helper.toProductId("11") to { helper.rawId(Storefront.Product(node(it))) },
            helper.toVariantId(12L) to { helper.rawId(Storefront.ProductVariant(node(it))) },
            helper.toCollectionId(13L) to { helper.toRawCollectionId(it) },
            helper.toSellingPlanId("14") to { helper.rawId(Storefront.SellingPlan(node(it))) },
            // a checkout id's "?key=..." suffix is dropped too
            "gid://shopify/Checkout/15?key=abc" to { helper.rawId(Storefront.Checkout(node(it))) })
        cases.forEachIndexed { i, (globalId, rawId) ->
            val encoded = helper.encodedGlobalId(globalId)
            // Case i expects raw id 11 + i, so the cases must stay in the order of their ids, 11
            // to 15.
            assertEquals("${11 + i}", rawId(globalId))
            assertEquals("${11 + i}", rawId(encoded))
            assertEquals(encoded, helper.encodedGlobalId(encoded))
            assertEquals(globalId, helper.decodedGlobalId(encoded))
        }
    }
}
