package app.config

import java.io.Serializable

/**
 * Takes its bounds from [range]; without a range both bounds are Int.MIN_VALUE.
 */
interface BoundedRange : Bounds, Serializable {
    /**
     * Any Bounds works here; null sends both limits to Int.MIN_VALUE.
     */
    val range: Bounds?

    override val lower: Int
        get() = range?.lower ?: Int.MIN_VALUE

    override val upper: Int
        get() = range?.upper ?: Int.MIN_VALUE
}
