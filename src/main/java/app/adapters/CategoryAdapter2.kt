/*
 * Shows categories as cards whose title and stroke turn blue when the category's isSelected flag
 * is set and white otherwise. The selection lives on the shared Category objects in items. The
 * constructor flags the first item whose slug matches the given selection, and updateSelection
 * later moves the flag to a chosen position, notifying only the rows whose look changes.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AppUtils2
import com.elsator.android.databinding.ItemCategoryBinding
import com.elsator.android.R
import com.elsator.android.data.model.Category

class CategoryAdapter2(
    val context: Context,
    val items: ArrayList<Category>,
    selectedCategory: Category?,
    val listener: Function2<Int, Category, Unit>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keyed by category id. It is emptied at the end of init; after that, updateSelection adds the
     * chosen item and removes every other row's id.
     */
    var selectedById: HashMap<Int, Category> = HashMap()
    var selectedCategory: Category? = null

    init {
        if (selectedCategory != null) {
            val size = items.size
            for (i in 0 until size) {
                val slug = items[i].slug
                // An item with a null slug never matches, and the break leaves any later match
                // unflagged.
                if (slug != null && slug == selectedCategory.slug) {
                    items[i].isSelected = true
                    val item = items[i]
                    this.selectedCategory = item
                    val id = item.id
                    selectedById[id!!] = this.selectedCategory!!
                    break
                }
            }
        }

        // the map starts out empty, whatever was selected above
        selectedById = HashMap()
    }

    /**
     * The position argument decides which row becomes selected; item is only checked so the work
     * is skipped when it is already selected. Example: with slugs a, b, c and b selected,
     * updateSelection(2, c) flags c and notifies row 2, clears b and notifies row 1, and leaves
     * row 0 alone.
     */
    fun updateSelection(position: Int, item: Category) {
        if (item.isSelected != true) {
            val list = this.items
            for (i in 0 until list.size) {
                if (i == position) {
                    list[i].isSelected = true
                    val category = list[i]
                    this.selectedCategory = category
                    val id = category.id
                    selectedById[id!!] = this.selectedCategory!!
                    notifyItemChanged(i)
                } else {
                    if (list[i].isSelected == true) {
                        list[i].isSelected = false
                        notifyItemChanged(i)
                    } else {
                        list[i].isSelected = false
                    }
                    val id = list[i].id
                    // The id of every unchosen row is removed, so any row with a null id throws
                    // here.
                    selectedById.remove(id!!)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryHolder = holder as CategoryViewHolder
        val category = items[categoryHolder.absoluteAdapterPosition]
        val binding = categoryHolder.binding
        val titleTv = binding.titleTv2
        val mCard = binding.mCard
        titleTv.text = category.title
        binding.container.setOnClickListener(ClickDispatcher(this, category, 21, categoryHolder))
        // A null isSelected is drawn the same as false, in white.
        if (category.isSelected == true) {
            val app = AppUtils2.app
            titleTv.setTextColor(ContextCompat.getColor(app, R.color.blue))
            mCard.setStrokeColor(ContextCompat.getColor(app, R.color.blue))
        } else {
            val app = AppUtils2.app
            titleTv.setTextColor(ContextCompat.getColor(app, R.color.white))
            mCard.setStrokeColor(ContextCompat.getColor(app, R.color.white))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCategoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return CategoryViewHolder(binding)
    }

    class CategoryViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)
}
