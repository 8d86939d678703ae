/*
 * A text view that can set its size and weight from one packed type number, read either from a
 * styled attribute or set in code. Its touch handling wraps any caller's touch listener: the
 * caller's listener runs first, and if it does not consume the event, a finger lift over the start
 * or end compound drawable is consumed there, and only a lift over the end drawable calls
 * drawableClickListener. Scrolling can be switched off with scrollable. currentData supplies the
 * limits returned by the two limit overrides.
 */
package com.zomato.ui.atomiclib.atom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import com.elsator.android.R
import com.zomato.sushilib.atoms.textviews.SushiTextView

import edittext.DrawableEditText

import app.ui.label.LabelSpec

import java.util.Locale

import sushi.tags.DrawableColorProvider

import app.theme4.PagerIndicatorStyleable

@Deprecated(
    message = "use StaticTextView which is more efficient",
    replaceWith = ReplaceWith("StaticTextView")
)
open class ZTextView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : SushiTextView(ctx, attrs, 0, 0) {
    /**
     * When false, scrollTo ignores every request, so the text cannot be scrolled from its first
     * position.
     */
    var scrollable: Boolean = true
    /**
     * Holds the caller's listener; the wrapper installed in setOnTouchListener reads it on each
     * touch, so it gets the first chance at every event.
     */
    var externalTouchHandler: View.OnTouchListener? = null
    /**
     * Null when maxLines reports -1 at construction; otherwise the line limit in place once the
     * styled attributes are applied.
     */
    val maxLinesFromStyledAttrs: Int?
    val ellipsizeFromStyledAttrs: TextUtils.TruncateAt?
    var drawableClickListener: DrawableEditText.DrawableClickListener? = null
        /**
         * Installing the wrapper again keeps the current external handler while turning on
         * drawable hit testing; the wrapper reads this field at touch time, so setting it after
         * the call still works.
         */
        @SuppressLint("ClickableViewAccessibility")
        set(value) {
            setOnTouchListener(externalTouchHandler)
            field = value
        }

    init {
        // Index 0 of the attribute set is the packed text type; the default of -1 leaves the size
        // and weight as they are.
        context?.theme?.obtainStyledAttributes(attrs, PagerIndicatorStyleable.zTextViewAttrs, 0, 0)?.apply {
            setTextViewType(getInt(0, -1))
            recycle()
        }
        maxLinesFromStyledAttrs = if (maxLines != -1) maxLines else null
        ellipsizeFromStyledAttrs = ellipsize
    }

    var currentData: LabelSpec? = null

    /**
     * Both limits are null when currentData or the chosen icon is null; the end icon gives the top
     * limit and the start icon the bottom limit.
     */
    override fun getTopLimit(): Int? = currentData?.iconEnd?.maxLines
    override fun getBottomLimit(): Int? = currentData?.iconStart?.maxLines

