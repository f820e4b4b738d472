/*
 * Gson model of a notification target, pairing a Type (internal or web) with a nullable url.
 */
package co.belvirex.app.models.customnotifications

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Destination(
    @Expose
    @SerializedName("type")
    val type: Type? = null,
    @Expose
    @SerializedName("url")
    val url: String? = null
)
