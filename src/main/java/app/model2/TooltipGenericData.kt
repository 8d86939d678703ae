/*
 * Tooltip model that pairs a type string with BaseSnippetData, carrying tracking data and
 * Serializable. The @JsonAdapter annotation hands its Gson parsing to GenericTooltipDeserializer.
 */
package app.model2

import app.tracking4.BaseTrackingData
import com.zomato.ui.atomiclib.data.tooltip.GenericTooltipDeserializer
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(GenericTooltipDeserializer::class)
data class TooltipGenericData(
        @Expose
        @SerializedName("type")
        private val type: String? = null,
        @Expose
        @SerializedName("data")
        private val data: BaseSnippetData? = null
) : BaseTrackingData(), Serializable {
    /**
     * Prints type and data under the ZTooltipGenericData label.
     */
    override fun toString(): String = "ZTooltipGenericData(type=$type, data=$data)"
}
