// Stand-in for the Shopify Buy SDK's GraphClient and, behind it, the Storefront API server (neither can be had here):
// the server runs in process, keeps the carts it makes from the catalog in stubs/resources/shopify/catalog.json and
// answers each operation with the fields the builders recorded. Catalog prices are before tax (the cart adds tax at
// the catalog's taxRate); a selling plan takes its percentage off the unit price.
@file:Suppress("UNCHECKED_CAST")

package com.shopify.buy3

import com.google.gson.Gson
import java.math.BigDecimal
import java.math.RoundingMode.HALF_UP
import java.util.UUID

/**
 * This GraphClient takes no shop domain or access token and sends every call to StorefrontServer
 * in the same process. The SDK's GraphClient, in contrast, is made through GraphClient.builder
 * with both and calls the shop over HTTP.
 */
class GraphClient {
    /**
     * queryGraph and mutateGraph return the response at once, unlike the SDK's, which return a
     * call whose result reaches a callback passed to enqueue.
     */
    fun queryGraph(query: Storefront.QueryRootQuery) = Storefront.QueryRoot(StorefrontServer.execute(query))
    fun mutateGraph(query: Storefront.MutationQuery) = Storefront.Mutation(StorefrontServer.execute(query))
}

object StorefrontServer {
    private const val GID = "gid://shopify/"
    private class Variant(val data: Map<String, Any?>, val price: BigDecimal, val planPercentOff: Map<String, BigDecimal>)

    private val catalog = javaClass.getResourceAsStream("/shopify/catalog.json")!!.reader()
        .use { Gson().fromJson(it, Map::class.java) } as Map<String, Any?>
    private val currency = catalog["currency"] as String
    private val taxRate = BigDecimal(catalog["taxRate"] as String)
    private val variants = (catalog["products"] as List<Map<String, Any?>>).flatMap { p ->
        val product = mapOf("id" to "${GID}Product/${p["id"]}", "title" to p["title"])
        val plans = (p["sellingPlans"] as Map<String, String>? ?: emptyMap())
            .map { (id, off) -> "${GID}SellingPlan/$id" to BigDecimal(off) }.toMap()
        (p["variants"] as List<Map<String, Any?>>).map { v ->
            val id = "${GID}ProductVariant/${v["id"]}"
            val data = mapOf("__typename" to "ProductVariant", "id" to id, "price" to money(BigDecimal(v["price"] as String)),
                "compareAtPrice" to (v["compareAtPrice"] as String?)?.let { money(BigDecimal(it)) }, "product" to product)
            id to Variant(data, BigDecimal(v["price"] as String), plans)
        }
    }.toMap()
    private val carts = HashMap<String, Map<String, Any?>>()

    /** Runs the root fields of a recorded query or mutation: `cartCreate(input)` and `cart(id)`. */
    @Synchronized
    fun execute(operation: Storefront.Query): Map<String, Any?> = operation.fields.mapValues { (name, f) ->
        project(if (name == "cartCreate") cartCreate(f.args["input"] as Storefront.CartInput) else carts[f.args["id"].toString()], f.selection)
    }

    private fun cartCreate(input: Storefront.CartInput): Map<String, Any?> {
        val lines = input.lines.orEmpty()
        val errors = lines.withIndex().mapNotNull { (i, line) ->
            val variant = variants[line.merchandiseId.toString()]
            val plan = line.sellingPlanId
            when {
                variant == null -> userError(i, "merchandiseId", "The merchandise with id ${line.merchandiseId} does not exist.")
                plan != null && plan.toString() !in variant.planPercentOff ->
                    userError(i, "sellingPlanId", "The selling plan with id $plan is not available for this merchandise.")
                else -> null
            }
        }
        if (errors.isNotEmpty()) return mapOf("cart" to null, "userErrors" to errors)
        var subtotal = BigDecimal.ZERO
        val edges = lines.map { line ->
            val variant = variants.getValue(line.merchandiseId.toString())
            val off = line.sellingPlanId?.let { variant.planPercentOff.getValue(it.toString()) } ?: BigDecimal.ZERO
            val quantity = line.quantity ?: 1
            subtotal += (variant.price * (BigDecimal(100) - off)).movePointLeft(2).setScale(2, HALF_UP) * BigDecimal(quantity)
            mapOf("node" to mapOf("merchandise" to variant.data, "quantity" to quantity))
        }
        val tax = (subtotal * taxRate).setScale(2, HALF_UP)
        val token = UUID.randomUUID().toString().replace("-", "")
        val cart = mapOf("id" to "${GID}Cart/$token", "note" to null, "checkoutUrl" to "https://${catalog["shop"]}/cart/c/$token",
            "cost" to mapOf("subtotalAmount" to money(subtotal), "checkoutChargeAmount" to money(subtotal),
                "totalAmount" to money(subtotal + tax), "totalTaxAmount" to money(tax), "totalDutyAmount" to null),
            "lines" to mapOf("edges" to edges), "discountAllocations" to emptyList<Any>())
        carts[cart["id"] as String] = cart
        return mapOf("cart" to cart, "userErrors" to emptyList<Any>())
    }

    private fun userError(line: Int, field: String, message: String) =
        mapOf("field" to listOf("input", "lines", "$line", field), "message" to message, "code" to "INVALID")

    private fun money(amount: BigDecimal) = mapOf("amount" to amount.setScale(2, HALF_UP).toPlainString(), "currencyCode" to currency)

    /** Keeps the selected fields only; "on:Type" fragments apply when the object is of that type; `first` cuts edges. */
    private fun project(value: Any?, selection: Storefront.Query?): Any? = when {
        value == null || selection == null -> value
        value is List<*> -> value.map { project(it, selection) }
        else -> buildMap {
            val obj = value as Map<String, Any?>
            selection.fields.forEach { (name, f) ->
                if (!name.startsWith("on:")) {
                    val first = f.args["first"] as Int?
                    val v = if (first == null) obj[name] else mapOf("edges" to ((obj[name] as Map<String, Any?>)["edges"] as List<*>).take(first))
                    put(name, project(v, f.selection))
                } else if (obj["__typename"] == name.removePrefix("on:")) putAll(project(obj, f.selection) as Map<String, Any?>)
            }
        }
    }
}
