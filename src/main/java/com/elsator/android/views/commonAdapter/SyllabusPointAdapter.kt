/*
 * Lists strings in a RecyclerView: each row shows the shared prefix, a 1-based number and its
 * string, and a click on a row passes that row's position to the listener.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.databinding.ItemSyllabusPointBinding

class SyllabusPointAdapter(val context: Context, val prefix: String, val items: List<String>, val listener: (position: Int) -> Unit) :
    RecyclerView.Adapter<SyllabusPointAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = ItemSyllabusPointBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setData(holder)
    }

    class ViewHolder(itemView: ViewBinding) : RecyclerView.ViewHolder(itemView.root) {
        val binding = itemView
    }

    private fun setData(holder: ViewHolder) {
        val item = items[holder.absoluteAdapterPosition]
        (holder.binding as? ItemSyllabusPointBinding)?.apply {
            tvPart.text = prefix
            // The shown number is the position plus one, so the row at position 2 reads 3.
            tvPartNo.text = (holder.absoluteAdapterPosition + 1).toString()
            tvTitle.text = item

            rootCont.setOnClickListener {
                // The position is read when the click happens, not when the row is bound, so the
                // listener gets the row's current adapter position.
                listener(holder.absoluteAdapterPosition)
            }

        }
    }
}
