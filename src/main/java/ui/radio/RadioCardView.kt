/*
 * Shows one radio option as a rounded card: the constructor inflates a layout, caches its child
 * views, and wires clicks so that tapping the card checks the radio button. setData binds an
 * item's image, texts, tag, tint, check state and button, then sets elevation, margins, padding,
 * background and stroke from the same item. Clicks on the action button go to the interaction
 * passed in at construction, together with the bound item.
 */
package ui.radio

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.alert.data.BucketData
import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.theme3.ThemeUtils.getColorSafe
import app.recyclerview.spacing.DataBindable
import app.resources.AppGlobals
import app.snippet.imagetext.CheckedChangeListener
import app.snippet2.bindImageData
import app.snippet2.bindTextData
import app.snippet2.dpToPx
import app.snippet2.dpToPxInt
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.getThemeColor
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorToken
import app.snippet2.setMarginsIfChanged
import app.snippet2.setPaddingFromResources
import app.ui.radiobutton.RadioButton3DataImpl
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.zomato.chatsdk.activities.ActionInputInteraction
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView

class RadioCardView(
    context: Context, @get:JvmName("interactionValue") val interaction: ActionInputInteraction?
) : MaterialCardView(context, null),
    DataBindable<RadioButton3DataImpl> {
    /**
     * Last item given to setData, kept even when null; the radio button's click listener reads it
     * to decide whether to force the checked state.
     */
    @set:JvmName("assignData") var data: RadioButton3DataImpl? = null

    private val checkedListener: CheckedChangeListener =
        CheckedChangeListener(this, 3)
    private val button: ZButton
    private val titleText: ZTextView
    private val titleTag: ZTag
    private val subtitleText: ZTextView
    private val image: ZRoundedImageView
    private val rightText: ZTextView
    private val bottomRightText: ZTextView
    val radioButton: ZRadioButton
    private val innerContainer: ConstraintLayout?
    private val defaultSize: Int


    interface Interaction {

    }
    init {
        inflate(context, R.layout.layout_radio_button_type_3, this)
        button = findViewById<ZButton>(R.id.button)
        titleText = findViewById(R.id.title_text)
        titleTag = findViewById(R.id.title_tag)
        subtitleText = findViewById(R.id.subtitle)
        image = findViewById(com.razorpay.R.id.image)
        rightText = findViewById(R.id.right_text)
        bottomRightText = findViewById(R.id.bottom_right_text)
        radioButton = findViewById(R.id.radioButton)
        innerContainer = findViewById(R.id.inner_container)
        // Check changes from card taps or the radio itself reach checkedListener, which setData
        // detaches while it restores the saved state.
        radioButton.setOnCheckedChangeListener(checkedListener)
        setOnClickListener { radioButton.setChecked(true) }
        // With isToggled data, clicking keeps the button checked; otherwise the button's own click
        // toggle stands.
        radioButton.setOnClickListener { _: View? ->
            if (data != null && data!!.isToggled() == true) {
                radioButton.setChecked(true)
            }
        }
        // Fallback image width and height, in pixels, used when the bound image data gives no
        // size.
        defaultSize = resources.getDimensionPixelSize(R.dimen.size14)

        setRadius(context.resources.getDimension(R.dimen.sushi_spacing_extra))
        // A transparent ripple means the card shows no press ripple of its own; untoggled items
        // get one through the foreground instead.
        setRippleColor(
            ColorStateList.valueOf(
                getColorSafe(
                    context,
                    R.color.color_transparent
                )
            )
        )
    }

    fun getInteraction(): Interaction? = interaction

    override fun setData(data1: RadioButton3DataImpl?) {
        this.data = data1
        // A null item is stored and the method returns at once, leaving every view as the previous
        // binding left it.
        val data = data1 ?: return

        val elevationData = data.elevation
        val buttonData = data.buttonData
        val imageData = data.imageData

        // Clearing the animator stops pressed-state changes from animating the card's elevation.
        stateListAnimator = null
        val binding = image

        val lp = (binding.layoutParams as? ConstraintLayout.LayoutParams)
        lp?.apply {
            // Sizes come from the image data in dp, converted to pixels; a missing size, such as a
            // null height, falls back to defaultSize. When the params are not ConstraintLayout
            // params the size is left alone.
            height = imageData?.let { it.height?.dpToPxInt() } ?: defaultSize
            width = imageData?.let { it.width?.dpToPxInt() } ?: defaultSize
        }
        binding.bindImageData(imageData)

        titleText.bindTextData(data.titleData)

        titleTag.setTagData(data.tagData)
        subtitleText.bindTextData(data.subtitleData)

        val tempColor = resolveColor(context, data.iconColor)
        // With no resolved color the previous tint stays, since the tint is written only here.
        if (tempColor != null) {
            val stateList = ColorStateList(
                arrayOf(intArrayOf()), intArrayOf(tempColor)
            )
            radioButton.buttonTintList = stateList
        }

        radioButton.isSelected = data.isDefaultSelected == true
        // The listener is detached around the programmatic check so restoring the default state
        // does not reach checkedListener, then it is reattached.
        radioButton.setOnCheckedChangeListener(null)
        radioButton.isChecked = data.isDefaultSelected == true
        radioButton.setOnCheckedChangeListener(checkedListener)

        rightText.bindTextData(data.rightTitle)
        bottomRightText.bindTextData(data.bottomRightTitle)

        button.bindData(buttonData)
        // Without a click action the old listener is cleared, so a recycled card does not fire a
        // stale action.
        if (buttonData?.clickAction != null) {
            button.setOnClickListener { v: View? ->
                interaction?.onAction(
                    buttonData.clickAction, data
                )
            }
        } else {
            button.setOnClickListener(null)
        }
        val elevation = elevationData?.dpToPx() ?: 0f
        // Elevation comes from the item in dp, is 0 when absent, and is written only when it
        // differs.
        if (cardElevation != elevation) {
            cardElevation = elevation
        }
        // Cards with elevation data get base spacing as the second and fourth margin arguments;
        // others get 0.
        val innerPadding = if (elevationData != null) {
            getDimensionPixelSize(R.dimen.sushi_spacing_base, context)
        } else 0
        // Read after bottomRightText was bound, so it follows whatever visibility that binding
        // set.
        val bottomRightMargin = if (bottomRightText.visibility == View.VISIBLE) {
            getDimensionPixelSize(R.dimen.sushi_spacing_mini, context)
        } else 0

        innerContainer.setMarginsIfChanged(0, innerPadding, bottomRightMargin, innerPadding)
        // A toggled card has no ripple foreground, an opaque primary background (alpha 1.0,
        // falling back to the plain token) and base right and bottom padding.
        if (data.isToggled() == true) {
            foreground = null
            val backgroundToken = ColorToken.COLOR_BACKGROUND_PRIMARY
            setCardBackgroundColor(
                resolveColor(
                    context,
                    ColorData(alpha = 1.0, themeBucket = BucketData(backgroundToken))
                ) ?: resolveColorToken(context, backgroundToken)
            )
            innerContainer?.setPaddingFromResources(
                rightPaddingRes = R.dimen.sushi_spacing_base,
                bottomPaddingRes = R.dimen.sushi_spacing_base
            )
        } else {
            val colorStateList = ColorStateList.valueOf(
                getThemeColor(
                    com.razorpay.R.attr.colorControlHighlight,
                    AppGlobals.getContext()
                )
            )
            // The current background is passed as the ripple's mask, bounding the ripple to the
            // background's shape; the content layer is null.
            val backgroundTemp = background
            foreground = RippleDrawable(
                colorStateList, null, backgroundTemp
            )
            setCardBackgroundColor(resolveColorToken(context, ColorToken.COLOR_BACKGROUND_PRIMARY))
            innerContainer?.setPaddingFromResources(
                rightPaddingRes = R.dimen.sushi_spacing_femto,
                bottomPaddingRes = R.dimen.sushi_spacing_femto
            )
        }
        val strokeWidth =
            if (data.isDefaultSelected == true && data.selectedBorderColor != null) {
                strokeColor = resolveColor(context, data.selectedBorderColor) ?: getColorSafe(
                    context,
                    R.color.sushi_red_500
                )
                AppGlobals.getDimensionSize(R.dimen.sushi_spacing_pico)
            } else {
                0
            }
        if (this.strokeWidth != strokeWidth) {
            setStrokeWidth(strokeWidth)
        }
    }

    companion object {
        const val DEFAULT_PADDING: Int = 0
    }
}
