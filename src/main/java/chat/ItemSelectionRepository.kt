/*
 * Posts an item selection as a page fetch and returns the wrapped ApiResult. A companion helper
 * reads a step counter out of an option.
 */
package chat

import app.api.PageApi
import app.chat.model3.ApiResult
import app.chat.model3.StepperActionContent
import app.chat.model3.StepperV2Data
import app.chat.model3.ZiaOptionData
import app.chat.ui2.ScopedJobHolder
import app.network.model.ApiErrorReporter
import java.io.Serializable

/**
 * Repository class for posting item selection
 * @property optionList list of options
 * @property apiService instance of [PageApi] interface
 * @constructor Initializes the API service
 */
class ItemSelectionRepository(private val apiService: PageApi) : ScopedJobHolder() {
    var optionList: List<ZiaOptionData>? = null
    suspend fun postItemSelection(
        url: String, userId: String,
        payloadData: HashMap<String, String>?
    ): ApiResult<*> {
        // The result goes to ApiErrorReporter before it is returned. The url is sent as questionId
        // and userId as conversationId. A null payload is sent as an empty query map.
        return runSuspend {
            apiService.fetchPage(questionId = url, conversationId = userId, queryMap = payloadData ?: hashMapOf())
        }.also(ApiErrorReporter::reportApiResponse)
    }

    companion object {
        /**
         * Returns the counter only when the option's content is StepperV2Data whose action content
         * is a StepperActionContent. Any other shape, or a null counter, gives 0.
         */
        fun getErrorCode(option: ZiaOptionData): Int {
            return (option.content as? StepperV2Data)?.action?.content?.let {
                (it as? StepperActionContent)?.counter
            } ?: 0
        }
    }

    /**
     * Java serialization of this class also needs every element of optionList to be Serializable.
     */
    data class ItemSelectionV2SubmitData (
        val message: String,
        val optionList: ArrayList<*>
    ) : Serializable
}
