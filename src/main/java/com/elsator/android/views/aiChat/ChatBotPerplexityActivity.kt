/*
 * Runs a chat screen where the user types or dictates a question, picks from suggested prompts or
 * as-you-type suggestions, and reads answers that can be played as audio, copied or reported. User
 * actions flow from click listeners and a text watcher into sendMessage and the ChatBotViewModel.
 * Results come back through the view model's uiState flow, whose single collector updates the chat
 * adapter, the suggestion lists and the audio card, while PlayerViewModel's state only drives the
 * play/pause icon. Two flags gate most actions: whether the view model reports an active chat
 * request and whether the chat adapter is still typing. Non-premium users get the paywall instead
 * of a sent message, and logout tears down local user data before opening phone sign-in.
 */
package com.elsator.android.views.aiChat

import android.Manifest
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AutoSuggestionAdapter
import app.adapters.ChatBotSuggestionAdapter
import app.adapters.ReportIssueAdapter
import app.analytics2.PermissionHelper as AppPermissionHelper
import com.karumi.dexter.PermissionToken
import kotlinx.coroutines.flow.map
import app.analytics2.AppUtils2
import analytics4.AnalyticsLogger
import analytics4.AuthHelper
import analytics4.RemoteConfigHelper
import analytics4.SignOutHelper
import app.animation.ViewAnimator
import auth.ApiClient
import app.container.BasePaymentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dialogs.ActionBottomSheetDialog
import app.preferences.AppPrefs
import app.shows.AppDispatchers
import app.ui3.PlayerViewModel
import app.viewbinding.ReportDialogBinding
import app.viewbinding.ActivityChatBotPerplexityBinding
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.FirebaseAuth
import com.elsator.android.R
import com.elsator.android.data.model.ChatBotMessage
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.database.ElsatorDatabase
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.payout.PaywallData
import com.elsator.android.views.phoneAuth.PhoneAuthActivity
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Both view models come from the viewModels() delegate, so they are scoped to this activity,
 * survive configuration changes and are shared by every callback registered here.
 */
class ChatBotPerplexityActivity : BasePaymentActivity() {
    /**
     * Created in setChatAdapter during onCreate and null before that, which is why every use goes
     * through a safe call.
     */
    private var chatMessageAdapter: ChatBotPerplexityAdapter? = null
    /**
     * Holds at most five as-you-type suggestions. It is filled on OnQuerySuggestionsSuccess and
     * emptied by resetAutoSuggestions.
     */
    private var chatBotAutoSuggestionsAdapter: AutoSuggestionAdapter? = null
    internal val viewModel: ChatBotViewModel by viewModels()
    internal val audioPlayerViewModel: PlayerViewModel by viewModels()
    /**
     * Created on the first dictation in startSpeechToText and reused after that, so its listener
     * is attached only once. It is released in onDestroy.
     */
    private var speech: SpeechRecognizer? = null
    /**
     * Last question actually sent, set only in sendMessage. The failure and success analytics
     * events attach it, so they carry the text of the most recent send.
     */
    private var query: String = ""
    /**
     * Debounce timer for suggestion lookups. Each keystroke cancels and replaces it, and the send
     * button cancels it so a pending lookup does not fire after the message goes out.
     */
    private var mTimer: Timer? = null

