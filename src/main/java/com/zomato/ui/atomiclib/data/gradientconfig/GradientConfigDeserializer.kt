/*
 * Reads a gradient config from JSON whose "type" is "linear" or "radial". The payload under the
 * type key, or else under "data", is parsed with the shared Gson instance. Any exception on the
 * way is sent to the crash reporter and null is returned. On success the returned GradientConfig
 * carries only the type string.
 */
package com.zomato.ui.atomiclib.data.gradientconfig

import app.gradient.GradientConfig
import app.gradient.GradientConfigAdapter
import app.gradient.GradientConfigFactory
import app.resources.AppGlobals
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GradientConfigDeserializer : JsonDeserializer<GradientConfig?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GradientConfig? {
        try {
            val jsonObject = json?.asJsonObject
            val type = jsonObject?.get("type")?.asString
            // getAsJsonObject throws ClassCastException when the value under the key is not an
            // object, so the catch below returns null.
            val dataElement = jsonObject?.getAsJsonObject(type) ?: jsonObject?.getAsJsonObject("data")
            // Any other type leaves the token null, skips parsing, and still returns
            // GradientConfig(type).
            val typeToken = when (type) {
                "linear" -> GradientConfigAdapter().type
                "radial" -> GradientConfigFactory().type
                else -> null
            }
            typeToken?.let {
                // The payload is parsed here; a malformed one throws, is reported and null is returned
                AppGlobals.gson?.fromJson<Any>(dataElement, it)
            }
            return GradientConfig(type)
        } catch (e: Exception) {
            AppGlobals.crashReporter?.reportError(e)
            return null
        }
    }
}
