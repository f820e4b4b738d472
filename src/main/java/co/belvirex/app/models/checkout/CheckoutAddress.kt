/*
 * Member-less class used as the address type of checkout calls.
 */
package co.belvirex.app.models.checkout

class CheckoutAddress
