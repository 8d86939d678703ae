/*
 * Displays one album as a list row. It inflates item_select_album into itself, checks that each
 * required child view exists, and keeps the text and image views in a CardBinding. setData fills
 * in the cover image, the album name and a count line whose wording depends on the album's media
 * type. Clicks on the row go to a ClickHandler built from the listener, this view and 4.
 */
package app.media4

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.album.AlbumSelectionListener
import app.imageloader.ImageLoader
import app.interest.ClickHandler
import app.media3.AlbumItem
import app.media3.MediaType
import app.recyclerview.spacing.DataBindable
import app.resources.AppGlobals
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView
import ui.binding.CardBinding

class SelectAlbumView(context: Context, clickListener: AlbumSelectionListener?) : RelativeLayout(context, null), DataBindable<AlbumItem> {
    /**
     * Renaming the generated setter avoids a JVM signature clash with the setData override from
     * DataBindable.
     */
    @set:JvmName("assignData")
    var data: AlbumItem? = null
    val binding: CardBinding

    init {
        // With attachToRoot true, the layout's views become children of this RelativeLayout, which
        // is why the lookups below search this.
        LayoutInflater.from(context).inflate(R.layout.item_select_album, this, true)
        // Every child view of the layout is required
        val titleView = ViewBindings.findChildViewById<ZTextView>(this, R.id.album_name)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.album_name))
        val subtitleView = ViewBindings.findChildViewById<ZTextView>(this, R.id.album_photo_count)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.album_photo_count))
        val iconView = ViewBindings.findChildViewById<ImageView>(this, R.id.image_view)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.image_view))
        // The holder is only checked for presence; it is not kept in the binding.
        ViewBindings.findChildViewById<FrameLayout>(this, R.id.image_view_holder)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.image_view_holder))
        // The arguments follow CardBinding's constructor order: subtitle, title, icon.
        binding = CardBinding(this, subtitleView, titleView, iconView)
        setOnClickListener(ClickHandler(clickListener, this, 4))
    }

    override fun setData(item: AlbumItem?) {
        // A null item is ignored, so the row keeps its previous data and display.
        if (item == null) return
        data = item
        with(binding) {
            ImageLoader.loadImage(iconView, item.coverUri)
            titleView.text = item.name
            val count = item.count
            // VIDEOS uses videos_count and IMAGES_AND_VIDEOS uses media_count, while every other
            // type falls back to photos_count.
            subtitleView.text = when (item.mediaType) {
                MediaType.VIDEOS -> AppGlobals.getStringWithArg(R.string.videos_count, count)
                MediaType.IMAGES_AND_VIDEOS -> AppGlobals.getStringWithArg(R.string.media_count, count)
                else -> AppGlobals.getStringWithArg(R.string.photos_count, count)
            }
        }
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
