/*
 * Shows a card with a left image area, a title, several subtitle rows, two rating widgets,
 * optional buttons, a tag and a stepper, all filled from one V3ImageTextSnippetDataType30. The
 * init block inflates the layout, caches the child views and attaches the card, button and stepper
 * listeners. setData stores the incoming data first and then rebinds every view, switching
 * visibility, colors, margins and the title's bottom constraint field by field. updateBgViewSize
 * and addOverlayTexts both read the stored data and resize bgView, so they depend on setData
 * having assigned it first. addOverlayTexts fills overlayContainer with small circular text badges
 * and widens bgView to cover them.
 */
package snippets

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.alert.data.ColorToken
import image.model.ImageModel
import image.model.ImageSource
import app.recyclerview.spacing.DataBindable
import app.snippet2.bindRichText
import app.snippet2.ListUtils
import app.snippet2.setRoundedBackground
import utils.setBottomCornerRadius as applyFloatSpacing
import app.snippet2.applyImageDimensions
import app.snippet2.applyScaleType as applyImageScaleType
import app.snippet2.setBackgroundWithRadii as applyRoundedStrokeBackground
import app.snippet2.setMarginsFromIntegers
import app.snippet2.setClickListenerWithData
import app.chat2.ChatFragment
import java.lang.ref.WeakReference
import app.snippet2.setMarginsFromIntegers as applyStartMargin
import app.snippet2.setMarginsFromResources as applyTopMarginRes
import app.snippet2.bindImageModel as bindImage
import app.snippet2.bindLabel
import app.snippet2.bindStepper
import app.snippet2.createOvalDrawable
import app.snippet2.dpToPx
import app.snippet2.dpToPxInt
import app.theme.AppHelper.getDimensionPixelSize
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorOrNull
import app.snippet2.resolveColorToken
import app.snippet2.setRoundedOutline
import app.snippet2.setSaturation
import app.textstyle.TextViewStyler
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.lib.snippets.ZImageWithTextView

/**
 * Built to be bound many times with different data, so most branches in setData reset what an
 * earlier bind may have set: views hidden again, padding restored, overlay badges removed and the
 * title constraint cleared.
 */
