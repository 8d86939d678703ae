package player.events

import auth.ApiCallback
import com.elsator.android.manager.worker.PlayerEventDispatcherWorker
import retrofit2.Response

class DispatchCallback(
    val worker: PlayerEventDispatcherWorker,
    val events: MutableList<*>
) : ApiCallback<Response<Any>>() {

    // Wakes up the worker waiting on its lock when dispatching fails.
    override fun onError(errorCode: Int, errorMessage: String) {
        // notifyAll must be called while holding the same lock, or it throws
        // IllegalMonitorStateException.
        synchronized(worker.lock) {
            (worker.lock as java.lang.Object).notifyAll()
        }
    }

    // Hands the dispatched events back to the worker's scheduler.
    override fun onSuccess(response: Response<Any>) {
        // Only the events this callback was created with are marked.
        worker.scheduler.replaceDataEvents(events)
    }
}
