/*
 * Holds optional per-side padding values that Gson maps from snake_case JSON keys; a key missing
 * from the JSON leaves its field null.
 */
package app.snippet2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SnippetPaddingConfigData(

    @Expose
    @SerializedName("top_padding")
    val topPadding: Int? = null,

    @Expose
    @SerializedName("bottom_padding")
    val bottomPadding: Int? = null,

    @Expose
    @SerializedName("left_padding")
    val leftPadding: Int? = null,

    @Expose
    @SerializedName("right_padding")
    val rightPadding: Int? = null,

    ) : Serializable
