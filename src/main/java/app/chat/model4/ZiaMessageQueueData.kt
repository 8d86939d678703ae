/*
 * Queues a message with optional text, a BotAnswerBlueprint, a parent message id, a TTL and item
 * selections; implementing TitleProvider lets it report that parent message id as its title.
 */
package app.chat.model4

import api.model.BotAnswerBlueprint
import api.model.OptionsItemSelectionV2
import app.chat.ui2.TitleProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * ziaOptionData and isPrimaryMessage are var and may change after creation; isPrimaryMessage
 * starts false, and ttl is read from the uppercase JSON key TTL.
 */
data class ZiaMessageQueueData(
    @SerializedName("text")
    @Expose
    val text: String? = null,
    @SerializedName("ziaOptionData")
    @Expose
    var ziaOptionData: BotAnswerBlueprint? = null,
    @SerializedName("isPrimaryMessage")
    @Expose
    var isPrimaryMessage: Boolean = false,
    @SerializedName("associatedParentMessageId")
    @Expose
    val associatedParentMessageId: String? = null,
    @SerializedName("TTL")
    @Expose
    val ttl: Long? = null,
    @SerializedName("itemSelectionV2Input")
    @Expose
    val itemSelectionV2Input: List<OptionsItemSelectionV2>? = null
) : TitleProvider, Serializable {
    /**
     * Returns null whenever no parent message id was given.
     */
    override fun getTitle(): String? = associatedParentMessageId
}
