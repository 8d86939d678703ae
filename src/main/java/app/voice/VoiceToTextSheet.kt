/*
 * Shows a bottom sheet that records one spoken phrase with Android's SpeechRecognizer, shows the
 * live transcription in the title and, after a final result, sends it as a chat message and
 * closes. onViewCreated binds and styles the views and builds the recognizer intent. If
 * RECORD_AUDIO is granted, it also starts listening and installs a listener whose callbacks switch
 * the UI between listening, error with tap-to-retry, and success. The local transcript and
 * impression flag are shared by those callbacks. onDismiss destroys the recognizer and clears
 * pending handler posts, which cancels a send that has not run yet.
 */
package app.voice

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.atom.ripplePulse.RippleBackground
import app.snippet2.dimenToPx
import app.log.LoggerHolder
import app.theme3.ThemeUtils.getColorSafe
import app.alert.data.ColorToken
import app.snippet2.resolveColorToken
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Arguments come through the constructor rather than a Bundle; a non-null modal.suggestion
 * replaces the default hint text.
 */
class VoiceToTextSheet(val modal: ModalArgs) : BottomSheetDialogFragment() {

    /**
     * A null suggestion falls back to R.string.mic_suggestion in onViewCreated.
     */
    class ModalArgs(val suggestion: String?) : java.io.Serializable

    /**
     * Marker type held weakly by activityRef; the delayed send casts the referenced object to
     * ChatSDKMainActivity.
     */
    interface ChatHost

