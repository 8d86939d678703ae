/*
 * Shows one list row built from a fixed inflated layout. It binds an ImageTextSnippetData into an
 * optional top label, a left container, central title and subtitles, a right container, a bottom
 * separator and a styled, padded background. setData is the only entry point. It stores the data
 * in snippetData, which is later read by applyCornerBackground, trackEvent and the attach and
 * detach hooks. When the right container has timer data, the title moves into an animated
 * TextSwitcher and the view subscribes to a shared SnippetTimerManager keyed by the snippet id.
 * onAttachedToWindow adds that subscription back and onDetachedFromWindow removes it. Several
 * steps in setData write the same padding and background, so a later step overrides an earlier
 * one.
 */
package player

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextSwitcher
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import symelix.TextData
import app.config3.LayoutConfigData
import app.interaction.SnippetInteractionListener
import app.log.ScrLogger
import app.model3.TimerData
import app.recyclerview.spacing.DataBindable
import app.snippet2.ListUtils
import app.snippet2.PopupDefaults
import app.snippet2.applyGradientBackground
import app.snippet2.applyImageAspectRatio
import app.snippet2.bindIconData
import app.snippet2.bindImageModel
import app.snippet2.bindLabel
import app.snippet2.bindSeparator
import app.snippet2.bindStepper
import app.snippet2.dpToPx
import app.snippet2.dpToPxFloat
import app.snippet2.dpToPxInt
import app.snippet2.getButtonTypeIndex
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.hasUnderline as isUnderlined
import app.snippet2.parseGravity
import app.snippet2.resolveColorOrNull
import app.snippet2.setClickListenerWithData
import app.snippet2.setLayoutGravity
import app.snippet2.setMarginsFromStyle
import app.snippet2.setPaddingFromSpacing
import app.snippet2.setPaddingFromStyle
import app.snippet2.setRippleBackground
import app.snippet2.setRoundedBackgroundColor
import app.snippet2.setTrackedClickListener
import app.snippet2.setViewPadding
import app.textstyle.TextViewStyler
import app.timer.SnippetTimerManager
import app.tracking.TapImpressionTracker
import app.ui.label.LabelSpec
import app.ui.label.TextColorSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RectangularProgressView
import image.model.ImageScaleType

/**
 * Implements DataBindable so a list can push data through setData, and TimerListener so it can be
 * registered with a SnippetTimerManager. The layout is inflated and every child listener is
 * attached once, in init. Each later bind only changes content, visibility, layout params, padding
 * and background.
 */
