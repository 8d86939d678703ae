package app.tracking

import java.util.HashMap

/**
 * Logs Jumbo events into a given table.
 */
interface JumboEventLogger {
    /**
     * errorMessage defaults to null; AnalyticsBridge passes customer ids here.
     */
    fun logJumboEventWithTableName(
        ename: String,
        tableName: String,
        commonMap: HashMap<String, Any?>?,
        errorMessage: Any? = null
    )
}
