/*
 * Reads a color JSON object field by field into ColorData. It also pulls in two nested parts:
 * "theme_bucket" goes through the global Gson, and "theme_config" goes through the calling context
 * as a list of ThemedConfigData.
 */
package com.zomato.ui.atomiclib.data

import app.alert.data.BucketData
import app.alert.data.ColorData
import app.resources.AppGlobals
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ColorDataDeserializer : JsonDeserializer<ColorData> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): ColorData {
        val jsonObject = json?.asJsonObject
        // Arguments are positional, so their order must match the ColorData constructor; any key
        // that is absent yields null.
        return ColorData(
            jsonObject?.get("type")?.asString,
            jsonObject?.get("tint")?.asString,
            jsonObject?.get("dark_type")?.asString,
            jsonObject?.get("dark_tint")?.asString,
            jsonObject?.get("transparency")?.asDouble,
            jsonObject?.get("alpha")?.asDouble,
            AppGlobals.gson?.fromJson(jsonObject?.get("theme_bucket"), BucketData::class.java),
            jsonObject?.get("hex")?.asString,
            context?.deserialize(jsonObject?.get("theme_config"), object : com.google.gson.reflect.TypeToken<List<ThemedConfigData>?>() {}.type),
            jsonObject?.get("custom_color_path")?.asString
        ).apply {
            // Set after construction because it is a mutable property, not a constructor argument;
            // it stays null when the key is absent.
            shouldInvertForTheme = jsonObject?.get("should_invert_for_theme")?.asBoolean
        }
    }
}
