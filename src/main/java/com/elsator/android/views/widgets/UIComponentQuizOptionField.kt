/*
 * Wraps an inflated quiz-option layout in a FrameLayout and exposes its text input and icon, plus
 * an index and a correct flag that callers set. Each constructor stores the context and calls
 * initView. After that, the accessors read or write the input field and do nothing when it was not
 * found.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textfield.TextInputEditText
import com.elsator.android.R

class UIComponentQuizOptionField : FrameLayout {

    var mContext: Context?
    var mInputEt: TextInputEditText? = null
    var ivIcon: AppCompatImageView? = null

    /**
     * Stays -1 until a caller assigns an index, and nothing in this class reads it.
     */
    var indexId: Int = -1
    var isCorrect = false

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

        // Inflated with no parent, so the root layout attributes of the inflated layout are not
        // applied; addView then attaches it as a child.
        val inflatedView: View? = View.inflate(context, R.layout.ui_component_quiz_option, null)
        mInputEt = inflatedView?.findViewById(R.id.input)
        ivIcon = inflatedView?.findViewById(R.id.ivIcon)
        addView(inflatedView)

    }

    fun getText(): String {
        return mInputEt?.text.toString()
    }

    fun getTitle(): String {
        return mInputEt?.text.toString()
    }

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
