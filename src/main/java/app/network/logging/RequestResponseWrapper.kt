/*
 * Pairs a request with its response and an optional failure reason, marked Serializable.
 */
package app.network.logging

import java.io.Serializable
import okhttp3.Request
import okhttp3.Response

public data class RequestResponseWrapper(
    public val request: Request,
    public val response: Response,
    public val failedResponseReason: String? = null
) : Serializable
