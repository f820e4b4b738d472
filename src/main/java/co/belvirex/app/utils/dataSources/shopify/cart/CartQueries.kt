/*
 * Builds the Storefront GraphQL documents for creating a cart and for reading one back by its
 * global ID, each wrapped by a ShopifyHelper country-context helper. Both select through one
 * private cart fragment, so a newly created cart and a fetched cart carry the same fields: cost
 * breakdown, lines with variant and quantity, discount allocations, note and checkout URL. The
 * queries are only built here, and running them is left to the caller.
 */
package co.belvirex.app.utils.dataSources.shopify.cart

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.extensions.shopify.fragmentForMoney
import co.belvirex.app.utils.extensions.shopify.fragmentForStandardProductVariant
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

object CartQueries {


    fun createCartQuery(input: Storefront.CartInput): Storefront.MutationQuery {
        // The builder lambda receives the root mutation, and whatever the helper returns is handed
        // back unchanged as this query.
        return ShopifyHelper.performMutationWithCountryContext(query = { query ->
            query.cartCreate({
                it?.input(input)
            }) { payloadQuery ->
                payloadQuery.cart {
                    it.fragmentForCart()
                }
                // User errors are selected beside the cart so that, when the cart comes back null,
                // the caller can still report why.
                payloadQuery.userErrors {
                    it.fragmentForError()
                }
            }
        })
    }

    fun fetchCartQuery(cartGlobalId: String): Storefront.QueryRootQuery {
        return ShopifyHelper.performQueryWithCountryContext(query = { query ->
            query.cart(ID(cartGlobalId)) {
                it.fragmentForCart()
            }
        })
    }


    private fun Storefront.CartQuery.fragmentForCart(): Storefront.CartQuery {
        return this.apply {
            cost {
                it.apply {
                    subtotalAmount {
                        it.fragmentForMoney()
                    }

                    checkoutChargeAmount {
                        it.fragmentForMoney()
                    }

                    totalAmount {
                        it.fragmentForMoney()
                    }

                    totalTaxAmount {
                        it.fragmentForMoney()
                    }

                    totalDutyAmount {
                        it.fragmentForMoney()
                    }
                }
            }

            // Only the first 250 lines are requested and no page info is selected, so a larger
            // cart comes back truncated.
            lines({ it.first(250) }) { lineItems ->
                lineItems.edges {
                    it.node { cartLine ->
                        cartLine.merchandise {
                            // Merchandise is an interface; only product variants get fields here,
                            // so other merchandise types yield just the quantity.
                            it.onProductVariant {
                                it.fragmentForStandardProductVariant()
                            }
                        }.quantity()
                    }
                }
            }

            discountAllocations {
                it.discountedAmount {
                    it.fragmentForMoney()
                }

                // Each allocation kind adds its own label beside the common discounted amount: the
                // code for code discounts, the title for the other two.
                it.onCartCodeDiscountAllocation {
                    it.code()
                }
                it.onCartAutomaticDiscountAllocation {
                    it.title()
                }
                it.onCartCustomDiscountAllocation {
                    it.title()
                }
            }

            note()
            checkoutUrl()
        }
    }

    private fun Storefront.CartUserErrorQuery.fragmentForError(): Storefront.CartUserErrorQuery {
        return this.apply {
            field()
                    .message()
                    .code()
        }
    }
}
