/*
 * Holds a form text-input row. At construction it styles the ChatInputTextField with theme-token
 * colours, each falling back to a fixed colour when the token does not resolve. It also sets
 * padding and a touch listener and attaches InputTextWatcher and InputFocusListener. Both
 * listeners read inputData from this holder when an event fires, so the owner must set inputData
 * when binding. While inputData is null or has no id, edits and focus changes are not reported.
 */
package actions

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.Item
import app.alert.data.BucketData
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.player2.TouchListener
import app.snippet2.*
import app.theme.AppHelper
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.atoms.ChatInputTextField
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView
import com.zomato.ui.atomiclib.atom.ZTextView

class TextInputViewHolder(
    view: View,
    interaction: ChatDynamicFormView.FormInteraction
) : RecyclerView.ViewHolder(view) {

    val inputField = view.findViewById<ChatInputTextField>(R.id.text_input_field)
    val inputTitle = view.findViewById<ZTextView>(R.id.input_title)
    val errorView = view.findViewById<ZTextView>(R.id.error_text)
    /**
     * Set by the binder, then read by the text watcher, the focus listener and showError.
     */
    var inputData : Item? = null

    init {
        inputField.styleInputField(
            backgroundColor = AppHelper.resolveColor(
                view.context,
                ColorData(
                    themeBucket = BucketData(token = ColorToken.COLOR_SURFACE_PRIMARY)
                )
            ) ?: AppHelper.getColor(view.context, R.color.sushi_white),
            radius = AppHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base).toFloat(),
            strokeColor = AppHelper.resolveColor(
                view.context,
                ColorData(themeBucket = BucketData(token = ColorToken.COLOR_BORDER_SUBTLE))
            ) ?: AppHelper.getColor(
                view.context,
                R.color.sushi_grey_300
            ),
            strokeWidth = AppHelper.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        )
        inputField.setGravity(Gravity.TOP or Gravity.START);
        inputField.setTextColor(
            AppHelper.resolveColor(
                view.context,
                ColorData(themeBucket = BucketData(token = ColorToken.COLOR_TEXT_PRIMARY))
            ) ?: AppHelper.getColor(view.context, R.color.sushi_grey_900)
        )

        // One dimension serves as both top and bottom padding, and no horizontal padding is set
        // here.
        val verticalPadding = R.dimen.sushi_spacing_base
        inputField.setInputPadding(
            top = verticalPadding,
            bottom = verticalPadding
        )

        inputField.setOnTouchListener(TouchListener(2))

        inputField.addTextChangedListener(
            InputTextWatcher(this, interaction)
        )

        inputField.setOnFocusChangeListener(
            InputFocusListener(this, interaction)
        )
    }

    /**
     * Shows inputData's cachedImage as red error text at size 21. When inputData is null, the
     * source is null.
     */
    fun showError() {
        errorView.bindLabel(
            LabelSpec.fromSource(
                size = 21,
                source = inputData?.cachedImage,
                typefaceRes = R.color.sushi_red_500
            )
        )
    }

    interface InputInteraction {

    }
}
