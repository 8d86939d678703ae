/*
 * Runs the AI chat screen. It has a home part with chat bots, past journeys and suggested prompts,
 * and a chat list that shows either one journey's saved conversation or one chat bot's messages.
 * User actions go out through AiChatViewModel or ChatBotViewModel. Their results come back as
 * states, collected from each model's flows into handleState and handleChatBotState, which add
 * rows to the shared chatItems list through AiChatAdapter. journeyId and chatBotViewModel.chatBot
 * decide which model a query goes to, so openJourney, onSuggestedQuestionClick and showHome each
 * set one and clear the other. A query typed while both are null waits in pendingQuery until a new
 * journey has been inserted.
 */
package com.elsator.android.views.aiChat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics4.AnalyticsLogger
import app.adapters.ChatBotAdapter
import app.adapters.ChatSuggestionAdapter
import app.adapters.JourneyAdapter
import app.adapters.SwitchRunnable
import app.model4.AppEvent
import app.popularshows.ActionDispatcher
import app.viewbinding.ActivityAiChatV2Binding
import com.elsator.android.R
import com.elsator.android.data.model.ChatBotMessage
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseActivity
import events2.Event
import events2.EventBus
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The AI chat screen. The home part lists the chat bots, the past journeys (continue or delete)
 * and the suggested prompts; a query opens the chat of the current journey, sent through
 * AiChatViewModel and saved in that journey. A tapped chat bot opens its own chat through
 * ChatBotViewModel.
 */
class AiChatV2Activity : BaseActivity(), AiChatSuggestionListener {
    /**
     * Built by ViewModelLazy on first access, from the store, factory and extras that the
     * producers give for this activity. The first access is the uiState collection in onCreate.
     */
    internal val viewModel: AiChatViewModel by ViewModelLazy(
        AiChatViewModel::class, ViewModelStoreProducer2(this), ViewModelFactoryProducer1(this),
        ViewModelExtrasProducer3(null, this)
    )
    /**
     * Built lazily in the same way. Its chatBot field, when non-null, makes sendMessage route the
     * query to this model instead of AiChatViewModel.
     */
    internal val chatBotViewModel: ChatBotViewModel by ViewModelLazy(
        ChatBotViewModel::class, ViewModelStoreProducer5(this), ViewModelFactoryProducer4(this),
        ViewModelExtrasProducer6(null, this)
    )

    lateinit var binding: ActivityAiChatV2Binding
    private lateinit var chatAdapter: AiChatAdapter
    /**
     * Handed to AiChatAdapter as its item list. The activity reads it only for the last scroll
     * position and for the context texts; rows are added and cleared through the adapter's
     * methods.
     */
    private val chatItems = ArrayList<Any>()
    /**
     * The suggestions, chatBots and journeys lists back the other three adapters. Each state
     * handler clears one of them, refills it and then notifies the matching adapter.
     */
    private val suggestions = ArrayList<Any?>()
    private val chatBots = ArrayList<ChatBot>()
    private val journeys = ArrayList<AiJourneyLatestMessage>()
    private var journeyAdapter: JourneyAdapter? = null

    /** The journey the chat shows; null while the home part is shown or a bot's chat is open. */
    private var journeyId: Long? = null
    /** A query typed before any journey existed; it is sent once the new journey is inserted. */
    private var pendingQuery: String? = null
    /** True for a short while after the first back press on the home part. */
    private var skipApp = false
    /**
     * Kept so that onDestroy can dispose the EventBus subscription made in onCreate.
     */
    private var eventsDisposable: Disposable? = null

