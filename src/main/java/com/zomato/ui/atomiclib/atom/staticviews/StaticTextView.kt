/*
 * A View that draws text from a prebuilt android.text.Layout, with an optional drawable before and
 * after the text. Setters write into the shared TextLayoutHelper params and clear its cachedLayout
 * when a layout-shaping value changes, then request layout. onMeasure reuses that cached layout,
 * or looks one up in a process-wide cache keyed by a hash of the layout inputs, or builds a new
 * StaticLayout or BoringLayout, and stores it in layout. onDraw and onTouchEvent both place that
 * layout using textTop and the start drawable's width, so touches resolve to the same character
 * offsets that were drawn. A change reaches the screen only after the next measure pass rebuilds
 * layout.
 */
package com.zomato.ui.atomiclib.atom.staticviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.HandlerThread
import android.text.BoringLayout
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.GravityInt
import app.snippet2.resolveColorToken
import com.zomato.ui.atomiclib.atom.ZTextView
import glyphs.GlyphWarmer
import java.util.Arrays
import java.util.Locale
import kotlin.jvm.JvmOverloads
import app.theme4.PagerIndicatorStyleable
import app.chatsdk.text.StaticLayoutBuilder
import app.chatsdk.text.TextLayoutHelper
import app.textstyle.TextViewStyler
import app.alert.data.ColorToken