    /**
     * Assigned first thing in onCreate. Every listener and helper reads views through it, so none
     * of them may run before setContentView.
     */
    lateinit var binding: ActivityChatBotPerplexityBinding
    companion object {
        val TAG: String = "ChatBotPerplexityActivity"

        /**
         * Starts the screen with a plain intent and no extras; nothing here reads intent data.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ChatBotPerplexityActivity::class.java))
        }
    }

    /**
     * Registers all listeners and starts the uiState collector before getSuggestedPrompts is
     * called, so the collector is already running when the prompts result is emitted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBotPerplexityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Drawing edge to edge stops the window from padding for system bars, so the insets
        // listener below has to apply that padding itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        AnalyticsLogger.event("elsator_ai").apply {
            addProperty("status", "perplexity_screen_viewed")
        }.send()

        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        contentView?.let {
            // Pads the root content so the input row clears the system bars, the cutout and the
            // keyboard. Returning CONSUMED keeps child views from applying the same insets a
            // second time.
            ViewCompat.setOnApplyWindowInsetsListener(it) { view, insets ->
                // Insets to consume: system bars, display cutout and keyboard
                val systemBarsInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout() or
                    WindowInsetsCompat.Type.ime()
                )
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

                if (imeInsets.bottom <= 0) {
                    binding.autoSuggestionCont.visibility
                }

                // A multi-type getInsets gives the largest inset per side. For example, a 63 px
                // navigation bar and a 900 px keyboard give a bottom padding of 900, and a 48 px
                // status bar gives a top padding of 48.
                view.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }

        // Show the microphone only when speech recognition is available
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            binding.buttonMicrophone.visibility = View.VISIBLE
        }
        binding.buttonMicrophone.setOnClickListener {
            AnalyticsLogger.event("elsator_ai").apply {
                addProperty("status", "perplexity_screen_microphone_clicked")
                addProperty("query", binding.editTextQuery.text.toString())
            }.send()
            // Recording audio is a runtime permission. Here dictation starts only from the granted
            // callback.
            val request = AppPermissionHelper.createRequest(
                this,
                Manifest.permission.RECORD_AUDIO
            )

            request.callback = object : AppPermissionHelper.PermissionCallback {
                override fun permissionGranted() {
                    startSpeechToText()
                }

                override fun permissionDenied(token: PermissionToken?) {
                }
            }

            // The callback is assigned before the request is made so that the result reaches it.
            request.requestPermissions()

        }
        // Only shows the confirmation sheet. Sign-out itself happens on the sheet's confirm action
        // in showLogoutDialog.
        binding.ivLogout.setOnClickListener {
            showLogoutDialog()
            AnalyticsLogger.event("elsator_ai").apply {
                addProperty("status", "perplexity_screen_logout_dialog_viewed")
                addProperty("query", binding.editTextQuery.text.toString())
            }.send()
        }
        // Tapping the suggestion overlay closes it and also asks the view model to cancel the
        // pending suggestion lookup.
        binding.autoSuggestionCont.setOnClickListener {
            resetAutoSuggestions()
            viewModel.cancelSearchRequest()
        }


        // Keeps the input row's buttons in step with the text and triggers suggestion lookups.
        // Only onTextChanged does any work.
        binding.editTextQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isRequestActive = viewModel.isAiChatRequestActive()
                // isTyping != false is true both while the adapter is rendering and when the
                // adapter is null. In either case, or while a request is active, the row shows
                // stop and the microphone instead of send.
                if (isRequestActive || chatMessageAdapter?.isTyping != false) {
                    binding.buttonMicrophone.visibility = View.VISIBLE
                    binding.buttonSend.visibility = View.GONE
                    binding.buttonStop.visibility = View.VISIBLE
                } else {
                    // The trim is used only for the emptiness and length checks, and the raw text
                    // goes to aiQuerySuggestions. For example, "  a " trims to "a", which shows
                    // send but requests no suggestions, while "ab" requests suggestions for the
                    // text as typed.
                    val query = s.toString().trim()
                    if (query.isNotEmpty()) {
                        binding.buttonMicrophone.visibility = View.GONE
                        binding.buttonSend.visibility = View.VISIBLE
                        if (query.length > 1) {
                            aiQuerySuggestions(s.toString())
                        }
                    } else {
                        // Clearing the box swaps send back to the microphone and closes the
                        // suggestion overlay.
                        binding.buttonMicrophone.visibility = View.VISIBLE
                        binding.buttonSend.visibility = View.GONE
                        resetAutoSuggestions()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Adapters are created after the listeners and before the uiState collector starts,
        // because the collector writes into them.
        setChatAdapter()
        setChatBotAutoSuggestionsAdapter()
        // Passing null removes any click listener on the list view itself; taps on items go
        // through the adapter's callback.
        binding.rcvAutoSuggestionsItems.setOnClickListener(null)

        binding.ivAudioClose.setOnClickListener {
            AnalyticsLogger.event("elsator_ai").apply {
                addProperty("status", "perplexity_screen_audio_close_clicked")
            }.send()
            closeAudio()
        }
        binding.ivPlayPause.setOnClickListener {
            AnalyticsLogger.event("elsator_ai").apply {
                addProperty("status", "perplexity_screen_play_pause_clicked")
            }.send()
            // The icon is not changed here. It follows the isPlaying collector at the end of
            // onCreate.
            audioPlayerViewModel.togglePlayPause()
        }
        // Cancels the debounce timer and any suggestion lookup before sending, so no suggestions
        // appear for text that has already been sent.
        binding.buttonSend.setOnClickListener {
            mTimer?.cancel()
            viewModel.cancelSearchRequest()
            sendMessage(binding.editTextQuery.text.toString().trim())
        }
        binding.buttonStop.setOnClickListener {
            cancelRequest()
        }
        // Registered with this activity as lifecycle owner, so it is dropped on destroy. While
        // enabled it replaces the default back behaviour, which is why finish() is called
        // explicitly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val isRequestActive = viewModel.isAiChatRequestActive()
                if (isRequestActive) {
                    // back is ignored while a request is running
                } else {
                    finish()
                }
            }
        })
        // Single collector for view-model results. launchIn(lifecycleScope) keeps it running until
        // destroy, even while the screen is stopped, unlike the playback collector below, which
        // runs only while started.
        viewModel.uiState.onEach { state ->
            when(state) {
                is ChatBotViewState.OnQueryResponseFailure -> {
                    AnalyticsLogger.event("elsator_ai").apply {
                        addProperty("status", "perplexity_screen_message_failure")
                        addProperty("query", query)
                    }.send()
                    // Rescrolling and hiding stop happen only when the adapter reports it removed
                    // an item. With zero items left the suggested prompts return; with four items
                    // left it scrolls to position 3.
                    val isRemoved = chatMessageAdapter?.removeItem()
                    if (isRemoved == true) {
                        if (chatMessageAdapter?.itemCount == 0) {
                            binding.rcvSuggestions.visibility = View.VISIBLE
                        } else {
                            binding.rcvItems.scrollToPosition((chatMessageAdapter?.itemCount?.minus(1) ?: 0))
                        }
                        binding.buttonStop.visibility = View.GONE
                    }
                    // Failures whose message contains "cancelled" produce no toast, so stopping a
                    // request from the UI stays silent.
                    if (!state.message.contains("cancelled")) {
                        showToast(state.message, Toast.LENGTH_SHORT)
                    }

                }
                is ChatBotViewState.OnQueryResponseSuccess -> {
                    // Set before updateItem, so the adapter already holds this answer's id when it
                    // processes the update.
                    chatMessageAdapter?.lastAnimatedAiMessageId = state.chatBotMessage.id
                    chatMessageAdapter?.updateItem(state.chatBotMessage)
                    AnalyticsLogger.event("elsator_ai").apply {
                        addProperty("status", "perplexity_screen_message_received")
                        addProperty("query", query)
                        addProperty("answer", state.chatBotMessage.message)
                    }.send()
                }
                is ChatBotViewState.OnSuggestedPromptsSuccess -> {
                    // Prompts are requested once, at the end of onCreate. An empty list is ignored
                    // inside setChatSuggestions.
                    setChatSuggestions(state.items)
                    AnalyticsLogger.event("elsator_ai").apply {
                        addProperty("status", "perplexity_screen_suggestions_fetched")
                    }.send()
                }
                is ChatBotViewState.AudioLoading -> {
                    // While audio is being prepared, the adapter item is refreshed and the card is
                    // shown in its loading look.
                    chatMessageAdapter?.updateAudioItem(state.message)
                    resetAudioLoading()
                }
                is ChatBotViewState.OnGetAudioURLFailure -> {
                    // On failure the card is hidden again and the error is toasted, after the
                    // adapter item has been refreshed.
                    chatMessageAdapter?.updateAudioItem(state.message)
                    binding.audioCard.visibility = View.GONE
                    showToast(state.error, Toast.LENGTH_SHORT)
                }
                is ChatBotViewState.OnGetAudioURLSuccess -> {
                    // A resolved URL starts playback at once through playAudio.
                    chatMessageAdapter?.updateAudioItem(state.message)
                    playAudio(state.message)
                }

                is ChatBotViewState.OnQuerySuggestionsSuccess -> {
                    // An empty result is logged separately and closes the overlay, so suggestions
                    // from an earlier lookup do not linger.
                    if(state.items.isNotEmpty()) {
                        AnalyticsLogger.event("elsator_ai").apply {
                            addProperty("status", "perplexity_screen_auto_suggestions_fetched")
                        }.send()
                        showAutoSuggestions()
                        chatBotAutoSuggestionsAdapter?.let {
                            // Cleared and notified before refilling, so the list shows only the
                            // latest lookup's results.
                            it.items.clear()
                            it.notifyDataSetChanged()
                        }
                        chatBotAutoSuggestionsAdapter?.let {
                            val queries = state.items as ArrayList<String>
                            // Only the first five results are shown. With 8 results, items 0 to 4
                            // are added and the other three are dropped.
                            val top5Items = queries.take(5)
                            it.items.addAll(top5Items)
                            it.notifyDataSetChanged()
                        }
                    }else {
                        AnalyticsLogger.event("elsator_ai").apply {
                            addProperty("status", "perplexity_screen_auto_suggestions_empty")
                        }.send()
                        resetAutoSuggestions()
                    }

                }
                else -> {}
            }
        }.launchIn(lifecycleScope)
        viewModel.getSuggestedPrompts()
        lifecycleScope.launch {
            // repeatOnLifecycle(STARTED) cancels this collection when the screen stops and
            // restarts it on start, so the icon is refreshed from the current state on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                audioPlayerViewModel.uiState.map { it.isPlaying }.collect { isPlaying ->
                    binding.ivPlayPause.setImageResource(
                        if (isPlaying) R.drawable.ic_pause_v2 else R.drawable.ic_play_v2
                    )
                }
            }
        }
    }


    /**
     * Reached for answers that already carry an audio URL and after OnGetAudioURLSuccess. Both id
     * and audioUrl are force-unwrapped, so both must be non-null here.
     */
    private fun playAudio(message: ChatBotMessage) {
        AnalyticsLogger.event("elsator_ai").apply {
            addProperty("status", "perplexity_screen_audio_clicked")
            addProperty("uri", message.audioUrl)
            addProperty("answer_id", message.id)
        }.send()
        // Resets the wave progress and hides the loading label on the card that resetAudioLoading
        // showed, then hands the track to the player.
        binding.waveIndicator.progress = 0
        binding.audioCard.visibility = View.VISIBLE
        binding.tvAudioLabel.visibility = View.GONE
        audioPlayerViewModel.playUrl(trackId = message.id!!, url = message.audioUrl!!, title = "Audio")
    }

    /**
     * Stop-button handler. It cancels all view-model requests and the adapter's text rendering,
     * then does what the uiState failure branch does: rescroll or show prompts, and hide stop,
     * only if the adapter removed an item.
     */
    private fun cancelRequest() {
        viewModel.cancelAllRequests()
        chatMessageAdapter?.cancelTextRender()
        val isRemoved = chatMessageAdapter?.removeItem()
        if (isRemoved == true) {

            if (chatMessageAdapter?.itemCount == 0) {
                binding.rcvSuggestions.visibility = View.VISIBLE
            } else {
                binding.rcvItems.scrollToPosition((chatMessageAdapter?.itemCount?.minus(1) ?: 0))
            }
            binding.buttonStop.visibility = View.GONE
        }
    }

    /**
     * Stops playback and hides the card. It is also the close button's action.
     */
    fun closeAudio() {
        audioPlayerViewModel.stopPlayback()
        binding.audioCard.visibility = View.GONE
    }

    /**
     * Builds the chat adapter and connects its callbacks to this screen. It is called once from
     * onCreate before uiState is collected.
     */
    private fun setChatAdapter(){
        val layoutManager = WrapContentLinearLayoutManager(this)
        chatMessageAdapter = ChatBotPerplexityAdapter(
            this, ArrayList(),
            { item, _ ->
                AnalyticsLogger.event("elsator_ai").apply {
                    addProperty("status", "perplexity_screen_message_prompt_clicked")
                    addProperty("selected_option", item)
                }.send()
                sendMessage(item)
            }
        )
        binding.rcvItems.layoutManager = layoutManager
        binding.rcvItems.adapter = chatMessageAdapter
        chatMessageAdapter?.setLayoutHeights(
            binding.appBar,
            binding.inputContainer,
            binding.rootCont
        )
        // Hides stop once an answer finishes animating. Together with the typing check in the text
        // watcher, this lets send reappear on the next keystroke.
        chatMessageAdapter?.onAiTextAnimationEnd = { message ->
            binding.buttonStop.visibility = View.GONE
        }

        // Long-pressing a message opens the report sheet for its text, which is force-unwrapped
        // and so must be non-null.
        chatMessageAdapter?.onLongClick = { message ->
            showReportIssuesDialog(message.message!!)
        }

        // Answers that already have an audio URL play at once. Otherwise playback is stopped and,
        // unless a chat request is running, the view model polls for audio, which comes back as
        // AudioLoading and OnGetAudioURL states.
        chatMessageAdapter?.onAudioClicked = { item, formattedMessage ->
            if(item.audioUrl != null) {
                playAudio(item)
            } else {
                AnalyticsLogger.event("elsator_ai").apply {
                    addProperty("status", "perplexity_screen_audio_requested")
                    addProperty("answer_id", item.id)
                }.send()
                audioPlayerViewModel.stopPlayback()
                val isrequestActive = viewModel.isAiChatRequestActive()
                if (isrequestActive) {
                    // no audio request while a chat request is running
                }
                else viewModel.pollAgainstAudioIdV2(item, formattedMessage)
            }
        }

        //copy
        chatMessageAdapter?.onCopyClicked = { item, formattedMessage ->
            AnalyticsLogger.event("elsator_ai").apply {
                addProperty("status", "perplexity_screen_message_copy_clicked")
                addProperty("answer", formattedMessage)
            }.send()
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("message", formattedMessage)
            clipboard.setPrimaryClip(clip)
            showToast("Answer Copied", Toast.LENGTH_SHORT)
        }


    }
    /**
     * Builds the as-you-type suggestion list. Tapping an entry closes the overlay, cancels the
     * lookup and sends the entry as it is.
     */
    private fun setChatBotAutoSuggestionsAdapter(){
        val layoutManager = WrapContentLinearLayoutManager(this)
        chatBotAutoSuggestionsAdapter = AutoSuggestionAdapter(
            this, ArrayList(),
            { data, _ ->

                AnalyticsLogger.event("elsator_ai").apply {
                    addProperty("status", "perplexity_screen_auto_suggestion_clicked")
                    addProperty("selected_option", data)
                }.send()
                resetAutoSuggestions()
                viewModel.cancelSearchRequest()
                sendMessage(data)
            }
        )
        binding.rcvAutoSuggestionsItems.layoutManager = layoutManager
        binding.rcvAutoSuggestionsItems.adapter = chatBotAutoSuggestionsAdapter
    }
    /**
     * Empties the suggestion list and hides its container. It is called on send, on empty input,
     * on an empty result and on overlay taps.
     */
    private fun resetAutoSuggestions(){
        chatBotAutoSuggestionsAdapter?.let {
            it.items.clear()
            it.notifyDataSetChanged()
        }
        binding.autoSuggestionCont.visibility = View.GONE
    }

    /**
     * Every send in this screen ends here: typed text, suggested prompts, as-you-type suggestions
     * and prompts inside messages. Signed-in non-premium users get the paywall and nothing is
     * sent; with no user the check is skipped.
     */
    private fun sendMessage(message: String) {
        val user = selfUser
        if ((user != null && !user.isPremium)) {
            val config: Config? = userConfig
            // Both flags count as set only when the config exists and holds true, so a null config
            // gives false for each.
            val isTrial: Boolean = config?.showTrialPlanPaywall  == true

            val hasOnboardingFlag: Boolean = config?.onboardingFlag == true
            PayWallActivityV8.launch(
                isTrial,
                this@ChatBotPerplexityActivity,
                "paywall",
                "signup",
                null,
                "aichat",
                PaywallData(hasOnboardingFlag)
            )
            return
        }
        // While a request is active or the previous answer is still rendering, the message is
        // dropped. The text stays in the box, since it is cleared only in the else branch.
        val isRequestActive = viewModel.isAiChatRequestActive()
        if (isRequestActive) {
            // a request is already running
        }
         else if (chatMessageAdapter?.isTyping == true) {
            // the previous answer is still being rendered
        }
        else {
            // query changes only for messages that are actually sent, so the analytics attached to
            // the response refer to this text.
            query = message
            AppUtils2.hideKeyboard(this)
            AnalyticsLogger.event("elsator_ai").apply {
                addProperty("status", "perplexity_screen_message_send_clicked")
                addProperty("query", query)
            }.send()
            binding.rcvSuggestions.visibility = View.GONE
            resetAutoSuggestions()
            // The user's message is appended and scrolled to before the request starts. For
            // example, with three items after adding, it scrolls to position 2.
            chatMessageAdapter?.addItem(ChatBotMessage(message = query))
            binding.rcvItems.smoothScrollToPosition((chatMessageAdapter?.itemCount?.minus(1) ?: 0))
            viewModel.getAiChatQueryResponse(query, null)
            // Clearing the box runs the text watcher. If the view model already reports the
            // request as active, the watcher shows stop and hides send.
            binding.editTextQuery.setText("")
            binding.buttonStop.visibility = View.VISIBLE
        }
    }
    /**
     * Builds a fresh adapter each time prompts arrive. An empty list returns early and leaves the
     * views as they are.
     */
    private fun setChatSuggestions(items: List<String>) {

        if(items.isEmpty()) return
        binding.rcvSuggestions.visibility = View.VISIBLE
        // Also makes the input container visible along with the prompt list.
        binding.inputContainer.visibility = View.VISIBLE
        binding.rcvSuggestions.layoutManager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL)
        val chatBotSuggestionAdapter = ChatBotSuggestionAdapter(
            this, items,
            { data, _ ->
                AnalyticsLogger.event("elsator_ai").apply {
                    addProperty("status", "perplexity_screen_suggestion_clicked")
                    addProperty("selected_suggestion", data)
                }.send()
                sendMessage(data)
            }
        )
        binding.rcvSuggestions.adapter = chatBotSuggestionAdapter
    }
    /**
     * Turns SpeechRecognizer error codes into toast text. Any code not listed falls through to
     * "Unknown error."
     */
    private fun getSpeechErrorMessage(error: Int): String {
        return when (error) {
            SpeechRecognizer.ERROR_AUDIO -> "Audio recording error."
            SpeechRecognizer.ERROR_CLIENT -> "Client side error."
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS ->
                "Insufficient permissions."
            SpeechRecognizer.ERROR_NETWORK -> "Network error."
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "Network timeout."
            SpeechRecognizer.ERROR_NO_MATCH -> "No speech recognized."
            SpeechRecognizer.ERROR_RECOGNIZER_BUSY ->
                "Recognition service is busy."
            SpeechRecognizer.ERROR_SERVER -> "Server error."
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "No speech input."
            else -> "Unknown error."
        }
    }

