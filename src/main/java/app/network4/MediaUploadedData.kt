package app.network4

import java.io.Serializable

/**
 * Java serialization succeeds only if every element of uploadedParts is itself Serializable.
 */
data class MediaUploadedData(
    val key: String,
    val uploadId: String,
    val uploadedParts: ArrayList<*>,
    val contentType: String
) : Serializable
