/*
 * Binds Category items to cards that show a title, an icon, a top-to-bottom gradient background
 * and a favourite marker, and reports taps to a CategoryClickListener. Each holder keeps the
 * card's inflated background so every bind can reset it before deciding on a gradient. The
 * favourite flag has three states that choose the stroke colour and the icon's visibility.
 * Recycling resets the icon to a placeholder image.
 */
package app.adapters

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics4.ImageLoader
import app.viewbinding.CategoryItemBinding
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.views.commonAdapter.CategoryAdapter

class CategoryAdapter3(
    val items: List<Category>,
    val listener: CategoryAdapter.CategoryClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryViewHolder
        val category = items[position]
        val binding = viewHolder.binding

        val card = binding.mCard
        val contentLayout = binding.rootLayout
        val favoriteIcon = binding.ivFavCategory

        // The position is read at click time rather than captured, so the listener gets the item
        // now at that index; NO_POSITION means the holder is no longer bound to a row, so the tap
        // is dropped.
        contentLayout.setOnClickListener {
            val clickedPosition = viewHolder.absoluteAdapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            listener.onCategorySelected(clickedPosition, items[clickedPosition])
        }

        binding.tvCategoryTitle.text = category.title

        ImageLoader.loadWithPlaceholder(binding.ivIcon, category.tileIcon?.imageUrl)

        // Priority: tileIcon colors, then category's own startColor/endColor
        val startColor = category.tileIcon?.startColor ?: category.startColor
        val endColor = category.tileIcon?.endColor ?: category.endColor

        // Holders are reused, so the background is reset first; otherwise a gradient from an
        // earlier category would stay on a card whose category has no colours.
        card.background = viewHolder.defaultBackground
        // Only apply gradient if we have actual colors
        if (!startColor.isNullOrBlank() && !endColor.isNullOrBlank()) {
            // Color.parseColor throws on unrecognised strings; for example "#FF0000" and "#0000FF"
            // give a red-to-blue fade, while a malformed value keeps the default background.
            try {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor(startColor),
                        Color.parseColor(endColor)
                    )
                )
                // The gradient uses the card's corner radius so its corners line up with the
                // card's rounded outline.
                gradientDrawable.cornerRadius = card.radius
                card.background = gradientDrawable
            } catch (_: Exception) {
                // Keep default background if parsing fails
            }
        }
        // If colors are null/empty, keep the default XML background

        if (category.isUserFavorite != null) {
            // A true flag gives a gold stroke and a visible icon; false is handled the same way as
            // null below.
            if (category.isUserFavorite == true) {
                card.strokeColor = Color.parseColor("#CCAC33") // gold stroke
                favoriteIcon.visibility = View.VISIBLE
            } else {
                card.strokeColor = Color.parseColor("#505050") // default stroke
                favoriteIcon.visibility = View.GONE
            }
        } else {
            // null = no favorites, always default stroke and no icon
            card.strokeColor = Color.parseColor("#505050")
            favoriteIcon.visibility = View.GONE
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CategoryViewHolder(binding)
    }

    /**
     * The placeholder is set here so a reused row does not keep showing the previous category's
     * icon before the next bind loads a new one.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Reset the icon to the placeholder
        (holder as CategoryViewHolder).binding.ivIcon.apply {
            setImageResource(R.drawable.ic_place_holder_channel)
        }
    }

    class CategoryViewHolder(val binding: CategoryItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        /**
         * Captured once, when the holder is created from the inflated layout and before any bind
         * has replaced it, so it is always the layout's own background.
         */
        val defaultBackground: Drawable? = binding.mCard.background
    }
}
