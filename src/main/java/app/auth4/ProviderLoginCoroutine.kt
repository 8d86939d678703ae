package app.auth4

import app.auth3.ChannelType
import app.auth3.PriradorResponse
import app.auth3.SdkAuthParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runs a social-provider headless login: for the Facebook and Google channels
 * it tracks the attempt, starts [login] with a continuation-backed handler and
 * suspends until that handler resumes it; any other channel is reported as
 * inactive.
 */
suspend fun CoroutineScope.providerLogin(
  request: SdkAuthParams,
  client: PriradorSdk2,
  onResult: (String) -> Unit,
): Unit =
  when (request.channelType) {
    // Both Facebook channel types suspend here until the callback resumes the continuation.
    ChannelType.FACEBOOK_SDK, ChannelType.FACEBOOK ->
      suspendCancellableCoroutine { cancellable ->
        client.trackEvent("native_facebook_sdk_headless_sdk")
        // This callback also receives onResult and the scope.
        login(request.toJson(), SsoResponseCallback(this, client, onResult, cancellable))
      }

    ChannelType.GOOGLE_SDK, ChannelType.GMAIL ->
      suspendCancellableCoroutine { cancellable ->
        client.trackEvent("native_google_sdk_headless_sdk")
        // onResult is not passed; the handler dispatches through client and then resumes the
        // continuation. Channels other than these two return without suspending after a
        // channel-inactive dispatch.
        login(
          request.toJson(),
          SsoResponseHandler(this, client, cancellable),
        )
      }

    else ->
      client.dispatchResponse(
        PriradorResponse.channelInactive(request.channelType.name)
      )
  }
