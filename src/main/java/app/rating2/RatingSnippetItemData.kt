/*
 * Pairs a rating type string with its payload; Gson builds it through RatingItemJsonDeserializer
 * instead of by reflection.
 */
package app.rating2

import com.zomato.ui.atomiclib.snippets.RatingItemJsonDeserializer
import java.io.Serializable
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(RatingItemJsonDeserializer::class)
data class RatingSnippetItemData(
    val ratingType: String? = null,
    val ratingData: Serializable? = null
) : Serializable