    var tryAgain: ZTextView? = null
    var title: ZTextView? = null
    var suggestion: ZTextView? = null
    var mic: ZIconFontTextView? = null
    var crossButton: ZIconFontTextView? = null
    var rippleRing: RippleBackground? = null
    var micCircle: ZCircularImageView? = null
    /**
     * Created in onViewCreated only while the activity is alive, and set back to null in
     * onDismiss, so later retry taps through recognizer?.startListening do nothing.
     */
    var recognizer: SpeechRecognizer? = null
    var crossButtonContainer: FrameLayout? = null
    /**
     * Read only by the delayed send after a result; if it is null or its referent was collected,
     * no message is sent, but the sheet still dismisses.
     */
    var activityRef: WeakReference<ChatHost>? = null
    var dataContainer: ConstraintLayout? = null
    /**
     * Main-looper handler that runs the 500 ms delayed send; onDismiss removes every pending post
     * from it.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // destroy is called only when recognition is available on this device; any exception is
        // reported rather than rethrown, and the finally block still clears the field.
        try {
            context?.let {
                if (SpeechRecognizer.isRecognitionAvailable(it)) {
                    recognizer?.destroy()
                }
            }
        } catch (e: Exception) {
            LoggerHolder.logger?.reportError(e)
        } finally {
            recognizer = null
        }
        // Dismissing within 500 ms of a final result, for example with the cross button, drops the
        // pending send, so no message goes out.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        resources.getDimensionPixelOffset(R.dimen.sushi_rating_tag_large_minwidth)
        return View.inflate(
            ContextThemeWrapper(activity, R.style.AppTheme),
            R.layout.bottom_sheet_voice_to_text,
            container
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        dataContainer = view.findViewById(R.id.dataContainer)
        mic = view.findViewById(R.id.mic)
        micCircle = view.findViewById(R.id.mic_circle)
        rippleRing = view.findViewById(R.id.ripple_ring)
        suggestion = view.findViewById(R.id.suggestion)
        title = view.findViewById(com.razorpay.R.id.title)
        tryAgain = view.findViewById(R.id.try_again)

        title?.text = getString(R.string.voice_listening)
        suggestion?.text = modal.suggestion ?: getString(R.string.mic_suggestion)

        // One dismissal action is shared by the cross icon and its larger container, so a tap on
        // either goes through dismissSafely.
        val clickAction = { dismissSafely(this) }

        // The Material sheet frame is made transparent so that only dataContainer's primary
        // background and padding show.
        val container: FrameLayout? =
            dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        container?.let {
            it.setBackgroundColor(getColorSafe(it.context, R.color.color_transparent))
        }
        dataContainer?.let {
            it.setBackgroundColor(
                it.context.resolveColorToken(ColorToken.COLOR_BACKGROUND_PRIMARY)
            )
        }
        val basePadding = dimenToPx(R.dimen.sushi_spacing_base)
        dataContainer?.setPadding(basePadding, basePadding, basePadding, basePadding)

        crossButtonContainer?.setVisibility(View.VISIBLE)
        crossButton?.setVisibility(View.VISIBLE)

        crossButton?.setContentDescription("exit")

        crossButton?.setOnClickListener { clickAction() }
        crossButtonContainer?.setOnClickListener { clickAction() }

        // Recognizer setup runs only for a present, live activity; otherwise the chain yields null
        // and the trailing elvis dismisses the sheet at once.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.also { activity ->
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            }

            recognizer = SpeechRecognizer.createSpeechRecognizer(activity)

            // The final transcript, written only in onResults and read by onError and the
            // analytics events; it stays empty until a result with at least one hypothesis
            // arrives.
            var text = ""
            var impressionSent = false


            // Listening starts only when RECORD_AUDIO is granted and no layout pass is running;
            // otherwise nothing is started and the sheet keeps its initial listening title.
            context?.takeIf {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
            }?.takeUnless { isInLayout }?.also {

                recognizer?.startListening(intent)

                recognizer?.setRecognitionListener(object : RecognitionListener {
                    // Each callback arrives asynchronously, so each one rechecks that the activity
                    // is still alive before touching views.
                    override fun onBeginningOfSpeech() {
                        (activity.takeIf { !it.isFinishing && !it.isDestroyed })?.let {
                            // Show the ripple rings and start the pulse once
                            rippleRing?.startRippleAnimation()
                        }
                    }

                    override fun onBufferReceived(buffer: ByteArray) {
                    }

                    override fun onEndOfSpeech() {}

                    override fun onError(error: Int) {
                        (activity.takeIf { !it.isFinishing && !it.isDestroyed })?.let {
                            // Before any transcript exists, every error shows the error state;
                            // after one exists, only code 3 does, so other late errors cannot
                            // replace the success UI during the 500 ms wait.
                            if (!text.isNullOrEmpty() && error != 3) {
                                return
                            }

                            suggestion?.setVisibility(View.VISIBLE)

                            rippleRing?.stopRippleAnimation()

                            title?.let {
                                it.setTextColor(
                                    getColorSafe(it.context, R.color.sushi_grey_900)
                                )
                                it.text = getString(R.string.mic_error)
                            }
                            tryAgain?.setVisibility(View.VISIBLE)
                            // The retry tap restarts the same intent on the same listener;
                            // onReadyForSpeech then restores the listening UI and removes this
                            // retry handler.
                            micCircle?.setOnClickListener { recognizer?.startListening(intent) }
                        }
                    }

                    override fun onEvent(eventType: Int, params: Bundle?) {}

                    override fun onPartialResults(partialResults: Bundle?) {
                        (activity.takeIf { !it.isFinishing && !it.isDestroyed })?.let {
                            val results = partialResults?.getStringArrayList(
                                SpeechRecognizer.RESULTS_RECOGNITION
                            )
                            // Only the top-ranked hypothesis is shown; a missing or empty list
                            // leaves the previous title text in place.
                            if (results != null && results.size > 0) {
                                title?.text = results[0] ?: ""
                            }
                        }
                    }

                    override fun onReadyForSpeech(params: Bundle?) {
                        (activity.takeIf { !it.isFinishing && !it.isDestroyed })?.let {
                            // MicImpression is logged only once per sheet, even across retries; on
                            // the first session the transcript field is still empty here.
                            if (!impressionSent) {
                                LoggerHolder.logger?.logJevent(
                                    "MicImpression",
                                    listOf(source.orEmpty(), Locale.getDefault().language, text)
                                )
                                impressionSent = true
                            }

                            suggestion?.setVisibility(View.GONE)
                            tryAgain?.setVisibility(View.GONE)

                            title?.apply {
                                setText(getString(R.string.voice_listening))
                                setTextColor(
                                    getColorSafe(this.context, R.color.sushi_grey_500)
                                )
                                setTextViewType(36)
                            }

                            // Replacing the retry handler with a no-op stops taps from restarting
                            // a session that is already listening.
                            micCircle?.setOnClickListener { } // Disable previous retry listener
                        }
                    }

                    override fun onResults(results: Bundle?) {
                        (activity.takeIf { !it.isFinishing && !it.isDestroyed })?.let {
                            rippleRing?.stopRippleAnimation()

                            mic?.setText(R.string.icon_font_ok)

                            micCircle?.setBackgroundColor(
                                getColorSafe(context, R.color.sushi_green_500)
                            )

                            val transcriptions = results?.getStringArrayList(
                                SpeechRecognizer.RESULTS_RECOGNITION
                            )
                            // With no hypotheses, the success icon and green circle still show,
                            // but nothing is sent and the sheet stays open.
                            if (transcriptions != null && transcriptions.size > 0) {
                                text = transcriptions[0]
                                title?.apply {
                                    setText(text)
                                    setTextViewType(44)
                                    setTextColor(
                                        getColorSafe(this.context, R.color.sushi_grey_900)
                                    )
                                }
                                recognizer?.stopListening()

                                LoggerHolder.logger?.logJevent(
                                    "MicTapped",
                                    listOf(source.orEmpty(), Locale.getDefault().language, text)
                                )

                                // Posting with a 500 ms delay keeps the final transcript visible
                                // in the success state before the message is sent and the sheet
                                // closes.
                                handler.postDelayed({
                                    val weakActivity = activityRef?.get()

                                    weakActivity?.let {
                                        // The message is sent only if the host activity is still
                                        // alive and returns a main chat fragment.
                                        val chatActivity = it as ChatSDKMainActivity

                                        chatActivity.let {
                                            if (!it.isFinishing && !it.isDestroyed) {
                                                it.getChatMainFragment()?.let {
                                                    it.sendCustomMessage(text, null, null, null)
                                                }
                                            }
                                        }
                                    }
                                    // Runs whether or not the message was sent, so the sheet
                                    // always closes after a non-empty result unless it was
                                    // dismissed first.
                                    dismissSafely(this@VoiceToTextSheet)
                                }, 500)
                            }
                        }
                    }

                    override fun onRmsChanged(rmsdB: Float) {
                    }
                })
            }
        } ?: dismissSafely(this)
    }

    /**
     * Commits its own add transaction with commitAllowingStateLoss, so showing the sheet after
     * state has been saved does not throw an IllegalStateException.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@VoiceToTextSheet, tag)
            commitAllowingStateLoss()
        }
    }

    companion object {

        /**
         * Shared by every instance and sent as the first value of both analytics events; null is
         * logged as an empty string.
         */
        var source: String? = null

        /**
         * Dismisses with state loss allowed, and only while the sheet's activity is present and
         * neither finishing nor destroyed; otherwise the call does nothing.
         */
        fun dismissSafely(sheet: VoiceToTextSheet) {
            sheet.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.also {
                sheet.dismissAllowingStateLoss()
            }
        }
    }
}
