/*
 * Pairs an optional rich-text title with an optional image, read by Gson from "title" and "image";
 * the data class compares and hashes both.
 */
package app.snippet.model

import app.ui.label.RichTextData
import image.model.ImageModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubtitleContainer(
    @Expose
    @SerializedName("title")
    private val titleData: RichTextData? = null,
    @Expose
    @SerializedName("image")
    private val titleImage: ImageModel? = null
) : Serializable