    /**
     * Availability is checked again when called. When recognition is missing, only a toast is
     * shown and the microphone stays enabled.
     */
    internal fun startSpeechToText() {
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            // The listener is attached only when the recognizer is first created. Later calls
            // reuse it and simply start listening again.
            if (speech == null) {
                speech = SpeechRecognizer.createSpeechRecognizer(this)
                speech?.setRecognitionListener(object : RecognitionListener {
                    // Once the recognizer is ready, the box is disabled and cleared so typed text
                    // and dictation do not mix. The listening hint, the flash animation and the
                    // wave view are then shown, and the keyboard is hidden.
                    override fun onReadyForSpeech(params: Bundle?) {
                        binding.editTextQuery.isEnabled = false
                        binding.editTextQuery.setText("")
                        binding.editTextQuery.hint = "NovaAI is listening"
                        ViewAnimator.animate(binding.editTextQuery,
                            "ATTENTION_FLASH",
                            1000L)
                        showWaveAnimation(true)
                        AppUtils2.hideKeyboardForView(binding.editTextQuery)
                    }
                    override fun onBeginningOfSpeech() {}
                    override fun onRmsChanged(rmsdB: Float) {
                        Log.d("onRmsChanged", rmsdB.toString())
                    }
                    override fun onBufferReceived(buffer: ByteArray?) {}

                    override fun onEndOfSpeech() {

                    }
                    // Any error re-enables the box and the microphone, restores the default hint,
                    // hides the wave view and toasts the mapped message.
                    override fun onError(error: Int) {
                        binding.editTextQuery.hint = "Ask me anything"
                        binding.editTextQuery.isEnabled = true
                        binding.buttonMicrophone.isEnabled = true
                        binding.buttonMicrophone.alpha = 1f
                        showWaveAnimation(false)
                        val errorMessage = getSpeechErrorMessage(error)
                        Toast.makeText(this@ChatBotPerplexityActivity, errorMessage, Toast.LENGTH_SHORT).show()
                    }

                    // Only the first match is used. It is placed in the box with the cursor at the
                    // end, and that setText runs the text watcher as typing would.
                    override fun onResults(results: Bundle?) {
                        binding.editTextQuery.hint = "Ask me anything"
                        binding.editTextQuery.isEnabled = true
                        val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                        showWaveAnimation(false)
                        if (!matches.isNullOrEmpty()) {

                            binding.editTextQuery.setText(matches[0])
                            binding.editTextQuery.setSelection(matches[0].length)
                        }

                        binding.buttonMicrophone.isEnabled = true
                        binding.buttonMicrophone.alpha = 1f

                    }
                    // When partial results arrive, they overwrite the box. Each setText runs the
                    // text watcher, so it may start suggestion lookups.
                    override fun onPartialResults(partialResults: Bundle?) {
                        val matches = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                        if (!matches.isNullOrEmpty()) {
                            binding.editTextQuery.setText(matches[0])
                            binding.editTextQuery.setSelection(matches[0].length)
                        }
                    }
                    override fun onEvent(eventType: Int, params: Bundle?) {}

                })
            }
            // The microphone stays disabled and dimmed while listening, and only onResults or
            // onError re-enable it.
            binding.buttonMicrophone.isEnabled = false
            binding.buttonMicrophone.alpha = 0.5f

            // Asks for free-form recognition in the device's current default language.
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak now...")
            }

