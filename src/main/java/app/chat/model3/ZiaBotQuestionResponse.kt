/*
 * Models a bot reply: its TTL, context, conversation status, reply box visibility, view, answer
 * blueprint and media, all optional.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import api.model.BotAnswerBlueprint
import java.io.Serializable

/**
 * Gson matches keys by case, so TTL must arrive uppercase and the rest in camelCase; any missing
 * key leaves its field null.
 */
data class ZiaBotQuestionResponse(
    @Expose @SerializedName("TTL") var ttl: Long? = null,
    @Expose @SerializedName("context") var context: ZiaDataContext? = null,
    @Expose @SerializedName("conversationStatus") var conversationStatus: String? = null,
    @Expose @SerializedName("replyBoxVisible") var replyBoxVisible: Boolean? = null,
    @Expose @SerializedName("view") var view: ZiaDataView? = null,
    @Expose @SerializedName("bluePrint") var bluePrint: BotAnswerBlueprint? = null,
    @Expose @SerializedName("media") var media: BotMediaBubbleData? = null
) : Serializable
