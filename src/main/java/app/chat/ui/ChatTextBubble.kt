package app.chat.ui

import android.content.Context
import android.widget.LinearLayout
import app.chat.model5.SeparatorMessageData
import app.chat.model5.TextBubble
import app.snippet2.setTextData
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The text chat bubble: the message text of a [TextBubble], shown in the placeholder of the
 * shared bubble layout. The image, document, audio and media-grid bubbles extend it and add their
 * own content; their captions use the same text view. [textType] is the text style of the message.
 */
open class ChatTextBubble @JvmOverloads constructor(
    ctx: Context,
    private val textListener: Listener? = null,
    private val textType: Int = 13,
) : BaseChatBubble(ctx, textListener) {

    interface Listener : ChatBubbleListener

    interface Interaction : Listener

    val messageText: ZTextView = ZTextView(ctx)

    init {
        placeholderLayout.addView(
            messageText,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    /** The listener this bubble reports to; subclasses narrow the type. */
    open fun getInteraction(): Listener? = textListener

    /** The widest the bubble content may be, before the bubble's own paddings. */
    fun getContentWidth(shouldIgnoreMarginIfNeeds: Boolean): Int =
        chatSnippet.getMaxBubbleWidth(shouldIgnoreMarginIfNeeds)

    override fun setData(d: SeparatorMessageData?) {
        super.setData(d)
        // Bubbles without text (or whose text is empty) hide the text view.
        val text = (d as? TextBubble)?.text
        if (text?.text.isNullOrEmpty()) {
            messageText.visibility = GONE
        } else {
            messageText.visibility = VISIBLE
            messageText.setTextData(
                LabelSpec.fromSource(textType, text, defColorRes = R.color.sushi_grey_900)
            )
        }
    }
}
