/*
 * Shows a feedback form for a conversation and returns the result to the screen that opened it.
 * onCreate reads its inputs from the launching Intent: a feedback id, an optional rating selection
 * and an optional form config. It then builds an OptionViewModel over a CsatViewModel and a
 * ChatApi client. It registers one FeedbackActivityObserver per LiveData stream and calls reload.
 * The public methods below bind a loaded form and its question rows, switch between the retry
 * layout and the form, restore the submit button, and send a SessionInfo back as the activity
 * result. They rely on the view fields that onCreate fills in, so they only work after onCreate.
 */
package com.zomato.chatsdk.activities

import app.chat.actions.FeedbackActivityObserver
import app.chat.actions.FeedbackSubmitListener
import app.chat.actions.FunctionObserver
import app.analytics3.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import app.api.ChatApi
import symelix.TextData
import app.chat.model3.Feedback as FeedbackConfig
import app.chat.model3.SessionInfo
import app.chat.ui2.AppContextHolder
import app.chat.ui2.ChatBaseActivity
import app.chat.ui2.mapConversation
import app.chat.ui2.ErrorStates
import app.chat.ui2.FeedbackQuestionsView
import app.chat.ui2.FeedbackRateHandler
import app.chat.ui2.FeedbackRetryListener
import com.google.android.material.appbar.AppBarLayout
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import chat.CsatViewModel
import app.chat.ui3.hideKeyboardForActivity
import app.ui.label.LabelSpec
import app.zalvozo.ChatSdkInit
import app.theme.AppHelper
import app.chat4.OptionViewModel
import app.alert.data.AlertData
import app.alert.data.BucketData
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.chat.model5.FeedbackRatingViewData
import app.chat.model5.QuestionsAndTagsData
import app.snippet2.bindTextData
import app.snippet2.resolveColorToken

class FeedbackActivity : ChatBaseActivity() {

    /**
     * These view fields stay null until onCreate looks them up. Most uses go through ?. calls, but
     * the bindTextData calls take the nullable view as it is.
     */
    var scrollView: ScrollView? = null
    var submitButtonContainer: FrameLayout? = null
    var titleView: ZTextView? = null
    var noFeedbackImage: ZRoundedImageView? = null
    var noFeedbackTitle: ZTextView? = null
    var noFeedbackMessage: ZTextView? = null
    var rateItemsContainer: FeedbackRateView? = null
    var tagsLayout: LinearLayout? = null
    var noFeedbackView: LinearLayout? = null
    var appBarLayout: AppBarLayout? = null
    var retryLayout: ChatSDKNoContentView? = null
    var progressBar: ProgressBar? = null
    var submitButton: ZButton? = null

    var backArrow: ZIconFontTextView? = null
    var ratingText: ZTextView? = null
    var experienceText: ZTextView? = null
    /**
     * Stays null if the activity was already finishing or destroyed during onCreate. In that case
     * no LiveData is observed and reload never runs.
     */
    @JvmField var viewModel: OptionViewModel? = null
    /**
     * Set from the form's submitSuccessPopup each time bindFeedback runs.
     */
    var headerStyle: AlertData? = null

    /**
     * Remembers whether the last setLoadingState call showed the retry screen without an error.
     * The RETRY_SCREEN_* analytics event fires only when this value changes.
     */
    var retryShown = false
    /**
     * Read from the "feedbackId" extra and attached to every analytics event here. When the extra
     * is absent, the string template logs the text "null".
     */
    @JvmField var feedbackId: String? = null
    var conversationId: String? = null

    /**
     * A single instance is shared by every FeedbackQuestionsView that addRatingItems creates.
     */
    val tagListener: TagListener = TagListener()

