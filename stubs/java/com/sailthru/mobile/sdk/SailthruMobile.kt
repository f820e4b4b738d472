// Stand-in for the Sailthru mobile SDK (not served here): only the link handling that the app calls.
// A tracking link reads https://<link domain>/click/<message id>/<destination url, base64url>.
package com.sailthru.mobile.sdk

import android.net.Uri
import java.util.Base64

class SailthruMobile {
    /** The destination that the tracking link wraps, or null when it is no tracking link. */
    fun handleSailthruLink(uri: Uri): Uri? {
        val segments = uri.pathSegments
        if (segments.size < 3 || segments[0] != "click") return null
        return runCatching { Uri.parse(String(Base64.getUrlDecoder().decode(segments[2]))) }.getOrNull()
    }
}
