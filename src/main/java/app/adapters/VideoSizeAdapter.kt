/*
 * Shows video size choices in a RecyclerView and marks the selected one. onCreateViewHolder checks
 * three required child views in order before binding, and reports the first one missing.
 * onBindViewHolder sets the title; only in ADVANCED display mode does it highlight the row whose
 * quality equals selectedQuality, with a visible icon and white text. Every row gets a
 * ClickHandler with its item and code 24.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dispatch.ActionDispatcher
import com.elsator.android.enums.VideoSizeEnum
import app.model4.VideoQuality
import com.elsator.android.databinding.ItemVideoSizeBinding
import android.view.LayoutInflater
import com.elsator.android.R

class VideoSizeAdapter(
    context: Context,
    val items: ArrayList<VideoSizeEnum>,
    val displayMode: VideoQuality?,
    val selectedQuality: Int?,
    val listener: ActionDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both colours are resolved once from the constructor context and reused for every row.
     */
    val selectedColor = ContextCompat.getColor(context, R.color.white)
    val defaultColor = ContextCompat.getColor(context, R.color.gray_8)
    override fun getItemCount() = items.size
    class VideoSizeViewHolder(val binding: ItemVideoSizeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_size, parent, false)
        // id of the required child view that is checked next
        var missingId = R.id.ivSelected
        /**
         * missingId moves on just before each lookup, so the exception names the view that failed.
         * For example, with ivSelected present and titleCont absent, the message names titleCont.
         */
        val ivSelected = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSelected)
        if (ivSelected != null) {
            val layout = view as ConstraintLayout
            missingId = R.id.titleCont
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.titleCont) != null) {
                missingId = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                if (tvTitle != null) {
                    return VideoSizeViewHolder(ItemVideoSizeBinding.bind(layout))
                }
            }
        }
        /**
         * Reached only when one of the three lookups returned null.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VideoSizeViewHolder
        val item = items[position]
        val binding = vh.binding
        if (binding != null) {
            val tvTitle = binding.tvTitle
            val ivSelected = binding.ivSelected
            tvTitle.text = item.title
            // Outside ADVANCED mode, including a null displayMode, no row is highlighted.
            if (displayMode == VideoQuality.ADVANCED) {
                val quality = item.quality
                // A null selectedQuality highlights nothing; with selectedQuality 2, only items
                // whose quality is 2 are marked.
                if (selectedQuality != null && quality == selectedQuality) {
                    ivSelected.visibility = View.VISIBLE
                    tvTitle.setTextColor(selectedColor)
                } else {
                    // INVISIBLE keeps the icon's space, so the row's layout does not shift between
                    // states.
                    ivSelected.visibility = View.INVISIBLE
                    tvTitle.setTextColor(defaultColor)
                }
            } else {
                ivSelected.visibility = View.INVISIBLE
                tvTitle.setTextColor(defaultColor)
            }
            binding.rootCont.setOnClickListener(ClickHandler(this, item, 24))
        }
    }
}
