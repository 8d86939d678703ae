/*
 * Keeps the chosen server environment in shared preferences and maps it to a base URL; a stored
 * value can override the staging URL. getBaseUrl reads the environment through AppPrefs.storage,
 * not through this instance's getter.
 */
package app.serverconfig

import app.garnemex.Environment2
import app.preferences.AppPrefs
import app.preferences.SharedPrefsHelper

class PrefsServerConfig(private val sharedPreferenceManager: SharedPrefsHelper) : ServerConfig {
    override fun getBaseUrl(): String = when (AppPrefs.storage.getServerEnvironment()) {

        Environment2.PREPROD -> "https://preprod.learning.example"

        Environment2.STAGING -> sharedPreferenceManager.getStringValue("staging_server_url", null)
            ?: "https://staging3.learning.example"

        Environment2.PRODUCTION -> "https://api.learning.example"
    }

    override fun getServerEnvironment(): Environment2 {
        val storedEnvironment = sharedPreferenceManager.getStringValue("server_environment", null)
            ?: Environment2.PREPROD.toString()

        // A missing value reads as PREPROD; a stored name that is not an Environment2 constant
        // makes valueOf throw, which yields PRODUCTION.
        return try {
            Environment2.valueOf(storedEnvironment)
        } catch (exception: Exception) {
            Environment2.PRODUCTION
        }
    }

    override fun setServerEnvironment(serverEnvironment: Environment2) {
        sharedPreferenceManager.putStringSync(
            "server_environment",
            serverEnvironment.toString()
        )
    }

    override fun initDefaultEnvironment() {
        // Writes PREPROD only when no value is stored, leaving an existing choice intact.
        if (sharedPreferenceManager.getStringValue("server_environment", null) == null) {
            setServerEnvironment(Environment2.PREPROD)
        }
    }
}
