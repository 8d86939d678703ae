/*
 * Exposes a start and end pair as the lower and upper of Bounds.
 */
package app.util

import app.config.Bounds

class IntPair(val start: Int, val end: Int) : Bounds {
    override val lower: Int get() {
        return start
    }

    override val upper: Int get() {
        return end
    }

}
