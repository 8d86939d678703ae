package com.zomato.commons.network

import okhttp3.Interceptor
import java.util.ArrayList
import java.util.HashMap

/**
 * Per-tag settings returned by TagLookup.getConfig. ClientManager reads the four timeouts as
 * seconds, and the default 0 means none.
 */
class TagConfig {
    var baseUrl: String? = null
    var userAgent: String? = null
    var apiKey: String? = null
    var host: String? = null
    var loggingEnabled: Boolean = false
    var interceptors: ArrayList<Interceptor>? = null
    var headers: Map<String, String>? = null
    /** Whether the logger's own headers go along with the configured ones (HeaderInterceptor). */
    var includeLoggerHeaders: Boolean = false
    var queryParams: HashMap<String, String>? = null
    var connectTimeout: Long = 0L
    var readTimeout: Long = 0L
    var writeTimeout: Long = 0L
    var callTimeout: Long = 0L
    var retryOnFailure: Boolean = false
    /** The app name reported with the tag's certificate-pinning events. */
    var name: String? = null
    /** Whether certificate pinning is on for the tag (CertPinning.setTagEnabled). */
    var enabled: Boolean = false

    // Gson adapters (serializers, deserializers, type adapters) by type, for the tag's responses.
    var typeAdapters: Map<out java.lang.reflect.Type, Any>? = null

}
