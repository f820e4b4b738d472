/*
 * Gson maps the JSON strings internal and web onto these constants.
 */
package co.belvirex.app.models.customnotifications

import com.google.gson.annotations.SerializedName

enum class Type {
    @SerializedName("internal")
    INTERNAL,

    @SerializedName("web")
    WEB
}
