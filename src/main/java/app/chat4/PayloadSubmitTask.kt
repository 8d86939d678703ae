/*
 * Passes the argument map to fetchAccessToken and returns its Boolean–Int pair.
 */
package app.chat4

import app.network.model.fetchAccessToken

internal suspend fun payloadSubmitTask(args: HashMap<String, Any?>): Pair<Boolean, Int> {
    val result = fetchAccessToken(args)
    return result
}
