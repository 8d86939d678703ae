/*
 * Shows a bottom sheet where the user records a voice message, plays it back, and hands the result
 * to a listener. newInstance packs the arguments, onCreate reads them, and onViewCreated binds the
 * views. onViewCreated also builds a RecordingViewModel over a VoiceRecorder and an
 * AudioPlayerViewModel, then observes their LiveData to drive the record timer, seek bar, loading
 * spinner and play time. When a recorded file arrives, the submit button appears and the player
 * prepares that file. The close button, back and submit all end in Listener.onSubmit, and only
 * submit passes recording data and the quick reply pill id.
 */
package com.zomato.chatsdk.activities

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.ViewModelProvider
import app.theme.AppHelper
import audio.player.AudioPlayerViewModel
import audio.player.PlayerControls
import symelix.TextData
import app.api.ChatApi
import app.chat.model5.MediaMetaData
import app.chat.model5.ReplyData
import app.chat.ui2.BackPressHandler
import app.chat.ui2.LifecycleBottomSheetFragment
import app.chat.ui2.RecordingViewModel
import app.chat.ui2.VoiceRecorder
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.theme3.ThemeUtils
import com.razorpay.R as RazorpayR
import com.elsator.android.R
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import app.resources.AppGlobals
import app.network.model.inflateThemed
import java.io.Serializable
import java.lang.ref.WeakReference
import livedata.LiveDataUtils
import app.chatsdk.permissions.PermissionUtils
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import app.analytics3.Analytics
import app.snippet2.ThemeColors
import app.snippet2.resolveColorOrNull
import app.snippet2.setCircleBackground
import app.snippet2.setCornerRadius
import app.snippet2.setLabel
import app.snippet2.setRoundedBackgroundColor

class AudioBottomSheetFragment : LifecycleBottomSheetFragment(), BackPressHandler {
    /**
     * Set in onAttach. If neither the parent fragment nor the host implements Listener it stays
     * null, and close, back and submit then do nothing.
     */
    var listener: Listener? = null

    var submitButton: ZButton? = null
    private var closeButton: ZIconFontTextView? = null
    var exampleText: ZTextView? = null

    var recordLayout: ConstraintLayout? = null
    var micIcon: ZIconFontTextView? = null
    var helpText: ZTextView? = null
    var recordLength: ZTextView? = null

    private var subtitle: ZTextView? = null
    private var title: ZTextView? = null
    private var innerConstraintLayout: ConstraintLayout? = null

    /**
     * Created in onViewCreated and null before it, which is why every use goes through a safe
     * call.
     */
    var viewModel: RecordingViewModel? = null

    var data: FragmentData? = null
    var replyData: ReplyData? = null
    /**
     * Stays empty unless the INITIAL_INPUT_TEXT argument is present, and is passed back unchanged
     * on every onSubmit call.
     */
    var initialInputText: String = ""
    /**
     * Typed as PlayerControls, but every call casts it to AudioPlayerViewModel. It is also
     * registered as the seek bar's change listener.
     */
    var playerViewModel: PlayerControls? = null
    var playerSeekBar: SeekBar? = null
    var playButton: ZIconFontTextView? = null
    var playerRoot: ConstraintLayout? = null
    private var deleteButton: ZIconFontTextView? = null
    var progressBar: ProgressBar? = null
    var playingTime: ZTextView? = null
    var stopButton: ZIconFontTextView? = null
    var startText: ZTextView? = null
    var stopIcon: ZIconFontTextView? = null

    /**
     * One callback for every way the sheet ends. A null submitData means the sheet closed without
     * sending a recording.
     */
    interface Listener {
        fun onSubmit(
            submitData: SubmitData?,
            initialInputText: String?,
            quickReplyReplyData: ReplyData?,
            quickReplyPillId: Int?,
        )
    }

    /**
     * Built by RecordingViewModel.getSubmitData when submit is tapped, and handed to the listener
     * as is.
     */
    data class SubmitData(
        val parentMessageId: String?,
        val mediaUri: String,
        val metaData: MediaMetaData,
    ) : Serializable {
        override fun toString(): String =
            "AudioBottomSheetFragmentSubmitData(parentMessageId=$parentMessageId, mediaUri=$mediaUri, metaData=$metaData)"
    }

