package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.alert.data.ColorToken
import app.snippet2.resolveColorToken
import app.snippet2.setLabelSpec
import app.snippet2.setRoundedBackgroundWithStroke
import app.stepper.StepperClickListener
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The version 2 stepper (ZStepper's STEPPER_VERSION_2): a "remove / count / add" pill. At count 0
 * it shows the default title (the "Add" string when none is set), and while disabled it shows the
 * disabled label in place of the controls. It never changes its own count: taps are reported
 * through [StepperInterface] and the host calls setCount.
 */
open class ZStepperV2 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(ctx, attrs) {

    /** The colours of one state, in the order the callers pass them. */
    class ColorConfig(
        val textColor: Int,
        val positiveButtonColor: Int,
        val negativeButtonColor: Int,
        val borderColor: Int,
        val bgColor: Int,
    )

    /**
     * Tap callbacks: onRemove for remove, onMaxReached for add at the max count, onAdd for add
     * below it, onDisabledClick for a tap on the disabled stepper.
     */
    interface StepperInterface {
        fun onRemove()
        fun onMaxReached()
        fun onAdd()
        fun onDisabledClick()
    }

    private val removeButton = ZIconFontTextView(ctx)
    private val addButton = ZIconFontTextView(ctx)
    private val countView = ZTextView(ctx)
    private val titleView = ZTextView(ctx)
    private val controls = LinearLayout(ctx)

    private var listener: StepperInterface? = null
    private var count = 0
    private var maxCount = Int.MAX_VALUE
    private var stepperType = ZStepper.COUNT_TYPE_MULTI
    private var isActive = true
    private var disabledLabel: LabelSpec? = null
    private var shouldUpdateView = true
    private var sizeType = ZStepper.SIZE_TYPE_NORMAL

    /** Shown at count 0; null shows the "Add" string. */
    var defaultTitle: CharSequence? = null

    private var disabledColors = ColorConfig(
        ctx.resolveColorToken(ColorToken.COLOR_STEPPER_SECONDARY_LABEL_DISABLED),
        ctx.resolveColorToken(ColorToken.COLOR_BUTTON_SECONDARY_LABEL_DISABLED),
        ctx.resolveColorToken(ColorToken.COLOR_BUTTON_SECONDARY_LABEL_DISABLED),
        ctx.resolveColorToken(ColorToken.COLOR_BUTTON_SECONDARY_BORDER_DISABLED),
        ctx.resolveColorToken(ColorToken.COLOR_STEPPER_SECONDARY_BACKGROUND_DISABLED),
    )
    private var zeroColors = enabledColors(ctx)
    private var nonZeroColors = enabledColors(ctx)

    init {
        controls.orientation = LinearLayout.HORIZONTAL
        controls.gravity = Gravity.CENTER
        removeButton.text = ctx.getString(R.string.icon_font_remove)
        addButton.text = ctx.getString(R.string.icon_font_plus)
        listOf(removeButton, countView, addButton).forEach {
            it.gravity = Gravity.CENTER
            controls.addView(it, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        titleView.gravity = Gravity.CENTER
        addView(controls, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        addButton.setOnClickListener(StepperClickListener(this, 0))
        removeButton.setOnClickListener(StepperClickListener(this, 1))
        // The title stands for the add button at count 0; while disabled any tap is reported as onDisabledClick.
        titleView.setOnClickListener { StepperClickListener(this, if (isActive) 0 else 2).onClick(it) }
        setStepperSize(sizeType)
    }

    private fun enabledColors(ctx: Context): ColorConfig {
        val label = ctx.resolveColorToken(ColorToken.COLOR_STEPPER_PRIMARY_LABEL)
        return ColorConfig(label, label, label, label, ctx.resolveColorToken(ColorToken.COLOR_BASE_WHITE))
    }

    fun setStepperInterface(listener: StepperInterface?) {
        this.listener = listener
    }

    fun getStepperInterface(): StepperInterface? = listener

    fun getStepperType(): Int = stepperType

    fun getMaxCount(): Int = maxCount

    fun setStepperSize(stepperSizeType: Int) {
        sizeType = stepperSizeType
        val (width, height, textSize) = when (stepperSizeType) {
            ZStepper.SIZE_TYPE_SMALL -> Triple(R.dimen.v2_stepper_width_small, R.dimen.v2_stepper_height_small, R.dimen.stepper_v2_text_size_small)
            ZStepper.SIZE_TYPE_MINI -> Triple(R.dimen.v2_stepper_width_small_v2, R.dimen.v2_stepper_height_small_v2, R.dimen.stepper_v2_text_size_small)
            ZStepper.SIZE_TYPE_MEDIUM -> Triple(R.dimen.v2_stepper_width_medium, R.dimen.v2_stepper_height_medium, R.dimen.stepper_v2_text_size_medium)
            ZStepper.SIZE_TYPE_LARGE -> Triple(R.dimen.v2_stepper_width_large, R.dimen.v2_stepper_height_large, R.dimen.stepper_v2_text_size_large)
            else -> Triple(R.dimen.v2_stepper_width_normal, R.dimen.v2_stepper_height_normal, R.dimen.stepper_v2_text_size_default)
        }
        minimumWidth = resources.getDimensionPixelSize(width)
        minimumHeight = resources.getDimensionPixelSize(height)
        val px = resources.getDimension(textSize)
        listOf(removeButton, countView, addButton, titleView).forEach {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
        }
        refresh()
    }

    /** Enables or disables the stepper; while disabled the label (if any) replaces the controls. */
    fun setActive(isEnabled: Boolean, disabledLabel: LabelSpec?) {
        isActive = isEnabled
        this.disabledLabel = disabledLabel
        refresh()
    }

    fun getCount(): Int = count

    fun setCount(newCount: Int) {
        count = newCount
        if (shouldUpdateView) refresh()
    }

    fun setStepperType(countType: Int) {
        stepperType = countType
        refresh()
    }

    fun setMaxCount(newMaxCount: Int) {
        maxCount = newMaxCount
    }

    fun setShouldUpdateView(shouldUpdateView: Boolean) {
        this.shouldUpdateView = shouldUpdateView
        if (shouldUpdateView) refresh()
    }

    fun setStepperDefaultTitle(title: CharSequence?) {
        defaultTitle = title
        refresh()
    }

    fun setDisabledColorConfig(config: ColorConfig) {
        disabledColors = config
        refresh()
    }

    fun setEnabledZeroColorConfig(config: ColorConfig) {
        zeroColors = config
        refresh()
    }

    fun setEnabledNonZeroColorConfig(config: ColorConfig) {
        nonZeroColors = config
        refresh()
    }

    protected fun refresh() {
        val colors = when {
            !isActive -> disabledColors
            count == 0 -> zeroColors
            else -> nonZeroColors
        }
        val showTitle = !isActive || count == 0
        controls.visibility = if (showTitle) View.GONE else View.VISIBLE
        titleView.visibility = if (showTitle) View.VISIBLE else View.GONE
        val label = disabledLabel
        if (!isActive && label != null) {
            titleView.setLabelSpec(label)
        } else {
            titleView.text = defaultTitle ?: context.getString(R.string.stepper_add)
        }
        titleView.setTextColor(colors.textColor)
        countView.text = count.toString()
        countView.setTextColor(colors.textColor)
        addButton.setTextColor(colors.positiveButtonColor)
        removeButton.setTextColor(colors.negativeButtonColor)
        val radius = if (sizeType == ZStepper.SIZE_TYPE_SMALL || sizeType == ZStepper.SIZE_TYPE_MINI)
            R.dimen.stepper_small_corner_radius else R.dimen.stepper_corner_radius
        setRoundedBackgroundWithStroke(
            this,
            colors.bgColor,
            resources.getDimension(radius),
            colors.borderColor,
            resources.getDimensionPixelSize(R.dimen.dimen_point_seven),
        )
    }

    companion object {
        /** Text type and line count of the disabled label when the data gives none. */
        const val DISABLED_MESSAGE_DEFAULT_TEXT_VIEW_TYPE = 12
        const val DISABLED_MESSAGE_DEFAULT_MAX_LINES = 1
    }
}
