/*
 * Container animation model whose Gson parsing goes through its nested deserializer. That
 * deserializer reads "type" and "config", lower-cases the type to choose a type token, and parses
 * the payload stored under the type key with the shared Gson instance. The known types are
 * "left_to_right_text_animation", "color_switch" and "shimmer"; any other type gives null data.
 */
package com.zomato.ui.atomiclib.data.image

import app.resources.AppGlobals
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import image.model.ContainerAnimationConfig
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(ContainerAnimationData.ContainerAnimationJsonDeserializer::class)
data class ContainerAnimationData(
    @SerializedName("type")
    @Expose
    val containerAnimationType: String? = null,

    @SerializedName("config")
    @Expose
    val containerAnimationConfig: ContainerAnimationConfig? = null,

    val containerAnimationData: Any? = null
) : Serializable {
    class ContainerAnimationJsonDeserializer : JsonDeserializer<ContainerAnimationData> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): ContainerAnimationData {
            val jsonObject = json?.asJsonObject
            val type = AppGlobals.gson?.fromJson(jsonObject?.get("type"), String::class.java)
            val config = AppGlobals.gson?.fromJson(jsonObject?.get("config"), ContainerAnimationConfig::class.java)
            // When gson is null, the raw element's toString is used instead, and for a JSON string
            // that keeps the quotes, so "\"shimmer\"" matches no token.
            val typeString = type ?: jsonObject?.get("type")?.takeUnless { it.isJsonNull }?.toString()
            // Lower-casing lets "Shimmer" pick the shimmer token, but the payload is still looked
            // up under the original "Shimmer" key.
            val typeToken = when (typeString?.lowercase(Locale.getDefault())) {
                "left_to_right_text_animation" -> LeftToRightTextTypeToken().type
                "color_switch" -> ColorSwitchTypeToken().type
                "shimmer" -> ShimmerTypeToken().type
                else -> null
            }
            val animationData: Any? = typeToken?.let { token ->
                val jElement = typeString?.let { key -> jsonObject?.get(key) }
                jElement?.let {
                    AppGlobals.gson?.fromJson<Any>(it, token)
                }
            }

            // The stored type keeps its original case, not the lower-cased one.
            return ContainerAnimationData(typeString, config, animationData)
        }
    }
}
