/*
 * Treats a null Boolean as false; non-null values pass through unchanged.
 */
package co.belvirex.utilities.extensions.kotlin

fun Boolean?.orFalse(): Boolean = this ?: false
