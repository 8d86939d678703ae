package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

/**
 * Both build arguments are ignored. Every call builds its result from size and a fixed true
 * flag.
 */
class DrawableFactory(val size: Int) : TransitionFactory<Drawable> {
    override fun build(
        dataSource: DataSource,
        keepOriginal: Boolean,
    ): Transition<Drawable> = DrawableCrossFadeTransition(size, true)
}
