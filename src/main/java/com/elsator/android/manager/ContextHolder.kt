/*
 * Holds one process-wide nullable application Context, logging a debug line on every assignment.
 */
package com.elsator.android.manager

import android.content.Context
import com.webengage.sdk.android.Logger

object ContextHolder {
    var applicationContext: Context? = null
        set(value) {
            Logger.d("context", "received application context")
            field = value
        }
}
