/*
 * Holds auto-scroll state (a flag, a main-looper Handler and the pending Runnable) that
 * LoopPageChangeCallback reschedules; stopAutoScroll is empty here and left for subclasses.
 */
package app.adapters

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class AutoScrollViewHolder(open val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var autoScrollEnabled = false
    val handler: Handler? = Handler(Looper.getMainLooper())
    var autoScrollTask: Runnable? = null

    open fun stopAutoScroll(){

    }
}
