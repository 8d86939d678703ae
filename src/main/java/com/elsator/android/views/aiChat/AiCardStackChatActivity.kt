package com.elsator.android.views.aiChat

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics4.AnalyticsLogger
import analytics4.RemoteConfigHelper
import app.adapters.ClickHandler
import app.adapters.MultiActionClickListener
import app.adapters.PromptV2Adapter
import app.adapters.ReportIssueAdapter
import app.analytics2.AppUtils2
import app.ui3.PlayerViewModel
import app.viewbinding.ActivityAiCardStackChatBinding
import app.viewbinding.ReportDialogBinding
import auth.ApiClient
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.views.base.BaseActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The AI chat as a stack of cards: each answer of the journey is one card (its query, the answer
 * and its prompts), shown one at a time with previous/next. A query or a tapped prompt is sent
 * through AiChatViewModel and its answer saved in the journey; the card's answer can be heard
 * (pollAgainstAudioId until its audio URL is ready, then PlayerViewModel plays it) and reported.
 */
class AiCardStackChatActivity : BaseActivity() {
    internal val viewModel: AiChatViewModel by ViewModelLazy(
        AiChatViewModel::class, ViewModelStoreProducer2(this), ViewModelFactoryProducer1(this),
        ViewModelExtrasProducer3(null, this)
    )
    internal val audioPlayerViewModel: PlayerViewModel by viewModels()

    lateinit var binding: ActivityAiCardStackChatBinding

    /** The answers of the journey, one card each, oldest first. */
    val stackMessges = ArrayList<AiMessage>()
    /** The card shown; a valid index of stackMessges whenever the stack has cards. */
    var currentIndex: Int = 0

    /** The journey the cards belong to; null until the first query inserts it. */
    private var journeyId: Long? = null
    /** A query sent before any journey existed; it is sent once the new journey is inserted. */
    private var pendingQuery: String? = null
    /** Prompts shown on the empty stack before the first answer. */
    private val suggestedPrompts = ArrayList<String>()

