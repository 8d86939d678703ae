/*
 * Shows Language names as a radio-style list, drawing a selected or normal radio icon on each row
 * from a selection map keyed by position. A tap on a title goes through setOnClick, which resets
 * the map to that position and rebinds all rows, and the listener then receives the position and
 * item. setSelectedlanguage marks an initial choice by language code, and getSelectedValues
 * returns the chosen items.
 */
package com.elsator.android.views.phoneAuth

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Language
import com.elsator.android.databinding.ItemLanguageChangeBinding

class LanguageChangeAdapter(
    val ct: Context,
    val items: List<Language>,
    val listener: (Int, Language) -> Unit
) :
    RecyclerView.Adapter<LanguageChangeAdapter.ViewHolder>() {
    /**
     * Maps position to Language; after a tap it holds one entry, which keeps the radio list
     * single-choice.
     */
    private var selectedItems: HashMap<Int, Language> = HashMap()

    fun setOnClick(reason: Language, i: Int) {
        // Emptying the map before inserting leaves one selected row; for example, tapping row 3
        // after row 1 leaves {3}.
        selectedItems.clear()
        if (selectedItems.containsKey(i)) {
            selectedItems.remove(i)
        } else {
            selectedItems[i] = items[i]
        }
        notifyDataSetChanged()
    }

    /**
     * Adds the first index whose lang matches, without clearing earlier entries; a null lang or no
     * match leaves the map unchanged.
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
     * Copies the values into a new list, or returns an empty one when nothing is chosen.
     */
    fun getSelectedValues(): ArrayList<Language> {
        return if (selectedItems.isNotEmpty()) {
            ArrayList(selectedItems.values)
        } else {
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
            is ItemLanguageChangeBinding -> {
                binding.apply {
                    tvTitle.text = item.name
                    // Only the title text takes taps here, and tapping the row that is already
                    // selected leaves the selection and listener untouched.
                    tvTitle.setOnClickListener {
                        if (!selectedItems.containsKey(position)) {
                            setOnClick(item, holder.absoluteAdapterPosition)
                            listener(holder.absoluteAdapterPosition, item)
                        }
                    }
                    // setOnClick rebinds every row, so each rebind switches the icon between the
                    // selected and normal radio drawables.
                    if (selectedItems.containsKey(holder.absoluteAdapterPosition)) {
                        binding.ivImage.setImageResource(R.drawable.ic_radio_selected_state)
                    } else {
                        binding.ivImage.setImageResource(R.drawable.radio_normal_state)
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
            ItemLanguageChangeBinding.inflate(
                LayoutInflater.from(ct),
                parent,
                false
            )
        )
    }

}
