/*
 * Renders a header card with a title, a subtitle, left and right images and two side separators,
 * all drawn from a SnippetHeaderType4DataV2. The child views are found once at construction, and
 * each call to setData redraws them. setData stores the data in currentData before running the
 * setup helpers, because setupSeparator and setupBackground read that field instead of taking a
 * parameter. When the subtitle has a suffix button text, it is built as spannable text with a
 * dashed underline over the suffix and link-style tap handling; otherwise it is bound as a plain
 * label.
 */
package ui.snippet.header

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import app.chat.ui2.ChatGenericListingFragment
import app.recyclerview.spacing.DataBindable
import app.snippet.SnippetHeaderType4DataV2
import app.snippet2.DashedUnderlineConfig
import app.snippet2.DashedUnderlineSpan
import app.snippet2.setRoundedBackground as applyBackground
import app.snippet2.applyImageAspectRatio
import app.snippet2.applyBackgroundGradient as applySeparatorGradient
import app.snippet2.bindImageModel as bindImage
import app.snippet2.bindLabel
import app.snippet2.getDashedSpacing
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.getTextSizeType
import app.snippet2.parseGravity
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorOrNull
import app.snippet2.setPaddingFromSpacing
import app.theme3.ThemeUtils
import app.ui.label.LabelSpec
import popup.ui.BaseCardView

