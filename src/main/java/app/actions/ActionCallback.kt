/*
 * Callback for an action's lifecycle: start, success with an optional response, and failure where
 * both arguments default to null.
 */
package app.actions

import okhttp3.Request

interface ActionCallback {
    fun onStarted()

    fun onSuccess(r: ActionResponse?)

    fun onFailure(r: ApiResponse? = null, request: Request? = null)
}