    /**
     * The class has no body, so Interaction's members all run their default implementations for
     * every question view.
     */
    class TagListener : FeedbackQuestionsView.Interaction

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.elsator.android.R.layout.activity_feedback)
        appBarLayout = findViewById(com.elsator.android.R.id.appBarLayout)
        backArrow = findViewById(com.elsator.android.R.id.back_arrow)
        experienceText = findViewById(com.elsator.android.R.id.experience)
        noFeedbackImage = findViewById(com.elsator.android.R.id.no_feedback_image_view)
        noFeedbackMessage = findViewById(com.elsator.android.R.id.no_feedback_message)
        noFeedbackTitle = findViewById(com.elsator.android.R.id.no_feedback_title)
        noFeedbackView = findViewById(com.elsator.android.R.id.no_feedback_view)
        progressBar = findViewById(com.elsator.android.R.id.progress_bar)
        rateItemsContainer = findViewById(com.elsator.android.R.id.rate_items_container)
        ratingText = findViewById(com.elsator.android.R.id.rating_text)
        retryLayout = findViewById(com.elsator.android.R.id.retry_layout)
        scrollView = findViewById(com.razorpay.R.id.scrollView)
        submitButton = findViewById(com.elsator.android.R.id.submit_button)
        submitButtonContainer = findViewById(com.elsator.android.R.id.submit_button_container)
        tagsLayout = findViewById(com.elsator.android.R.id.tagsLayout)
        titleView = findViewById(com.elsator.android.R.id.titlee)
        conversationId = intent.getStringExtra("EXTRA_CONVERSATION_ID")
        feedbackId = intent.getStringExtra("feedbackId")
        // The lambda is invoked at once. takeIf yields null while the activity is finishing or
        // destroyed, so no API client or ViewModel is created then. Otherwise ViewModelProvider,
        // scoped to this activity, returns the existing OptionViewModel after recreation and uses
        // the factory only the first time.
        viewModel = {
            val owner = takeIf { !isFinishing && !isDestroyed }
            owner?.let {
                val appRepo = RetrofitHelper.b(ChatApi::class.java, "CHAT")
                val csatViewModel = CsatViewModel(appRepo)
                val newsFactory = OptionViewModel.OptionViewModelFactory(csatViewModel)
                ViewModelProvider(it, newsFactory)[OptionViewModel::class.java]
            }
        }()
        // Each stream gets its own FeedbackActivityObserver, told apart by the index 0 to 4 and
        // wrapped in a FunctionObserver. Observing with this activity as owner ties delivery to
        // its lifecycle.
        viewModel?.errorLiveData?.observe(this, FunctionObserver(FeedbackActivityObserver(this, 0), 17))
        viewModel?.selectedLiveData?.observe(this, FunctionObserver(FeedbackActivityObserver(this, 1), 18))
        viewModel?.optionsLiveData?.observe(this, FunctionObserver(FeedbackActivityObserver(this, 2), 19))
        viewModel?.loadingLiveData?.observe(this, FunctionObserver(FeedbackActivityObserver(this, 3), 20))
        viewModel?.doneLiveData?.observe(this, FunctionObserver(FeedbackActivityObserver(this, 4), 16))
        // This extra is optional. Without it, var1 is logged as "null".
        val viewData = intent.getSerializableExtra("feedbackRatingViewData") as? FeedbackRatingViewData
        Analytics.logEvent(
            "OPENED_CSAT", hashMapOf("var1" to "${viewData?.ratingName}", "feedback_id" to "$feedbackId")
        )
        scrollView?.let {
            it.setBackgroundColor(it.context.resolveColorToken(ColorToken.COLOR_BACKGROUND_PRIMARY))
        }
        submitButton?.setOnClickListener(FeedbackSubmitListener(this, 0))
        val feedback = intent.getSerializableExtra("feedback") as? FeedbackConfig
        // If the form config or its submitButtonData is missing, the button gets a solid, large
        // button in the chat theme color with white text.
        submitButton?.let { button ->
            // Fall back to a default submit button when the form has none
            val buttonData = feedback?.submitButtonData ?: TextData().apply {
                // Falls back to the SDK's app context when the holder has none. If both are null,
                // the label becomes empty.
                val context = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
                text = context?.resources?.getString(com.elsator.android.R.string.chat_sdk_submit_review).orEmpty()
                type = "solid"
                size = "large"
                bgColor = AppHelper.chatSdkTheme
                color = ColorData(themeBucket = BucketData(ColorToken.COLOR_BASE_WHITE))
            }
            button.bindData(buttonData)
        }
        // The retry layout starts in the generic error state. Its interaction is bound to this
        // activity.
        retryLayout?.setData(ErrorStates.somethingWentWrongState())
        retryLayout?.setInteraction(FeedbackRetryListener(this))
        // Loading starts only after all observers, the submit button and the retry layout are set
        // up.
        viewModel?.reload()
    }

    /**
     * Binds a loaded form. The selected option is the pair of the rating view data's id and
     * feedbackRatingId, and either may be null. Setting doneLiveData to true after selectOption
     * signals the observer registered at index 4.
     */
    fun bindFeedback(feedback: FeedbackConfig?) {
        viewModel?.apply {
            val viewData = intent.getSerializableExtra("feedbackRatingViewData") as? FeedbackRatingViewData
            val option = Pair(viewData?.id, viewData?.feedbackRatingId)
            // An already stored form is kept
            if (repository.pendingRequest == null) {
                repository.pendingRequest = feedback
            }
            selectOption(option)
            doneLiveData.value = true
        }
        headerStyle = feedback?.submitSuccessPopup
        bindTitle(feedback?.formTitle)
        experienceText.bindTextData(
            LabelSpec.fromSource(
                25,
                text = feedback?.questionnaireTitle,
                colorAttr = com.elsator.android.R.attr.color_text_secondary,
            )
        )
        ratingText.bindTextData(
            LabelSpec.fromSource(
                15,
                text = viewModel?.currentRating()?.ratingName,
                colorAttr = com.elsator.android.R.attr.color_text_secondary,
            )
        )
        // The rating position is set before the items are supplied to rateItemsContainer.
        val rating = viewModel?.currentRating()?.rating
        if (rating != null) {
            rateItemsContainer?.setSelectedPosition(rating.toInt())
        }
        // mapNotNull drops questionnaire entries whose mapConversation result is null. A missing
        // form passes null to setData.
        rateItemsContainer?.setData(
            viewModel?.repository?.pendingRequest?.questionnaire?.mapNotNull { it.mapConversation() }
        )
        rateItemsContainer?.setInteraction(FeedbackRateHandler(this))
        // If there is no current rating, or it maps to null, addRatingItems is skipped and the
        // existing question rows stay.
        viewModel?.currentRating().mapConversation()?.let(::addRatingItems)
    }

    /**
     * Rebuilds the question rows: clears tagsLayout, then adds one FeedbackQuestionsView per
     * question. Null questions leave the layout empty, and an item that is not a
     * QuestionsAndTagsData makes the cast throw.
     */
    fun addRatingItems(viewData: FeedbackRatingViewData) {
        tagsLayout?.removeAllViews()
        viewData.questions?.forEach { tagdata ->
            FeedbackQuestionsView(
                tagsLayout?.context ?: this,
                tagListener
            ).also { it.setData(tagdata as QuestionsAndTagsData) }.also { tagsLayout?.addView(it) }
        }
    }

    /**
     * Also wires the back arrow, so each call replaces that listener. A null title falls back to
     * the string resource, or to empty text if no context is available.
     */
    fun bindTitle(title: String?) {
        backArrow?.setOnClickListener(FeedbackSubmitListener(this, 2))
        titleView.bindTextData(
            LabelSpec.fromSource(
                25,
                text = title ?: run {
                    val context = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
                    context?.resources?.getString(com.elsator.android.R.string.chat_sdk_add_review).orEmpty()
                },
                colorAttr = com.elsator.android.R.attr.color_text_default,
            )
        )
    }

    fun finishWithSession(sessionInfo: SessionInfo?) {
        // The session is returned and the screen closed (the kept SessionInfo carries no follow-up
        // that would keep it open).
        run {
            val intent = Intent()
            intent.putExtra("session", sessionInfo)
            // The caller reads the session from the "session" extra under result code 555.
            setResult(555, intent)
            finish()
        }
    }

    /**
     * When isAvailable is true, only the retry layout is shown. When it is false, the app bar,
     * form and submit area are shown instead. isError only controls the retry layout's progress
     * bar.
     */
    fun setLoadingState(isAvailable: Boolean, isError: Boolean) {
        retryLayout?.setProgressBarVisibility(isError)
        if (isAvailable) {
            retryLayout?.visibility = View.VISIBLE
            appBarLayout?.visibility = View.GONE
            scrollView?.visibility = View.GONE
            submitButtonContainer?.visibility = View.GONE
        } else {
            retryLayout?.visibility = View.GONE
            appBarLayout?.visibility = View.VISIBLE
            scrollView?.visibility = View.VISIBLE
            submitButtonContainer?.visibility = View.VISIBLE
        }

        // For example, (true, false) gives true, which logs RETRY_SCREEN_VISIBLE if retryShown was
        // false. A later (true, true) gives false, which logs RETRY_SCREEN_GONE. A repeated call
        // with the same state logs nothing.
        val currentRetryState = isAvailable && !isError
        if (retryShown != currentRetryState) {
            val event = if (currentRetryState) "RETRY_SCREEN_VISIBLE" else "RETRY_SCREEN_GONE"
            Analytics.logEvent(
                event,
                hashMapOf(
                    "screen_name" to "feedback_screen",
                    "retryButtonEnabled" to "${retryLayout?.refreshButtonVisibility}",
                    "feedback_id" to "$feedbackId"
                )
            )
        }
        retryShown = currentRetryState
    }

    /**
     * Restores the submit button: hides the progress bar and makes the button clickable again. The
     * label is set to the default string resource, not to the form's submitButtonData text.
     */
    fun resetSubmitButton() {
        progressBar?.visibility = View.GONE
        submitButton?.let {
            val context = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
            it.text = context?.resources?.getString(com.elsator.android.R.string.chat_sdk_submit_review).orEmpty()
        }
        submitButton?.isClickable = true
    }

    /**
     * The keyboard is hidden and the event logged after the default back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboardForActivity(this)
        Analytics.trackEvent(
            event = "FEEDBACK_ON_BACK_PRESSED"
        )
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
