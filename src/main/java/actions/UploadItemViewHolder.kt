/*
 * Holds the views for one attachment in a RecyclerView upload list and styles them from the item
 * bound to it. Child views are looked up once when the holder is built, and the binding code must
 * set item; the border methods and the retry tap read it each time they run. updateBorder decides
 * whether the border shows and colours it through resolveAccentColor. Retry taps, from the
 * holder's retry layout or from ActionClickListener kind 0, reach the listener only when an item
 * is bound.
 */
package actions

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.model5.LocalMediaItemData
import app.chat.model5.MediaType
import app.theme.AppHelper
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.molecules.VideoInfoView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import app.snippet2.setRoundedBackgroundColor as setRoundedColorBackground
import app.snippet2.setRoundedBackgroundWithStroke as setRoundedStrokeBackground

class UploadItemViewHolder(
    view: View,
    @JvmField val listener: UploadItemListener?
) : RecyclerView.ViewHolder(view) {
    val rootView = view
    /**
     * Each lookup may return null when the inflated layout lacks that view, so every later use
     * goes through a null-safe call.
     */
    val imageView: ZRoundedImageView? = view.findViewById(R.id.image_view)
    val crossButton: ZIconFontTextView? = view.findViewById(R.id.cross_button)
    val container: FrameLayout? = view.findViewById(R.id.root_container)
    val imageBorder: View? = view.findViewById(R.id.image_border)
    val videoInfo: VideoInfoView? = view.findViewById(R.id.video_info)
    val fileDetails: LinearLayout? = view.findViewById(R.id.file_details)
    val fileIcon: ZIconFontTextView? = view.findViewById(R.id.file_icon)
    val fileName: ZTruncatedTextView? = view.findViewById(R.id.file_name)
    val uploadOverlay: FrameLayout? = view.findViewById(R.id.upload_overlay)
    val uploadingText: ZTextView? = view.findViewById(R.id.uploading_text)
    val retryLayout: LinearLayout? = view.findViewById(R.id.retry_layout)

    /**
     * item stays null until the holder is bound, and while it is null retry taps are ignored.
     */
    var item: LocalMediaItemData? = null

    /**
     * Of these callbacks, only onRetry is called in the code shown here.
     */
    interface UploadItemListener {
        fun onRetry(item: LocalMediaItemData)
        fun onRemove(item: LocalMediaItemData)
        fun onItemClick(item: LocalMediaItemData)
    }

    fun updateBorder(selected: Boolean?) {
        imageBorder?.let { border ->
            if (selected == true || item?.mediaType == MediaType.FILE || item?.mediaType == MediaType.PDF) {
                border.visibility = View.VISIBLE

                setRoundedStrokeBackground(
                    border,
                    resolveAccentColor(),
                    AppHelper.getDimension(R.dimen.sushi_corner_radius),
                    resolveAccentColor(),
                    AppHelper.getDimensionPixelOffset(R.dimen.border_stroke_width)
                )
            } else {
                border.visibility = View.GONE
            }
        }

    }

    fun resolveAccentColor(): Int {
        // A PDF with no border colour gets sushi_grey_100, while an image whose colour resolves to
        // null gets the theme colour instead.
        return if (item?.mediaType == MediaType.FILE || item?.mediaType == MediaType.PDF) {

            item?.selectedImageBorderColor?.let {
                AppHelper.resolveColor(rootView.context, it)
            } ?: AppHelper.getColor(rootView.context, R.color.sushi_grey_100)

        } else {
            AppHelper.resolveColor(rootView.context, item?.selectedImageBorderColor)
                ?: AppHelper.getThemeColor(itemView.context)
        }
    }

    init {

        // The upload overlay gets its rounded color_black_alpha_sixty background once, at
        // construction, and keeps it across rebinds.
        uploadOverlay?.let {
            setRoundedColorBackground(
                AppHelper.getColor(view.context, R.color.color_black_alpha_sixty),
                AppHelper.getDimension(R.dimen.sushi_spacing_macro),
                it
            )
        }

        retryLayout?.setOnClickListener {
            item?.let { data ->
                listener?.onRetry(data)
            }
        }
    }
}