class ImageTextSnippetType30(
    context: Context
) : ConstraintLayout(context, null, 0), DataBindable<V3ImageTextSnippetDataType30> {

    /**
     * Stays null unless the host assigns it; it gives access to the hosting chat fragment through
     * a weak reference.
     */
    var interaction: InteractionListener? = null

    private val spacingBase = context.resources.getDimension(R.dimen.sushi_spacing_base)
    private val imageSize = R.dimen.size_142.getDimensionPixelSize(context)
    private val miniSpacing = R.dimen.sushi_spacing_mini.getDimensionPixelSize(context)
    /**
     * The setter is renamed for the JVM because the property's generated setter would have the
     * same signature as the overridden setData(data) below.
     */
    @set:JvmName("assignData") var data: V3ImageTextSnippetDataType30? = null
    private val cornerRadius = context.resources.getDimension(R.dimen.sushi_spacing_micro)
    /**
     * Used as the gap between a subtitle's prefix image and its text.
     */
    private val microSpacingPx = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    /**
     * Marks the badge views that addOverlayTexts creates at runtime.
     */
    private val programmaticTag = "programmatic_view"
    private val femtoSpacing = R.dimen.sushi_spacing_femto.getDimensionPixelSize(context)
    /**
     * Same dimension as femtoSpacing; used as the card's padding when there is no border.
     */
    private val emptyPadding = R.dimen.sushi_spacing_femto.getDimensionPixelSize(context)
    /**
     * Card padding used only when snippetBorder is present.
     */
    private val contentPadding = R.dimen.dimen_12.getDimensionPixelSize(context)

    private val bgImage: ZRoundedImageView
    private val overlayContainer: FrameLayout
    private val bgView: View
    private val topImage: ZRoundedImageView
    private val title: ZTextView
    private val topLeftImage: ZRoundedImageView
    private val imageGradient: View
    private val bottomTitle: ZTextView
    private val subtitle1: ZImageWithTextView
    private val subtitle2: ZImageWithTextView
    private val subtitle3: ZTextView
    private val subtitle4: ZImageWithTextView
    private val subtitle5: ZImageWithTextView
    private val subtitle6: StaticTextView
    private val ratingSnippet: RatingSnippetItem
    private val rightRatingSnippet: RatingSnippetItem
    private val stepper: ZStepper
    /**
     * The buttons, separator and bottomLeftTag are declared nullable, and every use of them goes
     * through a safe call, so binding still works if the layout lacks those ids.
     */
    private val rightButton: ZButton?
    private val leftButton: ZButton?
    private val guidelineLeft: View
    private val separator: ZSeparator?
    private val bottomLeftTag: ZTag?

    init {
        // Inflates the layout into this ConstraintLayout; every findViewById below depends on this
        // running first.
        View.inflate(context, R.layout.layout_v3_image_text_snippet_type_30, this)

        bgImage = findViewById(R.id.bg_image)
        overlayContainer = findViewById(R.id.overlay_text_container)
        bgView = findViewById(R.id.bg_view)
        topImage = findViewById(R.id.top_image)
        title = findViewById(com.razorpay.R.id.title)
        topLeftImage = findViewById(R.id.top_left_image)
        imageGradient = findViewById(R.id.imageGradient)
        bottomTitle = findViewById(R.id.bottom_title)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById(R.id.subtitle4)
        subtitle5 = findViewById(R.id.subtitle5)
        subtitle6 = findViewById(R.id.subtitle6)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        rightRatingSnippet = findViewById(R.id.right_rating_snippet)
        stepper = findViewById(R.id.stepper)
        rightButton = findViewById(R.id.right_button)
        leftButton = findViewById(R.id.left_button)
        guidelineLeft = findViewById(R.id.guideline_left)
        separator = findViewById(R.id.separator)
        bottomLeftTag = findViewById(R.id.bottom_left_tag)

        applyFloatSpacing(bottomTitle, spacingBase)
        setRoundedOutline(0, spacingBase, imageGradient)
        // The stepper starts active with a listener; setData repeats this for active items because
        // an earlier inactive bind may have deactivated it.
        stepper.activate()
        stepper.setStepperInterface(StepperListener(this))

        // The index passed to ActionClickListener tells it which element was tapped: 0 for the
        // whole card, 1 for the left button and 2 for the right button.
        setOnClickListener(ActionClickListener(this, 0))

        leftButton?.setClickListenerWithData(data?.leftButton, ActionClickListener(this, 1))
        rightButton?.setClickListenerWithData(data?.rightButton, ActionClickListener(this, 2))
    }

    /**
     * Assigns the data before the null check, so a null bind clears the stored data but leaves the
     * views as the previous bind set them.
     */
    override fun setData(data: V3ImageTextSnippetDataType30?) {
        this.data = data
        if (data == null) return

        // With a border, the radius and width are given in dp and converted, falling back to
        // dimen_16 and sushi_spacing_pico. Only the first entry of border.colors is used, and
        // grey_400 is used when it does not resolve.
        data.snippetBorder?.let { border ->
            setRoundedBackground(
                this,
                cornerRadius = (border.radius?.dpToPx()
                    ?: R.dimen.dimen_16.getDimensionPixelSize(context)).toFloat(),
                bgColor = context.resolveColorToken(ColorToken.COLOR_SURFACE_PRIMARY),
                borderColor = context.resolveColor(ListUtils.getSafely(0, border.colors))
                    ?: run { resources.getColor(R.color.sushi_grey_400) },
                borderWidth = (border.width?.dpToPx()
                    ?: R.dimen.sushi_spacing_pico.getDimensionPixelSize(context)).toInt()
            )
            // Keep internal content padding for the card style
            setPadding(contentPadding, contentPadding, contentPadding, contentPadding)
        } ?: run {
            // Reset background if no border data
            background = null
            // Without a border, the background is cleared and the card padding drops to the femto
            // size, so a reused view loses any earlier card style.
            setPadding(emptyPadding, emptyPadding, emptyPadding, emptyPadding)
        }

        val leftCornerRadius = data.leftContainerData?.cornerRadius?.dpToPx()?.toFloat() ?: spacingBase
        // The border width defaults to 0. bgImage's outline radius below is the container radius
        // minus this width, so the image sits inside the stroke; for example, a 24px radius with a
        // 2px border gives a 22px image radius.
        val borderWidth = data.leftContainerData?.bgImageData?.border?.width?.dpToPx()?.toInt() ?: 0
        setRoundedBackground(
            bgView,
            cornerRadius = leftCornerRadius,
            bgColor = context.resolveColor(data.leftContainerData?.bgColorData)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_100),
            borderColor = context.resolveColor(
                data.leftContainerData?.bgImageData?.border?.colors?.let { ListUtils.getSafely(0, it) }
            ) ?: ContextCompat.getColor(context, R.color.color_transparent),
            borderWidth = borderWidth
        )
        // Ensure the background image is visible
        bgImage.visibility = View.VISIBLE
        // Apply same corner radius to bgImage, adjusted to account for the border
        setRoundedOutline(borderWidth, leftCornerRadius - borderWidth, bgImage)

        // updateBgViewSize(null, null) sizes bgView to bgImageData's width and height, or to
        // size_142 when those are absent.
        bgView.visibility = if (data.leftContainerData != null) {
            updateBgViewSize(null, null)
            View.VISIBLE
        } else {
            View.GONE
        }
        // The guideline follows the same rule as bgView: it is shown only when leftContainerData
        // exists.
        guidelineLeft.visibility = if (data.leftContainerData != null) View.VISIBLE else View.GONE

        // Check if bgImageData has URL for left image
        val leftImageUrl = data.leftContainerData?.bgImageData?.url

        // With a bgImageData URL, the image uses bgImageData with CENTER_CROP and size_142
        // defaults. Otherwise it uses imageData with FIT_XY and size_120 defaults.
        if (!leftImageUrl.isNullOrEmpty()) {
            // Apply scale type - default to CENTER_CROP for left image
            val scaleType = data.leftContainerData?.bgImageData?.scaleMode ?: ImageSource.CENTER_CROP
            bgImage.applyImageScaleType(scaleType)

            // Set dimensions at runtime
            bgImage.applyImageDimensions(data.leftContainerData?.bgImageData, R.dimen.size_142, R.dimen.size_142)

            // Bind left image
            bgImage.bindImage(data.leftContainerData?.bgImageData)

        } else {

            // Bind left image
            bgImage.bindImage(data.leftContainerData?.imageData)

            // Set dimensions at runtime
            bgImage.applyImageDimensions(data.leftContainerData?.imageData, R.dimen.size_120, R.dimen.size_120)

            val scaleType = data.leftContainerData?.imageData?.scaleMode ?: ImageSource.FIT_XY
            bgImage.applyImageScaleType(scaleType)
        }


        // Old badges are removed before the new constraints are built, so repeated binds do not
        // pile up overlay views.
        val constraintSet = ConstraintSet()

        // Remove previously added overlay views
        overlayContainer.removeAllViews()
        // Cloning captures the current constraints, so the connect or clear calls below change
        // only the title's bottom anchor.
        constraintSet.clone(this)

        // The background image is passed as a one-item list; addOverlayTexts does nothing unless
        // that item has non-empty overlay text.
        data.leftContainerData?.bgImageData?.let { listOf<ImageModel>(it) }?.let { addOverlayTexts(it) }
        // ----------------------------------------------------------------
        // Update title layout & constraints before adding images
        // ----------------------------------------------------------------
        data.leftContainerData?.images?.let { images ->
            constraintSet.connect(
                title.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                0,
            )
            // When an images list exists, the title's bottom is pinned to the parent's bottom and
            // the title gets base padding above and below.
            constraintSet.applyTo(this)

            val dynamicPadding = R.dimen.sushi_spacing_base.getDimensionPixelSize(context)

            title.setPadding(0, dynamicPadding, 0, R.dimen.sushi_spacing_base.getDimensionPixelSize(context))
            addOverlayTexts(images)

        } ?: run {
            // Remove the text-specific rule. applyTo() commits the state to view.layoutParams.
            constraintSet.clear(title.id, ConstraintSet.BOTTOM)
            // Without images, the bottom anchor is removed and the title's padding goes back to
            // zero, undoing an earlier images bind.
            constraintSet.applyTo(this)

            title.setPadding(0, 0, 0, 0)
        }

        // 1. Set dimensions at runtime
        topImage.applyImageDimensions(data.imageData, R.dimen.dimen_18, R.dimen.dimen_18)

        // 2. Bind Image
        topImage.bindImage(data.imageData)

        // Title lines default to 2 when the data gives no numberOfLines.
        title.bindLabel(
            LabelSpec.fromSource(
                44,
                labelData = data.titleData,
                colorAttr = R.attr.color_text_primary,
                maxLines = data.titleData?.numberOfLines ?: 2
            )
        )

        // Spacing between drawable and text
        bottomTitle.compoundDrawablePadding = R.dimen.sushi_spacing_micro.getDimensionPixelSize(context)

        // The bottom title is shown only when the bottom container has titleData, and it is bound
        // as rich text in white.
        if (data.leftContainerData?.bottomContainerData?.titleData != null) {
            // Bind rich text with prefix image and background color
            bottomTitle.bindRichText(
                LabelSpec.fromSource(
                    13,
                    richText = data.leftContainerData?.bottomContainerData?.titleData,
                    colorRes = R.color.sushi_white
                )
            )
            bottomTitle.visibility = View.VISIBLE
        } else {
            bottomTitle.visibility = View.GONE
        }

        val bottomBgColorData = data.leftContainerData?.bottomContainerData?.bgColorData
        // The background color is applied whether or not bottomTitle is visible; Color.GREEN is
        // used when bottomBgColorData does not resolve.
        bottomTitle.setBackgroundColor(context.resolveColor(bottomBgColorData) ?: (android.graphics.Color.GREEN))

        topLeftImage.bindImage(data.leftContainerData?.topLeftImageData)
        // The gradient is shown only when there is a top-left image.
        imageGradient.visibility =
            if (data.leftContainerData?.topLeftImageData != null) View.VISIBLE else View.GONE

        // Bind subtitle1 with prefix image support
        val subtitle1Spec = LabelSpec.fromSource(
            32,
            labelData = data.subtitle1Data,
            colorRes = R.color.sushi_grey_700
        )
        subtitle1.bind(subtitle1Spec, data.subtitle1Data?.prefixImage, microSpacingPx)

        // Bind subtitle2 with prefix image support
        val subtitle2Spec = LabelSpec.fromSource(
            32,
            labelData = data.subtitle2Data,
            colorRes = R.color.sushi_grey_700
        )
        subtitle2.bind(subtitle2Spec, data.subtitle2Data?.prefixImage, microSpacingPx)
        // A TOP alignment gives subtitle2 the mini top margin; any other value, including null,
        // gives the macro margin.
        val marginRes = if (data.verticalContentAlignment == VerticalContentAlignment.TOP) R.dimen.sushi_spacing_mini else R.dimen.sushi_spacing_macro
        subtitle2.applyTopMarginRes(top = marginRes)

        // Bind subtitle3 using ZTextData
        subtitle3.bindLabel(LabelSpec.fromSource(34, labelData = data.subtitle3Data, colorRes = R.color.sushi_color_black))

        // Bind subtitle4 with prefix image support
        val subtitle4Spec = LabelSpec.fromSource(
            32,
            labelData = data.subtitle4Data,
            colorRes = R.color.sushi_grey_700
        )
        subtitle4.bind(subtitle4Spec, data.subtitle4Data?.prefixImage, microSpacingPx)
        // When a separator is present, subtitle4 always gets the mini margin; otherwise it follows
        // the same alignment rule as subtitle2.
        if (data.separatorData == null) {
            val marginRes = if (data.verticalContentAlignment == VerticalContentAlignment.TOP) R.dimen.sushi_spacing_mini else R.dimen.sushi_spacing_macro
            subtitle4.applyTopMarginRes(top = marginRes)
        } else {
            subtitle4.applyTopMarginRes(top = R.dimen.sushi_spacing_mini)
        }

        // Bind subtitle6 using LabelSpec
        val subtitle6Spec = LabelSpec.fromSource(
            32,
            labelData = data.subtitle6Data,
            colorAttr = R.attr.color_text_secondary,
            maxLines = data.subtitle6Data?.numberOfLines ?: 1
        )
        // subtitle6 defaults to a single line.
        TextViewStyler.bindText(subtitle6, subtitle6Spec)

        subtitle5.bind(
            LabelSpec.fromSource(32, labelData = data.subtitle5Data, colorRes = R.color.sushi_grey_700),
            data.subtitle5Data?.prefixImage,
            microSpacingPx
        )

        // The separator is shown only when separatorData exists.
        separator?.visibility = if (data.separatorData != null) View.VISIBLE else View.GONE

        // Right button binding
        rightButton?.bindData(data.rightButton, R.dimen.sushi_spacing_micro)

        // Left button binding
        leftButton?.bindData(data.leftButton, R.dimen.sushi_spacing_micro)

        // Each rating widget is shown and bound only when its own data is present, and hidden
        // otherwise.
        data.ratingSnippetData?.let {
            ratingSnippet.visibility = View.VISIBLE
            ratingSnippet.setRatingSnippetItem(it)
        } ?: run {
            ratingSnippet.visibility = View.GONE
        }

        data.ratingData?.let {
            rightRatingSnippet.visibility = View.VISIBLE
            rightRatingSnippet.setRatingSnippetItem(it)
        } ?: run {
            rightRatingSnippet.visibility = View.GONE
        }

        // Bind stepper
        val stepperData = ZStepperData.create(data.stepperData)
        // The stepper is bound before its active state is set below.
        stepper.bindStepper(stepperData)
        // Only an explicit true counts as inactive; null is treated as active. An inactive item
        // shows the image in greyscale (saturation 0), and its stepper is deactivated with its
        // click listener removed.
        if (data.isInactive == true) {
            bgImage.setSaturation(0f)
            stepper.deactivate()
            stepper.setOnClickListener(null)
        } else {
            bgImage.setSaturation(1f)
            // The stepper is reactivated and gets a new listener, restoring a view that an earlier
            // inactive bind had disabled.
            stepper.activate()
            stepper.setStepperInterface(StepperListener(this))
        }

        // These checks read the visibility that the rating and image binds above just set, so they
        // must run after those binds.
        val isRatingSnippetVisible = ratingSnippet.visibility == View.VISIBLE
        val isTopImageVisible = topImage.visibility == View.VISIBLE
        // The title's top margin is mini when the rating snippet or top image is visible, and
        // femto otherwise.
        val titleTopMargin = if (isRatingSnippetVisible || isTopImageVisible) {
            miniSpacing
        } else {
            femtoSpacing
        }
        // The margin is written only when it differs from the current top margin; layout params
        // that are not MarginLayoutParams count as 0.
        if ((title.layoutParams.let { it as? ViewGroup.MarginLayoutParams }?.topMargin ?: 0) != titleTopMargin) {
            title.setMarginsFromIntegers(topMargin = titleTopMargin)
        }
        // Bottom-left tag
        bottomLeftTag?.apply {
            // The tag is shown and filled only when bottomLeftTagData exists.
            if (data.leftContainerData?.bottomLeftTagData != null) {
                visibility = View.VISIBLE
                setTagData(data.leftContainerData?.bottomLeftTagData)
            } else {
                visibility = View.GONE
            }
        }
        bottomLeftTag?.apply {
            // When there is no tag data, the block exits early and the styling below is skipped;
            // the tag is already hidden by the block above.
            val tagData = data.leftContainerData?.bottomLeftTagData ?: return@apply
            // Eight values because corner radii are given as an x/y pair for each of the four
            // corners. Colors fall back to transparent, and the border width falls back to
            // dimen_point_five.
            this.applyRoundedStrokeBackground(
                bgColor = context.resolveColorOrNull(tagData.bgColor)
                    ?: context.resolveColorToken(ColorToken.COLOR_BASE_TRANSPARENT),
                cornerRadius = FloatArray(8) { cornerRadius },
                borderColor = context.resolveColorOrNull(tagData.borderColor)
                    ?: context.resolveColorToken(ColorToken.COLOR_BASE_TRANSPARENT),
                borderWidth = tagData.borderData?.width?.dpToPx()?.toInt()
                    ?: R.dimen.dimen_point_five.getDimensionPixelSize(context)
            )
        }
    }

    /**
     * Each dimension is chosen in this order: bgImageData's dp size, then the argument, then
     * imageSize. The locals shadow the parameters. Layout params are written only when a value
     * changes.
     */
    fun updateBgViewSize(height: Int?, width: Int?) {
        val width = data?.leftContainerData?.bgImageData?.width?.dpToPxInt() ?: width ?: imageSize
        val height = data?.leftContainerData?.bgImageData?.height?.dpToPxInt() ?: height ?: imageSize
        if (bgView.layoutParams.width != width) {
            bgView.layoutParams.width = width
        }
        if (bgView.layoutParams.height != height) {
            bgView.layoutParams.height = height
        }
    }

    /**
     * Returns without changes if the list is empty or no entry has overlay text. If any entry has
     * text, a badge is made for every entry, including those without text.
     */
    fun addOverlayTexts(list: List<ImageModel?>) {
        if (list.isEmpty()) return

        val hasValidText = list.any { imageModel ->
            !imageModel?.overlayTextData?.text.isNullOrEmpty()
        }
        if (!hasValidText) return

        list.forEachIndexed { index, _ ->
            val textView = StaticTextView(context).apply {
                // Each badge is a fixed 30dp square, centered inside the container.
                val size = 30.dpToPxInt()
                layoutParams = FrameLayout.LayoutParams(size, size)
                setGravity(Gravity.CENTER)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                TextViewStyler.bindText(
                    this,
                    LabelSpec.fromSource(20, labelData = ListUtils.getSafely(index, list)?.overlayTextData)
                )
                // A badge's color comes from its item's bgColor, falling back to red 500.
                val bgTokenColor = context.resolveColorOrNull(ListUtils.getSafely(index, list)?.bgColor)
                    ?: context.resolveColorToken(ColorToken.COLOR_BASE_RED_500)

                background = createOvalDrawable(bgTokenColor, (measuredWidth / 2).toFloat(), 0, 0)
                // The tag marks the view as created at runtime.
                tag = programmaticTag
            }

            overlayContainer.addView(textView)
            // Each badge is shifted 15dp further than the previous one, so they overlap by half;
            // three badges start at 0, 15 and 30dp.
            textView.applyStartMargin((index * 15).dpToPxInt())
        }

        // The width covers all the badges: (n − 1) × 15 + 30 dp, for example 60dp for three
        // badges. The height is size_30. bgImageData's own size still takes priority inside
        // updateBgViewSize.
        updateBgViewSize(
            R.dimen.size_30.getDimensionPixelSize(context),
            ((list.size - 1) * 15 + 30).dpToPxInt()
        )
        // bgView is made transparent so that only the badges show behind the overlay.
        val tokenColor = context.resolveColorToken(ColorToken.COLOR_BASE_TRANSPARENT)
        bgView.setBackgroundColor(tokenColor)
    }

    /** The chat window hosting the snippet; its fragment performs the snippet's actions. */
    interface InteractionListener {
        /**
         * A weak reference, so holding it does not keep the fragment from being garbage-collected.
         */
        val fragmentRef: WeakReference<ChatFragment>
    }
}
