package app.profile

import android.util.Log
import com.facebook.GraphResponse
import app.graph.ProfileCallback
import com.facebook.GraphRequest

/**
 * Listener for the profile request.
 */
class ProfileRequestCallback(
    val callback: ProfileCallback,
    val accessToken: String
  ) : GraphRequest.Callback {
  /**
   * When successful, this cache the profile information and sends the profile to the initial
   * caller.
   */
  override fun onCompleted(response: GraphResponse) {
    val jsonObject = response.jsonObject
    // On error nothing is cached and the callback is never invoked.
    response.error?.let { error ->
      Log.e("Profile", "Got unexpected exception: " + error.errorMessage)
      return
    }
    // The cache is written before the caller is notified, and a response with neither an error nor
    // a body throws here.
    ProfileCache.profiles[accessToken] = checkNotNull(jsonObject)
    callback.onResult(jsonObject)
  }
}
