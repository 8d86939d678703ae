/*
 * A LinearSmoothScroller whose snap preference comes from the constructor and applies to both
 * axes, for example SNAP_TO_START, SNAP_TO_END or SNAP_TO_ANY.
 */
package app.home.listeners

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class OffsetSmoothScroller(
    val snapPreference: Int,
    context: Context
) : LinearSmoothScroller(context){
    override fun getHorizontalSnapPreference(): Int {
        return snapPreference
    }

    override fun getVerticalSnapPreference(): Int {
        return snapPreference
    }
}
