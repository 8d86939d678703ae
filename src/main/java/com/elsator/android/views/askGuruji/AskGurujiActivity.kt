/*
 * Runs a question-and-answer chat screen where a premium user asks by voice or by typing, and the
 * answers arrive as chat rows that may carry playable audio. Spoken and typed questions both reach
 * handleSpeechAction as a SPEECH_REC_DONE event on RxBus. That method adds the question and a
 * loader row and calls viewModel.askGurujiPost. The view model answers through the Listener
 * callbacks, which replace the loader with the answer or, when audio is enabled, request audio and
 * retry on failure. Playback uses one MediaPlayer field that playMedia creates and that
 * setAudioToText or the completion listener clears, while the loadingAudio and playingAudio flags
 * hold back new questions. Users who are not premium get a locked screen with a fixed greeting,
 * voiced from a bundled asset when it loads.
 */
package com.elsator.android.views.askGuruji

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.karumi.dexter.PermissionToken
import com.elsator.android.R
import com.elsator.android.data.model.AskGurujiAPIResponse
import com.elsator.android.data.model.AskGurujiChat
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityAskGurujiV1Binding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.speech.Speech
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.DexterUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.AskGurujiChatAdapter
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Date
import java.util.Random
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Implements AskGurujiActivityModule.Listener so that the answer and audio results can be
 * delivered to the four on…Success and on…Failure overrides below.
 */
class AskGurujiActivity : BaseActivity(), AskGurujiActivityModule.Listener {

    /**
     * Assigned in onCreate before setChatAdapter and the click wiring; any access before that
     * point throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAskGurujiV1Binding
    /**
     * Created in onCreate. Every call goes through ?., so requests are silently skipped while it
     * is null.
     */
    var viewModel: AskGurujiActivityViewModel? = null

    /**
     * Many callers read adapter?.itemCount!!, which throws if the adapter is null, so
     * setChatAdapter must run before any chat row is added.
     */
    var adapter: AskGurujiChatAdapter? = null
    /**
     * Null means no audio is loaded. A row tap while it is non-null stops playback instead of
     * starting it, and audio success only plays when it is null.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Drives the random bar animation shown during playback; updateBars starts and stops it.
     */
    var barAnimateTimer: CountDownTimer? = null
    /**
     * Set by onPrepared and cleared by completion or setAudioToText. Together with loadingAudio it
     * blocks onAskQuestionClicked.
     */
    var playingAudio = false
    /**
     * While true, handleSpeechAction ignores new questions. It is set when a question is sent or
     * audio is requested, and cleared on a text answer, a request failure or a playback state
     * change.
     */
    var loadingAudio = false
    /**
     * Counts accepted questions; it is used only as the question_no analytics property.
     */
    var questionNo = 0
    /**
     * The loading sheet shown while audio is fetched. The null check at creation keeps a second
     * sheet from stacking, and each dismissal resets the field to null.
     */
    var audioLoadingBottomSheetDialog: AudioLoadingBottomSheetDialog? = null

    /**
     * Filled from the launch intent in onCreate. This field, sourceSection and series are attached
     * to every analytics event.
     */
    var sourceScreen: String = ""
    var sourceSection: String = ""
    var series: Series? = null

    /**
     * Set only when onPause actually paused a playing player, so onResume restarts only playback
     * it interrupted.
     */
    private var mediaSoundPaused = false
    /**
     * Counts consecutive error-600 audio failures for the current answer. It resets to 0 on audio
     * success or after the retries are used up.
     */
    private var audioApiRequestCounter = 0
    /**
     * Chooses between the audio flow (loading sheet, audio request, button container) and the
     * text-only flow. onCreate sets it to false.
     */
    private var enableAskGurujiAudio = false
    /**
     * Only cancelled and cleared in this file, before starting speech input or leaving the screen.
     */
    var countDownTimer: CountDownTimer? = null
    private var showLockedPopup = false
    /**
     * Set true by onTextBigMicClicked and not reset here. Once set, every later accepted question
     * reapplies the text-input layout in handleSpeechAction.
     */
    private var isTextMicClicked: Boolean = false