open class StaticTextView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(ctx, attrs, 0, 0) {
    /**
     * Holds the last setMinimumLines value. Only positive values make onMeasure enforce a minimum
     * height, so the Int.MIN_VALUE default leaves it off.
     */
    private var minLines = -2147483648
    /**
     * Both drawable setters also request layout because a drawable's intrinsic width feeds the
     * horizontal insets in onMeasure and the text offset in onDraw.
     */
    private var mStartDrawable: Drawable? = null
        set(startDrawable) {
            field = startDrawable
            invalidate()
            requestLayout()
        }
    private var mEndDrawable: Drawable? = null
        set(endDrawable) {
            field = endDrawable
            invalidate()
            requestLayout()
        }
    /**
     * Added beside a drawable only when that drawable is set; see startDrawablePadding and
     * endDrawablePadding.
     */
    var compoundDrawablePadding = 0
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }
    /**
     * Holds the paint, text, layout parameters and cached layout. Every setter below mutates it
     * and clears cachedLayout when a value that shapes the layout changes.
     */
    private val textState: TextLayoutHelper = TextLayoutHelper()
    /**
     * Read by textTop for vertical placement and by onMeasure when remapping ALIGN_NORMAL to
     * centre or opposite alignment.
     */
    private var gravity = 8388659
    var maxLinesFromAttr = 0
    var minLinesFromAttr = 0
    var textColorFromAttr = 0
    var textViewTypeFromAttr = 0
    var ellipsizeFromAttr: TextUtils.TruncateAt? = null
    /**
     * The layout produced by the last onMeasure. It is null before the first measure, and also
     * when the text is empty and layoutEmptyText is off.
     */
    private var layout: Layout? = null

    /**
     * Each styled attribute goes through its public setter, so the same cache invalidation runs as
     * for runtime calls. The typed array is recycled in finally even if a setter throws.
     */
    init {
        val a =
            context.theme.obtainStyledAttributes(attrs, PagerIndicatorStyleable.TEXT_VIEW_ATTRS, 0, 0)
        try {
            gravity = a.getInteger(2, Gravity.TOP)
            setText(a.getString(3))

            maxLinesFromAttr = a.getInteger(4, Int.MAX_VALUE)
            minLinesFromAttr = a.getInteger(5, Int.MIN_VALUE)
            textColorFromAttr = a.getColor(
                0,
                resolveColorToken(
                    context,
                    ColorToken.COLOR_TEXT_DEFAULT
                )
            )
            textViewTypeFromAttr = a.getInt(6, 14)
            setTextColor(textColorFromAttr)
            val truncateMode = a.getInteger(1, 0)
            // Attribute values 1 to 4 map to TruncateAt in declaration order, so 3 selects
            // values()[2], which is END. A value of 0 or anything outside that range means no
            // ellipsizing.
            ellipsizeFromAttr =
                if (truncateMode >= 1 && truncateMode < 5) TextUtils.TruncateAt.values()[truncateMode - 1] else null
            setMaxLines(maxLinesFromAttr)
            setEllipsize(ellipsizeFromAttr)
            setMinimumLines(minLinesFromAttr)
            with(TextViewStyler) { applyTextStyle(textViewTypeFromAttr) }
        } finally {
            a.recycle()
        }
        // Set after styling so that glyph warming in onMeasure has a callback. hasChanged makes
        // the first build eligible for warming.
        textState.callback = TextViewStyler.textHelper
        textState.hasChanged = true
    }

    /**
     * Picks the largest size that fits on one line within the view's current width, ignoring
     * padding and drawables. It starts at the maximum and steps down. Example at density 2 with
     * 20, 12 and 2 dp: it tries 40 px, then 36 px, then 32 px, stopping at the first size that
     * fits or once the size is no longer above 24 px. Because it reads width, calling it before
     * the view is laid out (width 0) steps any non-empty text all the way down.
     */
    fun autoSizeText(minTextSizeDp: Int, maxTextSizeDp: Int, stepSizeDp: Int) {
        val minTextSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, minTextSizeDp.toFloat(), resources
            .displayMetrics
        )
        var maxTextSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, maxTextSizeDp.toFloat(), resources
            .displayMetrics
        )
        val stepSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, stepSizeDp.toFloat(), resources
                .displayMetrics
        )
        val paint =
            TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = maxTextSizePx
        while (maxTextSizePx > minTextSizePx) {
            val text: String = getText()?.toString() ?: ""
            if (paint.measureText(text) > width) {
                maxTextSizePx -= stepSizePx
                paint.textSize = maxTextSizePx
            } else {
                break
            }
        }
        // Truncated to whole pixels before it is compared with the current paint size, so 32.5 px
        // becomes 32 px.
        val size = maxTextSizePx.toInt()
        val params = textState.params
        if (params.paint.textSize != size.toFloat()) {
            params.copyPaintIfNeeded()
            params.paint.textSize = size.toFloat()
            textState.cachedLayout = null
        }
        requestLayout()
        invalidate()
    }

    private val startDrawablePadding: Int
        get() = if (mStartDrawable != null) compoundDrawablePadding else 0

    private val endDrawablePadding: Int
        get() = if (mEndDrawable != null) compoundDrawablePadding else 0

    /**
     * Returns 0 until onMeasure has built a layout.
     */
    @JvmName("getLineCount")
    fun getLineCount(): Int {
        val currentLayout = layout
        return currentLayout?.lineCount ?: 0
    }

    /**
     * Uses the same formula as lineHeightPx in onMeasure: the font's line spacing in whole pixels
     * times the multiplier, rounded. For example, 19 px with a multiplier of 1.2 gives 22.8, which
     * rounds to 23.
     */
    @JvmName("getLineHeight")
    fun getLineHeight(): Float {
        val params = textState.params
        return Math.round(
            params.paint.getFontMetricsInt(null) *
                params.lineSpacingMultiplier + 0.0f
        ).toFloat()
    }

    fun getText(): CharSequence? {
        return textState.params.text
    }

    @get:JvmName("getTextColor")
    @get:ColorInt
    val textColor: Int
        get() {
            val builder: TextLayoutHelper? = textState
            if (builder != null) {
                return builder.params.paint.color
            }
            return resolveColorToken(context, ColorToken.COLOR_TEXT_DEFAULT)
        }

    @JvmName("getTextSize")
    fun getTextSize(): Float {
        val builder: TextLayoutHelper? = textState
        if (builder != null) {
            return builder.params.paint.textSize
        }
        return context.resources.getDimensionPixelOffset(
            ZTextView.getTextSizeRes(12),
        ).toFloat()
    }

    /**
     * Draws in three passes, each inside save/restore so that translations don't leak. First, the
     * start drawable sits at paddingStart, centred vertically in the padded area. Next, the layout
     * is clipped to the padded box and shifted past the start drawable and its padding. Last, the
     * end drawable sits flush against paddingEnd. Drawables draw at their own bounds relative to
     * these translations.
     */
    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mStartDrawable != null) {
            canvas.save()
            canvas.translate(
                paddingStart.toFloat(),
                paddingTop +
                    ((height - paddingTop - paddingBottom - mStartDrawable!!.intrinsicHeight) / 2).toFloat(),
            )
            mStartDrawable?.draw(canvas)
            canvas.restore()
        }
        if (layout != null) {
            canvas.save()
            canvas.clipRect(
                paddingStart,
                paddingTop,
                width - paddingEnd,
                height - paddingBottom,
            )
            // textTop gives the same vertical origin that onTouchEvent subtracts, which keeps
            // drawn text and hit testing aligned.
            val y = textTop(layout!!).toFloat()
            val x = paddingStart.toFloat()

            canvas.translate(
                x + (mStartDrawable?.intrinsicWidth?.toFloat() ?: 0.0f) + startDrawablePadding,
                y
            )

            layout!!.draw(canvas)
            canvas.restore()
        }
        if (mEndDrawable != null) {
            canvas.save()
            canvas.translate(
                -mEndDrawable!!.intrinsicWidth - paddingEnd + width.toFloat(),
                paddingTop +
                    ((height - paddingTop - paddingBottom - mEndDrawable!!.intrinsicHeight) / 2).toFloat(),
            )
            mEndDrawable?.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Builds or reuses the text layout and sizes the view from it. The reported width is always
     * the layout width plus horizontal insets, whatever the width spec. The height follows the
     * spec: capped for AT_MOST, kept for EXACTLY, measured otherwise. It is then raised to satisfy
     * minLines.
     */
    final override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val horizontalInsets = paddingStart + paddingEnd + (
            mStartDrawable?.intrinsicWidth
                ?: 0
            ) + (mEndDrawable?.intrinsicWidth ?: 0) + startDrawablePadding + endDrawablePadding
        val layoutHeight = paddingTop + paddingBottom
        val builder: TextLayoutHelper? = textState
        var newLayout: Layout? = null
        if (builder != null) {
            // The text gets the spec size minus padding, both drawables and their paddings. A
            // change in this width or in the mode clears cachedLayout.
            val layoutWidth = widthSize - horizontalInsets
            // Width modes of the layout helper: 0 unspecified, 1 exactly, 2 at most
            val widthMode = when (MeasureSpec.getMode(widthMeasureSpec)) {
                MeasureSpec.AT_MOST -> 2
                MeasureSpec.EXACTLY -> 1
                else -> 0
            }
            val params = builder.params
            if (params.width != layoutWidth || params.widthMode != widthMode) {
                params.width = layoutWidth
                params.widthMode = widthMode
                builder.cachedLayout = null
            }
        }
        // Only ALIGN_NORMAL is remapped: horizontal-centre gravities become ALIGN_CENTER and END
        // gravities become ALIGN_OPPOSITE. After a remap the alignment is no longer ALIGN_NORMAL,
        // so later gravity changes don't remap it again.
        if (builder?.params?.alignment == Layout.Alignment.ALIGN_NORMAL) {
            when (gravity) {
                Gravity.CENTER_HORIZONTAL, Gravity.CENTER, Gravity.CENTER_HORIZONTAL or
                    Gravity.TOP, Gravity.CENTER_HORIZONTAL or
                    Gravity.BOTTOM -> builder?.setAlignment(Layout.Alignment.ALIGN_CENTER)
                Gravity.END, Gravity.END or Gravity.CENTER_VERTICAL, Gravity.END or
                    Gravity.TOP, Gravity.END or
                    Gravity.BOTTOM -> builder
                    ?.setAlignment(Layout.Alignment.ALIGN_OPPOSITE)
            }
        }
        if (builder != null) {
            run build@{
                val cache = TextLayoutHelper.layoutCache
                val params = builder.params
                val shouldCache = builder.cacheLayout
                val savedLayout = builder.cachedLayout
                // The per-instance cachedLayout is returned as is. Every setter that affects the
                // result clears it, which is what forces the rebuild below.
                if (shouldCache && savedLayout != null) {
                    newLayout = savedLayout
                    return@build
                }
                val currentText = params.text
                // Null text, or empty text while layoutEmptyText is false, leaves newLayout null,
                // so the view measures as padding and drawables only.
                if (currentText == null || (currentText.length == 0 && !params.layoutEmptyText)) {
                    return@build
                }
                val spannedText = params.text
                // When the text carries a ClickableSpan, the layout is neither looked up in nor
                // stored into the shared cache.
                val hasClickableSpans = shouldCache && spannedText is Spannable &&
                    spannedText.getSpans(0, spannedText.length - 1, ClickableSpan::class.java).size > 0
                val cacheKey: Long
                if (shouldCache && !hasClickableSpans) {
                    // Key built from every value that affects the resulting layout
                    val paint = params.paint
                    // Each input is folded in with a multiply-by-31 step on a Long. Any new input
                    // that the built layout depends on must also be folded in here, or a cached
                    // layout built with the old value would be returned.
                    var hash: Long = paint.color + 31L
                    hash = hash * 31L + paint.textSize.toBits()
                    hash = hash * 31L + (paint.typeface?.hashCode() ?: 0)
                    hash = hash * 31L + paint.letterSpacing.toBits()
                    hash = hash * 31L + 0.0f.toBits()
                    hash = hash * 31L + 0.0f.toBits()
                    hash = hash * 31L + 0L
                    hash = hash * 31L + paint.linkColor
                    hash = hash * 31L + paint.density.toBits()
                    hash = hash * 31L + Arrays.hashCode(paint.drawableState)
                    hash = hash * 31L + (paint.shader?.hashCode() ?: 0)
                    hash = hash * 31L + params.width
                    hash = hash * 31L + params.widthMode
                    hash = hash * 31L + params.lineSpacingMultiplier.toBits()
                    hash = hash * 31L + 0.0f.toBits()
                    hash = hash * 31L + params.lineHeight.toBits()
                    hash = hash * 31L + (if (params.includeFontPadding) 1 else 0)
                    hash = hash * 31L + (if (params.fallbackLineSpacing) 1 else 0)
                    hash = hash * 31L + (params.ellipsize?.hashCode() ?: 0)
                    hash = hash * 31L + 0L
                    hash = hash * 31L + params.maxLines
                    hash = hash * 31L + (params.alignment?.hashCode() ?: 0)
                    hash = hash * 31L + (params.textDirection?.hashCode() ?: 0)
                    hash = hash * 31L + builder.maxWidth
                    hash = hash * 31L + builder.maxWidthMode
                    hash = hash * 31L + Arrays.hashCode(null as IntArray?)
                    hash = hash * 31L + Arrays.hashCode(null as IntArray?)
                    hash = hash * 31L + (params.text?.hashCode() ?: 0)
                    cacheKey = hash
                    val cachedLayout = cache.get(cacheKey) as Layout?
                    if (cachedLayout != null) {
                        newLayout = cachedLayout
                        return@build
                    }
                } else {
                    cacheKey = -1L
                }
                val maxLines = params.maxLines
                // The BoringLayout path is taken only for single-line text that isBoring accepts;
                // all other text goes through StaticLayoutBuilder.
                val boringMetrics = if (maxLines == 1) BoringLayout.isBoring(params.text, params.paint) else null
                // Example for mode 2: a desired width of 150.3 rounds up to 151, and with
                // params.width at 120 the layout gets 120. Mode 1 always takes params.width, and
                // mode 0 takes the full desired width.
                val desiredWidth = when (params.widthMode) {
                    0 -> Math.ceil(Layout.getDesiredWidth(params.text, params.paint).toDouble()).toInt()
                    1 -> params.width
                    2 -> Math.min(
                        Math.ceil(Layout.getDesiredWidth(params.text, params.paint).toDouble()).toInt(),
                        params.width,
                    )
                    else -> throw IllegalStateException("Unexpected measure mode " + params.widthMode)
                }
                val lineHeightPx = Math.round(
                    params.paint.getFontMetricsInt(null) * params.lineSpacingMultiplier + 0.0f
                )
                // Max width mode 1 measures the limit in lines' heights, otherwise in pixels
                val layoutWidth = Math.max(
                    if (builder.maxWidthMode == 1) {
                        // With setMaxEms(10) and a 20 px line height the cap is 200 px. The outer
                        // max turns a negative width, which occurs when the insets exceed the spec
                        // size, into 0.
                        Math.min(desiredWidth, builder.maxWidth * lineHeightPx)
                    } else {
                        Math.min(desiredWidth, builder.maxWidth)
                    },
                    0,
                )
                lateinit var built: Layout
                if (boringMetrics == null) {
                    // Runs at most two passes. If building styled text throws
                    // IndexOutOfBoundsException, params.text is permanently replaced by its plain
                    // string, dropping spans. The retry then either succeeds or rethrows, because
                    // the text is now a String.
                    while (true) {
                        try {
                            built = StaticLayoutBuilder.buildStaticLayout(
                                params.text,
                                params.text.length,
                                params.paint,
                                layoutWidth,
                                params.alignment,
                                params.lineSpacingMultiplier,
                                params.includeFontPadding,
                                params.ellipsize,
                                layoutWidth,
                                maxLines,
                                params.textDirection,
                                params.fallbackLineSpacing,
                            )
                            break
                        } catch (e: IndexOutOfBoundsException) {
                            if (params.text is String) {
                                throw e
                            }
                            // Styled text failed to lay out; retry with its plain string
                            Log.e("TextLayoutBuilder", "Hit bug #35412, retrying with Spannables removed", e)
                            params.text = params.text.toString()
                        }
                    }
                } else {
                    built = BoringLayout.make(
                        params.text,
                        params.paint,
                        layoutWidth,
                        params.alignment,
                        params.lineSpacingMultiplier,
                        0.0f,
                        boringMetrics,
                        params.includeFontPadding,
                        params.ellipsize,
                        layoutWidth,
                    )
                }
                // Mirrors the lookup condition, so the layout is stored on the instance and in the
                // shared cache under the real key, and the -1 placeholder key is never stored.
                if (shouldCache && !hasClickableSpans) {
                    builder.cachedLayout = built
                    cache.put(cacheKey, built)
                }
                // Marks the paint as handed to a built layout. The setters call copyPaintIfNeeded
                // before changing the paint.
                params.forceNewPaint = true
                if (builder.hasChanged && builder.callback != null) {
                    // Glyphs of the new layout are warmed up on a background thread
                    if (GlyphWarmer.handler == null) {
                        val thread = HandlerThread("GlyphWarmer")
                        thread.start()
                        GlyphWarmer.handler = GlyphWarmer.WarmHandler(thread.looper)
                    }
                    val handler: Handler = GlyphWarmer.handler
                    handler.sendMessage(handler.obtainMessage(1, built))
                }
                newLayout = built
            }
        }
        layout = newLayout
        // measureWidth reads newLayout and measureHeight reads layout; after the assignment above
        // they are the same object.
        val measureWidth = (newLayout?.width ?: 0) + horizontalInsets
        val measureHeight = (layout?.height ?: 0) + layoutHeight
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST -> heightSize = Math.min(heightSize, measureHeight)
            MeasureSpec.EXACTLY -> heightSize
            else -> heightSize = measureHeight
        }
        // The minimum height is the average line height times minLines, plus vertical padding. For
        // example, a 60 px layout of 3 lines gives 20 px per line, so minLines 4 needs 80 px plus
        // padding. With no layout the line height is 0 and only padding counts.
        if (minLines > 0) {
            val lineHeight = layout?.height?.toFloat() ?: 0.0f
            val lineCount = layout?.lineCount ?: 0
            val lines = if (lineCount > 0) lineCount else 1
            val minHeight = lineHeight / lines * minLines + layoutHeight
            if (heightSize < minHeight) {
                heightSize = minHeight.toInt()
            }
        }
        setMeasuredDimension(measureWidth, heightSize)
    }

    /**
     * Maps ACTION_DOWN and ACTION_UP to a character offset using the same x and y offsets that
     * onDraw applies, then looks for a ClickableSpan at that offset. DOWN on a span selects the
     * span's range, UP calls the first span's onClick, and both return true. A touch that hits no
     * span clears the selection and returns the super result; any other action also returns the
     * super result.
     */
    final override fun onTouchEvent(event: MotionEvent?): Boolean {
        val originalResult = super.onTouchEvent(event)
        val currentLayout = layout
        if (event != null && currentLayout != null) {
            // Selection is set and cleared on this SpannableString built from the layout's text.
            val spannableText = SpannableString.valueOf(currentLayout.text)
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                    val x = event.x
                    val y = event.y.toInt()
                    val touchX = x - paddingStart - (mStartDrawable?.intrinsicWidth ?: 0) - startDrawablePadding + scrollX
                    val touchY = y - textTop(currentLayout) + scrollY
                    val line = currentLayout.getLineForVertical(touchY)
                    val index = currentLayout.getOffsetForHorizontal(line, touchX)
                    val spans =
                        spannableText.getSpans(
                            index,
                            index,
                            ClickableSpan::class.java,
                        )
                    if (spans.isEmpty()) {
                        Selection.removeSelection(spannableText)
                        return originalResult
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        spans[0].onClick(this)
                    } else {
                        Selection.setSelection(
                            spannableText,
                            spannableText.getSpanStart(spans[0]),
                            spannableText.getSpanEnd(spans[0]),
                        )
                    }
                    return true
                }
                else -> {
                    return originalResult
                }
            }
        }
        return originalResult
    }

    /** The text's top, where onDraw draws the layout and where touches are measured from. */
    private fun textTop(textLayout: Layout): Int {
        // Centre gravities place the layout in the middle of the padded area. For example, with
        // height 100, padding 10 on each side and a 40 px layout, y is 10 + (80 − 40) / 2 = 30.
        // Bottom gravities give 100 − 40 − 10 = 50. All other gravities keep paddingTop.
        var y = paddingTop
        when (gravity) {
            Gravity.CENTER_VERTICAL, Gravity.CENTER, Gravity.START or Gravity.CENTER_VERTICAL,
            Gravity.END or Gravity.CENTER_VERTICAL ->
                y = paddingTop + (height - paddingTop - paddingBottom - textLayout.height) / 2
            Gravity.BOTTOM, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM or Gravity.START,
            Gravity.BOTTOM or Gravity.END ->
                y = height - textLayout.height - paddingBottom
        }
        // Clamped so that a layout taller than the padded area starts at paddingTop rather than
        // above it.
        return Math.max(y, paddingTop)
    }

    /**
     * Delegates to the helper, which also stops onMeasure from remapping gravity unless the value
     * passed is ALIGN_NORMAL.
     */
    fun setAlignment(alignment: Layout.Alignment) {
        textState.setAlignment(alignment)
        requestLayout()
        invalidate()
    }

    /**
     * Uppercases with the default locale and replaces the text with a plain string, so spans are
     * dropped. Passing false also flattens the text to a plain string, but it doesn't undo earlier
     * uppercasing.
     */
    fun setAllCaps(isAllCaps: Boolean) {
        val text = getText()
        if (isAllCaps) {
            setText(text?.toString()?.uppercase(Locale.getDefault()))
        } else {
            setText(text?.toString())
        }
        requestLayout()
        invalidate()
    }

    fun setEllipsize(ellipsize: TextUtils.TruncateAt?) {
        val params = textState.params
        if (params.ellipsize != ellipsize) {
            params.ellipsize = ellipsize
            textState.cachedLayout = null
        }
        requestLayout()
        invalidate()
    }

    /**
     * Only invalidates. Vertical placement updates on the next draw, while the alignment remap in
     * onMeasure waits for the next measure pass.
     */
    fun setGravity(@GravityInt gravity: Int) {
        this.gravity = gravity
        invalidate()
    }

    fun setIncludeFontPadding(includeFontPadding: Boolean) {
        val params = textState.params
        if (params.includeFontPadding != includeFontPadding) {
            params.includeFontPadding = includeFontPadding
            textState.cachedLayout = null
        }
        requestLayout()
        invalidate()
    }

    fun setLetterSpacing(letterSpacing: Float) {
        val params = textState.params
        if (params.paint.letterSpacing != letterSpacing) {
            params.copyPaintIfNeeded()
            params.paint.letterSpacing = letterSpacing
            textState.cachedLayout = null
        }
        requestLayout()
        invalidate()
    }

    /**
     * maxWidthMode 1 makes onMeasure treat maxWidth as a count multiplied by the line height, not
     * as pixels.
     */
    fun setMaxEms(ems: Int) {
        textState.maxWidth = ems
        textState.maxWidthMode = 1
        textState.cachedLayout = null
        requestLayout()
        invalidate()
    }

    fun setMaxLines(maxLines: Int) {
        val params = textState.params
        if (params.maxLines != maxLines) {
            params.maxLines = maxLines
            textState.cachedLayout = null
        }
        requestLayout()
        invalidate()
    }

    /**
     * layoutEmptyText follows whether minLines is positive, so empty text still gets a layout
     * whose height the minimum-height rule can use. The cached layout is cleared only for empty
     * text, because only then does the flag change the result.
     */
    fun setMinimumLines(minLines: Int) {
        this.minLines = minLines
        val minLinesSet = minLines > 0
        val params = textState.params
        if (params.layoutEmptyText != minLinesSet) {
            params.layoutEmptyText = minLinesSet
            if (params.text.length == 0) {
                textState.cachedLayout = null
            }
        }
        requestLayout()
        invalidate()
    }

    /**
     * Clears the cache every time, with no equality check, since shader objects are hashed by
     * identity in the cache key.
     */
    fun setShader(shader: Shader?) {
        val params = textState.params
        params.copyPaintIfNeeded()
        params.paint.shader = shader
        textState.cachedLayout = null
        requestLayout()
        invalidate()
    }

    /**
     * Null becomes an empty string. A SpannableStringBuilder is probed with hashCode so that a
     * null span fails here with IllegalArgumentException rather than later during layout. Identity
     * and then equality are checked so that equal text keeps the cached layout. The content
     * description and layout request are updated either way.
     */
    open fun setText(text: CharSequence?) {
        val sequence: CharSequence = text ?: ""
        val params = textState.params
        if (sequence !== params.text) {
            if (sequence is SpannableStringBuilder) {
                try {
                    sequence.hashCode()
                } catch (e: NullPointerException) {
                    throw IllegalArgumentException(
                        "The given text contains a null span. Due to an Android framework bug, this will cause an exception later down the line.",
                        e,
                    )
                }
            }
            if (sequence != params.text) {
                params.text = sequence
                textState.cachedLayout = null
            }
        }
        setContentDescription(text ?: "")
        requestLayout()
        invalidate()
    }

    /**
     * Clears the cache unconditionally, even when the colour is unchanged; the colour is also part
     * of the shared cache key.
     */
    fun setTextColor(@ColorInt color: Int) {
        val params = textState.params
        params.copyPaintIfNeeded()
        params.paint.color = color
        textState.cachedLayout = null
        requestLayout()
        invalidate()
    }

    fun setTextDrawableEnd(drawable: Drawable?) {
        this.mEndDrawable = drawable
    }

    fun setTextDrawableStart(drawable: Drawable?) {
        this.mStartDrawable = drawable
    }

    /**
     * The Int is written straight into paint.textSize, so it is read as pixels, not sp.
     */
    fun setTextSize(size: Int) {
        val params = textState.params
        if (params.paint.textSize != size.toFloat()) {
            params.copyPaintIfNeeded()
            params.paint.textSize = size.toFloat()
            textState.cachedLayout = null
        }
        requestLayout()
        invalidate()
    }

    /**
     * The multiplier applies only while params.lineHeight is still Float.MAX_VALUE. Otherwise the
     * call changes nothing but still requests layout.
     */
    fun setTextSpacingMultiplier(textSpacingMultiplier: Float) {
        val params = textState.params
        if (params.lineHeight == Float.MAX_VALUE && params.lineSpacingMultiplier != textSpacingMultiplier) {
            params.lineSpacingMultiplier = textSpacingMultiplier
            textState.cachedLayout = null
        }
        requestLayout()
        invalidate()
    }

    /**
     * Typefaces are compared by identity, so an equal but distinct Typeface object still triggers
     * a rebuild.
     */
    fun setTypeFace(typeface: Typeface?) {
        val params = textState.params
        if (params.paint.typeface !== typeface) {
            params.copyPaintIfNeeded()
            params.paint.typeface = typeface
            textState.cachedLayout = null
        }
        requestLayout()
        invalidate()
    }
}
