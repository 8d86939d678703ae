package app.recyclerview.spacing

/**
 * scaleByConfig returns an Int, e.g. a value of 105 with divisor 10 gives 10.
 */
interface SpanConfigProvider {

    /**
     * returns SpanLayoutConfig object required for spanning configuration
     */
    fun getConfig(): SpanLayoutConfig?

    /**
     * returns an integer with the value scaled (divided) by the configuration's divisor.
     *
     * e.g. for SpanLayoutConfig.divisor = 10, value = 100, scaled value returned will be: 100 / 10 = 10
     */
    fun scaleByConfig(value: Int): Int = value.div(getConfig()?.divisor ?: 1)
}
