/*
 * Links a file id and URI string to an upload state. That state must also be Serializable for
 * serialization to succeed.
 */
package app.upload

import app.chat.model5.UploadState
import java.io.Serializable

class UploadFileInfo(val fileId: String, val uriString: String, val metadata: UploadState?) :
    Serializable
