package ui

import android.graphics.RectF

/**
 * rect is var and part of equals/hashCode, so changing it alters hashing.
 */
data class TmpShape(var rect: RectF, val type: ShapeType)