    /**
     * Reads the launch extras, builds the view model and views, wires all listeners and, for users
     * who are not premium, shows the locked greeting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView, so the inflated layout uses this theme.
        setTheme(R.style.BasicTheme)

        if(intent != null && intent.hasExtra("source_section")) {
            // hasExtra only checks that the key exists; the !! also requires the stored value to
            // be a non-null String.
            sourceSection = intent?.getStringExtra("source_section")!!
        }
        if(intent != null && intent.hasExtra("source_screen")) {
            sourceScreen = intent?.getStringExtra("source_screen")!!
        }

        if (intent != null && intent.hasExtra("series")) {
            series = intent?.getParcelableExtra("series")
        }
        // With this false, answers take the text-only path in onAskGurujiApiSuccess and the input
        // card is shown instead of the button container.
        enableAskGurujiAudio = false

        viewModel = ViewModelProvider(
            this,
            ActivityViewModelFactory(this)
        ).get(AskGurujiActivityViewModel::class.java)

        binding = ActivityAskGurujiV1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the free-user greeting below adds rows through the adapter.
        setChatAdapter()

        binding.wave.amplitude = 8500f

        // Speech is shut down again in onDestroy.
        Speech.init(this,packageName){

        }

        // The bottom controls and the mic hint start hidden; the text-mode handlers and
        // handleSpeechAction reveal them.
        binding.bottomCtaCont.visibility = View.GONE
        binding.hintMicCont.visibility = View.GONE
        binding.ivMicBigRipple.visibility = View.GONE


        val user = getSelfUser()
        // A null user also fails the isPremium == true test, so a missing user is treated as a
        // free user.
        if (user?.isPremium != true) {

            EventsManager.setEventName("ask_guruji")
                .addProperty("status", "free_user_screen_viewed")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .send()

            countDownTimer?.cancel()
            countDownTimer = null

            // Hides the question entry points so a free user cannot start a question; the buy
            // button in lockCont only logs the tap and closes the screen.
            binding.ivMicBig.visibility = View.GONE
            binding.tvAskQuestion.visibility = View.GONE

            hideHint()
            binding.lockCont.visibility = View.VISIBLE

            // Free users get a canned greeting, voiced by the bundled audio when it loads
            loadAudioBase64 { base64, errorMessage ->

                adapter?.addOutgoingItem(
                    AskGurujiChat(
                        adapter?.itemCount!!,
                        "Guruji Aap meri madat kaise kar sakte ho",
                        "outgoing",
                        Date(),
                        false
                    )
                )

                // Ids come from itemCount at creation time. With an empty list, the outgoing row
                // gets 0 and this incoming row gets 1.
                val chat = AskGurujiChat(
                    adapter?.itemCount!!,
                    "Namaste. Main aapka guruji hun. Main aapke saare sawaalon ka jawab dene ke liye taiyaar hun. Abhi Brightpath ka plan lekar mujhse baat karnaa chaalu karein",
                    "incoming",
                    Date(),
                    false,
                    "",
                    "hrxft233qq3afsfs",
                    false
                )

                // base64 is null when the asset is missing, empty or unreadable; the greeting is
                // then added as text with no audio.
                if (base64 != null){
                    chat.audio = base64
                    // prepareAsync reports back later on the main thread, so addIncomingItem below
                    // runs before onPrepared updates this row for playback.
                    playMedia(chat)
                }

                adapter?.addIncomingItem(chat)
            }
        }

        binding.ivBack.setOnClickListener { view ->
            onBackClicked(view)
        }

        binding.exitChat.setOnClickListener {

            onExitChatClicked(it)

        }

        // Ignored while an answer is loading or playing.
        binding.ctaAskQuestion.setOnClickListener {

            onAskQuestionClicked(it)

        }

        // Only logs the buy tap and closes the activity; no purchase flow starts here.
        binding.submitBtn2.setOnClickListener { view ->
            onBuyClicked(view)
        }

        binding.ivMicBig.setOnClickListener { view ->

            onBigMicClicked(view)

        }

        // The small mic starts speech input without switching to the text layout.
        binding.ivMicRed.setOnClickListener { view ->
            onTextMicClicked(view)
        }

        // The mic inside the text layout also sets isTextMicClicked, so the text layout persists
        // after the question.
        binding.ivMicRed1.setOnClickListener { view ->

            onTextBigMicClicked(view)

        }

        binding.ivkeyboard.setOnClickListener { view ->

            onTextKeyboardClicked(view)

        }

        // Both the speech dialog flow and onSendClicked deliver questions here. runOnUiThread
        // keeps the view updates on the main thread whichever thread publishes.
        rxDisposable.add(RxBus.listen(RxEvent.Action::class.java)
            .subscribe {
                runOnUiThread {
                    handleSpeechAction(it)
                }
            })


        binding.ivSend.setOnClickListener { view ->

            onSendClicked(view)

        }


        // Gaining focus on the input collapses the large header.
        binding.inputEt.setOnFocusChangeListener { view: View?, b: Boolean ->

            onFocusChanged(view, b)

        }

        binding.inputEt.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The length check counts spaces. "hi" (2 chars) leaves send disabled, "hello" (5)
            // enables it, and five spaces count as blank and stay disabled.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isBlank() || s.toString().length < 5) {
                    binding.ivSend.alpha = 0.5f
                    binding.ivSend.isEnabled = false
                } else {
                    binding.ivSend.alpha = 1f
                    binding.ivSend.isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }

    /**
     * Acts only when focus is gained while the large container is visible; losing focus does not
     * restore it.
     */
    private fun onFocusChanged(view: View?, hasFocus: Boolean) {

        if (hasFocus) {
            if (binding.bigGurujiCont.isVisible) {
                binding.bigGurujiCont.visibility = View.GONE
                binding.gurujiHeader.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Adds the text-mode greeting row, using the current time in millis as its id string, then
     * focuses the input and opens the keyboard.
     */
    private fun showWelcomeMessage() {

        adapter?.addIncomingItem(
            AskGurujiChat(
                adapter?.itemCount!!,
                "Aapke sab sawaalon ke jawab dene ke lie mai haazir hun. Abhi poochein apna pahla sawaal",
                "incoming",
                Date(),
                false,
                null,
                System.currentTimeMillis().toString(),
                false,
                null,
                true
            )
        )

        val inputEt = binding.inputEt

        inputEt.requestFocus()
        CommonUtil.showKeyboard(inputEt, this)

    }

    /**
     * Premium only. Switches the screen to the text-input layout and adds the greeting afterwards.
     */
    private fun onTextKeyboardClicked(view: View?) {
        val user = getSelfUser()
        if (user?.isPremium == true) {
            EventsManager.setEventName("ask_guruji")
                .addProperty("status", "text_keyboard_clicked")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .send()

            binding.apply {
                bottomCtaCont.visibility = View.VISIBLE
                bigGurujiCont.visibility = View.VISIBLE
                gurujiHeader.visibility = View.GONE
                btnCont.visibility = View.GONE
                textCtaBottomCont.visibility = View.GONE
                inputCard.visibility = View.VISIBLE
                ivMicRed1.visibility = View.VISIBLE
            }

            // Handler() binds to the main looper here. The greeting and keyboard request run 200
            // ms later, after the layout change above has been queued.
            Handler().postDelayed(
                { showWelcomeMessage() },
                200L
            )
        }
    }

    /**
     * Premium only. Sets isTextMicClicked before the permission check so that the spoken question
     * keeps the text-input layout.
     */
    private fun onTextBigMicClicked(view: View?) {
        val user = getSelfUser()
        if (user?.isPremium == true) {

            isTextMicClicked = true

            EventsManager.setEventName("ask_guruji")
                .addProperty("status", "text_big_mic_clicked")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .send()

            // The argument is not read inside askSpeechPermision; the isTextMicClicked field set
            // above is what handleSpeechAction checks.
            askSpeechPermision(true)
        }
    }

    private fun onTextMicClicked(view: View?) {
        val user = getSelfUser()
        if (user?.isPremium == true) {
            EventsManager.setEventName("ask_guruji")
                .addProperty("status", "text_mic_clicked")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .send()

            askSpeechPermision()
        }
    }

    /**
     * Premium only. Cancels the countdown and hides the mic hint before asking for the microphone.
     */
    private fun onBigMicClicked(view: View?) {
        val user = getSelfUser()
        if (user?.isPremium == true) {
            EventsManager.setEventName("ask_guruji")
                .addProperty("status", "big_mic_clicked")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .send()

            countDownTimer?.cancel()
            countDownTimer = null

            hideHint()
            askSpeechPermision()
        }
    }

    private fun onBuyClicked(view: View?) {
        EventsManager.setEventName("ask_guruji")
            .addProperty("status", "buy_click")
            .addProperty("screen", "askguruji")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .send()

        finish()
    }

    /**
     * No premium check here. The loading and playing flags alone stop a second question from
     * starting while an answer is pending or playing.
     */
    private fun onAskQuestionClicked(view: View?) {
        if (!loadingAudio && !playingAudio) {
            EventsManager.setEventName("ask_guruji")
                .addProperty("status", "ask_question_clicked")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .send()

            countDownTimer?.cancel()
            countDownTimer = null

            hideHint()
            askSpeechPermision()
        }
    }

    /**
     * Logs the exit and cancels the countdown, then leaves through the normal back handling.
     */
    private fun onExitChatClicked(it: View?) {
        EventsManager.setEventName("ask_guruji")
            .addProperty("status", "exit_chat_clicked")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .send()

        countDownTimer?.cancel()
        countDownTimer = null

        onBackPressed()
    }

    private fun onBackClicked(view: View?) {

        EventsManager.setEventName("ask_guruji")
            .addProperty("status", "back_clicked")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .send()

        countDownTimer?.cancel()
        countDownTimer = null
        onBackPressed()
    }

    /**
     * Routes typed text through RxBus rather than calling handleSpeechAction directly, so typed
     * and spoken questions share one path.
     */
    private fun onSendClicked(view: View?) {

        if (!binding.inputEt.text.toString().isBlank()) {

            // Only text of at least 5 characters is sent. The field is cleared before the query is
            // published.
            if (binding.inputEt.text.toString().length >= 5) {
                val query = binding.inputEt.text.toString()
                // Clearing the field fires onTextChanged with empty text, which disables the send
                // button again.
                binding.inputEt.setText("")

                EventsManager.setEventName("ask_guruji")
                    .addProperty("status", "send_clicked")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("query", query)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .send()

                RxBus.publish(RxEvent.Action(RxEventType.SPEECH_REC_DONE, query))
            }
        }
    }

    /**
     * Marks both the activity and the row as loading before the view model fetches the audio
     * again; the result returns through onAskGurujigetAudioSuccess or onAskGurujigetAudioFailure.
     */
    private fun retryAudioLoad(it: AskGurujiChat) {

        loadingAudio = true
        it.loadingAudio = true

        viewModel?.askGurujiGetAudio(it)
    }

    /**
     * Handles only SPEECH_REC_DONE and ignores other event types.
     */
    private fun handleSpeechAction(it: RxEvent.Action) {
        when (it.eventType) {
            RxEventType.SPEECH_REC_DONE -> {
                // A question that arrives while loadingAudio is true is dropped without feedback.
                if (!loadingAudio) {
                    loadingAudio = true

                    // The event must carry the question text as its first item. An empty list or a
                    // non-String value throws here.
                    val text = it.items[0] as String

                    adapter?.addOutgoingItem(
                        AskGurujiChat(
                            adapter?.itemCount!!,
                            text,
                            "outgoing",
                            Date(),
                            false
                        )
                    )

                    binding.apply {
                        rcvAll.visibility = View.VISIBLE
                        bottomCtaCont.visibility = View.VISIBLE
                        // Audio mode shows the button container; text-only mode shows the input
                        // card.
                        if (enableAskGurujiAudio) {
                            btnCont.visibility = View.VISIBLE
                        } else {
                            inputCard.visibility = View.VISIBLE
                        }

                        ivMicBig.visibility = View.GONE
                        tvAskQuestion.visibility = View.GONE
                    }

                    if (isTextMicClicked) {
                        binding.apply {
                            bottomCtaCont.visibility = View.VISIBLE
                            bigGurujiCont.visibility = View.VISIBLE
                            gurujiHeader.visibility = View.GONE
                            btnCont.visibility = View.GONE
                            textCtaBottomCont.visibility = View.GONE
                            inputCard.visibility = View.VISIBLE
                            ivMicRed1.visibility = View.VISIBLE
                        }
                    }


                    // The sheet is created only once per fetch; the answer, failure and give-up
                    // paths dismiss it and null the field.
                    if (enableAskGurujiAudio && audioLoadingBottomSheetDialog == null) {
                        audioLoadingBottomSheetDialog = AudioLoadingBottomSheetDialog.newInstance()
                        audioLoadingBottomSheetDialog?.show(
                            supportFragmentManager,
                            AudioLoadingBottomSheetDialog.TAG
                        )
                    }

                    // Incremented before logging, so the first question reports question_no 1.
                    questionNo += 1

                    EventsManager.setEventName("ask_guruji")
                        .addProperty("status", "question_asked")
                        .addProperty("query", text)
                        .addProperty("question_no", questionNo)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .send()

                    // The loader row follows the question and is removed by whichever answer or
                    // failure callback arrives.
                    adapter?.addLoaderItem()

                    viewModel?.askGurujiPost(text)

                    // Scrolls to the last row. With three rows this is position 2, the loader just
                    // added.
                    binding.rcvAll.scrollToPosition(adapter?.itemCount!! - 1)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Shows the speech dialog once RECORD_AUDIO is granted. On denial it logs, and shows the
     * permission dialog only when a token is supplied.
     */
    fun askSpeechPermision(isTextMicClicked: Boolean = false) {
        DexterUtil
            .with(this, Manifest.permission.RECORD_AUDIO)
            .setListener(object : DexterUtil.DexterUtilListener {
                override fun permissionGranted() {
                    EventsManager.setEventName("ask_guruji")
                        .addProperty("status", "mic_permission_granted")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .send()
                    SpeakBottomSheetDialog.newInstance(sourceScreen, sourceSection, series)
                        .show(supportFragmentManager, SpeakBottomSheetDialog.TAG)

                }

                override fun permissionDenied(token: PermissionToken?) {
                    EventsManager.setEventName("ask_guruji")
                        .addProperty("status", "mic_permission_denied")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .send()
                    if (token != null) {

                        showPermissionRequiredDialog("Permission required to access this feature")


                    }
                }

            }).check()

    }

    /**
     * Builds the chat adapter. Its row-tap callback either starts playback of a row's audio or
     * stops whatever is playing.
     */
    fun setChatAdapter() {
        adapter = AskGurujiChatAdapter(this, ArrayList()) {
            // Inline base64 audio is checked first, then audioUrl; a row with neither only logs a
            // load_audio_clicked event.
            val audio = it.audio
            if (audio != null) {

                // A tap while any player exists stops it and does not start the tapped row, even
                // when the tapped row is a different message.
                if (mediaPlayer == null) {

                    EventsManager.setEventName("ask_guruji")
                        .addProperty("status", "play_audio_clicked")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("id", it.messageId)
                        .addProperty("question_no", questionNo)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .send()

                    playMedia(it)
                } else {
                    // If release throws, the reset lines after it are skipped as well.
                    try {
                        try {
                            // stop() throws IllegalStateException in states such as idle or
                            // preparing. Catching it on its own lets release still run.
                            mediaPlayer?.stop()
                        } catch (e: IllegalStateException) {
                        }
                        mediaPlayer?.release()
                        it.loadingAudio = false
                        // Nulls mediaPlayer and clears the flags, so the next tap starts playback
                        // again.
                        setAudioToText(it)
                        binding.wave.visibility = View.GONE
                        binding.progressCont.visibility = View.GONE
                    } catch (e: Exception) {
                    }
                }

            } else if (it.audioUrl != null) {

                if (mediaPlayer == null) {

                    EventsManager.setEventName("ask_guruji")
                        .addProperty("status", "play_audio_clicked")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("question_no", questionNo)
                        .addProperty("id", it.messageId)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .send()

                    playMedia(it)
                } else {
                    // Same stop-then-reset sequence as the base64 branch, for rows that only have
                    // a URL.
                    try {
                        try {
                            mediaPlayer?.stop()
                        } catch (e: IllegalStateException) {
                        }
                        mediaPlayer?.release()
                        it.loadingAudio = false
                        setAudioToText(it)
                        binding.wave.visibility = View.GONE
                        binding.progressCont.visibility = View.GONE
                    } catch (e: Exception) {
                    }
                }

            } else {

                EventsManager.setEventName("ask_guruji")
                    .addProperty("status", "load_audio_clicked")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("question_no", questionNo)
                    .addProperty("id", it.messageId)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .send()

            }
        }

        val layoutManager =
            WrapContentLinearLayoutManager(this)
        // stackFromEnd fills the list from the bottom, as in a chat, so short conversations sit
        // above the input.
        layoutManager.stackFromEnd = true

        binding.rcvAll.layoutManager = layoutManager
        binding.rcvAll.adapter = adapter

    }

    /**
     * Shows the mic hint and ripple; hideHint reverses both.
     */
    fun showHint() {
        binding.hintMicCont.visibility = View.VISIBLE
        binding.ivMicBigRipple.visibility = View.VISIBLE
    }

    fun hideHint() {
        binding.hintMicCont.visibility = View.GONE
        binding.ivMicBigRipple.visibility = View.GONE
    }

    /**
     * Builds the answer row. With audio enabled and a transcription id it requests audio and keeps
     * the loader; otherwise it shows the answer as text right away.
     */
    override fun onAskGurujiApiSuccess(response: AskGurujiAPIResponse) {
        Log.d("loadingAudio", "-----7")
        // Skips all view work once the activity is finishing.
        if (!isFinishing) {

            // The id is read from itemCount before removeLoader runs, so the loader row is still
            // in the list at that moment.
            val chat = AskGurujiChat(
                adapter?.itemCount!!,
                response.queryMessage,
                "incoming",
                Date(),
                false,
                response.audio,
                response.messageId,
                false,
                response.audioUrl,
                !enableAskGurujiAudio,
                response.transcriptionId
            )

            EventsManager.setEventName("ask_guruji")
                .addProperty("status", "text_answer_loaded")
                .addProperty("question_no", questionNo)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("message_id", chat.messageId)
                .addProperty("transcript_id", chat.transcriptionId ?: "id is missing")
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .send()

            // Without a transcription id there is nothing to fetch, so the answer falls back to
            // text even in audio mode.
            if (enableAskGurujiAudio && chat.transcriptionId != null) {

                loadingAudio = true
                chat.loadingAudio = true

                viewModel?.askGurujiGetAudio(chat)

            } else {
                chat.isTextOnly = true

                adapter?.removeLoader()
                loadingAudio = false
                chat.loadingAudio = false
                adapter?.addIncomingItem(chat)

                binding.rcvAll.scrollToPosition(adapter?.itemCount!! - 1)
            }

        }
    }

    /**
     * The question row stays in the list; only the loader goes, and the user sees the server
     * message as a toast.
     */
    override fun onAskGurujiApiFailure(errorCode: Int, message: String) {
        if (!isFinishing) {

            loadingAudio = false

            adapter?.removeLoader()

            try {
                if (enableAskGurujiAudio) {
                    audioLoadingBottomSheetDialog?.dismiss()
                    audioLoadingBottomSheetDialog = null
                }
            } catch (e: Exception) {
            }
            showToast(message, Toast.LENGTH_SHORT)


            EventsManager.setEventName("ask_guruji")
                .addProperty("status", "text_answer_load_failed")
                .addProperty("question_no", questionNo)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .send()

        }
    }

    /**
     * A successful audio fetch ends the retry sequence, so the failure counter resets here.
     */
    override fun onAskGurujigetAudioSuccess(response: AskGurujiChat) {
        if (!isFinishing) {

            audioApiRequestCounter = 0

            adapter?.removeLoader()


            EventsManager.setEventName("ask_guruji")
                .addProperty("status", "audio_answer_loaded")
                .addProperty("question_no", questionNo)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("id", response.messageId)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .send()

            // When a player already exists, the fetched answer is neither added to the list nor
            // played.
            if (mediaPlayer == null) {
                adapter?.addIncomingItem(response)

                binding.rcvAll.scrollToPosition(adapter?.itemCount!! - 1)
                playMedia(response)
            }

            try {
                if (enableAskGurujiAudio) {
                    audioLoadingBottomSheetDialog?.dismiss()
                    audioLoadingBottomSheetDialog = null
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Error code 600 gets delayed retries of the same item; any other code shows the answer
     * without audio at once, along with a toast.
     */
    override fun onAskGurujigetAudioFailure(
        errorCode: Int,
        message: String,
        item: AskGurujiChat
    ) {
        if (!isFinishing) {
            if (errorCode == 600) {
                audioApiRequestCounter++
                EventsManager.setEventName("ask_guruji")
                    .addProperty("status", "audio_answer_load_failed")
                    .addProperty("question_no", questionNo)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("id", item.messageId)
                    .addProperty("request_no", audioApiRequestCounter)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("error_message", message)
                    .send()

                // Retry up to three times, waiting one second longer each time
                if (audioApiRequestCounter <= 3) {
                    // Counter 1 waits 1000 ms, 2 waits 2000 ms and 3 waits 3000 ms, 6 s in total.
                    // The fourth failure makes the counter 4 and falls to the else branch.
                    val delay = (audioApiRequestCounter * 1000).toLong()

                    Handler().postDelayed({
                        retryAudioLoad(item)
                    }, delay)
                } else {

                    // After giving up, the answer row is added without audio and the counter
                    // resets for the next answer.
                    audioApiRequestCounter = 0

                    adapter?.removeLoader()
                    // Leaves loadingAudio true, so handleSpeechAction keeps ignoring questions
                    // until a later playback attempt clears the flag.
                    loadingAudio = true
                    item.loadingAudio = false
                    // Forces the type so the row is drawn as an answer.
                    item.type = "incoming"
                    adapter?.addIncomingItem(item)

                    binding.rcvAll.scrollToPosition(adapter?.itemCount!! - 1)

                    try {
                        if (enableAskGurujiAudio) {
                            audioLoadingBottomSheetDialog?.dismiss()
                            audioLoadingBottomSheetDialog = null
                        }
                    } catch (e: Exception) {
                    }

                }

            } else {

                EventsManager.setEventName("ask_guruji")
                    .addProperty("status", "audio_answer_load_failed")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("question_no", questionNo)
                    .addProperty("id", item.messageId)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .addProperty("error_message", message)
                    .send()

                adapter?.removeLoader()
                // As in the retry branch, loadingAudio stays true after this failure.
                loadingAudio = true

                item.loadingAudio = false
                item.type = "incoming"

                adapter?.addIncomingItem(item)

                binding.rcvAll.scrollToPosition(adapter?.itemCount!! - 1)

                showToast(message, Toast.LENGTH_SHORT)

                try {
                    if (enableAskGurujiAudio) {
                        audioLoadingBottomSheetDialog?.dismiss()
                        audioLoadingBottomSheetDialog = null
                    }
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * Creates a fresh player for the item, preferring inline base64 over the URL, and starts it
     * asynchronously. The listeners below then move the row and the flags through play, error and
     * completion.
     */
    fun playMedia(item: AskGurujiChat) {
        try {
            try {
                Log.d("playMedia", "--2")
                // The field is replaced without releasing an earlier instance; the row-tap and
                // audio-success callers only get here while it is null.
                mediaPlayer = MediaPlayer()

                if (item.audio != null) {
                    // Base64 audio is passed as a data: URI, so no temporary file is written.
                    val url = "data:audio/mp3;base64,${item.audio}"
                    mediaPlayer?.setDataSource(url)
                } else if (item.audioUrl != null) {
                    // Only the URL source gets explicit music-stream attributes.
                    mediaPlayer?.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build()
                    )
                    mediaPlayer?.setDataSource(item.audioUrl)
                }

                // prepareAsync returns at once; playback starts only in the prepared listener. An
                // item with neither audio nor audioUrl has no data source, so this throws
                // IllegalStateException and lands in the third catch.
                mediaPlayer?.prepareAsync()
                mediaPlayer?.setVolume(100f, 100f)
                mediaPlayer?.isLooping = false
            } catch (e: IllegalArgumentException) {
                Log.d("playMedia", "--3")
                showToast("Audio is invalid!", Toast.LENGTH_LONG)
                mediaPlayer?.release()
                // setAudioToText nulls the field, so after any of these catches every
                // mediaPlayer?. listener call below is skipped.
                setAudioToText(item)
            } catch (e: SecurityException) {
                Log.d("playMedia", "--4")
                showToast("Audio is invalid!", Toast.LENGTH_LONG)
                mediaPlayer?.release()
                setAudioToText(item)
            } catch (e: IllegalStateException) {
                Log.d("playMedia", "--5")
                showToast("Audio is invalid!", Toast.LENGTH_LONG)
                mediaPlayer?.release()
                setAudioToText(item)
            } catch (e: IOException) {
                Log.d("playMedia", "--6")
                e.printStackTrace()
                mediaPlayer?.release()
                showToast("Audio is invalid!", Toast.LENGTH_LONG)
                setAudioToText(item)
            }

            // Registered in the same main-thread pass as prepareAsync, before its callbacks can be
            // delivered.
            mediaPlayer?.setOnPreparedListener {
                Log.d("playMedia", "--7")
                it?.start()
                // Playback has begun, so the loading state ends and the playing state starts
                // together.
                playingAudio = true
                loadingAudio = false
                item.loadingAudio = false
                adapter?.updateItemForPlay(item)
                binding.wave.visibility = View.VISIBLE
                binding.progressCont.visibility = View.VISIBLE
                updateBars(true)


                EventsManager.setEventName("ask_guruji")
                    .addProperty("status", "media_play_started")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("question_no", questionNo)
                    .addProperty("id", item.messageId)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .send()
            }

            mediaPlayer?.setOnBufferingUpdateListener { mp, percent -> }

            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer?.setOnErrorListener { mp, what, extra ->
                Log.d("playMedia", "--8")
                mediaPlayer?.stop()
                mediaPlayer?.release()
                binding.wave.visibility = View.GONE
                binding.progressCont.visibility = View.GONE
                setAudioToText(item)
                updateBars(false)


                EventsManager.setEventName("ask_guruji")
                    .addProperty("status", "media_play_error")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("question_no", questionNo)
                    .addProperty("id", item.messageId)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .send()

                return@setOnErrorListener true
            }

            // Stops and releases the player, then nulls the field so the next row tap starts
            // playback instead of stopping.
            mediaPlayer?.setOnCompletionListener {
                Log.d("playMedia", "--9")
                playingAudio = false

                mediaPlayer?.stop()
                mediaPlayer?.release()
                adapter?.updateItemForPause(item)
                binding.wave.visibility = View.GONE
                binding.progressCont.visibility = View.GONE

                mediaPlayer = null

                EventsManager.setEventName("ask_guruji")
                    .addProperty("status", "media_play_completed")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("question_no", questionNo)
                    .addProperty("id", item.messageId)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .send()

                updateBars(false)
            }

        } catch (e: Exception) {
            Log.d("playMedia", "--10")
            e.printStackTrace()
        }

    }

    /**
     * Reads the greeting asset on the io scheduler and calls listener on the main thread, with the
     * text or with the error message.
     */
    fun loadAudioBase64(listener: (String?, String?) -> Unit): Disposable {
        // In RxJava 2 a callable that returns null emits a NullPointerException. A missing or
        // empty asset therefore reaches the error branch, which passes null audio to the listener.
        return Single.fromCallable {
            loadAudioBase64Text()
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { b64 -> listener.invoke(b64, null) },
                { t -> listener.invoke(null, t.message) })
    }

    // Reads the bundled base64 greeting audio from assets; null when missing or empty
    private fun loadAudioBase64Text(): String? {
        // readText loads the whole file into memory.
        val result = StringBuilder()

        try {
            val reader = BufferedReader(InputStreamReader(assets.open("askGurujiAudio.txt")))
            result.append(reader.readText())
            reader.close()
        } catch (e: IOException) {
        }

        // An unreadable file leaves the builder empty, the same as an empty file, and both give
        // null.
        return if (result.isEmpty()) null else result.toString()
    }

    /**
     * true starts a 60,000 ms timer (100 × 600) that feeds a random level every 100 ms, about 600
     * updates; false cancels it and ends the bar display.
     */
    fun updateBars(shouldAnimate: Boolean) {
        if (shouldAnimate) {
            // The timer ends after 60 s even if the audio is still playing; onFinish then ends the
            // bar display.
            barAnimateTimer = object: CountDownTimer(100 * 600L, 100L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Each tick feeds a level between 1 and 10.
                    binding.progress.onRmsChangedV1(randFloat(1f, 10f))
                }

                override fun onFinish() {
                    barAnimateTimer?.cancel()
                    barAnimateTimer = null
                    binding.progress.onEndOfSpeech()
                }

            }.start()
        } else {
            barAnimateTimer?.cancel()
            barAnimateTimer = null
            binding.progress.onEndOfSpeech()
        }
    }

    /**
     * Gives a value in [min, max). With min 1, max 10 and nextFloat 0.5 it returns 1 + 0.5 × 9 =
     * 5.5.
     */
    fun randFloat(min: Float, max: Float): Float {
        return min + (Random().nextFloat() * (max - min))
    }

    /**
     * Resets the player reference and flags and redraws the row as paused. It does not release the
     * player; callers release before calling it.
     */
    fun setAudioToText(item: AskGurujiChat) {
        mediaPlayer = null
        playingAudio = false
        loadingAudio = false
        item.loadingAudio = false
        adapter?.updateItemForPause(item)
    }

    override fun onPause() {
        super.onPause()
        try {
            // A player that is still preparing reports isPlaying false, so it is not paused here.
            if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                mediaSoundPaused = true
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (mediaSoundPaused) {
                mediaSoundPaused = false
                // Resumes the player paused by onPause, if the field still refers to it.
                mediaPlayer?.start()
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        barAnimateTimer?.cancel()
        barAnimateTimer = null
        // All three calls share one try, so a throw from shutdown or stop skips the steps after
        // it.
        try {
            Speech.getInstance().shutdown()
            mediaPlayer?.stop()
            mediaPlayer?.release()
        } catch (e: Exception) {
        }
    }

    companion object {
        val TAG: String = AskGurujiActivity::class.java.simpleName

        /**
         * Builds the launch intent with the extra keys that onCreate reads. The series is added
         * only when non-null, so hasExtra("series") is false otherwise.
         */
        fun newInstance(context: Context, sourceScreen: String, sourceSection: String, series: Series? = null): Intent {
            val intent = Intent(context, AskGurujiActivity::class.java)
            intent.putExtra("source_screen", sourceScreen)
            intent.putExtra("source_section", sourceSection)
            series?.let {
                intent.putExtra("series", it)
            }
            return intent
        }
    }

}
