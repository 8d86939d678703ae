/*
 * Maps each chat error state to an illustration and a message resource. Both when expressions list
 * the states without an else branch, so adding a ChatErrorState value stops compilation until it
 * is mapped in both places.
 */
package app.zalvozo

import app.chat.sdk.ChatErrorState
import com.elsator.android.R

class ChatErrorResources : ChatErrorMapper {

    /**
     * Connectivity, generic and downtime errors share one image, while retry-exceeded and
     * forbidden states share another.
     */
    override fun getErrorImage(type: ChatErrorState): Int {
        return when (type) {
            ChatErrorState.NO_INTERNET_STATE,
            ChatErrorState.SOMETHING_WENT_WRONG,
            ChatErrorState.OS_DOWNTIME -> R.drawable.no_internet_error_state

            ChatErrorState.RETRY_EXCEEDED,
            ChatErrorState.FORBIDDEN_PAGE -> R.drawable.ncv_something_went_wrong
        }
    }

    override fun getErrorMessage(type: ChatErrorState): Int {
        return when (type) {
            ChatErrorState.NO_INTERNET_STATE -> R.string.chat_sdk_no_internet_retry_text
            ChatErrorState.SOMETHING_WENT_WRONG -> R.string.chat_sdk_retry_text
            ChatErrorState.RETRY_EXCEEDED -> R.string.chat_sdk_retry_exceeded_text
            ChatErrorState.FORBIDDEN_PAGE -> R.string.chat_sdk_forbidden_page_text
            ChatErrorState.OS_DOWNTIME -> R.string.chat_sdk_os_downtime_error
        }
    }
}
