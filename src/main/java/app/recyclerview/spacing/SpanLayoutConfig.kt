/*
 * Mutable span config holding an optional divisor that scaleByConfig divides by.
 */
package app.recyclerview.spacing

@Deprecated("Use ReadOnlySpanLayoutConfig")
class SpanLayoutConfig : BaseSpanConfig() {
    var divisor: Int? = null
}
