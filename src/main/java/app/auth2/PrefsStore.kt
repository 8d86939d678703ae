/*
 * Reads and writes string preferences. prefs must be assigned before any call, and save writes
 * asynchronously through apply.
 */
package app.auth2

import android.content.SharedPreferences

class PrefsStore {
    lateinit var prefs: SharedPreferences

    fun get(key: String, defaultValue: String? = null): String? {
        return prefs.getString(key, defaultValue)
    }

    fun save(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
