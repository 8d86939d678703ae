/*
 * Holds one theme-specific payload whose runtime class depends on its component type. The nested
 * deserializer maps component_type to one of the type-token classes, finds the payload under a key
 * named after that type or under "themedData", and parses it with the global Gson. Unknown or
 * missing types, a missing payload, or an unset global Gson all leave themedData null while theme
 * and componentType are kept.
 */
package com.zomato.ui.atomiclib.data

import app.resources.AppGlobals
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.io.Serializable
import java.lang.reflect.Type
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ThemedConfigData.ThemedConfigJsonDeserializer::class)
data class ThemedConfigData(
    @Expose val themedData: Any? = null,
    @Expose @SerializedName("theme") val theme: String? = null,
    @Expose @SerializedName("component_type") val componentType: String? = null
) : Serializable {

    // Hashing and printing follow the theme, type, themedData order.
    override fun hashCode(): Int {
        // Example: theme "a" (hash 97) with both other fields null gives 97, then 97*31 = 3007,
        // then 3007*31 = 93217.
        var result = theme?.hashCode() ?: 0
        result = result * 31 + (componentType?.hashCode() ?: 0)
        return result * 31 + (themedData?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "ThemedConfigData(theme=$theme, type=$componentType, themedData=$themedData)"

    class ThemedConfigJsonDeserializer : JsonDeserializer<ThemedConfigData> {
        override fun deserialize(
            json: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?
        ): ThemedConfigData {
            val jsonObject = json?.asJsonObject

            val componentType = jsonObject?.get("component_type")?.asString
            val theme = jsonObject?.get("theme")?.asString
            // Only the four listed strings resolve to a token; anything else, including null,
            // gives null, which makes themedData null.
            val typeToken = when(componentType) {
                "gradient" -> GradientTypeToken().type
                "image" -> ImageTypeToken().type
                "color" -> ColorTypeToken().type
                "animation" -> AnimationTypeToken().type
                else -> null
            }

            return ThemedConfigData(
                typeToken?.run {
                    // The payload key is the component type itself, so a "color" entry reads
                    // "color" first and falls back to "themedData".
                    val jsonElement =
                        jsonObject?.get(componentType) ?: jsonObject?.get("themedData")
                    jsonElement?.let {
                        // This parses with AppGlobals.gson rather than the context, so a
                        // registered adapter for the payload class applies only if that instance
                        // has it.
                        AppGlobals.gson?.fromJson<Any>(jsonElement, typeToken)
                    }
                },
                theme,
                componentType
            )
        }
    }
}