            speech?.startListening(intent)
        } else {
            Toast.makeText(this, "Speech recognition not available", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Each keystroke restarts a 100 ms timer, so only the last text typed within that window
     * reaches the view model. The TimerTask runs on the timer's own thread, not the main thread.
     */
    fun aiQuerySuggestions(searchQuery: String) {
        mTimer?.cancel()
        mTimer = Timer()
        // Drops cached suggestion row views and cancels any running lookup before scheduling the
        // new one.
        binding.rcvAutoSuggestionsItems.recycledViewPool.clear()
        viewModel.cancelSearchRequest()
        // short debounce before asking for suggestions
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                viewModel.aiQuerySuggestions(searchQuery)
            }
        }, 100)

    }

    private fun showAutoSuggestions() {
        binding.autoSuggestionCont.visibility = View.VISIBLE
    }

    /**
     * Report reasons come from remote config as JSON and are parsed with Moshi into ReportIssue
     * items; a null parse result gives an empty list.
     */
    private fun showReportIssuesDialog(response: String) {

        val reportChoicesJson = RemoteConfigHelper.getString3("report_issue_reasons")
        val adapter = ApiClient.getMoshi().adapter<List<ReportIssue>>(
            Types.newParameterizedType(List::class.java, ReportIssue::class.java)
        )
        val reportChoices = adapter.fromJson(reportChoicesJson) ?: emptyList()

        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val reportDialogBinding = ReportDialogBinding.inflate(layoutInflater)

        // Tapping an item resets the title to its normal colour and prompt, shows the free-text
        // field only for the "other" slug, and marks the item as selected.
        val reportIssueAdapter =
            ReportIssueAdapter(this, reportChoices) { item: ReportIssue, position: Int ->
                val reportRcv = reportDialogBinding.reportRcv
                val titleTv = reportDialogBinding.title
                val typeConcern = reportDialogBinding.typeConcern

                titleTv.setTextColor(
                    ContextCompat.getColor(
                        AppUtils2.app,
                        R.color.textSubHeading
                    )
                )
                reportDialogBinding.title.text = getString(R.string.select_from_below_options)
                if (item.slug == "other") typeConcern.visibility = View.VISIBLE
                else typeConcern.visibility = View.GONE

                // The adapter is fetched from the list here because reportIssueAdapter cannot be
                // referenced inside the lambda passed to its own initializer.
                val adapter = reportRcv.adapter as? ReportIssueAdapter
                adapter?.selectItem(item, position)

            }
        // Done needs a selected issue. Without one, the title turns the primary colour with a
        // stronger prompt. When the free-text field is shown, empty input sets an error on it and
        // the sheet stays open.
        reportDialogBinding.done.setOnClickListener {
            val selectedIssue = reportIssueAdapter.selectedIssue
            if (selectedIssue != null) {
                val typeConcern = reportDialogBinding.typeConcern
                val otherInput = reportDialogBinding.otherInput

                if (typeConcern.visibility == View.VISIBLE) {
                    val inputText = otherInput.text?.toString()
                    if (inputText.isNullOrEmpty()) {
                        otherInput.error = "This is required"
                        return@setOnClickListener
                    }
                }
                // In this code the report is recorded only as an analytics event. The free text is
                // attached even when the field was hidden.
                AnalyticsLogger.event("elsator_ai").apply {
                    addProperty("status", "perplexity_screen_report_dialog_clicked")
                    addProperty("feedback", otherInput.text?.toString())
                    addProperty("answer", response)
                    addProperty("selected_issue", selectedIssue.title)
                }.send()
                // Show toast and dismiss dialog only if the check is passed
                showToast("Issue reported successfully!", Toast.LENGTH_SHORT)
                dialog.dismiss()
            } else {
                reportDialogBinding.title.setTextColor(
                    ContextCompat.getColor(
                        AppUtils2.app,
                        R.color.colorPrimary
                    )
                )
                reportDialogBinding.title.text =
                    getString(R.string.please_select_from_below_options)
            }
        }

        reportDialogBinding.cancel.mRootLyt?.setOnClickListener {
            AnalyticsLogger.event("elsator_ai").apply {
                addProperty("status", "perplexity_screen_report_dialog_canceled")
                addProperty("answer", response)
                addProperty("feedback", reportDialogBinding.otherInput.text?.toString())
            }.send()
            dialog.dismiss()
        }

        AnalyticsLogger.event("elsator_ai").apply {
            addProperty("status", "perplexity_screen_report_dialog_viewed")
            addProperty("answer", response)
        }.send()
        Log.d("showReportIssues", "---3")
        val reportRcv = reportDialogBinding.reportRcv
        // A flexbox layout lets the reason items wrap across rows.
        reportRcv.layoutManager = FlexboxLayoutManager(reportRcv.context)
        reportRcv.setHasFixedSize(false)
        reportRcv.adapter = reportIssueAdapter

        dialog.setContentView(reportDialogBinding.root)
        dialog.show()
        // Keeps the keyboard hidden when the sheet opens, even though the sheet holds the optional
        // text field.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog.setOnDismissListener { }
    }

    /**
     * Puts the card in its loading look: spinner and label shown, and the play icon set. The
     * isPlaying collector replaces the icon once playback starts, and playAudio hides the label.
     */
    fun resetAudioLoading(){
        binding.audioCard.visibility = View.VISIBLE
        binding.audioProgressIndicator.visibility = View.VISIBLE
        binding.tvAudioLabel.visibility = View.VISIBLE
        binding.ivPlayPause.setImageResource(R.drawable.ic_play_v2)

    }

    private fun showWaveAnimation(showWaving: Boolean) {
        if (showWaving) {
            binding.speechRecognitionView.visibility = View.VISIBLE
        } else {
            binding.speechRecognitionView.visibility = View.GONE
        }
    }

    /**
     * Confirm runs logoutUser and then logs and dismisses. Cancel only logs and dismisses.
     */
    private fun showLogoutDialog() {
        ActionBottomSheetDialog(
            R.layout.bs_dialog_alert, getString(R.string.logout), "",
            true, layoutInflater, this, true, true,
            getString(R.string.yes), getString(R.string.no),
            object : ActionBottomSheetDialog.ActionDialogListener {
                override fun onDone(dialog: ActionBottomSheetDialog) {
                    logoutUser()
                    AnalyticsLogger.event("elsator_ai").apply {
                        addProperty("status", "perplexity_screen_logout_dialog_yes_clicked")
                        addProperty("query", binding.editTextQuery.text.toString())
                    }.send()
                    dialog.dismiss()
                }


                override fun onCancel(dialog: ActionBottomSheetDialog) {
                    AnalyticsLogger.event("elsator_ai").apply {
                        addProperty("status", "perplexity_screen_logout_dialog_cancel_clicked")
                        addProperty("query", binding.editTextQuery.text.toString())
                    }.send()

                    dialog.dismiss()
                }
            }).show()
    }
    /**
     * On sign-out success, unless the activity is finishing, local state is cleared in this order:
     * notifications, attribution, preferences, Firebase auth, Freshchat user and the database.
     * Then phone sign-in opens and this screen finishes.
     */
    private fun logoutUser() {
        SignOutHelper.signOut(this@ChatBotPerplexityActivity, object : SignOutHelper.SignOutListener {
            override fun onUserSignedOutSuccessfully() {
                if (isFinishing) return
                AuthHelper.fetchFcmToken()
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
                val authDataSource2 = selfUser
                // Calling toString on a null id gives the text "null", so the attribution logout
                // always receives a string.
                val id = authDataSource2?.id.toString()
                getAttributionLib().logoutUser(id)
                AppPrefs.resetPreferences()
                FirebaseAuth.getInstance().signOut()
                Freshchat.resetUser(this@ChatBotPerplexityActivity)
                // A failure while clearing the tables is reported to Crashlytics and does not stop
                // the rest of the logout.
                try {
                    ElsatorDatabase.getInstance(this@ChatBotPerplexityActivity).clearAllTables()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance()
                        .recordException(RuntimeException("Error in clearing database tables", e))
                }
                // Clearing user preferences is launched on the IO dispatcher in this activity's
                // lifecycleScope.
                lifecycleScope.launch(AppDispatchers.io) {
                    clearUserPreferences()
                }
                PhoneAuthActivity.Launcher.launch(this@ChatBotPerplexityActivity, null, true)
                finish()
            }

        })
    }

    /**
     * Pauses the player when the screen leaves the foreground; onResume resumes it on return.
     */
    override fun onPause() {
        super.onPause()

        audioPlayerViewModel.player.pause()

    }
    override fun onResume() {
        super.onResume()
        audioPlayerViewModel.resumePlayback()
    }

    /**
     * The recognizer is destroyed before super.onDestroy and the field set to null, so any later
     * startSpeechToText would create a new one.
     */
    override fun onDestroy() {
        speech?.destroy()
        speech = null
        super.onDestroy()
    }
}
