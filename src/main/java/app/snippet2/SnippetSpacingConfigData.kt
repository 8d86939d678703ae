/*
 * Holds optional top, bottom, start and end spacing that Gson maps from snake_case JSON keys; a
 * key missing from the JSON leaves its field null.
 */
package app.snippet2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SnippetSpacingConfigData(

    @Expose
    @SerializedName("top_spacing")
    val topSpacing: Int? = null,

    @Expose
    @SerializedName("bottom_spacing")
    val bottomSpacing: Int? = null,

    @Expose
    @SerializedName("start_spacing")
    val startSpacing: Int? = null,

    @Expose
    @SerializedName("end_spacing")
    val endSpacing: Int? = null,

    ) : Serializable
