package app.logging

/**
 * A [Logger] with no behaviour of its own.
 */
internal class NoOpLogger : Logger
