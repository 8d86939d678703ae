/*
 * Shows the title of a toggle rating's current state in one inflated text view, and rebuilds and
 * rebinds its label config on each setData call that gets data.
 */
package app.rating2

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.recyclerview.spacing.DataBindable
import app.snippet2.PopupDefaults
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.parseTextSizeData
import app.textstyle.TextViewStyler.bindText
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView

/**
 * Shows the title of the current state of a toggle rating.
 */
class RatingTextSwitcher(context: Context) : FrameLayout(context), DataBindable<ToggleRatingData> {

    private val textView: StaticTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.rating_text_switcher, this)

        textView = findViewById(R.id.rating_text_view)
        textView?.run {
            compoundDrawablePadding = getDimensionPixelSize(R.dimen.dimen_4, context)
        }
        PopupDefaults.scale
    }

    override fun setData(data: ToggleRatingData?) {
        // Null data returns early, so the text bound by the previous call stays on screen instead
        // of being cleared.
        if (data == null) return
        val richText: RichTextData? = data.currentStateData?.title
        // The size follows the title's prefix icon only when that icon sets a font size, mapped
        // through ZTextView's size resource; a missing title, icon or font size falls back to the
        // sushi_textsize_200 dimension.
        val textSize = (richText?.prefixIcon?.takeIf { it.fontSize != null }?.let {
            resources.getDimensionPixelSize(ZTextView.getTextSizeRes(it.parseTextSizeData()))
        }) ?: getDimensionPixelSize(R.dimen.sushi_textsize_200, context)
        // The tertiary text colour attribute is only a default, used when the rich text carries no
        // colour of its own.
        val config = LabelSpec.factory.fromSource(
            source = 21,
            richText = richText,
            defaultTextColorAttr = R.attr.color_text_tertiary,
            textSize = textSize
        )
        bindText(textView, config)
    }
}
