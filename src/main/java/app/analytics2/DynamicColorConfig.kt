/*
 * Holds one global switch between default and dynamic color modes.
 */
package app.analytics2

object DynamicColorConfig {
    enum class DynamicColorMode {
        DEFAULT,
        DYNAMIC
    }
    @JvmField
    var mode: DynamicColorMode = DynamicColorMode.DEFAULT
}
