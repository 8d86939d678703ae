/*
 * Gson-mapped, Serializable record of one media item's metadata: size and paths, created and
 * modified times, location, dimensions, duration, display name, source, type, key and a processed
 * flag.
 */
package app.chat.model5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MediaMetaData(
        @SerializedName("size")
        @Expose
        var size: Long? = null,
        @SerializedName("image_path")
        @Expose
        var imagePath: String? = null,
        @SerializedName("output_image_path")
        @Expose
        var outputImagePath: String? = null,
        @SerializedName("created_at")
        @Expose
        var createdAt: Long? = null,
        @SerializedName("modified_at")
        @Expose
        var modifiedAt: Long? = null,
        @SerializedName("latitude")
        @Expose
        var latitude: Double? = null,
        @SerializedName("longitude")
        @Expose
        var longitude: Double? = null,
        @SerializedName("height")
        @Expose
        var height: Int? = null,
        @SerializedName("width")
        @Expose
        var width: Int? = null,
        @SerializedName("display_name")
        @Expose
        var displayName: String? = null,
        @SerializedName("duration")
        @Expose
        var duration: Int? = null,
        @SerializedName("source")
        @Expose
        var source: String? = null,
        @SerializedName("mediaType")
        @Expose
        var mediaType: MediaType? = null,
        @SerializedName("mediaKey")
        @Expose
        var mediaKey: String? = null,
        @SerializedName("processed")
        @Expose
        var isProcessed: Boolean = false) : Serializable {


}
