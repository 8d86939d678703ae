/*
 * Renders one separator row whose look is chosen by a string type in SnippetConfigData. The
 * constructor inflates a layout holding a triangle, a thin line separator and a thick separator
 * inside a root LinearLayout. setData shows the pieces that type calls for and sets their height
 * and margins, then colors both separators from a gradient, a single color or grey defaults. Last,
 * it sets or clears the root background from bgColor. The child views are looked up once and kept
 * in fields, so each bind works on the same views, and any property a branch does not touch keeps
 * its value from the previous bind.
 */
package separator

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.recyclerview.spacing.DataBindable
import app.alert.data.ColorData
import app.alert.data.ColorToken
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTriangle
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import app.resources.AppGlobals.getDimensionOffset
import app.resources.AppGlobals.getDimensionSize
import app.rating2.SnippetConfigData
import app.snippet2.dpToPxInt
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorOrNull
import app.snippet2.resolveColorToken
import app.snippet2.setMarginsFromResources
import app.snippet2.setMarginsIfChanged
import viewutils.setTriangleOffsets

/**
 * The root fills its parent's width and wraps its content height; callers bind SnippetConfigData
 * into it through setData from DataBindable.
 */
class SeparatorView(context: Context) :
    FrameLayout(context, null, 0),
    DataBindable<SnippetConfigData> {

    /**
     * Holds the last data passed to setData, even when that is null; the branches below read it
     * through item, which is the same object as data during a call.
     */
    var item: SnippetConfigData? = null

    init {
        // Inflation must come before the view fields below. Kotlin runs initializers in
        // declaration order, so if this block moved after them, their findViewById calls would
        // find nothing and the fields would stay null.
        inflate(context, R.layout.layout_generic_separator, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Each view is nullable, so a layout without one of these ids gives null instead of a crash;
     * every use below goes through a safe call.
     */
    val triangleView: ZTriangle? =
        findViewById(R.id.triangle_view_top)
    val lineSeparator: NitroZSeparator? =
        findViewById(R.id.line_separator)
    val thickSeparator: NitroZSeparator? =
        findViewById(R.id.thick_separator)
    val separatorRoot: LinearLayout? =
        findViewById(R.id.separator_root)

    /**
     * With null data, item becomes null and no view changes. A type that matches no branch skips
     * the when entirely, but the color and background steps after it still run.
     */
    override fun setData(data: SnippetConfigData?) {
        item = data
        data ?: return

        // Types are matched as exact strings, and there is no else branch.
        when (data.type) {

            "triangle", "type_triangle" -> {
                triangleView?.visibility = VISIBLE
                lineSeparator?.visibility = GONE
                thickSeparator?.visibility = GONE

                val tri = item?.triangle

                // The left offset comes from the triangle config in dp and is converted to pixels;
                // a missing config passes null.
                triangleView?.setTriangleOffsets(
                    tri?.leftOffset?.dpToPxInt()
                )

                // The triangle color falls back to the secondary background token when the config
                // has no color or the color does not resolve.
                triangleView?.setColor(
                    triangleView.context.resolveColor(tri?.colorData)
                        ?: triangleView.context
                            .resolveColorToken(ColorToken.COLOR_BACKGROUND_SECONDARY)
                )

                // Only the exact position "center" centers the triangle; any other value, or none,
                // gives NO_GRAVITY. The safe cast yields null when the params are not LinearLayout
                // params, and the gravity is then left unchanged.
                val gravity =
                    if (tri?.position == "center")
                        Gravity.CENTER
                    else Gravity.NO_GRAVITY

                (triangleView?.layoutParams as? LinearLayout.LayoutParams)
                    ?.gravity = gravity

                separatorRoot?.setBackgroundColor(
                    separatorRoot.context.resolveColor(item?.color)
                        ?: separatorRoot.context
                            .resolveColorToken(ColorToken.COLOR_BACKGROUND_PRIMARY)
                )
            }

            "thick" -> {
                // The negative start and end margins set below pull the bar outward by the base
                // spacing on each side.
                lineSeparator?.visibility = GONE
                thickSeparator?.visibility = VISIBLE
                thickSeparator?.apply {
                    // Reassigning the edited params is what makes the view request a new layout
                    // pass with the new height.
                    val p = layoutParams
                    p.height = getDimensionOffset(R.dimen.sushi_spacing_mini)
                    layoutParams = p
                }

                // Arguments are start, top, end, bottom.
                thickSeparator?.setMarginsIfChanged(
                    -getDimensionOffset(R.dimen.sushi_spacing_base),
                    getDimensionSize(R.dimen.dimen_0),
                    -getDimensionOffset(R.dimen.sushi_spacing_base),
                    getDimensionSize(R.dimen.dimen_0)
                )
            }

            "thick_v2_16" -> {
                // Works the same as thick, but uses the extra spacing for the height instead of
                // the mini spacing.
                lineSeparator?.visibility = GONE
                thickSeparator?.visibility = VISIBLE
                thickSeparator?.apply {
                    val p = layoutParams
                    p.height = getDimensionOffset(R.dimen.sushi_spacing_extra)
                    layoutParams = p
                }

                // The cast throws if the separator's params are not MarginLayoutParams; the
                // margins are changed in place instead of through setMarginsIfChanged.
                thickSeparator?.apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        -getDimensionOffset(R.dimen.sushi_spacing_base),
                        getDimensionSize(R.dimen.dimen_0),
                        -getDimensionOffset(R.dimen.sushi_spacing_base),
                        getDimensionSize(R.dimen.dimen_0)
                    )
                }
            }

            "dashed", "dashed_medium" -> {
                thickSeparator?.visibility = GONE
                lineSeparator?.apply {
                    val p = layoutParams
                    // dashed_medium gets the pico spacing as its height, and plain dashed gets
                    // dimen_point_five.
                    p.height =
                        if (data.type == "dashed_medium")
                            getDimensionSize(R.dimen.sushi_spacing_pico)
                        else
                            getDimensionSize(R.dimen.dimen_point_five)
                    layoutParams = p
                }
                // Dashed separators take their margins from the spacing config when present.
                lineSeparator?.apply {
                    visibility = VISIBLE
                    setZSeparatorType(4)
                    // Each side uses its spacing value in dp when set, or a default otherwise. For
                    // example, with only startSpacing = 8, the margins become 8 dp in pixels, 0,
                    // the base spacing and 0.
                    setMarginsIfChanged(
                        item?.spacingConfigData?.startSpacing?.dpToPxInt()
                            ?: getDimensionSize(R.dimen.sushi_spacing_base),
                        item?.spacingConfigData?.topSpacing?.dpToPxInt()
                            ?: getDimensionSize(R.dimen.dimen_0),
                        item?.spacingConfigData?.endSpacing?.dpToPxInt()
                            ?: getDimensionSize(R.dimen.sushi_spacing_base),
                        item?.spacingConfigData?.bottomSpacing?.dpToPxInt()
                            ?: getDimensionSize(R.dimen.dimen_0)
                    )
                }
            }

            "line_2" -> {
                // line_2 has the same thin height as line but adds the base spacing on top and the
                // loose spacing at the bottom.
                thickSeparator?.visibility = GONE
                lineSeparator?.visibility = VISIBLE
                lineSeparator?.apply {
                    val p = layoutParams
                    p.height = getDimensionSize(R.dimen.dimen_point_five)
                    layoutParams = p
                }
                lineSeparator?.apply {
                    setZSeparatorType(0)
                    setMarginsIfChanged(
                        getDimensionSize(R.dimen.sushi_spacing_base),
                        getDimensionSize(R.dimen.sushi_spacing_base),
                        getDimensionSize(R.dimen.sushi_spacing_base),
                        getDimensionSize(R.dimen.sushi_spacing_loose)
                    )
                }
            }

            "line", "line_3", "line_medium", "line_4" -> {
                thickSeparator?.visibility = GONE
                lineSeparator?.visibility = VISIBLE
                lineSeparator?.apply {
                    val p = layoutParams
                    // For example, line_3 matches neither named case here and gets
                    // dimen_point_three.
                    p.height = when (data.type) {
                        "line", "line_4" -> getDimensionSize(R.dimen.dimen_point_five)
                        "line_medium" -> getDimensionSize(R.dimen.sushi_spacing_pico)
                        else -> getDimensionSize(R.dimen.dimen_point_three)
                    }
                    layoutParams = p
                }
                lineSeparator?.apply {
                    setZSeparatorType(0)
                    // Only line_4 drops the bottom margin to zero; the other three keep the base
                    // spacing below.
                    setMarginsIfChanged(
                        getDimensionSize(R.dimen.sushi_spacing_base),
                        getDimensionSize(R.dimen.dimen_0),
                        getDimensionSize(R.dimen.sushi_spacing_base),
                        getDimensionSize(
                            if (data.type == "line_4")
                                R.dimen.dimen_0
                            else
                                R.dimen.sushi_spacing_base
                        )
                    )
                }
            }

            "line_end_to_end", "line_end_to_end_medium" -> {
                // The plain variant shows the thin line with zero margins on all sides. The medium
                // variant switches to the thick separator at pico height, with the same negative
                // side margins as thick.
                if (data.type == "line_end_to_end") {
                    thickSeparator?.visibility = GONE
                    lineSeparator?.apply {
                        visibility = VISIBLE
                        val p = layoutParams
                        p.height = getDimensionSize(R.dimen.dimen_point_five)
                        layoutParams = p
                    }
                    lineSeparator?.setMarginsFromResources(
                        R.dimen.dimen_0,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0
                    )
                } else {
                    lineSeparator?.visibility = GONE
                    thickSeparator?.apply {
                        visibility = VISIBLE
                        val p = layoutParams
                        p.height = getDimensionSize(R.dimen.sushi_spacing_pico)
                        layoutParams = p
                    }
                    thickSeparator?.apply {
                        (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                            -getDimensionOffset(R.dimen.sushi_spacing_base),
                            getDimensionSize(R.dimen.dimen_0),
                            -getDimensionOffset(R.dimen.sushi_spacing_base),
                            getDimensionSize(R.dimen.dimen_0)
                        )
                    }
                }
            }

            "thick_wih_top_bottom_padding" -> {
                // This branch sets no height, so the thick separator keeps whatever height it
                // already has from the layout or a previous bind. Only its margins change: mini
                // spacing above, base spacing below, and the negative base spacing on both sides.
                lineSeparator?.visibility = GONE
                thickSeparator?.visibility = VISIBLE
                thickSeparator?.apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        -getDimensionOffset(R.dimen.sushi_spacing_base),
                        getDimensionSize(R.dimen.sushi_spacing_mini),
                        -getDimensionOffset(R.dimen.sushi_spacing_base),
                        getDimensionSize(R.dimen.sushi_spacing_base)
                    )
                }
            }
        }

        // A gradient takes precedence over a single color. A non-empty list is resolved one color
        // at a time, and the same array goes to both separators, whether or not each one is
        // visible.
        val gradients = item!!.gradient?.colors
        if (!gradients.isNullOrEmpty()) {
            val gradientArray = item!!.gradient!!
                .colors!!
                .map { context.resolveColorOrNull(it)!! }
                .toIntArray()

            lineSeparator?.setSeparatorGradient(gradientArray)
            thickSeparator?.setSeparatorGradient(gradientArray)
        } else if (item!!.color != null) {
            // If the color does not resolve, both separators keep their current color.
            val strokeColor =
                context?.resolveColorOrNull(item!!.color)
            if (strokeColor != null) {
                lineSeparator?.setSeparatorColor(strokeColor)
                thickSeparator?.setSeparatorColor(strokeColor)
            }
        } else {
            // Without a gradient or color, fall back to default grey shades.
            context?.resolveColorOrNull(
                ColorData("grey", "300")
            )?.let {
                lineSeparator?.setSeparatorColor(it)
            }
            context?.resolveColorOrNull(
                ColorData("grey", "200")
            )?.let {
                thickSeparator?.setSeparatorColor(it)
            }
        }

        // This step runs after every branch, so bgColor decides the root's final background. When
        // bgColor is absent or does not resolve, the background is cleared so a color from a
        // previous bind does not remain.
        context.resolveColor(item?.bgColor)?.let {
            separatorRoot?.setBackgroundColor(it)
        } ?: run {
            separatorRoot?.background = null
        }
    }
}
