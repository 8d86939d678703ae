/*
 * A vertical chat form row for picking a date range, holding a title, a picker button and an error
 * line. The three views are inflated and looked up once in init. setData stores the
 * ChatDateRangePickerViewData and binds all three views from it. bindErrorText reads only that
 * stored data, so it shows nothing useful until setData has run. Taps on the button go to a
 * ClickHandler built from this view, the Callback and kind 3.
 */
package app.chat.listener

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.recyclerview.spacing.DataBindable
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.atoms.ChatFormButton
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView
import com.zomato.ui.atomiclib.atom.ZTextView
import app.chat5.ChatDateRangePickerViewData
import app.ui.label.LabelSpec
import app.interest.ClickHandler
import app.theme.AppHelper
import app.snippet2.bindLabel

class DateRangePickerView(ctx: Context, listener: Callback?) :
    LinearLayout(ctx, null, 0, 0),
    DataBindable<ChatDateRangePickerViewData> {
    val titleView: ZTextView
    val pickerButton: ChatFormButton
    val errorText: ZTextView
    @JvmField
    var data: ChatDateRangePickerViewData? = null

    /** Told when the picker button of the range field [rangeId] is tapped (ClickHandler kind 3). */
    interface Callback {
        fun onPickerClicked(rangeId: String)
    }
    init {
        View.inflate(ctx, R.layout.chat_date_range_picker_view, this)
        titleView = findViewById(R.id.input_title)
        pickerButton = findViewById(R.id.picker_button)
        errorText = findViewById(R.id.error_text)
        setOrientation(LinearLayout.VERTICAL)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the full width and is as
        // tall as its content, with a loose bottom margin between stacked rows.
        var params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(-1, -2)
        params.setMargins(
            0,
            0,
            0,
            AppHelper.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
        )
        setLayoutParams(params)
        pickerButton.setOnClickListener(ClickHandler(this, listener, 3))
    }

    override fun setData(item: ChatDateRangePickerViewData?) {
        // A null item returns early, keeping the previous data and labels on screen.
        if (item == null) return
        data = item
        val title = item.title
        val titleSpec = LabelSpec.Factory.fromSource(24, title, colorRes = R.color.sushi_grey_500)
        titleView.bindLabel(titleSpec)
        val current = data
        val buttonData = current?.buttonData
        pickerButton.setData(buttonData)
        bindErrorText()
    }

    /**
     * Rebinds the error label alone from the stored data, so the error can be refreshed without
     * rebinding the title and button. With no stored data, the spec is built from a null source.
     */
    fun bindErrorText() {
        val current = data
        val errorData = current?.errorText
        val errorSpec = LabelSpec.Factory.fromSource(
            21,
            errorData,
            colorAttr = R.attr.themeColor500,
            colorRes = R.color.sushi_red_500
        )
        errorText.bindLabel(errorSpec)
    }
}
