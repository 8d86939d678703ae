/*
 * Renders a vertical banner with a title, a subtitle and optional collapsible rich-text content
 * from an ExpandableBannerData. setData stores the data, binds every view, and picks the icon and
 * expanded-area visibility from isExpanded. It also colours the background and separators. A tap
 * copies the stored data with isExpanded flipped and passes it back through setData, so the data
 * field is the only state and each toggle re-renders everything.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.ui.ExpandableBannerData
import app.chat.ui3.ChatUiUtils
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import app.theme.AppHelper
import java.util.HashMap
import kotlin.math.min
import app.ui.label.RichTextData
import app.ui.label.TextLabel
import app.ui.label.LabelSpec
import app.snippet2.applyLabel
import app.snippet2.bindRichText
import app.snippet2.setLabel

class ExpandableBanner @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null
) : LinearLayout(ctx, attrs, 0, 0) {

    /**
     * Last data given to setData; while it is null the click listener returns without doing
     * anything.
     */
    @JvmField
    var data: ExpandableBannerData? = null

    private lateinit var headerTitle: ZTextView
    private lateinit var headerSubtitle: ZTextView
    lateinit var expandIcon: ZIconFontTextView
    lateinit var expandedView: LinearLayout
    private lateinit var expandedContent: ZTextView
    private lateinit var topSeparator: ZSeparator
    private lateinit var middleSeparator: ZSeparator
    private lateinit var bottomSeparator: ZSeparator

    init {
        inflate(context, R.layout.chat_expandable_banner, this)
        headerTitle = findViewById(R.id.header_title)
        headerSubtitle = findViewById(R.id.header_subtitle)
        expandIcon = findViewById(R.id.expandable_icon)
        expandedView = findViewById(R.id.expanded_view)
        expandedContent = findViewById(R.id.expanded_content)
        topSeparator = findViewById(R.id.top_separator)
        middleSeparator = findViewById(R.id.middle_separator)
        bottomSeparator = findViewById(R.id.bottom_separator)
        findViewById<ScrollView>(R.id.sv)

        orientation = VERTICAL

        // Tapping the banner toggles between the expanded and collapsed state
        setOnClickListener {
            val currentData = data ?: return@setOnClickListener
            // A null isExpanded counts as collapsed, so the first tap on such data expands it:
            // null becomes false, then true.
            val newIsExpanded = !(currentData.isExpanded ?: false)
            // copy keeps every other field, and setData rebinds the whole banner from the new
            // value.
            data = currentData.copy(isExpanded = newIsExpanded)
            setData(data!!)
        }
    }

    /**
     * Binds content at text size 12; the line limit works out as 4 for a limit of 4, 10 for a
     * limit of 15, and 10 when no limit is given.
     */
    private fun setExpandedContent(data: RichTextData?) {
        // Expanded content never shows more than 10 lines
        val maxLen = data?.maxTruncationLineLimit?.let { min(it, 10) } ?: 10
        val textData = LabelSpec.fromSource(
            textData = data,
            textSize = 12,
            maxLines = maxLen
        ).also {
            expandedContent.bindRichText(it, maxLines = maxLen)
            // Linkifying runs after the bind, on the text just set, at the size the spec resolves
            // against this context.
            ChatUiUtils.linkifyText(expandedContent, it.resolveSize(context))
        }
    }

    /**
     * Values are the views' current text, so before any setData they are whatever the inflated
     * layout holds.
     */
    fun getTrackingMetaData(): HashMap<String, String> {
        return hashMapOf(
            "title" to headerTitle.text.toString(),
            "subtitle" to headerSubtitle.text.toString(),
            "content" to expandedContent.text.toString()
        )
    }

    fun setData(data: ExpandableBannerData) {
        this.data = data
        val headTitle = data.title
        val headSubtitle = data.subtitle
        val content = data.content
        val isExpanded = data.isExpanded
        val separatorColorData = data.separatorColor
        headerTitle.applyLabel(LabelSpec.fromSource(
            textData = headTitle,
            textSize = 24,
            textColorAttr = R.attr.color_text_default,
            maxLines = 2,
        ))
        headerSubtitle.applyLabel(LabelSpec.fromSource(
            textData = headSubtitle,
            textSize = 13,
            textColorId = R.color.sushi_grey_600,
            maxLines = 3,
        ))
        // Without content the icon and expanded area are hidden whatever isExpanded says, so a tap
        // flips the flag but nothing changes on screen.
        val cardHasContent = content != null
        if (cardHasContent) {
            // isExpanded must be exactly true to use the expanded glyph and show the expanded
            // area; null and false both mean collapsed.
            val iconName = if (isExpanded == true) "E901" else "E900"
            expandIcon.visibility = View.VISIBLE
            expandIcon.setLabel(
                TextLabel.FACTORY.create(IconData(code = iconName, color = ColorData(type = "black")))
            )
            expandedView.visibility = if (isExpanded == true) View.VISIBLE else View.GONE
            setExpandedContent(content)
        } else {
            expandIcon.visibility = View.GONE
            expandedView.visibility = View.GONE
        }
        // Falls back to the sushi_blue_050 resource when the data colour does not resolve.
        val backgroundColor = AppHelper.resolveColor(context, data.backgroundColor)
            ?: AppHelper.getColor(context, R.color.sushi_blue_050)
        setBackgroundColor(backgroundColor)

        // All three separators get the same colour, each resolved from separatorColor with the
        // same sushi_blue_200 fallback.
        topSeparator.setSeparatorColor(AppHelper.resolveColor(context, separatorColorData)
            ?: AppHelper.getColor(context, R.color.sushi_blue_200))
        middleSeparator.setSeparatorColor(AppHelper.resolveColor(context, separatorColorData)
            ?: AppHelper.getColor(context, R.color.sushi_blue_200))
        bottomSeparator.setSeparatorColor(AppHelper.resolveColor(context, separatorColorData)
            ?: AppHelper.getColor(context, R.color.sushi_blue_200))
    }
}
