/*
 * Defines Logger, with a single shared NoOpLogger exposed as NO_OP.
 */
package app.logging

interface Logger {
    companion object {
        val NO_OP: Logger = NoOpLogger()
    }
}
