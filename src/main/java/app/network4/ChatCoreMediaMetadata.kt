/*
 * Holds the JSON-mapped details of one chat media item (paths, size, timestamps, coordinates,
 * dimensions, duration, source), with every field optional and null by default.
 */
package app.network4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only imagePath, outputImagePath and displayName are public; the other fields are written and
 * read under their serialized keys but cannot be read from outside.
 */
data class ChatCoreMediaMetadata(
    @Expose @SerializedName("size") private val size: Long? = null,
    @Expose @SerializedName("image_path") val imagePath: String? = null,
    @Expose @SerializedName("output_image_path") val outputImagePath: String? = null,
    @Expose @SerializedName("created_at") private val createdAt: Long? = null,
    @Expose @SerializedName("modified_at") private val modifiedAt: Long? = null,
    @Expose @SerializedName("latitude") private val latitude: Double? = null,
    @Expose @SerializedName("longitude") private val longitude: Double? = null,
    @Expose @SerializedName("height") private val height: Int? = null,
    @Expose @SerializedName("width") private val width: Int? = null,
    @Expose @SerializedName("display_name") val displayName: String? = null,
    @Expose @SerializedName("duration") private val duration: Int? = null,
    @Expose @SerializedName("source") private val source: String? = null
) : Serializable
