package co.belvirex.commonui.extensions

import co.belvirex.app.R

/** The drawable named by an icon name of the settings, or null when there is none. */
fun String.imageStringToRes(): Int? = runCatching { R.drawable::class.java.getField(this).getInt(null) }.getOrNull()
