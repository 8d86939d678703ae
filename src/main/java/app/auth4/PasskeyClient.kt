/*
 * Wraps the Android Credential Manager to create and use passkeys, returning an ApiResult that
 * holds response JSON. createPasskey and getPasskey each build a new CredentialManager on every
 * call and pass the caller's request JSON through unchanged. Every failure, whether a thrown
 * credential exception, an unexpected response type or an old Android version, becomes an
 * ErrorResult built by buildErrorJson.
 */
package app.auth4

import android.content.Context
import android.os.Build
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import app.auth2.ApiResult
import org.json.JSONObject

class PasskeyClient(private val context: Context) {
  companion object {
    // Maps a credential error type to the numeric code reported to callers.
    private fun mapErrorCode(errorType: String): String {
      // Strings must match exactly. For example, TYPE_TIMEOUT_ERROR gives 9008, while any unlisted
      // type, such as UNSUPPORTED_ANDROID_VERSION or unexpected_result_type, falls to 500.
      return when (errorType) {
        "TYPE_NO_CREATE_OPTIONS" -> "9006"
        "TYPE_CONSTRAINT_ERROR" -> "9009"
        "TYPE_INTERRUPTED" -> "9002"
        "TYPE_UNKNOWN" -> "9004"
        "TYPE_NOT_ALLOWED_ERROR" -> "9007"
        "TYPE_USER_CANCELED" -> "9005"
        "TYPE_NO_CREDENTIAL" -> "9003"
        "TYPE_TIMEOUT_ERROR" -> "9008"
        else -> "500"
      }
    }

    private fun buildErrorJson(errorType: String, errorMessage: String): JSONObject {
      val errorJson = JSONObject()
      try {
        // Trimming first lets a type with surrounding spaces, such as " TYPE_UNKNOWN ", still
        // match and map to 9004.
        val errorCode = errorType.trim()
        val mappedErrorCode = mapErrorCode(errorCode)
        errorJson.put("errorCode", mappedErrorCode)
        // The trimmed type becomes a prefix: type TYPE_UNKNOWN with message boom gives
        // "TYPE_UNKNOWN:boom".
        errorJson.put("errorMessage", "${errorType.trim()}:$errorMessage")
      } catch (_: Exception) {
      }
      return errorJson
    }
  }

  suspend fun createPasskey(requestJson: String): ApiResult<String> {
    val sdkInt = Build.VERSION.SDK_INT
    // Below API 28 no request is sent, and the caller gets code 500 with the unsupported-version
    // message.
    if (sdkInt < 28) {
      return ApiResult.ErrorResult(
        buildErrorJson(
          "UNSUPPORTED_ANDROID_VERSION",
          "Passkeys are not supported on Android version $sdkInt."
        )
      )
    }
    val credentialManager = CredentialManager.create(context)
    val request = CreatePublicKeyCredentialRequest(requestJson)
    return try {
      val response: CreateCredentialResponse = credentialManager.createCredential(context, request)
      if (response is CreatePublicKeyCredentialResponse) {
        ApiResult.SuccessResult(response.registrationResponseJson)
      } else {
        ApiResult.ErrorResult(
          buildErrorJson("unexpected_result_type", "Unexpected result type: " + response.javaClass.name)
        )
      }
    } catch (e: CreateCredentialException) {
      // A null exception message is replaced by a generic one, so the error text is never empty of
      // a reason.
      val message = e.message ?: "Authorization attempt failed."
      ApiResult.ErrorResult(buildErrorJson(e.type, message))
    }
  }

  suspend fun getPasskey(requestJson: String): ApiResult<String> {
    val credentialManager = CredentialManager.create(context)
    // A password option is offered too, so the user may pick a saved password; that credential is
    // not a PublicKeyCredential and ends in the error branch.
    val options = listOf<CredentialOption>(
      GetPasswordOption(),
      GetPublicKeyCredentialOption(requestJson)
    )
    val request = GetCredentialRequest(options)
    return try {
      val response: GetCredentialResponse = credentialManager.getCredential(context, request)
      val credential = response.credential
      if (credential is PublicKeyCredential) {
        ApiResult.SuccessResult(credential.authenticationResponseJson)
      } else {
        ApiResult.ErrorResult(
          buildErrorJson("unexpected_result_type", "Unexpected credential type: " + credential.javaClass.simpleName)
        )
      }
    } catch (e: GetCredentialException) {
      val message = e.message ?: "Authorization attempt failed."
      ApiResult.ErrorResult(buildErrorJson(e.type, message))
    }
  }
}
