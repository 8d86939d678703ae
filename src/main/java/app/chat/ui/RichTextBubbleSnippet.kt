/*
 * Shows a chat bubble whose body is either rich text in a TextView or raw HTML in a WebView, built
 * on top of MediaGridView. The init block inserts an extra layout into the parent's placeholder,
 * sizes the web view area from the maximum bubble width and wires up three click targets. setData
 * lets the parent bind first. Then, for WebViewBubbleData only, it takes the text path when
 * richText is non-empty and the web path otherwise. The text path colours any uncovered text and
 * shows the read-more button only when the text overflows.
 */
package app.chat.ui

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.alert.data.BucketData
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.alert.data.IconData
import app.chat.model5.SeparatorMessageData
import app.chat.model5.WebViewBubbleData
import app.chat.ui3.BubbleImage
import app.chat.ui3.BubbleLayout
import app.chat.ui3.linkifyText
import app.player2.TouchListener
import app.snippet2.resolveColorOrNull
import app.snippet2.setRoundedBackgroundColor
import app.snippet2.setMarginsFromResources
import app.resources.AppGlobals
import app.theme.AppHelper
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZButton
import symelix.TextData

class RichTextBubbleSnippet(
    ctx: Context,
    interaction: Interaction? = null,
) : MediaGridView(ctx, interaction) {

    interface Interaction : MediaGridView.MediaGridInteraction

    /**
     * Holds the constructor argument typed as Interaction; getInteraction returns it.
     */
    private val interaction2: Interaction? = interaction

    /**
     * The last WebViewBubbleData passed to setData. It keeps its earlier value when setData
     * receives another message type.
     */
    var bubbleData2: WebViewBubbleData? = null
        private set

    private val webView: WebView?

    private val overlay: View?
    private val webViewContainer: FrameLayout?
    val readMoreButton: ZButton?
    val htmlTextView: TextView?

    companion object {
        const private val DEFAULT_VALUE2 = 0

    }

    init {
        // The placeholder and base bubble are looked up on this view itself, so the parent's
        // construction must already have created them.
        val container = findViewById<LinearLayout>(R.id.layout_placeholder)
        val resourceId = R.layout.chat_media_bubble_layout
        val inflatedView = View.inflate(ctx, resourceId, null)
        val baseSnippet = findViewById<BubbleLayout>(R.id.base_chat_snippet)

        val analyticsTracker = AppHelper.analyticsTracker
        // Usable width is the base bubble's maximum width for the current chat version minus the
        // size_21 dimension.
        val maxBubbleWidth = baseSnippet.getMaxBubbleWidth(analyticsTracker?.isChatV2Enabled() == true) - AppHelper.getDimensionPixelOffset(R.dimen.size_21)

        // Index 1 requires the placeholder to already hold at least one child, so the new layout
        // sits after it.
        container.addView(inflatedView, 1)

        webView = inflatedView.findViewById<WebView>(R.id.webView)
        overlay = inflatedView.findViewById(R.id.webView_overlay)
        val overlayInfoContainer = inflatedView.findViewById<LinearLayout>(R.id.webView_overlay_text_container)
        webViewContainer = inflatedView.findViewById<FrameLayout>(R.id.web_view_container)
        readMoreButton = inflatedView.findViewById(R.id.read_more_button)
        htmlTextView = inflatedView.findViewById<TextView>(R.id.html_string_textview)
        webView?.setBackgroundColor(AppHelper.getColor(this.getContext(), R.color.color_transparent))
        webView?.setOnTouchListener(TouchListener(1))
        if (webViewContainer != null) {
            // The web view area is as wide as the usable width and half as tall; for example, 600
            // px wide gives 600 x 300 px.
            val webViewParams = LinearLayout.LayoutParams(maxBubbleWidth, maxBubbleWidth/2)
            webViewParams.bottomMargin = AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            webViewContainer.layoutParams = webViewParams
            setRoundedBackgroundColor(
                AppHelper.getColor(webViewContainer.context, R.color.color_transparent),
                AppHelper.getDimensionPixelOffset(com.elsator.android.R.dimen.dimen_12).toFloat(),
                webViewContainer
            )
            // Clipping to the outline keeps the web content inside the rounded background set just
            // above.
            webViewContainer.clipChildren = true
            webViewContainer.clipToOutline = true
        }
        htmlTextView?.layoutParams = LinearLayout.LayoutParams(-2, -2)
        setViewMoreButton(AppHelper.getString(R.string.view_full_content))
        // Each click target gets the same listener class, given this view and a distinct int: 0, 1
        // or 2.
        overlayInfoContainer?.setOnClickListener(BubbleClickListener2(this, 0))
        overlay?.setOnClickListener(BubbleClickListener2(this, 1))
        readMoreButton?.setOnClickListener(BubbleClickListener2(this, 2))
    }

    override fun getInteraction(): Interaction? {
        return interaction2
    }

    override fun setData(t: SeparatorMessageData?) {
        // Parent binding runs for every message type; everything below applies only to
        // WebViewBubbleData.
        super.setData(t)
        (t as? WebViewBubbleData)?.let {
            bubbleData2 = it
            val htmlStr = it.richText
            // A null or empty richText switches to the web path, which loads htmlString instead.
            if (htmlStr.isNullOrEmpty()) {
                webViewContainer?.visibility = View.VISIBLE
                htmlTextView?.visibility = View.GONE
                readMoreButton?.visibility = View.GONE
                setWebViewData(bubbleData2?.htmlString)
            } else {
                val spannable = SpannableString(htmlStr)
                // The default colour comes from the bubble style for the owner's side, using the
                // title-colour path and the default text token. With no owner or no resolvable
                // colour, the text keeps only its own spans.
                val color = context?.let { ctx ->
                    val bubbleCfgColor = bubbleData2?.owner?.ownerType?.let { side -> AppHelper.analyticsTracker?.resolveBubbleStyle(
                        side,
                        ColorData(
                            customColorPath = BubbleImage.TITLE_COLOR.path,
                            themeBucket = BucketData(ColorToken.COLOR_TEXT_DEFAULT),
                        )
                    ) }
                    ctx.resolveColorOrNull(bubbleCfgColor)
                }
                color?.let { c->
                    try {
                        // Existing foreground spans are kept, and the loop colours only the ranges
                        // they leave uncovered.
                        val spans = spannable.getSpans(0, spannable.length, ForegroundColorSpan::class.java)
                        val spanRanges = spans.map { span ->
                            val start = spannable.getSpanStart(span)
                            val end = spannable.getSpanEnd(span)
                            Pair(start, end)
                        }
                        // For example, with length 20 and spans [3,6) and [5,10): colour [0,3),
                        // move to 6, then to max(6,10) = 10 for the overlapping span, and after
                        // the loop colour [10,20).
                        val sortedRanges = spanRanges.sortedWith(compareBy({ it.first }, { it.second }))
                        var currentPosition = 0
                        for ((start, end) in sortedRanges) {
                            // Apply default color to the gap between spans
                            if (currentPosition < start) {
                                spannable.setSpan(ForegroundColorSpan(c), currentPosition, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            // Update current position to the end of the span
                            currentPosition = maxOf(currentPosition, end)
                        }
                        // Apply default color to the remaining text after the last span
                        if (currentPosition < spannable.length) {
                            spannable.setSpan(ForegroundColorSpan(c), currentPosition, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    } catch (exception: Throwable) {
                        // A failure while recolouring is logged, and the text is still shown.
                        AppGlobals.logError(exception)
                    }
                }
                htmlTextView?.text = spannable
                // When the data gives no maxLines, the text is capped at 7 lines.
                htmlTextView?.maxLines = bubbleData2?.maxLines ?: 7
                htmlTextView?.linkifyText()
                htmlTextView?.visibility = View.VISIBLE
                webViewContainer?.visibility = View.GONE
                // Runs after the TextView has laid out, when lineCount reflects the wrapped text.
                // The button shows only when lineCount exceeds maxLines.
                htmlTextView?.post {
                    if ((htmlTextView.lineCount) > (htmlTextView.maxLines)) {
                        readMoreButton?.visibility = View.VISIBLE
                    } else {
                        readMoreButton?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Binds the read-more label with a suffix icon and tints both label and icon with the theme
     * colour. The one spacing resource serves as both the top and bottom margin.
     */
    private fun setViewMoreButton(text2: String) {
        val margin = R.dimen.sushi_spacing_mini


        val htmlTextData = TextData().apply {
            text = text2
            suffixIcon =  IconData(code = "e932")
        }
        readMoreButton?.bindData(htmlTextData)
        readMoreButton?.compoundDrawablePadding = AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        readMoreButton?.setMarginsFromResources(
            top = margin,
            bottom = margin
        )
        readMoreButton?.buttonColor = AppHelper.getThemeColor(context)
        readMoreButton?.compoundDrawableTintList = ColorStateList.valueOf(AppHelper.getThemeColor(context))
    }


    private fun setWebViewData(rawHtmlString: String?) {
        // With nothing to load, the web view area is hidden.
        if (rawHtmlString.isNullOrEmpty()) {
            webViewContainer?.visibility = View.GONE
            return
        }
        val encodedHtml = try {
            rawHtmlString.let {
                // The markup goes to loadData as UTF-8 bytes in unpadded Base64, matching the
                // "base64" encoding argument, so none of its characters need escaping.
                Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
            }
        } catch (exception: Exception) {
            // If encoding fails, the error is logged and the web view area is hidden.
            AppGlobals.logError(exception)
            webViewContainer?.visibility = View.GONE
            return
        }
        webView?.loadData(encodedHtml, "text/html", "base64")
    }
}
