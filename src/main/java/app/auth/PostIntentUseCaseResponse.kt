package app.auth

import app.auth3.PriradorResponse
import app.auth3.SdkAuthParams
import app.auth3.TokenAndTimer

/**
 * priradorResponse and isPollingRequired have no defaults, so every construction must pass them.
 * priradorResponse may still be null.
 */
data class PostIntentUseCaseResponse (
    val intent: String? = null,
    val priradorResponse: PriradorResponse?,
    val tokenAsIdUIdAndTimerSettings: TokenAndTimer? = null,
    val passkeyRequestStr: String? = null,
    val uid: String? = null,
    val sdkAuthParams: SdkAuthParams? = null,
    val isPollingRequired: Boolean,
    val isSNA: Boolean = false
)
