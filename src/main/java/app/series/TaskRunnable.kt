package app.series

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.diagnostics.ErrorEvent
import app.diagnostics.NetworkRequestMetrics
import app.jumbo.JsonPayloadBuilder
import app.jumbo.JumboAppCommunicator
import app.viewbinding.SeriesFeedbackBinding

/**
 * One Runnable for the small posted tasks of several screens; kind picks the task and the types
 * of target and arg:
 * 0 (fragment, SeriesFeedbackBinding): focus the feedback text and open the keyboard;
 * 2 (ErrorEvent, url) / 3 (NetworkRequestMetrics, url): store the report for the jumbo error /
 * network table; 5 (view, its parent): widen the view's touch area inside the parent.
 * The search debounce (14) and the paywall's loading timeout (20) post their own lambdas, so this
 * class depends on no screen.
 */
class TaskRunnable(val target: Any?, val arg: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val editText = (arg as SeriesFeedbackBinding).inputEditText
                editText.requestFocus()
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            2 -> report("jerror", arg as String?) { JsonPayloadBuilder.buildErrorPayload(target as ErrorEvent) }
            3 -> report("jnetwork", arg as String?) { JsonPayloadBuilder.buildNetworkPayload(target as NetworkRequestMetrics) }
            5 -> {
                val view = target as View
                val parent = arg as View
                val rect = Rect()
                view.getHitRect(rect)
                val extra = (16 * view.resources.displayMetrics.density).toInt()
                rect.inset(-extra, -extra)
                parent.touchDelegate = TouchDelegate(rect, view)
            }
            else -> Log.w("TaskRunnable", "no task of kind $kind")
        }
    }

    private fun report(table: String, url: String?, payload: () -> org.json.JSONObject) {
        try {
            JumboAppCommunicator.saveEvent(table, url, payload())
        } catch (e: Exception) {
            JumboAppCommunicator.reportException(e)
        }
    }
}
