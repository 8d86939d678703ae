package compoundbutton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import sushi.tags.CompoundButtonTintHelper

/**
 * The radio button ZRadioButton builds on: its button takes the tint from the view's attributes
 * (the theme's activated control colour when none is given).
 */
open class BaseRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs) {

    init {
        CompoundButtonTintHelper(this).applyAttributes(attrs)
    }
}
