package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition as d
import com.bumptech.glide.request.transition.Transition as f
import com.bumptech.glide.request.transition.TransitionFactory as g

/**
 * Both build arguments are ignored. Every call builds its result from size and a fixed true
 * flag.
 */
class DrawableFactory(val size: Int) : g<Drawable> {
    override fun build(
        dataSource: DataSource,
        keepOriginal: Boolean,
    ): f<Drawable> = d(size, true)
}
