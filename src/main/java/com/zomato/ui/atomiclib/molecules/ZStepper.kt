/*
 * Provides a quantity stepper view that, depending on a version read from XML or defaulting to 2,
 * either builds its own add, title and remove layout (version 1) or hosts a ZStepperV2 or
 * ZStepperV3 child (versions 2 and 4) and forwards calls to it. Most public setters branch on
 * stepperVersion. For version 1 they update local fields and call refresh(). refresh() folds count
 * and activeState into a two-bit state, then reapplies visibility, size, click handling, title
 * text and colours in that order. Clicks never change the count here; they only call
 * StepperListener, and the count moves only when setCount, or activate on version 1, assigns it.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.transition.TransitionManager
import app.styleable.Styleables
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView
import app.theme3.ThemeUtils
import app.snippet2.PopupDefaults
import app.snippet2.getAccentColor
import app.snippet2.setRippleBackground

/**
 * Lets data binding set app:stepper_count from a layout by calling setCount, so a bound value goes
 * through the same version dispatch as a direct call.
 */
@BindingMethods(
    BindingMethod(
        type = ZStepper::class,
        attribute = "app:stepper_count",
        method = "setCount"
    )
)
/**
 * This FrameLayout is the host. In version 1 the inflated layout becomes its child; in versions 2
 * and 4 a single ZStepperV2 or ZStepperV3 child is added instead.
 */
class ZStepper : FrameLayout {

    /**
     * Click callbacks from the version-1 views. None of them changes count; the receiver decides
     * whether to call setCount.
     */
    interface StepperListener {
        fun onRemove()
        fun onMaxReached()
        fun onAdd()
    }

    /**
     * Set on the root while activeState is disabled, so a tap on a disabled stepper still reports
     * onAdd.
     */
    private val activeStateListener =
        OnClickListener {
            if (stepperListener != null) {
                stepperListener!!.onAdd()
            }
        }
    private val removeListener =
        OnClickListener {
            // A single-type stepper at zero has nothing to remove, so the tap is dropped;
            // multi-type steppers report onRemove even at zero.
            if (countType != COUNT_TYPE_SINGLE || count != 0) {
                if (stepperListener != null) {
                    stepperListener!!.onRemove()
                }
            }
        }
    private val addListener =
        OnClickListener {
            // The limit is checked against the count last passed to setCount. Example: maxCount 5
            // and count 5 gives onMaxReached instead of onAdd.
            if (count >= maxCount) {
                if (stepperListener != null) {
                    stepperListener!!.onMaxReached()
                }
                return@OnClickListener
            }
            if (stepperListener != null) {
                stepperListener!!.onAdd()
            }
        }
    /**
     * Defaults to 2 and only the XML constructor changes it. Most public setters branch on this
     * value rather than on which child exists.
     */
    private var stepperVersion: Int = STEPPER_VERSION_2
    /**
     * These four views are assigned only when the version-1 layout is inflated; touching them
     * under any other version throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: ViewGroup
    private lateinit var removeButton: TextView
    private lateinit var addButton: TextView
    private lateinit var titleSwitcher: TextSwitcher

    /**
     * Assigned only for version 2; readable from outside so callers can reach the child directly.
     */
    var stepperV2: ZStepperV2? = null
        private set
    /**
     * Assigned only for version 4, and created once, because setup skips it when already present.
     */
    private var stepperV3: ZStepperV3? = null