    /**
     * Every field is nullable. A null or false shouldEnableOneTapRecord selects press-and-hold
     * recording, and a null label field is passed straight to LabelSpec.from.
     */
    data class FragmentData(
        val titleData: RichTextData?,
        val shouldEnableOneTapRecord: Boolean?,
        val subtitleData: RichTextData?,
        val exampleTextData: RichTextData?,
        val buttonData: TextData?,
        val recordContainerColorConfig: RecordContainerColorConfig?,
    ) : Serializable {
        override fun toString(): String =
            "AudioBottomSheetFragmentData(parentMessageId=null, titleData=$titleData, shouldEnableOneTapRecord=" +
                "$shouldEnableOneTapRecord, subtitleData=$subtitleData, exampleTextData=$exampleTextData, buttonData=" +
                "$buttonData, recordContainerColorConfig=$recordContainerColorConfig)"
    }

    /**
     * Optional colour overrides for the record container. If bgColor can't be resolved, the theme
     * colour is used; if textColor or iconsColor can't be resolved, those views keep their layout
     * colours.
     */
    data class RecordContainerColorConfig(
        val bgColor: ColorData?,
        val textColor: ColorData?,
        val iconsColor: ColorData?,
    ) : Serializable

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The parent fragment is checked first. If a parent exists but doesn't implement Listener,
        // the host context is not tried and listener becomes null.
        listener = (parentFragment ?: context) as? Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called here and not in
        // onViewCreated.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetEditTextDialogTheme)

