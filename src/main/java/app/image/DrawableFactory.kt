package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition as d
import com.bumptech.glide.request.transition.Transition as f
import com.bumptech.glide.request.transition.TransitionFactory as g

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
