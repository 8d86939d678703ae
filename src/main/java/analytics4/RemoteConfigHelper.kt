/*
 * Holds one shared Firebase Remote Config instance. init runs initRemoteConfig when the object is
 * first used, and each getter runs it again if config is null before reading. initRemoteConfig
 * makes sure a FirebaseApp exists and sets the fetch interval. It then parses key/value entries
 * from an XML resource, registers them as defaults, and starts an asynchronous fetch and activate.
 * Values read before that finishes come from the defaults or from earlier activated values.
 */
package analytics4

import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

object RemoteConfigHelper {

    /**
     * This is public and mutable, and it is assigned in init. The getters' null checks only matter
     * if something sets it back to null.
     */
    var config: FirebaseRemoteConfig? = null

    init {
        initRemoteConfig()
    }

    /**
     * Every getter follows the same pattern: it initializes lazily, then reads the typed value for
     * the key.
     */
    fun getBoolean(param: String): Boolean {
        if (config == null) {
            initRemoteConfig()
        }
        return config!!.getBoolean(param)
    }

    fun getLong(param: String): Long {
        if (config == null) {
            initRemoteConfig()
        }
        return config!!.getLong(param)
    }

    fun getString(param: String): String {
        if (config == null) {
            initRemoteConfig()
        }
        return config!!.getString(param)
    }

    fun getString3(param: String): String = getString(param)

    fun getDouble(param: String): Double {
        if (config == null) {
            initRemoteConfig()
        }
        return config!!.getDouble(param)
    }

    fun initRemoteConfig() {
        try {
            // getInstance throws when no default app exists yet, and the catch then initializes
            // one from the application instance.
            FirebaseApp.getInstance()
        } catch (e: Exception){
            // Fallback if not initialized
            FirebaseApp.initializeApp(ElsatorApplication.getInstance())
        }
        
        config = FirebaseRemoteConfig.getInstance()

        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // This works out to 60 * 60 * 4 = 14400 seconds.
        settingsBuilder.setMinimumFetchIntervalInSeconds(60 * 60 * 4L) // 4 hours
        val settings = settingsBuilder.build()

        val remoteConfig = config!!
        remoteConfig.setConfigSettingsAsync(settings)

        // Load the defaults from the XML resource
        val context = FirebaseApp.getInstance().applicationContext
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val parser = resources.getXml(R.xml.remote_config_defaults)
                try {
                var eventType = parser.eventType
                var currentTag: String? = null
                var key: String? = null
                var value: String? = null
                // This is a small state machine. For example,
                // <entry><key>k</key><value>v</value></entry> sets key="k" and value="v" from the
                // TEXT events. At </entry> it stores defaults["k"]="v" and resets both.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = parser.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.name == "entry") {
                            // An entry missing a key or a value is logged and dropped. A repeated
                            // key overwrites the earlier value.
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            key = null
                            value = null
                        }
                        // Clearing the tag on every end tag stops text between tags from being
                        // credited to the tag that just closed.
                        currentTag = null
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        when (currentTag) {
                            "value" -> value = parser.text
                            "key" -> key = parser.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = parser.next()
                }
                } finally {
                    // The resource parser is closed even when parsing throws.
                    parser.close()
                }
            }
        } catch (e: XmlPullParserException) {
            // After a parse error, entries already collected stay in defaults and are still
            // registered below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // The entries are copied into a Map<String, Any> because setDefaultsAsync takes values of
        // any type.
        val defaultsContainer = try {
            val builder = HashMap<String, Any>()
            builder.putAll(defaults)
            builder
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult<Void?>(null)
            null
        }
        if (defaultsContainer != null) {
            remoteConfig.setDefaultsAsync(defaultsContainer)
        }

        Log.d("firebase", "fetch remote config")
        if (config == null) {
            initRemoteConfig()
        }
        // The fetch interval is read back from the config's settings, and 3600 seconds is used
        // only if config is null.
        var minTime = 3600L
        if (null != config) {
            minTime = config!!.info.configSettings.minimumFetchIntervalInSeconds
        }
        // fetch reuses cached values younger than minTime. On success, activate makes the fetched
        // values visible to the getters.
        config!!.fetch(minTime).onSuccessTask {
            config!!.activate()
        }.addOnCompleteListener {
            // isSuccessful reflects the chained task, so it is false if either the fetch or the
            // activate failed.
            Log.d("firebase", "remote config fetched: ${it.isSuccessful}")
        }
    }
}
