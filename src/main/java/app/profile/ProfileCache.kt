package app.profile

import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * Thread safe object for managing the cache of profile information.
 */
internal object
ProfileCache {
  // Keyed by access token; holds the profile JSON from the last successful request for that token.
  val profiles = ConcurrentHashMap<String, JSONObject>()
}
