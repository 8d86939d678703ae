/*
 * Click listener for the chat edit text: type 0 starts system speech recognition through the
 * listener's fragment, and any other type submits the typed prompt. The voice path logs a mic
 * click event tagged with the fragment's source screen. It then builds a recognize-speech intent
 * with a free-form language model, the default locale's language tag and a prompt string. The
 * intent is launched with the fragment's speechInputLauncher, so the recognized text arrives
 * through that launcher's result callback.
 */
package expert.prompts

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.elsator.android.R
import com.elsator.android.views.homeFragment.learningjourney.LearningJourneyChatEditText
import analytics4.AnalyticsLogger
import java.util.Locale

/**
 * Type 0 starts voice input, any other type submits the typed query.
 */
class ChatClickListener(
    val view: LearningJourneyChatEditText,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // When the edit text has no listener, the click is ignored and no analytics event
                // is sent.
                view.listener?.let { listener ->
                    val event = AnalyticsLogger.createEvent("mic_clicked")
                    event.addProperty("source_screen", listener.fragment.sourceScreen)
                    event.send()
                    val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                    intent.putExtra(
                        "android.speech.extra.LANGUAGE_MODEL",
                        "free_form"
                    )
                    intent.putExtra(
                        "android.speech.extra.LANGUAGE",
                        Locale.getDefault().toLanguageTag()
                    )
                    intent.putExtra(
                        "android.speech.extra.PROMPT",
                        listener.fragment.requireContext().getString(R.string.voice_prompt)
                    )
                    // If launching throws, for example when no app can handle the intent, a short
                    // toast reports that voice input is not supported and nothing crashes.
                    try {
                        listener.fragment.speechInputLauncher.launch(intent)
                    } catch (e: Exception) {
                        Toast.makeText(
                            listener.fragment.requireContext(),
                            R.string.voice_not_support,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            else -> {
                view.submitPrompt()
            }
        }
    }
}
