package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @param[files] List of files [CompleteUploadedFile]
 * @param[type] Type of submit request
 * @param[conversationId] Conversation ID of request
 * @param[message] Submitted message
 * @param[botAnswerBluePrint] Blueprint of the bot answer
 * @param[itemSelectionV2Input] List of [OptionsItemSelectionV2]
 */
data class ZiaSubmitRequest(
    @Expose
    @SerializedName("files")
    val files: List<CompleteUploadedFile>?,
    @Expose
    @SerializedName("type")
    val type: String,
    @Expose
    @SerializedName("conversationId")
    val conversationId: String?,
    @Expose
    @SerializedName("message")
    val message: String?,
    @Expose
    @SerializedName("questionMessage")
    val questionMessage: ZiaSubmitQuestionMessage,
    @Expose
    @SerializedName("messageId")
    val messageId: String,
    @Expose
    @SerializedName("botAnswerBluePrint")
    val botAnswerBluePrint: BotAnswerBlueprint?,
    @Expose
    @SerializedName("itemSelectionV2Input")
    val itemSelectionV2Input: List<OptionsItemSelectionV2>?
) : Serializable
