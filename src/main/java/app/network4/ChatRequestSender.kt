/*
 * Turns a NetworkAction into one Retrofit call on the CHAT service and enqueues it with an
 * ApiResponseCallback. sendChatRequest resolves the url, may cancel the earlier call stored under
 * the same action id, then picks a request shape from the action's type, encoding, params, body,
 * custom data and extras. buildParams and parseParamMap turn JSON strings into maps for those
 * shapes, logging parse failures and falling back to partial or empty maps. activeCalls is shared
 * mutable state, read and written here without locking.
 */
package app.network4

import android.content.Context
import android.net.Uri
import api.ApiService
import app.actions.ActionCallback
import app.actions.ActionOptions
import app.actions.NetworkAction
import app.analytics3.Analytics
import app.diagnostics.AppDebugEventsTracking
import events.DebugEventName
import apptype.NetworkApp
import analytics5.GsonProvider
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zomato.commons.network.Marker
import com.zomato.commons.network.NetworkJson
import com.zomato.commons.network.TagRegistry
import com.zomato.commons.network.retrofit.RetrofitHelper
import java.lang.ref.WeakReference
import org.json.JSONObject
import retrofit2.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.FormBody

/**
 * The unchecked casts are the HashMap<String, Any?> to HashMap<String, Any> conversions passed to
 * postMap.
 */
@Suppress("UNCHECKED_CAST")
object ChatRequestSender {
    // In-flight calls by action id, so a repeated action can cancel the previous one.
    val activeCalls = HashMap<String?, Call<Any>?>()

