/*
 * Mutable settings for tracing the create and bind phases: a global switch, a log prefix for each
 * phase, and separate system and method tracing switches and tags for each.
 */
package app.ui.recycler

/**
 * All switches default to off and all strings to null; BaseItemBinder's default fills in only the
 * two prefixes.
 */
data class PerformanceAnalysisTrackerConfig(
        var shouldEnableGlobalPerformanceTracing: Boolean = false,
        var customOnCreateLoggerPrefix: String? = null,
        var customOnBindLoggerPrefix: String? = null,
        var shouldEnableOnCreateSystemTracing: Boolean = false,
        var shouldEnableOnCreateMethodTracing: Boolean = false,
        var shouldEnableOnBindSystemTracing: Boolean = false,
        var shouldEnableOnBindMethodTracing: Boolean = false,
        var onCreateSystemTraceTag: String? = null,
        var onBindSystemTraceTag: String? = null,
        var onCreateMethodTraceTag: String? = null,
        var onBindMethodTraceTag: String? = null
)
