package co.belvirex.commonandroid.extensions.strings

import android.graphics.Color
import java.util.Base64

/** "#RRGGBB" with the given hex alpha ("70") in front, as a colour int. */
fun String.asTransparentColor(alpha: String): Int = "#$alpha${removePrefix("#").takeLast(6)}".getAsColor()

fun String.getAsColor(): Int = Color.parseColor(this)

fun String.asBase64(): String = Base64.getEncoder().encodeToString(toByteArray())

fun String.getFromBase64(): String = String(Base64.getDecoder().decode(this))
