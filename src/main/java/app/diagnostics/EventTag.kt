/*
 * Holds one tag string, with no equality beyond object identity.
 */
package app.diagnostics

class EventTag(
    val value: String
)
