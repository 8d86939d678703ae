package app.network4

import java.io.Serializable

/**
 * Serializable for Java serialization, in addition to the JSON names below. The private fields are
 * reachable only through those serialized forms.
 */
data class ChatCoreMediaMetadata(
    @u8.a_2 @u8.c_2("size") private val size: Long? = null,
    @u8.a_2 @u8.c_2("image_path") val imagePath: String? = null,
    @u8.a_2 @u8.c_2("output_image_path") val outputImagePath: String? = null,
    @u8.a_2 @u8.c_2("created_at") private val createdAt: Long? = null,
    @u8.a_2 @u8.c_2("modified_at") private val modifiedAt: Long? = null,
    @u8.a_2 @u8.c_2("latitude") private val latitude: Double? = null,
    @u8.a_2 @u8.c_2("longitude") private val longitude: Double? = null,
    @u8.a_2 @u8.c_2("height") private val height: Int? = null,
    @u8.a_2 @u8.c_2("width") private val width: Int? = null,
    @u8.a_2 @u8.c_2("display_name") val displayName: String? = null,
    @u8.a_2 @u8.c_2("duration") private val duration: Int? = null,
    @u8.a_2 @u8.c_2("source") private val source: String? = null
) : Serializable
