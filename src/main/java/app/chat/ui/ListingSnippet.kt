/*
 * Renders a vertical list of chat listing items inside a rounded, bordered card. setData fills the
 * inflated snippets_layout with one child view per supported item, each with its own dp margins.
 * It then styles this whole view with a background, per-corner radii and a border taken from the
 * data, falling back to theme tokens where values are missing. Each bind rebuilds the children
 * from scratch.
 */
package app.chat.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.alert.data.ColorToken
import app.chat.model2.ChatGenericListingSnippetData
import app.chat.model2.ChatStaticListingItemData
import app.chat.ui3.createBubbleData
import app.recyclerview.spacing.DataBindable
import app.snippet2.ListUtils
import app.snippet2.dpToPxFloat
import app.snippet2.dpToPxInt
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorToken
import app.snippet2.setBackgroundWithRadii
import com.elsator.android.R
import com.zomato.ui.lib.organisms.separator.textseparator.ZSeparatorWithText
import ui.separator.ZSeparatorWithTextData

class ListingSnippet @JvmOverloads constructor(ctx: Context) :
    LinearLayout(ctx, null, 0, 0), DataBindable<ChatGenericListingSnippetData> {

    private var data: ChatGenericListingSnippetData? = null

    /**
     * Inflated into this view at construction. setData adds every item view here rather than to
     * the outer layout.
     */
    private val snippetsLayout: LinearLayout? = View.inflate(
        ctx,
        R.layout.chat_generic_listing_snippet,
        this
    ).findViewById<LinearLayout>(R.id.snippets_layout)

    /**
     * Fallback radius for any corner whose value is missing from the data.
     */
    private val defaultCornerRadius = 12f
    /**
     * Default border width of 1 dp in pixels, used when the data gives no width.
     */
    private val borderWidth = 1.dpToPxInt()

    init {
        orientation = VERTICAL
    }

    override fun setData(t: ChatGenericListingSnippetData?) {
        // A null bind leaves the previously shown children and styling untouched.
        if (t == null) return
        data = t
        data?.snippets?.let { snippets ->
            snippetsLayout?.apply {
                visibility = View.VISIBLE
                // Clearing first stops children from an earlier bind from piling up when setData
                // runs again.
                removeAllViews()
                setBackgroundColor(
                    context.resolveColor(data?.bgColor)
                        ?: context.resolveColorToken(ColorToken.COLOR_SURFACE_PRIMARY)
                )
                // Items of any other type match neither branch and produce no view, so the number
                // of children can be lower than the list size.
                snippets.forEachIndexed { index, item ->
                    when (item) {
                        is ChatStaticListingItemData -> ListingSnippetView(context).apply {
                            setData(item)
                            this@apply.layoutParams = LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT
                            ).apply {
                                // Each side is converted from dp on its own and defaults to 0. For
                                // example, itemSpacing with only top = 8 gives margins of (0, 8 dp
                                // in px, 0, 0).
                                val spacing = item.itemSpacing
                                setMargins(
                                    spacing?.start?.dpToPxInt() ?: 0,
                                    spacing?.top?.dpToPxInt() ?: 0,
                                    spacing?.end?.dpToPxInt() ?: 0,
                                    spacing?.bottom?.dpToPxInt() ?: 0,
                                )
                            }
                            snippetsLayout?.addView(this)
                        }

                        is ZSeparatorWithTextData -> ZSeparatorWithText(context).apply {
                            setData(item)
                            this@apply.layoutParams = LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT
                            ).apply {
                                // Separators follow the same margin rule as listing items.
                                val spacing = item.itemSpacing
                                setMargins(
                                    spacing?.start?.dpToPxInt() ?: 0,
                                    spacing?.top?.dpToPxInt() ?: 0,
                                    spacing?.end?.dpToPxInt() ?: 0,
                                    spacing?.bottom?.dpToPxInt() ?: 0,
                                )
                            }
                            snippetsLayout?.addView(this)
                        }
                    }
                }
            }
        } ?: run {
            // With no snippets list the inner layout is hidden, but the card styling below is
            // still applied.
            snippetsLayout?.visibility = View.GONE
        }
        // The eight radii go in the order top-left, top-right, bottom-right, bottom-left, with
        // each corner's value written twice. The border colour is the first entry of the border
        // colours list, or the grey-100 token when that entry is absent or unresolved. The border
        // width is the data width truncated to an int, or borderWidth when there is none.
        this.setBackgroundWithRadii(
            bgColor = context.resolveColor(createBubbleData(data?.snippetBgColor, data))
                ?: context.resolveColorToken(ColorToken.COLOR_SURFACE_PRIMARY),
            cornerRadius = floatArrayOf(
                data?.snippetCornerRadiusData?.topLeftRadius?.dpToPxFloat() ?: defaultCornerRadius,
                data?.snippetCornerRadiusData?.topLeftRadius?.dpToPxFloat() ?: defaultCornerRadius,

                data?.snippetCornerRadiusData?.topRightRadius?.dpToPxFloat() ?: defaultCornerRadius,
                data?.snippetCornerRadiusData?.topRightRadius?.dpToPxFloat() ?: defaultCornerRadius,

                data?.snippetCornerRadiusData?.bottomRightRadius?.dpToPxFloat() ?: defaultCornerRadius,
                data?.snippetCornerRadiusData?.bottomRightRadius?.dpToPxFloat() ?: defaultCornerRadius,

                data?.snippetCornerRadiusData?.bottomLeftRadius?.dpToPxFloat() ?: defaultCornerRadius,
                data?.snippetCornerRadiusData?.bottomLeftRadius?.dpToPxFloat() ?: defaultCornerRadius,
            ),
            borderColor = context.resolveColor(
                data?.snippetBorderData?.colors?.let { ListUtils.safeGet(0, it) }
            ) ?: context.resolveColorToken(ColorToken.COLOR_BASE_GREY_100),
            borderWidth = data?.snippetBorderData?.width?.toInt() ?: borderWidth
        )
    }
}
