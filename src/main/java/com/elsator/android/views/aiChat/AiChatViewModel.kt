/*
 * Drives an AI chat screen: it sends chat, suggestion, chatbot, profile and audio requests through
 * ApiClient.safeApiCall on the IO dispatcher, reads and writes journeys and messages through the
 * local chat DAO, and reports every outcome as an AiChatViewState on one shared flow. The chat
 * query, chatbot and audio requests keep their coroutine in ongoingAiRequest, so cancelling and
 * the active check apply only to whichever of them started last. The value extension at the end
 * turns each assignment into an emission, so states set from any thread are queued in order rather
 * than overwritten. parseResponse splits a raw answer into message text and follow-up prompts.
 */
package com.elsator.android.views.aiChat

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.ApiClient
import auth.onComplete
import auth.onError
import auth.onSuccess
import com.elsator.android.ElsatorApplication
import app.data.local.ChatDao
import app.entity.AiJourneyEntity
import app.entity.AiMessageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class AiChatViewModel : ViewModel() {

    /**
     * Every state reaches the screen, in order: the requests and the journey list post from
     * background threads, and one kept value lost a journey's insertion or an answer whenever
     * another state followed before the screen collected it.
     */
    internal val _uiState = MutableSharedFlow<AiChatViewState>(1, Int.MAX_VALUE).apply { tryEmit(AiChatViewState.Loading) }
    /**
     * New collectors first get the latest state, through a replay of one, and then every later
     * one; _uiState is internal, so other classes in this module can post states too.
     */
    val uiState: SharedFlow<AiChatViewState> = _uiState

    internal val repository = AiChatRepository()
    /**
     * Null when the application returns no database; the safe calls below then skip the load, save
     * or delete without any state or log.
     */
    val journeyDao: ChatDao? = ElsatorApplication.getInstance().getDatabase()?.getEventDao()

    /**
     * Holds only the job started last by getAiChatQueryResponse, getChatBots or
     * pollAgainstAudioId; starting another replaces the reference without cancelling the earlier
     * job.
     */
    private var ongoingAiRequest: Job? = null
    private var userId: String? = null

    /**
     * pollAgainstAudioId adds one per poll; limit, 3 by default, is only stored and read here, and
     * nothing in this file compares the two.
     */
    internal var retryCount: Int = 0
    private var limit: Int = 3

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun getUserId(): String? {
        return userId
    }

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    fun setLimit(limit: Int) {
        this.limit = limit
    }

    fun getLimit(): Int {
        return limit
    }

    fun getRetryCount(): Int {
        return retryCount
    }

    fun getAiChatQueryResponse(
        query: String,
        journeyId: Long,
        responseContext: List<String>? = null
    ) {
        // Posted on the caller's thread before the launch, so the screen shows Loading even if the
        // job is cancelled at once.
        _uiState.value = AiChatViewState.Loading
        ongoingAiRequest = viewModelScope.launch(Dispatchers.IO) {
            ApiClient.safeApiCall {
                // The context is copied into a mutable list of nullable strings for the
                // repository; a null context stays null.
                repository.getAiChatQueryResponse(query, responseContext?.toMutableList<String?>())
            }.onSuccess {
                // The save runs in its own viewModelScope coroutine, not as a child of
                // ongoingAiRequest. Cancelling the request after this point does not stop it; the
                // saved answer reaches the UI as OnMessageInserted.
                handleAiChatQuerySuccess(it, query, journeyId)
            }.onError { code: Int, message: String ->
                handleAiChatQueryApiError(code, message)
            }.onError { e: Throwable ->
                handleAiChatQueryNetworkError(e)
            }
        }
    }

    fun getAiNextChatSuggestionsData(query: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted inside the coroutine, so it can arrive after states from other
            // work, and this job is not kept in ongoingAiRequest, so it cannot be cancelled here.
            _uiState.value = AiChatViewState.Loading
            ApiClient.safeApiCall {
                repository.getAiNextChatSuggestionsData(query)
            }.onSuccess {
                handleAiNextChatSuggestionsSuccess(it)
            }.onError { code: Int, message: String ->
                handleAiNextChatSuggestionsApiError(code, message)
            }.onError { e: Throwable ->
                NextChatSuggestionsErrorHandler(this@AiChatViewModel).handle(e)
            }
        }
    }

    fun getAiChatSuggestionsData() {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.value = AiChatViewState.Loading

            ApiClient.safeApiCall {
                repository.getAiChatSuggestionsData()
            }.onSuccess {
                handleAiChatSuggestionsSuccess(it)
            }.onError { code: Int, message: String ->
                handleAiChatSuggestionsApiError(code, message)
            }.onError { e: Throwable ->
                handleAiChatSuggestionsNetworkError(e)
            }
        }
    }

    fun getChatBots() {
        // Replaces a running query's reference, so a cancel after this call stops the chatbot
        // fetch and leaves the query running; no Loading state is posted.
        ongoingAiRequest = viewModelScope.launch(Dispatchers.IO) {
            ApiClient.safeApiCall {
                ChatBotsFetcher(this@AiChatViewModel).fetch()
            }.onSuccess {
                ChatBotsSuccessHandler(this@AiChatViewModel).handle(it)
            }.onError { code: Int, message: String ->
                ChatBotsApiErrorHandler(this@AiChatViewModel).handle(code, message)
            }.onError { e: Throwable ->
                ChatBotsNetworkErrorHandler(this@AiChatViewModel).handle(e)
            }
        }
    }

    /**
     * Posts no Loading state, and its API and network error handlers are built without the view
     * model.
     */
    fun getMe() {
        viewModelScope.launch(Dispatchers.IO) {
            ApiClient.safeApiCall {
                MeFetcher(this@AiChatViewModel).fetch()
            }.onSuccess {
                MeSuccessHandler(this@AiChatViewModel).handle(it)
            }.onError { code: Int, message: String ->
                MeCompletionHandler().handle(code, message)
            }.onError { e: Throwable ->
                MeNetworkErrorHandler().handle(e)
            }
        }
    }

    fun getMessagesByJourneyId(journeyId: Long) {
        // When the journey has no saved messages nothing follows, so Loading stays the latest
        // state.
        _uiState.value = AiChatViewState.Loading

        viewModelScope.launch(Dispatchers.IO) {
            val listOfMessages = journeyDao?.getAiMessageById(journeyId)
            if (!listOfMessages.isNullOrEmpty()) {
                val aiMessages = listOfMessages.map {
                    AiMessage(
                        it.messageId,
                        it.question,
                        it.answer,
                        it.prompts as ArrayList<String>?,
                        audioUrl = it.audioUrl,
                        it.answerId
                    )
                }
                _uiState.value = AiChatViewState.OnGetSavedMessages(aiMessages)
            }
        }
    }

    fun insertMessageInJourney(aiMessage: AiMessage, journeyId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // The write runs on the IO dispatcher with no Loading state, and it is not tracked in
            // ongoingAiRequest.
            InsertMessageInJourney(this@AiChatViewModel, journeyId, aiMessage).run()
        }
    }

    /**
     * Text before the "ELSATOR SUGGESTIONS" marker becomes the message and text after it becomes
     * the prompts. Any further segments are ignored. For example, "Try coding!! ** ELSATOR
     * SUGGESTIONS Learn Excel | Learn SQL" gives the message "Try coding" (the trailing run of
     * characters other than letters, digits or '?' is dropped) and the prompts ["Learn Excel",
     * "Learn SQL"].
     */
    fun parseResponse(query: String, aiTextResponse: String): AiMessage {
        val aiMessage = AiMessage()
        var updatedMessage = aiTextResponse
        if (aiTextResponse.contains("ELSATOR SUGGESTIONS", ignoreCase = true)) {
            val messages = updatedMessage.split("ELSATOR SUGGESTIONS", ignoreCase = true).map {
                it.trim()
            }
            // Splitting on a marker that the text contains always yields at least two parts, so
            // this holds whenever the outer check passed.
            if (messages.size > 1) {
                Log.d("AiChatViewModel", "total raw suggestions " + messages.size)
                // prompts
                var suggestions = messages[1]
                    .split("|")
                    .map { line ->
                        line.replace(Regex("^[*_~#@!:\\-]+"), "")
                            .replace(Regex("[*_~#@!:\\-]+$"), "")
                            .trim()
                    }
                    .filterNot { it.matches(Regex("^\\d+\\..*")) } // numbered
                    .filter { it.isNotBlank() }

                Log.d("AiChatViewModel", "prompts ----- size is " + suggestions.size)
                // A single prompt means the pipes did not separate the list, so the text is split
                // again by lines. "- Learn Excel\n- Learn SQL" stays one piece on pipes and gives
                // ["Learn Excel", "Learn SQL"] by lines, while "1. A\n2. B" loses both numbered
                // lines and ends with none.
                if (suggestions.size == 1) {
                    suggestions = messages[1]
                        .split("\n")
                        .map { line ->
                            line.replace(Regex("^[*_~#@!:\\-]+"), "")
                                .replace(Regex("[*_~#@!:\\-]+$"), "")
                                .trim()
                        }
                        .filterNot { it.matches(Regex("^\\d+\\..*")) } // numbered
                        .filter { it.isNotBlank() }
                }

                // Fewer than two prompts, including none, fall back to the three fixed prompts.
                if (suggestions.size > 1) {
                    Log.d("AiChatViewModel", "total suggestions " + messages.size)
                    aiMessage.prompts = suggestions as ArrayList<String>
                } else {
                    aiMessage.prompts = arrayListOf("General Advice Chahiyeh?", "Paise kaise kamayein?", "Best Job in 2025?")
                }

                // use cleaned message
                updatedMessage = messages[0]
                    .replace(Regex("[^\\w\\d?]+$"), "")
                    .trim()
            }
        } else {
            aiMessage.prompts = arrayListOf("General Advice Chahiyeh?", "Paise kaise kamayein?", "Best Job in 2025?")
        }

        // Without the marker the response is kept whole, untrimmed, as the message.
        aiMessage.query = query
        aiMessage.message = updatedMessage

        return aiMessage
    }

    fun pollAgainstAudioId(message: AiMessage) {
        // Without an answerId nothing happens: no retry count, no state and no request.
        if (message.answerId != null) {
             retryCount += 1

            _uiState.value = AiChatViewState.AudioLoading

            // Kept in ongoingAiRequest, so cancelAiChatQueryResponse stops a poll that is still
            // running.
            ongoingAiRequest = viewModelScope.launch(Dispatchers.IO) {
                ApiClient.safeApiCall {
                    requestAudioResponse(message)
                }.onSuccess {
                    handleAudioResponse(message, it)
                }.onError { code: Int, error: String ->
                    onApiError(code, error)
                }.onError { t: Throwable ->
                    onNetworkError(t)
                }
            }
        }
    }

    fun observeJourneysWithLatestMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            // Collects for as long as viewModelScope lives; each call adds another collector, so
            // calling this twice hands every update to the collector twice.
            journeyDao?.getJourneysWithLatestMessage()?.collect(JourneysWithLatestMessageCollector(this@AiChatViewModel))
        }
    }

    fun insertNewJourney() {
        _uiState.value = AiChatViewState.Loading

        viewModelScope.launch(Dispatchers.IO) {
            // The journey's id is its creation time; the table never generates one.
            val now = System.currentTimeMillis()
            val journey = AiJourneyEntity(
                journeyId = now,
                chatCount = 0,
                createdAt = now
            )
            val lastId = journeyDao?.insertJourney(journey)
            // Posts the id that the DAO insert returned.
            _uiState.value = AiChatViewState.OnJourneyInserted(lastId!!)
        }
    }

    fun deleteMessage(journeyId: Long, ids: List<Long>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                journeyDao?.deleteMessages(journeyId, ids)
            } catch (e: Exception) {
                // A failed delete is only logged; the screen gets no state for it.
                Log.e("AiChatViewModel", "Error deleting journey: " + e.message)
            }
        }
    }

    fun cancelAiChatQueryResponse() {
        // Stops only the job started last; clearing the reference makes isAiChatRequestActive
        // return false at once.
        ongoingAiRequest?.cancel()
        ongoingAiRequest = null
    }

    fun isAiChatRequestActive(): Boolean {
        // False when no job is held, or when the latest one has finished or been cancelled.
        return ongoingAiRequest?.isActive ?: false
    }

    fun deleteJourney(journeyId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                journeyDao?.clearJourney(journeyId)
            } catch (e: Exception) {
                // Like deleteMessage, this posts no state either way.
                Log.e("AiChatViewModel", "Error deleting journey: " + e.message)
            }
        }
    }

}

/** The latest state; setting one queues it for the screen. */
internal var <T> MutableSharedFlow<T>.value: T
    get() = replayCache.last()
    set(state) {
        // The unbounded buffer lets tryEmit always succeed without suspending; for _uiState, the
        // Loading emitted at creation means replayCache is never empty, so the getter always has a
        // last value.
        tryEmit(state)
    }
