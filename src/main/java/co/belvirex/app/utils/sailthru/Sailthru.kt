package co.belvirex.app.utils.sailthru

import android.net.Uri
import com.sailthru.mobile.sdk.SailthruMobile

/** The app's access to the Sailthru marketing SDK. */
open class Sailthru {
    private val sailthruMobile = SailthruMobile()

    /** The destination that the tracking link wraps, or null. */
    open fun handleSailthruLink(uri: Uri): Uri? = sailthruMobile.handleSailthruLink(uri)

    companion object {
        private val sailthru by lazy { Sailthru() }

        fun getInstance(): Sailthru? = sailthru
    }
}
