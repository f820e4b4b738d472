// Stand-in for the Shopify Buy SDK's Storefront schema (com.shopify.buy3, not served here): only what the app calls.
// Query builders record the selected fields (and their arguments); StorefrontServer executes that record, and the
// response classes read the field maps it answers with.
@file:Suppress("UNCHECKED_CAST")

package com.shopify.buy3

import com.shopify.graphql.support.ID

object Storefront {
    fun mutation(query: (MutationQuery) -> Unit) = MutationQuery().also(query)
    fun query(query: (QueryRootQuery) -> Unit) = QueryRootQuery().also(query)

    class Field(val args: Map<String, Any?>, val selection: Query?)

    /** Selected fields by name; an inline fragment is keyed "on:<TypeName>". */
    open class Query {
        // Selections are kept as a map of fields with their arguments, not written out as GraphQL
        // text as the SDK's query builders do, so toString gives no query.
        val fields = LinkedHashMap<String, Field>()
        protected fun <Q : Query> add(name: String, q: Q, body: (Q) -> Unit, args: Map<String, Any?> = emptyMap()) {
            body(q); fields[name] = Field(args, q)
        }
        protected fun add(name: String) { fields[name] = Field(emptyMap(), null) }
    }

    /** Node types always select their id. */
    open class NodeQuery : Query() { init { add("id") } }

    open class Arguments { val values = HashMap<String, Any?>() }
    class CartCreateArguments : Arguments() { fun input(value: CartInput) = apply { values["input"] = value } }
    class LinesArguments : Arguments() { fun first(value: Int) = apply { values["first"] = value } }

    class MutationQuery : Query() {
        fun cartCreate(args: (CartCreateArguments?) -> Unit, q: (CartCreatePayloadQuery) -> Unit) =
            apply { add("cartCreate", CartCreatePayloadQuery(), q, CartCreateArguments().also(args).values) }
    }
    class QueryRootQuery : Query() {
        fun cart(id: ID, q: (CartQuery) -> Unit) = apply { add("cart", CartQuery(), q, mapOf("id" to id)) }
    }
    class CartCreatePayloadQuery : Query() {
        fun cart(q: (CartQuery) -> Unit) = apply { add("cart", CartQuery(), q) }
        fun userErrors(q: (CartUserErrorQuery) -> Unit) = apply { add("userErrors", CartUserErrorQuery(), q) }
    }
    class CartUserErrorQuery : Query() {
        fun field() = apply { add("field") }
        fun message() = apply { add("message") }
        fun code() = apply { add("code") }
    }
    class CartQuery : NodeQuery() {
        fun cost(q: (CartCostQuery) -> Unit) = apply { add("cost", CartCostQuery(), q) }
        fun lines(args: (LinesArguments) -> Unit, q: (CartLineConnectionQuery) -> Unit) =
            apply { add("lines", CartLineConnectionQuery(), q, LinesArguments().also(args).values) }
        fun discountAllocations(q: (CartDiscountAllocationQuery) -> Unit) =
            apply { add("discountAllocations", CartDiscountAllocationQuery(), q) }
        fun note() = apply { add("note") }
        fun checkoutUrl() = apply { add("checkoutUrl") }
    }
    class CartCostQuery : Query() {
        fun subtotalAmount(q: (MoneyV2Query) -> Unit) = apply { add("subtotalAmount", MoneyV2Query(), q) }
        fun checkoutChargeAmount(q: (MoneyV2Query) -> Unit) = apply { add("checkoutChargeAmount", MoneyV2Query(), q) }
        fun totalAmount(q: (MoneyV2Query) -> Unit) = apply { add("totalAmount", MoneyV2Query(), q) }
        fun totalTaxAmount(q: (MoneyV2Query) -> Unit) = apply { add("totalTaxAmount", MoneyV2Query(), q) }
        fun totalDutyAmount(q: (MoneyV2Query) -> Unit) = apply { add("totalDutyAmount", MoneyV2Query(), q) }
    }
    class MoneyV2Query : Query() {
        fun amount() = apply { add("amount") }
        fun currencyCode() = apply { add("currencyCode") }
    }
    class CartLineConnectionQuery : Query() {
        fun edges(q: (CartLineEdgeQuery) -> Unit) = apply { add("edges", CartLineEdgeQuery(), q) }
    }
    class CartLineEdgeQuery : Query() {
        fun node(q: (CartLineQuery) -> Unit) = apply { add("node", CartLineQuery(), q) }
    }
    class CartLineQuery : Query() {
        fun merchandise(q: (MerchandiseQuery) -> Unit) = apply { add("merchandise", MerchandiseQuery(), q) }
        fun quantity() = apply { add("quantity") }
    }
    class MerchandiseQuery : Query() {
        fun onProductVariant(q: (ProductVariantQuery) -> Unit) = apply { add("on:ProductVariant", ProductVariantQuery(), q) }
    }
    class ProductVariantQuery : NodeQuery() {
        fun price(q: (MoneyV2Query) -> Unit) = apply { add("price", MoneyV2Query(), q) }
        fun compareAtPrice(q: (MoneyV2Query) -> Unit) = apply { add("compareAtPrice", MoneyV2Query(), q) }
        fun product(q: (ProductQuery) -> Unit) = apply { add("product", ProductQuery(), q) }
    }
    class ProductQuery : NodeQuery() { fun title() = apply { add("title") } }
    class CartDiscountAllocationQuery : Query() {
        fun discountedAmount(q: (MoneyV2Query) -> Unit) = apply { add("discountedAmount", MoneyV2Query(), q) }
        fun onCartCodeDiscountAllocation(q: (DiscountAllocationTypeQuery) -> Unit) =
            apply { add("on:CartCodeDiscountAllocation", DiscountAllocationTypeQuery(), q) }
        fun onCartAutomaticDiscountAllocation(q: (DiscountAllocationTypeQuery) -> Unit) =
            apply { add("on:CartAutomaticDiscountAllocation", DiscountAllocationTypeQuery(), q) }
        fun onCartCustomDiscountAllocation(q: (DiscountAllocationTypeQuery) -> Unit) =
            apply { add("on:CartCustomDiscountAllocation", DiscountAllocationTypeQuery(), q) }
    }
    class DiscountAllocationTypeQuery : Query() {
        fun code() = apply { add("code") }
        fun title() = apply { add("title") }
    }