    companion object {
        const val TAG: String = "AiChatV2Activity"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AiChatV2Activity::class.java))
        }

        /** Ends the window in which a second back press leaves the screen. */
        fun resetSkipApp(activity: AiChatV2Activity) {
            // After this, the next back press on the home part shows the exit toast again instead
            // of finishing.
            activity.skipApp = false
        }

        /** App events that concern this screen. */
        fun postAppEventToUi(event: Event, activity: AiChatV2Activity) {
            // Only UPDATE_SUGGESTED_PROMPTS is acted on: it reloads the prompts, which come back
            // as OnSuggestedPromptsSuccess. Every other type is ignored.
            when (event.type) {
                AppEvent.UPDATE_SUGGESTED_PROMPTS -> activity.viewModel.getAiChatSuggestionsData()
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiChatV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsLogger.event("elsator_ai").apply {
            addProperty("status", "ai_chat_screen_viewed")
        }.send()

        chatAdapter = AiChatAdapter(this, chatItems)
        // A tapped prompt row goes through sendMessage, so it passes the same blank and in-flight
        // checks as a typed query. The row's second argument is unused.
        chatAdapter.onPromptClicked = { prompt, _ -> sendMessage(prompt) }
        // Editing a past question only copies its text into the input box; nothing is sent until
        // Send is tapped.
        chatAdapter.onQueryEdit = { text -> binding.editTextQuery.setText(text) }
        // Stop is hidden once an animated answer has finished rendering.
        chatAdapter.onAiTextAnimationEnd = { binding.buttonStop.visibility = View.GONE }
        chatAdapter.onLikeDislike = { message ->
            message.isDisliked = true
            message.isLiked = false
            chatAdapter.updateChatMessage(message)
        }
        binding.rcvItems.layoutManager = WrapContentLinearLayoutManager(this)
        binding.rcvItems.adapter = chatAdapter

        binding.rcvSuggestions.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvSuggestions.adapter = ChatSuggestionAdapter(this, suggestions, this)
        binding.rcvChatBots.layoutManager = LinearLayoutManager(this)
        binding.rcvChatBots.adapter = ChatBotAdapter(this, chatBots, this)
        // Two listeners for the journey rows: the first opens the journey's chat, the second asks
        // the view model to delete it. Neither one uses the position argument.
        journeyAdapter = JourneyAdapter(this, journeys, object : AiChatSuggestionListener {
            override fun invoke(journey: AiJourneyLatestMessage, position: Int) {
                openJourney(journey.journey.journeyId)
            }
        }, object : AiChatSuggestionListener {
            override fun invoke(journey: AiJourneyLatestMessage, position: Int) {
                viewModel.deleteJourney(journey.journey.journeyId)
            }
        })
        binding.rcvJourneys.layoutManager = LinearLayoutManager(this)
        binding.rcvJourneys.adapter = journeyAdapter

        binding.btnShowAllJourneys.setOnClickListener {
            // Raising visibleCount to Int.MAX_VALUE lets the adapter list every journey. A full
            // rebind follows because the row count changes, and the button hides because nothing
            // is left to reveal.
            journeyAdapter?.visibleCount = Int.MAX_VALUE
            journeyAdapter?.notifyDataSetChanged()
            binding.btnShowAllJourneys.visibility = View.GONE
        }
        // Inserts an empty journey. OnJourneyInserted then opens it, and sends pendingQuery only
        // if a query is waiting.
        binding.btnNewChat.setOnClickListener { viewModel.insertNewJourney() }
        binding.buttonSend.setOnClickListener {
            // The query is trimmed first, so text made only of spaces is rejected by sendMessage's
            // blank check.
            sendMessage(binding.editTextQuery.text.toString().trim())
        }
        binding.buttonStop.setOnClickListener { cancelRequest() }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While the chat list is visible, back stops any request and returns to the home
                // part rather than leaving the screen.
                if (binding.rcvItems.visibility == View.VISIBLE) {
                    cancelRequest()
                    showHome()
                } else if (!skipApp) {
                    // A second press within 3000 ms leaves the screen.
                    skipApp = true
                    showToast(getString(R.string.exit_msg), Toast.LENGTH_SHORT)
                    Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable(this@AiChatV2Activity, 26), 3000)
                } else {
                    finish()
                }
            }
        })

        // The flows are collected in lifecycleScope, so collection ends with the activity. Both
        // chat bot flows feed the same handler.
        viewModel.uiState.onEach { handleState(it) }.launchIn(lifecycleScope)
        chatBotViewModel.uiState.onEach { handleChatBotState(it) }.launchIn(lifecycleScope)
        chatBotViewModel.uiStateForMessages.onEach { handleChatBotState(it) }.launchIn(lifecycleScope)
        eventsDisposable = EventBus.observe(Event::class.java).subscribe { ActionDispatcher(this, 9).invoke(it) }

        // Initial loads: the user (for the id and the greeting), the suggested prompts, the chat
        // bots, and the saved journeys with their latest messages.
        viewModel.getMe()
        viewModel.getAiChatSuggestionsData()
        viewModel.getChatBots()
        viewModel.observeJourneysWithLatestMessage()
    }

    override fun onDestroy() {
        // The subscription is disposed before super.onDestroy, so no bus event reaches the
        // activity after this point.
        eventsDisposable?.dispose()
        super.onDestroy()
    }

    private fun handleState(state: AiChatViewState) {
        when (state) {
            is AiChatViewState.Error -> state.message?.let { showToast(it, Toast.LENGTH_SHORT) }
            is AiChatViewState.OnMeAPiSuccess -> {
                viewModel.setUserId(state.user.id.toString())
                // The profile name fills the greeting only if the prompts reply has not already
                // set one.
                if (binding.tvGreeting.text.isNullOrEmpty()) binding.tvGreeting.text = state.user.name
            }
            is AiChatViewState.OnSuggestedPromptsSuccess -> {
                // A non-empty user name from the prompts reply always replaces the greeting, even
                // one the profile has already set.
                if (state.userName.isNotEmpty()) binding.tvGreeting.text = state.userName
                setSuggestions(state.items)
            }
            is AiChatViewState.OnNextSuggestedPromptsSuccess -> setSuggestions(state.items)
            is AiChatViewState.OnGetChatBotsSuccess -> {
                chatBots.clear()
                chatBots.addAll(state.items)
                binding.rcvChatBots.adapter?.notifyDataSetChanged()
                binding.rcvChatBots.visibility = View.VISIBLE
            }
            is AiChatViewState.OnGetChatBotsFailure -> binding.rcvChatBots.visibility = View.GONE
            is AiChatViewState.OnGetSavedJourneyWithLatestMessage -> {
                journeys.clear()
                journeys.addAll(state.journeys)
                journeyAdapter?.notifyDataSetChanged()
                // The button shows while there are more journeys than the adapter's itemCount. For
                // example, 7 journeys with an itemCount of 3 make it visible, and equal counts
                // hide it.
                binding.btnShowAllJourneys.visibility =
                    if (journeys.size > (journeyAdapter?.itemCount ?: 0)) View.VISIBLE else View.GONE
            }
            is AiChatViewState.OnJourneyInserted -> {
                // The journey is opened first so that journeyId is set. Only then does the waiting
                // query pass sendMessage's journey check instead of inserting another journey.
                // pendingQuery is cleared before the call, so the query is sent once.
                openJourney(state.journeyId)
                pendingQuery?.let {
                    pendingQuery = null
                    sendMessage(it)
                }
            }
            is AiChatViewState.OnGetSavedMessages -> {
                // The conversation is rebuilt from scratch, without animation. Prompts appear only
                // under the last message: of 4 saved messages, only index 3 gets its prompts.
                chatAdapter.clearItems()
                state.messages.forEachIndexed { i, it ->
                    showAnswer(it.query, it.message, it.prompts.takeIf { i == state.messages.lastIndex }, false)
                }
                scrollToEnd()
            }
            is AiChatViewState.OnMessageInserted -> {
                // The inserted answer is shown animated with its prompts, and its query is used to
                // fetch follow-up suggestions.
                showAnswer(null, state.aiMessage.message, state.aiMessage.prompts, true)
                state.aiMessage.query?.let { viewModel.getAiNextChatSuggestionsData(it) }
            }
            is AiChatViewState.OnQueryResponseSuccess -> showAnswer(null, state.answer, null, true)
            is AiChatViewState.OnQueryResponseFailure -> onQueryFailed(state.message)
            else -> {}
        }
    }

    private fun handleChatBotState(state: ChatBotViewState) {
        when (state) {
            is ChatBotViewState.OnGetChatMessagesSuccess -> {
                // Earlier bot messages are shown at once, without animation, each with its query.
                state.items.forEach { showBotMessage(it, false) }
            }
            is ChatBotViewState.OnSuggestedPromptsSuccess -> setSuggestions(state.items)
            is ChatBotViewState.OnQueryResponseSuccess -> showBotMessage(state.chatBotMessage, true)
            is ChatBotViewState.OnQueryResponseFailure -> onQueryFailed(state.message)
            is ChatBotViewState.OnGetChatMessagesFailure -> showToast(state.message, Toast.LENGTH_SHORT)
            is ChatBotViewState.Error -> state.message?.let { showToast(it, Toast.LENGTH_SHORT) }
            else -> {}
        }
    }

    /** A tapped suggested prompt is sent as the query. */
    override fun onSuggestionClicked(suggestion: String) {
        sendMessage(suggestion)
    }

    /** A tapped chat bot opens its chat with the bot's earlier messages. */
    override fun onSuggestedQuestionClick(chatBot: ChatBot) {
        // Any request in flight is stopped and journeyId is cleared, so the next query goes to
        // this bot.
        cancelRequest()
        journeyId = null
        chatBotViewModel.chatBot = chatBot
        // The bot's messages are read from their first page.
        chatBotViewModel.pageNo = 1
        // hasMore and lastMessageId are reset together with pageNo, so the new bot's messages are
        // read from the start.
        chatBotViewModel.hasMore = true
        chatBotViewModel.lastMessageId = null
        showChat()
        chatAdapter.clearItems()
        chatBotViewModel.getChatBotMessages()
    }

    private fun openJourney(id: Long) {
        cancelRequest()
        // Clearing chatBot makes sendMessage route queries to AiChatViewModel with this journey's
        // id.
        chatBotViewModel.chatBot = null
        journeyId = id
        showChat()
        chatAdapter.clearItems()
        // The messages return as OnGetSavedMessages, which clears the list again before filling
        // it.
        viewModel.getMessagesByJourneyId(id)
    }

    private fun sendMessage(query: String) {
        // A blank query is dropped, and so is any query sent while either model is still awaiting
        // an answer.
        if (query.isBlank() || viewModel.isAiChatRequestActive() || chatBotViewModel.isAiChatRequestActive()) {
            return
        }
        val bot = chatBotViewModel.chatBot
        val id = journeyId
        if (bot == null && id == null) {
            // The chat starts in a new journey; the query follows its insertion.
            pendingQuery = query
            // The typed text stays in the box for now; the resent query clears it.
            viewModel.insertNewJourney()
            return
        }
        binding.editTextQuery.setText("")
        showChat()
        // The texts shown so far give the answer its context.
        val context = chatItems.filterIsInstance<AiChatMessage>().map { it.text }.filter { it.isNotEmpty() }
        chatAdapter.addOutgoingItem(AiChatMessage(text = query, type = MessageType.USER))
        scrollToEnd()
        // Stop stays visible until the answer finishes animating, the query fails, or
        // cancelRequest runs.
        binding.buttonStop.visibility = View.VISIBLE
        AnalyticsLogger.event("elsator_ai").apply {
            addProperty("status", "ai_chat_screen_message_sent")
            addProperty("query", query)
        }.send()
        if (bot != null) {
            chatBotViewModel.getAiChatQueryResponse(query, context)
        } else {
            // id cannot be null here, because the case with no bot and no journey returned above.
            viewModel.getAiChatQueryResponse(query, id!!, context)
        }
    }

    /** Adds a question (when given) and its answer, with the given prompts below it. */
    private fun showAnswer(query: String?, answer: String?, prompts: ArrayList<String>?, animate: Boolean) {
        if (!query.isNullOrEmpty()) {
            chatAdapter.addOutgoingItem(AiChatMessage(text = query, type = MessageType.USER))
        }
        // An empty question adds no row, and a null answer shows as an empty message.
        val message = AiChatMessage(text = answer.orEmpty(), type = MessageType.AI_TEXT, query = query)
        if (animate) {
            // For an animated answer the adapter is told which message to animate. Otherwise
            // progress is set to the full text length, so the message appears finished at once.
            chatAdapter.lastAnimatedAiMessageId = message.id
        } else {
            message.isAnimationComplete = true
            message.animationProgress = message.text.length
        }
        chatAdapter.addIncomingItem(message)
        if (!prompts.isNullOrEmpty()) {
            chatAdapter.addIncomingItem(AiChatMessage(text = "", type = MessageType.AI_PROMPTS, prompts = prompts))
        }
        // Only unanimated answers hide Stop here; animated ones rely on onAiTextAnimationEnd.
        if (!animate) binding.buttonStop.visibility = View.GONE
        scrollToEnd()
    }

    private fun showBotMessage(message: ChatBotMessage, animate: Boolean) {
        // A reply in several parts is joined with line breaks; otherwise the single message is
        // used. A live reply shows no question, because sendMessage already added it, and it
        // carries prompts. A past reply shows its question but no prompts.
        val text = message.messages?.joinToString("\n") ?: message.message
        showAnswer(if (animate) null else message.query, text, if (animate) message.prompts else null, animate)
    }

    private fun onQueryFailed(message: String) {
        // The adapter's loader row is removed so that no waiting row stays behind after a failure.
        chatAdapter.removeLoader()
        binding.buttonStop.visibility = View.GONE
        // A stopped request is not reported.
        if (!message.contains("cancelled")) {
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

    private fun cancelRequest() {
        // Both models are told to cancel, whichever chat is open, and any text still animating
        // stops rendering.
        viewModel.cancelAiChatQueryResponse()
        chatBotViewModel.cancelAllRequests()
        chatAdapter.cancelTextRender()
        binding.buttonStop.visibility = View.GONE
    }

    /**
     * Shared by the journey chat and the bot chat, so whichever reply arrives last sets the
     * prompts shown.
     */
    private fun setSuggestions(items: List<String>) {
        suggestions.clear()
        suggestions.addAll(items)
        binding.rcvSuggestions.adapter?.notifyDataSetChanged()
    }

    private fun showChat() {
        binding.homeCont.visibility = View.GONE
        binding.rcvItems.visibility = View.VISIBLE
    }

    private fun showHome() {
        // Clearing both routing fields makes the next query from the home part start a new
        // journey.
        journeyId = null
        chatBotViewModel.chatBot = null
        binding.rcvItems.visibility = View.GONE
        binding.homeCont.visibility = View.VISIBLE
    }

    private fun scrollToEnd() {
        // The check on an empty list keeps scrollToPosition from being called with -1.
        if (chatItems.isNotEmpty()) binding.rcvItems.scrollToPosition(chatItems.size - 1)
    }
}
