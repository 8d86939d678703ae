package nugget.sdk

import analytics4.AnalyticsLogger
import android.util.Log
import app.chat.sdk.AccessTokenData
import app.preferences.AppPrefs
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles communication between NuggetSDK and the app's authentication system:
 * - Provide authentication tokens to the SDK
 * - Validate user authentication status
 * - Track SDK interactions and errors via analytics
 * - Manage token refresh logic
 */
object NuggetSdkCommunicator {

    /**
     * Result wrapper for API call outcomes
     *
     * @property isSuccess Whether the API call succeeded
     * @property token Access token (empty string if failed)
     * @property httpCode HTTP status code from the response
     * @property shouldFallback Whether to use fallback token on failure
     */
    private data class ApiResult(
        val isSuccess: Boolean,
        val token: String,
        val httpCode: Int,
        val shouldFallback: Boolean
    )

    /**
     * Result wrapper for authentication validation
     *
     * @property isValid Whether user is properly authenticated
     * @property authToken Auth token if valid, null otherwise
     * @property errorReason Reason for failure if invalid
     */
    private data class AuthValidationResult(
        val isValid: Boolean,
        val authToken: String?,
        val errorReason: String?
    )

    /**
     * Fetches a fresh Nugget user token from the backend
     *
     * Makes a network call to get a dedicated token for NuggetSDK operations.
     * On failure the result asks the caller to fall back to the user's auth token.
     *
     * @return ApiResult with token status and HTTP code
     */
    private suspend fun fetchNuggetToken(): ApiResult {
        /**
         * Any exception, such as a network or parsing error, becomes a failure with httpCode 500
         * and fallback requested, so this method never throws to its callers.
         */
        return try {
            val response = ElsatorApplication.getInstance().getApiService().getNuggetUserToken()

            // A non-2xx response keeps its real status code. For example, a 403 yields httpCode
            // 403 with an empty token.
            if (!response.isSuccessful) {

                return ApiResult(
                    isSuccess = false,
                    token = "",
                    httpCode = response.code(),
                    shouldFallback = true
                )
            }

            val userToken = response.body()

            when {
                // A 2xx reply with no body, or with a status other than "success", still counts as
                // a failure. Its httpCode then carries the 2xx code, such as 200.
                userToken == null || userToken.status != "success" -> {
                    ApiResult(
                        isSuccess = false,
                        token = "",
                        httpCode = response.code(),
                        shouldFallback = true
                    )
                }

                // Only a non-empty accessToken counts as success; an empty one falls through to
                // the failure branch below.
                userToken.accessToken.isNotEmpty() -> {
                    // Real success!

                    ApiResult(
                        isSuccess = true,
                        token = userToken.accessToken,
                        httpCode = response.code(),
                        shouldFallback = false
                    )
                }

                else -> {
                    // Token is an empty string

                    ApiResult(
                        isSuccess = false,
                        token = "",
                        httpCode = response.code(),
                        shouldFallback = true
                    )
                }
            }
        } catch (e: Exception) {
            Log.e("NuggetSDKCommunicator", "API call failed", e)
            ApiResult(
                isSuccess = false,
                token = "",
                httpCode = 500,
                shouldFallback = true
            )
        }
    }

    /**
     * Validates user authentication status and retrieves auth token
     *
     * Checks if user profile and auth token exist.
     *
     * @return AuthValidationResult with validation status and token
     */
    private fun validateAuth(): AuthValidationResult {
        // The user and the token are read independently, and both must be present for the result
        // to be valid.
        val user = AppPrefs.user

        val authToken = AppPrefs.authResponse?.accessToken

        // The order of checks decides the reason: a missing user reports "user_null" even when the
        // token is also empty.
        if (user == null) {
            return AuthValidationResult(
                isValid = false,
                authToken = null,
                errorReason = "user_null"
            )
        }

        // An empty token is treated the same as a null one.
        if (authToken.isNullOrEmpty()) {
            return AuthValidationResult(
                isValid = false,
                authToken = null,
                errorReason = "token_empty"
            )
        }

        // A valid result always carries a non-empty authToken.
        return AuthValidationResult(
            isValid = true,
            authToken = authToken,
            errorReason = null
        )
    }

    /**
     * Builds tracking parameters for NuggetSDK analytics
     *
     * Collects user subscription status and auth token for SDK tracking.
     *
     * @param user The user profile (can be null)
     * @return HashMap with tracking parameters
     */
    internal fun buildTrackingParams(user: User?): HashMap<String, ArrayList<String>> {
        // Each key maps to a single-element list of strings.
        val params = HashMap<String, ArrayList<String>>()

        // Add premium status
        if (user != null) {
            // Premium status is sent as the string "true" or "false".
            params["cp_user_is_premium"] = arrayListOf(user.isPremium.toString())
        }

        // Add auth token
        val authToken = AppPrefs.authResponse?.accessToken
        // The key is left out entirely when the token is missing or empty, rather than sent with
        // an empty value.
        if (!authToken.isNullOrEmpty()) {
            params["cp_api_auth_token"] = arrayListOf(authToken)
        }

        // Add package name
        params["cp_package_name"] = arrayListOf("com.example.app")

        // The package name is always set, so the returned map is never empty.
        return params
    }

