/*
 * Shows categories as tappable chips and keeps track of which ones the user has picked, keyed by
 * adapter position. onCreateViewHolder inflates each row with the onboarding-category layout, and
 * onBindViewHolder hands the holder to setData, which fills in the title and wires up the click. A
 * tap goes through setOnClick, which toggles that position in selectedItems, sends an analytics
 * event and redraws every row; the listener then gets the position. getSelectedValues returns a
 * fresh list built from the stored selections.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.databinding.ItemOnboardingCategoryBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager

class CategoryChipsAdapter(
    val context: Context,
    val items: ArrayList<Category>,
    val listener: (Int) -> Unit
) :
    RecyclerView.Adapter<CategoryChipsAdapter.ViewHolder>() {

    /**
     * Keys are adapter positions, so a selection follows the row index rather than the category
     * itself.
     */
    private var selectedItems: HashMap<Int, Category> = HashMap()

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private fun setData(holder: ViewHolder) {
        val data: Category = items[holder.absoluteAdapterPosition]
        when (holder.binding) {
            is ItemOnboardingCategoryBinding -> {
                holder.binding.tvTitle.text = data.title
                holder.binding.container.setOnClickListener {
                    setOnClick(data, holder.absoluteAdapterPosition)
                    listener(holder.absoluteAdapterPosition)
                }
                // Selected rows get a check icon and a pink stroke. The else branch puts back the
                // category icon and the grey stroke, which matters because recycled holders may
                // still carry the selected look.
                if (selectedItems.containsKey(holder.absoluteAdapterPosition)) {
                    holder.binding.ivIcon.setImageResource(R.drawable.ic_check_pink)
                    holder.binding.itemCard.setStrokeColor(ContextCompat.getColor(context, R.color.pink))
                } else {
                    ImageManager.loadImage(holder.binding.ivIcon, data.icon)
                    holder.binding.itemCard.setStrokeColor(Color.parseColor("#3E3E3E"))
                }
            }
        }
    }

    override fun getItemCount() = items.size

    fun getSelectedValues(): ArrayList<Category> {
        return ArrayList(selectedItems.values)
    }

    fun setOnClick(reason: Category, position: Int) {

        if (selectedItems.containsKey(position)) {
            selectedItems.remove(position)
            EventsManager.setEventName("onboarding")
                .addProperty("status", "item_removed")
                .addProperty("id", reason.id).addProperty("type", reason.type).addProperty("slug", reason.slug).send()
        } else {
            // The stored copy carries only the id and type of the tapped item.
            selectedItems[position] = Category(id = reason.id, type = reason.type)
            EventsManager.setEventName("onboarding")
                .addProperty("status", "item_selected")
                .addProperty("id", reason.id).addProperty("type", reason.type).addProperty("slug", reason.slug).send()
        }
        // Rebinds every row so the tapped chip switches between its check and icon styles.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setData(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemOnboardingCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
