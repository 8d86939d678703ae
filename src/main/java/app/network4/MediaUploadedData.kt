/*
 * A serializable record of an upload's key, upload id, uploaded parts and content type.
 */
package app.network4

import java.io.Serializable

data class MediaUploadedData(
    @JvmField val key: String,
    @JvmField val uploadId: String,
    @JvmField val uploadedParts: ArrayList<*>,
    @JvmField val contentType: String
) : Serializable
