/*
 * Shows a list of category headers and category items in a RecyclerView, in one of two layouts
 * picked by the extendedLayout flag. getItemViewType turns each entry into one of four view type
 * numbers, onCreateViewHolder inflates the matching holder for that number, and onBindViewHolder
 * fills it from the entry. Items are shown as favorite or not by their card stroke and a star
 * icon, and a tap on an item is passed to the listener. Callers fill the public items list
 * themselves.
 */
package category.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import analytics4.ImageLoader
import app.viewbinding.CategoryItemBinding
import app.viewbinding.ItemCategoryHeaderV2Binding
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.views.categoryListFragment.data.models.CategoryListItem

class CategoryListAdapter(
    val extendedLayout: Boolean,
    val listener: CategoriesViewContract
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nothing in this class notifies the RecyclerView when this list changes, so code that changes
     * it must call the notify methods itself.
     */
    val items: ArrayList<CategoryListItem> = arrayListOf()
    override fun getItemCount(): Int = items.size

    /**
     * These numbers must match the cases in onCreateViewHolder: with extendedLayout true a Header
     * gives 3 and a HeaderV2ViewHolder, while with it false an Item gives 1 and an ItemViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is CategoryListItem.Header -> if (extendedLayout) 3 else 0
            is CategoryListItem.Item -> if (extendedLayout) 2 else 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is CategoryListItem.Header -> {
                // The holder is matched by its class, so a holder of any other type is left
                // unbound.
                when (holder) {
                    is HeaderViewHolder -> holder.titleView.text = item.title
                    is HeaderV2ViewHolder -> {
                        val binding = holder.binding
                        binding.textViewHeader.text = item.title
                        if (item.color.isNotBlank()) {
                            val color = Color.parseColor(item.color)
                            ViewCompat.setBackgroundTintList(binding.verticalLine, ColorStateList.valueOf(color))
                        }
        
                        // A HeaderV2ViewHolder is only created for view type 3, which only occurs
                        // when extendedLayout is true. The margin is written back only when it
                        // differs, so a new layout request is not made on every bind.
                        if (extendedLayout) {
                            val topMarginPx = holder.itemView.resources.getDimensionPixelSize(R.dimen.space_32)
                            val layoutParams = holder.itemView.layoutParams as? RecyclerView.LayoutParams
                            layoutParams?.let {
                                if (it.topMargin != topMarginPx) {
                                    it.topMargin = topMarginPx
                                    holder.itemView.layoutParams = it
                                }
                            }
                        }
                    }
                }
            }
            is CategoryListItem.Item -> {
                when (holder) {
                    is ItemViewHolder -> {
                        val dataItem = item.dataItem
                        holder.titleView.text = dataItem.title
                        ImageLoader.loadWithPlaceholder(holder.iconView, dataItem.homeIcon)
        
                        val favoriteIcon = holder.favoriteIcon
                        val cardView = holder.cardView
        
                        // Both a null and a false favorite flag get the plain stroke and a hidden
                        // icon. Every branch sets both the stroke and the icon, so a reused holder
                        // never keeps the previous item's favorite look.
                        if (dataItem.isUserFavorite != null) {
                            if (dataItem.isUserFavorite == true) {
                                cardView.strokeColor = Color.parseColor("#CCAC33")
                                favoriteIcon.visibility = View.VISIBLE
                            } else {
                                cardView.strokeColor = Color.parseColor("#505050")
                                favoriteIcon.visibility = View.GONE
                            }
                        } else {
                            cardView.strokeColor = Color.parseColor("#505050")
                            favoriteIcon.visibility = View.GONE
                        }
        
                        // The listener is set again on each bind, so a tap always reports the item
                        // bound most recently, not the one the holder first showed.
                        holder.itemView.setOnClickListener {
                            listener.onCategoryClicked(item)
                        }
                    }
                    is TileViewHolder -> {
                        val binding = holder.binding
                        binding.tvCategoryTitle.text = item.dataItem.title
                        ImageLoader.loadWithPlaceholder(binding.ivIcon, item.dataItem.tileIcon?.imageUrl)
            
                        val card = binding.mCard
                        val favIcon = binding.ivFavCategory
            
                        // The tile icon's colors come first, and the item's own colors are used
                        // only when the tile icon or its color is null. For example, with tileIcon
                        // null both colors come from dataItem.
                        val startColor = item.dataItem.tileIcon?.startColor ?: item.dataItem.startColor
                        val endColor = item.dataItem.tileIcon?.endColor ?: item.dataItem.endColor
            
                        // A gradient is only built when both colors are present, and otherwise the
                        // card keeps whatever background it already had.
                        if (!startColor.isNullOrBlank() && !endColor.isNullOrBlank()) {
                            // Color.parseColor throws on a string it cannot parse. The exception
                            // is caught here, so the card keeps its current background.
                            try {
                                val gradientDrawable = GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM,
                                    intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
                                )
                                // Copying the card's radius lets the gradient follow the card's
                                // rounded corners instead of drawing square corners over them.
                                gradientDrawable.cornerRadius = card.radius
                                card.background = gradientDrawable
                            } catch (e: Exception) {
                                // no-op
                            }
                        }
            
                        if (item.dataItem.isUserFavorite != null) {
                            if (item.dataItem.isUserFavorite == true) {
                                card.strokeColor = Color.parseColor("#CCAC33")
                                favIcon.visibility = View.VISIBLE
                            } else {
                                card.strokeColor = Color.parseColor("#505050")
                                favIcon.visibility = View.GONE
                            }
                        } else {
                            card.strokeColor = Color.parseColor("#505050")
                            favIcon.visibility = View.GONE
                        }
            
                        holder.itemView.setOnClickListener {
                            listener.onCategoryClicked(item)
                        }
                    }
                }
            }
        }
    }

    /**
     * requireViewById throws if the layout lacks the view, so a wrong layout fails when the holder
     * is created rather than later during binding.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = ViewCompat.requireViewById(itemView, R.id.textViewHeader)
    }

    /**
     * All four views are looked up once, when the holder is created, so each bind reuses them and
     * does not search the view tree again.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = ViewCompat.requireViewById(itemView, R.id.ivIcon)
        val titleView: TextView = ViewCompat.requireViewById(itemView, R.id.tvCategoryTitle)
        val favoriteIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.ivFavCategory)
        val cardView: MaterialCardView = ViewCompat.requireViewById(itemView, R.id.mCard)
    }

    inner class TileViewHolder(val binding: CategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class HeaderV2ViewHolder(val binding: ItemCategoryHeaderV2Binding) :
        RecyclerView.ViewHolder(binding.root)


/**
 * Each number here must match one that getItemViewType returns. Any other number throws, which
 * keeps the two methods in step.
 */
override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
        3 -> {
            val binding = ItemCategoryHeaderV2Binding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            HeaderV2ViewHolder(binding)
        }
        0 -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_category_header, parent, false)
            HeaderViewHolder(view)
        }
        1 -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_category_v3, parent, false)
            ItemViewHolder(view)
        }
        2 -> {
            val binding =
                CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            TileViewHolder(binding)
        }
        else -> throw IllegalArgumentException("Invalid view type")
    }
}

}
