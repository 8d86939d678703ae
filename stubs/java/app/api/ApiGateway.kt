package app.api

import android.content.Context
import com.prirador.v2.android.sdk.network.model.PostIntentRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * STAND-IN for the headless sign-in SDK's gateway to its sign-in server (the SDK's network layer
 * and its server are not part of this program; a sign-in service is not rebuilt). Every request it
 * is given fails with 503 and a JSON error body, so the SDK's callers take their error paths and
 * sign-in through it never succeeds. The app's own phone/OTP sign-in doesn't use it.
 */
class ApiGateway(private val context: Context? = null) {
    /** The service the SDK's analytics calls go to. */
    val apiClient: Lazy<SignInService> = lazy { SignInService() }

    /** The cellular-link settings the server would hand out: there is no server, so none. */
    val linkConfig: Lazy<Any?> = lazy { null }

    fun service(): SignInService = apiClient.value

    fun apiService(): SignInService = apiClient.value
}

/** The sign-in server's calls, as the SDK makes them: each one answers that there is no server. */
class SignInService {
    private fun unavailable(): Response<Any?> = Response.error(
        503,
        """{"errorCode":"503","message":"no sign-in service"}"""
            .toResponseBody("application/json".toMediaType())
    )

    suspend fun postWithParams(url: String, map: Map<String, *>) = unavailable()
    suspend fun putWithParams(url: String, map: Map<String, *>) = unavailable()
    suspend fun postParams(map: Map<String, *>) = unavailable()
    suspend fun getUrl(url: String) = unavailable()
    suspend fun postIntent(url: String, body: PostIntentRequestBody) = unavailable()
    suspend fun postMap(url: String, map: Map<String, *>) = unavailable()
    suspend fun getMap(url: String, map: Map<String, *>) = unavailable()
    suspend fun postBody(params: Map<String, String>) = unavailable()
    suspend fun delete(url: String) = unavailable()
    suspend fun postForm(url: String, params: Map<String, String>) = unavailable()
    suspend fun putForm(url: String, params: Map<String, String>) = unavailable()
    suspend fun fetchParams(map: MutableMap<String, *>) = unavailable()
}
