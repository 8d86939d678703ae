/*
 * Binds a TextViewItem to a recycled row. setData stores the item and renders its title from the
 * label spec, either as styled text or as text framed by start and end icon glyphs. It then
 * applies padding, margins, size and gravity to the title, resets the subtitle, arrow and icon,
 * and applies the item's interaction padding to the root. The click listeners registered once in
 * init read the stored item at tap time, so taps before the first setData report nothing. Each tap
 * sends the item's tracking data and common payload through MapUtils.getHelper().trackTapEvent.
 */
package app.ui.viewholder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.spacing.DataBindable
import app.resources.AppGlobals
import app.snippet2.SnippetText
import app.snippet2.StringUtils
import app.snippet2.ViewUtilsKt
import app.timer.ViewStyleUtils
import app.ui.label.LabelSpec
import app.util.MapUtils
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTriangle
import ui.textitem.TextViewItem

class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBindable<TextViewItem> {

    val root: LinearLayout = itemView.findViewById(R.id.root)
    val title: ZTextView = itemView.findViewById(com.razorpay.R.id.title)

    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val icon: ZIconFontTextView = itemView.findViewById(com.razorpay.R.id.right_icon)
    val arrowTriangle: ZTriangle = itemView.findViewById(R.id.arrow_triangle)
    /**
     * Null until setData receives a non-null item. Every click listener checks it before tracking,
     * and a null setData call leaves the previous item in place.
     */
    var item: TextViewItem? = null

    init {
        AppGlobals.getDimensionSize(R.dimen.stepper_width)
        AppGlobals.getDimensionSize(R.dimen.dimen_18)
        AppGlobals.getDimensionSize(R.dimen.dimen_14)

        // Setup click listener for root layout
        root.setOnClickListener { v: View? ->
            if (item != null) {
                val trackingData = item!!.textData.trackingData
                // Without tracking data an empty map is sent as the payload, so the tap is still
                // reported with a null tracking object. Root and icon taps send an empty label.
                val payload: Map<String?, *> = if (trackingData != null) trackingData.commonPayload else hashMapOf<String?, Any?>()
                MapUtils.getHelper().trackTapEvent(trackingData, payload, "", item!!, 0)
            }
        }
        ViewUtilsKt.setTrackedClickListener(title, { item }, View.OnClickListener { v: View? ->
            ChatUtils.handleClicks(title)
            if (item != null) {
                val trackingData = item!!.textData.trackingData
                val payload: Map<String?, *> = if (trackingData != null) trackingData.commonPayload else hashMapOf<String?, Any?>()
                // The title's current text is sent as the tap's label. It is read at click time,
                // so it reflects the latest bind.
                MapUtils.getHelper().trackTapEvent(trackingData, payload, title.text.toString(), item!!, 0)
            }
        })

        // Setup click listener for subtitle
        subtitle.setOnClickListener { v: View? ->
            ChatUtils.handleClicks(subtitle)
            if (item != null) {
                val trackingData = item!!.textData.trackingData
                val payload: Map<String?, *> = if (trackingData != null) trackingData.commonPayload else hashMapOf<String?, Any?>()
                MapUtils.getHelper().trackTapEvent(trackingData, payload, subtitle.text.toString(), item!!, 0)
            }
        }

        // Setup click listener for icon
        icon.setOnClickListener { v: View? ->
            ChatUtils.handleClicks(icon)
            if (item != null) {
                val trackingData = item!!.textData.trackingData
                val payload: Map<String?, *> = if (trackingData != null) trackingData.commonPayload else hashMapOf<String?, Any?>()
                MapUtils.getHelper().trackTapEvent(trackingData, payload, "", item!!, 0)
            }
        }
        LoaderView(this)
        ErrorRetryView(this)
    }

