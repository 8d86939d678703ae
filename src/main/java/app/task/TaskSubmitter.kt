/*
 * Wraps each invoked position and the item list into a TaskRunnable and hands it to the shared app
 * executor; an exception while submitting is ignored.
 */
package app.task

import app.series.TaskRunnable
import appcontext.AppContextHolder

internal class TaskSubmitter(val items: List<*>) : Function2<String, Int, Unit> {
    override fun invoke(key: String, position: Int) {
        val runnable = TaskRunnable(position, items, 21)
        try {
            AppContextHolder.executor().execute(runnable)
        }
        catch (e: Exception) {}
    }
}
