/*
 * Holds the UI state for an AI chat screen and runs its network calls on the IO dispatcher inside
 * viewModelScope, so they end when the ViewModel is cleared. Each request method first publishes a
 * Loading or AudioLoading state. It then wraps a fetch call in ApiClient.safeApiCall and sends
 * success, API errors and thrown exceptions to separate handlers. Chat queries, query suggestions,
 * suggested prompts and audio polling all report through uiState, while paged message history
 * reports through uiStateForMessages. Stored Jobs let callers check or cancel running work, and
 * parseResponse splits a reply into its text and its follow-up prompts.
 */
package com.elsator.android.views.aiChat

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsator.android.data.model.ChatBotMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import auth.ApiClient
import auth.handleError
import auth.handleFinally
import auth.handleSuccess

class ChatBotViewModel : ViewModel() {

    /**
     * Mutable source for chat, suggestion, prompt and audio states; the UI reads it through the
     * read-only uiState.
     */
    internal val _uiState: MutableStateFlow<ChatBotViewState> =
        MutableStateFlow(ChatBotViewState.Loading)
    val uiState: StateFlow<ChatBotViewState> = _uiState
    /**
     * Kept apart from _uiState so that loading message history never overwrites the state of a
     * chat reply, and the reverse.
     */
    internal val _uiStateForMessages: MutableStateFlow<ChatBotViewState> =
        MutableStateFlow(ChatBotViewState.Loading)
    val uiStateForMessages: StateFlow<ChatBotViewState> = _uiStateForMessages
    internal val repository = AiChatRepository()

    // to track and cancel ongoing requests
    private var ongoingAiRequest: Job? = null
    private var ongoingAiRequestForMessages: Job? = null
    private var searchOngoingAiRequest: Job? = null

    var isLoading: Boolean = false
    var hasMore: Boolean = true
    var pageNo: Int = 1
    var retryCount = 0
    var limit: Int = 3
    var lastMessageId: Int? = null
    var chatBot: ChatBot? = null
    var userId: String? = null

    fun aiQuerySuggestions(query: String) {
        _uiState.value = ChatBotViewState.Loading

        // The previous search Job is replaced without being cancelled here, so callers who want
        // only the latest search should call cancelSearchRequest first.
        searchOngoingAiRequest = viewModelScope.launch(Dispatchers.IO) {
            ApiClient.safeApiCall {
                fetchAiQuerySuggestions(query = query)
            }.handleSuccess {
                handleAiQuerySuggestions(it)
            }.handleError { _: Int, message: String ->
                handleAiQuerySuggestionsError(message)
            }.handleError { e: Throwable ->
                handleAiQuerySuggestionsException(e)
            }.handleFinally {
            }
        }
    }

    /**
     * Cancels every stored request Job and clears the references, so the isAi...RequestActive
     * checks return false afterwards.
     */
    fun cancelAllRequests() {
        ongoingAiRequest?.cancel()
        ongoingAiRequest = null

        ongoingAiRequestForMessages?.cancel()
        ongoingAiRequestForMessages = null

        cancelSearchRequest()
    }

    fun cancelSearchRequest() {
        searchOngoingAiRequest?.cancel()
        searchOngoingAiRequest = null
    }

    fun getAiChatQueryResponse(query: String, responseContext: List<String>? = null) {
        _uiState.value = ChatBotViewState.Loading

        // Audio polling also stores its Job in this field, so it can replace this one, and
        // isAiChatRequestActive covers both kinds of request.
        ongoingAiRequest = viewModelScope.launch(Dispatchers.IO) {
            ApiClient.safeApiCall {
                fetchAiChatQueryResponse(
                    query = query,
                    responseContext = responseContext.orEmpty()
                )
            }.handleSuccess {
                handleAiChatQueryResponse(it, query)
            }.handleError { _: Int, message: String ->
                handleAiChatQueryResponseError(message)
            }.handleError { e: Throwable ->
                handleAiChatQueryResponseException(e)
            }.handleFinally {
            }
        }
    }

    /**
     * Gets messages for the chat bot,
     * Sets uiStateForMessages to Loading while fetching
     * Gets next page only if there are more pages to get.
     */
    fun getChatBotMessages() {
        // Once hasMore is false, this call does nothing and leaves uiStateForMessages in its
        // current state.
        if (hasMore) {
            _uiStateForMessages.value = ChatBotViewState.Loading

            ongoingAiRequestForMessages = viewModelScope.launch(Dispatchers.IO) {
                ApiClient.safeApiCall {
                    fetchChatBotMessages()
                }.handleSuccess {
                    handleChatBotMessages(it)
                }.handleError { code: Int, message: String ->
                    onChatBotMessagesApiError(code, message)
                }.handleError { e: Throwable ->
                    onChatBotMessagesNetworkError(e)
                }.handleFinally {
                }
            }
        }
    }

