/*
 * Wraps a function as a lifecycle Observer, passing each changed value.
 */
package app.container

import androidx.lifecycle.Observer

internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}
