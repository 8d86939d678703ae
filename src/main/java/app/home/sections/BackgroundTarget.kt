package app.home.sections

import android.graphics.drawable.Drawable
import app.viewbinding.ExclusiveSeriesBinding
import com.bumptech.glide.request.target.CustomTarget as c_2
import com.bumptech.glide.request.transition.Transition as f

class BackgroundTarget(private val binding: ExclusiveSeriesBinding) : c_2<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: f<in Drawable>?) {
        binding.background.background = resource
        // A new layout is requested so the view is measured again with the new background.
        binding.background.requestLayout()
    }
    override fun onLoadCleared(placeholder: Drawable?) {}
}
