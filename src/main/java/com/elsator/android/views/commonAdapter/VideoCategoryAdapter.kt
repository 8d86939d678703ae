/*
 * Shows categories as single-select cards whose highlight follows each Category's own selected
 * flag. The default category is matched by slug at construction. Later picks go through
 * selectDeselect, which sets one flag, clears the rest and notifies only the rows whose look
 * changes. Card clicks pass the item and its position to the listener function, and the chosen
 * category is read back through selectedCategory, getSelectedItem or selectedItem.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.databinding.ItemCategoryBinding
import com.elsator.android.utils.CommonUtil

class VideoCategoryAdapter(
    val context: Context,
    private val items: ArrayList<Category>,
    private val defaultCategory: Category? = null,
    val listener: (category: Category, pos: Int) -> Unit
) : RecyclerView.Adapter<VideoCategoryAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /** The callback form the profile sheets pass; a picked category reaches onItemSelect. */
    interface ItemActionLister {
        fun onItemSelect(category: Category)
        fun onOtherItemChecked(isChecked: Boolean)
    }

    /**
     * Wraps the interface so only onItemSelect receives clicks, dropping the position; nothing in
     * this adapter calls onOtherItemChecked.
     */
    constructor(context: Context, items: ArrayList<Category>, defaultCategory: Category?, lister: ItemActionLister) :
        this(context, items, defaultCategory, { category, _ -> lister.onItemSelect(category) })

    var selectedCategory: Category? = null

    init {
        setSelectedItem(defaultCategory)
    }

    fun getSelectedItem(): Category? {
        return selectedCategory
    }

    /** The property form the profile screens read. */
    val selectedItem: Category?
        @JvmName("selectedItemValue") get() = getSelectedItem()

    /**
     * Keyed by category id; selectDeselect adds the picked category and removes every other id.
     */
    private var selectedItems: HashMap<Int, Category>

    init {
        selectedItems = HashMap()
    }

    private fun setReportData(holder: ViewHolder) {
        // Indexes items by the holder's current adapter position rather than by the position
        // passed to onBindViewHolder.
        val item = items[holder.absoluteAdapterPosition]
        when (holder.binding) {
            is ItemCategoryBinding -> {
                with(holder.binding) {
                    titleTv2.text = item.title

                    // The item is the one captured at bind time, while the reported position is
                    // read at click time.
                    container.setOnClickListener {
                        listener(item, holder.absoluteAdapterPosition)
                    }

                    // A null selected value counts as unselected and draws white text and stroke.
                    if (item.selected == true) {
                        titleTv2.setTextColor(CommonUtil.getColorFromAttr(R.color.blue))
                        mCard.strokeColor = CommonUtil.getColorFromAttr(R.color.blue)
                    } else {
                        titleTv2.setTextColor(CommonUtil.getColorFromAttr(R.color.white))
                        mCard.strokeColor = CommonUtil.getColorFromAttr(R.color.white)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns early when the item is already selected, so a repeat click causes no redraw.
     * Otherwise, with items A, B and C, B selected and position 2, C is set and notified, B is
     * cleared and notified, and A is cleared without a notify. An item with a null id makes the !!
     * throw.
     */
    fun selectDeselect(item: Category, position: Int) {
        if (item.selected == true) return
        for (pos in items.indices) {
            if (pos == position) {
                items[pos].selected = true
                selectedCategory = items[pos]
                selectedItems.put(selectedCategory?.id!!, selectedCategory!!)
                notifyItemChanged(pos)
            } else {
                if (items[pos].selected == true) {
                    items[pos].selected = false
                    notifyItemChanged(pos)
                } else {
                    items[pos].selected = false
                }
                selectedItems.remove(items[pos].id!!)
            }
        }
    }

    fun setSelectedItem(category: Category?) {
        // called from init before selectedItems is assigned
        if (selectedItems == null) selectedItems = HashMap()
        category?.let { c ->
            for (pos in items.indices) {
                val slug = items[pos].slug
                // Matching is by slug rather than by object; an item with a null slug never
                // matches, and the loop stops at the first match.
                if (slug != null && slug == c.slug) {
                    items[pos].selected = true
                    selectedCategory = items[pos]
                    selectedItems.put(selectedCategory?.id!!, selectedCategory!!)
                    break
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setReportData(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemCategoryBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

}
