/*
 * Renders an image-and-text snippet card from ImageTextSnippetData: a static image or a sized
 * animation, an overlay image, a title, two subtitles, three tags, an optional checkbox with
 * link-enabled text, a bottom action button with a loading state, a bottom spacer and a
 * background. setData binds the parts in a fixed order and keeps the data object. The click and
 * checkbox listeners read it later, and binding also writes back into it: checkbox state, button
 * defaults and gradient corner radii. Outer spacing comes from four guidelines rather than view
 * padding. applyBackground styles both the checkbox container and the whole view. onFormUpdated
 * and onFormSubmitted control the animation in response to form events.
 */
package app.snippet.imagetext

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import ui.animation.AnimatorRepeatListener
import app.recyclerview.spacing.DataBindable
import app.alert.data.ColorData
import com.elsator.android.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import ui.delegates.ChatInteraction
import helper.ProductAATypeHelper
import image.model.ResolvedImageData
import app.timer.applyImageStyle
import app.ui.label.LabelSpec
import utils.applyBackgroundStyle
import app.chat.ui3.applyCornerRadius
import app.snippet2.applyImageAspectRatio
import app.snippet2.bindImage
import app.snippet2.bindImageData
import app.snippet2.dimenToPx
import app.snippet2.dpToPxFloat
import app.snippet2.dpToPxInt
import utils.dpToPxIntFromFloat
import app.snippet2.ListUtils.getItemAt
import utils.parseHtmlText
import app.snippet2.resolveColorOrNull
import app.snippet2.setTextData

/**
 * The view implements ChatInteraction so that it can pass itself to the button action handler. It
 * binds through DataBindable.setData, which ignores null input and leaves the previous binding in
 * place.
 */