    /**
     * CartInput holds only lines here; the SDK's CartInput also takes fields such as the note,
     * attributes, discount codes and buyer identity.
     */
    class CartInput { var lines: List<CartLineInput>? = null }
    class CartLineInput(val merchandiseId: ID) {
        var sellingPlanId: ID? = null
        var quantity: Int? = null
    }

    /** A response object over the fields the server answered; a field that was not selected reads as absent. */
    open class Response(val data: Map<String, Any?>) {
        protected fun <T> field(name: String) = data[name] as T
        protected fun obj(name: String) = data[name] as Map<String, Any?>
    }
    open class Node(data: Map<String, Any?>) : Response(data) { val id get() = ID(field<String>("id")) }

    class Mutation(data: Map<String, Any?>) : Response(data) { val cartCreate get() = CartCreatePayload(obj("cartCreate")) }
    class QueryRoot(data: Map<String, Any?>) : Response(data) { val cart get() = Cart(obj("cart")) }
    class CartCreatePayload(data: Map<String, Any?>) : Response(data) {
        val cart get() = field<Map<String, Any?>?>("cart")?.let(::Cart)
        val userErrors get() = field<List<Map<String, Any?>>>("userErrors").map(::CartUserError)
    }
    class CartUserError(data: Map<String, Any?>) : Response(data) { val message get() = field<String>("message") }
    class Cart(data: Map<String, Any?>) : Node(data) {
        val cost get() = CartCost(obj("cost"))
        val lines get() = CartLineConnection(obj("lines"))
        val note get() = field<String?>("note")
        val checkoutUrl get() = field<String>("checkoutUrl")
    }
    class CartCost(data: Map<String, Any?>) : Response(data) {
        val subtotalAmount get() = MoneyV2(obj("subtotalAmount"))
        val totalAmount get() = MoneyV2(obj("totalAmount"))
    }
    class MoneyV2(data: Map<String, Any?>) : Response(data) {
        val amount get() = field<String>("amount")
        val currencyCode get() = field<String>("currencyCode")
    }
    class CartLineConnection(data: Map<String, Any?>) : Response(data) {
        val edges get() = field<List<Map<String, Any?>>>("edges").map(::CartLineEdge)
    }
    class CartLineEdge(data: Map<String, Any?>) : Response(data) { val node get() = CartLine(obj("node")) }
    class CartLine(data: Map<String, Any?>) : Response(data) {
        val merchandise get() = ProductVariant(obj("merchandise"))
        val quantity get() = field<Int>("quantity")
    }
    /**
     * Response classes here are built from a plain map and read a field from it each time it is
     * asked for; the SDK's are built from a Gson JsonObject, which they parse when constructed.
     */
    class ProductVariant(data: Map<String, Any?>) : Node(data) {
        val price get() = MoneyV2(obj("price"))
        val compareAtPrice get() = field<Map<String, Any?>?>("compareAtPrice")?.let(::MoneyV2)
        val product get() = Product(obj("product"))
    }
    class Product(data: Map<String, Any?>) : Node(data) { val title get() = field<String>("title") }
    /**
     * These four read only their id here, while the SDK's classes also expose the other fields of
     * their types.
     */
    class Customer(data: Map<String, Any?>) : Node(data)
    class Collection(data: Map<String, Any?>) : Node(data)
    class Checkout(data: Map<String, Any?>) : Node(data)
    class SellingPlan(data: Map<String, Any?>) : Node(data)
}
