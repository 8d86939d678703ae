/*
 * A titled text field that wraps an AppCompatEditText, with an optional right icon, an error state
 * and an optional card-number filter. The constructor reads the title, hint and icon from XML,
 * inflates the layout and applies them. setErrorState and clearErrorState work as a pair through
 * the saved default title colours. setTextChangeListener uses the edit text's tag as a one-shot
 * flag to skip the first text change. setFilter adds a length limit plus CardInputFilter, which
 * inserts spaces between groups of four characters as they are typed.
 */
package com.elsator.android.views.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import app.setup.StyleableAttributes

@SuppressLint("ViewConstructor")
class UIComponentCardInputField(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var mContext: Context? = null
    private var title: String? = null
    private var hint: String? = null
    /**
     * This stays -1 unless the XML gives an icon resource, and -1 means no icon and not read-only.
     */
    private var rightIconId: Int = DEFAULT_STYLE

    private val titleView: AppCompatTextView?
    var mInputEt: AppCompatEditText? = null
    var errorTv: AppCompatTextView? = null
    /**
     * This is null until the first setErrorState, so clearErrorState leaves the colour alone
     * before any error.
     */
    private var defaultTextColors: ColorStateList? = null

    private var textChangeListener: TextChangeListener? = null

    init {
        this.mContext = context

        getContext().obtainStyledAttributes(attrs, StyleableAttributes.cardInputField).run {

            // Styleable index 1 is the title, 0 the hint and 2 the right icon resource.
            if (hasValue(1)) {
                title = getString(1)
            }
            if (hasValue(0)) {
                hint = getString(0)
            }
            if (hasValue(2)) {
                rightIconId = getResourceId(
                        2,
                        rightIconId
                )
            }

            recycle()
        }

        val view = inflate(getContext(), R.layout.ui_component_card_input_field, null)
        titleView = view?.findViewById(R.id.titleTv)
        mInputEt = view?.findViewById(R.id.inputEt)
        errorTv = view?.findViewById(R.id.errorTv)

        addView(view)

        // Any icon given in XML turns the field into a non-focusable, clickable field, even if
        // loading the drawable fails and only a stack trace is printed.
        if (rightIconId > -1) {
            try {
                val icon = this.mContext?.resources?.getDrawable(
                        rightIconId, ElsatorApplication.app.theme)
                mInputEt?.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, icon, null)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            makeReadOnlyClickable()
        }

        // An empty or missing value leaves the text set by the layout.
        if (!title.isNullOrEmpty()) titleView?.text = title
        if (!hint.isNullOrEmpty()) mInputEt?.hint = hint
    }

    /**
     * If the component is read only, then a click can be attached to it to make the
     * UI clickable as well
     */
    fun makeReadOnlyClickable() {
        // This replaces any hint set before, so the XML hint applied later in init wins over
        // "click here" when present.
        mInputEt?.hint = context.getString(R.string.click_here)
        mInputEt?.isFocusable = false
        mInputEt?.isClickable = true
    }

    /**
     * Restores the title colours captured by the first setErrorState. Before any error, the title
     * colour is left as it is.
     */
    fun clearErrorState() {
        this.defaultTextColors?.run {
            titleView?.setTextColor(this)
        }
        errorTv?.text = ""
        mInputEt?.isSelected = false
    }

    fun setOnClick(listener: (Any?) -> Unit) {
        makeReadOnlyClickable()
        mInputEt?.setOnClickListener { listener(it) }
    }

    fun setErrorState(errorMessage: String) {
        // The title's current colours are captured on the first call, just before they are turned
        // pink.
        if (defaultTextColors == null) defaultTextColors = titleView?.textColors
        this.titleView?.setTextColor(
                ContextCompat.getColor(context, R.color.pink)
        )
        this.errorTv?.text = errorMessage
        mInputEt?.isSelected = true
    }

    fun setTextChangeListener(listener: TextChangeListener) {
        this.textChangeListener = listener
        // The tag is set to true so that the next onTextChanged call is swallowed instead of
        // reaching the listener.
        mInputEt?.tag = true
        mInputEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    charSequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                    charSequence: CharSequence?, start: Int, before: Int, count: Int
            ) {
                // Turn off the first case
                if (mInputEt?.tag != null
                    && mInputEt?.tag == true
                ) {
                    // After the first change has been skipped, every later change is forwarded.
                    mInputEt?.tag = false
                    return
                }
                // Only start and before are forwarded. The inserted count is dropped.
                textChangeListener?.onTextChanged(charSequence, start, before)
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    /**
     * Each call appends both filters again, so calling this twice leaves two length filters and
     * two CardInputFilters in place.
     */
    fun setFilter(maxChars: Int) {
        mInputEt?.filters = mInputEt?.filters?.plus(
                InputFilter.LengthFilter(maxChars)
        ) ?: arrayOf()
        mInputEt?.filters = mInputEt?.filters?.plus(CardInputFilter()) ?: arrayOf()
    }

    fun setInputType(inputType: Int) {
        this.mInputEt?.inputType = inputType
    }

    fun setMaxLines(maxLines: Int) {
        this.mInputEt?.maxLines = maxLines
        this.mInputEt?.ellipsize = TextUtils.TruncateAt.END
    }

    fun setRightIcon(icon: Drawable?) {
        mInputEt?.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
    }

    fun setText(text: String) {
        mInputEt?.setText(text)
    }

    fun setSelection(index: Int) {
        mInputEt?.setSelection(index)
    }

    /**
     * Unlike setFilter, this adds only the length limit and no automatic spacing.
     */
    fun setMaxLength(maxChars: Int) {
        mInputEt?.filters = mInputEt?.filters?.plus(
                InputFilter.LengthFilter(maxChars)
        ) ?: arrayOf()
    }

    fun getTitle() = mInputEt?.text.toString()

    fun getText() = mInputEt?.text.toString()

    /**
     * For example, "1234 5678" becomes "12345678".
     */
    fun getSanitisedText() = mInputEt?.text.toString().replace(" ", "")

    interface TextChangeListener {
        fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int)
    }

    /**
     * This filter either returns null, which keeps the typed text as it is, or returns the typed
     * character with a space in front.
     */
    class CardInputFilter : InputFilter {
        override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
        ): CharSequence? {
            // dest is the field's text before this edit is applied.
            val originalText: String = dest.toString()

            // Trim characters <= ' ' from both ends of the current text
            var indexOfFirstNonSpace = 0

            var indexOfLastNonSpace: Int = originalText.length - 1

            var isStart = START

            // The loop first moves the start index past leading characters up to 0x20, then moves
            // the end index back past trailing ones; "  12 " gives first 2, last 3 and trimmed
            // "12".
            while (indexOfFirstNonSpace <= indexOfLastNonSpace) {
                val isSpaceReached: Boolean = if (isStart == START) {
                    originalText[indexOfFirstNonSpace].code <= 0x20
                } else {
                    originalText[indexOfLastNonSpace].code <= 0x20
                }
                if (isStart == START) {
                    if (isSpaceReached) indexOfFirstNonSpace++
                    else isStart = END
                } else {
                    if (isSpaceReached) indexOfLastNonSpace--
                    else break
                }
            }

            // When the text is all spaces the indices cross and substring returns an empty string.
            val text = originalText.substring(indexOfFirstNonSpace, indexOfLastNonSpace + 1)
                    .toString()

            // Above 24 trimmed characters the edit is still accepted, but no space is inserted.
            if (text.length > MAX_LENGTH) {
                return null
            }

            /*
             * Add the " " automatically before a single character typed at positions 4, 9 and 14
             */
            if (source.length == 1 &&
                (dstart == 4 || dstart == 9 || dstart == 14)
            ) {
                // Typing "5" when the text is "1234" and dstart is 4 inserts " 5", giving "1234
                // 5". Offsets 9 and 14 are where the next groups of four end.
                return " $source"
            }
            return null
        }

        companion object {
            private const val MAX_LENGTH = 24
            private const val START = 0
            private const val END = 1
        }
    }

    companion object {
        const val DEFAULT_STYLE = -1
    }

}
