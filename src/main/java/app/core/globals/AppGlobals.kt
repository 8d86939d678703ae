/*
 * Process-wide nullable AnalyticsBridge reference, exposed to Java as a plain static field.
 */
package app.core.globals

import android.annotation.SuppressLint
import app.tracking.AnalyticsBridge

@SuppressLint("StaticFieldLeak")
object AppGlobals {
    @JvmField
    var sharedInstance: AnalyticsBridge? = null
}
