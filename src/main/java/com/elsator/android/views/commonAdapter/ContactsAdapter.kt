/*
 * Lists contacts, copying the given list into the base class's commonItems at construction and
 * replacing it wholesale in updateItems. Int entries render as progress rows, all others as
 * contact rows showing the display name or, when that is empty, the number. Only the WhatsApp view
 * reports taps to the listener. Pagination and scroll-back callbacks are accepted but do nothing.
 */
package com.elsator.android.views.commonAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.Contact
import com.elsator.android.databinding.ItemContactsBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.utils.CommonUtil

class ContactsAdapter(
    val context: Context,
    val items: ArrayList<out Contact?>,
    val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {
    
    val buildType = "release"
    
    init {
        // Unchecked cast; null entries pass through and bind nothing, since they are not Contact.
        commonItems.addAll(items as Collection<Any>)
    }
    
    override fun getItemCount(): Int {
        return commonItems.size
    }
    
    // 0 is the pagination row, 1 a contact row
    override fun getItemViewType(position: Int): Int {
        // An Int in commonItems marks the pagination row.
        return if (commonItems[position] is Int) 0 else 1
    }
    
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder {
        val item: ViewBinding = if (viewType == 0) ItemProgressBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ) else ItemContactsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        
        return BaseViewHolder(item)
    }
    
    override fun onPagination(page: Int, count: Int) {
    
    }
    
    override fun onScrollBack(back: Boolean) {

    }
    /**
     * Clears and refills, then notifies the whole set, so every row rebinds.
     */
    fun updateItems(tItems: ArrayList<out Contact?>) {
        commonItems.clear()
        commonItems.addAll(tItems as Collection<Any>)
        notifyDataSetChanged()
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BaseViewHolder, position: Int,
    ) {
        val item = commonItems[position]
        if (item is Contact) {
            if (holder.binding is ItemContactsBinding) {
                val binding = holder.binding
                // Falls back to the number when CommonUtil.textIsNotEmpty rejects the display
                // name.
                binding.textView.text = if(CommonUtil.textIsNotEmpty(item.displayName)) item.displayName  else item.contactNumber
                binding.whatsApp.setOnClickListener {
                    // Position is read at tap time, while item is the one captured at bind time.
                    listener.onItemClick(holder.absoluteAdapterPosition, item)
                }

            }
        }
        super.onBindViewHolder(holder, position)
    }

    interface Listener : BaseListener
}
