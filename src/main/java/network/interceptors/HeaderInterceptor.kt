/*
 * Adds headers to each outgoing request and passes the rebuilt request on: the tag's configured
 * header map, an offer of Brotli or gzip encoding, theme and appearance values from PrefsStore, an
 * optional location token and a touch-exploration flag. Headers are appended with addHeader, so a
 * same-named header already on the request stays alongside the new value.
 */
package network.interceptors

import android.content.Context
import android.view.accessibility.AccessibilityManager

import com.zomato.commons.network.TagRegistry

import app.prefs.AppHolder
import app.prefs.PrefsStore

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor to intercept a call after it is fired and before it is received.
 * Here we add configuration specific headers and the user specific data.
 */
class HeaderInterceptor(private val tag:String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val builder: Request.Builder = originalRequest.newBuilder()

        val headers = HashMap<String, String>()
        TagRegistry.tagLookup.getConfig(tag).headers?.takeIf { it.isNotEmpty() }?.let { headers.putAll(it) }
        if (TagRegistry.tagLookup.getConfig(tag).includeLoggerHeaders && TagRegistry.logger != null) {
            HashMap<String, String>().takeIf { it.isNotEmpty() }?.let { headers.putAll(it) }
        }

        headers.takeIf { it.isNotEmpty() }?.forEach { (key, value) ->
            if (key.isNotEmpty() && value.isNotEmpty()) {
                // Entries with an empty key or value are skipped. OkHttp throws on names or values
                // with illegal characters, and catching here logs that one entry while the request
                // still goes out.
                try { builder.addHeader(key, value) } catch (ex: Exception) { TagRegistry.logger?.logException(ex) }
            }
        }

        builder.addHeader("Accept-Encoding", "br, gzip")
        TagRegistry.tagLookup.getConfig(tag)
        TagRegistry.tagLookup.getConfig(tag)
        TagRegistry.tagLookup.getConfig(tag)
        // Missing prefs fall back to defaults, so a fresh install sends "default", "LIGHT" and
        // "UNSPECIFIED".
        builder.addHeader("X-APP-THEME", PrefsStore.getString("theme", "default"))
        builder.addHeader("X-APP-APPEARANCE", PrefsStore.getString("app_appearance", "LIGHT"))
        builder.addHeader("X-SYSTEM-APPEARANCE", PrefsStore.getString("system_theme", "UNSPECIFIED"))
        var loctoken = PrefsStore.getString("x-location-token", "")
        if(loctoken.isNotEmpty()) {
            builder.addHeader("x-location-token", loctoken)
        }

        // Reads touch exploration from the system AccessibilityManager; a missing app instance or
        // service yields false, and any exception is logged and also treated as false.
        val isVoiceOverEnabled = try {
            (AppHolder.appInstance?.applicationContext?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)
                ?.isTouchExplorationEnabled ?: false
        } catch (ex : Exception) {
            TagRegistry.logger?.logException(ex)
            false
        }

        builder.addHeader("X-Accessibility-Voice-Over-Enabled", if (isVoiceOverEnabled) "1" else "0")

        builder.method(originalRequest.method, originalRequest.body)
        return chain.proceed(builder.build())
    }

}
