/*
 * Renders a tappable text card from ChatTextSnippetType3Data: setData applies padding, a
 * background with per-corner radii and an optional border, then binds the title and subtitle as
 * rich text with links either enabled or stripped. The click listener forwards whatever data was
 * last bound to the interaction. A null setData keeps the previous binding.
 */
package app.chat.ui

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.model2.ChatTextSnippetType3Data
import app.chat.ui3.ChatUiUtils
import app.recyclerview.spacing.DataBindable
import app.snippet2.*
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.theme.AppHelper
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView

class ChatTextSnippetView @JvmOverloads constructor(
    context: Context,
    var interaction: SnippetInteraction?
) : ConstraintLayout(context, null, 0),
    DataBindable<ChatTextSnippetType3Data> {

    /**
     * Holds the last non-null item passed to setData; the click listener reads it.
     */
    @JvmField var data: ChatTextSnippetType3Data? = null
    private val titleView: ZTextView
    private val subtitleView: ZTextView

    init {
        // The layout is inflated with this view as root, so the title and subtitle become its
        // direct children.
        val view = View.inflate(context, R.layout.chat_text_snippet_type_3, this)
        
        titleView = view.findViewById<ZTextView>(R.id.title)
        subtitleView = view.findViewById<ZTextView>(R.id.subtitle)
        
        // Width MATCH_PARENT (-1) and height WRAP_CONTENT (-2).
        layoutParams = ConstraintLayout.LayoutParams(-1, -2)
        
        // Clicks before the first bind do nothing, because data is still null.
        setOnClickListener {
            interaction?.onSnippetClicked(data ?: return@setOnClickListener)
        }
    }

    override fun setData(data: ChatTextSnippetType3Data?) {
        // Returns early, leaving padding, background, text and click target as they were.
        if (data == null) return
        
        this.data = data
        setPaddingFromSpacing(data.spacingConfigData)
        
        // Background
        val bgColor = AppHelper.resolveColor(context, ChatUiUtils.createBubbleData(data.snippetBgColor, data))
            ?: resolveColorToken(context, ColorToken.COLOR_SURFACE_PRIMARY)
        
        // Eight floats hold x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, in that order. Each corner takes its own dp value first, then the shared
        // cornerRadius4 rounded to whole pixels, then 0. For example, with no per-corner value,
        // cornerRadius4 8 at density 2 gives 16f.
        val cornerRadius = FloatArray(8)
        
        // Top Left
        cornerRadius[0] = data.snippetCornerRadiusData?.topLeftRadius?.let { dpToPxFloat(it) }
                ?: data.cornerRadius4?.let { dpToPxInt(it).toFloat() }
                ?: 0f
        // Equal x and y radii give circular corners.
        cornerRadius[1] = cornerRadius[0]
        
        // Top Right
        cornerRadius[2] = data.snippetCornerRadiusData?.topRightRadius?.let { dpToPxFloat(it) }
                ?: data.cornerRadius4?.let { dpToPxInt(it).toFloat() }
                ?: 0f
        cornerRadius[3] = cornerRadius[2]
        
        // Bottom Right
        cornerRadius[4] = data.snippetCornerRadiusData?.bottomRightRadius?.let { dpToPxFloat(it) }
                ?: data.cornerRadius4?.let { dpToPxInt(it).toFloat() }
                ?: 0f
        cornerRadius[5] = cornerRadius[4]
        
        // Bottom Left
        cornerRadius[6] = data.snippetCornerRadiusData?.bottomLeftRadius?.let { dpToPxFloat(it) }
                ?: data.cornerRadius4?.let { dpToPxInt(it).toFloat() }
                ?: 0f
        cornerRadius[7] = cornerRadius[6]
        
        // Border
        val borderColor = AppHelper.resolveColor(
            context,
            data.snippetBorderData?.colors?.let { ListUtils.getOrNull(0, it) } as ColorData?
        ) ?: resolveColorToken(context, ColorToken.COLOR_BASE_TRANSPARENT)
        
        // The width is truncated to an int, and no border data means width 0. The border color is
        // the first listed color, or transparent if there is none.
        val borderWidth = data.snippetBorderData?.width?.toInt() ?: 0
        
        setBackgroundWithRadii(bgColor, cornerRadius, borderColor, borderWidth)
        
        // Title
        data.titleData?.let { it.color = ChatUiUtils.createBubbleData(it.color, data) }
        // The title's isClickable travels in the spec and decides whether it is linkified.
        val titleLabel = LabelSpec.fromSource(14, data.titleData)
        titleView.bindRichText(titleLabel)
        
        // A null flag counts as allowed; only an explicit false strips links. The subtitle below
        // follows the same rule.
        if (data.isLinkifyAllowed != false) {
            ChatUiUtils.linkifyText(titleView)
        } else {
            ChatUiUtils.removeLinks(titleView)
        }
        
        // Subtitle
        data.subtitleData?.let { it.color = ChatUiUtils.createBubbleData(it.color, data) }
        // Like the title, the subtitle color is wrapped through createBubbleData on the bound data
        // before the label is built.
        val subtitleLabel = LabelSpec.fromSource(12, data.subtitleData)
        subtitleView.bindRichText(subtitleLabel)
        
        if (data.isLinkifyAllowed != false) {
            ChatUiUtils.linkifyText(subtitleView)
        } else {
            ChatUiUtils.removeLinks(subtitleView)
        }
    }
}
