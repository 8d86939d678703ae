/*
 * Builds one lenient Gson per key, caches it in gsonCache, and serializes objects through it. A
 * cached instance is returned as is; otherwise buildGson registers InvalidTypeParserFactory, adds
 * any type adapters from the key's TagRegistry configuration, and limits reflection to @Expose
 * fields before it caches the result. toJson always asks buildGson with NetworkApp.APP.
 */
package com.zomato.commons.network

import apptype.NetworkApp
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonSerializer
import com.google.gson.Strictness
import com.google.gson.TypeAdapter
import com.google.gson.internal.`$Gson$Preconditions`
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import com.zomato.commons.network.retrofit.InvalidTypeParserFactory
import java.io.Serializable
import java.lang.reflect.Type
import java.util.HashMap
import java.util.Objects

abstract class NetworkJson {
    companion object {
        @JvmField
        val gsonCache = HashMap<String, Gson>()

        @JvmStatic
        fun toJson(serializable: Serializable?, key: String): String? {
            return try {
                NetworkJson.buildGson(
                    NetworkApp.APP,
                    key
                ).toJson(serializable)
            } catch (e: JsonIOException) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun buildGson(appType: NetworkApp, key: String): Gson {
            // The tag configuration is only touched here; the result is not used.
            if (TagRegistry.TagLookup.hasConfig(key)) {
                TagRegistry.TagLookup.getConfig(key).javaClass
            }
            if (TagRegistry.TagLookup.hasConfig(key)) {
                TagRegistry.TagLookup.getConfig(key).javaClass
            }
            if (gsonCache[key] != null) {
                return gsonCache[key]!!
            }
            val gsonBuilder = GsonBuilder()
            val parserFactory = InvalidTypeParserFactory(appType, key)
            gsonBuilder.registerTypeAdapterFactory(parserFactory)
            // Lenient strictness lets the reader accept input that strict JSON rejects, such as
            // unquoted names or single-quoted strings.
            gsonBuilder.setStrictness(Strictness.LENIENT)
            var classTypeAdapters: Map<out Type, Any>? = null
            if (TagRegistry.TagLookup.hasConfig(key)) {
                TagRegistry.TagLookup.getConfig(key).javaClass
            }
            if (TagRegistry.TagLookup.hasConfig(key)) {
                val tagConfig = TagRegistry.TagLookup.getConfig(key)
                if (tagConfig.typeAdapters != null) {
                    classTypeAdapters = tagConfig.typeAdapters
                }
            }
            if (classTypeAdapters != null) {
                for ((key1, value) in classTypeAdapters.entries) {
                    var type = key1
                    val typeAdapter = value
                    Objects.requireNonNull(type)
                    // True when the value is a JsonSerializer. A value that is none of
                    // JsonSerializer, JsonDeserializer or TypeAdapter makes the check below throw
                    // IllegalArgumentException.
                    val isTypeAdapterFactory = typeAdapter is JsonSerializer<*>
                    `$Gson$Preconditions`.checkArgument(
                        isTypeAdapterFactory || (typeAdapter is JsonDeserializer<*>) || typeAdapter is TypeAdapter<*>
                    )
                    // A configured type of Object or any JsonElement class, for example
                    // JsonObject::class.java, aborts the build with IllegalArgumentException, and
                    // nothing is cached for the key.
                    if (type is Class<*>) {
                        val isInbuiltJsonElementType: Boolean =
                            Any::class.java == type || JsonElement::class.java.isAssignableFrom(
                                type as Class<*>
                            )
                        if (isInbuiltJsonElementType) {
                            throw IllegalArgumentException(
                                "Cannot override built-in adapter for $type"
                            )
                        }
                    }
                    // Serializers and deserializers go through a tree adapter that also matches
                    // parameterized uses of the same raw type.
                    if (isTypeAdapterFactory || typeAdapter is JsonDeserializer<*>) {
                        gsonBuilder.registerTypeAdapterFactory(
                            TreeTypeAdapter.newFactoryWithMatchRawType(
                                TypeToken.get(type),
                                typeAdapter
                            )
                        )
                    }
                    if (typeAdapter is TypeAdapter<*>) {
                        gsonBuilder.registerTypeAdapterFactory(
                            TypeAdapters.newFactory(
                                TypeToken.get(type) as TypeToken<Any?>,
                                typeAdapter as TypeAdapter<Any?>
                            )
                        )
                    }
                }
            }
            // Reflective adapters then read and write only fields marked @Expose; the adapters
            // registered above are not affected.
            gsonBuilder.excludeFieldsWithoutExposeAnnotation()
            val gson = gsonBuilder.create()
            gsonCache[key] = gson
            return gson
        }
    }
}
