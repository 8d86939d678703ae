/*
 * Process-wide list. Copy-on-write lets iteration proceed over a snapshot while other threads
 * modify the list.
 */
package app.shared

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

object SharedListHolder {
    @JvmField
    val sharedList: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList(ArrayList<Any>())
}
