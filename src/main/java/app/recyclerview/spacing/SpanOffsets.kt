/*
 * Bundles four mutable offset holders, exposing left and right as the Bounds lower and upper
 * values.
 */
package app.recyclerview.spacing

import app.config.Bounds
import kotlin.jvm.internal.Ref

class SpanOffsets(
    val left: Ref.IntRef,
    val right: Ref.IntRef,
    val top: Ref.IntRef,
    val bottom: Ref.IntRef
) : Bounds {
    override val lower: Int
        get() = left.element
    override val upper: Int
        get() = right.element
}
