/*
 * Store selection modes for the store locator; ALL_STORES is the only value.
 */
package co.belvirex.commondomain.enums.storelocator

enum class StoreSelectionMode {
    ALL_STORES
}
