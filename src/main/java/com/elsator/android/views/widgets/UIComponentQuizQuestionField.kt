/*
 * Wraps an inflated quiz-question layout in a FrameLayout and exposes its text input and icon.
 * Each constructor stores the context and calls initView, which inflates the layout, makes a tap
 * on the icon set its alpha to 1 and attaches the result. The accessors then go through the input
 * field.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textfield.TextInputEditText
import com.elsator.android.R

class UIComponentQuizQuestionField : FrameLayout {

    var mContext: Context?
    var mInputEt: TextInputEditText? = null
    var ivIcon: AppCompatImageView? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        mContext = context
        initView()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int
    ) : super(context, attributeSet, defStyle) {
        mContext = context
        initView()
    }

    private fun initView() {

        // With a null parent, the root layout attributes of the inflated layout are ignored.
        val inflatedView: View? = View.inflate(context, R.layout.ui_component_quiz_question, null)
        mInputEt = inflatedView?.findViewById(R.id.input)
        ivIcon = inflatedView?.findViewById(R.id.ivIcon)
        // Tapping the icon restores its full opacity
        ivIcon?.setOnClickListener { ivIcon?.alpha = 1f }

        addView(inflatedView)

    }


    /**
     * When the input field is missing, toString on the null receiver returns the text "null"
     * rather than an empty string.
     */
    fun getText(): String {
        return mInputEt?.text.toString()
    }

    fun getTitle(): String {
        return mInputEt?.text.toString()
    }

    /**
     * Passing null clears any error shown on the input.
     */
    fun setError(s: String?) {
        if (s != null) {
            mInputEt?.error = s
        } else
            mInputEt?.error = null
    }

    fun setHint(t: String) {
        mInputEt?.hint = t
    }

    fun setTitle(t: String) {
        mInputEt?.setText(t)
    }
}
