/*
 * Builds the chat header on demand. Mode 0 inflates the type-1 header straight into the fragment's
 * app bar and wraps it. Any other mode returns an empty header state.
 */
package app.chat2

import actions.HeaderViewHolder
import android.view.LayoutInflater
import app.chat.ui2.EmptyHeaderState
import com.elsator.android.R

class HeaderViewFactory(val fragment: ChatFragment, val mode: Int) : Function0<Any> {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val inflate = LayoutInflater.from(fragment.context).inflate(R.layout.layout_header_type1, fragment.appbarLayoutToolBar, true)
                return HeaderViewHolder(inflate, fragment)
            }

            else -> return EmptyHeaderState()
        }
    }
}
