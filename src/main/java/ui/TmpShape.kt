/*
 * A mutable rectangle paired with a fixed shape type.
 */
package ui

import android.graphics.RectF
import ui.BlobDrawable.ShapeType

data class TmpShape(var rect: RectF, val type: ShapeType)
