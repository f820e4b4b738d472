package co.belvirex.commondomain.settings

import com.google.gson.annotations.SerializedName

/** A dashboard block of the settings: its tab name and an optional icon name (a drawable's name). */
data class MultiBlock(
    @SerializedName("name") val name: String = "",
    @SerializedName("icon") val icon: String? = null
)
