/*
 * Routes the keyboard's Done action either to the chat dialog, which sends the trimmed chat text,
 * or to the chat edit text, which submits its prompt; the cast runs on every editor action, before
 * actionId is checked.
 */
package galleza

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.elsator.android.views.homeFragment.learningjourney.LearningJourneyChatEditText

/**
 * The type of target depends on kind. Kind 0 needs a GalleZaDialog and any other kind a
 * LearningJourneyChatEditText. A mismatched pair throws ClassCastException.
 */
class GalleZaEditorActionListener(
    private val target: Any,
    private val kind: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        return when (kind) {
            0 -> {
                val fragment = target as GalleZaDialog
                // Only IME_ACTION_DONE is consumed; returning false for other actions leaves them
                // to the view's default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fragment.sendMessage(fragment.binding.chatEt.text.toString().trim())
                    return true
                } else {
                    return false
                }
            }
            else -> {
                val editText = target as LearningJourneyChatEditText
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editText.submitPrompt()
                    return true
                } else {
                    return false
                }
            }
        }
    }
}