import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class HeaderSnippetView(context: Context, interaction: ChatGenericListingFragment?) :
    BaseCardView(context), DataBindable<SnippetHeaderType4DataV2> {
    lateinit var title: ZTextView
    lateinit var leftImage: ZRoundedImageView
    lateinit var rightImage: ZRoundedImageView
    lateinit var subtitlePrefixImage: ZRoundedImageView
    lateinit var subtitleSuffixImage: ZRoundedImageView
    lateinit var subtitle: ZTextView
    /**
     * Span set over the suffix range of the subtitle; SubtitleClickSpan is the click span type
     * used for it.
     */
    private var subtitleSpan: SubtitleClickSpan? = null
    lateinit var leftSeparator: View
    lateinit var rightSeparator: View
    /**
     * Starts as the constructor argument; SubtitleClickSpan checks it for null before reacting to
     * a tap.
     */
    var interaction: InteractionListener? = null
    /**
     * Holds the last non-null data passed to setData; being lateinit, it throws if setupSeparator
     * runs before any setData.
     */
    lateinit var currentData: SnippetHeaderType4DataV2
    /**
     * These pixel offsets are read once and passed to the rounded background helper in
     * setupBackground.
     */
    private val spacingMacro: Float
    private val spacingPico: Int
    /**
     * The same resource is inflated in init and returned by layoutId.
     */
    private val layoutResId: Int

    /**
     * The layout must be inflated into this view before the findViewById lookups, or the children
     * are not found.
     */
    init {
        this.spacingMacro = getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_macro).toFloat()
        this.spacingPico = getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        this.interaction = interaction
        this.layoutResId = R.layout.snippet_header_type_4_v2
        View.inflate(context, layoutResId, this)
        title = findViewById(R.id.header_title)
        leftImage = findViewById(R.id.header_left_image)
        rightImage = findViewById(R.id.header_right_image)
        subtitlePrefixImage = findViewById(R.id.header_subtitle_prefix_image)
        subtitleSuffixImage = findViewById(R.id.header_subtitle_suffix_image)
        subtitle = findViewById(R.id.header_subtitle)
        leftSeparator = findViewById(R.id.header_left_separator)
        rightSeparator = findViewById(R.id.header_right_separator)
    }

    /**
     * Null data is ignored, so the views keep showing whatever was bound before.
     */
    override fun setData(data: SnippetHeaderType4DataV2?) {
        data?.let {
            this.currentData = it
            this.setupTitleAndSubtitle(it)
            this.setupLeftImage(it)
            this.setupRightImage(it)
            // The two separators get opposite gradient orientations, and each has its own hide
            // flag from the data.
            this.setupSeparator(
                this.leftSeparator,
                GradientDrawable.Orientation.RIGHT_LEFT,
                this.currentData.shouldHideLeftSeparator
            )
            this.setupSeparator(
                this.rightSeparator,
                GradientDrawable.Orientation.LEFT_RIGHT,
                this.currentData.shouldHideRightSeparator
            )
            this.setupPadding(it)
            this.setupBackground(it)
            // The voice-over text is resolved here but not applied to the view.
            val contentDescription = this.currentData.contentDescription
            val voiceOverText = contentDescription?.text ?: this.currentData.title?.text
        }
    }

    /**
     * Hides the separator when separators are turned off for the whole header or when this one's
     * flag is true; a null flag counts as shown. A visible separator uses the gradient if there is
     * one, else the resolved colour, else a grey resource. Example: shouldShowSeparator null and
     * hideSeparator false leaves the separator visible.
     */
    fun setupSeparator(
        separator: View,
        orientation: GradientDrawable.Orientation,
        hideSeparator: Boolean?
    ) {
        if ((currentData.shouldShowSeparator == false || hideSeparator == true)) {
            separator.setVisibility(View.GONE)
        } else {
            separator.setVisibility(View.VISIBLE)
            if (currentData.separatorGradient != null) {
                separator.applySeparatorGradient(
                    currentData.separatorGradient,
                    orientation = orientation
                )
            } else {
                val colorInt =
                    resolveColor(this.getContext(), currentData.separatorColor)
                separator.setBackgroundColor(
                    colorInt ?: ContextCompat.getColor(
                        this.getContext(),
                        R.color.sushi_grey_100
                    )
                )
            }
        }
    }

    /**
     * A missing or empty border colour type removes the background completely, even when bgColor
     * is set. Otherwise both colours fall back to white before the rounded background is applied.
     */
    private fun setupBackground(data: SnippetHeaderType4DataV2) {
        if (data.borderColor?.type.isNullOrEmpty()) {
            this.setBackground(null)
        } else {
            val context = this.getContext()
            val bgColor =
                resolveColorOrNull(context, this.currentData.bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white)
            val borderColor =
                resolveColorOrNull(context, this.currentData.borderColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white)
            applyBackground(
                this,
                bgColor,
                this.spacingMacro,
                borderColor,
                this.spacingPico
            )
        }
    }

    /**
     * With no left image, the title's prefix image is used, and the same expression feeds both the
     * sizing and the binding.
     */
    private fun setupLeftImage(data: SnippetHeaderType4DataV2) {
        this.leftImage.applyImageAspectRatio(
            data.leftImage ?: data.title?.prefixImage,
            1.0f,
            R.dimen.sushi_spacing_extra
        )
        this.leftImage.bindImage(
            data.leftImage ?: data.title?.prefixImage
        )
    }

    /**
     * Without a spacing config the padding is set to zero rather than left as it was.
     */
    private fun setupPadding(data: SnippetHeaderType4DataV2) {
        val spacingConfig = data.spacingConfigData
        if (spacingConfig != null) {
            setPaddingFromSpacing(spacingConfig)
        } else {
            this.setPadding(0, 0, 0, 0)
        }
    }

    private fun setupRightImage(data: SnippetHeaderType4DataV2) {
        this.rightImage.applyImageAspectRatio(
            data.rightImage,
            1.0f,
            R.dimen.sushi_spacing_extra
        )
        this.rightImage.bindImage(
            data.rightImage
        )
    }

    private fun setupTitleAndSubtitle(data: SnippetHeaderType4DataV2) {
        this.title.bindLabel(
            LabelSpec.create(
                13,
                data.title,
                defaultColorAttr = R.attr.color_text_primary,
                defaultColor = R.color.sushi_grey_800
            )
        )

        // Subtitle prefix and suffix images get a 1.0 ratio against a fixed dimension before
        // binding, like the side images do.
        this.subtitlePrefixImage.applyImageAspectRatio(
            data.subtitle?.prefixImage,
            1.0f,
            R.dimen.dimen_14
        )
        this.subtitlePrefixImage.bindImage(
            data.subtitle?.prefixImage
        )
        this.subtitleSuffixImage.applyImageAspectRatio(
            data.subtitle?.suffixImage,
            1.0f,
            R.dimen.dimen_14
        )
        this.subtitleSuffixImage.bindImage(
            data.subtitle?.suffixImage
        )
        // A non-empty suffix button text selects the spannable path; a null or empty one binds the
        // subtitle as a plain label.
        val suffix = data.subtitle?.suffixButton?.text
        if (suffix != null && suffix.length != 0) {
            this.subtitle.setVisibility(View.VISIBLE)
            val subtitleData = data.subtitle
            val span = subtitleSpan
            val context = this.subtitle.getContext()
            // This paint holds the link colour, the suffix text size and a semibold font, and it
            // is handed to the dashed underline config.
            val suffixTextPaint = Paint()
            val linkColor = ThemeUtils.resolveColor(R.attr.themeColor500, context)
            val subtitleFontSize =
                subtitleData?.font?.let { getTextSizeType(it) }
            val suffixFontSize =
                subtitleData?.suffixButton?.font?.let { getTextSizeType(it) }
            suffixTextPaint.setColor(linkColor)
            // Both the subtitle and the suffix fall back to text type 13 when no font is given.
            this.subtitle.setTextViewType(subtitleFontSize ?: 13)
            val resources = this.subtitle.getResources()
            suffixTextPaint.textSize =
                resources.getDimensionPixelOffset(ZTextView.getTextSizeRes(suffixFontSize ?: 13)).toFloat()
            suffixTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.okra_semibold))
            val suffixBtn = subtitleData?.suffixButton
            val suffixText = subtitleData?.suffixButton?.text
            val subtitleText = subtitleData?.text
            this.subtitle.setText(null)
            val underlineData = suffixBtn?.underline
            val underLineColor = ThemeUtils.resolveColor(R.attr.themeColor500, context)
            // The underline geometry values fall back to 0f if resources cannot be read.
            val density = context.getResources()?.getDimension(R.dimen.sushi_spacing_between_small)
                ?: 0f
            val gap = context.getResources()?.getDimension(R.dimen.sushi_spacing_between) ?: 0f
            val strokeWidth = context.getResources()?.getDimension(R.dimen.border_stroke_width) ?: 0f
            val spacing = getDashedSpacing(context, underlineData)
            val underlineSpan = DashedUnderlineSpan(
                "",
                DashedUnderlineConfig(
                    underLineColor,
                    density,
                    gap,
                    strokeWidth,
                    spacing,
                    suffixTextPaint
                )
            )
            // The spans apply only when the subtitle text contains the suffix. In every other case
            // the movement method is cleared, so taps on the text do nothing.
            if (suffixText == null || suffixText.length == 0 || subtitleText == null ||
                !subtitleText.contains(suffixText) || this.subtitle.getVisibility() != View.VISIBLE
            ) {
                this.subtitle.setMovementMethod(null)
            } else {
                // The first occurrence of the suffix is used. For example, the subtitle "Pay now
                // or later" with the suffix "later" gives index 11, and the spans cover 11 to 16.
                val suffixIndex =
                    if (subtitleText != null) subtitleText.indexOf(suffixText) else -1
                val spannable = SpannableStringBuilder(subtitleText)
                spannable.setSpan(span, suffixIndex, suffixIndex + suffixText.length, 33)
                // The dashed underline is added only once per text.
                if (!spannable.getSpans(
                        0, spannable.length, Any::class.java
                    ).any({ it is DashedUnderlineSpan })
                ) {
                    spannable.setSpan(
                        underlineSpan,
                        suffixIndex,
                        suffixIndex + suffixText.length,
                        33
                    )
                }
                // The space is appended after the spans are set, so the span ranges stay on the
                // suffix text.
                spannable.append(" ")

                this.subtitle.setText(spannable, TextView.BufferType.SPANNABLE)
                this.subtitle.setTextAlignment(parseGravity(subtitleData?.alignment))
                // LinkMovementMethod sends taps to the clickable spans in the text, and a
                // highlight colour of zero stops the tapped range from being tinted.
                this.subtitle.setMovementMethod(LinkMovementMethod.getInstance())
                this.subtitle.setHighlightColor(0)
                val nanoSpacing = getDimensionPixelSize(
                    R.dimen.sushi_spacing_nano,
                    context
                )
                // Sets only a bottom padding of nano spacing; the other relative paddings become
                // zero.
                this.subtitle.setPaddingRelative(0, 0, 0, nanoSpacing)
            }
        } else {
            this.subtitle.bindLabel(
                LabelSpec.create(
                    2,
                    data.subtitle,
                    defaultColorAttr = R.attr.color_text_quaternary,
                    defaultColor = R.color.sushi_grey_500
                )
            )
        }
    }

    /**
     * Returns the layout resource that init inflated.
     */
    override val layoutId: Int
        get() = this.layoutResId

    /**
     * The interface declares no members; only whether it is null is checked, in SubtitleClickSpan.
     */
    interface InteractionListener {
    }
}
