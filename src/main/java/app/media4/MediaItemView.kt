/*
 * A grid cell for the media picker that inflates its own layout, checks its child views by hand,
 * and shows one media item. It shows a selection tick and, for videos, a duration badge. The
 * constructor styles the tick with a color taken from the selection adapter's arguments and routes
 * clicks through a ClickHandler. setData then fills the cell each time an item is bound to it.
 */
package app.media4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources.AppGlobals
import app.recyclerview.spacing.DataBindable
import app.interest.ClickHandler
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import app.imageloader.ImageLoader
import ui.binding.ItemIconBinding
import app.media3.MediaItem2
import app.media3.VideoItem
import app.mediapicker2.MediaGridViewHolderFactory
import app.mediapicker2.MediaSelectionAdapter
import app.media5.MediaUtils
import app.theme3.ThemeUtils
import app.snippet2.createOvalDrawable
import app.snippet2.setRoundedBackgroundColor

class MediaItemView(context: Context, selectionListener: MediaGridViewHolderFactory.MediaSelectionListener?,
    itemHeight: Int?) : FrameLayout(context, null), DataBindable<MediaItem2> {

    val binding: ItemIconBinding
    var photo: MediaItem2? = null

    companion object {
        /**
         * Height used when no item height is given.
         */
        const val DEFAULT_VALUE = 0
    }


    init {
        // attachToRoot is true, so the inflated views become children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.item_select_media, this, true)
        // Width -1 means MATCH_PARENT; height falls back to DEFAULT_VALUE when itemHeight is null.
        layoutParams = RecyclerView.LayoutParams(-1, itemHeight ?: DEFAULT_VALUE)
        val imageView = ViewBindings.findChildViewById<ImageView>(this, R.id.image_view)
        val tickIcon = ViewBindings.findChildViewById<ZIconFontTextView>(this, R.id.tick_icon)
        val videoDuration = ViewBindings.findChildViewById<ZTextView>(this, R.id.video_duration)
        val videoIcon = ViewBindings.findChildViewById<ZIconFontTextView>(this, R.id.video_icon)
        val videoInfo = ViewBindings.findChildViewById<LinearLayout>(this, R.id.video_info)

        // The message names the first missing view, checked in the same order as the lookups
        // above. For example, with image_view present and tick_icon absent, it reports tick_icon's
        // resource name.
        if (imageView == null || tickIcon == null || videoDuration == null || videoIcon == null || videoInfo == null) {
            throw NullPointerException("Missing required view with ID: ".plus(
                if (imageView == null) {R.id.image_view} else if (tickIcon == null) {
                    R.id.tick_icon
                } else if (videoDuration == null) {R.id.video_duration} else if (videoIcon == null) {
                    R.id.video_icon
                } else {
                    R.id.video_info
                }.let {
                    resources.getResourceName(
                        it)
                }))
        }
        binding = ItemIconBinding(this, imageView, tickIcon, videoDuration, videoInfo)

        // A non-null listener must be a MediaSelectionAdapter, whose arguments may override the
        // tick color and default to sushi_green_500. Without a listener the color id is 0.
        val colorId = selectionListener?.let {
            (it as MediaSelectionAdapter).viewModel.arguments.getInt("albumTickColor",
                R.color.sushi_green_500)
        } ?: 0
        tickIcon.setBackground(createOvalDrawable(ThemeUtils.getColorSafe(context,
            colorId),
            tickIcon.width / 2f, 0, 0))
        // Gives the video info strip a rounded background with the large corner radius.
        setRoundedBackgroundColor(ThemeUtils.getColorSafe(videoInfo.context,
            R.color.color_black_alpha_sixty),
            AppGlobals.getContext().getResources().getDimension(R.dimen.sushi_corner_radius_large),
            videoInfo)
        setOnClickListener(ClickHandler(selectionListener, this, 5))
    }

    override fun setData(data: MediaItem2?) {
        // A null item leaves the previous content in place.
        if (data == null) return
        photo = data
        ImageLoader.loadImage(binding.imageView, data.uri)
        // Each visibility is set in both cases, so a cell reused for another item never keeps an
        // earlier item's tick or duration badge.
        binding.iconView.visibility = if (data.selected) View.VISIBLE else View.GONE

        if (data is VideoItem) {
            // Only video items carry a duration, formatted by MediaUtils.
            binding.textView.text = MediaUtils.formatDuration(data.duration)
            binding.container.visibility = View.VISIBLE
        } else {
            binding.container.visibility = View.GONE
        }
    }

}
