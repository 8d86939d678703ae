package app.graph

import org.json.JSONObject

/** Receives the profile a Graph "me" request brought back (ProfileRequestCallback caches it first). */
interface ProfileCallback {
    fun onResult(profile: JSONObject?)
}
