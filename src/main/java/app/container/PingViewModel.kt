/*
 * A lifecycle view model that forwards server pings and teardown to its own BaseViewModel client.
 */
package app.container

import androidx.lifecycle.ViewModel

open class PingViewModel : ViewModel() {

    val client = BaseViewModel()

    fun pingServer(callback: (Any) -> Unit) {
        client.pingServer(callback)
    }

    fun destroy() {
        client.destroy()
    }

}
