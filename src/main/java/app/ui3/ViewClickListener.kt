/*
 * Passes each click's view to the callback; every type value, listed or not, takes the same path,
 * and a null view throws.
 */
package app.ui3

import android.view.View

class ViewClickListener(
    private val callback: (View) -> Unit,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> callback(v!!)
            1 -> callback(v!!)
            2 -> callback(v!!)
            3 -> callback(v!!)
            4 -> callback(v!!)
            5 -> callback(v!!)
            6 -> callback(v!!)
            else -> callback(v!!)
        }
    }
}
