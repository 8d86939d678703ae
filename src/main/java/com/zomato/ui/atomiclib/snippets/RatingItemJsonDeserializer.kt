package com.zomato.ui.atomiclib.snippets

import app.alert.data.ContainerStyleData
import app.alert.data.RatingData
import app.alert.data.TagSnippetData
import app.rating2.BadgeData
import app.rating2.BlockRatingItemData
import app.rating2.ProgressBarRatingData
import app.rating2.RatingSnippetItemData
import app.rating2.SnippetStyleData
import app.rating2.TextRatingItemData
import app.rating2.ToggleRatingData
import app.rating2.V4RatingData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.io.Serializable
import java.lang.reflect.Type

/**
 * Reads a rating snippet {"type": "<kind>", "<kind>": {...}}: the object under the type's own key
 * is parsed into the data class RatingSnippetItem renders that kind with. Unknown kinds keep their
 * type with null data.
 */
class RatingItemJsonDeserializer : JsonDeserializer<RatingSnippetItemData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): RatingSnippetItemData {
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject
        val type = jsonObject?.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        val dataClass: Class<*>? = when (type) {
            "stars" -> RatingData::class.java
            "bar" -> ContainerStyleData::class.java
            "progress_bar" -> ProgressBarRatingData::class.java
            "block" -> BlockRatingItemData::class.java
            "tag" -> TagSnippetData::class.java
            "tag_v2" -> SnippetStyleData::class.java
            "tag_v3" -> BadgeData::class.java
            "tag_v4" -> V4RatingData::class.java
            "text" -> TextRatingItemData::class.java
            "toggle_rating", "toggle_rating_text" -> ToggleRatingData::class.java
            else -> null
        }
        val content = type?.let { jsonObject?.get(it) }
        val data = if (dataClass != null && content != null && context != null) {
            context.deserialize<Any?>(content, dataClass) as? Serializable
        } else null
        return RatingSnippetItemData(type, data)
    }
}