    fun getSuggestedPrompts() {
        // Unlike the other requests, this Job is not stored, so it can't be cancelled through
        // cancelAllRequests.
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.value = ChatBotViewState.Loading
            ApiClient.safeApiCall {
                fetchSuggestedPrompts()
            }.handleSuccess {
                onSuggestedPromptsLoaded(it)
            }.handleError { code: Int, message: String ->
                onSuggestedPromptsApiError(code, message)
            }.handleError { e: Throwable ->
                onSuggestedPromptsNetworkError(e)
            }.handleFinally {
            }
        }
    }

    fun hasMoreMessages(): Boolean {
        return hasMore
    }

    fun isAiChatRequestActive(): Boolean {
        // Returns false both when no request was started and when the last one has already
        // finished or was cancelled.
        return ongoingAiRequest?.isActive == true
    }

    fun isAiMessagesRequestActive(): Boolean {
        return ongoingAiRequestForMessages?.isActive == true
    }

    fun parseResponse(message: ChatBotMessage): ChatBotMessage {
        // message.message must be non-null, or the !! throws a NullPointerException.
        var formattedMessage = message.message!!

        if (formattedMessage.contains("ELSATOR SUGGESTIONS", ignoreCase = true)) {
            // The marker is matched without regard to case. Because contains was true, the split
            // yields at least two parts: the reply before the marker and the suggestion text after
            // it.
            val parts = formattedMessage.split("ELSATOR SUGGESTIONS", ignoreCase = true).map { it.trim() }
            val suggestionsIndex = 1 // Relative index after split

            if (parts.size > suggestionsIndex) {
                // Strips trailing characters that are neither word characters nor '?', e.g. "Hello
                // world!! **" becomes "Hello world", while "Why?" stays unchanged.
                formattedMessage = parts[0].replace(Regex("[^\\w\\d?]+$"), "").trim()

                Log.d(ChatBotPerplexityActivity.TAG, "total raw suggestions ${parts.size}")

                // Example: "**A** | B | 1. C" splits into "**A** ", " B ", " 1. C". Trimming the
                // markdown symbols gives "A", "B" and "1. C", and the numbered entry is dropped,
                // which leaves ["A", "B"].
                var suggestions: List<String> = parts[suggestionsIndex]
                    .split("|")
                    .map { it.replace(Regex("^[*_~#@!:\\-]+"), "").replace(Regex("[*_~#@!:\\-]+$"), "").trim() }
                    .filter { !it.matches(Regex("^\\d+\\..*")) }
                    .filter { !it.isBlank() }

                Log.d(ChatBotPerplexityActivity.TAG, "prompts ----- size is ${suggestions.size}")

                // A single entry means the suggestions were not separated by '|', so try line breaks
                if (suggestions.size == 1) {
                    suggestions = parts[suggestionsIndex]
                        .split("\n")
                        .map { it.replace(Regex("^[*_~#@!:\\-]+"), "").replace(Regex("[*_~#@!:\\-]+$"), "").trim() }
                        .filter { !it.matches(Regex("^\\d+\\..*")) }
                        .filter { !it.isBlank() }
                }

                // A single surviving suggestion is treated as too few, and the fixed default list
                // of three prompts is used instead.
                if (suggestions.size > 1) {
                    Log.d(ChatBotPerplexityActivity.TAG, "total suggestions ${parts.size}")
                    message.prompts = ArrayList(suggestions)
                } else {
                    message.prompts =
                        arrayListOf("General Advice Chahiyeh?", "Paise kaise kamayein?", "Best Job in 2025?")
                }
            }
        } else {
            message.prompts = arrayListOf("General Advice Chahiyeh?", "Paise kaise kamayein?", "Best Job in 2025?")
        }

        // The message object is changed in place and also returned, so callers that hold it see
        // the new text and prompts.
        message.message = formattedMessage

        return message
    }

    /**
     * Does nothing when message.id is null. Otherwise it counts the attempt in retryCount and
     * shows the message as AudioLoading while the poll runs.
     */
    fun pollAgainstAudioId(message: ChatBotMessage, formattedMessage: String) {
        if (message.id != null) {
            retryCount++
            _uiState.value = ChatBotViewState.AudioLoading(message = message)

            ongoingAiRequest = viewModelScope.launch(Dispatchers.IO) {
                ApiClient.safeApiCall {
                    requestAudioIdPoll(formattedMessage, message)
                }.handleSuccess {
                    onAudioPollResponse(it, message, formattedMessage)
                }.handleError { code: Int, error: String ->
                    onAudioPollApiError(code, error, message)
                }.handleError { e: Throwable ->
                    onAudioPollNetworkError(e, message)
                }.handleFinally {
                }
            }
        }
    }

    fun pollAgainstAudioIdV2(message: ChatBotMessage, formattedMessage: String) {
        if (message.id != null) {
            retryCount++
            message.isAudioRequested = true
            _uiState.value = ChatBotViewState.AudioLoading(message = message)
            ongoingAiRequest = viewModelScope.launch(Dispatchers.IO) {
                ApiClient.safeApiCall {
                    fetchAudioUrlResponse(formattedMessage, message)
                }.handleSuccess {
                    handleAudioResponse(it, message, formattedMessage)
                }.handleError { code: Int, error: String ->
                    handleAudioError(code, error, message)
                }.handleError { e: Throwable ->
                    handleNetworkError(message, e)
                }.handleFinally {
                }
            }
        }
    }

}
