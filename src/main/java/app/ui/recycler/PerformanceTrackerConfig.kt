/*
 * Pairs a tracing switch with the prefix that PerfTracer puts before each log tag.
 */
package app.ui.recycler

data class PerformanceTrackerConfig(
        var shouldEnablePerformanceTracing: Boolean = false,
        val customTracePrefix: String
)
