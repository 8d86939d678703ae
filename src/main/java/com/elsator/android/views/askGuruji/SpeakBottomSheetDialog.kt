/*
 * Records a spoken question through the shared Speech instance, shows the live transcription in a
 * bottom sheet, and hands the final text to the rest of the app by publishing SPEECH_REC_DONE on
 * RxBus. newInstance packs the source screen, section and optional series into arguments, and
 * onActivityCreated reads them back, starts listening and wires the submit and close buttons.
 * onCreateView must run before onActivityCreated because it creates the binding that every other
 * method touches. isRecordingEmpty, set only when a speech result arrives, decides whether the
 * submit button restarts listening or submits the text. Each step also sends an "ask_guruji"
 * analytics event tagged with the source and series fields.
 */
package com.elsator.android.views.askGuruji

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.BsDialogSpeakBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.speech.GoogleVoiceTypingDisabledException
import com.elsator.android.speech.Speech
import com.elsator.android.speech.SpeechDelegate
import com.elsator.android.speech.SpeechRecognitionNotAvailable
import com.elsator.android.views.base.BottomSheetBaseFragment

class SpeakBottomSheetDialog : BottomSheetBaseFragment() {

    private lateinit var binding: BsDialogSpeakBinding

    /**
     * Becomes true when a result leaves the text view blank and false after a non-blank one; the
     * submit click reads it to choose between listening again and submitting.
     */
    private var isRecordingEmpty: Boolean = false

    /**
     * These three are filled from the arguments and are only ever attached to analytics events
     * here.
     */
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var series: Series? = null