class ImageTextSnippetType9View(
    context: Context,
    var interaction: SnippetMarker?,
) : ConstraintLayout(context, null, 0), DataBindable<ImageTextSnippetData?>, ChatInteraction {

    /**
     * The last non-null data that was bound. The click listener and the checkbox listener read
     * this object, and setData, applyBackground and the checkbox listener write into it.
     */
    private var data: ImageTextSnippetData? = null
    /**
     * The final fallback border width used by applyBackground when neither the gradient nor
     * borderData supplies one.
     */
    private val stepperStrokeWidth =
        context.resources.getDimensionPixelOffset(R.dimen.stepper_stroke_width)

    /**
     * The animation's width and height fall back to this size when the animation data gives no
     * usable dimension.
     */
    private val defaultLottieSize = dimenToPx(R.dimen.size_52, context)

    /**
     * Passed to applyImageStyle as the size for the overlay image inside its container.
     */
    private val overlayImageSize = dimenToPx(R.dimen.size_88, context)

    /**
     * The guideline inset used when the data has no spacingConfigData.
     */
    private val defaultSpacingRes = R.dimen.dimen_0

    private val actionButton: ZButton?
    private val bottomTag: ZTag?
    private val centerTag: ZTag?
    private val buttonContainer: FrameLayout?
    private val buttonProgressBar: ProgressBar?
    private val checkBoxContainer: LinearLayout?
    private val checkBox: ZCheckBox?
    private val checkboxTitle: ZTextView
    /**
     * The static image, shown only when the image data has no animation URL.
     */
    private val containerImage: ZRoundedImageView?
    private val imageContainer: FrameLayout?
    private val imageBottomTag: ZTag?
    private val overlayImage: ZRoundedImageView?
    private val handler: ZTextView?
    private val subtitle2: ZTextView?
    private val title: ZTextView?
    private val bgImage: ZRoundedImageView
    /**
     * The animation view. It is either shown in place of containerImage or hidden.
     */
    private val parent: ZLottieAnimationView

    /**
     * dummyView, expandableTextView, articleItem and articleProgivdergree hold the top, bottom,
     * start and end guidelines. They are moved to inset the content instead of padding the view.
     */
    private val dummyView: Guideline
    private val expandableTextView: Guideline
    private val articleItem: Guideline
    private val articleProgivdergree: Guideline
    /**
     * The bottom spacer view. Its height is set from data.snippetType.
     */
    private val containerButton: View?

    init {
        // Inflation must run before every findViewById below, because it adds the children to this
        // layout.
        inflate(context, R.layout.layout_v2_image_text_snippet_type_9, this)

        actionButton = findViewById(R.id.action_button)
        bottomTag = findViewById(R.id.bottom_tag)
        centerTag = findViewById(R.id.center_tag)
        buttonContainer = findViewById(R.id.button_container)
        buttonProgressBar = findViewById(R.id.button_progressbar)
        checkBoxContainer = findViewById(R.id.check_box_container)
        checkBox = findViewById(com.razorpay.R.id.checkbox)
        checkboxTitle = findViewById(R.id.checkbox_title)
        containerImage = findViewById(R.id.container_image)
        imageContainer = findViewById(R.id.imageContainer)
        imageBottomTag = findViewById(R.id.image_bottom_tag)
        overlayImage = findViewById(R.id.overlay_image)
        handler = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        title = findViewById(com.razorpay.R.id.title)
        bgImage = findViewById(R.id.bg_image)
        parent = findViewById(R.id.container_lottie)

        dummyView = findViewById(R.id.top_guideline)
        expandableTextView = findViewById(R.id.bottom_guideline)
        articleItem = findViewById(R.id.start_guideline)
        articleProgivdergree = findViewById(R.id.end_guideline)
        containerButton = findViewById(R.id.dummyspace)

        // The card fills the parent's width and wraps its content vertically.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // Reads the data field at click time, so a click acts on the most recent binding rather
        // than the one present at init.
        actionButton?.setOnClickListener {
            // The impression is tracked only when the snippet has tracking data. The button's own
            // tracking is passed along only if it is a CommonTracking.
            data?.track?.let { track ->
                ButtonActionHandler.trackButtonImpression(
                    track,
                    data?.bottomButton?.track as? CommonTracking
                )
            }
            // Runs the button's click action with its form data and click tracking. The handler
            // receives this view as the ChatInteraction.
            ButtonActionHandler.performActionWithFormSubmission(
                interaction,
                data?.bottomButton?.clickAction,
                data?.bottomButton?.formData,
                CommonTracking(data?.bottomButton?.track?.clickTrackingData?.trackingData),
                this,
            )
        }

        // Writes the toggle back into the data, so rebinding the same data in setData restores the
        // checkbox state.
        checkBox?.setOnCheckedChangeListener { _, isChecked ->
            data?.checkBoxData?.isChecked = isChecked
        }
    }

    /**
     * Styles the given view's background and border. As a side effect, it stores the computed
     * corner radii on data.gradient.
     */
    fun applyBackground(
        view: View?,
        backgroundColor: ColorData?,
        borderColorData: ColorData?,
        applyCornerRadius: Boolean
    ) {
        // For example, radius = 12 gives a uniform radius of 12 dp in px. A null radius uses
        // corner_radius_base. When applyCornerRadius is false, the uniform radius is 0.
        val cornerRadius = if (applyCornerRadius) {
            // When a snippet radius is set, it is used as the uniform corner radius in dp.
            // Otherwise the base corner radius dimension applies.
            data?.radius?.let { it.dpToPxFloat() } ?: run {
                context.resources.getDimensionPixelOffset(R.dimen.corner_radius_base).toFloat()
            }
        } else {
            0f
        }
        // A null or unresolvable border color becomes transparent.
        val borderColor = context?.resolveColorOrNull(borderColorData)
            ?: ContextCompat.getColor(context, android.R.color.transparent)
        // Each corner uses its own dp value from cornerRadiusData when one is set. Otherwise it
        // uses the uniform radius, which is 0 when applyCornerRadius is false.
        val topLeftRadiusInPx =
            data?.cornerRadiusData?.topLeftRadius?.let { it.dpToPxFloat() } ?: cornerRadius
        val topRightRadiusInPx =
            data?.cornerRadiusData?.topRightRadius?.let { it.dpToPxFloat() } ?: cornerRadius
        val bottomRightRadiusInPx =
            data?.cornerRadiusData?.bottomRightRadius?.let { it.dpToPxFloat() } ?: cornerRadius
        val bottomLeftRadiusInPx =
            data?.cornerRadiusData?.bottomLeftRadius?.let { it.dpToPxFloat() } ?: cornerRadius
        // The array holds 8 values as x/y pairs, in the order top-left, top-right, bottom-right,
        // bottom-left. Each corner's value is repeated so that the corners are circular.
        val arrayOfCornerRadii = floatArrayOf(
            topLeftRadiusInPx,
            topLeftRadiusInPx,
            topRightRadiusInPx,
            topRightRadiusInPx,
            bottomRightRadiusInPx,
            bottomRightRadiusInPx,
            bottomLeftRadiusInPx,
            bottomLeftRadiusInPx
        )
        // With per-corner data, the gradient gets the list of radii and a uniform radius of 0.
        // Without it, the list is cleared and the uniform radius is used, so the two never both
        // apply.
        if (data?.cornerRadiusData != null) {
            data?.gradient?.cornerRadiusArray = arrayOfCornerRadii.toList()
            data?.gradient?.cornerRadius = 0f
        } else {
            data?.gradient?.cornerRadiusArray = null
            data?.gradient?.cornerRadius = cornerRadius
        }

        // The border width comes from the gradient's stroke width first, then from borderData
        // converted to px, then from stepperStrokeWidth. The gradient passed here is always
        // data.gradient, whichever view is being styled.
        applyBackgroundStyle(
            view = view,
            color = backgroundColor,
            gradient = data?.gradient,
            cornerRadius = cornerRadius,
            borderWidth = data?.gradient?.strokeWidth
                ?: data?.borderData?.h()?.dpToPxIntFromFloat()
                ?: stepperStrokeWidth,
            borderColor = borderColor,
            cornerRadii = arrayOfCornerRadii
        )
    }

    /**
     * Each section sets visibility in both branches, so a recycled view carries no state from the
     * previous item. The order matters because later sections can override earlier visibility.
     */
    override fun setData(data: ImageTextSnippetData?) {
        // Null data returns here, before the field is replaced.
        data ?: return
        this.data = data

        // SPACING
        val spacing = data.spacingConfigData
        // Each padding is in dp and defaults to 0 when it is missing. Top and start move the
        // guideline from its beginning, while bottom and end move it from its end.
        if (spacing != null) {
            dummyView.setGuidelineBegin(spacing.topPadding?.dpToPxInt() ?: 0)
            expandableTextView.setGuidelineEnd(spacing.bottomPadding?.dpToPxInt() ?: 0)
            articleItem.setGuidelineBegin(spacing.startPadding?.dpToPxInt() ?: 0)
            articleProgivdergree.setGuidelineEnd(spacing.endPadding?.dpToPxInt() ?: 0)
        } else {
            // With no spacing config, all four guidelines use the same default offset.
            val defaultSize = ProductAATypeHelper.getDimensionOffset(defaultSpacingRes)

            dummyView.setGuidelineBegin(defaultSize)
            expandableTextView.setGuidelineEnd(defaultSize)
            articleItem.setGuidelineBegin(defaultSize)
            articleProgivdergree.setGuidelineEnd(defaultSize)
        }

        // An empty or missing animation URL shows the static image and hides the animation view.
        // Otherwise the animation view is shown and the static image is hidden.
        parent.apply {
            // 1️⃣ Main snippet image (static)
            if (data.imageData?.animation?.url.isNullOrEmpty()) {
                visibility = View.GONE
                containerImage?.apply {
                    // The aspect ratio defaults to 1 and the width defaults to size_52 when the
                    // image model does not provide them.
                    applyImageAspectRatio(
                        imageView = this,
                        imageModel = data.imageData,
                        defaultAspectRatio = 1f,
                        defaultWidthDimen = R.dimen.size_52
                    )
                    bindImage(data.imageData, 1f)
                }
            } else {
                visibility = View.VISIBLE
                containerImage?.visibility = View.GONE

                // The width and height are in dp and are truncated to Int before conversion to px.
                val animationData = data.imageData?.animation
                val widthDp = animationData?.width?.toInt()
                val heightDp = animationData?.height?.toInt()
                val aspectRatio = animationData?.aspectRatio
                var widthPx = widthDp?.dpToPxInt()
                var heightPx = heightDp?.dpToPxInt()
                // Derive the missing side from the aspect ratio, or mirror the known side
                if (aspectRatio != null) {
                    if (widthPx == null && heightPx != null) {
                        widthPx = (aspectRatio * heightPx).toInt()
                    } else if (heightPx == null && widthPx != null) {
                        heightPx = (widthPx / aspectRatio).toInt()
                    }
                } else {
                    if (widthPx == null) {
                        widthPx = heightPx
                    }
                    if (heightPx == null) {
                        heightPx = widthPx
                    }
                }
                // If both sides are still null, the view uses defaultLottieSize for each.
                val (lottieWidth, lottieHeight) = Pair(
                    widthPx ?: defaultLottieSize,
                    heightPx ?: defaultLottieSize
                )
                // The existing layout params object is changed in place, and only when the size
                // actually differs.
                if (layoutParams.height != lottieHeight || layoutParams.width != lottieWidth) {
                    layoutParams?.let {
                        it.width = lottieWidth
                        it.height = lottieHeight
                    }
                }

                setAnimationFromUrl(animationData?.url)
                repeatCount = animationData?.repeatCount ?: 0
                repeatMode = 1
                e()
                // Clearing the listeners before adding one means repeated setData calls leave a
                // single repeat listener attached.
                removeAllAnimatorListeners()
                addAnimatorListener(AnimatorRepeatListener(animationData))
            }
            // 2️⃣ Image corner radius
            containerImage?.apply {
                // imageTopSpacing, in dp, becomes the image's top corner radius. Null, zero or
                // negative values set the radius to 0, which clears a radius left by an earlier
                // binding.
                val cornerRadius = data.imageTopSpacing ?: 0
                if (cornerRadius > 0) {
                    applyCornerRadius(
                        topRadius = cornerRadius.dpToPxInt()
                    )
                } else {
                    applyCornerRadius(
                        topRadius = 0
                    )
                }
            }
        }

        // 3️⃣ Title top spacing
        (data.titleTopSpacing ?: 0).let { gapPx ->
            title?.run {
                // The value is in dp despite the variable name. A value of 0 or less resets the
                // top padding to 0 so that an earlier gap does not persist.
                if (gapPx > 0) {
                    setPadding(
                        paddingLeft,
                        gapPx.dpToPxInt(),
                        paddingRight,
                        paddingBottom
                    )
                } else {
                    setPadding(
                        paddingLeft,
                        0,
                        paddingRight,
                        paddingBottom
                    )
                }
            }
        }

        // 5️⃣ Overlay image
        overlayImage?.apply {
            // The overlay image binds with a default aspect ratio of 1.
            bindImage(data.overlayImageData, 1f)
        }

        // 5️⃣ Overlay image layout inside its container
        applyImageStyle(imageContainer, overlayImage, data.overlayImageData, overlayImageSize, 0f)

        // The same factory builds the label spec for the title and both subtitles. Each uses its
        // own type and default color.
        val textLabelFactory = LabelSpec.factory

        // 6️⃣ Title
        title?.apply {
            setTextData(
                textLabelFactory.fromSource(
                    type = 34,
                    richTextData = data.titleData,
                    colorAttrRes = R.attr.color_text_default
                )
            )
        }


        // 7️⃣ Center Tag
        centerTag?.apply {
            // The tag is bound with grey and white default colors.
            e(
                data.centerTagData,
                R.color.sushi_grey_600,
                null,
                R.color.sushi_white,
                R.color.sushi_grey_600
            )
        }

        // 8️⃣ Subtitle-1
        handler?.apply {
            // handler is the first subtitle view, found by R.id.subtitle1.
            setTextData(
                textLabelFactory.fromSource(
                    type = 13,
                    richTextData = data.subtitleData,
                    colorRes = R.color.sushi_grey_800
                )
            )
        }

        // 9️⃣ Subtitle-2
        subtitle2?.apply {
            setTextData(
                textLabelFactory.fromSource(
                    type = 24,
                    richTextData = data.subtitle2Data,
                    colorRes = R.color.sushi_orange_600
                )
            )
        }

        // 🔟 Bottom Tag
        bottomTag?.apply {
            e(
                data.bottomTagData,
                R.color.sushi_grey_600,
                null,
                R.color.sushi_white,
                R.color.sushi_grey_600
            )
        }

        // 🔟 Tag at the bottom of the image
        imageBottomTag?.apply {
            // The tag under the image uses blue defaults instead of grey.
            e(
                data.imageBottomTagData,
                R.color.sushi_blue_050,
                null,
                R.color.sushi_blue_500,
                R.color.sushi_blue_200
            )
        }

        // 1️⃣1️⃣ Checkbox
        val checkBoxData = data.checkBoxData
        // The checkbox section appears only when the title text is non-empty. It also shows
        // buttonContainer, but the bottom button section below hides that container again when
        // there is no button.
        if (checkBoxData != null && !checkBoxData.title?.text.isNullOrEmpty()) {

            // CONTAINER VISIBILITY
            checkBoxContainer?.visibility = View.VISIBLE
            // This visibility is overridden by the bottom button section, which runs next.
            buttonContainer?.visibility = View.VISIBLE

            // ENABLE LINK MOVEMENT
            checkboxTitle.movementMethod = LinkMovementMethod.getInstance()

            // BIND RICH TEXT
            checkboxTitle.text = parseHtmlText(
                checkboxTitle.context,
                checkBoxData.title?.text?.let { "$it\n" },
                true,
                data.checkBoxData?.title?.textFormat
            )

            // Link movement is enabled above, and the text is bound as HTML with a trailing
            // newline. The view is then made non-scrollable.
            checkboxTitle.setScrollable(false)

            // TEXT COLOR, FALLING BACK TO BLACK
            checkboxTitle.setTextColor(
                checkboxTitle.context?.let { ctx ->
                    ctx.resolveColorOrNull(data.checkBoxData?.title?.color)
                        ?: ContextCompat.getColor(checkboxTitle.context, R.color.sushi_black)
                } ?: ContextCompat.getColor(checkboxTitle.context, R.color.sushi_black)
            )

            // RESTORE CHECKBOX STATE
            checkBox?.isChecked = data.checkBoxData?.isChecked ?: false

        } else {
            // HIDE VIEWS IF TEXT IS EMPTY
            checkBoxContainer?.visibility = View.GONE
            buttonContainer?.visibility = View.GONE
        }

        // 1️⃣2️⃣ Bottom buttons
        val buttonData = data.bottomButton
        // The size and type defaults are written into the data object itself, so they persist for
        // later reads.
        if (buttonData != null) {
            // Container
            buttonContainer?.visibility = View.VISIBLE

            // Default the button type and size
            buttonData.type = buttonData.type ?: "solid"
            buttonData.size = buttonData.size ?: "large"
            // actionDisabled is copied from isActionDisabled before the button is bound.
            buttonData.actionDisabled = buttonData.isActionDisabled

            actionButton?.f(data.bottomButton)

        } else {
            buttonContainer?.visibility = View.GONE
        }


        // 1️⃣3️⃣ Button Loader
        if (data.showLoader == false) {
            // Only an explicit false leaves the loading state. A null or true value calls
            // resetButton, which shows the progress bar, clears the text and blocks checkbox
            // clicks.
            buttonProgressBar?.visibility = View.GONE
            checkBox?.isClickable = true
            actionButton?.text = data.bottomButton?.text
            // The button is disabled only when isActionDisabled equals 1; any other value,
            // including null, enables it.
            actionButton?.isEnabled = data.bottomButton?.isActionDisabled != 1
        } else {
            // Loading state: the progress bar is visible, the button is blank and the checkbox
            // cannot be clicked.
            resetButton()
        }

        // 1️⃣5️⃣ Bottom spacer
        val bottomSpacing = data.snippetType
        // The spacer height is data.snippetType in dp. For example, 16 at 3x density gives 48 px.
        // Null, zero or negative values hide the spacer.
        containerButton?.apply {
            if (bottomSpacing != null && bottomSpacing > 0) {
                visibility = View.VISIBLE
                val bottomMarginPx = bottomSpacing.dpToPxInt()
                val params = layoutParams
                if (params != null) {
                    params.height = bottomMarginPx
                    // The params are reassigned so that the new height is applied.
                    layoutParams = params
                }
            } else {
                visibility = View.GONE
            }
        }

        // The checkbox container defaults to the yellow 050 color for both background and border.
        // Because applyCornerRadius is false, its uniform radius is 0, but any per-corner values
        // in cornerRadiusData still apply.
        val checkBoxBgColor = data.checkBoxData?.bgColor ?: ColorData(
            type = "yellow",
            colorShade = "050"
        )
        applyBackground(
            view = checkBoxContainer,
            backgroundColor = checkBoxBgColor,
            borderColorData = data.checkBoxData?.borderColor ?: ColorData(
                type = "yellow",
                colorShade = "050"
            ),
            applyCornerRadius = false
        )

        // A background image URL shows the image and returns early. In that case, the view's own
        // color or gradient background below is never applied.
        if (data.bgImageData?.url.isNullOrEmpty()) {
            bgImage.visibility = View.GONE
        } else {
            bgImage.visibility = View.VISIBLE
            val resolvedData = ResolvedImageData.factory.create(
                imageModel = data.bgImageData
            )
            bgImage.bindImageData(resolvedData)
            return
        }

        // The border color comes from data.borderColor, falling back to getItemAt(0, …) on
        // borderData. Rounded corners are applied only when data.radius is set.
        if (data.bgColorHex != null || data.gradient != null) {
            applyBackground(
                view = this,
                backgroundColor = data.bgColorHex,
                borderColorData = data.borderColor
                    ?: data.borderData?.a()?.let { getItemAt(0, it) },
                applyCornerRadius = data.radius != null
            )
        } else {
            // With no color and no gradient, the background is cleared so a recycled view does not
            // keep an old one.
            setBackground(null)
        }
    }

    /**
     * This runs only when the animation data marks it as playable.
     */
    override fun onFormUpdated() {
        if (data?.imageData?.animation?.canPlay == true) {
            parent.f()
        }
    }

    override fun onFormSubmitted() {
        // On form submission, the animation is paused.
        parent.pauseAnimation()
    }

    /**
     * Puts the button in its loading state. Called from setData whenever showLoader is not
     * explicitly false.
     */
    fun resetButton() {
        buttonProgressBar?.visibility = View.VISIBLE
        actionButton?.text = ""
        // The enabled state here depends on isActionDisabled == 1.
        actionButton?.isEnabled = data?.bottomButton?.isActionDisabled == 1
        checkBox?.isClickable = false
    }
}
