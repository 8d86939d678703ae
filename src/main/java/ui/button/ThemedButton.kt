/*
 * An abstract MaterialButton that restyles itself whenever its type, color or size property is
 * set. Setting buttonType or buttonColor re-runs the same ButtonTintHelper sequence: stroke width,
 * ripple, background, text color, then stroke color. Setting buttonDimension triggers
 * applyButtonSize, which takes icon size, minimum height, text size, padding and corner radius
 * from theme attributes. A corner radius set from outside through setCornerRadius is remembered
 * and then takes priority over the size-based radius. Text color and stroke color also go through
 * ButtonTintHelper.
 */
package ui.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorInt
import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZButton
import font.FontWeights
import app.theme3.ThemeUtils
import sushi.tags.ButtonTintHelper
import sushi.tags.DrawableColorProvider

abstract class ThemedButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : MaterialButton(context, attrs, defStyleAttr), DrawableColorProvider {

    var textFontWeight: Int = 0
        set(value) {
            field = value
            // FontWeights.fromWeight turns the weight into a text appearance resource, which is
            // applied through the setTextAppearance override below.
            setTextAppearance(FontWeights.fromWeight(value))
        }

    var buttonType: Int = 0
        set(value) {
            // Setting the current value does nothing. Because the field starts at 0, assigning 0
            // to a new button applies no tint.
            if (value == field) return
            field = value
            ButtonTintHelper.applyStrokeWidth(this)
            ButtonTintHelper.applyRippleColor(this)
            ButtonTintHelper.applyBackgroundTint(this)
            ButtonTintHelper.applyTextColor(this)
            // Stroke color is applied last and reuses currentStrokeColor, so a color from
            // setStrokeColor or buttonColor survives a type change.
            ButtonTintHelper.applyStrokeColor(this, currentStrokeColor)
        }

    @get:ColorInt
    var buttonColor: Int = 0
        set(@ColorInt value) {
            if (value == field) return
            field = value
            // Keeps the stroke in step with the new color. A later setStrokeColor can still
            // override it until buttonColor changes again.
            currentStrokeColor = value
            ButtonTintHelper.applyStrokeWidth(this)
            ButtonTintHelper.applyRippleColor(this)
            ButtonTintHelper.applyBackgroundTint(this)
            ButtonTintHelper.applyTextColor(this)
            ButtonTintHelper.applyStrokeColor(this, currentStrokeColor)
        }

    /**
     * Written by both buttonColor and setStrokeColor, so the buttonType setter can reapply
     * whichever stroke color was set last.
     */
    private var currentStrokeColor: Int = 0

    var defaultSolidButtonTextColor: Int = 0

    var defaultOutlineButtonBgColor: Int = 0

    var defaultOutlineButtonBgDisabledColor: Int = 0

    var smallButtonCornerRadius: Int = 0

    var defaultButtonCornerRadius: Int = 0

    var extraLargeButtonCornerRadius: Int = 0

    /**
     * Null until setCornerRadius is called. After that, setCornerRadiusInternal uses this value
     * instead of any size-based radius.
     */
    var overrideCornerRadius: Int? = null

    var buttonDimension: Int = 0
        set(value) {
            field = value
            // The size is applied at once, and applyButtonSize reads buttonType. So the compact
            // styling for type 2 happens only if buttonType is already 2 when this is set.
            applyButtonSize()
        }

    /**
     * Only values 0 to 3 change the size. Any other value leaves the size untouched but still runs
     * the type 2 step. Medium (1) leaves compoundDrawablePadding as it was.
     */
    fun applyButtonSize() {
        // 0 is large, 1 medium, 2 small and 3 extra large
        when (buttonDimension) {
            0 -> {
                iconSize = ThemeUtils.resolveDimension(R.attr.button_large_icon_size, context)
                minHeight = ThemeUtils.resolveDimension(R.attr.button_large_min_height, context)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ThemeUtils.resolveDimension(R.attr.button_large_font_size, context).toFloat()
                )
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                setCornerRadiusInternal(defaultButtonCornerRadius)
            }
            1 -> {
                iconSize = ThemeUtils.resolveDimension(R.attr.button_medium_icon_size, context)
                val textSizeResolvedValue = ThemeUtils.resolveDimension(R.attr.button_medium_font_size, context).toFloat()
                minHeight = ThemeUtils.resolveDimension(R.attr.button_medium_min_height, context)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeResolvedValue)
                setCornerRadiusInternal(defaultButtonCornerRadius)
            }
            2 -> {
                iconSize = ThemeUtils.resolveDimension(R.attr.button_small_icon_size, context)
                val textSizeResolvedValue = ThemeUtils.resolveDimension(R.attr.button_small_font_size, context).toFloat()
                minHeight = ThemeUtils.resolveDimension(R.attr.button_small_min_height, context)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeResolvedValue)
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                setCornerRadiusInternal(smallButtonCornerRadius)
            }
            3 -> {
                iconSize = ThemeUtils.resolveDimension(R.attr.button_extra_large_icon_size, context)
                minHeight = ThemeUtils.resolveDimension(R.attr.button_extra_large_min_height, context)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ThemeUtils.resolveDimension(R.attr.button_extra_large_font_size, context).toFloat()
                )
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                setCornerRadiusInternal(extraLargeButtonCornerRadius)
            }
        }

        // Runs after the size branch, so type 2 overrides that branch's minimum height with 0 and
        // sets equal femto padding on every side.
        if (buttonType == 2) {
            minHeight = 0
            val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            setPadding(padding, padding, padding, padding)
        }
    }

    fun setStrokeColor(@ColorInt color: Int) {
        currentStrokeColor = color
        ButtonTintHelper.applyStrokeColor(this, color)
    }

    override fun setCompoundDrawableTintList(tintList: ColorStateList?) {
        super.setCompoundDrawableTintList(tintList)
    }

    /**
     * Calls from outside land here, so the radius is stored and then takes priority over every
     * later size change.
     */
    override fun setCornerRadius(cornerRadius: Int) {
        overrideCornerRadius = cornerRadius
        super.setCornerRadius(cornerRadius)
    }

    fun setCornerRadiusInternal(cornerRadius: Int) {
        // Calls super directly and skips the override above, so a size-based radius is never
        // stored as an override.
        super.setCornerRadius(overrideCornerRadius ?: cornerRadius)
    }

    override fun setTextAppearance(resId: Int) {
        // The one-argument TextView form needs API 23. This forwards to the older form that takes
        // a context, which is also the path the textFontWeight setter reaches.
        super.setTextAppearance(context, resId)
    }

    override fun setTextColor(@ColorInt color: Int) {
        // Does not call super: the color is applied only through ButtonTintHelper.
        ButtonTintHelper.applyTextColor(this, color)
    }

    companion object {
        @JvmStatic
        fun removeEndDrawable(button: ZButton) {
            val drawables = button.compoundDrawablesRelative
            // The relative drawables come in the order start, top, end, bottom, so only the end
            // drawable is cleared.
            button.setCompoundDrawablesRelative(drawables[0], drawables[1], null, drawables[3])
        }
    }
}
