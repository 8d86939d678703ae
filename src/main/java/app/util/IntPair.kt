package app.util

import app.config.Bounds

/**
 * start and end are returned unchanged as lower and upper bounds, with no ordering check.
 */
class IntPair(val start: Int, val end: Int) : Bounds {
    override fun getLower(): Int {
        return start
    }

    override fun getUpper(): Int {
        return end
    }

}
