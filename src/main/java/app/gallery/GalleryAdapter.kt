/*
 * Binds MediaItem2 entries to GalleryItemHolder cells for a RecyclerView. createViewHolder
 * inflates the cell layout and hands the picker listener to the holder. bind resets each reused
 * cell, loads its image, styles the dismiss icon and installs fresh click handlers. The click
 * handlers read the holder's item field, so bind stores the item before wiring them.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigMarker
import app.imageloader.ImageLoader
import app.media3.AudioAttributes2
import app.media3.BaseJourneyResponseView
import app.media3.MediaItem2
import app.snippet2.createOvalDrawable
import app.ui.recycler.BaseItemBinder
import com.elsator.android.R
import com.zomato.android.zmediakit.feedbackMediaSnippet.PhotoPickListener

class GalleryAdapter(private val listener: PhotoPickListener?) : BaseItemBinder<MediaItem2, GalleryItemHolder>(MediaItem2::class.java, 0) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; parent supplies
        // only the context and layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gallery_item_select_layout, parent, false)
        val listener = this.listener
        return GalleryItemHolder(view, listener)
    }

    override fun bind(
        data: MediaItem2,
        viewHolder: GalleryItemHolder
    ) {
        val mediaItem = data as MediaItem2
        val galleryItemHolder = viewHolder as GalleryItemHolder
        super.bind(mediaItem, galleryItemHolder)
        // Set before the listeners below so that clicks see the item of this binding, not the item
        // from an earlier position.
        galleryItemHolder.item = mediaItem
        val value: Boolean? = null
        val dismissRoot = galleryItemHolder.dismissRoot
        val loadingAnim = galleryItemHolder.loadingAnim
        val image = galleryItemHolder.image
        ImageLoader.loadImage(image, mediaItem.imageUrl)
        if (value == true) {
            loadingAnim.repeatCount = -1
            loadingAnim.setAnimation("home_loader.lottie")
            loadingAnim.e()
            loadingAnim.visibility = View.VISIBLE
        } else {
            loadingAnim.b()
            loadingAnim.visibility = View.GONE
        }
        // Reset on every bind because holders are reused across positions.
        galleryItemHolder.errorText?.visibility = View.GONE

        val imageOverlay = galleryItemHolder.imageOverlay
        val state: Any? = null
        val isClicked = state == AudioAttributes2 || state == BaseJourneyResponseView
        imageOverlay.visibility = if (isClicked) 0 else View.GONE


        // image and dismissIcon come from nullable lookups, so the oval background is applied only
        // when both exist and the image has a context.
        if (image != null) {
            val context = image.context
            if (context != null) {
                val drawable = createOvalDrawable(
                    ContextCompat.getColor(context, R.color.sushi_color_black),
                    100f,
                    0,
                    0
                )
                val dismissIcon = galleryItemHolder.dismissIcon
                if (dismissIcon != null) {
                    dismissIcon.setBackground(drawable)
                }
            }
        }

        // Written on every bind so that a reused holder keeps none of the visibility or alpha from
        // its earlier position.
        dismissRoot.visibility = View.VISIBLE
        galleryItemHolder.itemView.alpha = 1.0f
        // New listeners replace any that an earlier bind of this holder set.
        galleryItemHolder.view.setOnClickListener(ClickListener(galleryItemHolder, 1))
        dismissRoot.setOnClickListener(ClickListener(galleryItemHolder, 2))
    }
}
