/*
 * Carries the title, two subtitles, submit button and recording settings for an audio attachment
 * bottom sheet, mapped from JSON by Gson.
 */
package app.chat.model3

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import symelix.TextData

/**
 * Every field is nullable, so any key missing from the JSON leaves that field null; "sheetTitle"
 * fills audioAttachmentTitle.
 */
data class AudioBottomSheetData(
    @Expose
    @SerializedName("sheetTitle")
    var audioAttachmentTitle: RichTextData?,
    @Expose
    @SerializedName("subtitle1")
    var audioAttachmentSubtitle1: RichTextData?,
    @Expose
    @SerializedName("subtitle2")
    var audioAttachmentSubtitle2: RichTextData?,
    @Expose
    @SerializedName("submitButton")
    var audioAttachmentSubmitButton: TextData?,
    @Expose
    @SerializedName("record_container_configs")
    var recordContainerConfigs: RecordContainerConfigs?
) : Serializable
