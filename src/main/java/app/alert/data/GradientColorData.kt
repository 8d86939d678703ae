/*
 * Describes a gradient or solid fill, read from JSON, and turns it into drawing objects.
 * `effectiveData` may swap in a themed variant first. `createGradientDrawable` uses that variant
 * to build a shaped `GradientDrawable` with corners, stroke and colours. `createLinearGradient`
 * and `createTextGradient` build a `LinearGradient` shader from this instance's own `colors`.
 * `createTextGradient` sizes that shader from the measured width of a text.
 */
package app.alert.data

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.data.snippet.ThemedConfigsProvider
import app.gradient.GradientConfig
import app.chat4.ViewUtils
import app.snippet2.getGradientOrientation
import app.snippet2.measureTextBounds
import app.snippet2.resolveColorOrNull
import app.ui.label.LabelSpec
import app.ui.label.TextColorSpec
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ThemedConfigData
import java.io.Serializable

data class GradientColorData(
    @SerializedName("colors")
    @Expose
    val colors: List<ColorData>? = null,
    @SerializedName("corner_radius")
    @Expose
    var cornerRadius: Float = 0f,
    var strokeColor: TextColorSpec? =null,
    @SerializedName("stroke_width")
    @Expose
    var strokeWidth: Int? = null,
    var cornerRadiusArray: List<Float>? = null,
    @SerializedName("orientation")
    @Expose
    val orientation: String? = null,
    @SerializedName("height_percentage")
    @Expose
    val heightPercentage: Float? = null,
    @SerializedName("theme_config")
    @Expose
    val themedConfig: List<ThemedConfigData>? = null,
    @SerializedName("config")
    @Expose
    val config: GradientConfig? = null
) : Serializable, ThemedConfigsProvider {
    /**
     * Exposes the themed list so the themed-config finder can pick an entry for this instance.
     */
    override fun getThemedConfigs(): List<ThemedConfigData>? {
        return themedConfig
    }

    val effectiveData: GradientColorData
        get() {
            // A themed entry counts only if its data really is a `GradientColorData`; any other
            // type casts to null and is ignored.
            val themedData = ThemedConfigsProvider.ThemedConfigFinder.findThemedConfig(this)?.themedData as? GradientColorData
            // A themed variant without colours would produce no drawable, so in that case the base
            // data is kept.
            return if (themedData != null && !themedData.colors.isNullOrEmpty()) {
                themedData
            } else {
                this
            }
        }

    /**
     * Returns null when the effective data has no colours, so callers must handle a missing
     * background.
     */
    fun createGradientDrawable(
        context: Context,
        type: Int = GradientDrawable.LINEAR_GRADIENT,
        defaultOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
        shape: Int = GradientDrawable.RECTANGLE
    ): GradientDrawable? {
        // Every later read goes through `data`, so corners, stroke and orientation all come from
        // the themed variant when it is chosen.
        val data = this.effectiveData
        val colorData = data.colors

        if (colorData.isNullOrEmpty()) {
            return null
        }

        val gradientDrawable = GradientDrawable()
        // The shape is set before any radius, and radii only affect rectangles.
        gradientDrawable.shape = shape

        // Apply corner radius
        if (data.cornerRadius > 0) {
            // A positive single radius wins, and `cornerRadiusArray` is then ignored.
            gradientDrawable.cornerRadius = data.cornerRadius
        } else {
            val radArray = data.cornerRadiusArray
            if (radArray != null) {
                // `GradientDrawable` takes four x/y pairs. A list of any other length, for example
                // 4 values, becomes eight zeros, giving square corners.
                val radii = radArray.takeIf { it.size == 8 }?.toFloatArray()
                    ?: FloatArray(8) // Default if array isn't 8 elements
                gradientDrawable.cornerRadii = radii
            }
        }

        // A stroke is drawn only when both a colour and a width are present; a colour alone does
        // nothing.
        data.strokeColor?.let { strokeColorSpec ->
            val resolvedStrokeColor = strokeColorSpec.resolveDefaultColor(context)
            data.strokeWidth?.let { width ->
                gradientDrawable.setStroke(width, resolvedStrokeColor)
            }
        }

        // Handle single color case
        if (colorData.size < 2) {
            // Reaching here means exactly one colour, since empty lists returned earlier. A colour
            // that fails to resolve falls back to white instead of failing.
            val singleColor = context.resolveColorOrNull(colorData[0]) ?: context.resources.getColor(R.color.sushi_white)
            gradientDrawable.setColor(singleColor)
            return gradientDrawable
        }

        // Handle gradient colors
        val colors = IntArray(colorData.size) { index ->
            (context.resolveColorOrNull(colorData[index])) ?: context.resources.getColor(R.color.sushi_white)
        }

        // For two or more colours, each index maps one-to-one, e.g. three `ColorData` give a
        // three-int array. Any colour that fails to resolve becomes white.
        gradientDrawable.gradientType = type
        // Uses the orientation derived from the data when there is one, otherwise the caller's
        // default (left to right unless overridden).
        val orientation = getGradientOrientation(data)
            ?: defaultOrientation

        gradientDrawable.orientation = orientation
        gradientDrawable.colors = colors

        return gradientDrawable
    }

    /**
     * Reads `colors` from this instance directly, not from `effectiveData`, so themed colours are
     * not applied here.
     */
    fun createLinearGradient(
        context: Context,
        text: String,
        width: Float,
        height: Float
    ): LinearGradient? {
        if (colors.isNullOrEmpty()) {
            return null
        }
        // Unresolvable colours fall back to white, as in `createGradientDrawable`.
        val colorInts = IntArray(colors.size) { index ->
            context.resolveColorOrNull(colors[index]) ?: ContextCompat.getColor(context, R.color.sushi_white)
        }
        // The shader runs from (0,0) to (width,height), and null positions spread the colours
        // evenly. `REPEAT` restarts the gradient past the end; for example, with width 100 a glyph
        // at x=150 gets the colour at 50.
        return LinearGradient(
            0f, 0f,
            width,
            height,
            colorInts,
            null,
            Shader.TileMode.REPEAT
        )
    }


    /**
     * Works out the text's font size from `zTextData`, measures the text in the medium font, then
     * delegates to `createLinearGradient`.
     */
    fun createTextGradient(
        context: Context,
        text: String,
        height: Float,
        zTextData: LabelSpec
    ): LinearGradient? {
        // `zTextData.padding` selects the text-size resource, with 42 used when it is null.
        val fontSize = ViewUtils.getDimensionPixelSize(
            ZTextView.TextTypeUtils.getTextSizeRes(
                zTextData.padding ?: 42
            ), context)
        val textBounds = measureTextBounds(
            text,
            fontSize.toFloat(),
            ResourcesCompat.getFont(context, R.font.okra_medium))
        // The gradient spans half the measured width, so with `REPEAT` it cycles twice across the
        // text. For example, 200 px of text gives a 100 px gradient drawn two times.
        return createLinearGradient(context, text, textBounds.width().toFloat() / 2, height)
    }

}
