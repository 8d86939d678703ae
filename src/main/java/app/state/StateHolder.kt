/*
 * Keeps Listener objects keyed by int in a SparseArray; clear removes all of them.
 */
package app.state

import android.util.SparseArray

class StateHolder {
    val states: SparseArray<Listener> = SparseArray<Listener>()

    interface Listener

    fun clear() {
        states.clear()
    }
}
