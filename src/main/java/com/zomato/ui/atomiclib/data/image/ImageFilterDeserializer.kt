/*
 * Builds an ImageFilter from the "type" string, after checking that the value under that key, if
 * present, is a JSON object. Null input, a missing type, or a non-object input or payload makes it
 * return null.
 */
package com.zomato.ui.atomiclib.data.image

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import image.model.ImageFilter
import java.lang.reflect.Type

class ImageFilterDeserializer : JsonDeserializer<ImageFilter> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ImageFilter? {
        try {
            json?.let {
                // asJsonObject throws IllegalStateException when the element is not an object, and
                // the catch below handles it.
                val jsonObject = it.asJsonObject
                val type = jsonObject.get("type")?.asString
                type?.let {
                    // Fails when the payload under the type key is not a JSON object
                    jsonObject.get(it)?.asJsonObject
                    return ImageFilter(it)
                }
            }
        } catch (e: IllegalStateException) {
            // Both caught exception types end in null, the same as a missing input or type.
            return null
        } catch (e: ClassCastException) {
            return null
        }
        return null
    }
}
