/*
 * Builds explore category tiles, each showing a title, a loaded image and an optional background
 * colour. onCreateViewHolder confirms that all four child views exist before binding the inflated
 * root. onBindViewHolder looks up the category through the holder's absolute position and attaches
 * a new ClickDispatcher on every bind, so a recycled card's listener always carries the category
 * it currently shows.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics4.ImageLoader
import com.elsator.android.databinding.ItemViewExploreCategoryBinding
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Category

/**
 * Explore category tiles; a tap on a card goes to ClickDispatcher (kind 7), which hands it to listener.
 */
class CategoryAdapter(
    context: Context,
    val items: List<Category>,
    val listener: SearchClickAction,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_explore_category, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.cardView
        // Lookups run in the order cardView, innerLayout, ivCategory, tvCategory, and missingId is
        // advanced before each one, so the NullPointerException names the first absent view.
        val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cardView)
        if (cardView != null) {
            missingId = R.id.innerLayout
            val innerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.innerLayout)
            if (innerLayout != null) {
                missingId = R.id.ivCategory
                val ivCategory = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCategory)
                if (ivCategory != null) {
                    missingId = R.id.tvCategory
                    val tvCategory = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvCategory)
                    if (tvCategory != null) {
                        // The root is cast to ConstraintLayout, so a layout with a different root
                        // type fails here with ClassCastException instead of the missing-view
                        // error.
                        val binding = ItemViewExploreCategoryBinding.bind(
                            view as ConstraintLayout
                        )
                        return CategoryViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryViewHolder
        val item = items[viewHolder.absoluteAdapterPosition]
        val binding = viewHolder.binding ?: return

        binding.tvCategory.text = item.title;
        ImageLoader.loadWithPlaceholder(binding.ivCategory, item.featuredImage)
        // A null color skips the call, so innerLayout keeps its current background; a string that
        // Color.parseColor cannot read, neither #RRGGBB, #AARRGGBB nor a supported colour name,
        // throws IllegalArgumentException.
        item.color?.let {
            binding.innerLayout.setBackgroundColor(Color.parseColor(it))
        }

        binding.cardView.setOnClickListener(ClickDispatcher(this, item, 7, viewHolder))
    }

    class CategoryViewHolder(val binding: ItemViewExploreCategoryBinding) : RecyclerView.ViewHolder(binding.root)
}