    /**
     * Loaded once and reused for every count change; setTextSwitcherAnimation overwrites their
     * durations and picks the in/out pair by direction.
     */
    private val inBottomAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
    private val outTopAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
    private val inTopAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_top)
    private val outBottomAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)

    /**
     * Version-1 state read by refresh() and the click listeners. Under versions 2 and 4 these
     * fields keep their defaults, except sizeType, which the XML constructor sets.
     */
    private var sizeType = SIZE_TYPE_NORMAL
    private var countType = COUNT_TYPE_MULTI
    private var activeState = ACTIVE_STATE_ENABLED
    private var count = 0
    /**
     * Int.MAX_VALUE means there is no limit until setMaxCount is called on version 1.
     */
    private var maxCount = Int.MAX_VALUE
    var stepperListener: StepperListener? = null
        private set

    // text color for disabled state
    private var disabledTextColor = ContextCompat.getColor(context, R.color.sushi_grey_300)

    // text color for enabled state
    private var enabledTextColor = ThemeUtils.resolveColor(R.attr.color_text_default, context)

    // text color for non-zero state
    private var nonZeroTextColor = ThemeUtils.resolveColor(R.attr.color_text_default, context)

    // text background color for disabled state
    private var disabledTextBgColor = ContextCompat.getColor(context, R.color.color_transparent)

    // text background color for enabled state
    private var enabledTextBgColor = ContextCompat.getColor(context, R.color.color_transparent)

    // text background color for non-zero state
    private var nonZeroTextBgColor = ThemeUtils.resolveColor(R.attr.themeColor100, context)

    // negative button text color for disabled state
    private var disabledNegativeButtonColor = ContextCompat.getColor(context, R.color.sushi_grey_300)

    // negative button text color for enabled state
    private var enabledNegativeButtonColor = getAccentColor(context)

    // negative button text color for non-zero state
    private var nonZeroNegativeButtonColor = getAccentColor(context)

    // positive button text color for disabled state
    private var disabledPositiveButtonColor = ContextCompat.getColor(context, R.color.sushi_grey_300)

    // positive button text color for enabled state
    private var enabledPositiveButtonColor = getAccentColor(context)

    // positive button text color for non-zero state
    private var nonZeroPositiveButtonColor = getAccentColor(context)

    // Stroke color for disabled state
    private var disabledStrokeColor = ContextCompat.getColor(context, R.color.sushi_grey_300)

    // Stroke color for enabled state
    private var enabledStrokeColor = ContextCompat.getColor(context, R.color.sushi_grey_300)

    // Stroke color for non-zero state
    private var nonZeroStrokeColor = ThemeUtils.resolveColor(R.attr.color_text_default, context)

    // Background color for disabled state = Sushi grey100
    private var disabledBgColor = ContextCompat.getColor(context, R.color.sushi_grey_100)

    // Background color for enabled state
    private var enabledBgColor = ThemeUtils.resolveColor(android.R.attr.colorBackground, context)

    // Background color for non-zero state
    private var nonZeroBgColor = ThemeUtils.resolveColor(android.R.attr.colorBackground, context)
    /**
     * transitionEnabled gates the delayed transition in refresh(); shouldUpdateView makes
     * refresh() return early, so several setters can run without redrawing each time.
     */
    private var transitionEnabled = true
    private var shouldUpdateView = true
    /**
     * Pixel offset kept as a float, used as the radius for every corner of the background built in
     * setColorAndBackground.
     */
    private val microSpacing: Float = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()

    /**
     * Whichever switcher child is showing now; after setText swaps children this points at the new
     * one. The cast yields null when no child is showing and fails if the child is not a
     * ZTextView.
     */
    private val titleTextView: ZTextView?
        get() = titleSwitcher.currentView as ZTextView?

    /**
     * Constructor used while creating the view programmatically
     *
     * @param context context
     */
    constructor(context: Context) : super(context) {
        // The programmatic constructor always builds version 2.
        setUpVersionedStepperView(STEPPER_VERSION_2)
    }

    /**
     * Constructor used while inflating from xml
     *
     * @param context context
     * @param attrs attribute set
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Index 0 holds the size type and index 1 the version, each with a default when absent.
        val array = context.obtainStyledAttributes(attrs, Styleables.ZStepper)
        sizeType = array.getInt(0, SIZE_TYPE_NORMAL)
        // Stored in the field before setup because updateLayoutSize reads the field, not the
        // argument passed to setUpVersionedStepperView.
        stepperVersion =
            array.getInt(1, STEPPER_VERSION_2)
        val stepperVersionLocal = stepperVersion
        array.recycle()
        setUpVersionedStepperView(stepperVersionLocal)
    }

    /**
     * Method to adjust view visibility based on current state
     */
    private fun setChildViewVisibility(currentState: Int) {
        // Matches states 1 and 3, that is, whenever the NON_ZERO bit is set.
        val isNonZeroState = currentState == (CURRENT_STATE_ENABLED or CURRENT_STATE_NON_ZERO) ||
                currentState == (CURRENT_STATE_DISABLED or CURRENT_STATE_NON_ZERO)
        val isSingleZomatoStepper = countType == COUNT_TYPE_SINGLE
        val isMiniStepper = sizeType == SIZE_TYPE_MINI
        // Worked through all four cases, this leaves remove visible exactly when the count is
        // non-zero, for single and multi types alike.
        removeButton.visibility =
            if ((!isNonZeroState || isSingleZomatoStepper) && (!isSingleZomatoStepper || !isNonZeroState)) GONE else VISIBLE
        // Add shows on multi steppers that are not mini, and on single steppers only while empty.
        // A mini multi stepper hides add in every state, so only the root adds, and only while the
        // count is zero.
        addButton.visibility =
            if ((!isMiniStepper && !isSingleZomatoStepper) || (isSingleZomatoStepper && !isNonZeroState)) VISIBLE else GONE
    }

    /**
     * Method to adjust the onClick behaviour in all the different parts of the view based on current state
     *
     * @param currentState current state
     */
    private fun setClickListeners(currentState: Int) {
        // Three modes of click handling: whole-control taps for single or small steppers,
        // per-button taps otherwise, and one catch-all root listener when disabled.
        if (activeState == ACTIVE_STATE_ENABLED) {
            if (countType == COUNT_TYPE_SINGLE || sizeType == SIZE_TYPE_SMALL) {
                // State 2 means enabled with count 0, so a tap adds; any non-zero state makes a
                // root tap remove. Example: a small multi stepper at count 3 calls onRemove on a
                // tap anywhere.
                if (currentState == CURRENT_STATE_ENABLED) {
                    rootView.setOnClickListener(addListener)
                } else {
                    rootView.setOnClickListener(removeListener)
                }
                // The buttons lose their listeners and clickability, so taps on them are not
                // consumed and reach the root.
                addButton.setOnClickListener(null)
                removeButton.setOnClickListener(null)
                updateAccessibilityLabels()
                setStepperButtonClickState(false)
            } else {
                // The root view only handles clicks (as add) while the stepper is empty
                rootView.setOnClickListener(if (currentState == CURRENT_STATE_ENABLED) addListener else null)
                addButton.setOnClickListener(addListener)
                removeButton.setOnClickListener(removeListener)
                updateAccessibilityLabels()
                setStepperButtonClickState(true)
            }
        } else {
            // Disabled stepper: every tap reports through activeStateListener, and the root's
            // content description is cleared.
            rootView.setOnClickListener(activeStateListener)
            addButton.setOnClickListener(null)
            removeButton.setOnClickListener(null)
            rootView.contentDescription = null
            setStepperButtonClickState(false)
        }
    }

    /**
     * Method to adjust color based on stepper type and state
     *
     * @param currentState current state
     */
    private fun setColorAndBackground(currentState: Int) {
        val textColor: Int
        val addButtonColor: Int
        val removeButtonColor: Int
        val textBgColor: Int
        val strokeColor: Int
        val backgroundColor: Int
        // States 0 and 1 share the disabled palette, 2 uses the enabled one and 3 the non-zero
        // one. getCurrentState only yields 0 to 3, so refresh() never reaches the else branch.
        when (currentState) {
            CURRENT_STATE_DISABLED, CURRENT_STATE_DISABLED or CURRENT_STATE_NON_ZERO -> {
                textColor = disabledTextColor
                addButtonColor = disabledPositiveButtonColor
                removeButtonColor = disabledNegativeButtonColor
                textBgColor = disabledTextBgColor
                strokeColor = disabledStrokeColor
                backgroundColor = disabledBgColor
            }
            CURRENT_STATE_ENABLED -> {
                textColor = enabledTextColor
                addButtonColor = enabledPositiveButtonColor
                removeButtonColor = enabledNegativeButtonColor
                textBgColor = enabledTextBgColor
                strokeColor = enabledStrokeColor
                backgroundColor = enabledBgColor
            }
            CURRENT_STATE_ENABLED or CURRENT_STATE_NON_ZERO -> {
                textColor = nonZeroTextColor
                addButtonColor = if (countType == COUNT_TYPE_SINGLE) {
                    // do not update the add button color for the single stepper
                    disabledPositiveButtonColor
                } else {
                    nonZeroPositiveButtonColor
                }
                removeButtonColor = nonZeroNegativeButtonColor
                textBgColor = if (countType == COUNT_TYPE_SINGLE) {
                    // do not update the text background color for the single stepper
                    disabledTextBgColor
                } else {
                    nonZeroTextBgColor
                }
                strokeColor = nonZeroStrokeColor
                backgroundColor = nonZeroBgColor
            }
            else -> throw IllegalStateException("ZStepper: state not handled: $currentState")
        }

        // update background color
        val strokeWidth = resources.getDimensionPixelOffset(R.dimen.stepper_stroke_width)
        // Rebuilds the root background on every call from the chosen fill and stroke colours, a
        // fixed feedback colour and the stroke width resource.
        setRippleBackground(
            rootView,
            backgroundColor,
            FloatArray(8) { microSpacing }, // fill with microSpacing radius for every corner
            strokeColor,
            ContextCompat.getColor(context, R.color.stepper_feedback),
            strokeWidth,
        )

        // update text color
        removeButton.setTextColor(removeButtonColor)
        // Colours go to the child showing now. refresh() runs setTitleText first, so a child that
        // was just swapped in is the one painted.
        if (titleTextView != null) {
            titleTextView!!.setTextColor(textColor)
            titleSwitcher.setBackgroundColor(textBgColor)
        }
        addButton.setTextColor(addButtonColor)
    }

    /**
     * Both flags are set together so the buttons neither look enabled nor take taps while the root
     * owns clicks.
     */
    private fun setStepperButtonClickState(isEnabled: Boolean) {
        addButton.isEnabled = isEnabled
        removeButton.isEnabled = isEnabled
        addButton.isClickable = isEnabled
        removeButton.isClickable = isEnabled
    }

    /**
     * Forward (count rising) slides the new number in from the bottom and the old one out the top;
     * backward does the reverse. Durations are reset to 120 ms on each call.
     */
    private fun setTextSwitcherAnimation(isForwardAnimation: Boolean) {
        inBottomAnimation.duration = 120
        inTopAnimation.duration = 120
        outTopAnimation.duration = 120
        outBottomAnimation.duration = 120
        titleSwitcher.inAnimation =
            if (isForwardAnimation) inBottomAnimation else inTopAnimation
        titleSwitcher.outAnimation =
            if (isForwardAnimation) outTopAnimation else outBottomAnimation
    }

    private fun setTitleText(currentState: Int) {
        // This is the same params object that the weight changes below edit, so setting the
        // margins at the end keeps those weights.
        val layoutParams = titleSwitcher.layoutParams as LinearLayout.LayoutParams
        val strokeWidth = resources.getDimensionPixelOffset(R.dimen.stepper_stroke_width)
        var marginRight = 0
        when (currentState) {
            // States 0 and 2 (count zero) show the add label, with the add button weighted 0.9
            // against 1.1 for the switcher.
            CURRENT_STATE_DISABLED, CURRENT_STATE_ENABLED -> {
                titleSwitcher.setCurrentText(context.resources.getString(R.string.stepper_add))
                (addButton.layoutParams as LinearLayout.LayoutParams).let {
                    it.weight = 0.9f
                    addButton.layoutParams = it
                }
                (titleSwitcher.layoutParams as LinearLayout.LayoutParams).let {
                    it.weight = 1.1f
                    titleSwitcher.layoutParams = it
                }
                addButton.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                // Non-null asserted, so the switcher must already be showing a child when this
                // runs.
                titleTextView!!.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
            else -> if (countType == COUNT_TYPE_SINGLE) {
                titleSwitcher.setCurrentText(context.resources.getString(R.string.stepper_added))
                (removeButton.layoutParams as LinearLayout.LayoutParams).let {
                    it.weight = 0.78f
                    removeButton.layoutParams = it
                }
                (titleSwitcher.layoutParams as LinearLayout.LayoutParams).let {
                    it.weight = 1.22f
                    titleSwitcher.layoutParams = it
                }
                titleTextView!!.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                removeButton.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                marginRight = 4 * strokeWidth
            } else {
                (addButton.layoutParams as LinearLayout.LayoutParams).let {
                    it.weight = 1f
                    addButton.layoutParams = it
                }
                (titleSwitcher.layoutParams as LinearLayout.LayoutParams).let {
                    it.weight = 1f
                    titleSwitcher.layoutParams = it
                }
                titleTextView!!.gravity = Gravity.CENTER
                addButton.gravity = Gravity.CENTER
                // Reads what is displayed now to decide whether to animate. Example: shown "2"
                // with count 3 gives a forward slide; shown "3" with count 2 gives a backward one.
                val digitsCount = if (titleTextView != null && titleTextView!!.text != null) {
                    titleTextView!!.text.toString()
                } else ""
                // Text that is not all digits gives null. So does the empty string, which passes
                // isDigitsOnly but fails toIntOrNull. In both cases the number is set without
                // animation.
                val previousCount = if (TextUtils.isDigitsOnly(digitsCount)) digitsCount.toIntOrNull() else null
                if (previousCount != null && previousCount != count) {
                    (titleSwitcher.nextView as? TextView)?.let {
                        it.gravity = Gravity.CENTER
                        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextView!!.textSize)
                    }
                    setTextSwitcherAnimation(count > previousCount)
                    // setText shows the next child with the animations just chosen, which changes
                    // what titleTextView returns.
                    titleSwitcher.setText(count.toString())
                } else {
                    // Same number, or no parsable previous value: the text is replaced in place so
                    // nothing slides.
                    titleSwitcher.setCurrentText(count.toString())
                }
                marginRight = 0
            }
        }
        // Top and bottom margins of one stroke width keep the switcher inside the border; only the
        // single non-zero case adds a right margin.
        layoutParams.setMargins(0, strokeWidth, marginRight, strokeWidth)
        titleSwitcher.layoutParams = layoutParams
    }

    private fun setUpVersionedStepperView(stepperVersionLocal: Int) {
        // Clears earlier children so the view holds only the chosen variant.
        removeAllViews()
        // A version other than 1, 2 or 4 adds no child and leaves the view empty.
        when (stepperVersionLocal) {
            STEPPER_VERSION_1 -> {
                // With attachToRoot true the layout is added to this view and this view is
                // returned, so the four parts are looked up from it.
                val view = LayoutInflater.from(context).inflate(
                    R.layout.stepper_layout,
                    this,
                    true,
                )
                rootView = view.findViewById(R.id.ll_rootview)
                addButton = view.findViewById(R.id.button_add)
                titleSwitcher = view.findViewById(R.id.text_view_title)
                removeButton = view.findViewById(R.id.button_remove)
                addButton.setOnClickListener(addListener)
                removeButton.setOnClickListener(removeListener)
                // Sizing and the first refresh need the views looked up above, so they run last.
                updateLayoutSize()
                refresh()
            }

            // Version 2 adds a fresh ZStepperV2 as the only child and sizes it from the current
            // sizeType.
            STEPPER_VERSION_2 -> {
                stepperV2 = ZStepperV2(context)
                val stepperV2Local = stepperV2 ?: return
                stepperV2Local.setStepperInterface(ZStepperV2Listener(this))
                addView(stepperV2Local)
                updateLayoutSize()
            }

            STEPPER_VERSION_4 -> {
                // Created only if absent, so repeated setup never adds a second ZStepperV3.
                if (stepperV3 == null) {
                    stepperV3 = ZStepperV3(context).apply {
                        setStepperInterface(ZStepperV2Listener(this@ZStepper))
                        this@ZStepper.addView(this)
                    }
                    updateLayoutSize()
                }
            }
        }
    }

    /**
     * Version 1 turns sizeType into a fixed pixel width and height for the root and sets text
     * sizes; versions 2 and 4 just pass sizeType to their child.
     */
    fun updateLayoutSize() {
        var width = 0
        var height = 0
        val stepperVersionLocal = stepperVersion
        when (stepperVersionLocal) {
            STEPPER_VERSION_1 -> {
                // A sizeType outside the five constants leaves width and height at 0 and the text
                // sizes unchanged.
                when (sizeType) {
                    SIZE_TYPE_SMALL -> {
                        width = context.resources.getDimensionPixelOffset(R.dimen.stepper_width_small)
                        height =
                            context.resources.getDimensionPixelOffset(R.dimen.stepper_height_small)
                        // Small uses its own text size; mini, medium and normal share the normal
                        // size.
                        titleTextView!!.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.small_stepper_text_size),
                        )
                    }

                    SIZE_TYPE_MINI -> {
                        width = context.resources.getDimensionPixelOffset(R.dimen.stepper_width_mini)
                        height = context.resources.getDimensionPixelOffset(R.dimen.stepper_height_mini)
                        titleTextView!!.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.normal_stepper_text_size),
                        )
                    }

                    SIZE_TYPE_MEDIUM -> {
                        width =
                            context.resources.getDimensionPixelOffset(R.dimen.stepper_width_medium)
                        height =
                            context.resources.getDimensionPixelOffset(R.dimen.stepper_height_medium)
                        titleTextView!!.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.normal_stepper_text_size),
                        )
                    }

                    SIZE_TYPE_LARGE -> {
                        width = context.resources.getDimensionPixelOffset(R.dimen.stepper_width_large)
                        height = context.resources.getDimensionPixelOffset(R.dimen.stepper_height_large)
                        titleTextView!!.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.large_stepper_text_size),
                        )
                        // Only large enlarges the +/- button text. Other sizes leave the buttons'
                        // text size as it was, including a large size set earlier.
                        addButton.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.large_stepper_buttons_text_size),
                        )
                        removeButton.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.large_stepper_buttons_text_size),
                        )
                    }

                    SIZE_TYPE_NORMAL -> {
                        width = context.resources.getDimensionPixelOffset(R.dimen.stepper_width)
                        height = context.resources.getDimensionPixelOffset(R.dimen.stepper_height)
                        titleTextView!!.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.normal_stepper_text_size),
                        )
                    }
                }

                // Unqualified LayoutParams resolves to FrameLayout.LayoutParams inside this class.
                val layoutParams = LayoutParams(width, height)
                rootView.layoutParams = layoutParams
                rootView.requestLayout()
            }
            STEPPER_VERSION_2 -> {
                stepperV2?.setStepperSize(sizeType)
            }
            STEPPER_VERSION_4 -> {
                stepperV3?.setStepperSize(sizeType)
            }
        }
    }

    /**
     * Method to adjust stepper text and colors based on current state and stepper type
     */
    fun refresh() {
        // Suppressed refreshes are not queued; on version 1, setShouldUpdateView(true) calls
        // refresh() to catch up.
        if (!shouldUpdateView) return
        // Example: count 2 while enabled gives NON_ZERO or ENABLED = 3, the non-zero state.
        val currentState = getCurrentState()
        if (transitionEnabled) {
            // The transition records the hierarchy as it is at this call and animates toward how
            // it looks on the next frame. The changes made below fall inside it.
            TransitionManager.beginDelayedTransition(this)
        }
        // Order matters: updateLayoutSize asserts the title view, setTitleText may swap the
        // switcher's shown child, and colours come last so they land on that child.
        setChildViewVisibility(currentState)
        updateLayoutSize()
        setClickListeners(currentState)
        setTitleText(currentState)
        setColorAndBackground(currentState)
    }

    /**
     * Switches the stepper to its disabled state.
     */
    fun activate() {
        // Version 1 sets activeState to disabled and resets count to 0 before redrawing; versions
        // 2 and 4 hand a disabled state to their child.
        when (stepperVersion) {
            STEPPER_VERSION_1 -> {
                activeState = ACTIVE_STATE_DISABLED
                count = 0
                refresh()
            }

            STEPPER_VERSION_2 -> {
                stepperV2?.setActive(false, null)
            }

            STEPPER_VERSION_4 -> {
                stepperV3?.run {
                    visualState = ZStepperV3.State.DISABLED
                    defaultTitle = null
                    updateState()
                }
            }
        }
    }

    /**
     * Combines the two bit flags. A negative count counts as empty, because only count > 0 sets
     * NON_ZERO.
     */
    private fun getCurrentState(): Int {
        var state = 0
        if (count > 0) {
            state = state or CURRENT_STATE_NON_ZERO
        }
        return if (activeState == ACTIVE_STATE_ENABLED) {
            state or CURRENT_STATE_ENABLED
        } else {
            state
        }
    }

    /**
     * Switches the stepper to its enabled state.
     */
    fun deactivate() {
        // Version 1 sets activeState back to enabled without touching count, so a stepper reset by
        // activate() shows the zero state until setCount.
        when (stepperVersion) {
            STEPPER_VERSION_1 -> {
                activeState = ACTIVE_STATE_ENABLED
                refresh()
            }

            STEPPER_VERSION_2 -> {
                stepperV2?.setActive(true, null)
            }

            STEPPER_VERSION_4 -> {
                stepperV3?.run {
                    visualState = ZStepperV3.State.ENABLED
                    defaultTitle = null
                    updateState()
                }
            }
        }
    }

    fun updateAccessibilityLabels() {
        // Returns early unless the version-1 views exist, since setCount calls this under every
        // version.
        if (!::rootView.isInitialized || !::addButton.isInitialized || !::removeButton.isInitialized) return
        if (count == 0) {
            context.resources.getString(R.string.accessibility_stepper_add)
            context.resources.getString(R.string.accessibility_more_actions)
            PopupDefaults.scale
        } else {
            context.resources.getString(R.string.accessibility_current_quantity, count)
            context.resources.getString(R.string.accessibility_more_actions)
            PopupDefaults.scale
        }
        context.resources.getString(R.string.accessibility_stepper_increase_qty)
        context.resources.getString(R.string.accessibility_stepper_decrease_qty)
    }

    /**
     * Get active state of stepper
     * @return ACTIVE_STATE_ENABLED if enabled, ACTIVE_STATE_DISABLED if disabled
     */
    fun getActiveState(): Int {
        // Only the version-1 branches write activeState, so under versions 2 and 4 this always
        // returns ACTIVE_STATE_ENABLED.
        return activeState
    }

    /**
     * Get count of stepper
     * @return count of stepper
     */
    fun getCount(): Int {
        // Under version 2 the local field is never written, so both fallbacks give 0 when the
        // child is missing.
        return when (stepperVersion) {
            STEPPER_VERSION_1 -> count
            STEPPER_VERSION_2 -> stepperV2?.getCount() ?: count
            STEPPER_VERSION_4 -> stepperV3?.getCount() ?: 0
            else -> count
        }
    }

    /**
     * Set active state of stepper
     * @param zStepperActiveState ACTIVE_STATE_ENABLED if enabled, ACTIVE_STATE_DISABLED if disabled
     */
    fun setActiveState(zStepperActiveState: Int) {
        // Any value other than ACTIVE_STATE_ENABLED disables the stepper: ENABLED maps to
        // deactivate() and everything else to activate().
        if (zStepperActiveState == ACTIVE_STATE_ENABLED) {
            deactivate()
        } else {
            activate()
        }
    }

    /**
     * Set color type of stepper
     *
     * @param zstepperColorType color type of stepper
     */
    fun setColorType(zstepperColorType: Int) {
        // Re-applies the current state only on version 1; other versions are left unchanged.
        if (stepperVersion == STEPPER_VERSION_1) {
            refresh()
        }
    }

    /**
     * Initialize stepper with the count value
     *
     * @param newCount add count
     */
    fun setCount(newCount: Int) {
        // Version 1 stores the value as given, with no clamping to maxCount or to 0, and redraws;
        // versions 2 and 4 hand it to the child. Example: setCount(-1) on version 1 renders like
        // 0.
        when (stepperVersion) {
            STEPPER_VERSION_1 -> {
                count = newCount
                refresh()
            }

            STEPPER_VERSION_2 -> {
                stepperV2?.setCount(newCount)
            }

            STEPPER_VERSION_4 -> {
                stepperV3?.setCount(newCount)
            }
        }
        updateAccessibilityLabels()
        if (!::rootView.isInitialized) {
            return
        }
        if (count == 0) {
            PopupDefaults.scale
        } else {
            PopupDefaults.scale
        }
    }

    /**
     * Set count type of stepper
     *
     * @param zstepperCountType count type of stepper
     */
    fun setCountType(zstepperCountType: Int) {
        // On version 1, maxCount is not recomputed here, so a single stepper gets its cap of 1
        // only if this runs before setMaxCount.
        when (stepperVersion) {
            STEPPER_VERSION_1 -> {
                countType = zstepperCountType
                refresh()
            }

            STEPPER_VERSION_2 -> {
                stepperV2?.setStepperType(zstepperCountType)
            }

            STEPPER_VERSION_4 -> {
                stepperV3?.setStepperType(zstepperCountType)
            }
        }
    }

    /**
     * Background color for the disabled state
     *
     * @param color Color
     */
    fun setDisabledBgColor(color: Int) {
        // This and the other colour setters only store the value; nothing is redrawn until the
        // next refresh(), which only version-1 branches trigger.
        disabledBgColor = color
    }

    /**
     * color for the (-) button in the disabled state
     *
     * @param disabledNegativeButtonColor negativeButtonColor
     */
    fun setDisabledNegativeButtonColor(disabledNegativeButtonColor: Int) {
        this.disabledNegativeButtonColor = disabledNegativeButtonColor
    }

    /**
     * color for the (+) button in the disabled state
     *
     * @param disabledPositiveButtonColor positiveButtonColor
     */
    fun setDisabledPositiveButtonColor(disabledPositiveButtonColor: Int) {
        this.disabledPositiveButtonColor = disabledPositiveButtonColor
    }

    /**
     * @param color Color
     */
    fun setDisabledStrokeColor(color: Int) {
        disabledStrokeColor = color
    }

    /**
     * Set background color of center or middle part of the stepper
     *
     * @param color color
     */
    fun setDisabledTextBgColor(color: Int) {
        disabledTextBgColor = color
    }

    /**
     * @param color color
     */
    fun setDisabledTextColor(color: Int) {
        disabledTextColor = color
    }

    /**
     * @param color Color
     */
    fun setEnabledBgColor(color: Int) {
        enabledBgColor = color
    }

    /**
     * color for the (-) button in the enabled state
     *
     * @param enabledNegativeButtonColor negativeButtonColor
     */
    fun setEnabledNegativeButtonColor(enabledNegativeButtonColor: Int) {
        this.enabledNegativeButtonColor = enabledNegativeButtonColor
    }

    /**
     * color for the (+) button in the enabled state
     *
     * @param enabledPositiveButtonColor positiveButtonColor
     */
    fun setEnabledPositiveButtonColor(enabledPositiveButtonColor: Int) {
        this.enabledPositiveButtonColor = enabledPositiveButtonColor
    }

    /**
     * @param color Color
     */
    fun setEnabledStrokeColor(color: Int) {
        enabledStrokeColor = color
    }

    /**
     * Set background color of center or middle part of the stepper
     *
     * @param color color
     */
    fun setEnabledTextBgColor(color: Int) {
        enabledTextBgColor = color
    }

    /**
     * @param color color
     */
    fun setEnabledTextColor(color: Int) {
        enabledTextColor = color
    }

    /**
     * Set max count of stepper
     * @param newMaxCount max count of stepper
     */
    fun setMaxCount(newMaxCount: Int) {
        when (stepperVersion) {
            STEPPER_VERSION_1 -> {
                // Reads countType at call time: a single stepper stores 1 whatever the argument,
                // while versions 2 and 4 pass the argument through unchanged.
                maxCount = if (countType == COUNT_TYPE_SINGLE) {
                    // Maximum value of count is going to be 1 incase of single stepper
                    1
                } else {
                    newMaxCount
                }
            }

            STEPPER_VERSION_2 -> {
                stepperV2?.setMaxCount(newMaxCount)
            }

            STEPPER_VERSION_4 -> {
                stepperV3?.setMaxCount(newMaxCount)
            }
        }
    }

    /**
     * Background color for the non-zero state
     *
     * @param color Color
     */
    fun setNonZeroBgColor(color: Int) {
        nonZeroBgColor = color
    }

    /**
     * color for the (-) button in the non-zero state
     *
     * @param nonZeroNegativeButtonColor negativeButtonColor
     */
    fun setNonZeroNegativeButtonColor(nonZeroNegativeButtonColor: Int) {
        this.nonZeroNegativeButtonColor = nonZeroNegativeButtonColor
    }

    /**
     * color for the (+) button in the non-zero state
     *
     * @param nonZeroPositiveButtonColor positiveButtonColor
     */
    fun setNonZeroPositiveButtonColor(nonZeroPositiveButtonColor: Int) {
        this.nonZeroPositiveButtonColor = nonZeroPositiveButtonColor
    }

    /**
     * @param color Color
     */
    fun setNonZeroStrokeColor(color: Int) {
        nonZeroStrokeColor = color
    }

    /**
     * Set background color of center or middle part of the stepper
     *
     * @param color color
     */
    fun setNonZeroTextBgColor(color: Int) {
        nonZeroTextBgColor = color
    }

    /**
     * @param color color
     */
    fun setNonZeroTextColor(color: Int) {
        nonZeroTextColor = color
    }

    /**
     * @param shouldUpdateView boolean
     */
    fun setShouldUpdateView(shouldUpdateView: Boolean) {
        when (stepperVersion) {
            STEPPER_VERSION_1 -> {
                // Turning updates back on redraws right away, applying changes made while updates
                // were off.
                this.shouldUpdateView = shouldUpdateView
                if (shouldUpdateView) {
                    refresh()
                }
            }

            STEPPER_VERSION_2 -> {
                stepperV2?.setShouldUpdateView(shouldUpdateView)
            }

            STEPPER_VERSION_4 -> {
                stepperV3?.setShouldUpdateView(shouldUpdateView)
            }
        }
    }

    /**
     * Sets the callback for stepper clicks
     *
     * @param stepperInterface callback interface
     */
    fun setStepperInterface(stepperInterface: StepperListener?) {
        // The version-1 listeners read this field at click time, so replacing it needs no
        // rewiring.
        stepperListener = stepperInterface
        context.resources.getString(R.string.accessibility_stepper_add)
        context.resources.getString(R.string.accessibility_stepper_remove)
    }

    fun setStepperTitle(title: CharSequence?) {
        // Only versions 2 and 4 take a title; version 1 ignores the call.
        when (stepperVersion) {
            STEPPER_VERSION_2 -> {
                stepperV2?.setStepperDefaultTitle(title)
            }

            STEPPER_VERSION_4 -> {
                stepperV3?.setStepperDefaultTitle(title)
            }
        }
    }

    /***
     * Enables or disables the transition used when the stepper refreshes
     * @param isEnabled: boolean
     */
    fun setTransitionEnabled(isEnabled: Boolean) {
        // Read at the start of each refresh(), so it affects only later redraws.
        transitionEnabled = isEnabled
    }

    /**
     * Used for changing sizes of stepper
     *
     * @param stepperSizeType type of the stepper size
     */
    fun setZStepperSizeType(stepperSizeType: Int) {
        // For versions 2 and 4 the size goes straight to the child and the sizeType field keeps
        // its previous value, which is what updateLayoutSize forwards.
        when (stepperVersion) {
            STEPPER_VERSION_1 -> {
                sizeType = stepperSizeType
                refresh()
            }

            STEPPER_VERSION_2 -> {
                stepperV2?.setStepperSize(stepperSizeType)
            }

            STEPPER_VERSION_4 -> {
                stepperV3?.setStepperSize(stepperSizeType)
            }
        }
    }

    companion object {
        const val SIZE_TYPE_NORMAL = 1
        const val SIZE_TYPE_SMALL = 2
        const val SIZE_TYPE_MINI = 3
        const val SIZE_TYPE_MEDIUM = 4
        const val SIZE_TYPE_LARGE = 5
        const val COUNT_TYPE_MULTI = 1
        /**
         * Single is 0 and multi is 1; single changes the cap in setMaxCount and the visibility,
         * click, title and colour choices.
         */
        const val COUNT_TYPE_SINGLE = 0
        /**
         * activeState values, with enabled as 0.
         */
        const val ACTIVE_STATE_ENABLED = 0
        const val ACTIVE_STATE_DISABLED = 1

        // Bit flags combined in getCurrentState()
        const val CURRENT_STATE_DISABLED = 0
        /**
         * NON_ZERO is bit 0 and ENABLED is bit 1; DISABLED is just the absence of ENABLED, so
         * states run from 0 to 3.
         */
        const val CURRENT_STATE_NON_ZERO = 1
        const val CURRENT_STATE_ENABLED = 1 shl 1
        /**
         * Version values read from XML; setup recognises only these three.
         */
        const val STEPPER_VERSION_1 = 1
        const val STEPPER_VERSION_2 = 2
        const val STEPPER_VERSION_4 = 4
    }
}
