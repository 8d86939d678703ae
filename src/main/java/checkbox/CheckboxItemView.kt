package checkbox

import android.content.Context
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import app.model.base.BaseModel
import app.recyclerview.spacing.DataBindable
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView

/**
 * A form row with one checkbox: its label is the model's text, its state the model's checked
 * flag. A user's check or uncheck is written to the model and reported to the listener; a tap on
 * the row toggles the box.
 */
class CheckboxItemView(context: Context, private val listener: ChatDynamicFormView.FormListener?) :
    LinearLayout(context), DataBindable<BaseModel> {

    /** What the form hears when the user checks or unchecks the box. */
    interface CheckboxListener : ChatDynamicFormView.FormListener

    val checkBox = AppCompatCheckBox(context)
    private var data: BaseModel? = null

    /** Kept so a forced change can detach it and put it back (FormDelegate's unchecking). */
    val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        val item = data ?: return@OnCheckedChangeListener
        item.checked = isChecked
        listener?.onCheckedChanged(item)
    }

    init {
        orientation = HORIZONTAL
        addView(checkBox, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener)
        setOnClickListener { checkBox.performClick() }
    }

    override fun setData(data: BaseModel?) {
        this.data = data
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = data?.text
        checkBox.isChecked = data?.checked == true
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    /** Brings the model in line with the box after a change made without the listener. */
    fun refresh() {
        data?.checked = checkBox.isChecked
    }
}