        // These keys must match the ones written in newInstance. A missing value or a value of the
        // wrong type leaves the field null.
        data = arguments?.getSerializable("DATA") as? FragmentData
        replyData = arguments?.getSerializable("REPLY_DATA") as? ReplyData
        // A missing argument keeps the empty default instead of setting null.
        initialInputText = arguments?.getString("INITIAL_INPUT_TEXT") ?: initialInputText
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val themedInflater =
            inflateThemed(inflater)
        // attachToRoot is false because the dialog attaches the returned view itself.
        return themedInflater.inflate(
            R.layout.fragment_audio_input_bottom_sheet,
            container,
            false,
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // For request code 1, anything other than exactly one granted result counts as a denial.
        // That includes an empty array from a cancelled request: size 0 differs from 1, so the
        // branch runs.
        if (requestCode == 1 &&
            (grantResults.size != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
        ) {
            PermissionUtils.markPermissionRequested(
                context,
                Manifest.permission.RECORD_AUDIO,
            )
            Analytics.trackEvent("AUDIO_PERMISSION_DENIED")
        }
        // The superclass is called for every request code, whether or not it was a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(
        view: View,
        saved: Bundle?,
    ) {
        super.onViewCreated(view, saved)

        submitButton = view.findViewById(R.id.audioSubmitButton)
        closeButton = view.findViewById(R.id.closeButton)
        exampleText = view.findViewById(R.id.exampleText)
        recordLayout = view.findViewById(R.id.recordLayout)
        micIcon = view.findViewById(R.id.recordLayout_mic_icon)
        helpText = view.findViewById(R.id.record_help_text)
        stopIcon = view.findViewById(R.id.recordLayout_stop_icon)
        recordLength = view.findViewById(R.id.record_length)
        subtitle = view.findViewById(R.id.subtitle)
        // The title id comes from the Razorpay resource class, while the other ids come from the
        // app's R.
        title = view.findViewById(RazorpayR.id.title)
        innerConstraintLayout = view.findViewById(R.id.innerConstraintLayout)

        playerSeekBar = view.findViewById(R.id.audio_player_seekbar)
        playButton = view.findViewById(R.id.audio_player_play_button)
        playerRoot = view.findViewById(R.id.layout_audio_player_root)
        deleteButton = view.findViewById(R.id.audio_player_delete_button)
        stopButton = view.findViewById(R.id.audio_player_stop_button)
        startText = view.findViewById(R.id.recordLayout_start_text)
        progressBar = view.findViewById(R.id.play_progress_bar)
        playingTime = view.findViewById(R.id.audio_player_playing_time)

        // A factory is needed because RecordingViewModel takes a VoiceRecorder, which is built
        // over the ChatApi service. Both view models are scoped to this fragment's
        // ViewModelProvider.
        val recordingViewModelFactory =
            RecordingViewModel.RecordingViewModelFactory(
                VoiceRecorder(
                    RetrofitHelper.createService(ChatApi::class.java, "CHAT"),
                ),
            )
        viewModel =
            ViewModelProvider(
                this,
                recordingViewModelFactory,
            ).get(RecordingViewModel::class.java)
        playerViewModel =
            ViewModelProvider(this, AudioPlayerViewModel.Factory(unregister = false))
                .get(AudioPlayerViewModel::class.java)

        (playerViewModel as AudioPlayerViewModel?)?.position?.let { liveData ->
            LiveDataUtils.observe(liveData, this) { positionInt ->
                playerSeekBar?.progress = positionInt
            }
        }
        // Each emitted file makes submit visible, refreshes the record layout and prepares the
        // player with that file. Position, seek events and progressSeconds are three separate
        // sources that all write to the same seek bar progress.
        viewModel?.recordedFile?.let { liveData ->
            LiveDataUtils.observe(liveData, this) { safeFile ->
                submitButton?.visibility = View.VISIBLE
                updateRecordLayout()
                (playerViewModel as AudioPlayerViewModel?)?.prepare(safeFile, false)
            }
        }
        (playerViewModel as AudioPlayerViewModel?)?.seekEvents?.let { liveData ->
            LiveDataUtils.observe(liveData, this) { seekEvent ->
                (seekEvent as? Int)?.let { playerSeekBar?.progress = it }
            }
        }
        (playerViewModel as AudioPlayerViewModel?)?.analyticsEvent?.let { liveData ->
            LiveDataUtils.observe(liveData, this) { event ->
                val params =
                    hashMapOf<String?, Any?>(
                        "type" to "chat",
                        "page_name" to "chat_screen",
                        "event_type" to "internal_state_new",
                        "state_name" to event.first,
                        "flow_name" to "audio_player_flow",
                    )
                // Player analytics: the first element of each event pair becomes state_name, and
                // the other parameters are fixed.
                Analytics.logEvent("AUDIO_STATE_NEW", params)
            }
        }

        viewModel?.errorMessage?.let { liveData ->
            LiveDataUtils.observe(liveData, this) {
                // The error pair carries an event name and its parameters. The parameters are
                // copied into a HashMap before logging.
                Analytics.logEvent(it.first, HashMap<String?, Any?>(it.second))
            }
        }

        viewModel?.elapsedSeconds?.let { liveData ->
            LiveDataUtils.observe(liveData, this) {
                // The elapsed time arrives already formatted as text and is shown without
                // conversion.
                recordLength?.text = it
            }
        }

        // The emitted state value is ignored, and the layout is recomputed from the fragment's
        // fields instead.
        viewModel?.recordingState?.let { liveData ->
            LiveDataUtils.observe(liveData, this) { _ ->
                updateRecordLayout()
            }
        }
        (playerViewModel as AudioPlayerViewModel?)?.playbackState?.let { liveData ->
            LiveDataUtils.observe(liveData, this) { isLoading ->
                progressBar?.visibility = if (isLoading == 99) View.VISIBLE else View.GONE
                // Playback state 99 shows the spinner and hides the play button; any other value
                // does the reverse.
                playButton?.visibility = if (isLoading == 99) View.GONE else View.VISIBLE
            }
        }
        (playerViewModel as AudioPlayerViewModel?)?.progressSeconds?.let { liveData ->
            LiveDataUtils.observe(liveData, this) { seconds ->
                playerSeekBar?.progress = seconds
            }
        }
        (playerViewModel as AudioPlayerViewModel?)?.timeText?.let { liveData ->
            LiveDataUtils.observe(liveData, this) { text ->
                playingTime?.text = text
            }
        }

        // Falls back to a 12px radius when there is no context to read the dimension from.
        setCornerRadius(
            innerConstraintLayout,
            context?.resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_base)?.toFloat() ?: 12f,
        )
        closeButton.setCircleBackground(
            androidx.core.content.ContextCompat.getColor(
                requireContext(),
                R.color.sushi_grey_400,
            ),
            null,
            null,
        )
        closeButton?.setOnClickListener {
            // Closing sends no recording but keeps replyData. The expression replyData ?: null has
            // the same value as replyData.
            listener?.onSubmit(
                submitData = null,
                initialInputText = initialInputText,
                quickReplyReplyData = replyData ?: null,
                quickReplyPillId = null,
            )
        }

        // Null label data from FragmentData is passed straight through. Each label uses the
        // primary text colour attribute, with a grey resource as its fallback.
        title.setLabel(
            LabelSpec.from(
                37,
                data?.titleData,
                textColorAttr = R.attr.color_text_primary,
                textColorRes = R.color.sushi_grey_800,
            ),
        )
        subtitle.setLabel(
            LabelSpec.from(
                13,
                data?.subtitleData,
                textColorAttr = R.attr.color_text_primary,
                textColorRes = R.color.sushi_grey_500,
            ),
        )
        exampleText.setLabel(
            LabelSpec.from(
                11,
                data?.exampleTextData,
                textColorAttr = R.attr.color_text_primary,
                textColorRes = R.color.sushi_grey_500,
            ),
        )
        // apply changes the TextData held inside data, filling only fields that are null. For
        // example, type null becomes "solid", while an existing type is kept. If buttonData is
        // null, bindData receives null.
        submitButton?.bindData(
            data?.buttonData?.apply {
                type = type ?: "solid"
                size = size ?: "large"
                bgColor = bgColor ?: AppHelper.chatSdkTheme
            },
        )
        submitButton?.setOnClickListener {
            // getSubmitData is read at tap time, so it reflects the latest recording.
            // Bundle.getInt returns 0 for a missing key, so when newInstance got a null pill id
            // this passes 0; it passes null only when arguments itself is null.
            listener?.onSubmit(
                initialInputText = initialInputText,
                submitData = viewModel?.getSubmitData(),
                quickReplyReplyData = replyData ?: null,
                quickReplyPillId = arguments?.getInt("QUICK_REPLY_PILL_ID") ?: null,
            )
        }
        // Hidden until the recordedFile observer shows it, and hidden again by delete.
        submitButton?.visibility = View.GONE
        recordLayout?.let { layout ->
            setRoundedBackgroundColor(
                context?.let {
                    // Uses the configured background colour if it resolves. Otherwise, or when
                    // there is no context, the theme colour is used.
                    resolveColorOrNull(it, data?.recordContainerColorConfig?.bgColor)
                        ?: AppHelper.getThemeColor(context)
                } ?: AppHelper.getThemeColor(context),
                AppGlobals.getDimensionOffset(R.dimen.dimen_10).toFloat(),
                layout,
            )
        }
        // Each override is applied only when its ColorData resolves to a colour.
        context?.let { ctx ->
            resolveColorOrNull(ctx, data?.recordContainerColorConfig?.textColor)?.let {
                startText?.setTextColor(it)
                recordLength?.setTextColor(it)
                helpText?.setTextColor(it)
            }

            resolveColorOrNull(ctx, data?.recordContainerColorConfig?.iconsColor)?.let {
                micIcon?.setTextColor(it)
                stopIcon?.setTextColor(it)
            }
        }

        // One-tap mode: each tap on the record area goes to onMicClicked, and the help text shows
        // the stop string.
        if (data?.shouldEnableOneTapRecord == true) {
            helpText?.text = getString(R.string.chat_sdk_stop)
            recordLayout?.setOnClickListener {
                viewModel?.onMicClicked()
            }
        } else {
            recordLayout?.setOnTouchListener { _, event ->
                when (event.action) {
                    // Stylus and mouse button press and release are handled the same as touch down
                    // and up.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_BUTTON_RELEASE -> {
                        viewModel?.onReleased()
                    }

                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_BUTTON_PRESS -> {
                        viewModel?.onPressed()
                    }
                }
                // Returning true consumes the event, so the release after a press still reaches
                // this listener.
                true
            }
        }