    companion object {
        val TAG = "SpeakBottomSheetDialog"
        /**
         * The series key is written only when series is non-null, so the containsKey check in
         * onActivityCreated then leaves the field null.
         */
        fun newInstance(
            sourceScreen: String, sourceSection: String, series: Series?=null
        ): SpeakBottomSheetDialog {
            val fragment = SpeakBottomSheetDialog()
            val bundle = Bundle()
            bundle.putString("source_screen", sourceScreen)
            bundle.putString("source_section", sourceSection)
            if (series!=null) bundle.putParcelable("series", series)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The containsKey checks keep a field's current value when its key is absent, as happens
        // for series whenever newInstance got null.
        arguments?.let {
            if (it.containsKey("source_screen")) sourceScreen =
                it.getString("source_screen")
            if (it.containsKey("source_section")) sourceSection =
                it.getString("source_section")
            if (it.containsKey("series")) series = it.getParcelable("series")
        }

        // Listening starts as soon as the sheet opens, before the buttons are wired; it draws on
        // binding.progress, which onCreateView has already inflated.
        startSpeech()

        EventsManager.setEventName("ask_guruji")
            .addProperty("status", "mic_dialog_viewed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .addProperty("series_id", series?.id)
            .addProperty("series_title", series?.title)
            .addProperty("series_slug", series?.slug)
            .send()

        binding.submitBtn.setOnClickListener {

            // A blank last result has turned the button into "speak again", so this branch logs
            // the retry and restarts listening instead of publishing.
            if (isRecordingEmpty) {
                EventsManager.setEventName("ask_guruji")
                    .addProperty("status", "mic_dialog_start_speech_clicked")
                    .addProperty("query", binding.tvSpeech.text.toString())
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .send()
                startSpeech()
            } else {
                // Disabling first means any further taps are ignored while the dialog closes, so
                // the text is published once.
                binding.submitBtn.isEnabled = false
                EventsManager.setEventName("ask_guruji")
                    .addProperty("status", "mic_dialog_submit_clicked")
                    .addProperty("query", binding.tvSpeech.text.toString())
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("series_title", series?.title)
                    .addProperty("series_slug", series?.slug)
                    .send()
                // The published query is the text view's content, which holds the joined and
                // trimmed partial results.
                RxBus.publish(RxEvent.Action(RxEventType.SPEECH_REC_DONE, binding.tvSpeech.text.toString()))
                dismiss()
            }

        }

        binding.ivClose.setOnClickListener {
            EventsManager.setEventName("ask_guruji")
                .addProperty("status", "mic_dialog_close_clicked")
                .addProperty("query", binding.tvSpeech.text.toString())
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .send()
            // Listening is stopped before dismissing so the shared Speech instance is not left
            // recording after the sheet closes.
            Speech.getInstance().stopListening()
            dismiss()
        }

        // With the dialog not cancelable, back presses and outside touches do not dismiss it; only
        // the close and submit buttons do.
        isDialogCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resize mode lets the window shrink to fit above the keyboard if one appears.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogSpeakBinding.inflate(inflater, container, false)

        // The bottom sheet container only exists once the dialog is shown, so its behavior is
        // configured in the show listener.
        dialog?.setOnShowListener { dialog: DialogInterface ->

            val d = dialog as BottomSheetDialog
            val bottomSheet =
                d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // The sheet opens half expanded; skipCollapsed makes a downward drag pass over the
            // collapsed state.
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            behavior.skipCollapsed = true

            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {

                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        return binding.root
    }


    /**
     * Called when the sheet opens and on every "speak again" click. If recognition is unavailable
     * or voice typing is disabled, the failure is only logged and reported, and the sheet stays
     * open without listening.
     */
    fun startSpeech() {
        // Listening progress is shown on the given progress view; results arrive in the delegate
        try {
            Speech.getInstance().startListening(binding.progress, object : SpeechDelegate {
                override fun onStartOfSpeech() {

                    EventsManager.setEventName("ask_guruji")
                        .addProperty("status", "speech_started")
                        .addProperty("query", binding.tvSpeech.text.toString())
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .send()

                    // Any earlier text is cleared and submit is dimmed and disabled until
                    // onSpeechResult re-enables it, so a half-heard query cannot be submitted.
                    binding.tvSpeech.text = ""
                    binding.tvSpeech.hint = getString(R.string.apna_sawaal_bole)
                    binding.submitBtn.alpha = 0.5F
                    binding.submitBtn.isEnabled = false
                    binding.submitBtn.text = getString(R.string.submit)
                }

                override fun onSpeechRmsChanged(value: Float) {
                }

                // Partial results are joined with single spaces and the trailing space trimmed,
                // e.g. ["mera", "sawaal"] gives "mera sawaal"; an empty list clears the text.
                override fun onSpeechPartialResults(results: List<String>) {
                    val str = StringBuilder()
                    for (res in results) {
                        str.append(res).append(" ")
                    }

                    binding.tvSpeech.text = str.toString().trim()
                }

                override fun onSpeechResult(result: String) {
                    // The query comes from the text view, which holds the latest partial results,
                    // and is read before listening is stopped.
                    val searchQuery = binding.tvSpeech.text.toString().trim()
                    Speech.getInstance().stopListening()

                    EventsManager.setEventName("ask_guruji")
                        .addProperty("status", "speech_completed")
                        .addProperty("query", binding.tvSpeech.text.toString())
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("series_id", series?.id)
                        .addProperty("series_title", series?.title)
                        .addProperty("series_slug", series?.slug)
                        .send()

                    // Empty or whitespace-only text switches the button to "speak again" mode;
                    // otherwise it becomes a normal submit button. Both paths restore full alpha
                    // and enable it.
                    if (searchQuery.isBlank()) {
                        isRecordingEmpty = true
                        binding.submitBtn.text = getString(R.string.speak_again)
                        binding.submitBtn.alpha = 1F
                        binding.submitBtn.isEnabled = true
                        binding.tvSpeech.hint = getString(R.string.start_again_to_say_something)
                    } else {
                        isRecordingEmpty = false
                        binding.submitBtn.text = getString(R.string.submit)
                        binding.submitBtn.alpha = 1F
                        binding.submitBtn.isEnabled = true
                    }
                }
            })
        } catch (exc: SpeechRecognitionNotAvailable) {
            Log.e("speech", "Speech recognition is not available on this device!")

            EventsManager.setEventName("ask_guruji")
                .addProperty("status", "speech_not_available")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .send()
        } catch (exc: GoogleVoiceTypingDisabledException) {
            Log.e("speech", "Google voice typing must be enabled!")

            EventsManager.setEventName("ask_guruji")
                .addProperty("status", "speech_disabled")
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .addProperty("series_id", series?.id)
                .addProperty("series_title", series?.title)
                .addProperty("series_slug", series?.slug)
                .send()
        }
    }

    /**
     * Only wraps setCancelable.
     */
    private fun isDialogCancelable(cancel: Boolean) {
        setCancelable(cancel)
    }

    /**
     * Adds nothing beyond the base dismissal handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }


}
