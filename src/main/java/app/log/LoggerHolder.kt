/*
 * Holds one process-wide, nullable AnalyticsBridge in a static field, null until assigned.
 */
package app.log

import app.tracking.AnalyticsBridge

abstract class LoggerHolder {
    companion object {
        @JvmField
        var logger: AnalyticsBridge? = null
    }
}
