/*
 * Shows a snippet card built from a V2ImageTextSnippetDataType37: a round image on the left, a
 * title, a subtitle that can be shortened, a second subtitle, a button on the right and a
 * background image, and it also styles the card's own background and border. The child views are
 * looked up once in init, after the layout is inflated, and setData then binds a whole data object
 * to them. setData first works out a stroke width and a corner radius and stores them in fields.
 * The button, the chosen background and dispatchDraw all reuse these fields. dispatchDraw draws a
 * gradient border over the children whenever the bound data has a border, and it keeps the
 * gradient object in borderGradient from one draw to the next.
 */
package app.data.imagetext

import android.content.Context
import app.data.imagetext.V2ImageTextSnippetDataType37
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.recyclerview.spacing.DataBindable
import com.elsator.android.R
import com.elsator.android.views.aiChat.ClickDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import kotlin.math.floor
import app.ui.label.LabelSpec
import app.ui.label.TextColorSpec
import app.resources.AppGlobals
import app.snippet2.setBackgroundWithRadii
import app.snippet2.applyImageAspectRatio
import app.snippet2.bindRichText
import app.snippet2.dpToPx
import app.snippet2.dpToPxFloat
import app.snippet2.dpToPxInt
import app.snippet2.drawGradientBorder
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.getDisplayWidth
import app.snippet2.ListUtils.getOrNull as getOrNullAt
import app.snippet2.loadImage
import app.snippet2.parseGravity
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorOrNull
import app.snippet2.ListUtils.nullToEmpty as sanitizeText
import app.snippet2.setMarginsIfChanged
import app.snippet2.setPaddingFromSpacing
import app.snippet2.wrapText

/**
 * The fields above init are filled in their written order before init runs, so the dimension
 * values already exist when init assigns the child views.
 */
