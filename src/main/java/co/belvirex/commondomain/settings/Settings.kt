package co.belvirex.commondomain.settings

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** The app's settings file (assets/settings.json), read once at the app's start. */
data class Settings(
    @SerializedName("store-name") val storeName: String? = null,
    @SerializedName("merchant-theme-accent") val merchantThemeAccent: String? = null,
    @SerializedName("multi-blocks") val multiBlocks: List<MultiBlock> = listOf(),
    @SerializedName("integrations") val integrations: List<JsonObject> = listOf()
)