    override final fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // For non-English locales every line is drawn again with a transparent paint
        val currentLanguage = Locale.getDefault().language.lowercase(Locale.getDefault())
        if (currentLanguage != "en") {
            val lineCount = this.layout.lineCount

            for (lineNumber in 0..<lineCount) {
                val startOffset = this.layout.getLineStart(lineNumber)
                val endOffset = this.layout.getLineEnd(lineNumber)
                val lineText = text.subSequence(startOffset, endOffset).toString()

                val xPosition = this.layout.getLineLeft(lineNumber)
                val yPosition = this.layout.getLineBaseline(lineNumber)

                paint.color = Color.TRANSPARENT

                // Layout coordinates are relative to the text area, so the padding is added to
                // place each line where super.onDraw drew it.
                canvas.drawText(
                    lineText,
                    xPosition + totalPaddingLeft,
                    (totalPaddingTop + yPosition).toFloat(),
                    paint
                )
            }
        }
    }

    override final fun scrollTo(x: Int, y: Int) {
        if (scrollable) {
            super.scrollTo(x, y)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setOnTouchListener(listener: View.OnTouchListener?) {
        // The listener is stored rather than set directly, and the wrapper below is what the view
        // itself holds.
        this@ZTextView.externalTouchHandler = listener
        super.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                var fromExternalTouchHandler = this@ZTextView.externalTouchHandler?.onTouch(v, event) ?:false
                if(fromExternalTouchHandler){
                    return fromExternalTouchHandler
                }
                this@ZTextView.apply {
                    // Without a drawable listener or an event, the touch is left unconsumed so
                    // default handling goes on.
                    if (drawableClickListener == null || event == null) {
                        return false
                    }

                    // Index 0 is the start or left slot and index 2 the end or right slot; a
                    // relative drawable is used before an absolute one in the same slot.
                    val rightDrawable = compoundDrawablesRelative[2] ?: compoundDrawables[2]
                    val leftDrawable = compoundDrawablesRelative[0] ?: compoundDrawables[0]
                    // Only the finger lift is tested, so down and move events fall through and
                    // return false.
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (leftDrawable != null) {
                            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                                val startX = this.paddingLeft
                                // In left-to-right layouts the start zone runs from the left edge
                                // to padding plus drawable width; with padding 16 and width 24, a
                                // lift at x ≤ 40 is consumed without calling the listener.
                                if (event.x <= startX + leftDrawable.bounds.width()) {
                                    return true
                                }
                            } else {
                                val startX = event.x
                                if (startX >= this.width - leftDrawable.bounds.width()) {
                                    return true
                                }
                            }
                        }
                        if (rightDrawable != null) {
                            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                                val startX = event.x
                                // The end zone is the last drawable-width pixels of the view, with
                                // no padding; with width 300 and a 24-pixel drawable, x ≥ 276
                                // calls the listener.
                                if (startX >= this.width - rightDrawable.bounds.width()) {
                                    drawableClickListener?.onClick()
                                    return true
                                }
                            } else {
                                // In right-to-left layouts the end drawable sits at the left, so
                                // the hit zone is measured from the left padding.
                                val startX = this.paddingLeft
                                if (event.x <= startX + rightDrawable.bounds.width()) {
                                    drawableClickListener?.onClick()
                                    return true
                                }
                            }
                        }
                    }

                    fromExternalTouchHandler = false
                    return fromExternalTouchHandler
                }
            }

        })
    }

    fun setTextDrawableEnd(icon: String?) {
        // An empty string is passed on as null, as is a null icon.
        with(DrawableColorProvider.DrawableTintHelper) { setEndDrawable(this@ZTextView, if (TextUtils.isEmpty(icon)) null else icon) }
    }

    fun setTextDrawableStart(icon: String?) {
        with(DrawableColorProvider.DrawableTintHelper) { setStartDrawable(this@ZTextView, if (TextUtils.isEmpty(icon)) null else icon) }
    }


    fun setTextViewFontFamily(fontFamily: String?) = setTextFontFamily(fontFamily)

    companion object {
        fun getTextSizeRes(textType: Int): Int = TextTypeUtils.getTextSizeRes(textType)
    }

    object TextTypeUtils {
        /**
         * The last digit of the type picks the size; 23 gives 3, so sushi_textsize_300. A negative
         * type such as -3 leaves a negative remainder and falls to sushi_textsize_500.
         */
        fun getTextSizeRes(textType: Int): Int {
            val size = when (textType % 10) {
                0 -> R.dimen.sushi_textsize_050
                1 -> R.dimen.sushi_textsize_100
                2 -> R.dimen.sushi_textsize_200
                3 -> R.dimen.sushi_textsize_300
                4 -> R.dimen.sushi_textsize_400
                5 -> R.dimen.sushi_textsize_500
                6 -> R.dimen.sushi_textsize_600
                7 -> R.dimen.sushi_textsize_700
                8 -> R.dimen.sushi_textsize_800
                9 -> R.dimen.sushi_textsize_900
                else -> R.dimen.sushi_textsize_500
            }
            return size
        }

        /**
         * The tens part sets the weight: 23 gives (2 + 3) × 100 = 500, and any type below 10 gives
         * 300.
         */
        fun getFontWeight(textType: Int): Int = (textType / 10 + 3) * 100
    }

    fun setTextViewType(type: Int) {
        // -1 marks an absent type, so size and weight stay unchanged.
        if (type == -1) return
        // The dimension is converted to whole pixels and applied in pixel units, so no further
        // scaling is done.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelOffset(TextTypeUtils.getTextSizeRes(type)).toFloat())
        textFontWeight = TextTypeUtils.getFontWeight(type)
    }
}
