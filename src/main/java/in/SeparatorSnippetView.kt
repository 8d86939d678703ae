/*
 * Renders a separator snippet from a layout holding a top separator, a triangle and a bottom
 * separator. setData first paints the root background through the private setBackgroundColor, then
 * switches on the item's type string to pick which of the three views show and to set their size,
 * margins, separator type and color. Item colors win, and each branch falls back to a fixed grey
 * or a theme token.
 */
package `in`

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.recyclerview.spacing.DataBindable
import app.alert.data.ColorToken
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTriangle
import com.zomato.ui.atomiclib.atom.ZSeparator as NitroZSeparator
import app.rating2.SnippetConfigData
import app.snippet2.dpToPxInt
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.getScreenWidth
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorToken
import app.snippet2.setMarginsFromResources

class SeparatorSnippetView(context: Context) :
    FrameLayout(context, null, 0), DataBindable<SnippetConfigData> {
    private val topSeparator: NitroZSeparator
    private val triangleView: ZTriangle
    private val bottomSeparator: NitroZSeparator
    private val separatorRoot: LinearLayout

    init {
        // Inflates into this frame itself, so the findViewById lookups below only work after this
        // call.
        inflate(context, R.layout.layout_snippet_separator, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        topSeparator = findViewById(R.id.top_separator)
        bottomSeparator = findViewById(R.id.bottom_separator)
        triangleView = findViewById(R.id.triangle_view_top)
        separatorRoot = findViewById(R.id.separator_root)
    }

    /**
     * A null item returns before anything is touched, including the background.
     */
    override fun setData(item: SnippetConfigData?) {
        if (item == null) return
        val context: Context = context
        setBackgroundColor(item)
        // May be null; each separator color below then falls back to a grey resource.
        val seperatorColor: Int? = resolveColor(context, item.color)

        val dimen_0 = R.dimen.dimen_0
        val sushi_spacing_base = R.dimen.sushi_spacing_base

        val searatorSubtype = item.type

        // There is no else branch, so a null or unrecognized type changes nothing past the
        // background, and the child views keep the visibility an earlier bind gave them.
        if (searatorSubtype != null) {
            val separator = topSeparator
            val triangle = triangleView
            val separatorBottom = bottomSeparator
            when (searatorSubtype) {
                "line" -> {
                    // Line Separator
                    triangle.visibility = GONE
                    separatorBottom.visibility = GONE
                    // Line, thick and line_end_to_end use separator type 0, dashed uses 4 and
                    // dashed_medium uses 10.
                    separator.setZSeparatorType(0)
                    separator.visibility = VISIBLE
                    // Inset width is screen width minus four times size_12; for example, a 1080px
                    // screen with size_12 at 36px gives 1080 - 144 = 936px, and sushi_spacing_base
                    // margins are then set on both sides.
                    val separatorWidth = getScreenWidth() - getDimensionPixelSize(R.dimen.size_12, separator.context) * 4
                    val separatorHeight = getDimensionPixelSize(R.dimen.sushi_spacing_pico, separator.context)
                    separator.layoutParams = LinearLayout.LayoutParams(separatorWidth, separatorHeight)
                    separator.setMarginsFromResources(sushi_spacing_base, dimen_0, sushi_spacing_base, dimen_0)
                    separator.setSeparatorColor(seperatorColor ?: ContextCompat.getColor(separator.context, R.color.sushi_grey_300))
                }

                "thick" -> {
                    triangle.visibility = GONE
                    // Thick is the only case that shows the bottom separator as well as the top
                    // one.
                    separatorBottom.visibility = VISIBLE
                    separator.setZSeparatorType(0)
                    separator.visibility = VISIBLE
                    val separatorWidth = getScreenWidth()
                    val separatorHeight = getDimensionPixelSize(R.dimen.sushi_spacing_pico, separator.context)
                    separator.layoutParams = LinearLayout.LayoutParams(separatorWidth, separatorHeight)
                    // LinearLayout.LayoutParams extends MarginLayoutParams, so casting the params
                    // just assigned cannot fail; negative start and end margins stretch the line
                    // outward.
                    val layoutParams = separator.layoutParams as ViewGroup.MarginLayoutParams
                    // Falls back to a 0 margin if context or resources are null, and toInt
                    // truncates the float dimension.
                    val start = -(separator.context?.resources?.getDimension(R.dimen.sushi_spacing_base)?.toInt() ?: 0)
                    val end = -(separator.context?.resources?.getDimension(R.dimen.sushi_spacing_base)?.toInt() ?: 0)
                    layoutParams.setMargins(start, 0, end, 0)
                    // Thick falls back to grey_200 rather than the grey_300 the other separator
                    // cases use.
                    separator.setSeparatorColor(seperatorColor ?: ContextCompat.getColor(separator.context, R.color.sushi_grey_200))
                    // The bottom separator keeps whatever layout params it already has; only its
                    // type, visibility and color are set.
                    separatorBottom.setZSeparatorType(0)
                    separatorBottom.visibility = VISIBLE
                    separatorBottom.setSeparatorColor(seperatorColor ?: ContextCompat.getColor(separatorBottom.context, R.color.sushi_grey_200))
                }

                "triangle" -> {
                    // Triangle Separator
                    triangle.visibility = VISIBLE
                    separatorBottom.visibility = GONE
                    separator.visibility = GONE
                    // Converted from dp to px; stays null when the triangle data or its offset is
                    // absent, and that null is passed on unchanged.
                    val triangleOffset = item.triangle?.leftOffset?.dpToPxInt()
                    triangle.setTriangleOffsets(triangleOffset)
                    val triangleColor = resolveColor(triangle.context, item.triangle?.colorData)
                    triangle.setColor(triangleColor ?: ContextCompat.getColor(triangle.context, R.color.sushi_grey_300))
                    val parent = separatorRoot
                    // Overwrites the root background already set by setBackgroundColor, using
                    // item.color instead of bgColor and falling back to the surface primary token.
                    val backgroundColor = resolveColor(parent.context, item.color)
                    parent.setBackgroundColor(backgroundColor ?: parent.context.resolveColorToken(ColorToken.COLOR_SURFACE_PRIMARY))
                }

                "line_end_to_end" -> {
                    // Line Separator
                    triangle.visibility = GONE
                    separatorBottom.visibility = GONE
                    separator.setZSeparatorType(0)
                    separator.visibility = VISIBLE
                    val separatorWidth = getScreenWidth()
                    val separatorHeight = getDimensionPixelSize(R.dimen.sushi_spacing_pico, separator.context)
                    separator.layoutParams = LinearLayout.LayoutParams(separatorWidth, separatorHeight)
                    // Margins are set to dimen_0 explicitly, clearing any inset margins left by an
                    // earlier bind.
                    separator.setMarginsFromResources(dimen_0, dimen_0, dimen_0, dimen_0)
                    separator.setSeparatorColor(seperatorColor ?: ContextCompat.getColor(separator.context, R.color.sushi_grey_300))
                }

                "dashed" -> {
                    // Dashed Separator
                    triangle.visibility = GONE
                    separatorBottom.visibility = GONE
                    separator.visibility = VISIBLE
                    val separatorWidth = getScreenWidth() - getDimensionPixelSize(R.dimen.size_12, separator.context) * 4
                    val separatorHeight = getDimensionPixelSize(R.dimen.sushi_spacing_pico, separator.context)
                    separator.layoutParams = LinearLayout.LayoutParams(separatorWidth, separatorHeight)
                    // Same width, height and margins as line; only the separator type differs.
                    separator.setZSeparatorType(4)
                    separator.setMarginsFromResources(sushi_spacing_base, dimen_0, sushi_spacing_base, dimen_0)
                    separator.setSeparatorColor(seperatorColor ?: ContextCompat.getColor(separator.context, R.color.sushi_grey_300))
                }
                "dashed_medium" -> {
                    // Dashed Separator
                    triangle.visibility = GONE
                    separatorBottom.visibility = GONE
                    separator.visibility = VISIBLE
                    val separatorWidth = getScreenWidth() - getDimensionPixelSize(R.dimen.size_12, separator.context) * 4
                    val separatorHeight = getDimensionPixelSize(R.dimen.sushi_spacing_pico, separator.context)
                    separator.layoutParams = LinearLayout.LayoutParams(separatorWidth, separatorHeight)
                    separator.setSeparatorColor(seperatorColor ?: ContextCompat.getColor(separator.context, R.color.sushi_grey_300))
                    separator.setZSeparatorType(10)
                    separator.setMarginsFromResources(sushi_spacing_base, dimen_0, sushi_spacing_base, dimen_0)
                }
            }
        }
    }

    /**
     * This is an overload taking the data rather than an Int, so it does not replace
     * View.setBackgroundColor, and it colors separatorRoot rather than this frame. An explicit
     * bgColor wins; otherwise thick gets grey_100 and every other type, null included, gets the
     * surface primary token.
     */
    private fun setBackgroundColor(data: SnippetConfigData) {
        val bgColor = resolveColor(context, data.bgColor)
            ?: if (data.type == "thick") {
                ContextCompat.getColor(context, R.color.sushi_grey_100)
            } else {
                context.resolveColorToken(ColorToken.COLOR_SURFACE_PRIMARY)
            }
        separatorRoot.setBackgroundColor(bgColor)
    }
}
