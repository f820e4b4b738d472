/*
 * Declares an empty CreditCard class with no members or constructor parameters.
 */
package co.belvirex.app.utils.pokos

class CreditCard