class ImageTextSnippet(context: Context, interaction: SnippetInteractionListener?) :
    ConstraintLayout(context, null, 0, 0), DataBindable<ImageTextSnippetData?>, SnippetTimerManager.TimerListener {
    /**
     * Holds the constructor's listener only when that object also implements the nested
     * Interaction interface; any other listener, or null, leaves this null. setSnippetInteraction
     * can replace it later.
     */
    var interaction: Interaction? = interaction as? Interaction
    /**
     * Read once at construction. It is the default corner radius, the padding used in selectable
     * mode, and the padding used when only containerBgColor is set.
     */
    private val baseSpacing: Int
    /**
     * Default padding and stroke width when the data has no isSelected value, no spacing config
     * and no container colour.
     */
    private val femtoSpacing: Int
    /**
     * Stroke width for both the selected and the unselected state, unless the data gives
     * borderWidth.
     */
    private val cornerStrokeWidth: Int
    /**
     * Corner radius of the left image for RECTANGLE and any unlisted scale type.
     */
    private val smallCornerRadius: Float
    private val miniCornerRadius: Float
    /**
     * Fallback corner radius of a circle-cropped left image that has no width or height.
     * applyButtonPadding also uses it, truncated to Int, as horizontal button padding.
     */
    private val extraCornerRadius: Float
    /**
     * Fill colour used in both background paths unless the data supplies a colour.
     */
    private val transparentColor: Int
    /**
     * Child views found by id in the inflated layout are nullable, so every use below is
     * null-guarded and a view missing from the layout is skipped rather than bound.
     */
    private val leftIconText: ZIconFontTextView?
    private val rightIconText: ZIconFontTextView?
    private val leftImage: ZRoundedImageView?
    private val topLeftImage: ZRoundedImageView?
    private val leftTitle: ZTextView?
    private val topText: StaticTextView?
    private val title: ZTextView?
    private val topRightTitle: ZTextView?
    private val subtitle1: ZTextView?
    private val subtitle2: ZTextView?
    private val rightTitle: ZTextView?
    private val rightSubtitle: ZTextView?
    private val rightImage: ZRoundedImageView?
    private val rightButton: ZButton?
    private val leftButton: ZButton?
    private val rightButtonLoader: ProgressBar?
    private val rightStepper: ZStepper?
    private val stepperBottomText: ZTextView?
    private val leftContainerEndSpace: Space?
    private val rightContainerStartSpace: Space?
    private val titleSwitcher: TextSwitcher
    /**
     * Its maximum is set in milliseconds by setupTimer. It is shown only on the timer path.
     */
    private val timerProgress: RectangularProgressView
    /**
     * Default bottom anchor of the right button when neither alignment flag is set.
     */
    private val bottomBarrier: Barrier
    private val bottomSeparator: ZSeparator?
    var textSwitcherSt2: TextSwitcher
    private val subtitle2Wrapper: FrameLayout

    /**
     * Last data passed to setData. It stays null until the first non-null bind, and a later null
     * bind does not clear it.
     */
    private var snippetData: ImageTextSnippetData? = null

    init {

        baseSpacing = context.getResources().getDimensionPixelSize(R.dimen.sushi_spacing_base)
        femtoSpacing = context.getResources().getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        cornerStrokeWidth = context.getResources().getDimensionPixelOffset(R.dimen.corner_stroke_one)
        smallCornerRadius = context.getResources().getDimension(R.dimen.sushi_spacing_femto)
        miniCornerRadius = context.getResources().getDimension(R.dimen.sushi_spacing_mini)
        extraCornerRadius = context.getResources().getDimension(R.dimen.sushi_spacing_extra)
        transparentColor = context.getResources().getColor(R.color.color_transparent)

        // Inflating with this view as the root adds the layout's children directly to this
        // ConstraintLayout. That is why the findViewById calls below can find them and why their
        // layout params can be cast to ConstraintLayout.LayoutParams.
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_79, this)

        leftIconText = findViewById<ZIconFontTextView>(R.id.iftv_left)
        rightIconText = findViewById<ZIconFontTextView>(R.id.iftv_right)

        leftImage = findViewById<ZRoundedImageView>(R.id.riv_left)
        topLeftImage = findViewById<ZRoundedImageView>(R.id.top_left_image)
        leftTitle = findViewById<ZTextView>(R.id.tv_title_left)
        topText = findViewById<StaticTextView>(R.id.top_textview)
        title = findViewById<ZTextView>(R.id.tv_title)
        topRightTitle = findViewById<ZTextView>(R.id.top_right_title)
        subtitle1 = findViewById<ZTextView>(R.id.subtitle1)
        subtitle2 = findViewById<ZTextView>(R.id.subtitle2)
        rightTitle = findViewById<ZTextView>(R.id.tv_title_right)
        rightSubtitle = findViewById<ZTextView>(R.id.tv_subtitle_right)
        rightImage = findViewById<ZRoundedImageView>(R.id.riv_right)
        rightButton = findViewById<ZButton>(R.id.btn_right)
        leftButton = findViewById<ZButton>(R.id.btn_left)
        rightButtonLoader = findViewById<ProgressBar>(R.id.btn_right_loader)
        rightStepper = findViewById<ZStepper>(R.id.stepper_right)
        stepperBottomText = findViewById<ZTextView>(R.id.tv_stepper_bottom)
        leftContainerEndSpace = findViewById<Space>(R.id.left_container_end_space)
        rightContainerStartSpace = findViewById<Space>(R.id.right_container_start_space)
        titleSwitcher = findViewById<TextSwitcher>(R.id.text_switcher)
        // When the switcher's text changes through its animated path, the new text slides in from
        // the bottom and the old text slides out at the top.
        titleSwitcher.setInAnimation(context, R.anim.slide_in_bottom)
        titleSwitcher.setOutAnimation(context, R.anim.slide_out_top)
        timerProgress = findViewById<RectangularProgressView>(R.id.timer_progress_view)
        bottomBarrier = findViewById<Barrier>(R.id.bottom_barrier)
        bottomSeparator = findViewById<ZSeparator>(R.id.bottom_separator)
        textSwitcherSt2 = findViewById<TextSwitcher>(R.id.text_switcher_st2)
        subtitle2Wrapper = findViewById<FrameLayout>(R.id.subtitle2_wrapper)
        textSwitcherSt2.setInAnimation(context, R.anim.slide_in_bottom)
        textSwitcherSt2.setOutAnimation(context, R.anim.slide_out_top)
        // Click listeners are attached once, here, and receive this view rather than a data
        // object. Rebinding with setData therefore never replaces them.
        if (rightButton != null) {
            setTrackedClickListener(rightButton, PlayerProviderGetter(this, 0), SnippetClickHandler(this, 1))
        }
        if (leftButton != null) {
            setTrackedClickListener(leftButton, PlayerProviderGetter(this, 1), SnippetClickHandler(this, 2))
        }
        if (rightIconText != null) {
            setTrackedClickListener(rightIconText, PlayerProviderGetter(this, 2), SnippetClickHandler(this, 3))
        }
        // The stepper listener is also registered only once and is handed this view.
        if (rightStepper != null) {
            rightStepper.setStepperInterface(SnippetStepperListener(this))
        }

        setLayoutGravity(16, titleSwitcher)
        // A TextSwitcher needs a factory before it can show text. setData later calls
        // setCurrentText on this switcher on the timer path.
        titleSwitcher.setFactory(SnippetViewFactory(context, 1))

        if (rightImage != null) {
            setClickListenerWithData(
                rightImage,
                snippetData?.rightContainer?.image,
                SnippetClickHandler(this, 4)
            )
        }

        // Fixed gap between subtitle2 and its compound drawables, set once rather than on each
        // bind.
        if (subtitle2 != null) {
            subtitle2.setCompoundDrawablePadding(
                getDimensionPixelSize(
                    R.dimen.sushi_spacing_micro,
                    context
                )
            )
        }
    }

    /**
     * A null argument returns at once and leaves the previous binding and snippetData as they
     * were. After that the steps run in a fixed order: top label, left container, right container,
     * separator, title or timer, subtitles, gradient, click handling, border and padding, final
     * padding, elevation. The padding and background writes near the end depend on that order.
     */
    override fun setData(data: ImageTextSnippetData?) {
        if (data == null) return
        snippetData = data

        val topContainer = data.topContainerData
        // The top label is bound only when both the data and the view exist. Otherwise the view,
        // if present, is hidden.
        if (topContainer != null && topText != null) {
            val spec = LabelSpec.fromSource(11, topContainer.titleData)
            TextViewStyler.bindText(topText, spec)
        } else {
            topText?.setVisibility(View.GONE)
        }

        // snippetData is a mutable property, so it is copied into a local value that the null
        // check can smart-cast.
        val leftData = snippetData
        val leftSpace = leftContainerEndSpace
        val leftIcon = leftIconText
        val leftTitle2 = leftTitle
        val leftImg = leftImage
        val leftContainerData = leftData?.leftContainer
        // A missing left container hides every left view, including the top-left image and the end
        // spacer.
        if (leftData != null && leftContainerData != null) {
            leftSpace?.setVisibility(View.VISIBLE)
            val bgColor = leftContainerData.bgColor
            // Backgrounds are cleared unless the left icon received one
            var iconBackgroundSet = false
            // The same container colour is drawn as a rounded shape with radius size_200 behind
            // both the title and the icon.
            if (bgColor != null) {
                if (leftTitle2 != null) {
                    setRoundedBackgroundColor(
                        TextColorSpec.FACTORY.create(bgColor)
                            .resolveDefaultColor(getContext()),
                        getContext().getResources().getDimension(R.dimen.size_200),
                        leftTitle2
                    )
                }
                if (leftIcon != null) {
                    setRoundedBackgroundColor(
                        TextColorSpec.FACTORY.create(bgColor)
                            .resolveDefaultColor(getContext()),
                        getContext().getResources().getDimension(R.dimen.size_200),
                        leftIcon
                    )
                    iconBackgroundSet = true
                }
            }
            // Case example: with a bgColor but no left icon view, iconBackgroundSet stays false,
            // so the title's background set just above is cleared again.
            if (!iconBackgroundSet) {
                leftTitle2?.setBackground(null)
                leftIcon?.setBackground(null)
            }

            applyImageAspectRatio(leftImg, leftContainerData.imageData, 1f, R.dimen.size_40)

            if (leftImg != null) {
                val imgModel = leftContainerData.imageData
                if (imgModel != null) {
                    // The image's width in dp is used, else its height. Only CIRCLE_CROP uses the
                    // result. Example: width 48 at density 2 gives dpToPxInt(48) = 96, so the
                    // radius is 96 / 2 = 48f, a full circle. With neither width nor height set,
                    // extraCornerRadius is used.
                    val radius = leftContainerData.imageData?.width
                        ?: leftContainerData.imageData?.height
                    val cornerRadius =
                        if (radius == null) extraCornerRadius
                        else dpToPxInt(radius) / 2f
                    // ROUNDED_CORNER uses miniCornerRadius. RECTANGLE and every other type use
                    // smallCornerRadius.
                    when (imgModel.type) {
                        ImageScaleType.ROUNDED_CORNER -> {
                            leftImg.setCornerRadius(miniCornerRadius)
                        }
                        ImageScaleType.CIRCLE_CROP -> {
                            leftImg.setCornerRadius(cornerRadius)
                        }
                        ImageScaleType.RECTANGLE -> {
                            leftImg.setCornerRadius(smallCornerRadius)
                        }
                        else -> {
                            leftImg.setCornerRadius(smallCornerRadius)
                        }
                    }
                }
            }

            bindImageModel(leftImage, leftContainerData.imageData, 1f)
            bindImageModel(topLeftImage, leftContainerData.topLeftImageData)
            setMarginsFromStyle(leftImage, leftContainerData.imageLayoutConfigData)
            val cp = leftImg?.getLayoutParams() as? ConstraintLayout.LayoutParams
            // A vertical bias of 0.5 centres the image between its vertical constraints; 0 pins it
            // to the top. A null or false shouldAlignImage top-aligns it.
            if (leftContainerData.shouldAlignImage == true) {
                cp?.verticalBias = 0.5f
                leftImg?.setLayoutParams(cp)
            } else {
                cp?.verticalBias = 0f
                leftImg?.setLayoutParams(cp)
            }

            val titleSpec = LabelSpec.fromSource(24, leftContainerData.titleData)
            bindLabel(leftTitle2, titleSpec)
            bindIconData(leftIcon, leftContainerData.icon)
        } else {
            // Hidden views are not shown again here. A later bind that has a left container relies
            // on the bind helpers and the VISIBLE call above to show them.
            leftSpace?.setVisibility(View.GONE)
            leftImg?.setVisibility(View.GONE)
            leftTitle2?.setVisibility(View.GONE)
            leftIcon?.setVisibility(View.GONE)
            topLeftImage?.setVisibility(View.GONE)
        }

        val rightData = snippetData
        val stepper = rightStepper
        val rightSpace = rightContainerStartSpace
        val rightImgLocal = rightImage
        val rightTitleView = rightTitle
        val rightSub = rightSubtitle
        val rightBtn = rightButton
        val rightContainerData = rightData?.rightContainer
        // A missing right container hides every right view in the else branch, including the
        // stepper's bottom text and the icon.
        if (rightData != null && rightContainerData != null) {
            rightSpace?.setVisibility(View.VISIBLE)
            applyImageAspectRatio(
                rightImgLocal,
                rightContainerData.image,
                1f,
                R.dimen.size_40
            )

            bindImageModel(rightImage, rightContainerData.image)
            val rightTitleSpec = LabelSpec.fromSource(24, rightContainerData.titleData)
            bindLabel(rightTitleView, rightTitleSpec)
            val rightSubtitleSpec = LabelSpec.fromSource(24, rightContainerData.subtitleData)
            bindLabel(rightSub, rightSubtitleSpec)
            rightBtn?.bindData(rightContainerData.button)
            // The button is disabled only when actionDisabled is exactly 1. A null button, a null
            // flag or any other value leaves it enabled.
            rightBtn?.setEnabled(rightContainerData.button?.actionDisabled != 1)
            applyButtonPadding(rightData.rightContainer?.button, rightBtn)
            // The loader next to the right button is hidden on every bind.
            rightButtonLoader?.setVisibility(View.GONE)
            if (rightBtn != null) {
                // A drawable padding given in the data is a dp value converted to pixels.
                // Otherwise the micro spacing dimension is used.
                val drawablePadding = rightData.rightButtonDrawablePadding
                val padding = if (drawablePadding != null)
                    dpToPxInt(drawablePadding)
                else
                    getDimensionPixelSize(R.dimen.sushi_spacing_micro, getContext())
                rightBtn.setCompoundDrawablePadding(padding)
            }

            // Top alignment wins over bottom alignment when both flags are true. With neither
            // flag, the button's bottom is anchored to bottomBarrier. Each branch changes only one
            // anchor and leaves the others as they are in the current layout params.
            if (snippetData?.shouldTopAlignRightButton == true) {
                if (rightBtn != null) {
                    // The hard cast requires the button's layout params to be
                    // ConstraintLayout.LayoutParams. Any other type throws ClassCastException.
                    val cp2 = rightBtn.getLayoutParams() as ConstraintLayout.LayoutParams
                    cp2.bottomToTop = Int.MIN_VALUE
                    rightBtn.setLayoutParams(cp2)
                }
            } else if (snippetData?.shouldBottomAlignRightButton == true) {
                if (rightBtn != null) {
                    val cp2 = rightBtn.getLayoutParams() as ConstraintLayout.LayoutParams
                    cp2.topToTop = Int.MIN_VALUE
                    rightBtn.setLayoutParams(cp2)
                }
            } else if (rightBtn != null) {
                val cp2 = rightBtn.getLayoutParams() as ConstraintLayout.LayoutParams
                cp2.bottomToTop = bottomBarrier.id
                rightBtn.setLayoutParams(cp2)
            }

            if (snippetData?.shouldTopAlignRightTitle == true) {
                if (rightTitleView != null) {
                    val cp3 = rightTitleView.getLayoutParams() as ConstraintLayout.LayoutParams
                    cp3.bottomToTop = Int.MIN_VALUE
                    rightTitleView.setLayoutParams(cp3)
                }
            } else if (rightTitleView != null) {
                val cp3 = rightTitleView.getLayoutParams() as ConstraintLayout.LayoutParams
                // By default the right title's bottom is tied to the top of the right subtitle. It
                // gets Int.MIN_VALUE only when the subtitle view is absent.
                cp3.bottomToTop = if (rightSub != null) rightSub.getId() else Int.MIN_VALUE
                rightTitleView.setLayoutParams(cp3)
            }

            bindStepper(
                stepper,
                ZStepperData.from(rightContainerData.stepper)
            )
            // The grey text under the stepper exists only when stepper data exists. Without
            // stepper data the view is hidden, whatever bindStepper did.
            val stepperDataLocal = rightContainerData.stepper
            if (stepperDataLocal != null) {
                val bottomSpec = LabelSpec.fromSource(
                    20,
                    stepperDataLocal.bottomText,
                    textColorRes = R.color.sushi_grey_500
                )
                bindLabel(stepperBottomText, bottomSpec)
            } else {
                stepperBottomText?.setVisibility(View.GONE)
            }

            bindIconData(rightIconText, rightContainerData.icon)
            val iconContentDescription = rightContainerData.icon?.contentDescription
            setRightIconAccessibility(null)
        } else {
            rightSpace?.setVisibility(View.GONE)
            rightImage?.setVisibility(View.GONE)
            rightTitle?.setVisibility(View.GONE)
            rightSubtitle?.setVisibility(View.GONE)
            rightButton?.setVisibility(View.GONE)
            rightStepper?.setVisibility(View.GONE)
            stepperBottomText?.setVisibility(View.GONE)
            rightIconText?.setVisibility(View.GONE)
        }

        val bottomSep = bottomSeparator
        val bottomSeparatorData = snippetData?.bottomSeparator
        // The separator is made visible before binding and hidden whenever the data has none.
        if (bottomSeparatorData != null) {
            bottomSep?.setVisibility(View.VISIBLE)
            if (bottomSep != null) {
                bindSeparator(bottomSep, bottomSeparatorData)
            }
        } else {
            bottomSep?.setVisibility(View.GONE)
        }

        // Timer data in the right container switches the title from the plain title view to the
        // animated switcher. Only the title's text reaches the switcher, and the plain title's
        // visibility is not changed on this path.
        val timerData = snippetData?.rightContainer?.timerData
        if (timerData != null) {
            titleSwitcher.setCurrentText(snippetData?.titleData?.text)
            titleSwitcher.setVisibility(View.VISIBLE)
            setupTimer(timerData)
        } else {
            titleSwitcher.setVisibility(View.GONE)
            val titleSpec = LabelSpec.fromSource(24, snippetData?.titleData)
            bindLabel(title, titleSpec)
            // A missing alignment is parsed as "left".
            title?.gravity = parseGravity(snippetData?.titleData?.alignment ?: "left")
            // The title's margins and padding come from a default-constructed LayoutConfigData,
            // not from the bound data.
            setMarginsFromStyle(title, LayoutConfigData())
            setPaddingFromStyle(title, LayoutConfigData())
        }

        val subtitle1Spec = LabelSpec.fromSource(24, snippetData?.subtitleData)
        bindLabel(subtitle1, subtitle1Spec)

        val text2 = snippetData?.subtitle2Data?.text
        val v = subtitle2Wrapper
        // A null or empty subtitle2 text hides the whole wrapper, including the switcher inside
        // it.
        if (text2 == null || text2.length == 0) {
            v.setVisibility(View.GONE)
        } else {
            // The animated subtitle switcher path is never taken
            if (false) {
                setLayoutGravity(16, textSwitcherSt2)
                textSwitcherSt2.setFactory(SnippetViewFactory(this, 0))
                textSwitcherSt2.setCurrentText(snippetData?.subtitle2Data?.text)
                textSwitcherSt2.setVisibility(View.VISIBLE)
                subtitle2?.setVisibility(View.GONE)
            } else {
                // The plain subtitle2 view carries the text and the second switcher is hidden.
                val st2Spec = LabelSpec.fromSource(24, snippetData?.subtitle2Data)
                bindLabel(subtitle2, st2Spec)
                textSwitcherSt2.setVisibility(View.GONE)
            }
            v.setVisibility(View.VISIBLE)
        }

        val rightTitleTopSpec = LabelSpec.fromSource(24, snippetData?.rightTitle)
        bindLabel(topRightTitle, rightTitleTopSpec)

        // The gradient runs left to right and is applied only when a colour exists and
        // shouldHideBackground is not true. In every other case the background is cleared at this
        // step.
        val bg = data.bgColor
        if (bg != null) {
            if (snippetData?.shouldHideBackground != true) {
                applyGradientBackground(this, bg, orientation = GradientDrawable.Orientation.LEFT_RIGHT)
            } else {
                this.setBackground(null)
            }
        } else this.setBackground(null)

        // The left button is rebound on each setData and always gets a nano top padding.
        if (leftButton != null) {
            leftButton.bindData(snippetData?.buttonLeft)
            setViewPadding(
                leftButton,
                top = getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            )
        }

        // The whole row is clickable and focusable only when the data has a clickAction. Without
        // one, the listener and the foreground are removed so a row reused from an earlier bind
        // loses them.
        if (snippetData?.clickAction != null) {
            setClickable(true)
            this.setFocusable(true)
            this.setOnClickListener(SnippetClickHandler(this, 0))
        } else {
            this.setOnClickListener(null)
            this.setForeground(null)
            setClickable(false)
            this.setFocusable(false)
        }

        // Border and corner styling is always applied here
        if (true) {
            val isSelected = snippetData?.isSelected
            // An explicit cornerRadius in dp wins. For example, 12 at density 3 gives 36f. Without
            // one, the radius is 0 when isCornerRadiusDisabled is true and baseSpacing otherwise.
            val defaultCornerRadius = snippetData?.cornerRadius?.let { dpToPxInt(it).toFloat() }
                ?: if (snippetData?.isCornerRadiusDisabled == true) 0f else baseSpacing.toFloat()
            var bgColor = transparentColor
            // A non-null isSelected selects the selectable style. Padding then comes from
            // spacingConfigData, with missing sides as 0, or is baseSpacing on all sides. The
            // stroke is cornerStrokeWidth unless borderWidth is given.
            if (isSelected != null) {
                val spacing = snippetData?.spacingConfigData
                if (spacing != null) {
                    setPadding(
                        spacing.left?.let { dpToPxInt(it) } ?: 0,
                        spacing.top?.let { dpToPxInt(it) } ?: 0,
                        spacing.right?.let { dpToPxInt(it) } ?: 0,
                        spacing.bottom?.let { dpToPxInt(it) } ?: 0
                    )
                } else {
                    setPadding(baseSpacing, baseSpacing, baseSpacing, baseSpacing)
                }
                var strokeWidth = cornerStrokeWidth
                // The chosen state is written back into the data's selectionState: true here,
                // false in the unselected branch and null when isSelected is absent. The data
                // object is therefore changed by binding.
                if (isSelected) {
                    snippetData?.selectionState = true
                    // A missing or unresolvable selected fill keeps the transparent colour, and a
                    // missing selected border falls back to sushi_red_500.
                    bgColor = resolveColorOrNull(getContext(), snippetData?.selectedBgColor) ?: bgColor
                    val strokeColor = resolveColorOrNull(getContext(), snippetData?.selectedBorderColor)
                        ?: getContext().getResources().getColor(R.color.sushi_red_500)
                    snippetData?.borderWidth?.let { strokeWidth = dpToPxInt(it) }
                    applyCornerBackground(this, bgColor, strokeColor, strokeWidth, defaultCornerRadius)
                } else {
                    snippetData?.selectionState = false
                    // The unselected state falls back to a transparent fill and a sushi_grey_100
                    // border.
                    bgColor = resolveColorOrNull(getContext(), snippetData?.unselectedBgColor) ?: bgColor
                    val strokeColor = resolveColorOrNull(getContext(), snippetData?.unselectedBorderColor)
                        ?: getContext().getResources().getColor(R.color.sushi_grey_100)
                    snippetData?.borderWidth?.let { strokeWidth = dpToPxInt(it) }
                    applyCornerBackground(this, bgColor, strokeColor, strokeWidth, defaultCornerRadius)
                }
            } else {
                // Without isSelected, padding comes from spacingConfigData, else baseSpacing when
                // a container colour is set, else femtoSpacing.
                snippetData?.selectionState = null
                var strokeWidth = femtoSpacing
                val spacing = snippetData?.spacingConfigData
                if (spacing != null) {
                    setPadding(
                        spacing.left?.let { dpToPxInt(it) } ?: 0,
                        spacing.top?.let { dpToPxInt(it) } ?: 0,
                        spacing.right?.let { dpToPxInt(it) } ?: 0,
                        spacing.bottom?.let { dpToPxInt(it) } ?: 0
                    )
                } else if (snippetData?.containerBgColor != null) {
                    setPadding(baseSpacing, baseSpacing, baseSpacing, baseSpacing)
                } else {
                    setPadding(femtoSpacing, femtoSpacing, femtoSpacing, femtoSpacing)
                }
                val hasSolidBorder = snippetData?.hasSolidBorder
                val borderColor = resolveColorOrNull(getContext(), snippetData?.borderColor)
                val gradientColor = resolveColorOrNull(
                    getContext(),
                    snippetData?.borderData?.colors?.let { ListUtils.getItemAt(0, it) }
                )
                val borderWidth = snippetData?.borderWidth?.let { dpToPxInt(it) }
                val gradientBorderWidth = snippetData?.borderData?.width?.let { dpToPx(it) }
                val containerColor = resolveColorOrNull(getContext(), snippetData?.containerBgColor)
                // The fill is the container colour when it resolves, else transparent.
                val fillColor = containerColor ?: bgColor
                var strokeColor = bgColor
                // Stroke colour order: borderColor first. Next comes the first borderData colour,
                // used only when hasSolidBorder is exactly false. Otherwise the stroke stays
                // transparent. Example: borderColor null, hasSolidBorder false and colors [c0, c1]
                // give a c0 stroke.
                if (borderColor != null) {
                    strokeColor = borderColor
                } else if (hasSolidBorder == false && gradientColor != null) {
                    strokeColor = gradientColor
                }
                // Stroke width follows the same order: borderWidth in dp, then borderData's width
                // when hasSolidBorder is exactly false, else femtoSpacing. A null hasSolidBorder
                // never selects the gradient values.
                if (borderWidth != null) {
                    strokeWidth = borderWidth
                } else if (hasSolidBorder == false && gradientBorderWidth != null) {
                    strokeWidth = gradientBorderWidth
                }
                applyCornerBackground(this, fillColor, strokeColor, strokeWidth, defaultCornerRadius)
            }
        } else this.setBackground(null)

        // This pass runs after the border step and overrides the padding set there. Each side of
        // snippetPaddingConfig is converted from dp, and a missing side keeps the padding already
        // set, read as start and end. Without that config, spacingConfigData is applied through
        // setPaddingFromSpacing, or the current padding is set again unchanged.
        val padding = snippetData?.snippetPaddingConfig
        if (snippetData != null && padding != null) {
            val left = padding.leftPadding?.let { dpToPxInt(it) } ?: paddingStart
            val top = padding.topPadding?.let { dpToPxInt(it) } ?: paddingTop
            val right = padding.rightPadding?.let { dpToPxInt(it) } ?: paddingEnd
            val bottom = padding.bottomPadding?.let { dpToPxInt(it) } ?: paddingBottom
            setPadding(left, top, right, bottom)
        } else {
            val spacing = snippetData?.spacingConfigData
            if (spacing != null) {
                setPaddingFromSpacing(this, spacing)
            } else {
                setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
            }
        }

        // The elevation is the data's dp value in pixels and falls back to 0, so a reused row
        // never keeps an earlier elevation.
        val elevation = snippetData?.viewElevation?.let { dpToPxInt(it).toFloat() } ?: 0f
        this.setElevation(elevation)
    }

    /**
     * Without a startTime the method returns at once: no progress maximum, no manager and no
     * subscription. Example: startTime 30 gives a maximum of 30 * 1000 = 30000 ms. The progress
     * bar is hidden only when shouldShowTimer is exactly false; null or true shows it.
     */
    private fun setupTimer(timerData: TimerData) {
        if (timerData.startTime == null) return
        timerData.startTime?.let { startSec ->
            val maxMillis = startSec.toInt() * 1000
            timerProgress.setMaxValue(maxMillis)
            val shouldShow = snippetData?.rightContainer?.timerData?.shouldShowTimer == false
            timerProgress.setVisibility(if (shouldShow) View.GONE else View.VISIBLE)
        } ?: run { timerProgress.setVisibility(View.GONE) }

        val intervalMs = SnippetTimerManager.tickIntervalMs
        // Snippets without an id all share the "no_id" key, and so share one timer manager.
        val timerId = snippetData?.id ?: "no_id"
        SnippetTimerManager.InitModel()
        val map = SnippetTimerManager.timersById
        // A manager is created only on the first bind for a key and is stored in the shared map
        // with this call's timerData. Later binds with the same id reuse that manager and only add
        // this view as a subscriber.
        if (!map.containsKey(timerId)) {
            timerData.timerId = timerId
            map[timerId] = SnippetTimerManager(timerData, intervalMs, timerId)
        }
        map[timerId]?.addSubscriber(this)
    }

    /**
     * Each corner's radius is the matching per-corner dp value from snippetCornerRadiusData,
     * converted to pixels, or defaultRadius. The array holds eight values as x/y pairs in the
     * order top-left, top-right, bottom-right, bottom-left. Each pair repeats one value, so every
     * corner is circular. Example: topLeftRadius 8 at density 2 gives 16f for both top-left
     * entries and defaultRadius for the rest.
     */
    fun applyCornerBackground(
        snippet: ImageTextSnippet,
        bgColor: Int,
        strokeColor: Int,
        strokeWidth: Int,
        defaultRadius: Float
    ) {
        val topLeft = snippetData?.snippetCornerRadiusData?.topLeftRadius?.let { dpToPxFloat(it) }
            ?: defaultRadius
        val topRight = snippetData?.snippetCornerRadiusData?.topRightRadius?.let { dpToPxFloat(it) }
            ?: defaultRadius
        val bottomLeft = snippetData?.snippetCornerRadiusData?.bottomLeftRadius?.let { dpToPxFloat(it) }
            ?: defaultRadius
        val bottomRight = snippetData?.snippetCornerRadiusData?.bottomRightRadius?.let { dpToPxFloat(it) }
            ?: defaultRadius
        val tl = snippetData?.snippetCornerRadiusData?.topLeftRadius?.let { dpToPxFloat(it) }
            ?: defaultRadius
        val tr = snippetData?.snippetCornerRadiusData?.topRightRadius?.let { dpToPxFloat(it) }
            ?: defaultRadius
        val bl = snippetData?.snippetCornerRadiusData?.bottomLeftRadius?.let { dpToPxFloat(it) }
            ?: defaultRadius
        val br = snippetData?.snippetCornerRadiusData?.bottomRightRadius?.let { dpToPxFloat(it) }
            ?: defaultRadius
        val radii = floatArrayOf(topLeft, tl, topRight, tr, bottomRight, br, bottomLeft, bl)
        setRippleBackground(
            snippet,
            bgColor,
            radii,
            strokeColor,
            strokeWidth
        )
    }

    /**
     * Nothing changes when the data or the view is null. Underlined text takes precedence and gets
     * pico padding on all sides. Button type index 2 gets femto on all sides. Every other type
     * gets extraCornerRadius, truncated, horizontally and micro spacing vertically.
     */
    fun applyButtonPadding(data: TextData?, button: View?) {
        if (data != null && button != null) {
            val index = getButtonTypeIndex(data.type)
            if (isUnderlined(data)) {
                val padding = getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                button.setPadding(padding, padding, padding, padding)
            } else if (index == 2) {
                val padding = getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                button.setPadding(padding, padding, padding, padding)
            } else {
                val horizontal = extraCornerRadius.toInt()
                val vertical = getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                button.setPadding(horizontal, vertical, horizontal, vertical)
            }
        }
    }

    /**
     * A listener passed to the constructor is kept only if it also implements this interface.
     */
    interface Interaction

    fun setSnippetInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }

    fun setRightIconAccessibility(toggleAccessibility: Boolean?) {
        if (rightIconText != null) {
            val isDisabled = toggleAccessibility == false
            val accessibilityMode = PopupDefaults.defaultMode
        }
    }

    /**
     * This only re-subscribes to a manager that already exists for the snippet's id; it never
     * creates one. It is skipped when the id is null or empty.
     */
    override fun onAttachedToWindow() {
        val id = snippetData?.id
        if (id != null && id.length != 0) {
            val map = SnippetTimerManager.timersById
            val timerId = snippetData?.id ?: "no_id"
            val map2 = SnippetTimerManager.timersById
            val timer =
                if (map2.containsKey(timerId)) map2[timerId] else null
            timer?.addSubscriber(this)
        }
        super.onAttachedToWindow()
    }

    /**
     * Removing this view from the subscribers stops a detached row from receiving ticks. The
     * manager itself stays in the shared map, so it is found again on the next attach or bind.
     */
    override fun onDetachedFromWindow() {
        val id = snippetData?.id
        if (id != null && id.length != 0) {
            val map = SnippetTimerManager.timersById
            val timerId = snippetData?.id ?: "no_id"
            val map2 = SnippetTimerManager.timersById
            val timer =
                if (map2.containsKey(timerId)) map2[timerId] else null
            timer?.subscribers?.remove(this)
        }
        super.onDetachedFromWindow()
    }

    companion object {
        const val NO_VALUE = 0

        /**
         * var5 is 1 for the right side and 2 otherwise. var6 is the right stepper's count, or 0
         * when there is no stepper. The event is sent only when ScrLogger.logger is set, and the
         * map is built either way.
         */
        @JvmStatic
        fun trackEvent(snippet: ImageTextSnippet, isRight: Boolean) {
            val v5 = if (isRight) 1 else 2
            val pairs = mutableMapOf<String?, Any?>("var5" to v5, "var6" to (snippet.snippetData?.rightContainer?.stepper?.count ?: 0))
            if (ScrLogger.logger != null) {
                val stepperData = snippet.snippetData?.rightContainer?.stepper
                TapImpressionTracker.trackSnippetClicked(
                    stepperData,
                    pairs
                )
            }
        }
    }
}