    override fun setData(item: TextViewItem?) {
        if (item == null) return

        // Stored first, so the listeners set up in init track taps against this item.
        this.item = item
        val textData = item.textData

        // 1. CORE TEXT SETUP
        // --------------------------------------------------------------------
        val labelSpec = textData.textData
        val titleText = if (labelSpec != null) labelSpec.text else null

        // Rendering runs only for non-blank text. A null spec or blank text hides the title
        // instead and leaves its earlier styling untouched.
        if (titleText != null && !titleText.isBlank()) {
            title.visibility = View.VISIBLE

            val layoutData = textData.layoutConfigData

            // Without a label spec a default one of text type 13 is built
            val spec = labelSpec ?: LabelSpec.create(
                textType = 13,
                textData = labelSpec,
                color = textData.defaultColor,
                size = textData.defaultSize,
                prefix = StringUtils.orEmpty(null),
                suffix = StringUtils.orEmpty(null),
                isMarkdown = labelSpec?.isMarkdown,
                maxLines = labelSpec?.maxLines
            )

            // The icon texts pick the path. When both are empty the title is plain styled text;
            // otherwise the icons are placed around the text through the formatter.
            val textStart = spec.iconStart.text
            val textEnd = spec.iconEnd.text

            if (textStart.isEmpty() && textEnd.isEmpty()) {
                // STANDARD RENDERING
                val isMarkdown = spec.isMarkdown
                ViewUtilsKt.applyTextStyle(
                    title,
                    spec,
                    isMarkdown = isMarkdown ?: false,
                    maxLines = spec.maxLines
                )
                val context = title.context

                // Color: fall back to the resolved color when the spec has none
                if (spec.colorData.resolve(context, Int.MIN_VALUE) == Int.MIN_VALUE && textData.resolvedColor != Int.MIN_VALUE) {
                    // Int.MIN_VALUE is the not-set marker for both the spec's color and
                    // textData.resolvedColor. The fallback applies only when the spec resolves no
                    // color and a resolved color exists.
                    title.setTextColor(textData.resolvedColor)
                }
            } else {
                // COMPLEX RENDERING (Icon + Text + Icon)
                val textStr = spec.text.toString()

                // 1. Resolve Colors
                val context = title.context
                val start = if (spec.iconStart.text.isNotEmpty()) {
                    spec.iconStart.resolveColor(context, spec.resolveTextColor(context))
                } else {
                    spec.iconEnd.resolveColor(context, spec.resolveTextColor(context))
                }

                val end = spec.iconEnd.text

                // 2. String Construction
                // Format: "$  Text  $"; the icon texts are collected in the order of the "$" placeholders
                val spans = ArrayList<String?>()

                val sb = StringBuilder()

                // For example, start icon text a, title Hello and end icon text b give "$  Hello
                // $" with spans [a, b]. With only an end icon the result is "Hello  $" with spans
                // [b].
                if (textStart.isNotEmpty()) {
                    sb.append("$").append("  ")
                    spans.add(textStart)
                }

                sb.append(textStr)

                if (end.isNotEmpty()) {
                    sb.append("  ").append("$")
                    spans.add(end)
                }

                // 3. Apply Using Formatter
                title.setText(
                    SnippetText.Formatter.formatWithSpans(
                        title.context,
                        sb,
                        spans.toTypedArray<String?>(),
                        null,
                        null,
                        false,
                        ViewUtilsKt.getDimensionPixelSize(
                            R.dimen.sushi_textsize_300,
                            title.context
                        ).toFloat(),
                        start
                    )
                )


                // Without a textViewType on the spec, type 13 is used, the same type the default
                // spec is created with. The text color is then set from the spec again.
                title.setTextViewType(if (spec.textViewType != null) spec.textViewType!! else 13)
                title.setTextColor(spec.resolveTextColor(title.context))
            }

            title.setCompoundDrawablePadding(
                ViewUtilsKt.getDimensionPixelSize(
                    R.dimen.sushi_spacing_micro,
                    title.context
                )
            )

            // 2. DIMENSIONS & PADDING
            // --------------------------------------------------------------------
            // Calculate Padding (Resource -> Pixels)
            val padStart = ViewUtilsKt.getDimensionPixelSize(
                layoutData.paddingStart,
                title.context
            )
            val padTop = ViewUtilsKt.getDimensionPixelSize(
                layoutData.paddingTop,
                title.context
            )
            val padEnd = ViewUtilsKt.getDimensionPixelSize(
                layoutData.paddingEnd,
                title.context
            )
            val padBottom = ViewUtilsKt.getDimensionPixelSize(
                layoutData.paddingBottom,
                title.context
            )

            // Relative padding is used, so start and end follow the layout direction.
            title.setPaddingRelative(padStart, padTop, padEnd, padBottom)

            // Control Dimensions & Alignment
            val lp = LinearLayout.LayoutParams(
                textData.widthType ?: LinearLayout.LayoutParams.WRAP_CONTENT,
                textData.heightType ?: LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // A new LayoutParams replaces the old one on each bind. A row recycled from a wider or
            // taller item therefore drops back to WRAP_CONTENT when textData leaves width or
            // height null.
            lp.bottomMargin = ViewUtilsKt.getDimensionPixelSize(
                layoutData.marginBottom,
                title.context
            )
            lp.topMargin = ViewUtilsKt.getDimensionPixelSize(
                layoutData.marginTop,
                title.context
            )

            lp.marginStart = ViewUtilsKt.getDimensionPixelSize(
                layoutData.marginStart,
                title.context
            )
            lp.marginEnd = ViewUtilsKt.getDimensionPixelSize(
                layoutData.marginEnd,
                title.context
            )

            // lp.gravity places the title inside the root LinearLayout, while setGravity below
            // aligns the text within the title.
            lp.gravity = layoutData.layoutGravity

            title.setLayoutParams(lp)

            // Internal Gravity (for the text inside the View)
            title.setGravity(layoutData.gravity)

            // 3. APPEARANCE EXTRAS
            // --------------------------------------------------------------------
            val letterSpacing = labelSpec?.letterSpacing

            // The spec's letter spacing is divided by 10 before use, so 2 becomes 0.2 em. With no
            // spec value the spacing resets to 0, so recycled rows don't keep an old value.
            title.setLetterSpacing(if (letterSpacing != null) letterSpacing / 10 else 0f)
        } else {
            title.visibility = View.GONE
        }

        title.context.resources.getDimensionPixelOffset(R.dimen.dimen_0)

        ViewStyleUtils.applyCardStyle(root, null)

        // Hidden on every bind, whatever the item holds, so a recycled row never shows a previous
        // subtitle or arrow.
        subtitle.visibility = View.GONE
        arrowTriangle.visibility = View.GONE

        // Icon
        ViewUtilsKt.resetIcon(icon, null)

        // Padding
        if (item!!.interaction != null) {
            // Each side given in interaction is converted with dpToPxInt. Null sides keep root's
            // current padding, which on a recycled row may still be an earlier item's value. With
            // no interaction object the root padding is not touched.
            root.setPaddingRelative(
                if (item!!.interaction!!.start != null) ViewUtilsKt.dpToPxInt(item!!.interaction!!.start!!) else root.paddingStart,
                if (item!!.interaction!!.top != null) ViewUtilsKt.dpToPxInt(item!!.interaction!!.top!!) else root.paddingTop,
                if (item!!.interaction!!.end != null) ViewUtilsKt.dpToPxInt(item!!.interaction!!.end!!) else root.paddingEnd,
                if (item!!.interaction!!.bottom != null) ViewUtilsKt.dpToPxInt(item!!.interaction!!.bottom!!) else root.paddingBottom
            )
        }
    }
        companion object {
    const val DEFAULT_INT = 0
}
}
