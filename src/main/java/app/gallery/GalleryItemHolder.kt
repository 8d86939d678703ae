/*
 * Holds the views of one gallery cell, looked up once when the holder is created. The init block
 * makes the image container a square sized so that six fit in a row. It pads the cell on the right
 * and bottom to form grid gaps, rounds the container's outline and attaches a kind 0 ClickListener
 * to the overlay. item stays null until GalleryAdapter.bind sets it.
 */
package app.gallery

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.media3.MediaItem2
import app.snippet2.getScreenWidth
import app.snippet2.setRoundedOutline
import com.elsator.android.R
import com.zomato.android.zmediakit.feedbackMediaSnippet.PhotoPickListener
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView

class GalleryItemHolder(
    val view: View,
    val listener: PhotoPickListener?
) : RecyclerView.ViewHolder(view) {
    val image: ZRoundedImageView?
    val dismissIcon: ZIconFontTextView?
    val dismissRoot: FrameLayout
    /**
     * Replaced on each bind; ClickListener reads it when a click arrives.
     */
    var item: MediaItem2? = null
    val loadingAnim: ZLottieAnimationView
    val errorText: StaticTextView
    val imageOverlay: View

    init {
        val dimensionPixelSize = view.context
            .resources.getDimensionPixelSize(R.dimen.grid_divider)
        image = view.findViewById<ZRoundedImageView>(R.id.image_view)
        dismissIcon = view.findViewById<ZIconFontTextView>(R.id.dismiss_icon)
        dismissRoot = view.findViewById<FrameLayout>(R.id.dismiss_root)
        val cardView = view.findViewById<FrameLayout?>(R.id.image_container)
        loadingAnim = view.findViewById<ZLottieAnimationView>(R.id.loading_anim_view)
        // The !! makes construction fail if the layout lacks error_text_view or image_overlay.
        errorText = view.findViewById<StaticTextView>(R.id.error_text_view)!!
        imageOverlay = view.findViewById<View>(R.id.image_overlay)!!

        // Calculate image size: (screen width - horizontal padding - spacing between items) / 6 items per row
        val totalWidth = getScreenWidth() - (3 * view.context.resources.getDimension(R.dimen.sushi_spacing_base))
        // The snippet config is read but does not change the item spacing
        listener?.snippetView?.config
        val marginBetweenItems = 5 * view.context.resources.getDimension(R.dimen.sushi_spacing_macro)
        listener?.snippetView?.config
        // Example: a 1080 px screen with 16 px base spacing gives 1080 - 48 = 1032. Five gaps of 4
        // px macro spacing leave 1012, and 1012 / 6 = 168.67, which truncates to 168 px.
        val imageSize = ((totalWidth - marginBetweenItems) / 6).toInt()

        // Make the image container square
        if (cardView != null) {
            // The container must already have layout params; if it has none, a
            // NullPointerException is thrown here.
            val params = cardView.getLayoutParams()
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            params.height = imageSize
            params.width = imageSize
            cardView.setLayoutParams(params)
        }

        // Only the right and bottom get padding, so each cell's gap sits after it both
        // horizontally and vertically.
        this.itemView.setPadding(0, 0, dimensionPixelSize, dimensionPixelSize)
        if (cardView != null) {
            setRoundedOutline(
                0,
                view.context.resources.getDimension(R.dimen.sushi_spacing_macro),
                cardView
            )
        }

        this.imageOverlay.setOnClickListener(ClickListener(this, 0))
    }
}
