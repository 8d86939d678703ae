/*
 * A radio button that adds nothing to BaseRadioButton; @JvmOverloads supplies the constructors
 * that layout inflation calls.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import compoundbutton.BaseRadioButton

class ZRadioButton @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null) : BaseRadioButton(context, attributeSet) {
}
