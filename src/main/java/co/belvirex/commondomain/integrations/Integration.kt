package co.belvirex.commondomain.integrations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An integration of the settings' "integrations" list; the subclasses add their own keys. */
open class Integration {
    @Expose @SerializedName("enabled")
    var enabled: Boolean = false
}
