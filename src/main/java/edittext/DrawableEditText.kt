package edittext

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit field whose compound drawables can be tapped: the field is [textView] (it takes the
 * view's attributes, drawables included), and a tap on the end drawable goes to [clickListener]
 * (ChatTouchListener does the hit test).
 */
open class DrawableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val textView: EditText = AppCompatEditText(context, attrs).also {
        it.id = NO_ID
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    var clickListener: DrawableClickListener? = null

    interface DrawableClickListener {
        fun onClick()
    }
}
