/*
 * Records a selected option item by numeric id and type, with optional
 * ZiaStepperRequestActionContent carried under the JSON key "content".
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OptionsItemSelectionV2(
    @SerializedName("id")
    @Expose
    private val id: Long,

    @SerializedName("type")
    @Expose
    private val type: String,

    @SerializedName("content")
    @Expose
    private val content: ZiaStepperRequestActionContent?

) : Serializable
