/*
 * Function object that switches a loader button between its loading and normal states. It first
 * pins the button's minimum width. It then either hides the label and icons and shows the progress
 * bar, or restores them from the button's current data and hides the progress bar.
 */
package app.ui4

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import sushi.tags.DrawableColorProvider
import ui.button.ThemedButton.Companion.removeEndDrawable
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader

internal class ButtonLoadingAction(
    private val button: ZButtonWithLoader,
    private val showLoader: Boolean,
    private val isPrimary: Boolean?
) : () -> Unit {
    override fun invoke() {
        // Width comes from the layout params, then the laid-out width, then the measured width,
        // moving on while it is MATCH_PARENT or 0. For example, MATCH_PARENT with width 0 and
        // measured width 320 gives 320. Set as minWidth, it stops the button shrinking when its
        // text is cleared.
        var actualWidth =
            button.button?.layoutParams?.width ?: 0
        if (actualWidth == MATCH_PARENT || actualWidth == 0) {
            actualWidth = button.button?.width ?: 0
        }
        if (actualWidth == MATCH_PARENT || actualWidth == 0) {
            actualWidth =
                button.button?.measuredWidth ?: 0
        }
        button.button?.minWidth = actualWidth
        if (showLoader) {
            // The label is kept on the wrapper so the normal state can fall back to it.
            button.text = button.button?.text?.toString()
            button.button?.text = ""
            if (isPrimary == true) {
                button.button?.let {
                    removeEndDrawable(it)
                    // Drop the start drawable, keep the others
                    val compoundDrawablesRelative = it.compoundDrawablesRelative
                    it.setCompoundDrawablesRelative(
                        null,
                        compoundDrawablesRelative[1],
                        compoundDrawablesRelative[2],
                        compoundDrawablesRelative[3]
                    )
                }
            }
            button.progressBar?.visibility = View.VISIBLE
        } else {
            // Text is restored from a non-blank displayText, then the data's text, then the saved
            // label; a blank displayText such as "  " falls through.
            button.button?.let { buttonDb ->
                val text = buttonDb.currentData?.displayText?.takeIf { it.isNotBlank() }
                    ?: buttonDb.currentData?.text
                    ?: button.text
                buttonDb.setText(text)
                if (isPrimary == true) {
                    with(DrawableColorProvider.DrawableTintHelper) {
                        buttonDb.setEndDrawable(buttonDb, buttonDb.currentData?.suffixIcon?.codeOrEmpty)
                        buttonDb.setStartDrawable(buttonDb, buttonDb.currentData?.prefixIcon?.codeOrEmpty)
                    }
                }
            }
            button.progressBar?.visibility = View.GONE
        }
    }
}
