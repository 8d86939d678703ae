/*
 * Runs on the timer's thread and submits the query on the UI thread, but only while the fragment
 * is added and has an activity.
 */
package search

import java.util.TimerTask

//Search timer task
class SearchTimerTask(private val fragment: SearchFragment, private val query: String?) :
    TimerTask() {
    override fun run() {
        if (fragment.isAdded) {
            fragment.activity?.runOnUiThread {
                fragment.submitSearch(query)
            }
        }
    }
}
