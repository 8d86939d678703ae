/*
 * Lists Language items as selectable cards and marks the chosen one with a white stroke and a
 * tick. The selection lives in selectedItems, keyed by adapter position. A card tap goes through
 * setOnClick, which resets the map to the tapped position and rebinds every row, and the tapped
 * position and item are then passed to the listener. setSelectedlanguage preselects an item by
 * language code, and getSelectedValues reads the current choice.
 */
package com.elsator.android.views.phoneAuth

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.Language
import com.elsator.android.databinding.ItemLanguageBinding
import com.elsator.android.manager.ImageManager

class LanguageAdapter(
    val ct: Context,
    val items: ArrayList<Language>,
    val listener: (Int, Language) -> Unit
) :
    RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {
    /**
     * Maps an adapter position to the Language at that position; after a tap it holds exactly one
     * entry.
     */
    private var selectedItems: HashMap<Int, Language> = HashMap()

    fun setOnClick(reason: Language, i: Int) {
        // Clearing first leaves only position i selected after the call; for example, tapping row
        // 2 while row 0 is selected leaves just {2}.
        selectedItems.clear()
        if (selectedItems.containsKey(i)) {
            selectedItems.remove(i)
        } else {
            selectedItems[i] = items[i]
        }
        notifyDataSetChanged()
    }

    /**
     * Marks the first item whose lang equals the given code and adds it to the map without
     * clearing it. Items with a null lang are skipped, and if nothing matches, nothing changes.
     */
    fun setSelectedlanguage(lang: String) {
        for (index in 0 until items.size) {
            val language = items[index]
            if (language.lang != null) {
                if (language.lang == lang) {
                    selectedItems[index] = items[index]
                    notifyDataSetChanged()
                    break
                }
            }
        }
    }

    /**
     * Returns a new list, empty when nothing is selected, so callers can change it without
     * affecting the adapter.
     */
    fun getSelectedValues(): ArrayList<Language> {
        return if (selectedItems.size>0) { ArrayList(selectedItems.values) } else {
            arrayListOf()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface Listener {
        fun onItemClick(
            position: Int,
            language: Language
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        when (val binding = holder.binding) {
            is ItemLanguageBinding -> {
                binding.apply {
                    tvTitle.text = item.name
                    if(item.icon!=null) {
                        ImageManager.loadImage(ivImage, item.icon)
                    }
                    // A tap on a row that is already selected does nothing, so the listener fires
                    // only when the selection moves to a new row.
                    cardView.setOnClickListener {
                        if (!selectedItems.containsKey(position)) {
                            setOnClick(item, holder.absoluteAdapterPosition)
                            listener(holder.absoluteAdapterPosition, item)}
                    }
                    // notifyDataSetChanged redraws every row, so this branch is what moves the
                    // stroke and tick to the newly selected card.
                    if (selectedItems.containsKey(holder.absoluteAdapterPosition)) {
                        cardView.strokeColor = Color.WHITE
                        cardView.strokeWidth = 4
                        ivTick.visibility = View.VISIBLE
                    } else {
                        cardView.strokeColor = Color.TRANSPARENT
                        ivTick.visibility = View.GONE
                    }
                }
            }
        }
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            ItemLanguageBinding.inflate(
                LayoutInflater.from(ct),
                parent,
                false
            )
        )
    }

}
