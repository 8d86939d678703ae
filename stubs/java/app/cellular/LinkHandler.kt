package app.cellular

import android.net.Uri
import app.auth2.ApiResult
import com.prirador.v2.android.sdk.network.model.TransactionStatusResponse
import org.json.JSONObject

/**
 * STAND-IN for the headless sign-in SDK's link opener (see LinkResolver): with no cellular link to
 * the sign-in server, resolving a link always reports that silent authentication is unavailable.
 */
class LinkHandler : LinkResolver() {
    fun resolve(uri: Uri): ApiResult<TransactionStatusResponse> = ApiResult.ErrorResult(
        JSONObject().apply {
            put("cause", "sna_unavailable")
            put("brief", "No cellular link to ${uri.host ?: "the sign-in server"}.")
        }
    )
}
