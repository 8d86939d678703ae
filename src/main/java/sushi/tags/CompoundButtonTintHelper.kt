/*
 * Keeps a compound button's tint colour, which defaults to the theme's colorControlActivated.
 * applyAttributes reads index 0 of the styled attributes as a colour override, then sets the
 * button's checked tint list.
 */
package sushi.tags

import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.annotation.ColorInt
import androidx.annotation.RestrictTo
import app.styleable.ViewAttrIds
import app.theme3.ThemeUtils

@RestrictTo(RestrictTo.Scope.LIBRARY)
class CompoundButtonTintHelper(
    val compoundButton: CompoundButton
) {
    @ColorInt
    var buttonTintColor: Int = ThemeUtils.resolveColor(android.R.attr.colorControlActivated, compoundButton.context)

    /**
     * If the context, theme or typed array is null, nothing is set. Changing buttonTintColor alone
     * never updates the button.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        compoundButton.run {
            context?.run {
                theme?.obtainStyledAttributes(
                    attrs,
                    ViewAttrIds.sizeAttrs,
                    0, 0
                )?.run {
                    this
                }
            }
        }?.apply {
            buttonTintColor =
                getColor(
                    0, buttonTintColor
                )
            compoundButton.buttonTintList =
                CheckedTintHelper.createCheckedColorStateList(
                    buttonTintColor, compoundButton.context
                )
            recycle()
        }
    }
}
