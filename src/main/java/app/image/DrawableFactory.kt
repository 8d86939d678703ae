package app.image

import android.graphics.drawable.Drawable
import f0.a_2 as DataSource
import z0.d
import z0.f
import z0.g

/**
 * Both transcode arguments are ignored. Every call builds its result from size and a fixed true
 * flag.
 */
class DrawableFactory(val size: Int) : g<Drawable> {
    override fun transcode(
        dataSource: DataSource,
        keepOriginal: Boolean,
    ): f = d(size, true)
}
