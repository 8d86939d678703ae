/*
 * Holds one process-wide FirebaseRemoteConfig and keeps it set up. The first access to the object
 * runs init, which makes sure a FirebaseApp exists, applies fetch settings, loads in-app defaults
 * parsed from an XML resource and starts a fetch. fetchRemoteConfig requests newer values and
 * activates them only when the fetch succeeds, so getters keep returning the previous or default
 * values until then. Each typed getter re-runs init when the shared instance is null, which also
 * happens after setRemoteConfig(null).
 */
package com.elsator.android.manager

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Log
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.io.IOException
import java.util.HashMap

object FirebaseRemoteConfigManager {
    private var remoteConfig: FirebaseRemoteConfig? = null

    /**
     * Runs once, on first access to the object, so the first getter or fetchRemoteConfig call
     * triggers setup and an initial fetch.
     */
    init {
        init()
    }
    private fun init() {
        try {
            FirebaseApp.getInstance()
        } catch (e: Exception) {
            // getInstance throws when no default app exists, and the application instance is then
            // used to create it.
            FirebaseApp.initializeApp(ElsatorApplication.getInstance())
        }
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // Fetches time out after 60 s, and fetched values count as fresh for 14400 s, that is 4
        // hours.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(60L)
            .setMinimumFetchIntervalInSeconds(14400L)
            .build()
        val config = remoteConfig!!
        // The settings task is not awaited.
        config.setConfigSettingsAsync(configSettings)

        // Reads the key/value entries of the defaults XML resource.
        val context: Context = ElsatorApplication.getInstance()
        val defaults = HashMap<String, String>()
        try {
            val resources: Resources? = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml: XmlResourceParser = resources.getXml(R.xml.remote_config_defaults)
                try {
                // Pull-parser walk: tagName remembers the open element, TEXT inside key or value
                // is stored, and the closing entry tag commits the pair, e.g.
                // <entry><key>a</key><value>b</value></entry> gives defaults[a] = b.
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Cleared for each entry so a key or value cannot carry over into the
                            // next entry.
                            key = null
                            value = null
                        }
                        // Text after any closing tag is ignored until the next start tag.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
                } finally {
                    // Closes the parser even when parsing throws.
                    xml.close()
                }
            }
        } catch (e: XmlPullParserException) {
            // Parse failures are only logged; entries read before the error stay in defaults and
            // are still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // Getters fall back to these defaults, then to their zero or empty values.
        config.setDefaultsAsync(HashMap<String, Any>(defaults))

        // Starts the first fetch right after the defaults are handed over.
        fetchRemoteConfig()
    }

    fun fetchRemoteConfig() {
        Log.d("firebase", "fetch remote config")
        if (remoteConfig == null)
            init()
        // Used when no settings are available; otherwise it is replaced by the configured minimum
        // interval, e.g. 14400 once init's settings have been applied.
        var cacheExpiration: Long = 3600 // 1 hour in seconds.
        if (remoteConfig != null) {
            val configSettings = remoteConfig!!.getInfo().configSettings
            if (configSettings != null) {
                cacheExpiration = configSettings.minimumFetchIntervalInSeconds
            }
        }
        remoteConfig!!.fetch(cacheExpiration)
            .addOnCompleteListener { task ->
                Log.d("firebase", "fetch complete")
                if (task.isSuccessful) {
                    Log.d("firebase", "fetch successful")
                    // Activation makes the fetched values visible to the getters; a failed fetch
                    // leaves the current values in place.
                    remoteConfig!!.activate()
                }
            }
    }

    fun getRemoteConfig(): FirebaseRemoteConfig? {
        return remoteConfig
    }

    /**
     * Passing null makes the next getter or fetchRemoteConfig call run init again and build a
     * fresh setup.
     */
    fun setRemoteConfig(remoteConfig: FirebaseRemoteConfig?) {
        FirebaseRemoteConfigManager.remoteConfig = remoteConfig
    }

    /**
     * Lookup order is activated configs, then XML defaults, then "".
     */
    fun getString(param: String): String {
        if (remoteConfig == null)
            init()
        return remoteConfig!!.getString(param)
    }

    /**
     * Same lookup order as getString, ending at 0.
     */
    fun getLong(param: String): Long {
        if (remoteConfig == null)
            init()
        return remoteConfig!!.getLong(param)
    }

    fun getDouble(param: String): Double? {
        if (remoteConfig == null)
            init()
        return remoteConfig!!.getDouble(param)
    }

    fun getBoolean(param: String): Boolean {
        if (remoteConfig == null)
            init()
        return remoteConfig!!.getBoolean(param)
    }
}
