/*
 * Builds and applies state-dependent colours for themed buttons, chosen by buttonType: background
 * tint, text and icon colour, ripple, stroke colour and stroke width. Each apply method reads the
 * button's colours and theme attributes at call time and writes the result straight onto the
 * button, so it has to run again after buttonType or buttonColor changes. Types 0, 1 and 3 get
 * their own colour sets; other types fall through to default branches.
 */
package sushi.tags

import android.animation.AnimatorInflater
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.RestrictTo
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.theme3.ThemeUtils
import com.elsator.android.R
import ui.button.ThemedButton

@RestrictTo(RestrictTo.Scope.LIBRARY)
object ButtonTintHelper {
    /**
     * Ripple colours are the key colour at fixed alphas: pressed and enabled rows 40 (0.16 × 255 =
     * 40.8, truncated), focused rows 30 (0.12 × 255 = 30.6), hovered only 10, and 0 for the empty
     * catch-all row. ColorStateList takes the first row a view matches, so a view in several
     * states gets the earliest listed alpha.
     */
    fun createRippleColors(
        @ColorInt keyColor: Int
    ) = arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_focused, android.R.attr.state_hovered),
        intArrayOf(android.R.attr.state_focused),
        intArrayOf(android.R.attr.state_hovered),
        intArrayOf()
    ).let { states ->
        val colors =
            intArrayOf(
                ColorUtils.setAlphaComponent(keyColor, (0.16f * 255).toInt()),
                ColorUtils.setAlphaComponent(keyColor, (0.16f * 255).toInt()),
                ColorUtils.setAlphaComponent(keyColor, (0.12f * 255).toInt()),
                ColorUtils.setAlphaComponent(keyColor, (0.12f * 255).toInt()),
                ColorUtils.setAlphaComponent(keyColor, (0.04f * 255).toInt()),
                ColorUtils.setAlphaComponent(keyColor, (0f * 255).toInt())
            )
        ColorStateList(states, colors)
    }

    /**
     * Sets backgroundTintList from a two-row list, with the enabled row first and then the empty
     * set. The empty row matches every state, so it acts as the disabled fallback and has to stay
     * last.
     */
    fun applyBackgroundTint(button: ThemedButton) {
        when {
            button.buttonType == 0 -> {
                // Solid buttons use buttonColor when enabled and the theme's
                // button_disabled_bg_color otherwise.
                val enabled = button.buttonColor
                val disabledDerived =
                    intArrayOf(android.R.attr.state_enabled).let { state1 ->
                        intArrayOf().let { state2 ->
                            val enabledC = enabled
                            val disabledC =
                                ThemeUtils.resolveColor(
                                    R.attr.button_disabled_bg_color,
                                    button.context
                                )
                            val colors = intArrayOf(enabledC, disabledC)
                            val states = arrayOf(state1, state2)
                            ColorStateList(states, colors)
                        }
                    }
                disabledDerived
            }

            button.buttonType == 1 -> {
                // Both colours come from the button's own outline defaults, not from theme
                // attributes.
                val enabledC = button.defaultOutlineButtonBgColor
                val disabledC = button.defaultOutlineButtonBgDisabledColor
                val colors = intArrayOf(enabledC, disabledC)
                val states =
                    arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
                ColorStateList(states, colors)
            }

            button.buttonType == 3 -> {
                // Both tertiary colours are theme attributes, resolved again on every call.
                val enabledC =
                    ThemeUtils.resolveColor(
                        R.attr.color_button_tertiary_background,
                        button.context
                    )
                val disabledC =
                    ThemeUtils.resolveColor(
                        R.attr.color_button_background_disabled,
                        button.context
                    )
                val colors = intArrayOf(enabledC, disabledC)
                val states =
                    arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
                ColorStateList(states, colors)
            }

            else -> {
                // Any other type, including 2, gets a fully transparent tint (alpha 0), so no
                // background colour shows.
                val a = 0
                val r = 255
                val g = 255
                val b = 255
                ColorStateList.valueOf(Color.argb(a, r, g, b))
            }
        }.also { button.backgroundTintList = it }
    }

    /**
     * derivedTextColor overrides the enabled colour for every type except 3, which always uses the
     * theme's tertiary label colours. The disabled colour always comes from the theme.
     */
    fun applyTextColor(
        button: ThemedButton,
        @ColorInt derivedTextColor: Int? = null
    ) {
        when {
            button.buttonType == 0 -> {
                val activeC = derivedTextColor ?: button.defaultSolidButtonTextColor
                val disabledC =
                    ThemeUtils.resolveColor(
                        R.attr.button_disabled_text_color,
                        button.context
                    )
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
                    intArrayOf(activeC, disabledC)
                )
            }

            button.buttonType == 1 -> {
                val activeC = derivedTextColor ?: button.buttonColor
                val finalColor =
                    ThemeUtils.resolveColor(
                        R.attr.color_button_secondary_label_disabled,
                        button.context
                    )
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
                    intArrayOf(activeC, finalColor)
                )
            }

            button.buttonType == 3 -> {
                val activeC =
                    ThemeUtils.resolveColor(
                        R.attr.color_button_tertiary_label,
                        button.context
                    )
                val disabledC =
                    ThemeUtils.resolveColor(
                        R.attr.color_button_tertiary_label_disabled,
                        button.context
                    )
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
                    intArrayOf(activeC, disabledC)
                )
            }

            else -> {
                val activeC = derivedTextColor ?: button.buttonColor
                val disabledC =
                    ThemeUtils.resolveColor(R.attr.button_disabled_text_color, button.context)
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
                    intArrayOf(activeC, disabledC)
                )
            }
        }.run {
            // The same list tints the compound drawables, so icons follow the text through enabled
            // and disabled states.
            button.setTextColor(this)
            button.compoundDrawableTintList = this
        }
    }

    /**
     * Types 0, 1 and 3 get a new ripple, and other types keep their current one. Only type 2 gets
     * the click animator; every other type has its animator cleared.
     */
    fun applyRippleColor(button: ThemedButton) {
        // An IllegalArgumentException anywhere here is swallowed; one thrown while setting the
        // ripple also skips the animator step below.
        try {
            when {
                button.buttonType == 0 -> {
                    // A white button would get an invisible white ripple, so use grey instead
                    val keyColor =
                        if (button.buttonColor == Color.WHITE)
                            ContextCompat.getColor(
                                button.context,
                                R.color.sushi_grey_500
                            )
                        else
                            ThemeUtils.resolveColor(
                                R.attr.color_background_primary,
                                button.context
                            )
                    button.rippleColor = createRippleColors(keyColor)
                }

                button.buttonType == 1
                        || button.buttonType == 3 -> {
                    // Types 1 and 3 build the ripple from buttonColor itself.
                    button.rippleColor = createRippleColors(button.buttonColor)
                }
            }
            if (button.buttonType == 2) {
                button.stateListAnimator =
                    AnimatorInflater.loadStateListAnimator(
                        button.context,
                        R.animator.sushi_text_button_click_animator
                    )
            } else button.stateListAnimator = null
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * The enabled state takes the passed colour, and every other state takes the theme's
     * button_disabled_text_color.
     */
    fun applyStrokeColor(
        button: ThemedButton,
        @ColorInt solidButtonTextColor: Int
    ) {
        ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(
                solidButtonTextColor,
                ThemeUtils.resolveColor(R.attr.button_disabled_text_color, button.context)
            )
        ).also {
            button.strokeColor = it
        }
    }

    /**
     * Type 2 always gets 0, even if a width was set, because it is checked first. Otherwise a
     * nonzero existing width is kept, a type 1 button with no width gets the default outline
     * dimension, and the rest get 0.
     */
    fun applyStrokeWidth(button: ThemedButton) {
        val strokeWidth =
            when {
                button.buttonType == 2 -> 0
                button.strokeWidth != 0 -> button.strokeWidth
                button.buttonType == 1 ->
                    button.resources.getDimensionPixelSize(
                        R.dimen.sushi_outline_button_stroke_width
                    )

                else -> 0
            }

        button.strokeWidth = strokeWidth
    }
}
