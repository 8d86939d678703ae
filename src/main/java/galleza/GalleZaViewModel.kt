/*
 * Runs one chat turn per sendQuery call. From a Messages state it appends the user's query and a
 * typing entry, parks that list inside Loading, and posts the query. When the response carries a
 * bot message id, it polls for the reply every 2.5 seconds. Outcomes are written to mutableState,
 * which the UI reads through state. offlineState is the shared failure exit: it logs the reason,
 * marks the metadata offline and closes the list with an end entry.
 */
package galleza

import analytics4.AnalyticsLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.serverconfig.ErrorCode
import app.shows.AppDispatchers
import auth.ApiClient
import auth.onApiError
import auth.onError
import auth.onSuccess
import com.elsator.android.creatorgpt.GalleZaMetaData
import com.elsator.android.creatorgpt.adapter.ChatMessage
import com.elsator.android.data.model.galleza.GalleZaUserMessageRequest
import com.elsator.android.network.NoNetworkException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Holds the chat as a single state flow. sendQuery moves it to Loading, then to Messages, Offline,
 * NoNetwork or Error.
 */
class GalleZaViewModel : ViewModel() {
    /**
     * Starts as Idle, and sendQuery does nothing until this holds a Messages value.
     */
    val mutableState = MutableStateFlow<ChatState>(ChatState.Idle)
    val state = mutableState.asStateFlow()
    val repository = GalleZaRepository()
    /**
     * Polling loop of the latest send that returned a bot message id.
     */
    private var pollingJob: Job? = null

    private val dispatchers = AppDispatchers

    /**
     * Builds the failure state from the given list. It logs a creator_chat event with the reason,
     * sets isOnline to false in a copy of the metadata, and swaps typing entries for a closing end
     * entry, so [bot, user, typing] becomes [bot, user, end].
     */
    private fun offlineState(metaData: GalleZaMetaData, messages: List<ChatMessage>, reason: String): ChatState.Offline {
        AnalyticsLogger.createEvent("creator_chat").putParam("status", "is_offline").putParam("reason", reason).apply {
            put("source_screen", metaData.sourceScreen)
            put("source_section", metaData.sourceSection)
            put("series_slug", metaData.seriesSlug)
            send()
        }
        val updatedMetaData = metaData.copy(
            galleZaUiState = metaData.galleZaUiState.copy(
                isOnline = false
            )
        )
        val updatedMessages = messages
            .filter { it !is ChatMessage.TypingMessage }
            .toMutableList()
            .apply {
                add(ChatMessage.EndMessage())
            }
        return ChatState.Offline(updatedMetaData, updatedMessages)
    }