class ImageTextSnippetType37View(
    context: Context,
    var interaction: SnippetActionListener?
) : ConstraintLayout(context, null, 0, 0), DataBindable<V2ImageTextSnippetDataType37?> {
    /**
     * Holds the last non-null value passed to setData, and dispatchDraw reads it. Because a null
     * argument is ignored, the previous binding and its border stay in place.
     */
    var snippetData: V2ImageTextSnippetDataType37? = null
        private set
    /**
     * Stroke width in pixels, shared by the button, the background border and the drawn gradient
     * border.
     */
    private var strokeWidth = 0
    /**
     * Stores the gradient that drawGradientBorder returns and passes it back on the next draw.
     * setData clears it so a new binding does not receive an old gradient.
     */
    var borderGradient: LinearGradient? = null
    private val imageScale: Float = 1f
    /**
     * path, bounds, paint and corners are handed to drawGradientBorder on every draw. corners
     * holds four x/y pairs, and setData fills all of them with the same radius.
     */
    val path: Path = Path()
    val bounds: Rect = Rect()
    val paint: Paint = Paint().apply { style = Paint.Style.STROKE }
    val corners = FloatArray(8) { 0f }

    val dimen6: Int = context.resources.getDimensionPixelOffset(R.dimen.size_6)
    val dimen12: Int = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    val dimen1: Int = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
    /**
     * Passed as the aspect ratio when the background image is loaded.
     */
    val DEFAULT_ASPECT_RATIO = 5.75f
    private val leftImage: ZCircularImageView
    private val rightButton: ZButton
    private val titleView: ZTextView
    private val subtitleView: ZTruncatedTextView
    private val subtitle2View: ZTextView
    private val bgImageView: ZRoundedImageView
    private val dummyContainer: View
    override fun setData(data: V2ImageTextSnippetDataType37?) {
        if (data == null) return
        snippetData = data
        // The first value that is present wins. For example, strokeWidth 2 becomes 2dp in pixels
        // even if border.width is set. If neither is set, the one-pico spacing is used.
        this.strokeWidth = data.strokeWidth?.dpToPxInt()
            ?: data.border?.width?.dpToPxInt()
                    ?: dimen1
        this.borderGradient = null
        leftImage.applyImageAspectRatio(data.imageData, imageScale, R.dimen.dimen_18)
        leftImage.loadImage(data.imageData, imageScale)

        val titleLabel = LabelSpec.factory.fromSource(
            type = 22,
            source = data.titleData,
            prefixText = data.titleData?.prefixText,
            suffixText = data.titleData?.suffixText,
            defaultColorAttr = R.attr.color_text_default,
            defaultMaxLines = 2
        )
        this.titleView.bindRichText(titleLabel)

        // If the title has an alignment, the gravity is parsed from it; otherwise the title is
        // aligned to START.
        val gravity = if (data.titleData?.alignment != null) {
            data.titleData?.alignment?.parseGravity()
        } else {
            Gravity.START
        }
        this.titleView.gravity = gravity!!

        val data1 = data.subtitleData
        if (data1 != null) {
            val maxLine = data1.maxTruncationLineLimit
            // If a truncation line limit is set, the subtitle is measured and cut here by hand.
            // Otherwise it is bound like any other label of type 13.
            if (maxLine != null) {
                val maxLines = maxLine.toInt()
                this.subtitleView.showFullTextOnClick = true
                val subtitleTailText =
                    this.subtitleView.getContext().getString(R.string.read_more_all_small)
                this.subtitleView.tailText = subtitleTailText
                this.subtitleView.tailColor = (
                    this.subtitleView.getContext()
                        .resolveColor(data.subtitleTailTextColor)
                        ?: ContextCompat.getColor(this.subtitleView.getContext(), R.color.sushi_grey_900)
                )
                val subtitle = sanitizeText(data1.text)
                var subtextWidth = 0f
                // Starts from the room taken by the left image, its end margin and the base
                // spacing, so the width used for measuring is the display width minus that room.
                subtextWidth += getPaddingForSubtitleView()
                if (!TextUtils.isEmpty(subtitle)) {
                    if (TextUtils.isEmpty(this.subtitleView.delimiter)) {
                        this.subtitleView.delimiter = this.subtitleView.getContext()
                            .getString(R.string.expandable_text_delimiter)
                    }
                    if (TextUtils.isEmpty(this.subtitleView.tailText)) {
                        this.subtitleView.tailText = this.subtitleView.getContext()
                            .getString(R.string.expandable_tail_text)
                    }
                    try {
                        // Measures against the display width rather than the view's measured
                        // width, taking away the padding found above and rounding down.
                        val width = floor((this.subtitleView.getContext().getDisplayWidth() - subtextWidth).toDouble())
                            .toFloat()
                        val textString = subtitle.toString()
                        val paint: TextPaint = this.subtitleView.getPaint()
                        val lines = wrapText(textString, width, paint)
                        val linesCount = lines.size
                        // Characters that fit in the allowed lines, minus room for the delimiter and tail text
                        var maxChars = 0
                        // Adds up the characters of the lines that are allowed. For example, with
                        // maxLines 2 and wrapped lines of 40, 38 and 20 characters, maxChars
                        // becomes 78.
                        for (i in 0 until Math.min(maxLines, linesCount)) {
                            maxChars += lines[i].length
                        }
                        // Room for the delimiter, the tail text and the buffer is taken off only
                        // if it fits, so maxChars never goes below zero. If these three come to
                        // 13, the 78 above becomes 65.
                        if (maxChars >= this.subtitleView.delimiter.length + this.subtitleView.tailText.length + this.subtitleView.bufferSuffixChars) {
                            maxChars -= this.subtitleView.delimiter.length + this.subtitleView.tailText.length + this.subtitleView.bufferSuffixChars
                        }
                        // When the wrapped text already fits within the allowed lines, the full
                        // text is shown with no tail.
                        if (linesCount <= maxLines) {
                            this.subtitleView.setText(subtitle)
                        } else {
                            this.subtitleView.setTruncatedText(maxChars, subtitle)
                        }
                    } catch (e: Exception) {
                        AppGlobals.logError(e)
                        this.subtitleView.setText(subtitle)
                    }
                } else {
                    this.subtitleView.setText(subtitle)
                }
                // Set visible here because an earlier binding with no subtitle may have hidden
                // this view.
                this.subtitleView.setVisibility(VISIBLE)
            } else {
                val subtitleLabel = LabelSpec.factory.fromSource(
                    type = 13,
                    source = data1
                )
                subtitleView.bindRichText(subtitleLabel)
            }
        } else {
            this.subtitleView.setVisibility(GONE)
        }
        val subtitle2Label = LabelSpec.factory.fromSource(
            type = 13,
            source = data.subtitle2Data
        )
        subtitle2View.bindRichText(subtitle2Label)
        // The button takes the same stroke width that was worked out for the card border.
        rightButton.strokeWidth = this.strokeWidth
        rightButton.bindData(
            data.rightButton
        )
        // Gives the button horizontal padding of dimen6 on each side and no vertical padding.
        this.rightButton.setPadding(
            dimen6,
            initialValue,
            dimen6,
            initialValue
        )
        this.rightButton.setOnClickListener(
            ClickDispatcher(
                data,
                this,
                6
            )
        )

        // Uses cornerRadius in dp first, then border.radius in dp, then the mini spacing
        // dimension. The result sets the card's corners, the background and the background image.
        val radius = snippetData?.cornerRadius?.dpToPxFloat()
            ?: snippetData?.border?.radius?.dpToPx()?.toFloat()
            ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                .toFloat()
        corners.indices.forEach {
            corners[it] = radius
        }
        // Picks one of three background modes. gradientColorData is changed in place: the radius,
        // stroke colour and stroke width are written into the data object before its drawable is
        // made. Only this mode uses 12 margins on all sides; the other two use 6 at the top and
        // bottom.
        if (snippetData?.gradientColorData != null) {
            snippetData?.gradientColorData?.cornerRadius = radius
            snippetData?.gradientColorData?.strokeColor = TextColorSpec.FACTORY.create(
                colorValue = snippetData?.borderColor,
                colorResId = R.color.color_transparent
            )
            snippetData?.gradientColorData?.strokeWidth = strokeWidth
            val background = snippetData?.gradientColorData?.createGradientDrawable(context)
            this.background = background
            dummyContainer.setMarginsIfChanged(dimen12, dimen12, dimen12, dimen12)
        } else if (snippetData?.snippetBg != null) {
            val bgColor = context?.resolveColorOrNull(snippetData?.snippetBg)
                ?: ContextCompat.getColor(context, R.color.color_transparent)
            // Border falls back to the first animation colour when no border colour is set
            val strokeColor = context?.resolveColorOrNull(snippetData?.borderColor)
                ?: context?.resolveColorOrNull(
                    snippetData?.border?.colors?.let { getOrNullAt(initialValue, it) }
                )
                ?: ContextCompat.getColor(context, R.color.color_transparent)
            // Each corner takes its own radius from snippetCornerRadiusData when one is given, and
            // the shared radius otherwise. The array holds x/y pairs in the order top left, top
            // right, bottom right, bottom left.
            val tl = snippetData?.snippetCornerRadiusData?.topLeftRadius?.dpToPxFloat()
                ?: radius
            val tr = snippetData?.snippetCornerRadiusData?.topRightRadius?.dpToPxFloat()
                ?: radius
            val bl = snippetData?.snippetCornerRadiusData?.bottomLeftRadius?.dpToPxFloat()
                ?: radius
            val br = snippetData?.snippetCornerRadiusData?.bottomRightRadius?.dpToPxFloat()
                ?: radius
            setBackgroundWithRadii(
                bgColor = bgColor,
                cornerRadius = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl),
                borderColor = strokeColor,
                borderWidth = strokeWidth
            )
            dummyContainer.setMarginsIfChanged(dimen12, dimen6, dimen12, dimen6)
        } else {
            // With no gradient and no snippetBg, any background left from an earlier binding is
            // removed.
            background = null
            dummyContainer.setMarginsIfChanged(dimen12, dimen6, dimen12, dimen6)
        }

        val bgImage = snippetData?.bgImage
        // The background image is loaded on every bind with the value bgImage has, and it gets the
        // card's corner radius.
        bgImageView.loadImage(bgImage, DEFAULT_ASPECT_RATIO)
        bgImageView.cornerRadius = radius
        // With no spacing config, the padding is reset to zero so padding from an earlier binding
        // does not remain.
        data.spacingConfigData?.let { setPaddingFromSpacing(it) } ?: setPadding(0, 0, 0, 0)
    }

    /**
     * Returns the left image's layout width plus its end margin, when its layout params carry
     * margins, plus the base spacing. For example, a width of 36, a margin of 8 and spacing of 12
     * give 56.
     */
    private fun getPaddingForSubtitleView(): Float {
        var width = leftImage.layoutParams.width + 0f
        width += if (leftImage.layoutParams is ViewGroup.MarginLayoutParams) {
            (leftImage.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
        } else {
            0
        }
        return (width + getDimensionPixelSize(
            R.dimen.sushi_spacing_base,
            context
        ))
    }

    /**
     * Inflates the layout into this view and keeps references to the children that setData binds.
     * The image is made square, child clipping is turned off, and a click listener is set on the
     * whole card.
     */
    init {
        inflate(context, R.layout.layout_v2_image_text_snippet_type_37, this)
        leftImage = findViewById(R.id.leftImage)
        rightButton = findViewById(R.id.rightButton)
        titleView = findViewById(com.razorpay.R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        subtitle2View = findViewById(R.id.subtitle2)
        bgImageView = findViewById(R.id.bg_image)
        dummyContainer = findViewById(R.id.dummy_container)
        leftImage.aspectRatio = 1f
        clipChildren = false
        setOnClickListener(
            ClickListener(
                this,
                0
            )
        )
    }

    /**
     * The border is drawn only when the bound data has a border object. The gradient that comes
     * back is stored so the next draw can pass it in again.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Draws the animated gradient border on top of the children
        val animation = snippetData?.border
        if (animation == null) return
        borderGradient = drawGradientBorder(
            view = this,
            canvas = canvas,
            border = animation,
            paint = paint,
            path = path,
            bounds = bounds,
            gradient = borderGradient,
            defaultStrokeWidth = strokeWidth,
            corners = corners,
        )
    }

    companion object {
        /**
         * Used as zero vertical padding on the button and as the index of the first border colour.
         */
        const val initialValue = 0
    }
}
