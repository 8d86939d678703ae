/*
 * Runnable that releases a finished task: it counts down the latch of the task's rating binding
 * awaiter if one exists, clears the task's request, binding, callback and result, then removes the
 * task's id from the registry's futures.
 */
package download.cleanup

import errors.TaskFailure
import registry.TaskRegistry

/**
 * Releases the references held by a finished task and unregisters it.
 */
internal class CleanupTask(task: AllVideosFragment, failure: TaskFailure) : Runnable {
    val task: AllVideosFragment = task
    val failure: TaskFailure = failure

    override fun run() {
        // The binding is read into a local before it is nulled below, so any thread waiting on its
        // latch is still released.
        val ratingBinding = task.ratingBinding
        if (ratingBinding != null) {
            ratingBinding.awaiter.latch.countDown()
        }
        task.request = null
        task.ratingBinding = null
        task.callback = null
        task.result = null
        TaskRegistry.getInstance().futures.remove(task.id)
    }
}
