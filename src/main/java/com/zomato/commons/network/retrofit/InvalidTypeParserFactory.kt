package com.zomato.commons.network.retrofit

import apptype.NetworkApp
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.zomato.commons.network.TagRegistry

/**
 * The factory NetworkJson registers first for a tag's Gson: a value whose JSON type doesn't fit
 * its field (e.g. a string where an object is expected) is read as null instead of failing the
 * whole response, and the error goes to the tag registry's logger.
 */
class InvalidTypeParserFactory(
    private val appType: NetworkApp,
    private val key: String
) : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T? {
                // The value is read whole first, so a mismatch leaves the reader after it.
                val tree = TypeAdapters.JSON_ELEMENT.read(reader)
                return try {
                    delegate.fromJsonTree(tree)
                } catch (e: RuntimeException) {
                    TagRegistry.logger?.logException(
                        JsonParseException("$appType/$key: invalid value for ${type.type}", e)
                    )
                    null
                }
            }
        }
    }
}
