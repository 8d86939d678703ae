/*
 * Builds a labeled input row by inflating a layout with a title, a text field, a card and a
 * mandatory marker, and adding it as this frame's only child. The constructor reads the styled
 * attributes first, because they decide the marker's visibility, an optional end drawable that
 * also puts the field into click mode, and the two hints. Callers then use the hint, text and
 * title properties and the setters; setOnClick and a supplied drawable both make the field act
 * like a button instead of taking typed input.
 */
package com.elsator.android.views.widgets

import analytics4.SignOutHelper
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.textfield.TextInputEditText
import com.elsator.android.R
import app.setup.StyleableAttributes
import app.ui3.ViewClickListener

class UIComponentInputFieldDescription(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var mContext: Context? = context
    private var inputHint: String? = null
    private var mandatory: Boolean = false
    private var titleHint: String? = null
    /**
     * The value -1 means no drawable was given, and init only sets a drawable and click mode when
     * this is above -1.
     */
    private var drawableResId: Int = -1

    private var titleView: TextView? = null
    var mInputEt: TextInputEditText? = null
    var mCard: CardView? = null

    var hint: String
        get() {
            return mInputEt?.hint.toString()
        }
        set(value) {
            mInputEt?.setHint(value)
        }

    val text: String
        get() {
            return mInputEt?.text.toString()
        }

    var title: String
        get() {
            return mInputEt?.text.toString()
        }
        set(value) {
            mInputEt?.setText(value)
        }

    init {
        // Values are read by index, and each is taken only when hasValue reports it set, so unset
        // attributes keep the defaults above.
        val attrArray = context.obtainStyledAttributes(attrs, StyleableAttributes.inputFieldDescription)

        if (attrArray.hasValue(4))
            titleHint = attrArray.getString(4)

        if (attrArray.hasValue(0))
            inputHint = attrArray.getString(0)

        if (attrArray.hasValue(2))
            mandatory = attrArray.getBoolean(2, false)

        if (attrArray.hasValue(1))
            drawableResId =
                attrArray.getResourceId(1, drawableResId)

        attrArray.recycle()

        // No parent is passed, so the layout root's layout attributes are not applied; addView
        // below gives it the frame's default parameters.
        val rootView = inflate(
            context,
            R.layout.ui_component_input_field_description,
            null,
        )

        titleView = rootView?.findViewById(R.id.title)
        mInputEt = rootView?.findViewById(R.id.input)
        mCard = rootView?.findViewById(R.id.card)

        val mandatoryTextView = rootView?.findViewById<TextView>(R.id.mandatory)

        if (mandatory)
            mandatoryTextView?.visibility = View.VISIBLE
        else
            mandatoryTextView?.visibility = View.GONE

        addView(rootView)
        if (drawableResId > -1) {
            // If loading or setting the drawable fails, the error is printed and swallowed, and
            // click mode is still configured afterwards.
            try {
                val drawable = mContext?.resources?.getDrawable(
                    drawableResId,
                    SignOutHelper.app.theme,
                )
                mInputEt?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawable,
                    null,
                )
            } catch (th: Exception) {
                th.printStackTrace()
            }
            configureClickMode()
        }

        // These lines run after configureClickMode, so a declared input hint replaces its
        // click-here hint, while a missing or empty one leaves that hint in place.
        if (!titleHint.isNullOrEmpty())
            titleView?.hint = titleHint
        if (!inputHint.isNullOrEmpty())
            mInputEt?.hint = inputHint
    }

    /**
     * The field is made clickable but not focusable, so a tap goes to its click listener instead
     * of focusing the field for typing.
     */
    fun configureClickMode() {
        mInputEt?.hint = context.getString(R.string.click_here)
        mInputEt?.isFocusable = false
        mInputEt?.isClickable = true
    }

    fun setInputType(inputType: Int) {
        mInputEt?.inputType = inputType
    }

    fun setMaxLines(maxLines: Int) {
        mInputEt?.maxLines = maxLines
        // Text beyond maxLines is cut at the end with an ellipsis.
        mInputEt?.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Click mode is set first so taps arrive as clicks, and both the card and the field get a
     * listener so a tap on either one runs onClick.
     */
    fun setOnClick(onClick: (Any) -> Unit) {
        configureClickMode()
        mCard?.setOnClickListener(ViewClickListener(onClick, 6))
        mInputEt?.setOnClickListener(ViewClickListener(onClick, 7))
    }

    fun setTextChangeListener(listener: TextChangeListener) {
        // The tag doubles as a one-shot flag for the watcher below, and it replaces any tag the
        // field already held.
        mInputEt?.tag = true
        mInputEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The first change after the listener is attached is ignored.
                if (mInputEt?.tag != null && mInputEt?.tag == true) {
                    mInputEt?.tag = false
                    return
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    fun setTitleHint(text: String) {
        titleView?.hint = text
    }

    interface TextChangeListener
}
