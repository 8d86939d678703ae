package com.elsator.android.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText

/** A several-line form field for a profile's bio: the text typed in it is its [title]. */
class UIComponentInputFieldBio(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val input = TextInputEditText(context).also {
        it.minLines = 3
        // The layout's android:hint names the field while it is empty.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint)).apply {
            it.hint = getText(0)
            recycle()
        }
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    var title: String
        get() = input.text.toString()
        set(value) {
            input.setText(value)
        }
}
