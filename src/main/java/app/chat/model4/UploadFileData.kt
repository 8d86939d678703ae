/*
 * Names a file to upload; as a plain class its instances compare by identity, and fileId and
 * uriString are public fields to Java.
 */
package app.chat.model4

import java.io.Serializable

class UploadFileData(
    val inputID: String,
    @JvmField val fileId: String,
    @JvmField val uriString: String,
    val mimeType: String,
    val key: String
) : Serializable
