package com.elsator.android.views.widgets

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The OTP entry field of the sign-in screen: a digit field whose text paint the entry animation
 * scales (see com.google.android.material.motion.b, kind 4).
 */
class UIComponentOtp @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /** The paint the typed digits are drawn with. */
    val textPaint: TextPaint
        get() = paint
}
