/*
 * Glide target that installs a loaded drawable as the background of the binding's background view
 * and requests a relayout; a cleared load leaves the current background as it is.
 */
package app.home.sections

import android.graphics.drawable.Drawable
import app.viewbinding.ExclusiveSeriesBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BackgroundTarget(private val binding: ExclusiveSeriesBinding) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        binding.background.background = resource
        binding.background.requestLayout()
    }
    override fun onLoadCleared(placeholder: Drawable?) {}
}
