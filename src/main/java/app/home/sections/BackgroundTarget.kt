package app.home.sections

import android.graphics.drawable.Drawable
import app.viewbinding.ExclusiveSeriesBinding
import y0.c_2
import z0.f

class BackgroundTarget(private val binding: ExclusiveSeriesBinding) : c_2<Drawable>() {
    override fun c(resource: Drawable, transition: f<in Drawable>?) {
        binding.background.background = resource
        // A new layout is requested so the view is measured again with the new background.
        binding.background.requestLayout()
    }
    override fun f(placeholder: Drawable?) {}
}
