/*
 * Bundles a chosen PDF's URI, metadata, file name and icon; every field may be null.
 */
package app.chat.model4

import app.alert.data.IconData
import app.chat.model5.MediaMetaData
import app.ui.label.RichTextData
import java.io.Serializable

data class PdfSelectData(
    val mediaUri: String?,
    val metaData: MediaMetaData?,
    val fileName: RichTextData?,
    val fileIcon: IconData?,
) : Serializable
