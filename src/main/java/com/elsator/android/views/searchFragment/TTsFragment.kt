/*
 * TTsFragment lets the user speak into the system speech recognizer and then hear the recognized
 * text read back by TextToSpeech. The mic button launches a recognition intent. The first returned
 * phrase lands in outputText. The play button then reads outputText aloud with a freshly created
 * engine. The tts field holds the one engine that onDestroyView and the next play click shut down.
 */
package com.elsator.android.views.searchFragment

import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.elsator.android.databinding.FragmentTtsBinding
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseRecyclerViewFragment
import java.util.Locale

class TTsFragment : BaseRecyclerViewFragment() {
    /**
     * onActivityResult matches against this code, but results delivered through
     * activityResultLauncher never pass through that check.
     */
    private val REQUEST_CODE_SPEECH_INPUT = 1
    private lateinit var binding: FragmentTtsBinding
    lateinit var tts: TextToSpeech
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // On this path only request code 1 with RESULT_OK and non-null data is handled. If the
        // EXTRA_RESULTS list is missing, the !! throws.
        if (requestCode == REQUEST_CODE_SPEECH_INPUT) {
            if (resultCode == RESULT_OK && data != null) {
                val result =
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!!
                binding.outputText.setText(
                    result[0])
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTtsBinding.inflate(inflater, container, false)
        // activityResultLauncher is assigned further down in this method. A click can only arrive
        // after the view is returned, so the lateinit is set by then.
        binding.micBtn.setOnClickListener {
            val intent =
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            // Locale("hi","IN").toLanguageTag() yields "hi-IN".
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale("hi","IN").toLanguageTag())
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "say something...")
            // If no installed activity handles ACTION_RECOGNIZE_SPEECH, launch throws, and the
            // user gets a toast instead of a crash.
            try {
                activityResultLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    requireContext(), "device does not support",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // registerForActivityResult must run before the fragment is started, which calling it from
        // onCreateView satisfies. Each new view registers a fresh launcher.
        activityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == RESULT_OK && result.data != null) {
                    // This shadows the callback's result. Index 0 takes the first phrase in the
                    // list, and the !! throws if the extra is absent.
                    val result =
                        result.data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    binding.outputText.setText(
                        result!![0])
                }
            }
        binding.btnplay.setOnClickListener { v: View? ->
            // A new engine is created on each click; speaking starts once it reports success
            if (::tts.isInitialized) tts.shutdown()
            // The init callback runs later and reads the tts field, not a local, when it
            // configures and speaks.
            tts = TextToSpeech(requireContext()) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale("hin", "IN"))
                    tts.setPitch(1.0f)
                    tts.setSpeechRate(1.0f)
                    // The available voice names are only printed to standard output.
                    val voices =
                        tts.voices
                    for (voice in voices) {
                        println("Voice name: " + voice.name)
                    }
                    // The requested Voice is marked as needing a network connection and carries no
                    // extra features.
                    tts.setVoice(
                        Voice(
                            "hi-in-x-hie-local",
                            Locale("hi", "IN"),
                            Voice.QUALITY_HIGH,
                            Voice.LATENCY_LOW,
                            true,
                            null
                        )
                    )
                    // QUEUE_ADD appends to this engine's queue, which is empty because the engine
                    // was just created. A null utterance id means no progress callbacks can be
                    // matched to it.
                    tts.speak(
                        binding.outputText.text.toString(),
                        TextToSpeech.QUEUE_ADD,
                        null
                    )
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // tts is set only after a play click, so the guard avoids an
        // UninitializedPropertyAccessException when nothing was ever played.
        if (::tts.isInitialized) tts.shutdown()
        super.onDestroyView()
    }

    companion object {
        private const val TAG_NAME: String = "TTsFragment"
        val TAG: String
            get() = TAG_NAME

        fun newInstance(
            type: String? = null,
            sourceScreen: String? = null,
        ): TTsFragment {
            val fragment = TTsFragment()
            // Arguments are attached only when type passes textIsNotEmpty. source_screen is stored
            // only together with type, so without a type the fragment's arguments stay null.
            if (CommonUtil.textIsNotEmpty(type)) {
                val bundle = Bundle()
                bundle.putString("search_type", type)
                sourceScreen?.let { bundle.putString("source_screen", it) }
                fragment.arguments = bundle
            }
            return fragment
        }
        private const val RECORD_AUDIO_PERMISSION_CODE = 1

    }

}
