package com.zomato.chatsdk.chatuikit.atoms

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.chat.listener.ChatButtonClickListener
import app.chat5.ChatFormButtonData
import app.snippet2.getColorOrNull
import app.snippet2.setIconData
import app.snippet2.setLabelSpec
import app.snippet2.setRoundedBackgroundWithStroke
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A form's button: prefix icon, text and suffix icon on a rounded background with a border, all
 * from ChatFormButtonData. A tap goes to ChatButtonClickListener, which hands [data] to the
 * interaction's media field.
 */
class ChatFormButton @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(ctx, attrs) {

    /** Marks who receives this button's taps (ChatFormButtonInteraction). */
    interface ButtonInteraction

    @JvmField
    var interaction: ButtonInteraction? = null

    @JvmField
    var data: ChatFormButtonData? = null

    private val prefixIcon = ZIconFontTextView(ctx)
    private val textView = ZTextView(ctx)
    private val suffixIcon = ZIconFontTextView(ctx)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        setPadding(padding, padding, padding, padding)
        addView(prefixIcon)
        addView(textView)
        addView(suffixIcon)
        setOnClickListener(ChatButtonClickListener(this, 0))
    }

    fun setInteraction(interaction: ButtonInteraction?) {
        this.interaction = interaction
    }

    /** Null data leaves the button as it was. */
    fun setData(data: ChatFormButtonData?) {
        data ?: return
        this.data = data
        prefixIcon.setIconData(data.prefixIcon)
        textView.setLabelSpec(LabelSpec.fromSource(13, RichTextData(data.text, data.color, data.font)))
        suffixIcon.setIconData(data.suffixIcon)
        val bgColor = context.getColorOrNull(data.bgColorData) ?: Color.TRANSPARENT
        setRoundedBackgroundWithStroke(
            this,
            bgColor,
            resources.getDimension(R.dimen.sushi_corner_radius),
            context.getColorOrNull(data.borderColorData) ?: bgColor,
            resources.getDimensionPixelSize(R.dimen.border_stroke_width),
        )
    }
}