    /**
     * Returns early for a null payload. hasDialog, shouldReportException and shouldReportSuccess
     * are only forwarded to the response callback, and context is not read. onStarted runs even
     * when no call was built; then nothing is enqueued and no further callback event comes from
     * here.
     */
    fun sendChatRequest(
        tag: String,
        payload: NetworkAction?,
        marker: Marker<*>? = null,
        forceMultiForm: Boolean = false,
        context: WeakReference<*>?,
        appContext: Context? = null,
        callback: ActionCallback? = null,
        hasDialog: Boolean? = false,
        shouldReportException: Boolean? = false,
        shouldReportSuccess: Boolean? = true,
        actionOptions: ActionOptions? = null
    ) {
        val actionPayload = payload ?: return
        val body = actionPayload.postBody
        val params = actionPayload.postbackParams
        val metadata = actionPayload.customData
        val headers = actionPayload.extraParams
        val contentType = actionPayload.requestEncodingType
        val actionId = actionPayload.id
        val shouldCancelPreviousCall = actionPayload.shouldCancelPreviousCall == true
        val actionRef = WeakReference(marker)
        // A null url leaves baseUrl as an empty string, passed to the service as is.
        val originalUrl = payload.url
        // Relative urls are resolved against the base url of the CHAT tag.
        val baseUrl = if (originalUrl == null) {
            ""
        } else if (isAppHostUrl(originalUrl)) {
            originalUrl
        } else {
            val chatConfig = TagRegistry.TagLookup.getConfig("CHAT")
            (chatConfig.baseUrl ?: "") + originalUrl
        }

        // A null id is a valid HashMap key, so actions without ids share one slot; the id is
        // removed even if no call was stored.
        if (shouldCancelPreviousCall) {
            val existingCall = activeCalls[actionId]
            existingCall?.cancel()
            activeCalls.remove(actionId)
        }

        val service: Any = RetrofitHelper.b(ApiService::class.java, "CHAT")

        val actionService = service as ApiService
        // Form encoding applies when forced or when the action asks for x-www-form-urlencoded. The
        // branches below are checked in order, so forceGet wins over any encoding.
        val isForm = forceMultiForm || contentType == "application/x-www-form-urlencoded"
        
        var call: Call<Any>? = try {
            // params are parsed as a JSON object and each value stringified into the query map;
            // e.g. {"a":1} gives a=1.0, since Gson reads untyped numbers as Double.
            if (actionPayload.type == "forceGet") {
                val paramsMap = parseParamMap(params, tag, baseUrl)
                actionService.getWithParams(baseUrl, paramsMap.mapValues { it.value.toString() })
            } else if (contentType == "application/json" && actionPayload.shouldEnableAllParams == true) {
                val allParams = buildParams(body, params, metadata, tag, headers)
                actionService.postMap(baseUrl, allParams as HashMap<String, Any>)
            } else if (isForm && params != null) {
                val formBuilder = FormBody.Builder()
                formBuilder.add("postback_params", params)
                if (headers != null) {
                    for ((key, value) in headers) {
                        formBuilder.add(key, value.toString())
                    }
                }
                val formParams = formBuilder.build()
                actionService.postBody(baseUrl, formParams)
            } else if (isForm && body != null) {
                val parsedParams = parseParamMap(body, tag, baseUrl)
                val bodyBuilder = FormBody.Builder()
                for ((key, value) in parsedParams) {
                    bodyBuilder.add(key, value as String)
                }
                if (headers != null) {
                    for ((key, value) in headers) {
                        bodyBuilder.add(key, value.toString())
                    }
                }
                val formParams = bodyBuilder.build()
                actionService.postBody(baseUrl, formParams)
            } else if (isForm) {
                val formBuilder = FormBody.Builder()
                if (headers != null) {
                    for ((key, value) in headers) {
                        formBuilder.add(key, value.toString())
                    }
                }
                val formParams = formBuilder.build()
                actionService.postBody(baseUrl, formParams)
            } else if (params != null && body == null) {
                val paramsMap = HashMap<String, Any?>()
                paramsMap["postback_params"] = params

                if (metadata != null) {
                    try {
                        val jsonElement = com.google.gson.JsonParser.parseString(metadata)
                        paramsMap["custom_data"] = jsonElement
                    } catch (e: JsonSyntaxException) {
                        Analytics.logException(e)
                    }
                }

                actionService.postMap(baseUrl, paramsMap as HashMap<String, Any>)
            } else if (body != null && params == null) {
                // Values from the parsed JSON body are stringified into a FormBody.
                if (contentType == "application/form-data") {
                    val paramsMap = parseParamMap(body, tag, baseUrl)
                    val bodyBuilder = FormBody.Builder()
                    for (key in paramsMap.keys) {
                        val value = paramsMap[key]
                        bodyBuilder.add(key, value.toString())
                    }

                    val formParams = bodyBuilder.build()
                    actionService.postBody(baseUrl, formParams)
                } else {
                    // The body must be a JSON object; invalid JSON throws JSONException, caught
                    // below so no call is made. Unlike the map branches, custom_data goes in here
                    // as a raw string, and extras overwrite body keys of the same name.
                    val json = JSONObject(body)

                    if (metadata != null) {
                        json.put("custom_data", metadata)
                    }

                    if (headers != null) {
                        for ((key, value) in headers) {
                            json.put(key, value)
                        }
                    }

                    val jsonString = json.toString()
                    val mediaType = "application/json; charset=utf-8".toMediaType()
                    val requestBody = RequestBody.create(mediaType, jsonString)
                    actionService.postParams(baseUrl, requestBody)
                }

            } else if (body != null && params != null) {
                // Body keys are merged after postback_params, so a body key named postback_params
                // overwrites it, and custom_data is set last and overrides a body key of that
                // name.
                val paramsMap = HashMap<String, Any?>()
                paramsMap["postback_params"] = params

                val bodyMap = parseParamMap(body, tag, baseUrl)
                for ((key, value) in bodyMap) {
                    paramsMap[key] = value
                }

                if (metadata != null) {
                    try {
                        val jsonElement = com.google.gson.JsonParser.parseString(metadata)
                        paramsMap["custom_data"] = jsonElement
                    } catch (e: JsonSyntaxException) {
                        Analytics.logException(e)
                    }
                }

                actionService.postMap(baseUrl, paramsMap as HashMap<String, Any>)
            } else {
                // Reached only when neither params nor body is set, so only the extras are posted.
                if (params == null && body == null) {
                    val paramsMap = HashMap<String, Any?>()
                    if (headers != null) {
                        for ((key, value) in headers) {
                            paramsMap[key] = value
                        }
                    }
                    actionService.postMap(baseUrl, paramsMap as HashMap<String, Any>)
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            // Any exception while building the request, such as a bad cast or invalid JSON, is
            // logged and leaves call null.
            Analytics.logException(e)
            null
        }

        // Storing the new call, or null when building failed, replaces whatever was under this id,
        // so the next action with the same id cancels this one.
        if (actionPayload.shouldCancelPreviousCall == true) {
            val id = actionPayload.id
            activeCalls[id] = call
        }

        callback?.onStarted()

        // The marker is held weakly, so it can be collected before the response arrives.
        call?.enqueue(ApiResponseCallback(actionRef, callback, actionPayload, shouldReportException, appContext, hasDialog, shouldReportSuccess))
    }

    /**
     * Matches subdomains only: the host must end with the suffix, ignoring case, and be longer
     * than it. A url with no parseable host, such as a relative path, returns false.
     */
    private fun isAppHostUrl(url: String): Boolean {
        val suffix = ".app-host.example"
        val host = Uri.parse(url).host ?: return false
        return host.length > suffix.length && host.endsWith(suffix, ignoreCase = true)
    }

    /**
     * Merges in a fixed order, so later sources overwrite earlier keys: postback_params (may be
     * null), then the body's JSON fields, then custom_data as a parsed element, then extras. A
     * body that fails to parse is logged and contributes nothing, and the other parts are still
     * added.
     */
    fun buildParams(
        body: String?,
        params: String?,
        metaData: String?,
        tag: String?,
        extra: HashMap<String, Any>?
    ): HashMap<String, Any?> {
        val paramsMap = HashMap<String, Any?>()

        paramsMap["postback_params"] = params

        try {
            val bodyMap = if (body != null) {
                // The body is parsed with the Gson built for the app and tag, not the shared one
                // that parseParamMap uses.
                val gson = NetworkJson.buildGson(NetworkApp.APP, tag ?: "")
                val type = object : TypeToken<Map<String, Any>?>() {}.type
                gson.fromJson<Map<String, Any>>(body, type)
            } else {
                emptyMap<String, Any>()
            }

            for ((key, value) in bodyMap) {
                paramsMap[key] = value
            }
        } catch (e: Exception) {
            Analytics.logException(e)
        }

        if (metaData != null) {
            try {
                val metaDataElement = com.google.gson.JsonParser.parseString(metaData)
                paramsMap["custom_data"] = metaDataElement
            } catch (e: JsonSyntaxException) {
                Analytics.logException(e)
            }
        }

        if (extra != null) {
            for ((key, value) in extra) {
                paramsMap[key] = value
            }
        }

        return paramsMap
    }

    /**
     * Returns the JSON object in params as a map, or an empty map for null input. On any parse
     * failure it logs the exception and a debug event with the url, the raw params and the tag,
     * then returns an empty map so callers go on with no fields.
     */
    fun parseParamMap(params: String?, tag: String?, url: String?): Map<String, Any?> {
        return try {
            if (params != null) {
                val typeOfT = object : TypeToken<Map<String, Any?>?>() {}.type
                GsonProvider.getGson().fromJson<Map<String, Any?>>(params, typeOfT)
            } else {
                emptyMap<String, Any>()
            }
        } catch (e: Exception) {
            Analytics.logException(e)

            val logger = TagRegistry.logger
            val loggerValue = if (logger != null) "" else null
            val sb = AppDebugEventsTracking.builder()
            sb.builderName(DebugEventName.API_ACTION_DATA_EMPTY_PARAMS)
            val metaDataMap = mapOf(
                "var1" to (url ?: ""),
                "var2" to (params ?: ""),
                "var3" to (loggerValue ?: ""),
                "var4" to tag
            )

            sb.metaData = metaDataMap

            sb.build()
            emptyMap<String, Any>()
        }
    }
}
