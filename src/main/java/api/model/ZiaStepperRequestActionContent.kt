/*
 * Holds a single integer, serialized by Gson under the JSON key "value".
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZiaStepperRequestActionContent(
    @Expose
    @SerializedName("value")
    val value: Int
) : Serializable