    // -------- MAIN API METHOD --------
    fun sendQuery(query: String) {
        // safety check to send query only once
        if (state.value is ChatState.Loading) {
            // The check runs before the coroutine below, so two quick calls can both pass it while
            // the state is still Messages; compareAndSet below decides which one proceeds.
            return
        }
        viewModelScope.launch(dispatchers.io) {
            // This only proceeds from a Messages state. From Idle, Offline, NoNetwork or Error
            // the query is dropped.
            val currentState = state.value as? ChatState.Messages ?: return@launch
            val metaData = currentState.metaData
            // Prompt entries are dropped on every send. The user message id is the size after that
            // filter, so [bot, prompt, bot] gives id 2.
            val updatedMessages =
                currentState.messages.filterNot { it is ChatMessage.PromptMessage }.toMutableList()
            updatedMessages.add(
                ChatMessage.UserMessage(
                    id = updatedMessages.size,
                    message = query
                )
            )
            updatedMessages.add(ChatMessage.TypingMessage)

            // This is set before the request so the user's message and typing indicator show
            // while waiting. Error handlers read it back as prevState. Only one send can move
            // this Messages state to Loading.
            if (!mutableState.compareAndSet(currentState, ChatState.Loading(ChatState.Messages(metaData, updatedMessages)))) return@launch
            // This is logged only after the compareAndSet succeeds, so a dropped duplicate sends
            // no send_query event.
            AnalyticsLogger.newEvent("creator_chat").apply {
                put("status", "send_query")
                put("source_screen", metaData.sourceScreen)
                put("source_section", metaData.sourceSection)
                put("series_slug", metaData.seriesSlug)
                put("query", query.take(100))
                send()
            }
            // A success without a botMessageId starts no polling and leaves the Loading state set
            // above in place.
            ApiClient.safeApiCall {
                repository.mApiService.postGalleZaMessage(
                    GalleZaUserMessageRequest(
                        query = query,
                        seriesSlug = metaData.seriesSlug
                    )
                )
            }.onSuccess { response ->
                response.botMessageId?.let { botMessageId ->
                    val botMessageIdInt = botMessageId.toInt()
                    // With maxRetryCount 3, polls fall at about 2.5, 5 and 7.5 seconds. With 0,
                    // the loop is skipped and the check after it goes straight to offline if the
                    // state is still Loading.
                    val retryCount = currentState.metaData.maxRetryCount
                    // Cancelling first keeps a single polling loop writing to the state.
                    pollingJob?.cancel()
                    pollingJob = viewModelScope.launch(dispatchers.io) {
                        var wait = 0
                        // One counter object lives for the whole loop and is handed to every
                        // handleBotResponse call, so its value carries across polls.
                        val replyCount = Ref.IntRef()
                        while (wait < retryCount) {
                            delay(2_500L)
                            // The attempt is counted before the request, so a failed poll still
                            // uses up a retry. An API error leaves the loop; other errors do not.
                            wait++
                            // A reply with text replaces the typing entry (handleBotResponse) and ends the polling.
                            ApiClient.safeApiCall { fetchBotMessage(this@GalleZaViewModel, botMessageIdInt) }.onSuccess { response ->
                                handleBotResponse(response, this@GalleZaViewModel, botMessageIdInt, replyCount, query, wait)
                                // Moving past retryCount ends polling without the offline fallback
                                if (state.value !is ChatState.Loading) wait = retryCount + 1
                            }.onApiError { _, _ ->
                                mutableState.value =
                                    when (val prev = state.value) {
                                        is ChatState.Loading -> offlineState(
                                            metaData = prev.prevState.metaData,
                                            messages = prev.prevState.messages,
                                            reason = "polling_retry_failed"
                                        )
                                        else -> ChatState.Error(
                                            ErrorCode.UNEXPECTED_RESPONSE.code,
                                            ErrorCode.UNEXPECTED_RESPONSE.message
                                        )
                                    }
                                // Offline is built from the Loading list, which still holds the
                                // user's query. A state that has already left Loading becomes
                                // Error instead.
                                wait = retryCount + 1
                            }.onError {
                                if (it is NoNetworkException) {
                                    // Repeated network failures do not nest. The loop goes on, but
                                    // since the state is no longer Loading, a successful poll ends
                                    // it unless handleBotResponse restores Loading.
                                    if (mutableState.value !is ChatState.NoNetwork) mutableState.value = ChatState.NoNetwork(mutableState.value)
                                } else {
                                    // Other failures set Error but do not stop the loop.
                                    mutableState.value = ChatState.Error(
                                        ErrorCode.UNEXPECTED_RESPONSE.code,
                                        ErrorCode.UNEXPECTED_RESPONSE.message
                                    )
                                }
                            }
                        }
                        // Every early exit sets wait to retryCount + 1, so equality means all
                        // retries ran. The switch to offline happens only if the state is still
                        // Loading.
                        if (wait == retryCount) {
                            when (val p = state.value) {
                                is ChatState.Loading ->
                                    mutableState.value = offlineState(
                                        metaData = p.prevState.metaData,
                                        messages = p.prevState.messages,
                                        reason = "polling_retry_failed"
                                    )
                                else -> {}
                            }
                        }
                    }
                }
            }.onApiError { _, _ ->
                mutableState.value = offlineState(
                    metaData = currentState.metaData,
                    messages = currentState.messages,
                    reason = "send_query_api_error"
                )
            }.onError {
                // Every send failure goes offline from currentState.messages, the list from before
                // this send, so the user's query and typing entry are not kept. Only the logged
                // reason tells the failure kinds apart.
                if (it is NoNetworkException) {
                    mutableState.value = offlineState(
                        metaData = currentState.metaData,
                        messages = currentState.messages,
                        reason = "send_query_network_error"
                    )
                } else {
                    mutableState.value = offlineState(
                        metaData = currentState.metaData,
                        messages = currentState.messages,
                        reason = "send_query_error"
                    )
                }
            }
        }

    }

}
