/*
 * Runs a repeating poll tied to an optional lifecycle owner. start stores the owner and listener,
 * adds a destroy observer on the main thread and schedules the first PollTimerTask on a new Timer.
 * Each task polls on the shared IO scope and reschedules itself on the same timer. stop clears
 * that state and can be reached from ON_DESTROY, from handleError, or from a task that ends
 * polling.
 */
package app.polling

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.chat4.ViewModelHolder
import app.player.DispatchTask
import com.zomato.commons.network.TagRegistry
import java.util.Timer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

abstract class LifecyclePoller<out T>(
) {
    var owner: LifecycleOwner? = null
    var listener: ViewModelHolder? = null
    var timer: Timer? = null
    /**
     * A supervisor job, so one failed child does not cancel its siblings; after stop cancels it,
     * coroutines launched in scope are cancelled at once.
     */
    val job: CompletableJob = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.IO + job)
    val observer = DestroyObserver()
    fun stop() {
        // Captured before owner is cleared below, because the observer removal runs later on the
        // main thread.
        val lifecycleOwner = owner
        CoroutineScope(Dispatchers.Main).launch {
            lifecycleOwner?.lifecycle?.removeObserver(observer)
        }
        owner = null
        listener = null
        timer?.cancel()
        timer = null
        if (job.isActive)
            job.cancel()
    }

    fun start(owner: LifecycleOwner?, listener: ViewModelHolder, delayInMillis: Long) {
        this.listener = listener
        this.owner = owner
        runBlocking {
            scope.launch(Dispatchers.Main) {
                this@LifecyclePoller.owner?.lifecycle?.addObserver(observer)
            }
        }
        // The same timer is reused by each task to schedule the next poll, so cancelling it in
        // stop also drops any pending run.
        Timer().also { timer = it }.schedule(PollTimerTask(this), delayInMillis)
    }

    inner class DestroyObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroyed() {
            this@LifecyclePoller.stop()
        }
    }

    /** Why polling stopped on its own: a lifecycle below CREATED, a bad delay, or no result. */
    sealed class PollerInternalException(message: String?) : Exception(message) {
        class LifecycleCheckFailure(message: String) : PollerInternalException(message)
        class IntervalDelayInvalidException(message: String) : PollerInternalException(message)
        class NullWorkResult : PollerInternalException("The poll returned no result")
    }

    companion object {
        /**
         * Logs every error except cancellation, passes the poller and error to DispatchTask on the
         * main thread, then stops the poller, so any error ends polling.
         */
        suspend fun handleError(poller: LifecyclePoller<*>, throwable: Exception) {
            if (throwable !is CancellationException) {
                TagRegistry.logger?.logException(throwable)
            }
            val task = DispatchTask(poller, throwable, 7)
            withContext(Dispatchers.Main) {
                task.invoke()
            }
            poller.stop()
        }
    }
}
