/*
 * Turns a JSON separator config into a SnippetConfigSeparator for Gson, reading a type plus
 * optional styling fields through a Gson instance fetched once per deserializer. If
 * AppGlobals.crashReporter or AppHelper.analyticsTracker is null at construction, gson stays null,
 * so every optional field comes back null while the type is still read. A payload model is parsed
 * only for the triangle type.
 */
package com.zomato.ui.atomiclib.snippets

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.alert.data.ColorData
import app.alert.data.GradientColorData
import app.alert.data.MarginConfigData
import app.resources.AppGlobals.getGson
import app.ui.label.RichTextData
import app.rating2.SnippetConfigData
import app.rating2.SnippetConfigSeparator
import app.rating2.TriangleData
import app.rating2.TriangleDataWrapper
import app.resources.AppGlobals
import app.snippet2.SnippetSpacingConfigData
import app.theme.AppHelper
import java.lang.reflect.Type
import java.util.Locale

class SnippetSeparatorDataDeserializer : JsonDeserializer<SnippetConfigSeparator> {
    val gson: Gson? = if (AppGlobals.crashReporter == null || AppHelper.analyticsTracker == null) null else getGson()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SnippetConfigSeparator? {
        json?.asJsonObject?.let {
            // Without a type key the result is null rather than a separator with defaults.
            if (it.has("type")) {
                val typeElement = it["type"]
                // The type may be a plain string or an object holding its own type string, e.g.
                // {"type":{"type":"triangle"}}.
                val type = if (typeElement is JsonObject) {
                    val typeObject = typeElement.asJsonObject
                    typeObject["type"].asString
                } else {
                    typeElement.asString
                }

                val color: ColorData? = gson?.fromJson(it["color"], ColorData::class.java)
                // The type_triangle key wins; triangle is read only when that yields null.
                val triangle: TriangleData? = gson?.fromJson(it["type_triangle"], TriangleData::class.java)?: gson?.fromJson(it["triangle"], TriangleData::class.java)
                val bgColor: ColorData? = gson?.fromJson(it["bg_color"], ColorData::class.java)
                val gradient: GradientColorData? = gson?.fromJson(it["gradient"], GradientColorData::class.java)
                val title: RichTextData? = gson?.fromJson(it["title"], RichTextData::class.java)
                val id: String? = gson?.fromJson(it["id"], String::class.java)
                val shouldAnimate: Boolean? = gson?.fromJson(it["should_animate"], Boolean::class.java)
                val margin: MarginConfigData? = gson?.fromJson(it["margin"], MarginConfigData::class.java)
                val spacingConfigData: SnippetSpacingConfigData? = gson?.fromJson(it["spacing_config_data"], SnippetSpacingConfigData::class.java)

                // Only a type equal to triangle in any letter case gets a payload, parsed as the
                // Type taken from TriangleDataWrapper; every other type leaves it null.
                val dataModelTemp: Any? = type?.lowercase(Locale.ROOT)?.takeIf { lowerType -> lowerType == "triangle" }?.let {
                    TriangleDataWrapper().type
                }?.let {dataType ->
                    val dataKey = "type_$type"
                    // Here it is the outer JSON object; the payload is looked up under the raw
                    // type string, then data, then type_ plus the type, e.g. triangle, data,
                    // type_triangle.
                    val dataElement = it[type] ?: it["data"] ?: it[dataKey]
                    dataElement?.let { gson?.fromJson<Any>(it, dataType) }
                }

                val config = SnippetConfigData(type = type, spacingConfigData = spacingConfigData)
                return SnippetConfigSeparator(config, dataModelTemp, color, triangle, bgColor, gradient,title, id, shouldAnimate, margin = margin )
            }
        }
        return null
    }
}
