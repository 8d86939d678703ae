package app.credential

import android.net.Uri
import android.os.Bundle
import androidx.credentials.CustomCredential

/**
 * Custom credential carrying a type and its data bundle.
 */
class CustomCredentialData(type: String, data: Bundle) : CustomCredential(type, data) {

    /**
     * Holder for credential fields.
     */
    class CredentialFields {
        /**
         * prefix and suffix start as empty strings, while the remaining fields stay null until
         * assigned.
         */
        var prefix: String = ""

        var suffix: String = ""

        var name: String? = null

        var value: String? = null

        var provider: String? = null

        var iconUri: Uri? = null

        var label: String? = null
    }
}
