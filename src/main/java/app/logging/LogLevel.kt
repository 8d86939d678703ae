package app.logging

/**
 * Logging verbosity levels.
 */
enum class LogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY,
}
