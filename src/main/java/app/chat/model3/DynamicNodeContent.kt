/*
 * Describes a dynamic page node from JSON: an optional header form config, a list of item form
 * configs, and the journey, journey variable and page ids that place it.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DynamicNodeContent private constructor(
    @Expose @SerializedName("header") val header: BubbleFormConfig?,
    @Expose @SerializedName("items") val items: List<BubbleFormConfig>?,
    @Expose @SerializedName("journey_id") val journeyId: String?,
    @Expose @SerializedName("journey_variable_id") val journeyVariableId: String?,
    @Expose @SerializedName("page_id") val pageId: String?) : Serializable {

    // Header and items are only filled by deserialization.
    constructor(journeyId: String?, journeyVariableId: String?, pageId: String?) :
            this(null, null, journeyId, journeyVariableId, pageId)

    /**
     * Gives Gson a no-arg constructor to use, and all five fields start as null.
     */
    constructor() : this(null, null, null)
}
