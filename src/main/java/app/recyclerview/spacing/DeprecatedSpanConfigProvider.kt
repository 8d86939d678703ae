/*
 * Span config provider whose config can also be set, with a static helper that divides values by
 * the config's divisor.
 */
package app.recyclerview.spacing

@Deprecated("Use ReadOnlySpanLayoutConfigProvider")
interface DeprecatedSpanConfigProvider : SpanConfigProvider {

    /**
     * set SpanLayout config
     */
    fun setConfig(config: SpanLayoutConfig)

    object SpanConfigDefaults {

        @JvmStatic
        fun DeprecatedSpanConfigProvider.scaleByConfig(value: Int): Int {
            // A missing config or divisor divides by 1, so 100 stays 100.
            return value.div(this.getConfig()?.divisor ?: 1)
        }
    }

}