    companion object {
        const val TAG: String = "AiCardStackChatActivity"

        /** A tapped prompt of the card is sent as the next query. */
        fun onPromptClicked(activity: AiCardStackChatActivity, prompt: String?, index: Int?) {
            AnalyticsLogger.event("elsator_ai").apply {
                addProperty("status", "card_screen_prompt_clicked")
                addProperty("prompt", prompt)
                addProperty("index", index)
            }.send()
            if (!prompt.isNullOrBlank()) activity.sendMessage(prompt)
        }

        /** A picked reason: the title asks no more, and "other" shows the free-text field. */
        fun onReportIssueBound(
            binding: ReportDialogBinding,
            activity: AiCardStackChatActivity,
            item: ReportIssue,
            position: Int
        ) {
            binding.title.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.textSubHeading))
            binding.title.text = activity.getString(R.string.select_from_below_options)
            binding.typeConcern.visibility = if (item.slug == "other") View.VISIBLE else View.GONE
            (binding.reportRcv.adapter as? ReportIssueAdapter)?.selectItem(item, position)
        }

        /**
         * selectedIssueRef holds the dialog's ReportIssueAdapter and dialogRef its sheet. Without a
         * picked reason the title asks for one; a visible but empty "other" field is required.
         */
        fun onReportSubmitClick(
            selectedIssueRef: Ref.ObjectRef<*>,
            binding: ReportDialogBinding,
            activity: AiCardStackChatActivity,
            dialogRef: Ref.ObjectRef<*>,
            view: View?
        ) {
            val selectedIssue = (selectedIssueRef.element as ReportIssueAdapter).selectedIssue
            if (selectedIssue == null) {
                binding.title.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.colorPrimary))
                binding.title.text = activity.getString(R.string.please_select_from_below_options)
                return
            }
            val feedback = binding.otherInput.text?.toString()
            if (binding.typeConcern.visibility == View.VISIBLE && feedback.isNullOrEmpty()) {
                binding.otherInput.error = activity.getString(R.string.ai_card_stack_required)
                return
            }
            val message = activity.stackMessges.getOrNull(activity.currentIndex)
            AnalyticsLogger.event("elsator_ai").apply {
                addProperty("status", "card_screen_report_dialog_clicked")
                addProperty("feedback", feedback)
                addProperty("query", message?.query)
                addProperty("answer", message?.message)
                addProperty("selected_issue", selectedIssue.title)
            }.send()
            activity.showToast(activity.getString(R.string.ai_card_stack_issue_reported), Toast.LENGTH_SHORT)
            (dialogRef.element as BottomSheetDialog).dismiss()
        }

        fun onReportCancelClick(binding: ReportDialogBinding, dialogRef: Ref.ObjectRef<*>, view: View?) {
            AnalyticsLogger.event("elsator_ai").apply {
                addProperty("status", "card_screen_report_dialog_canceled")
                addProperty("feedback", binding.otherInput.text?.toString())
            }.send()
            (dialogRef.element as BottomSheetDialog).dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiCardStackChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsLogger.event("elsator_ai").apply {
            addProperty("status", "card_screen_viewed")
        }.send()

        binding.rcvPrompts.layoutManager = LinearLayoutManager(this)
        binding.ivBack.setOnClickListener { finish() }
        binding.btnPrevious.setOnClickListener { showCard(currentIndex - 1) }
        binding.btnNext.setOnClickListener { showCard(currentIndex + 1) }
        binding.buttonSend.setOnClickListener {
            sendMessage(binding.editTextQuery.text.toString().trim())
        }
        binding.playAudioButton.setOnClickListener { playCardAudio() }
        binding.playPauseIcon.setOnClickListener { audioPlayerViewModel.togglePlayPause() }
        binding.btnReport.setOnClickListener { showReportIssuesDialog() }

        viewModel.uiState.onEach { handleState(it) }.launchIn(lifecycleScope)
        lifecycleScope.launch { collectAudioState(this@AiCardStackChatActivity) }

        viewModel.getAiChatSuggestionsData()
        showCard(0)
    }

    private fun handleState(state: AiChatViewState) {
        when (state) {
            is AiChatViewState.Loading -> binding.loader.visibility =
                if (viewModel.isAiChatRequestActive()) View.VISIBLE else View.GONE
            is AiChatViewState.Error -> state.message?.let { showToast(it, Toast.LENGTH_SHORT) }
            is AiChatViewState.OnSuggestedPromptsSuccess -> {
                suggestedPrompts.clear()
                suggestedPrompts.addAll(state.items)
                if (stackMessges.isEmpty()) showCard(0)
            }
            is AiChatViewState.OnJourneyInserted -> {
                journeyId = state.journeyId
                pendingQuery?.let {
                    pendingQuery = null
                    sendMessage(it)
                }
            }
            is AiChatViewState.OnMessageInserted -> {
                binding.loader.visibility = View.GONE
                stackMessges.add(state.aiMessage)
                showCard(stackMessges.lastIndex)
            }
            is AiChatViewState.OnQueryResponseFailure -> {
                binding.loader.visibility = View.GONE
                if (!state.message.contains("cancelled")) showToast(state.message, Toast.LENGTH_SHORT)
            }
            is AiChatViewState.AudioLoading -> {
                binding.audioControls.visibility = View.VISIBLE
                binding.audioLoader.visibility = View.VISIBLE
                binding.playAudioButton.visibility = View.GONE
            }
            is AiChatViewState.OnGetAudioURLSuccess -> {
                // The answer heard is the card still shown; a later card's audio waits for its tap.
                if (stackMessges.getOrNull(currentIndex) === state.message) playAudio(state.message)
            }
            is AiChatViewState.OnGetAudioURLFailure -> {
                binding.audioControls.visibility = View.GONE
                binding.audioLoader.visibility = View.GONE
                binding.playAudioButton.visibility = View.VISIBLE
                showToast(state.message, Toast.LENGTH_SHORT)
            }
            else -> {}
        }
    }

    private fun sendMessage(query: String) {
        if (query.isBlank() || viewModel.isAiChatRequestActive()) return
        val id = journeyId
        if (id == null) {
            // The stack starts in a new journey; the query follows its insertion.
            pendingQuery = query
            viewModel.insertNewJourney()
            return
        }
        binding.editTextQuery.setText("")
        AnalyticsLogger.event("elsator_ai").apply {
            addProperty("status", "card_screen_message_sent")
            addProperty("query", query)
        }.send()
        // The answers of the stack give the new answer its context.
        val context = stackMessges.mapNotNull { it.message }.filter { it.isNotEmpty() }
        viewModel.getAiChatQueryResponse(query, id, context)
        binding.loader.visibility = View.VISIBLE
    }

    /** Shows the card at index (kept inside the stack); an empty stack shows the suggested prompts. */
    private fun showCard(index: Int) {
        if (stackMessges.isNotEmpty() && index != currentIndex) {
            audioPlayerViewModel.stopPlayback()
        }
        currentIndex = index.coerceIn(0, maxOf(stackMessges.lastIndex, 0))
        val message = stackMessges.getOrNull(currentIndex)
        binding.tvQuery.text = message?.query.orEmpty()
        binding.tvMessage.text = message?.message.orEmpty()
        binding.tvCardCount.text =
            if (stackMessges.isEmpty()) "" else "${currentIndex + 1}/${stackMessges.size}"
        val prompts = message?.prompts ?: if (message == null) suggestedPrompts else arrayListOf()
        binding.rcvPrompts.adapter = PromptV2Adapter(
            this, prompts, ContextCompat.getColor(this, R.color.sushi_grey_050)
        ) { prompt, position -> onPromptClicked(this, prompt, position) }
        binding.btnPrevious.isEnabled = currentIndex > 0
        binding.btnNext.isEnabled = currentIndex < stackMessges.lastIndex
        binding.btnReport.visibility = if (message == null) View.GONE else View.VISIBLE
        binding.playAudioButton.visibility = if (message?.answerId == null) View.GONE else View.VISIBLE
        binding.audioControls.visibility = View.GONE
    }

    /** The card's audio plays at once when its URL is known; otherwise it is polled for. */
    private fun playCardAudio() {
        val message = stackMessges.getOrNull(currentIndex) ?: return
        AnalyticsLogger.event("elsator_ai").apply {
            addProperty("status", "card_screen_audio_clicked")
            addProperty("query", message.query)
            addProperty("answer_id", message.answerId)
        }.send()
        if (message.audioUrl != null) {
            playAudio(message)
        } else {
            viewModel.setRetryCount(0)
            viewModel.pollAgainstAudioId(message)
        }
    }

    private fun playAudio(message: AiMessage) {
        binding.playAudioButton.visibility = View.GONE
        binding.audioControls.visibility = View.VISIBLE
        binding.audioProgress.progress = 0
        audioPlayerViewModel.playUrl(
            trackId = (message.answerId ?: 0L).toInt(), url = message.audioUrl!!, title = "Audio"
        )
    }

    /** The report sheet for the card shown: reasons from remote config, "other" asks for text. */
    private fun showReportIssuesDialog() {
        val adapter = ApiClient.getMoshi().adapter<List<ReportIssue>>(
            Types.newParameterizedType(List::class.java, ReportIssue::class.java)
        )
        val reportChoices = adapter.fromJson(RemoteConfigHelper.getString3("report_issue_reasons")) ?: emptyList()
        val dialogRef = Ref.ObjectRef<BottomSheetDialog>()
        dialogRef.element = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val reportDialogBinding = ReportDialogBinding.inflate(layoutInflater)
        val issueRef = Ref.ObjectRef<ReportIssueAdapter>()
        issueRef.element = ReportIssueAdapter(this, reportChoices) { item: ReportIssue, position: Int ->
            onReportIssueBound(reportDialogBinding, this, item, position)
        }
        reportDialogBinding.done.setOnClickListener(
            MultiActionClickListener(1, issueRef, reportDialogBinding, this, dialogRef)
        )
        reportDialogBinding.cancel.mRootLyt?.setOnClickListener(ClickHandler(reportDialogBinding, dialogRef, 29))
        AnalyticsLogger.event("elsator_ai").apply {
            addProperty("status", "card_screen_report_dialog_viewed")
            addProperty("answer", stackMessges.getOrNull(currentIndex)?.message)
        }.send()
        val reportRcv = reportDialogBinding.reportRcv
        reportRcv.layoutManager = FlexboxLayoutManager(reportRcv.context)
        reportRcv.adapter = issueRef.element
        dialogRef.element.setContentView(reportDialogBinding.root)
        dialogRef.element.show()
        dialogRef.element.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onStop() {
        audioPlayerViewModel.stopPlayback()
        super.onStop()
    }
}
