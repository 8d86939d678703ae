package popup.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a BaseRecyclerAdapter; binder, when given, puts the row's item on the view. */
open class ViewHolder @JvmOverloads constructor(view: View, private val binder: Binder? = null) :
    RecyclerView.ViewHolder(view) {

    interface Binder {
        fun bind(view: View, item: Any?)
    }

    fun bind(item: Any?) {
        binder?.bind(itemView, item)
    }
}
