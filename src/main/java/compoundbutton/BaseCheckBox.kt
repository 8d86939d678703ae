package compoundbutton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import sushi.tags.CompoundButtonTintHelper

/**
 * The check box ZCheckBox builds on: its box takes the tint from the view's attributes (the
 * theme's activated control colour when none is given).
 */
open class BaseCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs) {

    init {
        CompoundButtonTintHelper(this).applyAttributes(attrs)
    }
}