        // The playback area always gets a fixed light grey rounded background, no matter what the
        // config says.
        playerRoot?.let { layout ->
            setRoundedBackgroundColor(
                ThemeUtils.getColorSafe(context, R.color.sushi_grey_100),
                AppGlobals.getDimensionOffset(R.dimen.dimen_10).toFloat(),
                layout,
            )
        }
        // Play and pause are a single toggle on the player model.
        playButton?.setOnClickListener {
            (playerViewModel as AudioPlayerViewModel?)?.togglePlayback()
        }
        // The player is reset before the recording state is reset. The file is cleared before the
        // layout refresh, so the layout is rebuilt without a recording.
        deleteButton?.setOnClickListener {
            (playerViewModel as AudioPlayerViewModel?)?.reset()
            viewModel?.resetState()
            submitButton?.visibility = View.GONE
            viewModel?.recordedFile?.value = null
            updateRecordLayout()
        }
        // Seek bar drags are reported to the player model.
        playerSeekBar?.setOnSeekBarChangeListener(playerViewModel)
        // Accent color for the player controls, falling back to the base blue token.
        val typedColor =
            WeakReference(context).get()?.let { ctx ->
                AppHelper.resolveColor(ctx, AppHelper.chatSdkTheme)
                    ?: ThemeColors.resolveColor(ctx, ColorToken.COLOR_BASE_BLUE_500)
            }