    /**
     * Tracks NuggetSDK events to analytics
     *
     * @param status Token operation status (token_success, token_failed, etc.)
     * @param reason Reason for the status (api_success, user_not_authenticated, etc.)
     * @param error Optional error message for failure cases
     */
    internal fun trackEvent(status: String, reason: String, error: String? = null) {
        // Tracking failures are logged and swallowed, so analytics can never stop a token from
        // being returned.
        try {
            AnalyticsLogger.event("nugget_sdk_event")
                .apply {
                    addParam("status", status)
                    addParam("reason", reason)
                    // The "error" key is added only when a message exists.
                    error?.let { addParam("error", it) }
                }
                .track()
        } catch (e: Exception) {
            Log.e("NuggetSDKCommunicator", "Failed to track event", e)
        }
    }

    /**
     * Gets access token data for NuggetSDK initialization and API calls
     *
     * Flow:
     * 1. Validate user authentication
     * 2. Fetch fresh Nugget token from backend
     * 3. Fallback to user's auth token if API fails
     * 4. Return token data
     *
     * @param map Header parameters from SDK (not currently used)
     * @return AccessTokenData with access token and HTTP code
     */
    suspend fun getAccessTokenData(map: HashMap<String?, ArrayList<String?>?>): AccessTokenData? {
        // Preference reads and the network call run on Dispatchers.IO.
        return withContext(Dispatchers.IO) {
            try {
                Log.d("NuggetSDKCommunicator", "Getting access token for NuggetSDK")

                // Validate authentication
                val authResult = validateAuth()
                // An unauthenticated user gets an empty token with code 401, and no network call
                // is made.
                if (!authResult.isValid) {
                    trackEvent(
                        "token_failed",
                        "user_not_authenticated"
                    )


                    return@withContext AccessTokenData("", 401)
                }

                // Try to fetch fresh token from API
                val apiResult = fetchNuggetToken()

                // isSuccess is checked before shouldFallback, so a successful fetch is never
                // replaced by the user's auth token.
                return@withContext when {
                    // Case 1: API succeeded with valid token
                    apiResult.isSuccess -> {
                        trackEvent(
                            "token_success",
                            "api_success"
                        )

                        AccessTokenData(apiResult.token, apiResult.httpCode)
                    }

                    // Case 2: API failed but fallback is available
                    apiResult.shouldFallback -> {
                        trackEvent(
                            "token_fallback",
                            "api_failed"
                        )

                        // The fallback keeps the failing call's code. For example, a 503 response
                        // returns the user's auth token paired with 503.
                        AccessTokenData(authResult.authToken ?: "", apiResult.httpCode)
                    }

                    // Case 3: API failed with no fallback (should not happen)
                    else -> {
                        trackEvent(
                            "token_failed",
                            "api_error"
                        )

                        AccessTokenData("", apiResult.httpCode)
                    }
                }
            } catch (e: Exception) {
                // This catches exceptions from validation or tracking, because fetchNuggetToken
                // handles its own.
                Log.e("NuggetSDKCommunicator", "Exception in getAccessTokenData", e)
                trackEvent(
                    "token_failed",
                    "exception",
                    e.message
                )

                // Last resort fallback
                val fallbackToken = AppPrefs.authResponse?.accessToken ?: ""
                // The auth token is re-read here because authResult is out of scope. The result
                // may be an empty token with code 500.
                AccessTokenData(fallbackToken, 500)
            }
        }
    }

    /**
     * Refreshes the access token for NuggetSDK
     *
     * @param map Header parameters from SDK (not currently used)
     * @return New access token string (empty string if refresh fails)
     */
    suspend fun getRefreshToken(map: HashMap<String, Any>): String {
        // Unlike getAccessTokenData, this never falls back to the user's auth token; every failure
        // returns an empty string.
        return withContext(Dispatchers.IO) {
            try {
                Log.d("NuggetSDKCommunicator", "Refreshing NuggetSDK access token")

                // Validate authentication
                val authResult = validateAuth()
                if (!authResult.isValid) {
                    trackEvent(
                        "refresh_failed",
                        "user_not_authenticated"
                    )
                    return@withContext ""
                }

                // Attempt to get fresh token
                val apiResult = fetchNuggetToken()

                // shouldFallback is ignored here, so any non-success result is treated as a
                // refresh failure.
                when {
                    // Success: Return fresh token
                    apiResult.isSuccess -> {
                        trackEvent(
                            "refresh_success",
                            "api_success"
                        )

                        return@withContext apiResult.token
                    }

                    // Failure: Return empty string
                    else -> {
                        trackEvent(
                            "refresh_failed",
                            "api_error"
                        )

                        return@withContext ""
                    }
                }

            } catch (e: Exception) {
                Log.e("NuggetSDKCommunicator", "Exception in getRefreshToken", e)
                trackEvent(
                    "refresh_failed",
                    "exception",
                    e.message
                )

                return@withContext ""
            }
        }
    }
}
