/*
 * Sorts shapes by the area of their bounds, smallest first. Any argument that is not a Shape makes
 * the cast throw.
 */
package ui

import ui.BlobDrawable.Shape

class ShapeAreaComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val shapeA = a as Shape
        val shapeB = b as Shape
        val rectA = shapeA.bounds
        val rectB = shapeB.bounds
        return compareValues(rectA.width()*rectA.height(), rectB.width()*rectB.height())
    }
}
