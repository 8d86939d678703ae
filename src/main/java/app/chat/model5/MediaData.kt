/*
 * Describes a media item: its file id, upload state, duration, name, uri, caption and type.
 */
package app.chat.model5

import app.config.ConfigMarker
import app.ui.label.RichTextData

interface MediaData: ConfigMarker{
	val fileId: String
	val preview: UploadState?
	val duration: Long
	val fileName: RichTextData?
	val uri: String?
	val caption: String?
	val mediaMeta: MediaType?
}
