package listeners

import io.reactivex.functions.Consumer

/**
 * Rx consumer handing each value (kind 1) or error (kind 0) on to the given action.
 */
class ActionConsumer(private val action: (Any?) -> Unit, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        action(value)
    }
}
