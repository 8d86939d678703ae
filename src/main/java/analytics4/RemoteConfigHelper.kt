package analytics4

import android.util.Log
import app.ui.AppStartupCallback
import com.google.android.gms.tasks.Tasks
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

object RemoteConfigHelper {

    var config: k8.c_2? = null

    /**
     * Runs on first access of the object; each getter also re-runs initialisation if config is
     * still null.
     */
    init {
        initRemoteConfig()
    }

    fun getBoolean(param: String): Boolean {
        if (config == null) {
            initRemoteConfig()
        }
        return config!!.c(param)
    }

    fun getLong(param: String): Long {
        if (config == null) {
            initRemoteConfig()
        }
        val getHandler = config!!.h
        val activeCache = getHandler.c
        // Active values first, then the defaults
        val activeConfigs = activeCache.c()
        // A JSONException, for a missing key or a value that is not a long, gives null and falls
        // through to the defaults.
        val activeValue: Long? = if (activeConfigs != null) {
            try {
                activeConfigs.b.getLong(param)
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }
        // Only a hit in the active values calls getHandler.a; a hit in the defaults returns
        // without it.
        if (activeValue != null) {
            getHandler.a(param, activeCache.c())
            return activeValue
        }
        val defaultConfigs = getHandler.d.c()
        var defaultValue: Long? = null
        if (defaultConfigs != null) {
            try {
                defaultValue = defaultConfigs.b.getLong(param)
            } catch (e: JSONException) {
            }
        }
        if (defaultValue != null) {
            return defaultValue
        }
        // Found in neither source: the result is 0L.
        l8.d.d(param, "Long")
        return 0L
    }

    fun getString(param: String): String {
        if (config == null) {
            initRemoteConfig()
        }
        val getHandler = config!!.h
        val activeCache = getHandler.c
        // Active values first, then the defaults
        var value = l8.d.c(activeCache, param)
        if (value != null) {
            getHandler.a(param, activeCache.c())
        } else {
            value = l8.d.c(getHandler.d, param)
            if (value == null) {
                // Found in neither source: the result is an empty string.
                l8.d.d(param, "String")
                value = ""
            }
        }
        return value
    }

    fun initRemoteConfig() {
        try {
            c6.f.d()
        } catch (e: Exception){
            // Fallback if not initialized
            c6.f.h(ElsatorApplication.getInstance())
        }
        
        config = (c6.f.d().b(k8.g::class.java) as k8.g).b("firebase")

        val settingsBuilder = k8.d.a_2()
        settingsBuilder.a(60 * 60 * 4L) // 4 hours
        val settings = k8.d(settingsBuilder)

        val remoteConfig = config!!
        Tasks.call(remoteConfig.c, androidx.media3.datasource.c_2(remoteConfig, settings, 3))

        // Load the defaults from the XML resource
        val context = remoteConfig.a
        // A later entry with the same key overwrites an earlier one.
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val parser: XmlPullParser = resources.getXml(R.xml.remote_config_defaults)
                var eventType = parser.eventType
                var currentTag: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = parser.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // An entry is stored only when its end tag is reached. Key and value are
                        // reset after every entry, so a tag missing from one entry never reuses
                        // text from the previous one.
                        if (parser.name == "entry") {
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
                        // Clearing the tag on every end tag means text between elements is not
                        // taken as a key or value.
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
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        val defaultsContainer = try {
            val builder = com.google.firebase.remoteconfig.internal.c_2.c()
            builder.a = JSONObject(defaults)
            builder.a()
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult<Void?>(null)
            null
        }
        // After a JSONException the container is null and no defaults are set.
        if (defaultsContainer != null) {
            remoteConfig.f.d(defaultsContainer).onSuccessTask(m6.m_2.a(), AppStartupCallback(13))
        }

        Log.d("firebase", "fetch remote config")
        if (config == null) {
            initRemoteConfig()
        }
        // 3600 is used only when config is null; otherwise the value comes from config.
        var minTime = 3600L
        if (null != config) {
            minTime = config!!.d().b.b
        }
        config!!.g.a(minTime).onSuccessTask(
            m6.m_2.a(),
            AppStartupCallback(14)
        ).addOnCompleteListener(
            AppStartupCallback(22)
        )
    }
}