        // If neither the chat theme nor the blue token resolves, all player controls keep their
        // layout colours.
        if (typedColor != null) {
            playButton?.setTextColor(typedColor)
            stopButton?.setTextColor(typedColor)
            // SRC_ATOP tints only the drawable's opaque pixels, so the spinner and seek bar keep
            // their shapes.
            progressBar?.indeterminateDrawable?.colorFilter =
                BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(typedColor, BlendModeCompat.SRC_ATOP)
            playerSeekBar?.progressDrawable?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    typedColor,
                    BlendModeCompat.SRC_ATOP,
                )
            playerSeekBar?.thumb?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    typedColor,
                    BlendModeCompat.SRC_ATOP,
                )
            playingTime?.setTextColor(typedColor)
            deleteButton?.setTextColor(typedColor)
        }
        // Runs once at setup so the layout matches the mode before any state or file is emitted.
        updateRecordLayout()
    }

    override fun handleBack() {
        // Back behaves like close except that replyData is not passed on.
        listener?.onSubmit(null, initialInputText, null, null)
    }

    /**
     * One-tap mode only makes the start text visible and never hides it. Otherwise the mic's start
     * edge is pinned to the container's start with zero margin. The set is cloned from the layout
     * first so the other constraints are kept.
     */
    fun updateRecordLayout() {
        if (data?.shouldEnableOneTapRecord == true) {
            startText?.visibility = View.VISIBLE
        } else {
            val mic = micIcon
            val layout = recordLayout
            if (mic != null && layout != null) {
                val set = ConstraintSet()
                set.clone(layout)
                set.connect(mic.id, ConstraintSet.START, layout.id, ConstraintSet.START, 0)
                set.applyTo(layout)
            }
        }
    }

    /**
     * wide true gives the mic bias 0, clears its end constraint and makes the container
     * MATCH_PARENT. wide false gives bias 0.5, reconnects the mic's end to the container's end and
     * makes the container WRAP_CONTENT.
     */
    fun updateMicLayout(wide: Boolean) {
        val set = ConstraintSet()
        set.clone(recordLayout)
        set.setHorizontalBias(R.id.recordLayout_mic_icon, if (wide) 0f else 0.5f)
        if (wide) {
            set.clear(R.id.recordLayout_mic_icon, ConstraintSet.END)
        } else {
            micIcon?.let {
                recordLayout?.let { layout ->
                    set.connect(
                        it.id,
                        ConstraintSet.END,
                        layout.id,
                        ConstraintSet.END,
                        0,
                    )
                }
            }
        }
        // The constraints are applied before the width change, and the layout params are then
        // reassigned so the new width takes effect.
        set.applyTo(recordLayout)

        recordLayout?.let { clayout ->
            val lp = clayout.layoutParams
            lp.width = if (wide) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            clayout.layoutParams = lp
        }
    }

    companion object {
        /**
         * Arguments go into a Bundle so they can be read back in onCreate.
         */
        fun newInstance(
            inputData: FragmentData,
            initialInputText: String,
            quickReplyReplyData: ReplyData?,
            quickReplyPillId: Int?,
        ) = AudioBottomSheetFragment().apply {
            val args = Bundle()
            args.putSerializable("DATA", inputData)
            args.putSerializable("REPLY_DATA", quickReplyReplyData)
            args.putString("INITIAL_INPUT_TEXT", initialInputText)
            // The pill id is stored only when it is non-null.
            quickReplyPillId?.let { args.putInt("QUICK_REPLY_PILL_ID", it) }
            arguments = args
            // The dialog can't be cancelled by a tap outside or a back press, which leaves the
            // listener calls as the sheet's exits.
            isCancelable = false
        }
    }
}
