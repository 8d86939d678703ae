package app.player2

import com.elsator.android.data.model.AutoPlayTimer

/** A tap on one series of the autoplay strip (AutoPlayTimerAdapter). */
interface OnItemClickListener {
    fun onItemClicked(item: AutoPlayTimer, position: Int)
}
